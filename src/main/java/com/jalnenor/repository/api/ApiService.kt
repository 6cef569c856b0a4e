/*
 * Declares the Retrofit endpoints as suspend functions, each mapped to one HTTP call on the base
 * URL that apiService is built with. Query arguments become URL parameters. Body objects are
 * serialized, and BaseResponse results are parsed, by the Gson converter registered in NetworkApi.
 * Headers, including Authorization, come from MyHeadInterceptor rather than from these
 * declarations. Every path starts with "/", so Retrofit resolves it from the host root and ignores
 * any path in the base URL. Some paths are declared twice with different parameter sets or return
 * types: event pagination with eventTime or readState, and location-calendar as raw ResponseBody
 * or a typed map. uploadHeadImage sends a multipart body.
 */
package com.jalnenor.repository.api

import com.jalnenor.base.request.BaseResponse
import com.jalnenor.repository.entity.BindDevRequestResponseEntity
import com.jalnenor.repository.entity.BindStateResponseEntity
import com.jalnenor.repository.entity.CaptureRequestEntity
import com.jalnenor.repository.entity.CaptureResponseEntity
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.repository.entity.EventResponseEntity
import com.jalnenor.repository.entity.FlowInfoEntityX
import com.jalnenor.repository.entity.GetPasswordRequestEntity
import com.jalnenor.repository.entity.LastLocationEntity
import com.jalnenor.repository.entity.LoginRequestEntity
import com.jalnenor.repository.entity.LoginResponseEntity
import com.jalnenor.repository.entity.OnlineStateEntity
import com.jalnenor.repository.entity.PlateNumberEntity
import com.jalnenor.repository.entity.PushIdEntity
import com.jalnenor.repository.entity.RegisterInfo
import com.jalnenor.repository.entity.StartLiveEntity
import com.jalnenor.repository.entity.StopLiveEntity
import com.jalnenor.repository.entity.TrackEntity
import com.jalnenor.repository.entity.TrackingInfoEntity
import com.jalnenor.repository.entity.UnbindDevEntity
import com.jalnenor.repository.entity.UpdateNicknameEntity
import com.jalnenor.repository.entity.UserInfoEntity
import com.jalnenor.repository.entity.VersionInfoEntity

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * HTTP请求接口
 * 接口类的方法都定义为suspend的
 */
interface ApiService {

    /**
     * The empty companion gives the interface a Companion object that extension members can attach
     * to; it is a static member, not a method, so Retrofit's proxy does not treat it as an
     * endpoint.
     */
    companion object

    /**
     * 获取注册邮箱验证码
     */
    @GET("/lingdu-app/api/verification-code/email-code")
    suspend fun getEmailCode(
        @Query("email") email: String
    ): BaseResponse<String>

    /**
     * 获取注册手机号验证码
     */
    @GET("/lingdu-app/api/verification-code/sms-code")
    suspend fun getPhoneCode(
        @Query("phone") phone: String
    ): BaseResponse<String>

    /**
     * 注册
     */
    @POST("/lingdu-app/api/app-user/register")
    suspend fun register(@Body user: RegisterInfo): BaseResponse<String>

    /**
     * 登录
     */
    @POST("/lingdu-app/api/app-user/login")
    suspend fun login(@Body user: LoginRequestEntity): BaseResponse<LoginResponseEntity>

    /**
     * 找回密码
     */
    @PUT("/lingdu-app/api/app-user/password")
    suspend fun getPwd(@Body user: GetPasswordRequestEntity): BaseResponse<LoginResponseEntity>

    /**
     * 上传推送registrationId
     */
    @PUT("/lingdu-app/api/app-user/registration-id")
    suspend fun updatePushId(@Body  pushIdEntity: PushIdEntity): BaseResponse<String>

    /**
     * 注销用户账号
     */
    @PUT("/lingdu-app/api/app-user/cancel")
    suspend fun deleteAcc(): BaseResponse<String>

    /**
     * 退出登录
     */
    @POST("/lingdu-app/api/app-user/logout")
    suspend fun loginOut(): BaseResponse<String>

    /**
     * 修改昵称
     */
    @PUT("/lingdu-app/api/app-user/nickname")
    suspend fun updateNickname(@Body updateNicknameEntity: UpdateNicknameEntity): BaseResponse<String>

    /**
     * 获取用户信息
     */
    @GET("/lingdu-app/api/app-user/app-user")
    suspend fun getUserInfo(): BaseResponse<UserInfoEntity>

    /**
     * 获取设备列表
     */
    @GET("/lingdu-app/api/user-device/my-devices")
    suspend fun getDeviceList(): BaseResponse<List<DeviceListItemEntity>>

    /**
     * 修改车牌号
     */
    @PUT("/lingdu-app/api/user-device/plate-no")
    suspend fun updatePlateNumber(@Body plateNumberEntity: PlateNumberEntity): BaseResponse<String>

    /**
     * 获取版本更新信息
     */
    @GET("/lingdu-app/api/version")
    suspend fun getVersionInfo(): BaseResponse<VersionInfoEntity>

    /**
     * 获取绑定状态
     */
    @GET("/lingdu-app/api/user-device/bind-state")
    suspend fun getBindState(@Query("deviceSn") deviceSn: String): BaseResponse<BindStateResponseEntity>

    /**
     * 绑定设备
     */
    @PUT("/lingdu-app/api/user-device/bind-device")
    suspend fun bindDevice(@Body bindDev: BindDevRequestResponseEntity): BaseResponse<String>

