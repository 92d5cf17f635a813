/*
 * Builds its view in code: a vertical list of two labels, each opening its URL constant through a
 * VIEW intent when tapped.
 */
package com.android.white

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class FragMine : Fragment() {

    companion object {
        fun newInstance() = FragMine().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            for ((title, url) in listOf("隐私政策" to ConstantUrl.URL_PRIVACY, "用户协议" to ConstantUrl.URL_TERM_OF_USE)) {
                addView(TextView(context).apply {
                    text = title
                    // Padding is 48 raw pixels on each side, not dp.
                    setPadding(48, 48, 48, 48)
                    // startActivity throws ActivityNotFoundException if no app handles the URL.
                    setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                })
            }
        }

}
