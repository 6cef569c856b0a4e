// Stand-in for the DKPlayer fork's com.dueeeke.videoplayer.player.IjkVideoView: a FrameLayout that walks the player states without decoding video.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoControllerPlus;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout {
    public static final int SCREEN_SCALE_DEFAULT = 0;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private StandardVideoControllerPlus videoController;
    private PlayerConfig playerConfig;
    private IjkPlayer player;
    private String url;
    private boolean mute;
    private boolean fullScreen;
    private int currentPlayState = STATE_IDLE;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void clearOnVideoViewStateChangeListeners() {
        listeners.clear();
    }

    /** Replaces the controller child view and hands it this view. */
    public void setVideoController(StandardVideoControllerPlus controller) {
        if (videoController != null) {
            removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.playerConfig = config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Ignored here; DKPlayer's video view applies the given scale mode to its rendered video.
     */
    public void setScreenScale(int screenScale) {
    }

    /** Mute switch of the fork: volume 0 or 1 on the player. */
    public void setMutex(boolean mute) {
        this.mute = mute;
        if (player != null) {
            float v = mute ? 0f : 1f;
            player.setVolume(v, v);
        }
    }

    /**
     * From idle, error or completed: creates the player and goes PREPARING at once, then
     * PREPARED and PLAYING on the main looper; an empty or blank URL ends in ERROR instead.
     * From prepared: PLAYING.
     */
    public void start() {
        switch (currentPlayState) {
            case STATE_IDLE:
            case STATE_ERROR:
            case STATE_PLAYBACK_COMPLETED:
                startPrepare();
                break;
            case STATE_PREPARED:
                setPlayState(STATE_PLAYING);
                break;
            default:
                break;
        }
    }

    private void startPrepare() {
        mainHandler.removeCallbacksAndMessages(null);
        player = playerConfig != null && playerConfig.mAbstractPlayer != null
                ? playerConfig.mAbstractPlayer : new IjkPlayer(getContext());
        player.initPlayer();
        if (mute) player.setVolume(0f, 0f);
        setPlayState(STATE_PREPARING);
        if (url == null || url.trim().isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    setPlayState(STATE_ERROR);
                }
            });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setPlayState(STATE_PREPARED);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setPlayState(STATE_PLAYING);
                    }
                });
            }
        });
    }

    public void stopPlayback() {
        releasePlayer();
    }

    public void release() {
        releasePlayer();
    }

    private void releasePlayer() {
        mainHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        if (currentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public void startFullScreen() {
        if (fullScreen) return;
        // Only flips the flag and notifies listeners; DKPlayer's video view also enlarges itself
        // to fill the screen.
        fullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!fullScreen) return;
        fullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getCurrentPlayState() {
        return currentPlayState;
    }

    private void setPlayState(int playState) {
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        if (videoController != null) {
            videoController.setPlayerState(playerState);
        }
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(playerState);
        }
    }
}
