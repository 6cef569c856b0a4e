// Stand-in for PictureSelector v3's com.luck.picture.lib.basic.PictureSelectionCameraModel: taking a photo.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * forResult() starts the camera app (ACTION_IMAGE_CAPTURE) from a headless fragment, asking it to
 * write into cache/camera/IMG_*.jpg through the app's FileProvider (authority
 * "&lt;package&gt;.fileprovider"). When no such provider is set up, or the camera app returned only
 * its thumbnail, the thumbnail bitmap is saved there instead. The LocalMedia's path is that file.
 */
public class PictureSelectionCameraModel {
    private final Activity activity;
    private CompressFileEngine compressEngine;

    PictureSelectionCameraModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionCameraModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> call) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, DateUtils.getCreateFileName("IMG_") + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException noProvider) {
            // Without EXTRA_OUTPUT the camera app returns a thumbnail in the result's "data" extra.
        }
        PictureResultFragment.launch(activity, intent, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && file.length() == 0 && result.getData() != null) {
                Bitmap thumbnail = result.getData().getParcelableExtra("data");
                if (thumbnail != null) {
                    try (OutputStream out = new FileOutputStream(file)) {
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (IOException e) {
                        file.delete();
                    }
                }
            }
            if (result.getResultCode() != Activity.RESULT_OK || file.length() == 0) {
                file.delete();
                call.onCancel();
                return;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setMimeType("image/jpeg");
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(media);
            MediaResultPipeline.run(activity, list, compressEngine, null, call);
        });
    }
}
