/*
 * Keeps app-wide flags in a named preferences file, through delegates with defaults.
 */
package com.android.white

object CommonConfig : SPFDelegate() {

    override fun getSharedPreferencesName() = "_protocol_config"

    var permissionHintTime by long(0L)
    var agreeProtocol by boolean(false)
    var requestIMEIPermission by boolean(false)

}
