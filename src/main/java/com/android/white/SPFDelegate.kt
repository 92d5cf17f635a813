/*
 * Property delegates backed by a named SharedPreferences file: each property reads and writes
 * under its own name, falling back to its default while unset.
 */
package com.android.white

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class SPFDelegate {

    abstract fun getSharedPreferencesName(): String

    private fun <T> value(default: T) = object : ReadWriteProperty<Any, T> {
        fun prefs() = AppBase.instance.getSharedPreferences(getSharedPreferencesName(), Context.MODE_PRIVATE)

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs().all[property.name] as T? ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = prefs().edit().run {
            // Any value that is not a Long is stored as a Boolean, so another type throws
            // ClassCastException here.
            if (value is Long) putLong(property.name, value) else putBoolean(property.name, value as Boolean)
        }.apply()
    }

    fun long(default: Long) = value(default)

    fun boolean(default: Boolean) = value(default)

}
