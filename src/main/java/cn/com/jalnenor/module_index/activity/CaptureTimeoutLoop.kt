package cn.com.jalnenor.module_index.activity

import com.jalnenor.repository.entity.CaptureResponseEntity
import com.jalnenor.util.toastStr
import android.view.View
import cn.com.jalnenor.module_index.model.DevHomePageModel
import kotlinx.coroutines.delay

/**
 * 当前设备操作超时处理
 */
private suspend fun captureTimeoutLoop(activity: DevHomePageActivity, entity: CaptureResponseEntity) {
    (0..49).forEach {
        // Polls 50 times at 300 ms intervals, so the timeout fires after about 15 seconds; a result
        // that arrives earlier ends the polling, as its observer cancels the job this runs in and
        // ignores the answers to queries still in flight.
        delay(300)
        //查询抓拍结果
        activity.viewModel.getCaptureResult(activity.curDevSn, entity.eventId)
        // Index 49 is the last of the 50 polls.
        if (it == 49) {
            //第50次查询后按超时处理
            activity.cancelCaptureLoading()
            //抓拍超时
            toastStr(activity, activity.getString(cn.com.jalnenor.common_res.R.string.capture_timeout))
        }
    }
}

suspend fun DevHomePageModel.pollCaptureResult(entity: CaptureResponseEntity, view: View) =
    captureTimeoutLoop(view.context as DevHomePageActivity, entity)
