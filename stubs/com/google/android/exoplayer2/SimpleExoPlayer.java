// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.SimpleExoPlayer: no decoding; a playlist, a playback state and a clock-driven position.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private boolean released;
    /** Position reached before the current playing stretch started, in ms. */
    private long basePositionMs;
    /** Uptime when the current playing stretch started, or -1 when not playing. */
    private long playingSinceMs = -1;

    private SimpleExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void addMediaItems(int index, List<MediaItem> items) {
        // A negative index is clamped to 0 here; ExoPlayer rejects it with
        // IllegalArgumentException and clamps only an index past the end.
        mediaItems.addAll(Math.min(Math.max(index, 0), mediaItems.size()), items);
    }

    public int getMediaItemCount() {
        return mediaItems.size();
    }

    public MediaItem getMediaItemAt(int index) {
        return mediaItems.get(index);
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    /** From IDLE: READY is reached on the main looper (ENDED for an empty playlist). */
    @Override
    public void prepare() {
        if (released || playbackState != STATE_IDLE) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || playbackState != STATE_IDLE) return;
                // The state goes from IDLE straight to READY; ExoPlayer passes through BUFFERING
                // for a non-empty playlist before READY.
                playbackState = mediaItems.isEmpty() ? STATE_ENDED : STATE_READY;
                updateClock();
            }
        });
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        updateClock();
    }

    /** Advances with the uptime clock while READY and playWhenReady. */
    @Override
    public long getCurrentPosition() {
        if (playingSinceMs < 0) return basePositionMs;
        return basePositionMs + (SystemClock.uptimeMillis() - playingSinceMs);
    }

    @Override
    public void release() {
        updateClockStopped();
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
        playbackState = STATE_IDLE;
    }

    private void updateClock() {
        boolean playing = !released && playWhenReady && playbackState == STATE_READY;
        if (playing && playingSinceMs < 0) {
            playingSinceMs = SystemClock.uptimeMillis();
        } else if (!playing) {
            updateClockStopped();
        }
    }

    private void updateClockStopped() {
        if (playingSinceMs >= 0) {
            basePositionMs += SystemClock.uptimeMillis() - playingSinceMs;
            playingSinceMs = -1;
        }
    }
}
