/*
 * Handles JPush callbacks: custom messages received while the app runs, taps on notifications, and
 * registration. Each payload is a JSON object whose integer contentType picks a branch, which
 * shows a dialog over the current activity or opens an ARouter route. Event payloads go through
 * dealWithMsg, which loads the event from apiService on an IO coroutine and opens a detail screen
 * chosen by eventType. Registration saves the id in SpUtil and keeps uploading it every 3 seconds
 * until the server answers SUCCESS.
 */
package cn.com.jalnenor

import android.content.Context
import android.util.Log
import cn.com.lulushun.drivecam.R
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService
import com.alibaba.android.arouter.launcher.ARouter
import com.jalnenor.base.base.ActivityManager
import com.jalnenor.base.http.SUCCESS
import com.jalnenor.repository.apiService
import com.jalnenor.repository.entity.DeviceListItemEntity
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.repository.entity.PushIdEntity
import com.jalnenor.util.LogHelper
import com.jalnenor.util.SpUtil
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.selrivia.widget.TipPopup
import com.selrivia.widget.TipPopupWithoutCancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class MyJPushMessageService : JPushMessageService() {

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        LogHelper.e("xxx onMessage:")
        LogHelper.e("xxx onMessage: ${customMessage.extra}")
        // No token stored yet (e.g. before the first login) drops the message like a blank one.
        val token = SpUtil.decodeString("token") ?: return
        if (token.isBlank()) return;
        // JSONObject throws if extra is not valid JSON, and getInt throws when contentType is
        // missing or not a number, so a malformed message ends here.
        val jsonObject = JSONObject(customMessage.extra)
        val contentType = jsonObject.getInt("contentType")
        LogHelper.e("xxx onMessage: contentType ${contentType}")
        // Values other than 0, 3 and 4 pass all three checks and nothing happens.
        if (contentType == 3) {
            return
        }
        if (contentType == 4) {
            showPopupWhenUnbind()
        }
        if (contentType == 0) {
            showPopup(customMessage.extra)
        }
    }

    /**
     * Runs when the user taps a notification; contentType 3 opens the main activity, 0 and 1 load
     * the event, 5 opens the flow screen, and 4 only prints.
     */
    override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage) {
        Log.d("goood", "onNotifyMessageOpened" + notificationMessage.notificationExtras)

        val notificationExtras = notificationMessage.notificationExtras
        val jsonObject = JSONObject(notificationExtras)
        val contentType = jsonObject.getInt("contentType")
        if (contentType == 3) {
            ARouter.getInstance().build("/main/activity")
                .navigation()
            return
        }
        if (contentType == 4) {
            println("onNotifyMessageOpened onNotifyMessageOpened onNotifyMessageOpened contentType == 4")
        }
        if (contentType == 0 || contentType == 1) {
            dealWithMsg(notificationMessage.notificationExtras)
        }
        if (contentType == 5) {
            val deviceSn = jsonObject.getString("deviceSn")
            val iccid = jsonObject.getString("iccid")
            LogHelper.d("*** *** deviceSn = " + deviceSn)
            LogHelper.d("*** *** iccid = " + iccid)
            // Only deviceSn and iccid come from the payload; every other argument is an empty
            // string, zero or false, and the entity reaches the flow screen as Gson JSON under
            // dev_info.
            var deviceListItemEntity = DeviceListItemEntity("", "", deviceSn, 0, "", "", "",
                0, "", "", 0,
                "", "", iccid, "", false)
            ARouter.getInstance().build("/index/flow")
                .withString("dev_info", Gson().toJson(deviceListItemEntity))
                .navigation()
        }
    }

    override fun onRegister(context: Context, registrationId: String) {
        LogHelper.e("onRegister id:" + registrationId)
        println("onRegister id: " + registrationId)
        Log.d("goood", "onRegister id: " + registrationId)
        // The id is saved locally before any upload, so it stays stored even if the upload never
        // succeeds.
        SpUtil.encode("onRegister", registrationId)

        // Keep uploading the push id every 3 seconds until the server accepts it
        CoroutineScope(Dispatchers.IO).launch {
            // First attempt comes 3 seconds after registration; if it fails, the next one follows
            // about 3 seconds later.
            delay(3000)

            // Loops until the server returns code 200; an upload that throws (e.g. no network)
            // counts as refused and is retried too.
            while (true) {
                val deferredRequest = async {
                    // runCatching turns a thrown error into null, so the await below never throws
                    // and the loop keeps going.
                    runCatching { apiService.updatePushId(PushIdEntity(registrationId)) }.getOrNull()
                }
                LogHelper.d("onRegister a = " + deferredRequest.await()?.code)
                // Awaiting a finished Deferred again returns the same result, so this second await
                // sends no new request.
                if (deferredRequest.await()?.code == SUCCESS) break
                delay(3000)
            }

        }


    }

    /**
     * Nothing is shown, and msg is dropped, when ActivityManager has no current activity; the
     * dialog cannot be closed by tapping outside or dragging, and its callback hands the raw JSON
     * to dealWithMsg.
     */
    fun showPopup(msg: String?) {
        val currentActivity = ActivityManager.getInstance().currentActivity()
        currentActivity?.apply {
            XPopup.Builder(this).dismissOnTouchOutside(false).enableDrag(false)
                .asCustom(
                    TipPopup(this, this.getString(R.string.dialog_title),
                        this.getString(R.string.shake_tip)) {
                        {
                            dealWithMsg(msg)
                        }()
                    }
                )
                .show()
        }
    }

    /**
     * deviceSn, eventId and contentType are read on the calling thread, before the try below, so a
     * missing key throws to the caller.
     */
    fun dealWithMsg(msg: String?) {
        val jsonObject = JSONObject(msg)
        val deviceSn = jsonObject.getString("deviceSn")
        val eventId = jsonObject.getInt("eventId")
        val contentType = jsonObject.getInt("contentType")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val deferredRequest = async {
                    runCatching { apiService.readEvent(deviceSn, eventId) }
                }
                // getOrThrow rethrows a failed request, sending it to the catch below.
                val response = deferredRequest.await().getOrThrow()
                // Throws when data is null or not an EventEntity; the catch absorbs it.
                val eventEntity = response.data as EventEntity
                val eventType = eventEntity.eventType
                // eventType 1 opens the capture detail and 0 the alarm detail, each with the event
                // as Gson JSON; any other value opens nothing.
                when (eventType) {
                    1 -> {
                        LogHelper.e("onNotifyMessageOpened 1")
                        ARouter.getInstance()
                            .build("/index/capture_detail")
                            .withString("eventEntity", Gson().toJson(eventEntity))
                            .navigation()
                    }
                    0 -> {
                        LogHelper.e("onNotifyMessageOpened 0")
                        ARouter.getInstance()
                            .build("/index/alarm_detail")
                            .withString("eventEntity", Gson().toJson(eventEntity))
                            .navigation()
                    }
                }
            } catch (e: Exception) {
                // Offline, or no event data in the reply: nothing opens.
            } finally {
                // Cancels this launch's own job as it ends, whether the event loaded or not.
                cancel()
            }

        }
    }

    /**
     * Shows a tip with no cancel option over the current activity; its callback opens the main
     * activity route and then calls finishAllActivity.
     */
    fun showPopupWhenUnbind() {
        val currentActivity = ActivityManager.getInstance().currentActivity()
        currentActivity?.apply {
            XPopup.Builder(this).dismissOnTouchOutside(false).enableDrag(false)
                .asCustom(
                    TipPopupWithoutCancel(this, this.getString(R.string.dialog_title),
                        this.getString(R.string.unbind_tip)) {
                        {
                            ARouter.getInstance()
                                .build("/main/activity")
                                .navigation()
                            ActivityManager.getInstance().finishAllActivity()
                        }()
                    }
                )
                .show()
        }
    }
}
