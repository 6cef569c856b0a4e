// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer: no native decoder, keeps its options and volume.
package tv.danmaku.ijk.media.player;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** FFmpeg's AVDiscard level for "discard all". */
    public static final int AVDISCARD_ALL = 48;

    /** SDL fourcc "RV32". */
    public static final int SDL_FCC_RV32 = 0x32335652;

    private final Map<Integer, Map<String, String>> options = new HashMap<>();
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    /** Like FFmpeg's option dictionary, values are kept as strings and a later set replaces the earlier one. */
    public void setOption(int category, String name, String value) {
        Map<String, String> map = options.get(category);
        if (map == null) {
            map = new HashMap<>();
            options.put(category, map);
        }
        map.put(name, value);
    }

    public void setOption(int category, String name, long value) {
        setOption(category, name, String.valueOf(value));
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void release() {
        options.clear();
    }

    /** Stand-in getter: the value set for the option, or null. */
    public String getOption(int category, String name) {
        Map<String, String> map = options.get(category);
        return map == null ? null : map.get(name);
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }
}
