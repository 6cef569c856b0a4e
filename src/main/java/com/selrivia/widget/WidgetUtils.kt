/*
 * Small UI helpers that convert dp to pixels for the screen's density and show short toast
 * messages.
 */
package com.selrivia.widget

import android.app.Activity
import android.content.Context
import android.widget.Toast
import kotlin.math.roundToInt

object WidgetUtils {

    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel, so 3 dp at density 2.625 gives 7.875, which becomes 8 px.
        return (dp * density).roundToInt()
    }

    fun toastShort(activity: Activity,msg:String){
        Toast.makeText(activity,msg, Toast.LENGTH_SHORT).show()
    }

}
