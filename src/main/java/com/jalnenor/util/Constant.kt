/*
 * Top-level path string constants, each of the form "/group/name", where the first segment groups
 * them; "/app", "/user", "/index" and "/main" are in use, and a constant's group follows its path
 * rather than the heading comment above it.
 */
package com.jalnenor.util

//app
const val user = "/user/user"
/**
 * Sits under the app heading, but its path uses the "/index" group.
 */
const val DEV_INFO_ACTIVITY = "/index/dev_info"
const val PERSON_INFO_ACTIVITY = "/user/person_info"
const val AVATAR_ACTIVITY = "/user/avatar"
const val NICKNAME_ACTIVITY = "/user/nickname"
const val APP_SETTING = "/user/setting"
const val APP_ABOUT = "/user/about"
const val APP_CACHE = "/user/cache"


//index
const val index = "/index/index"


//登录页面
const val APP_LOGIN = "/app/login"
/**
 * Its path is in the "/app" group like the other login-page constants, even though the name has no
 * APP_ prefix.
 */
const val REGISTER = "/app/register"
const val APP_FORGET = "/app/forget"
const val APP_AGREEMENT = "/app/agreement"
const val APP_PRIVACY = "/app/privacy"


//设备
const val ADD_DEVICE_ACTIVITY = "/index/dev"

//扫描
const val APP_SCAN = "/index/scan"

//track
const val TRACK_ACTIVITY = "/index/track"
//flow
const val FLOW_ACTIVITY = "/index/flow"

//bind
const val BIND_SEC_ACTIVITY = "/index/sec"
    const val BIND_MANUAL_ACTIVITY = "/index/bind_manual"

const val CONNECTING_WIFI_DEV_ACTIVITY = "/index/wifi"

const val EVENT_ALARM_ACTIVITY = "/index/event_alarm"

//跳转主页
const val MAIN = "/main/activity"

//直播
const val LIVE_ACTIVITY = "/index/live"

//设备详情
const val DEV_DETAIL_ACTIVITY = "/index/detail"

//设备主页
const val DEV_HOME_PAGE_ACTIVITY = "/index/home_page"

//capture
const val CAPTURE_ACTIVITY = "/index/capture"
const val CAPTURE_DETAIL_ACTIVITY = "/index/capture_detail"

//设备管理
const val DEV_MANAGE_ACTIVITY = "/index/dev_manage"

//报警
const val ALARM_DETAIL_ACTIVITY = "/index/alarm_detail"
