/*
 * Lists capture records (EventEntity) in a RecyclerView using captrue_record_list_item rows.
 * onBindViewHolder hands the event at a position to ViewHolder.bind. bind fills the date, the
 * address and the total media size, loads one picture from a media URL, and routes taps to the
 * three constructor callbacks. There is no unread marker, and sizes are shown in KB.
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

/**
 * Each callback gets the tapped row's EventEntity. The picture and the more icon share
 * onItemClick.
 */
class CaptureAdapter(
    private val dataList: MutableList<EventEntity>,
    private val onItemClick: (EventEntity) -> Unit,
    private val onDownloadClick: (EventEntity) -> Unit,
    private val onDeleteClick: (EventEntity) -> Unit
) : RecyclerView.Adapter<CaptureAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.captrue_record_list_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = dataList[position]
        holder.bind(model)
    }

    override fun getItemCount() = dataList.size

    /**
     * This redraws all rows after the caller has changed the same list instance passed to the
     * constructor.
     */
    fun loadMoreData() {
        notifyDataSetChanged()
    }

    /**
     * The views are found once per inflated row and reused across recycled positions, so bind must
     * overwrite each one.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_date: TextView = itemView.findViewById(R.id.tv_date)
        private val iv_pic: ImageView = itemView.findViewById(R.id.iv_pic)
        private val iv_more: ImageView = itemView.findViewById(R.id.iv_more)

        private val tv_addr: TextView = itemView.findViewById(R.id.tv_addr)
        private val tv_pic_size: TextView = itemView.findViewById(R.id.tv_pic_size)
        private val iv_delete: ImageView = itemView.findViewById(R.id.iv_delete)
        private val iv_download: ImageView = itemView.findViewById(R.id.iv_download)


        fun bind(data: EventEntity) {
            // The previous event's picture goes first, since an event with no media, or with
            // none on channel 1, loads no new one.
            iv_pic.clear()
            iv_pic.setImageDrawable(null)
                tv_date.text = data.eventTime
                var fileSizeTotal = 0
                // Sizes are summed over every media item. The image comes from mediaUrl, not the
                // thumbnail, and only for channelNo 1. If no item has channel 1, the row shows no
                // image.
                data.mediaInfo.forEach {
                    fileSizeTotal += it.fileSize
                    if (it.channelNo == 1) {
                        Coil.imageLoader(iv_pic.context)
                            .enqueue(ImageRequest.Builder(iv_pic.context).data(it.mediaUrl).target(iv_pic).build())
                    }
                }
                // The size is shown in whole kibibytes, rounded down. 250,000 bytes gives 244KB,
                // and under 1024 bytes shows 0KB.
                tv_pic_size.text = "${fileSizeTotal / 1024 }KB"
                tv_addr.text = data.formattedAddress
                // A null, empty or blank address shows two dashes instead.
                if (data.formattedAddress.isNullOrBlank()) {
                    tv_addr.text = "--"
                }
                // The listeners are reassigned on each bind so that a recycled row passes its
                // current event, not a stale one.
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
