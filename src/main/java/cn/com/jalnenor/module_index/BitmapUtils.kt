package cn.com.jalnenor.module_index

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {

    /**
     * Returns a new bitmap scaled to exactly newWidth x newHeight; the source is left as it is.
     */
    fun zoomImg(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val matrix = Matrix()
        // Width and height scale separately, so the aspect ratio changes unless the new size keeps
        // it: 100x50 to 50x50 gives factors 0.5 and 1.
        matrix.postScale(newWidth.toFloat() / bm.width, newHeight.toFloat() / bm.height)
        return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
    }
}
