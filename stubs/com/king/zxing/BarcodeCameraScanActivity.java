// Stand-in for zxing-lite's com.king.zxing.BarcodeCameraScanActivity: scan screen fed with frames.
package com.king.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;

/**
 * onCreate sets getLayoutId() as the content and calls initUI(), which takes the analyzer from
 * createAnalyzer(). The stand-in opens no camera: whatever supplies camera frames hands each one
 * to {@link #onFrame(Bitmap)}, and every frame the analyzer finds a code in reaches
 * onScanResultCallback on the main thread.
 */
public abstract class BarcodeCameraScanActivity extends AppCompatActivity {
    private Analyzer<Result> analyzer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    public abstract int getLayoutId();

    public void initUI() {
        analyzer = createAnalyzer();
    }

    public abstract Analyzer<Result> createAnalyzer();

    public abstract void onScanResultCallback(AnalyzeResult<Result> result);

    /**
     * Analyses one camera frame; may be called from any thread.
     */
    public void onFrame(Bitmap frame) {
        Analyzer<Result> current = analyzer;
        if (current == null || isFinishing()) {
            return;
        }
        AnalyzeResult<Result> result = current.analyze(frame);
        if (result == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onScanResultCallback(result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> onScanResultCallback(result));
        }
    }
}
