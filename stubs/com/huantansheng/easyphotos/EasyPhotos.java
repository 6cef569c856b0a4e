// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos: entry point of the photo picker.
package com.huantansheng.easyphotos;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * Upstream scans the albums ahead of time; the stand-in picks through the system picker, which
     * needs no preparation, so there is nothing to do.
     */
    public static void preLoad(Context context) {
    }

    /**
     * The system picker has no camera entry, so isShowCamera and isVideoCamera change nothing.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera,
                                           boolean isVideoCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, imageEngine);
    }
}
