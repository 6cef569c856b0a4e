// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegInvoke: no native ffmpeg, no encoding; reports progress then finish on the main looper.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

public class RxFFmpegInvoke {
    private static volatile RxFFmpegInvoke instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    /** Stands in for the Flowable: the run starts on subscribe. The command is not read. */
    public Run runCommandRxJava(String[] command) {
        return new Run();
    }

    public final class Run {
        /** onProgress(100, 0) then onFinish, both posted to the main looper. No output file is written. */
        public void subscribe(final RxFFmpegSubscriber subscriber) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onProgress(100, 0);
                }
            });
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onFinish();
                }
            });
        }
    }
}
