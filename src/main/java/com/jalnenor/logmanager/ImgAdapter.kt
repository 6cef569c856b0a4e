/*
 * Binds Photo items into a grid of square thumbnails, each with close, add and play icons. An item
 * whose path is "add" acts as the add tile, with close hidden and add shown. Taps on close or add
 * reach the child-click listener.
 */
package com.jalnenor.logmanager

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.jalnenor.logmanager.util.GlideUtils
import com.jalnenor.logmanager.util.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.huantansheng.easyphotos.models.album.entity.Photo

class ImgAdapter : BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.item_img) {
    init {
        addChildClickViewIds(R.id.iv_item_close)
        addChildClickViewIds(R.id.iv_item_add)
    }

    override fun convert(holder: BaseViewHolder, item: Photo) {

        val iv_item_img = holder.getView<ImageView>(R.id.iv_item_img)
        // Three cells share the screen width less 80 dp. If dp2px(context, 80F) gives 240 on a
        // 1080-px screen, each cell is (1080 - 240) / 3 = 280 px square.
        val width = (context.resources.displayMetrics.widthPixels - dp2px(context,80F)) / 3
        iv_item_img.layoutParams = FrameLayout.LayoutParams(width, width)
        val iv_item_play = holder.getView<ImageView>(R.id.iv_item_play)
        val iv_item_close = holder.getView<ImageView>(R.id.iv_item_close)
        val iv_item_add = holder.getView<ImageView>(R.id.iv_item_add)
        if (item.path=="add"){
            iv_item_close.visibility = View.GONE
            iv_item_add.visibility = View.VISIBLE
            GlideUtils.setImageCenter(context,"",iv_item_img)
        }else{
            iv_item_close.visibility = View.VISIBLE
            iv_item_add.visibility = View.GONE
            GlideUtils.setImageCenter(context,item.path,iv_item_img)
        }
        // A type containing "video" shows the play icon. When type is null, the icon keeps the
        // state the recycled holder left it in.
        item.type?.let {
            if (it.contains("video")){
                holder.setGone(R.id.iv_item_play,false)
            }else{
                holder.setGone(R.id.iv_item_play,true)
            }
        }
        // Runs after the type check, so the add tile never shows the play icon.
        if (iv_item_add.visibility ==View.VISIBLE){
            iv_item_play.visibility = View.GONE
        }


    }
}
