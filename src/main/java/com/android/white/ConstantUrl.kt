/*
 * Holds the privacy-policy and terms-of-use page addresses as constants.
 */
package com.android.white

object ConstantUrl {

    const val URL_PRIVACY = "http://files.example/zxdj/privacy.html"
    const val URL_TERM_OF_USE = "http://files.example/zxdj/usr_terms.html"

}
