/*
 * Static helpers that write fixed groups of key/value options into an IjkMediaPlayer, one group
 * per playback mode or device profile. Options go into three categories: PLAYER for ijkplayer's
 * own playback behaviour, FORMAT for the FFmpeg demuxer and protocol layer, and CODEC for the
 * decoder. Most of these are stored options that the player reads when it opens its data source,
 * so a method should run before the player is prepared. The class keeps no state and none of the
 * methods call each other, so the caller chooses one profile per player.
 */
package com.dueeeke.videoplayer.player;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Has no fields, and each method changes only the player passed in. When one key is written twice,
 * whether inside one method or by calling two methods on the same player, the later value replaces
 * the earlier one in the option dictionary.
 */
public class IjkPlayerOptions {
    /**
     * Writes nothing, so a player given this profile keeps ijkplayer's default options.
     */
    public static void setCommonOptions(IjkMediaPlayer player) {
    }

    public static void setLiveOptions(IjkMediaPlayer player){
        // infbuf 1 stops the player from capping its input buffer, so a realtime stream is read as
        // fast as it arrives rather than being throttled.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
        // A non-zero framedrop lets the player drop video frames when decoding falls behind the
        // clock, so the picture stays in step with audio.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 2);
    }

    /**
     * Writes nothing, like the common profile, so local files play with the defaults.
     */
    public static void setLocalPlaybackOptions(IjkMediaPlayer player) {

    }

