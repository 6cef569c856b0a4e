// Stand-in for the Luban compress module (PictureSelector's fork) top.zibin.luban.Luban: JPEG recompression.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * launch() compresses each loaded image on a background thread: it is decoded with a power-of-two
 * inSampleSize that brings its long side to at most 1664px, turned upright by its EXIF
 * orientation and written as JPEG (quality 80) into cache/luban_disk_cache. The listener hears
 * onStart, then onSuccess(source, file) or onError(source, e) per image, on the main thread.
 * source is the URI string for content:// URIs and the file path otherwise. An image the filter
 * rejects is not compressed: a file is reported as its own result, a content URI as an error.
 */
public final class Luban {
    private static final int MAX_SIDE = 1664;
    private static final int QUALITY = 80;

    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private OnRenameListener renameListener;
    private CompressionPredicate predicate;
    private OnNewCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<Uri> list) {
        sources.addAll(list);
        return this;
    }

    public Luban setRenameListener(OnRenameListener renameListener) {
        this.renameListener = renameListener;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnNewCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        List<Uri> work = new ArrayList<>(sources);
        new Thread(() -> {
            for (Uri uri : work) {
                String source = "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();
                report(main, () -> listener.onStart());
                try {
                    File result;
                    // Unlike Luban, which by default leaves files under 100 KB uncompressed and
                    // offers ignoreBy to change that limit, this stub has no size threshold. Every
                    // image the filter accepts, or every image when no filter is set, is decoded
                    // and re-encoded as a JPEG in luban_disk_cache.
                    if (predicate != null && !predicate.apply(source)) {
                        if ("content".equals(uri.getScheme())) {
                            throw new IOException("Not compressed (filtered out): " + source);
                        }
                        result = new File(source);
                    } else {
                        result = compress(uri, source);
                    }
                    report(main, () -> listener.onSuccess(source, result));
                } catch (IOException | RuntimeException e) {
                    report(main, () -> listener.onError(source, e));
                }
            }
        }, "Luban").start();
    }

    private void report(Handler main, Runnable event) {
        if (listener != null) {
            main.post(event);
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if ("content".equals(uri.getScheme())) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            return in;
        }
        return new FileInputStream(uri.getPath());
    }

    private File compress(Uri uri, String source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        int degrees;
        try (InputStream in = open(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String name = renameListener != null ? renameListener.rename(source) : null;
        if (name == null || name.isEmpty()) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File target = new File(dir, name);
        try (OutputStream out = new FileOutputStream(target)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("Cannot encode " + source);
            }
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
