package com.selrivia.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Track-playback seek bar; its drawables come from the layout.
 */
class Myseekbar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs)
