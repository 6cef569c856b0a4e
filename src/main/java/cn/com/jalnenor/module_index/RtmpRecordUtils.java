/*
 * Builds ffmpeg command lines and runs them through RxFFmpeg, either to record a stream address
 * for a given duration into an MP4 or to grab one frame into a PNG, both in the public DCIM
 * directory. A lazily created singleton holds the listener set through setOnRxFFmpegCallback and
 * the name of the latest output file. rtmpRecord and rtmpScreenShot each build a timestamped path,
 * fill in a command template, split it into arguments on spaces and pass it to initRxFFmpeg.
 * initRxFFmpeg forwards finish, progress, cancel and error events to the listener, and completion
 * carries the output path. Each event handler calls the listener directly, so it must be set
 * before either command starts.
 */
package cn.com.jalnenor.module_index;

import android.os.Environment;

import com.jalnenor.util.LogHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RtmpRecordUtils {

    public static final String DASH_NAME = "Lingdu";

    /**
     * Declared volatile so the unsynchronized first check in getRtmpRecordUtils cannot see a
     * partly constructed instance published by another thread.
     */
    private static volatile RtmpRecordUtils rtmpRecordUtils;

    /**
     * One listener is shared by recording and screenshots, and every subscriber event in
     * initRxFFmpeg calls it.
     */
    private OnRxFFmpegCallback onRxCallback;

    /**
     * The placeholders are, in order, the input address, the duration for -t and the output path.
     * The result is split on spaces, so none of the three values may contain a space.
     */
    private final String rtmpRecordCommand = "ffmpeg -i %s -t %s %s";

    /**
     * -vframes 1 stops after one frame, and -f image2 writes that frame as a single image file at
     * the given path.
     */
    private final String rtmpScreenShotCommand = "ffmpeg -i %s -vframes 1 -f image2 %s";

    /**
     * Each call overwrites this, so it only holds the name from the most recent command.
     */
    private String outputName;

    public static RtmpRecordUtils getRtmpRecordUtils() {
        if (rtmpRecordUtils == null) {
            synchronized(RtmpRecordUtils.class) {
                // The second check under the class lock stops two threads that both saw null from
                // building two instances.
                if (rtmpRecordUtils == null) {
                    rtmpRecordUtils = new RtmpRecordUtils();
                }
            }
        }
        return rtmpRecordUtils;
    }

    public void rtmpRecord(String prefix, String addr, String recordTime) {
        File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!storage.exists()) {
            storage.mkdirs();
        }
        // The timestamp has one-second resolution. The name is oc_, eight date digits, an
        // underscore, six time digits and .MP4, so two recordings started in the same second get
        // the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",  Locale.getDefault()).format(new Date());
        LogHelper.INSTANCE.d("gooood ltnq FFmpeg timeStamp" + timeStamp);
        outputName = "oc_"+timeStamp + ".MP4";
        String outputFile = storage + File.separator + outputName;
        LogHelper.INSTANCE.d("goooodoutputFile:" + outputFile);
        // recordTime is inserted as text. For example, "30" gives -t 30, which stops after thirty
        // seconds of input.
        String commandExecute = String.format(rtmpRecordCommand, addr, recordTime, outputFile);
        String[] commands = commandExecute.split(" ");
        LogHelper.INSTANCE.d("goooodrtmp record commands:" + commandExecute);
        initRxFFmpeg(false, commands, outputFile);
    }

    public void rtmpScreenShot(String prefix, String addr) {
        File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!storage.exists()) {
            storage.mkdirs();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",  Locale.getDefault()).format(new Date());
        LogHelper.INSTANCE.d("ltnq FFmpeg timeStamp", timeStamp);
        LogHelper.INSTANCE.d("ltnq FFmpeg addr", addr);
        outputName = "oc_"+timeStamp + ".png";
        String outputFile = storage + File.separator + outputName;
        LogHelper.INSTANCE.d("gooood", "outputFile:" + outputFile);
        String commandExecute = String.format(rtmpScreenShotCommand, addr, outputFile);
        String[] commands = commandExecute.split(" ");
        LogHelper.INSTANCE.d("gooood", "rtmp record commands:" + commandExecute);
        initRxFFmpeg(false, commands, outputFile);
    }

    private void initRxFFmpeg(boolean async, final String[] commands, final String outputFile) {
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands)
                .subscribe(new RxFFmpegSubscriber() {

                    @Override
                    public void onFinish() {
                        LogHelper.INSTANCE.d("gooood", "onFinish");
                        // Only completion reports the output path; cancel and error carry no path.
                        onRxCallback.onComplete(outputFile);
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        LogHelper.INSTANCE.d("gooood", "onProgress method: progress:" + progress + "   progressTime:" + progressTime);
                        // Only progressTime reaches the listener; the progress value is logged but
                        // not forwarded.
                        onRxCallback.onProgressTime(progressTime);
                    }

                    @Override
                    public void onCancel() {
                        LogHelper.INSTANCE.d("gooood", "canceled");
                        onRxCallback.onCancel();
                    }

                    @Override
                    public void onError(String message) {
                        LogHelper.INSTANCE.d("gooood", "onError method message:" + message);
                        onRxCallback.onError(message);
                    }
                });
    }

    /**
     * Replaces any earlier listener, and whichever listener is set when an event fires is the one
     * called.
     */
    public void setOnRxFFmpegCallback(OnRxFFmpegCallback onRxCallback) {
        this.onRxCallback = onRxCallback;
    }


    public interface OnRxFFmpegCallback {
        void onComplete(String path);
        void onProgressTime(long progressTime);
        void onError(String message);
        void onCancel();
    }
}
