/*
 * Hosts a five-page tab shell: a ViewPager2 with swiping turned off is bound to a TabLayout, and
 * each tab gets a custom view whose label is picked from a fixed list by page position. Half a
 * second after creation it may show a hint popup and request the phone-state permission. The popup
 * is closed when the permission result comes back. Other code can lay full-screen fragments over
 * the pager in a container and later remove them by tag, where the tag is the fragment's class
 * name.
 */
package com.android.white

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.android.white.pop.PopPermissionHint
import com.choryan.quan.videowzproject.R
import com.google.android.material.tabs.TabLayoutMediator
import f2.ActivityInterestedBinding
import f2.TabItemBinding

class ActivityInterested : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ActivityInterested::class.java)
            // Starting from a non-Activity context needs a new task flag; when started from an
            // Activity, the caller is finished with no transition animation, so this screen takes
            // its place.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if (context is Activity) {
                context.finish()
                context.overridePendingTransition(0, 0)
            }
        }
    }

    private lateinit var vb: ActivityInterestedBinding

    private val popPermissionHint: PopPermissionHint by lazy { PopPermissionHint(this) }

    /**
     * This is registered as a field initializer so it exists before the activity starts, as the
     * result API requires; the callback ignores grant or denial and only hides the hint.
     */
    private val launcher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        popPermissionHint.dismiss()
    }

    private fun initPagers() = vb.run {
        val tabContent = arrayListOf("短剧","推荐","视频","剧照","我的")
        viewPager.isUserInputEnabled = false
        viewPager.adapter = AdapterPager(supportFragmentManager, lifecycle)
        // This keeps all four off-screen pages alive, so each of the five fragments is built once
        // and not rebuilt when tabs change.
        viewPager.offscreenPageLimit = 4
        tabLayout.addOnTabSelectedListener(TabBoldListener())
        // The two flags are autoRefresh and smoothScroll: tabs follow adapter changes, and tapping
        // a tab jumps to its page without animated scrolling.
        TabLayoutMediator(tabLayout, viewPager,
            true,
            false,
            { tab, position ->
                val tabBinding = TabItemBinding.inflate(layoutInflater)
                tab.customView = tabBinding.root
                tabBinding.tvTab.text = tabContent[position]
            }).attach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ActivityInterestedBinding.inflate(layoutInflater)
        setContentView(vb.root)
        initPagers()
        vb.root.postDelayed({
            // Ask for the phone-state permission only once
            if (!CommonConfig.requestIMEIPermission) {
                // The flag is saved before the request launches, so the popup and request never
                // repeat, whatever the outcome.
                CommonConfig.requestIMEIPermission = true
                popPermissionHint.show("设备权限使用说明：", "用于识别设备，进行信息推送和安全保障等功能使用", vb.root)
                launcher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }, 500L)

    }

    /**
     * Back is consumed, so this activity never closes from the back key; every other key goes to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            true
        }
        else -> {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * This matches the tag that showFullScreenFrag assigns, the fragment's class name, and does
     * nothing when no such fragment is attached.
     */
    fun removeFullScreenFrag(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    fun showFullScreenFrag(frag: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.fl_frag_container, frag, frag::class.java.name).commitAllowingStateLoss()
    }

    class AdapterPager(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * This must match the five labels in tabContent and the five branches of createFragment.
         */
        override fun getItemCount() = 5

        override fun createFragment(position: Int): Fragment {

            return when (position) {
                0 -> FragDrama.newInstance()
                1 -> FragDramaOnlyDrama.newInstance()
                2 -> FragDramaMixture.newInstance()
                3 -> FragDialogue.newInstance()
                4 -> FragMine.newInstance()
                else -> throw RuntimeException("invalid position")
            }
        }

    }


}
