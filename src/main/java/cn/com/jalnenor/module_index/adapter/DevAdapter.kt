/*
 * Lists devices in a RecyclerView, one row per entry of dataList showing car name, a fixed
 * device-type label and online state, and passes a tapped entry to onItemClick. onCreateViewHolder
 * inflates each row and stores the parent's context, which bind then uses for string lookups.
 * Binding and clicks both index the same list by position.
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

class DevAdapter(
    private val dataList: List<DeviceListItemEntity>,
    private val onItemClick: (DeviceListItemEntity) -> Unit
) : RecyclerView.Adapter<DevAdapter.ViewHolder>() {
    /**
     * Set by onCreateViewHolder before a holder is made; while it is null, bind's string lookups
     * give null labels.
     */
    var context: Context? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val tv_car_number: TextView  = itemView.findViewById(R.id.tv_item_car_number)

        private val tv_dev_type: TextView  = itemView.findViewById(R.id.tv_item_device_type)

        private val tv_online_state: TextView = itemView.findViewById(R.id.tv_item_online_state)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * A status other than 0 or 1 matches no branch, so a recycled row keeps the state text of
         * its previous item.
         */
        fun bind(data: DeviceListItemEntity) {

            tv_car_number.text=data.carName
            tv_dev_type.text=context?.getString(cn.com.jalnenor.common_res.R.string.four_g_cam)

            //0 offline off 1 online on
            when (data.status) {
                //离线
                0 -> {
                    tv_online_state.text=context?.getString(cn.com.jalnenor.common_res.R.string.dev_switch_offline)
                }
                //在线
                1 -> {
                    tv_online_state.text=context?.getString(cn.com.jalnenor.common_res.R.string.dev_switch_online)
                }
            }
        }

        override fun onClick(v: View) {
            val position = adapterPosition
            // NO_POSITION (-1) appears while a row is being removed or awaiting layout; skipping
            // it avoids indexing dataList at -1.
            if (position != RecyclerView.NO_POSITION) {
                val entity = dataList[position]
                onItemClick(entity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_list_item, parent, false)
        this.context=parent.context
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.bind(data)
    }

    override fun getItemCount(): Int = dataList.size

}
