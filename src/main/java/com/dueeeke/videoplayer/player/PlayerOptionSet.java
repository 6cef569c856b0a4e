package com.dueeeke.videoplayer.player;

/**
 * Identifiers for the option presets, grouped per chip scheme into base, live and playback
 * variants. The enum holds no mapping itself; the caller picks the IjkPlayerOptions methods.
 */
public enum PlayerOptionSet{
    Common,
    Live,
    PlayBack,
    /**
     * Playback over the network, as opposed to LocalPlayback for files on the device.
     */
    RemotePlayback,                //网络回放
    LocalPlayback,                 //本地回放


    Hisilicon,
    HisiliconLive,  /* 海思 live */
    HisiliconPlayback,              /* 海思 回放 */
    HisiliconRemotePlayback,        /* 海思 网络回放 */
    HisiliconLocalPlayback,         /* 海思 本地回放 */


    Novatek,
    NovatekLive,
    NovatekPlayback,                //回放
    NovatekRemotePlayback,          //网络回放
    NovatekLocalPlayback,           //本地回放

    Mstar,
    MstarDt260,                  /* mstar dt260 */
    MstarF300,
    Bl990s,
    MstarF500H,
    MstarLive,                   /* mstar live */
    MstarPlayback,               /* mstar pbck */
    MstarDt260Playback,      /* mstar dt260 playback */
    MstarRemotePlayback,     /* mstar remote playback */
    MstarLocalPlayback,


    Jieli,
    JieliLive,
    JieliPlayback,
    JieliRemotePlayback,
    JieliLocalPlayback,

    Gs63mlicon,
    MS_WIFI_DNT308,
    /**
     * FOUR_G, FOUR_G_LIVE and FOUR_G_PLAYBACK line up with set4gOptions, set4gLiveOptions and
     * set4gPlaybackOptions.
     */
    FOUR_G,
    MstarF500H_Playback,
    MstarHS996S_Playback,
    MstarT625_Playback,
    FOUR_G_LIVE,
    FOUR_G_PLAYBACK,
}
