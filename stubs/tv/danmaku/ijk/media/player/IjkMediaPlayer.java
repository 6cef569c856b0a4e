// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer: no native decoder; options and volume are accepted and not kept.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** FFmpeg's AVDiscard level for "discard all". */
    public static final int AVDISCARD_ALL = 48;

    /** SDL fourcc "RV32". */
    public static final int SDL_FCC_RV32 = 0x32335652;

    /**
     * This stub drops every option, while ijkplayer passes them to its native player.
     */
    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
        setOption(category, name, String.valueOf(value));
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void release() {
    }
}
