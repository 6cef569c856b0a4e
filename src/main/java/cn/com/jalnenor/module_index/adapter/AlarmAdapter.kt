/*
 * Shows a list of EventEntity alarm records as RecyclerView rows built from alarm_list_item.
 * onBindViewHolder passes the event at a position to ViewHolder.bind. bind fills the date, the
 * address, the total media size, an unread dot and one picture, and wires four views to the three
 * constructor callbacks. The adapter reads the caller's own list, so the caller changes that list
 * and then calls loadMoreData to redraw.
 */
package cn.com.jalnenor.module_index.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalnenor.module_index.R
import cn.com.jalnenor.module_index.onClick
import coil.Coil
import coil.clear
import coil.request.ImageRequest
import com.jalnenor.repository.entity.EventEntity
import com.jalnenor.util.LogHelper

/**
 * Each callback receives the EventEntity of the row that was tapped. Both the picture and the more
 * icon go to onItemClick.
 */
class AlarmAdapter(
    private val dataList: MutableList<EventEntity>,
    private val onItemClick: (EventEntity) -> Unit,
    private val onDownloadClick: (EventEntity) -> Unit,
    private val onDeleteClick: (EventEntity) -> Unit
) : RecyclerView.Adapter<AlarmAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.alarm_list_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The position must be below dataList.size. This holds as long as the list is not changed
     * between a notify call and the bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dataList[position]
        holder.bind(model)
    }

    override fun getItemCount() = dataList.size

    /**
     * This rebinds every row without any per-item change information. The adapter holds the list
     * reference it was built with, so the caller adds or removes items in that same list first and
     * then calls this.
     */
    fun loadMoreData() {
        notifyDataSetChanged()
    }

    /**
     * The views are looked up once per inflated row. RecyclerView then reuses the holder for other
     * positions, which is why bind resets every view it touches.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_date: TextView = itemView.findViewById(R.id.tv_date)
        private val iv_pic: ImageView = itemView.findViewById(R.id.iv_pic)
        private val iv_more: ImageView = itemView.findViewById(R.id.iv_more)

        private val tv_addr: TextView = itemView.findViewById(R.id.tv_addr)
        private val tv_pic_size: TextView = itemView.findViewById(R.id.tv_pic_size)
        private val iv_delete: ImageView = itemView.findViewById(R.id.iv_delete)
        private val iv_download: ImageView = itemView.findViewById(R.id.iv_download)
        private val iv_red_dot:ImageView = itemView.findViewById(R.id.iv_red_dot)


        fun bind(data: EventEntity) {
            // The previous event's picture goes first, since an event with no media, or with
            // several and none on channel 1, loads no new one.
            iv_pic.clear()
            iv_pic.setImageDrawable(null)
            // A readState of 0 shows the red dot and any other value hides it. Both branches set
            // visibility because a recycled row may still carry the previous event's dot.
            if (data.readState == 0){
                iv_red_dot.visibility = ImageView.VISIBLE
            }else{
                iv_red_dot.visibility = ImageView.GONE
            }
                tv_date.text = data.eventTime
                var fileSizeTotal = 0
                // With exactly one media item, its thumbnail loads whatever its channel, and its
                // size is the total. With zero or several items, the sizes are summed and only
                // channel 1 thumbnails load. For example, items of 2,000,000 and 1,500,000 bytes
                // total 3,500,000.
                if (data.mediaInfo.size == 1) {
                    val thumbnail = data.mediaInfo[0].thumbnail
                    Coil.imageLoader(iv_pic.context)
                        .enqueue(ImageRequest.Builder(iv_pic.context).data(thumbnail).target(iv_pic).build())
                    fileSizeTotal = data.mediaInfo[0].fileSize
                } else {
                    LogHelper.e("fileSizeTotal:$fileSizeTotal")
                    data.mediaInfo.forEach {
                        fileSizeTotal += it.fileSize
                        if (it.channelNo == 1) {
                            Coil.imageLoader(iv_pic.context)
                                .enqueue(ImageRequest.Builder(iv_pic.context).data(it.thumbnail).target(iv_pic).build())
                            LogHelper.d("AlarmAdapterbind: ${it.thumbnail}")
                        }
                    }
                }
                // Integer division gives whole mebibytes, rounded down. 3,500,000 / 1024 / 1024
                // gives 3, shown as 3M, and anything under 1,048,576 bytes shows 0M.
                tv_pic_size.text = "${fileSizeTotal / 1024 /1024}M"
                tv_addr.text = data.formattedAddress
                // A null, empty or whitespace-only address is replaced by two dashes.
                if (data.formattedAddress.isNullOrBlank()) {
                    tv_addr.text = "--"
                }
                // The listeners are set on every bind, so a recycled holder reports the event it
                // now shows rather than an earlier one.
                iv_download.onClick{
                    onDownloadClick(data)
                }
                iv_delete.onClick{
                    onDeleteClick(data)
                }
                iv_pic.onClick {
                    onItemClick(data)
                }
                iv_more.onClick {
                    onItemClick(data)
                }

        }
    }
}
