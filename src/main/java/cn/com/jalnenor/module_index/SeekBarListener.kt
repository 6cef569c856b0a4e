/*
 * Callback contract with onSeek, taking number and gpsIndex, and a parameterless onEnd.
 */
package cn.com.jalnenor.module_index

interface SeekBarListener {
    fun onEnd()
    fun onSeek(number:Int,gpsIndex:Int)
}
