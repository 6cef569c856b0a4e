/*
 * Shows a bottom sheet listing devices in a single-column grid, where each row has a name, an
 * online/offline badge and a radio button. The popup's own selectItem is overwritten by the
 * adapter's callback on every row tap. Confirm passes the current value to selectItemTrack and
 * dismisses, while cancel dismisses without calling it. The adapter keeps a separate copy of the
 * selection that decides which radio is checked, and it redraws every row after each tap.
 */
package cn.com.jalnenor.module_index.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalnenor.module_index.R
import cn.com.jalnenor.module_index.databinding.PopupDevSwitchBinding

import com.jalnenor.repository.entity.DeviceListItemEntity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BottomPopupView
import com.selrivia.widget.RoundButton

/**
 * Bottom popup that lets the user pick one device from the list and reports the choice on confirm.
 */
class DevSwitchPopup(
    context: Context,
    val  devList: List<DeviceListItemEntity>,
    var selectItem: DeviceListItemEntity,
    val  selectItemTrack:(DeviceListItemEntity)->Unit) :  BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_dev_switch

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so the binding's views exist
        // only from onCreate onward.
        val binding = PopupDevSwitchBinding.bind(popupImplView)
        val recycleView = binding.rvCarNo
        recycleView.layoutManager =GridLayoutManager(activity,1)
        // The devList passed here is the same list the adapter reads as both items and devList, so
        // positions in onClick and onBindViewHolder line up.
        recycleView.adapter = CustomAdapter(context, devList,selectItem){
            selectItem = it
        }
        val tvConfirm = binding.tvConfirm
        val tvCancel = binding.tvCancel
        // If no row was tapped, confirm reports the selectItem the popup was constructed with.
        tvConfirm.setOnClickListener {
            selectItemTrack(selectItem)
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }




    inner class CustomAdapter(
        context: Context,
        private val items: List<DeviceListItemEntity>,
        private var selectItem: DeviceListItemEntity,
        private val itemClick: (DeviceListItemEntity) -> Unit,
    ) :
        RecyclerView.Adapter<CustomAdapter.ViewHolder>() {
        private var selectedPosition = -1
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
            private val tv_car_no: TextView = itemView.findViewById(R.id.tv_car_no)
            private val  bt_status:RoundButton = itemView.findViewById(R.id.bt_status)
            private val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)

            init {
                itemView.setOnClickListener(this)
            }

            fun bind(data: DeviceListItemEntity) {
                setView(cn.com.jalnenor.common_res.R.drawable.rb_selector,radioButton)
                tv_car_no.text = data.carName
                // Only status 1 counts as online; 0 or any other value falls into the offline
                // branch.
                if (data.status==1){
                    bt_status.text = StringUtils.getString(cn.com.jalnenor.common_res.R.string.dev_switch_online)
                    bt_status.bgColor = ColorUtils.getColor(cn.com.jalnenor.common_res.R.color.main_green)
                }else{
                    bt_status.text = StringUtils.getString(cn.com.jalnenor.common_res.R.string.dev_switch_offline)
                    bt_status.bgColor = ColorUtils.getColor(cn.com.jalnenor.common_res.R.color.black_ccc)
                }
                // Rows are matched by deviceSn, not by object identity, so every row sharing the
                // selected serial shows as checked.
                radioButton.isChecked = selectItem.deviceSn == data.deviceSn
            }

            override fun onClick(v: View) {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while the holder is detached or pending layout,
                // and indexing items with it would throw.
                if (position != RecyclerView.NO_POSITION) {
                    val item = items[position]
                    itemClick.invoke(item)
                    selectItem = item
                    // A full rebind is needed so the previously checked row clears, because bind
                    // recomputes each radio from selectItem.
                    notifyDataSetChanged()
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = devList[position]
            holder.bind(item)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView =  LayoutInflater.from(parent.context)
                .inflate(R.layout.popup_dev_switch_item, parent, false)
            return ViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return  devList.size
        }

        private fun setView(resId: Int,radiobutton :RadioButton) {
            // setCompoundDrawables uses the bounds exactly as set, so every radio icon is drawn at
            // 43 by 43 pixels on the left regardless of the drawable's own size.
            val drawable: Drawable = resources.getDrawable(resId)
            drawable.setBounds(0, 0, 43, 43)
            radiobutton.setCompoundDrawables(drawable, null, null, null)
        }

    }
}
