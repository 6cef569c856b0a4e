// Stand-in for the DKPlayer fork's com.dueeeke.videocontroller.StandardVideoControllerPlus: a FrameLayout with play/refresh/back buttons that reports play states.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class StandardVideoControllerPlus extends FrameLayout {
    public ImageView mPlayButton;
    public ImageView mRefreshButton;
    private final ImageView mBackButton;
    private IjkVideoView mediaPlayer;
    private PlayStateListener playStateListener;

    public StandardVideoControllerPlus(Context context) {
        super(context);
        mPlayButton = new ImageView(context);
        addView(mPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRefreshButton = new ImageView(context);
        mRefreshButton.setVisibility(View.GONE);
        addView(mRefreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBackButton = new ImageView(context);
        mBackButton.setVisibility(View.GONE);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    /** Called by IjkVideoView.setVideoController. */
    public void setMediaPlayer(IjkVideoView mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    /** Called by the video view on each play-state change: playing, error and completed reach the listener; an error shows the refresh button. */
    public void setPlayState(int playState) {
        if (playState == IjkVideoView.STATE_ERROR) {
            mRefreshButton.setVisibility(View.VISIBLE);
        }
        PlayStateListener l = playStateListener;
        if (l == null) return;
        if (playState == IjkVideoView.STATE_PLAYING) {
            l.playIng();
        } else if (playState == IjkVideoView.STATE_ERROR) {
            l.playError();
        } else if (playState == IjkVideoView.STATE_PLAYBACK_COMPLETED) {
            l.playComplete();
        }
    }

    /** Called by the video view on full-screen changes. */
    public void setPlayerState(int playerState) {
    }

    public void setVideoEdit(boolean videoEdit) {
    }

    public void setVideoDownload(boolean videoDownload) {
    }

    public void setFullscreen(boolean fullscreenEnabled) {
    }

    public void setLive() {
    }

    public void setIvBackVisibility(boolean visible) {
        mBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Toggles the attached video view between normal and full screen. */
    public void doStartStopFullScreen() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isFullScreen()) {
            mediaPlayer.stopFullScreen();
        } else {
            mediaPlayer.startFullScreen();
        }
    }

    public interface PlayStateListener {
        void playIng();

        void playError();

        void playComplete();
    }
}
