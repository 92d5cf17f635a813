/*
 * Binds each dialogue entry's title and content to text1 and text2 of the platform two-line list
 * item, one row per entry.
 */
package com.android.white

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

data class ModelDialogue(val title: String, val content: String)

class AdapterDialogue : BaseQuickAdapter<ModelDialogue, BaseViewHolder>(android.R.layout.simple_list_item_2) {

    override fun convert(holder: BaseViewHolder, item: ModelDialogue) {
        holder.setText(android.R.id.text1, item.title).setText(android.R.id.text2, item.content)
    }

}
