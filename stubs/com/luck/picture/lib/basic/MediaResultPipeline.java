// Stand-in for PictureSelector's result handling: compress engine, then sandbox engine, then the listener.
package com.luck.picture.lib.basic;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The compress engine gets every item's URI and reports (source, compressed path) per item, which
 * fills compressPath; the sandbox engine then reports (source, copy path) per item, which fills
 * sandboxPath. Once every item is reported the listener gets the list on the main thread.
 */
final class MediaResultPipeline {
    private MediaResultPipeline() {
    }

    static void run(Context context, ArrayList<LocalMedia> media, CompressFileEngine compressEngine,
                    UriToFileTransformEngine sandboxEngine, OnResultCallbackListener<LocalMedia> call) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable deliver = () -> main.post(() -> call.onResult(media));
        Runnable sandbox = sandboxEngine == null ? deliver : () -> main.post(() -> {
            int[] left = {media.size()};
            for (LocalMedia item : media) {
                sandboxEngine.onUriToFileAsyncTransform(context, item.getPath(), item.getMimeType(), (src, result) -> {
                    synchronized (left) {
                        item.setSandboxPath(result);
                        if (--left[0] == 0) {
                            deliver.run();
                        }
                    }
                });
            }
        });
        if (compressEngine == null) {
            sandbox.run();
            return;
        }
        Map<String, LocalMedia> bySource = new HashMap<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (LocalMedia item : media) {
            String path = item.getPath();
            Uri uri = path.startsWith("content://") || path.startsWith("file://")
                    ? Uri.parse(path) : Uri.fromFile(new File(path));
            uris.add(uri);
            bySource.put(path, item);
            bySource.put(uri.toString(), item);
        }
        int[] left = {media.size()};
        compressEngine.onStartCompress(context, uris, (src, result) -> {
            synchronized (left) {
                LocalMedia item = bySource.get(src);
                if (item != null) {
                    item.setCompressPath(result);
                }
                if (--left[0] == 0) {
                    sandbox.run();
                }
            }
        });
    }
}
