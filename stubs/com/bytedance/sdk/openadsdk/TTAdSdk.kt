// Stand-in for the ad SDK, which no registry serves: it shows no ads and always starts.
package com.bytedance.sdk.openadsdk

import android.content.Context

class TTAdConfig {
    class Builder {
        fun appId(id: String) = this
        fun useTextureView(use: Boolean) = this
        fun appName(name: String) = this
        fun titleBarTheme(theme: Int) = this
        fun allowShowNotify(allow: Boolean) = this
        fun debug(debug: Boolean) = this
        fun directDownloadNetworkType(vararg types: Int) = this
        fun supportMultiProcess(support: Boolean) = this
        fun build() = TTAdConfig()
    }
}

object TTAdSdk {
    interface InitCallback {
        fun success()
        fun fail(code: Int, message: String?)
    }

    /**
     * Always calls success, ignoring the config; the SDK's own init can call fail.
     */
    fun init(context: Context, config: TTAdConfig, callback: InitCallback) = callback.success()
}