    public static void setRemotePlaybackOptions(IjkMediaPlayer player) {
        // Values passed as long (5L, 30L, 2L) and values passed as int both reach setOption's long
        // overload, because Java widens an int argument to long.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L);

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1);// 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗
        player.setOption( IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);//清空DNS
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 0);// 硬件解码开关

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30L);//最大帧率
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2L);//视频预加载正常播放需要的最小帧数

        // 100 * 1024 = 102400 bytes, the largest setting in this file. The device profiles below
        // use 1 * 1024 = 1024.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 100*1024);// 设置要缓冲的字节数
        // The demuxer reads up to 102400 bytes to detect the stream layout before playback starts.
        // A larger probe finds streams more reliably but delays the first frame.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 100 * 1024);//设置要探测的字节数
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);//音频模式 0 or 1
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);// 不检测服务器是否支持 Range 请求
        // With mediacodec at 0, decoding stays in software. The two mediacodec- options that
        // follow only take effect when MediaCodec decoding is on, so here they just keep their off
        // values.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);// 硬件解码
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);// 硬件解码视频旋转
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 0);// 硬件解码视频尺寸变化
        // Writes the same key and value as earlier in this method, so the stored option is
        // unchanged.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);//清空DNS
    }

    public static void setPlaybackOptions(IjkMediaPlayer player) {
        // Uses the same framedrop and infbuf values as the remote playback profile, without any of
        // its buffer, probe or decoder settings.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
    }


    /**
     * 海思
     */
    public static void setHisiliconOptions(IjkMediaPlayer player) {
        // setVolume acts on the player at once instead of being stored as an option. Passing 0 for
        // both the left and the right channel mutes the audio.
        player.setVolume(0,0);
        // safe 0 lets FFmpeg's concat demuxer accept file paths it would otherwise reject, such as
        // absolute paths.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        // Restricts which protocols FFmpeg may open. Listing file, rtsp, rtp, tcp and udp
        // alongside http and https lets both local files and RTSP streams open.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp"); //允许使用file:/
        // Makes RTSP carry media interleaved over the TCP control connection instead of separate
        // UDP ports.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        // Replaced by framedrop 1 at the end of this method, so 60 never reaches playback.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 60);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fps", 30);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        // fflags nobuffer tells the demuxer not to buffer packets during its initial analysis,
        // which cuts start-up latency.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"fflags", "nobuffer");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size",  1 * 1024);// 设置要缓冲的字节数
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 3);//视频预加载正常播放需要的最小帧数
        // start-on-prepared 1 starts playback as soon as preparation finishes, without waiting for
        // a separate start call.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
        // Passing "0" as a String uses the String overload of setOption, and the library parses
        // the value itself.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", "0");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probsize","0");
        // Overwritten below by skip_loop_filter 0, so in this profile the loop filter ends up
        // running on every frame.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗
        // mediacodec 1 switches video decoding to Android's MediaCodec hardware decoder.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);// 硬件解码
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);// 不检测服务器是否支持 Range 请求
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);//环路过滤不跳过
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        // 10240 = 10 * 1024 bytes probed before playback, a tenth of the remote playback profile's
        // 102400.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize",10240);
        // flush_packets 1 asks the format layer to flush each packet as soon as it is written
        // instead of batching them.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        // Repeats the value already written earlier in this method.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
    }

    /**
     * novatek方案
     */
    public static void setNovatekOptions(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);
        // The same max-fps / fps pair used by the preceding profile. This profile then adds a
        // short 1024-byte buffer and a two-second analysis window.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fps", 30);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", 4);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"fflags", "nobuffer");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size",  1 * 1024);// 设置要缓冲的字节数
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 3);//视频预加载正常播放需要的最小帧数
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probsize","4096");
        // FFmpeg reads analyzeduration in microseconds, so 2000000 lets the demuxer analyse up to
        // 2 seconds of input before playback starts.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", "2000000");
    }


    /**
     * mstar
     */
    public static void setMstarOptions(IjkMediaPlayer player) {
        // The next six calls are a base set that the following variant profiles repeat, some
        // without the mute.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp"); //允许使用file:/
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗
        player.setVolume(0,0);// 静音
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
    }

    // mstar HS996S
    public static void setMstarHS996SOptions(IjkMediaPlayer player) {
        // Repeats the previous profile's six calls, then adds analyzeduration 0, skip_frame 0,
        // RTSP over TCP and framedrop 5.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp"); //允许使用file:/
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗
        player.setVolume(0,0);// 静音
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"analyzeduration", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        // Here framedrop goes into the FORMAT category, not the PLAYER category used by the live,
        // remote and earlier device profiles, so it is stored with the demuxer options.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "framedrop", 5);
    }

    /**
     * mstar T625 回放
     */
    public static void setMstarT625PlayBackOptions(IjkMediaPlayer player) {
        // Matches the preceding profile call for call except that it never calls setVolume, so
        // audio stays audible during playback.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp"); //允许使用file:/
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"analyzeduration", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "framedrop", 5);
    }

    /**
     * mstar Bl990s
     */
    public static void setMstarBl990sOptions(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp"); //允许使用file:/
        // analyzeduration 1 is 1 microsecond, which gives the demuxer almost no time to analyse
        // the stream before playback starts.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "framedrop", 2);
        // allowed_media_types video makes FFmpeg's RTSP demuxer set up only video streams, so no
        // audio is received at all.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video");
    }

    /**
     * mstar F500H
     */
    public static void setMstarF500HOptions(IjkMediaPlayer player) {
        // Shares its option list with the preceding profile, minus framedrop and
        // allowed_media_types, and it mutes the player.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp"); //允许使用file:/
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗
        player.setVolume(0,0);// 静音
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
    }

    /**
     * mstar F300
     */
    public static void setMstarF300Options(IjkMediaPlayer player) {
        // Unlike most profiles here, skip_loop_filter is 0, so the loop filter is not skipped.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "framedrop", 5);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp"); //允许使用file:/
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
    }

    /**
     * Carries the same video-only, one-microsecond-analysis settings as the preceding device
     * profile, and also writes videotoolbox 1.
     */
    public static void setMstarDt260Options(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "framedrop", 2);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"allowed_media_types", "video");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1);//硬件解码开关
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp");//允许使用file:/
    }

    /**
     * Playback profile that sets neither skip_loop_filter nor overlay-format, so those keep their
     * defaults.
     */
    public static void setMstarDt260PlaybackOptions(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"protocol_whitelist","rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp");
        // allowed_extensions ALL lets FFmpeg's HLS demuxer open segment files of any extension.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"allowed_extensions", "ALL");
        player.setOption( IjkMediaPlayer.OPT_CATEGORY_FORMAT, "framedrop", 5);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"allowed_media_types","video");
        // A 1024-byte max-buffer-size under the FORMAT category. The remote playback profile
        // stores its value under PLAYER.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 1024);
        // reconnect 5 is stored in the PLAYER category here, while the profile below stores
        // reconnect in FORMAT.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"fflags", "nobuffer");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 3);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probsize","4096");
        // 2000000 microseconds gives 2 seconds of stream analysis, the same window as the profiles
        // that use the 4096 probsize value.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", "2000000");
    }

    /**
     * 杰理方案
     */
    public static void setJieliOptions(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 0);//硬件解码开关
        // skip_loop_filter 24 is a raw number here, while most other profiles pass the named
        // constant AVDISCARD_ALL.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", 24);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"allowed_media_types","video");
        // reconnect 100, stored in the FORMAT category.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"reconnect",100);
        // A 1024-byte probe, a tenth of the 10240 bytes used in the first device profile.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
    }

    public static void setGs63mOptions(IjkMediaPlayer player) {
        // dns_cache_clear 0 keeps cached DNS results, the opposite of the remote playback
        // profile's 1.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 0);
        // Mutes playback at once, as in the other muted profiles.
        player.setVolume(0,0);// 静音
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fps", 30);
        // AVDISCARD_ALL skips the filter on all frames.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);
        // The remaining calls match the 11-option list written by the profile with the two-second
        // analysis window above.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"fflags", "nobuffer");

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size",  1 * 1024);// 设置要缓冲的字节数
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 3);//视频预加载正常播放需要的最小帧数

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"probsize", "4096");
        // Two seconds of analysis, given as microseconds in a String.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", "2000000");
    }




    /**
     * Only four options. analyzeduration is given as the String "1", which the library parses to
     * the same 1 microsecond as the int form.
     */
    public static void setDT170Options(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 0);//硬件解码开关
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", "1");
    }

    /**
     * DNT308
     */
    public static void setDnt308Options(IjkMediaPlayer player) {
        // The same calls as the two-second-window device profile above, except that
        // skip_loop_filter uses AVDISCARD_ALL instead of 4.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fps", 30);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"fflags", "nobuffer");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size",  1 * 1024);// 设置要缓冲的字节数
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 3);//视频预加载正常播放需要的最小帧数
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probsize","4096");
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", "2000000");
    }


    /**
     * infbuf 1 leaves the input buffer uncapped. The 4G live profile below sets it to 0 instead.
     */
    public static void set4gOptions(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1);//硬件解码开关
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        // Keeps cached DNS results between connections.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 0);

    }

    /**
     * mstar F500H 回放
     */
    public static void setMstarF500HPlayBackOptions(IjkMediaPlayer player) {
        // The same calls as the earlier profile with the identical option list, but without the
        // mute, so playback keeps its sound.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "rtmp,concat,ffconcat,file,subfile,http,https,tls,rtp,tcp,udp,crypto,rtsp"); //允许使用file:/
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);  // 数据缓冲优化特效
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,  "skip_loop_filter", IjkMediaPlayer.AVDISCARD_ALL);// 跳过环路型滤波，即使设置了AVDISCARD_NONKEY也不进行滤波，降低滤波时的运行损耗
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);// 像素格式 RV32
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
    }

    /**
     * Live profile that keeps infbuf at 0, so the input buffer stays capped, and turns
     * packet-buffering on.
     */
    public static void set4gLiveOptions(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1);//硬件解码开关
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,  "infbuf", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 1);  // 数据缓冲优化特效
        // Turns on MediaCodec hardware decoding for the 4G live stream.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);// 硬件解码
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"probsize", "0");
        // reconnect 1, stored under the FORMAT category.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"reconnect",1);
        // Writes videotoolbox 1 again with the value already set at the start of this method, so
        // nothing changes.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1);
        // analyzeduration 1 limits stream analysis to 1 microsecond, for a fast start.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT,"analyzeduration",1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 0);
    }

    /**
     * Sets only dns_cache_clear 0; everything else keeps the player's defaults.
     */
    public static void set4gPlaybackOptions(IjkMediaPlayer player) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 0);
    }

}
