/*
 * Robolectric tests that drive the launcher activity and its pages through the main looper. launch
 * builds the manifest's launcher activity, page picks a fragment from a freshly launched one, and
 * idle runs one second of posted work after each step that queues any. Native graphics mode lets
 * start render the window into a real bitmap.
 */
package com.android.white

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.choryan.quan.videowzproject.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every main-looper task due within the next second, covering the 500 ms prompt and
     * committed fragment transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Starts the manifest's launcher activity and runs past the 500 ms prompt. */
    private fun launch(): ActivityInterested {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup takes the activity through create, start, resume and visible; the cast throws if
        // the launcher is not ActivityInterested.
        return buildActivity(type, intent).setup().get().also { idle() } as ActivityInterested
    }

    /**
     * Each call launches a new activity; [0] throws when no fragment of type T is in its manager.
     */
    private inline fun <reified T : Fragment> page() = launch().supportFragmentManager.fragments.filterIsInstance<T>()[0]

    private fun <T : View> Fragment.find(id: Int) = requireView().requireViewById<T>(id)

    /**
     * (GONE, 1) means the widget fragment was added and the loading bar hidden; (VISIBLE, 0) means
     * still waiting.
     */
    private fun Fragment.state() = find<View>(R.id.pb_loading).visibility to childFragmentManager.fragments.size

    @Test
    fun start() {
        val activity = launch()
        val tabs = activity.requireViewById<TabLayout>(R.id.tab_layout)
        val pager = activity.requireViewById<ViewPager2>(R.id.view_pager)
        // The five custom tab texts are joined in order, so a renamed, missing or reordered tab
        // fails.
        assertEquals("短剧推荐视频剧照我的", (0..4).joinToString("") { (tabs.getTabAt(it)!!.customView as TextView).text })
        tabs.getTabAt(3)!!.select()
        idle()
        // Tab 3 must move the pager there while swiping stays disabled, with five fragments in the
        // activity's manager.
        assertEquals(listOf(false, 3, 5), listOf(pager.isUserInputEnabled, pager.currentItem, activity.supportFragmentManager.fragments.size))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the working directory; the stream throws if target does not exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun startFinishesACallingActivityWithoutTransition() {
        val caller = buildActivity(Activity::class.java).setup().get()
        ActivityInterested.start(caller)
        ActivityInterested.start(app)
        // An activity caller is finished with no enter animation (0); the application context must
        // also work as a caller.
        assertEquals(true to 0, caller.isFinishing to shadowOf(caller).pendingTransitionEnterAnimationResourceId)
        for (it in listOf(shadowOf(caller), shadowOf(app)))
            assertEquals(ActivityInterested::class.java.name, it.nextStartedActivity.component!!.className)
    }

    @Test
    fun permissionHintShowsOnceAndTheResultDismissesIt() {
        val activity = launch()
        val hint = shadowOf(app).latestPopupWindow
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals("设备权限使用说明：", hint.contentView.requireViewById<TextView>(android.R.id.text1).text)
        assertEquals(true to "android.permission.READ_PHONE_STATE", hint.isShowing to request.requestedPermissions[0])
        // -1 is PERMISSION_DENIED; even a denial must dismiss the hint.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertFalse(hint.isShowing)
        // A second launch must request nothing, so the hint shows only once.
        assertNull(shadowOf(launch()).lastRequestedPermission)
    }

    @Test
    fun backKeyNeverClosesTheMainScreen() {
        val activity = launch()
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP, a full back press.
        for (action in 0..1) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun fullScreenFragmentIsShownAndRemovedByItsClassName() {
        val activity = launch()
        val frag = Fragment()
        activity.showFullScreenFrag(frag)
        idle()
        // The fragment is tagged with its class name, which removeFullScreenFrag then looks up.
        assertEquals(R.id.fl_frag_container to Fragment::class.java.name, frag.id to frag.tag)
        activity.removeFullScreenFrag(frag.tag!!)
        idle()
        assertFalse(frag.isAdded)
    }

    @Test
    fun dramaTabStartsTheSdksAndShowsTheDramaHome() {
        assertEquals(View.GONE to 1, page<FragDrama>().state())
        assertEquals(true, AppBase.instance.dramaInitLiveData.value)
    }

    @Test
    fun feedTabsShowTheirLoadingBarUntilTheSdkIsReady() {
        val feeds = listOf(FragDramaOnlyDrama.newInstance(), FragDramaMixture.newInstance())
        val host = buildActivity(AppCompatActivity::class.java).setup().get()
        // A plain activity hosts both feeds, so the flag stays false until set below.
        for (it in feeds) host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        assertEquals(listOf(View.VISIBLE to 0, View.VISIBLE to 0), feeds.map { it.state() })
        AppBase.instance.dramaInitLiveData.value = true
        // Setting the value runs each feed's observer, whose fragment add is posted; idle commits
        // them.
        idle()
        assertEquals(listOf(View.GONE to 1, View.GONE to 1), feeds.map { it.state() })
    }

    @Test
    fun dialogueTabListsTheAssetEntriesInOrder() {
        val adapter = page<FragDialogue>().find<RecyclerView>(R.id.recycler_view).adapter as AdapterDialogue
        // The asset is read on an IO thread, so each of up to 100 tries sleeps 20 ms of real time,
        // then idles.
        repeat(100) { if (adapter.data.isEmpty()) Thread.sleep(20).also { idle() } }
        // Both sides pass through JSONArray, so spacing does not matter, but asset fields beyond
        // title and content fail.
        assertEquals(JSONArray(app.assets.open("data_dialogue.json").reader().readText()).toString(), JSONArray(Gson().toJson(adapter.data)).toString())
    }

    @Test
    fun mineTabOpensThePrivacyPolicyAndTermsInTheBrowser() {
        val mine = page<FragMine>().requireView() as ViewGroup
        for ((i, url) in listOf(ConstantUrl.URL_PRIVACY, ConstantUrl.URL_TERM_OF_USE).withIndex()) {
            assertEquals(listOf("隐私政策", "用户协议")[i], (mine.getChildAt(i) as TextView).text)
            mine.getChildAt(i).performClick()
            // nextStartedActivity pops the intent the click just started.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals("android.intent.action.VIEW" to url, intent.action to intent.dataString)
        }
    }

    @Test
    fun settingsReadTheirDefaultUntilWrittenThenPersistUnderTheirNames() {
        assertEquals(0L to false, CommonConfig.permissionHintTime to CommonConfig.agreeProtocol)
        CommonConfig.permissionHintTime = 42L
        CommonConfig.agreeProtocol = true
        // Keys are the property names; 0 is MODE_PRIVATE.
        assertEquals(mapOf("permissionHintTime" to 42L, "agreeProtocol" to true), app.getSharedPreferences("_protocol_config", 0).all)
    }

}
