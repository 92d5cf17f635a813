/*
 * A full-width popup built from the two-line list item; show fills its title and text lines and
 * pins it to the top of the anchor's window.
 */
package com.android.white.pop

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView

class PopPermissionHint(activity: Activity) :
    PopupWindow(activity.layoutInflater.inflate(android.R.layout.simple_list_item_2, null), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) {

    fun show(title: String, text: String, anchorView: View) {
        contentView.findViewById<TextView>(android.R.id.text1)!!.text = title
        contentView.findViewById<TextView>(android.R.id.text2)!!.text = text
        showAtLocation(anchorView, Gravity.TOP, 0, 0)
    }

}
