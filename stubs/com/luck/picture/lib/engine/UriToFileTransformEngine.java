// Stand-in for PictureSelector v3's com.luck.picture.lib.engine.UriToFileTransformEngine.
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

/**
 * Copies a picked item into the app's own storage; reports (source path, sandbox path or null).
 */
public interface UriToFileTransformEngine {
    void onUriToFileAsyncTransform(Context context, String srcPath, String mineType,
                                   OnKeyValueResultCallbackListener call);
}
