/*
 * Shows a loading bar until the app's shared init flag turns true, then hides it and adds the
 * SDK's draw widget into fl_drama_container; the subclasses only pick the content type.
 */
package com.android.white

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.choryan.quan.videowzproject.R
import f2.FragDramaBinding

/** The drama SDK's vertical feed, once dramaInitLiveData is true. */
abstract class FragDramaFeed(private val drawContentType: Int) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vb = FragDramaBinding.inflate(layoutInflater, container, false)
        // Observed with the view lifecycle; each true delivered, a repeated one included, adds one
        // more widget fragment, and a value already true arrives as soon as the view starts.
        AppBase.instance.dramaInitLiveData.observe(viewLifecycleOwner) {
            if (it) {
                ExtensionView.hide(vb.pbLoading)
                val params = DPWidgetDrawParams.obtain().drawContentType(drawContentType)
                // The !! throws if createDraw returns null; commitAllowingStateLoss allows the add
                // even after state is saved.
                childFragmentManager.beginTransaction()
                    .add(R.id.fl_drama_container, DPSdk.factory().createDraw(params)!!.fragment)
                    .commitAllowingStateLoss()
            }
        }
        return vb.root
    }

}

class FragDramaOnlyDrama : FragDramaFeed(DPWidgetDrawParams.DRAW_CONTENT_TYPE_ONLY_DRAMA) {
    companion object {
        fun newInstance() = FragDramaOnlyDrama().apply { arguments = Bundle() }
    }
}

class FragDramaMixture : FragDramaFeed(DPWidgetDrawParams.DRAW_CONTENT_TYPE_MIXED) {
    companion object {
        fun newInstance() = FragDramaMixture().apply { arguments = Bundle() }
    }
}
