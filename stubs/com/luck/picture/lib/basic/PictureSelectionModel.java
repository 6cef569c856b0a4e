// Stand-in for PictureSelector v3's com.luck.picture.lib.basic.PictureSelectionModel: gallery picking.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * forResult() opens the system picker (ACTION_GET_CONTENT) from a headless fragment. Each picked
 * item becomes a LocalMedia whose path is its content URI; the compress and sandbox engines then
 * run on it (see {@link MediaResultPipeline}). A cancelled picker gives onCancel.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int selectMimeType;
    private CompressFileEngine compressEngine;
    private UriToFileTransformEngine sandboxEngine;
    private int selectionMode = SelectModeConfig.SINGLE;
    private int maxSelectNum = 1;

    PictureSelectionModel(Activity activity, int selectMimeType) {
        this.activity = activity;
        this.selectMimeType = selectMimeType;
    }

    /**
     * Upstream draws its own album with it; the system picker draws its own thumbnails.
     */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        sandboxEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The system picker decides how many items the user must choose; not enforced.
     */
    public PictureSelectionModel setMinSelectNum(int minSelectNum) {
        return this;
    }

    /**
     * The system picker has no camera cell; not used.
     */
    public PictureSelectionModel isDisplayCamera(boolean isDisplayCamera) {
        return this;
    }

    /**
     * Upstream's LocalMedia never has a null type: a picture whose provider names none counts as a JPEG.
     */
    private String mimeType(Uri uri) {
        String type = null;
        try {
            type = activity.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            // The type is only informative (the sandbox copy takes its extension from it).
        }
        return type == null && selectMimeType == SelectMimeType.TYPE_IMAGE ? "image/jpeg" : type;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> call) {
        int max = selectionMode == SelectModeConfig.SINGLE ? 1 : maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(selectMimeType == SelectMimeType.TYPE_IMAGE ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        PictureResultFragment.launch(activity, intent, result -> {
            Intent data = result.getData();
            ArrayList<LocalMedia> media = new ArrayList<>();
            if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                // Items beyond the maximum are dropped silently here, whereas PictureSelector's
                // own album stops the user from selecting more than the maximum.
                for (int i = 0; i < uris.size() && i < max; i++) {
                    LocalMedia item = new LocalMedia();
                    item.setPath(uris.get(i).toString());
                    item.setMimeType(mimeType(uris.get(i)));
                    media.add(item);
                }
            }
            if (media.isEmpty()) {
                call.onCancel();
                return;
            }
            MediaResultPipeline.run(activity, media, compressEngine, sandboxEngine, call);
        });
    }
}
