// Stand-in for PictureSelector v3's com.luck.picture.lib.engine.CompressFileEngine.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

/**
 * Compresses the picked files; reports each one as (source path, compressed path or null).
 */
public interface CompressFileEngine {
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}
