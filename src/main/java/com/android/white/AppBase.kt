/*
 * Sets instance at onCreate, so reading it earlier throws, and holds a LiveData flag starting
 * false.
 */
package com.android.white

import android.app.Application
import androidx.lifecycle.MutableLiveData

class AppBase : Application() {

    companion object {
        lateinit var instance: AppBase
    }

    val dramaInitLiveData = MutableLiveData(false)

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

}
