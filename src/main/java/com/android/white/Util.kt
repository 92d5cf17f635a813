/*
 * View helpers and a suspending asset reader.
 */
package com.android.white

import android.content.Context
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Util {

    fun assignViewStatusBarHeight(view: View) {
        val res = view.resources
        // Reads the platform's status_bar_height dimension by name; the view must already have
        // layoutParams.
        view.layoutParams.height = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
    }

    /**
     * Reads the whole asset as text on the IO dispatcher; a missing file throws to the caller.
     */
    suspend fun readContentFromAsset(context: Context, fileName: String) = withContext(Dispatchers.IO) {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    }

}

object ExtensionView {

    fun hide(view: View) {
        view.visibility = View.GONE
    }

}
