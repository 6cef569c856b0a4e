// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegSubscriber (callbacks of one ffmpeg run).
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber implements RxFFmpegInvoke.IFFmpegListener {
}
