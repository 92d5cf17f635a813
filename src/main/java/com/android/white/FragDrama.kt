/*
 * Embeds a short-drama home feed inside this tab through a chain of SDK callbacks. onViewCreated
 * calls initDramaSDK. The ad SDK's success callback builds the drama SDK config with the inner
 * privacy controller and starts that SDK. The drama SDK's init listener then either flags
 * readiness on a LiveData held by AppBase.instance and calls initWidget, or passes its message
 * into the same fail handler the ad SDK uses. Both the success and failure paths hide the loading
 * bar.
 */
package com.android.white

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetDramaHomeParams
import com.bytedance.sdk.dp.IDPPrivacyController
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.choryan.quan.videowzproject.R
import f2.FragDramaBinding

class FragDrama : Fragment() {

    companion object {
        fun newInstance(): FragDrama {
            val args = Bundle()
            val fragment = FragDrama()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var vb: FragDramaBinding

    /**
     * The order is fixed: the drama SDK starts only after the ad SDK succeeds, and the widget only
     * after the drama SDK succeeds. On failure the loading bar hides and a message shows.
     */
    private fun initDramaSDK(context: Context) {
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(getString(R.string.app_name))
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build(),
            object : TTAdSdk.InitCallback {
                override fun success() {
                    val config = DPSdkConfig.Builder()
                        .privacyController(PC())
                        .debug(false) //保证和Toutiao.init中的值相同
                        .needInitAppLog(true) //开启后，自动初始化applog，debug和channel需填写 保证和Toutiao.init中的值相同
                        .initListener { isSuccess, msg ->
                            if (isSuccess) {
                                // The assignment uses value rather than postValue, so it must
                                // happen on the main thread; observers of this shared flag learn
                                // that the drama SDK is ready.
                                AppBase.instance.dramaInitLiveData.value = true
                                initWidget()
                            } else fail(-1, msg)
                        }.build()
                    // The second argument names the settings asset file the drama SDK reads; the
                    // config passed with it carries the privacy controller and the init listener.
                    DPSdk.init(context, "SDK_Setting_5399615.json", config)
                }

                override fun fail(code: Int, message: String?) {
                    // This handler is also reached from the drama SDK listener with code -1; the
                    // code is not shown to the user, only the message.
                    ExtensionView.hide(vb.pbLoading)
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
        )
    }

    private fun initWidget() {
        ExtensionView.hide(vb.pbLoading)
        // The largest Int value is passed as the free-episode setting of the detail config.
        val config = DPDramaDetailConfig.obtain("common").freeSet(Int.MAX_VALUE)
        val params = DPWidgetDramaHomeParams.obtain()
            .detailConfig(config)
            .showBackBtn(false)

        // The !! throws if the factory returns null. The home fragment goes into
        // childFragmentManager, so it lives and dies with this fragment. commitAllowingStateLoss
        // lets the add go through even when the callback arrives after state is saved.
        DPSdk.factory().createDramaHome(params)!!.fragment.let {
            childFragmentManager.beginTransaction().add(R.id.fl_drama_container, it)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = FragDramaBinding.inflate(layoutInflater, container, false)
        return vb.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view repeats the whole init chain; it
        // is skipped while the fragment has no context.
        context?.let { initDramaSDK(it) }

    }

    /**
     * Every answer is false or an empty string, so the drama SDK gets no Android ID, IMEI or IMSI
     * from this controller.
     */
    inner class PC : IDPPrivacyController() {
        override fun isCanUseAndroidId(): Boolean {
            return false
        }

        override fun getAndroidId(): String {
            return ""
        }

        override fun isCanUsePhoneState(): Boolean {
            return false
        }

        override fun getImei(): String {
            return ""
        }

        override fun getImsi(): String {
            return ""
        }


    }


}
