package cn.com.jalnenor.module_index

interface SeekBarLensler {
    fun onEnd()
    /**
     * gpsIndex is passed alongside the seek position number.
     */
    fun onSeek(number:Int,gpsIndex:Int)
}