    /**
     * 解绑设备
     */
    @PUT("/lingdu-app/api/user-device/unbind-device")
    suspend fun unbindDevice(@Body unbindDevEntity: UnbindDevEntity): BaseResponse<String>

    /**
     * 开始直播
     */
    @POST("/lingdu-app/api/monitoring/start-live")
    suspend fun startLive(@Body startLiveEntity: StartLiveEntity): BaseResponse<String>

    /**
     * 获取直播地址
     */
    @GET("/lingdu-app/api/monitoring/stream-url")
    suspend fun getStreamUrl(@Query("deviceSn") deviceSn: String, @Query("channelNo") channelNo: Int):BaseResponse<String>

    /**
     * 通道关闭通知
     */
    @POST("/lingdu-app/api/monitoring/channel-close")
    suspend fun stopLive(@Body stopLiveEntity: StopLiveEntity): BaseResponse<String>

    /**
     * 获取事件列表(分页)
     */
    @GET("/lingdu-app/api/event/pagination")
    suspend fun getEventList(
        @Query("deviceSn") deviceSn: String,
        @Query("eventType") eventType: Int,
        @Query("eventTime") eventTime: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int
    ):BaseResponse<EventResponseEntity>

    /**
     * 按阅读状态获取事件列表(分页)
     */
    @GET("/lingdu-app/api/event/pagination")
    suspend fun getEventListRedDot(
        @Query("deviceSn") deviceSn: String,
        @Query("eventType") eventType: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
        @Query("readState") readState: Int
    ):BaseResponse<EventResponseEntity>

    /**
     * 删除事件
     */
    @DELETE("/lingdu-app/api/event/delete")
    suspend fun deleteEvent(
        @Query("deviceSn") deviceSn: String,
        @Query("eventId") eventId: Int
    ):BaseResponse<String>

    /**
     * 根据时间删除事件
     */
    @DELETE("/lingdu-app/api/event/deletes-by-time")
    suspend fun deleteEventByTime(
        @Query("deviceSn") deviceSn: String,
        @Query("eventTime") eventTime: String,
        @Query("eventType") eventType: Int
    ):BaseResponse<String>

    /**
     * 获取日历视频事件
     */
    @GET("/lingdu-app/api/event/calendar")
    suspend fun getEventCalendar(
        @Query("deviceSn") deviceSn: String,
        @Query("eventType") eventType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ):BaseResponse<Map<String, Boolean>>

    /**
     * 获取日历轨迹记录
     */
    @GET("/lingdu-app/api/location/location-calendar")
    suspend fun getCalendarSpots(
        @Query("deviceSn") deviceSn: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ):ResponseBody

    /**
     * 获取日历轨迹记录(解析为Map)
     */
    @GET("/lingdu-app/api/location/location-calendar")
    suspend fun getCalendarSpotsMap(
        @Query("deviceSn") deviceSn: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ):BaseResponse<Map<String, Boolean>>

    /**
     * 读取事件
     */
    @GET("/lingdu-app/api/event/read")
    suspend fun readEvent(
        @Query("deviceSn") deviceSn: String,
        @Query("eventId") eventId: Int
    ):BaseResponse<EventEntity>

    /**
     * 触发拍照
     */
    @POST("/lingdu-app/api/monitoring/snap")
    suspend fun goCapture(
        @Body captureRequestEntity: CaptureRequestEntity
    ):BaseResponse<CaptureResponseEntity>

    /**
     * 获取拍照结果
     */
    @GET("/lingdu-app/api/monitoring/photo/result")
    suspend fun getCaptureRes(
        @Query("deviceSn") deviceSn: String,
        @Query("eventId") eventId: Int
    ):BaseResponse<EventEntity>

    /**
     * 获取最后的位置信息
     */
    @GET("/lingdu-app/api/location/last-location")
    suspend fun getLastLocation(@Query("deviceSn") deviceSn: String):BaseResponse<LastLocationEntity>

    /**
     * 获取设备在线状态
     */
    @GET("/lingdu-app/api/monitoring/online-status")
    suspend fun getOnlineState(@Query("deviceSn") deviceSn: String):BaseResponse<OnlineStateEntity>

    /**
     * 上传头像
     */
    @Multipart
    @POST("/lingdu-app/api/app-user/head-image")
    suspend fun uploadHeadImage(@Part file: MultipartBody.Part):BaseResponse<String>

    /**
     * 获取指定时间的轨迹
     */
    @GET("/lingdu-app/api/location/certain-day-locations")
    suspend fun getDayTrack(
        @Query("deviceSn") deviceSn: String,
        @Query("date") date: String
    ):BaseResponse<List<TrackEntity>>

    /**
     * 上传轨迹
     */
    @POST("/lingdu-app/api/app-tracking/tracking-info")
    suspend fun uploadTrack(
        @Body trackingInfo: TrackingInfoEntity
    ):BaseResponse<String>

    /**
     * 获取流量卡资费信息
     */
    @GET("/lingdu-app/api/flow/sim-info")
    suspend fun getFlowInfo(@Query("iccid") iccid: String, @Query("deviceSn") deviceSn: String):BaseResponse<FlowInfoEntityX>

    /**
     * "/" resolves to the root of whatever base URL the proxy was built with. The ResponseBody
     * return skips the Gson converter, so the caller gets the raw body to read and close.
     */
    @GET("/")
    suspend fun getData(): ResponseBody
}
