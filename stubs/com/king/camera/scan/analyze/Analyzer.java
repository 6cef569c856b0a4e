// Stand-in for jenly camera-scan's com.king.camera.scan.analyze.Analyzer (frames are Bitmaps here).
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import com.king.camera.scan.AnalyzeResult;

public interface Analyzer<T> {
    /**
     * @return what was found in the frame, or null when nothing was
     */
    AnalyzeResult<T> analyze(Bitmap frame);
}
