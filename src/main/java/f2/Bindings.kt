/*
 * Each binding class looks up its views by id in a given root, and its companion, a
 * BindingInflater, inflates the matching layout and passes the root to the constructor, so
 * FragDramaBinding.inflate(inflater, container, false) yields a ready binding.
 */
package f2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.choryan.quan.videowzproject.R
import com.google.android.material.tabs.TabLayout

open class BindingInflater<T>(private val layout: Int, private val bind: (View) -> T) {
    /**
     * Inflates without attaching, then adds the view to parent only when attachToParent is true;
     * that needs a non-null parent, or the !! throws.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
        bind(inflater.inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) })
}

/**
 * A missing id throws NullPointerException when the binding is built.
 */
private fun <T : View> View.find(id: Int) = findViewById<T>(id)!!

class ActivityInterestedBinding(val root: View) {
    val viewPager: ViewPager2 = root.find(R.id.view_pager)
    val tabLayout: TabLayout = root.find(R.id.tab_layout)

    companion object : BindingInflater<ActivityInterestedBinding>(R.layout.activity_interested, ::ActivityInterestedBinding)
}

class TabItemBinding(val root: View) {
    /**
     * The tab layout's root must itself be a TextView, or the cast throws.
     */
    val tvTab = root as TextView

    companion object : BindingInflater<TabItemBinding>(R.layout.tab_item, ::TabItemBinding)
}

class FragDramaBinding(val root: View) {
    val pbLoading: ProgressBar = root.find(R.id.pb_loading)

    companion object : BindingInflater<FragDramaBinding>(R.layout.frag_drama, ::FragDramaBinding)
}

class FragmentDialogueBinding(val root: View) {
    val vStatusHolder: View = root.find(R.id.v_status_holder)
    val recyclerView: RecyclerView = root.find(R.id.recycler_view)

    companion object : BindingInflater<FragmentDialogueBinding>(R.layout.fragment_dialogue, ::FragmentDialogueBinding)
}
