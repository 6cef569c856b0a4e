// Stand-in for EasyPhotos' com.huantansheng.easyphotos.Builder.AlbumBuilder: picks through the system picker.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * start() opens the system picker (ACTION_GET_CONTENT, several items when setCount allows) from a
 * headless fragment. Each picked item is copied into the cache folder "easyphotos", so its Photo
 * has a real file path. onResult gets the photos from setSelectedPhotos whose file still exists,
 * followed by the picked ones, at most setCount in all; a cancelled picker gives onCancel.
 */
public class AlbumBuilder {
    private final FragmentActivity activity;
    private int count = 1;
    private int videoMaxSecond = Integer.MAX_VALUE;
    private boolean withVideo;
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public AlbumBuilder(FragmentActivity activity, ImageEngine imageEngine) {
        // The imageEngine is dropped because the system picker draws its own thumbnails, whereas
        // EasyPhotos loads its album images through it.
        this.activity = activity;
    }

    /**
     * Upstream needs it for its camera; the system picker has no camera, so it is not used.
     */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        count = selectorMaxCount;
        return this;
    }

    /**
     * Picked videos longer than this are left out (when their length can be read).
     */
    public AlbumBuilder setVideoMaxSecond(int maxSecond) {
        videoMaxSecond = maxSecond;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos = new ArrayList<>(selectedPhotos);
        return this;
    }

    /**
     * Lets videos be picked besides photos; the per-kind numbers are not enforced.
     */
    public AlbumBuilder complexSelector(boolean selectMutualExclusion, int videoCount, int pictureCount) {
        withVideo = true;
        return this;
    }

    public void start(SelectCallback callback) {
        List<Photo> kept = new ArrayList<>();
        for (Photo photo : selectedPhotos) {
            if (photo.path != null && new File(photo.path).isFile() && kept.size() < count) {
                kept.add(photo);
            }
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (withVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count - kept.size() > 1);

        ResultFragment fragment = new ResultFragment();
        fragment.onResult = result -> onPicked(result, kept, callback);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        fragment.launcher.launch(intent);
    }

    private void onPicked(ActivityResult result, List<Photo> kept, SelectCallback callback) {
        Intent data = result.getData();
        List<Uri> uris = new ArrayList<>();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            callback.onCancel();
            return;
        }
        Context context = activity.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        // Copying may take a while for videos, so it runs off the main thread.
        new Thread(() -> {
            ArrayList<Photo> photos = new ArrayList<>(kept);
            for (int i = 0; i < uris.size() && photos.size() < count; i++) {
                try {
                    Photo photo = copy(context, uris.get(i), i);
                    if (photo.duration <= videoMaxSecond * 1000L && !photos.contains(photo)) {
                        photos.add(photo);
                    }
                } catch (IOException ignored) {
                    // An unreadable item is left out.
                }
            }
            // isOriginal is always false here. In EasyPhotos it reports whether the user ticked
            // the original-image option.
            main.post(() -> callback.onResult(photos, false));
        }, "EasyPhotos-copy").start();
    }

    private static Photo copy(Context context, Uri uri, int index) throws IOException {
        String type = context.getContentResolver().getType(uri);
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name == null) {
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = (uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "photo")
                    + (extension != null ? "." + extension : "");
        }
        File dir = new File(context.getCacheDir(), "easyphotos");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "_" + name.replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        long duration = 0;
        if (type != null && type.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = millis != null ? Long.parseLong(millis) : 0;
            } finally {
                retriever.release();
            }
        }
        // Width, height and orientation stay 0 here, whereas EasyPhotos reads width and height
        // from the media store.
        return new Photo(name, uri, file.getAbsolutePath(), file.lastModified(), 0, 0, 0,
                file.length(), duration, type);
    }

    /**
     * Headless fragment that runs the picker and hands its result on once, then removes itself.
     */
    public static final class ResultFragment extends Fragment {
        private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::deliver);
        private ResultListener onResult;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Re-created by the system without a pick to finish: nothing to report to.
            if (onResult == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private void deliver(ActivityResult result) {
            ResultListener listener = onResult;
            onResult = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    interface ResultListener {
        void onResult(ActivityResult result);
    }
}
