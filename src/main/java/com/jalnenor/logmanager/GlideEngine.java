/*
 * Adapts Glide to the photo picker's image engine interface, so the picker can load still images,
 * animated GIFs, GIFs as static bitmaps and blocking bitmaps. One shared instance is created
 * lazily through getInstance, and each method starts a new Glide request bound to the given
 * context.
 */
package com.jalnenor.logmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two threads that both saw null from each
            // building an instance.
            synchronized (GlideEngine.class) {
                if (instance == null)
                    instance = new GlideEngine();
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Not part of the interface; it accepts a path or URL string and uses the same crossfade as
     * the Uri version.
     */
    public void loadPhoto(@NonNull Context context, @NonNull String uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // asBitmap decodes a single still image, so the GIF is shown without animation.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // Blocks the calling thread until Glide returns a bitmap sized to width by height; get()
        // rethrows load failures to the caller.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }
}
