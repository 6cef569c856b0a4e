// Stand-in for the DKPlayer fork's com.dueeeke.videoplayer.player.IjkPlayer: holds an IjkMediaPlayer and applies the chosen IjkPlayerOptions preset to it.
package com.dueeeke.videoplayer.player;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayer {
    private PlayerOptionSet playerOptionSet;
    private IjkMediaPlayer mediaPlayer;
    private Float leftVolume;
    private Float rightVolume;

    public IjkPlayer(Context context) {
    }

    public void setPlayerOptionSet(PlayerOptionSet playerOptionSet) {
        this.playerOptionSet = playerOptionSet;
    }

    public PlayerOptionSet getPlayerOptionSet() {
        return playerOptionSet;
    }

    /** Kept, and passed on to the media player now if it exists, or when it is created. */
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public float getLeftVolume() {
        return leftVolume == null ? 1f : leftVolume;
    }

    public float getRightVolume() {
        return rightVolume == null ? 1f : rightVolume;
    }

    /** Creates a fresh IjkMediaPlayer, applies the option preset, then any volume set on this player. */
    public void initPlayer() {
        release();
        mediaPlayer = new IjkMediaPlayer();
        applyOptions(mediaPlayer, playerOptionSet);
        if (leftVolume != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Chip presets stack with the matching live or playback preset, as IjkPlayerOptions allows. */
    private static void applyOptions(IjkMediaPlayer p, PlayerOptionSet set) {
        if (set == null) {
            IjkPlayerOptions.setCommonOptions(p);
            return;
        }
        switch (set) {
            case Common: IjkPlayerOptions.setCommonOptions(p); break;
            case Live: IjkPlayerOptions.setLiveOptions(p); break;
            case PlayBack: IjkPlayerOptions.setPlaybackOptions(p); break;
            case RemotePlayback: IjkPlayerOptions.setRemotePlaybackOptions(p); break;
            case LocalPlayback: IjkPlayerOptions.setLocalPlaybackOptions(p); break;

            case Hisilicon: IjkPlayerOptions.setHisiliconOptions(p); break;
            case HisiliconLive: IjkPlayerOptions.setHisiliconOptions(p); IjkPlayerOptions.setLiveOptions(p); break;
            case HisiliconPlayback: IjkPlayerOptions.setHisiliconOptions(p); IjkPlayerOptions.setPlaybackOptions(p); break;
            case HisiliconRemotePlayback: IjkPlayerOptions.setHisiliconOptions(p); IjkPlayerOptions.setRemotePlaybackOptions(p); break;
            case HisiliconLocalPlayback: IjkPlayerOptions.setHisiliconOptions(p); IjkPlayerOptions.setLocalPlaybackOptions(p); break;

            case Novatek: IjkPlayerOptions.setNovatekOptions(p); break;
            case NovatekLive: IjkPlayerOptions.setNovatekOptions(p); IjkPlayerOptions.setLiveOptions(p); break;
            case NovatekPlayback: IjkPlayerOptions.setNovatekOptions(p); IjkPlayerOptions.setPlaybackOptions(p); break;
            case NovatekRemotePlayback: IjkPlayerOptions.setNovatekOptions(p); IjkPlayerOptions.setRemotePlaybackOptions(p); break;
            case NovatekLocalPlayback: IjkPlayerOptions.setNovatekOptions(p); IjkPlayerOptions.setLocalPlaybackOptions(p); break;

            case Mstar: IjkPlayerOptions.setMstarOptions(p); break;
            case MstarDt260: IjkPlayerOptions.setMstarDt260Options(p); break;
            case MstarF300: IjkPlayerOptions.setMstarF300Options(p); break;
            case Bl990s: IjkPlayerOptions.setMstarBl990sOptions(p); break;
            case MstarF500H: IjkPlayerOptions.setMstarF500HOptions(p); break;
            case MstarLive: IjkPlayerOptions.setMstarOptions(p); IjkPlayerOptions.setLiveOptions(p); break;
            case MstarPlayback: IjkPlayerOptions.setMstarOptions(p); IjkPlayerOptions.setPlaybackOptions(p); break;
            case MstarDt260Playback: IjkPlayerOptions.setMstarDt260PlaybackOptions(p); break;
            case MstarRemotePlayback: IjkPlayerOptions.setMstarOptions(p); IjkPlayerOptions.setRemotePlaybackOptions(p); break;
            case MstarLocalPlayback: IjkPlayerOptions.setMstarOptions(p); IjkPlayerOptions.setLocalPlaybackOptions(p); break;

            case Jieli: IjkPlayerOptions.setJieliOptions(p); break;
            case JieliLive: IjkPlayerOptions.setJieliOptions(p); IjkPlayerOptions.setLiveOptions(p); break;
            case JieliPlayback: IjkPlayerOptions.setJieliOptions(p); IjkPlayerOptions.setPlaybackOptions(p); break;
            case JieliRemotePlayback: IjkPlayerOptions.setJieliOptions(p); IjkPlayerOptions.setRemotePlaybackOptions(p); break;
            case JieliLocalPlayback: IjkPlayerOptions.setJieliOptions(p); IjkPlayerOptions.setLocalPlaybackOptions(p); break;

            case Gs63mlicon: IjkPlayerOptions.setGs63mOptions(p); break;
            case MS_WIFI_DNT308: IjkPlayerOptions.setDnt308Options(p); break;
            case FOUR_G: IjkPlayerOptions.set4gOptions(p); break;
            case MstarF500H_Playback: IjkPlayerOptions.setMstarF500HPlayBackOptions(p); break;
            case MstarHS996S_Playback: IjkPlayerOptions.setMstarHS996SOptions(p); break;
            case MstarT625_Playback: IjkPlayerOptions.setMstarT625PlayBackOptions(p); break;
            case FOUR_G_LIVE: IjkPlayerOptions.set4gLiveOptions(p); break;
            case FOUR_G_PLAYBACK: IjkPlayerOptions.set4gPlaybackOptions(p); break;
            default: IjkPlayerOptions.setCommonOptions(p); break;
        }
    }
}
