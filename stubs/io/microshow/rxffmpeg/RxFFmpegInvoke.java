// Stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegInvoke: no native ffmpeg, no encoding; checks the command and reports progress then finish on the main looper.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RxFFmpegInvoke {
    /** ffmpeg options that take no value. */
    private static final Set<String> FLAG_OPTIONS = new HashSet<>(Arrays.asList(
            "-y", "-n", "-an", "-vn", "-sn", "-dn", "-re", "-hide_banner", "-nostdin",
            "-stats", "-nostats", "-shortest", "-copyts"));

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

    /** Stands in for the Flowable: the run starts on subscribe. */
    public Run runCommandRxJava(String[] command) {
        return new Run(command == null ? new String[0] : command.clone());
    }

    public final class Run {
        private final String[] command;

        Run(String[] command) {
            this.command = command;
        }

        /**
         * Without an output path: onError("At least one output file must be specified").
         * Otherwise onProgress(50, t/2) and onProgress(100, t), t being the -t duration in
         * microseconds (0 when absent), then onFinish. Every callback is posted to the main looper.
         */
        public void subscribe(final RxFFmpegSubscriber subscriber) {
            final List<String> outputs = new ArrayList<>();
            long durationUs = 0;
            int i = command.length > 0 && "ffmpeg".equals(command[0]) ? 1 : 0;
            for (; i < command.length; i++) {
                String arg = command[i];
                if (arg.length() > 1 && arg.startsWith("-")) {
                    if (FLAG_OPTIONS.contains(arg)) continue;
                    if (i + 1 < command.length && "-t".equals(arg)) {
                        durationUs = parseDurationUs(command[i + 1]);
                    }
                    i++;
                } else if (!arg.trim().isEmpty()) {
                    outputs.add(arg);
                }
            }
            if (outputs.isEmpty()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onError("At least one output file must be specified");
                    }
                });
                return;
            }
            final long total = durationUs;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onProgress(50, total / 2);
                }
            });
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onProgress(100, total);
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

    /** ffmpeg duration syntax: seconds ("10", "2.5") or [HH:]MM:SS[.m]. 0 when unreadable. */
    private static long parseDurationUs(String value) {
        try {
            String[] parts = value.trim().split(":");
            double seconds = 0;
            for (String part : parts) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
            return (long) (seconds * 1_000_000L);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
