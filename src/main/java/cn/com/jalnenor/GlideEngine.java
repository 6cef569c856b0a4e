package cn.com.jalnenor;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Image loader handed to PictureSelector; every call goes through Glide.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Set once by createGlideEngine; the private constructor leaves that method as the only way to
     * get an engine.
     */
    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    /**
     * Returns the one shared engine, made on the first call; it keeps no per-call state, so every
     * caller can share it.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                // Second null check inside the lock: two threads can both pass the outer check,
                // and only the first to take the lock may create the instance.
                if (instance == null)
                    instance = new GlideEngine();
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle, so it stops when the
        // activity is destroyed.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
