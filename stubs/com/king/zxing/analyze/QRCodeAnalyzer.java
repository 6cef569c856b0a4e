// Stand-in for zxing-lite's com.king.zxing.analyze.QRCodeAnalyzer: decodes frames with ZXing core.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;

public class QRCodeAnalyzer implements Analyzer<Result> {
    private final DecodeConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public QRCodeAnalyzer(DecodeConfig config) {
        this.config = config;
        reader.setHints(config.getHints() != null ? config.getHints() : DecodeFormatManager.QR_CODE_HINTS);
    }

    @Override
    public AnalyzeResult<Result> analyze(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        if (!config.isFullAreaScan()) {
            int side = (int) (Math.min(width, height) * 0.8f);
            source = source.crop((width - side) / 2, (height - side) / 2, side, side);
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return new AnalyzeResult<>(frame, result);
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
