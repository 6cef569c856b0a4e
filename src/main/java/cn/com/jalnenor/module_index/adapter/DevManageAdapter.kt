/*
 * Lists devices for management in a RecyclerView, one row per entry of dataList with car name,
 * device model and an online-state button. The button's text and background color follow the
 * status, and a tapped entry is passed to onItemClick. onCreateViewHolder inflates each row and
 * stores the parent's context for bind's string lookups, while binding and clicks index the same
 * list by position.
 */
package cn.com.jalnenor.module_index.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalnenor.module_index.R

import com.jalnenor.repository.entity.DeviceListItemEntity
import com.blankj.utilcode.util.ColorUtils
import com.selrivia.widget.RoundButton

class DevManageAdapter(
    private val dataList: List<DeviceListItemEntity>,
    private val onItemClick: (DeviceListItemEntity) -> Unit
) : RecyclerView.Adapter<DevManageAdapter.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder just before the holder is built, so it is set by the time
     * bind runs.
     */
    var context: Context? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val tv_car_number: TextView  = itemView.findViewById(R.id.tv_item_car_number)

        private val tv_dev_type: TextView  = itemView.findViewById(R.id.tv_item_device_type)

        private val tv_online_state: RoundButton = itemView.findViewById(R.id.tv_item_online_state)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Text and color change together in each branch; a status other than 0 or 1 sets neither,
         * so a recycled row shows its previous item's state.
         */
        fun bind(data: DeviceListItemEntity) {

            tv_car_number.text=data.carName
            tv_dev_type.text=data.deviceModel

            //0 offline off 1 online on
            when (data.status) {
                //离线
                0 -> {
                    tv_online_state.text=context?.getString(cn.com.jalnenor.common_res.R.string.dev_switch_offline)
                    // Unlike the text, the color lookup goes through ColorUtils and not the
                    // context field.
                    tv_online_state.bgColor=ColorUtils.getColor(cn.com.jalnenor.common_res.R.color.black_ccc)
                }
                //在线
                1 -> {
                    tv_online_state.text=context?.getString(cn.com.jalnenor.common_res.R.string.dev_switch_online)
                    tv_online_state.bgColor=ColorUtils.getColor(cn.com.jalnenor.common_res.R.color.main_green)
                }
            }
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // Guards against NO_POSITION (-1), which adapterPosition returns while the row is
            // being removed or not yet laid out.
            if (position != RecyclerView.NO_POSITION) {
                val entity = dataList[position]
                onItemClick(entity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_manage_list_item, parent, false)
        this.context=parent.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.bind(data)
    }

    override fun getItemCount(): Int = dataList.size

}
