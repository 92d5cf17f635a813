/*
 * Bolds the selected tab's text and unbolds the one left; each tab's custom view must be a
 * TextView, or the cast throws.
 */
package com.android.white

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class TabBoldListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) = (tab.customView as TextView).setTypeface(null, Typeface.BOLD)

    override fun onTabUnselected(tab: TabLayout.Tab) = (tab.customView as TextView).setTypeface(null, Typeface.NORMAL)

    override fun onTabReselected(tab: TabLayout.Tab) {}

}
