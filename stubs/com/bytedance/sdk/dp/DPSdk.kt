// Stand-in for the drama SDK, which no registry serves. Its start succeeds when the settings file
// in the assets parses as JSON; its widgets are empty pages.
package com.bytedance.sdk.dp

import android.content.Context
import androidx.fragment.app.Fragment
import org.json.JSONObject

abstract class IDPPrivacyController {
    abstract fun isCanUseAndroidId(): Boolean
    abstract fun getAndroidId(): String
    abstract fun isCanUsePhoneState(): Boolean
    abstract fun getImei(): String
    abstract fun getImsi(): String
}

class DPSdkConfig {
    var initListener: (Boolean, String?) -> Unit = { _, _ -> }

    class Builder {
        private val config = DPSdkConfig()
        /**
         * privacyController, debug and needInitAppLog ignore their argument here, while the SDK's
         * own builder applies them to the config.
         */
        fun privacyController(controller: IDPPrivacyController) = this
        fun debug(debug: Boolean) = this
        fun needInitAppLog(need: Boolean) = this
        fun initListener(listener: (Boolean, String?) -> Unit) = apply { config.initListener = listener }
        fun build() = config
    }
}

object DPSdk {
    fun init(context: Context, settingsFile: String, config: DPSdkConfig) = try {
        JSONObject(context.assets.open(settingsFile).reader().use { it.readText() })
        config.initListener(true, null)
    } catch (e: Exception) {
        config.initListener(false, e.toString())
    }

    fun factory() = DPWidgetFactory
}

class DPWidget(val fragment: Fragment)

object DPWidgetFactory {
    fun createDramaHome(params: DPWidgetDramaHomeParams): DPWidget? = DPWidget(Fragment())

    fun createDraw(params: DPWidgetDrawParams): DPWidget? = DPWidget(Fragment())
}

class DPDramaDetailConfig {
    fun freeSet(count: Int) = this

    companion object {
        fun obtain(mode: String) = DPDramaDetailConfig()
    }
}

class DPWidgetDramaHomeParams {
    fun detailConfig(config: DPDramaDetailConfig) = this
    fun showBackBtn(show: Boolean) = this

    companion object {
        fun obtain() = DPWidgetDramaHomeParams()
    }
}

class DPWidgetDrawParams {
    /**
     * Ignores the type here; the SDK's own params filter the feed by it.
     */
    fun drawContentType(type: Int) = this

    companion object {
        const val DRAW_CONTENT_TYPE_ONLY_DRAMA = 1
        const val DRAW_CONTENT_TYPE_MIXED = 2
        fun obtain() = DPWidgetDrawParams()
    }
}
