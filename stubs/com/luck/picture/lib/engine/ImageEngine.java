// Stand-in for PictureSelector v3's com.luck.picture.lib.engine.ImageEngine: the image loader an app hands in.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
