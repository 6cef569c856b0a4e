// Stand-in for the DKPlayer fork's com.dueeeke.videoplayer.player.IjkPlayer: holds an IjkMediaPlayer and applies the chosen IjkPlayerOptions preset to it.
package com.dueeeke.videoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer {
    private PlayerOptionSet playerOptionSet;
    private IjkMediaPlayer mediaPlayer;

    public IjkPlayer(Context context) {
    }

    public void setPlayerOptionSet(PlayerOptionSet playerOptionSet) {
        this.playerOptionSet = playerOptionSet;
    }

    /** Passed on to the media player if it exists. */
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /** Creates a fresh IjkMediaPlayer and applies the option preset. */
    public void initPlayer() {
        release();
        mediaPlayer = new IjkMediaPlayer();
        applyOptions(mediaPlayer, playerOptionSet);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** The app uses only the 4G live preset; the others apply nothing here. */
    private static void applyOptions(IjkMediaPlayer p, PlayerOptionSet set) {
        if (set == PlayerOptionSet.FOUR_G_LIVE) {
            IjkPlayerOptions.set4gLiveOptions(p);
        }
    }
}
