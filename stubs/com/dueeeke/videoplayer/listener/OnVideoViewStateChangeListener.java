// Stand-in for DKPlayer's com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
