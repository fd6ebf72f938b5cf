/*
 * Holds the settings for opening one web page (URL, title, POST body, tokens and flags) as a
 * Parcelable value passed between Android components. At construction, `resolvedUrl` is built from
 * `originalUrl`, and the user's token is appended when `requireToken` is set. The Parcel
 * constructor reads the fields back in the exact order `writeToParcel` writes them. Because
 * `resolvedUrl` is not written to the parcel, it is rebuilt, and the token fetched again, whenever
 * an instance is unparceled. The companion factories fill in only a subset of the fields and leave
 * the rest at their defaults.
 */
package com.belroto.meb.webview.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import unnamed.ManagerRegistry

data class WebViewPageInitialData(
    val originalUrl: String? = null,
    val pageTitle: String? = null,
    val postData: String? = null,
    val paysbuyURL: String? = null,
    val meb_coin_book_id: String? = null,
    val adjustInitialScaling: Boolean = false,
    val facebook_token: String? = null,
    val line_token: String? = null,
    val openInternal: Boolean = true,
    val requireToken: Boolean = false,
    val clearCache: Boolean = false,
    val bundleId: Int = -1
) : Parcelable {

    // The original url, with the user's token appended as a query parameter when required
    val resolvedUrl: String = originalUrl.orEmpty().let { url ->
        if (requireToken) {
            Uri.parse(url).run {
                "$url${if (queryParameterNames.isEmpty()) "?" else "&"}token=${ManagerRegistry.userManager.getToken()}"
            }
        } else {
            // Without a token requirement the URL passes through unchanged, except that a null
            // `originalUrl` becomes an empty string.
            url
        }
    }

    /** The fields under the names the legacy web view screen reads. */
    val url: String? get() = originalUrl
    val paysbuyUrl: String? get() = paysbuyURL
    val mebCoinBookId: String? get() = meb_coin_book_id
    val facebookToken: String? get() = facebook_token
    val lineToken: String? get() = line_token
    fun isTokenRequired(): Boolean = requireToken
    fun isInAppWebView(): Boolean = openInternal

    /**
     * The reads must stay in the same order and use the same types as `writeToParcel`; inserting
     * or reordering one field on only one side shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readInt()
    )

    /**
     * Booleans are written as ints, 1 for true and 0 for false, which the Parcel constructor turns
     * back with `== 1`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalUrl)
        parcel.writeString(pageTitle)
        parcel.writeString(postData)
        parcel.writeString(paysbuyURL)
        parcel.writeString(meb_coin_book_id)
        parcel.writeInt(if (adjustInitialScaling) 1 else 0)
        parcel.writeString(facebook_token)
        parcel.writeString(line_token)
        parcel.writeInt(if (openInternal) 1 else 0)
        parcel.writeInt(if (requireToken) 1 else 0)
        parcel.writeInt(if (clearCache) 1 else 0)
        parcel.writeInt(bundleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        fun createWithPageTitleAndPostData(
            url: String,
            clearCache: Boolean = false,
            requireToken: Boolean = false,
            postData: String? = null,
            pageTitle: String? = null
        ): WebViewPageInitialData {
            return WebViewPageInitialData(
                originalUrl = url,
                postData = postData,
                pageTitle = pageTitle,
                requireToken = requireToken,
                clearCache = clearCache
            )
        }

        fun createWithPageTitle(url: String, clearCache: Boolean = false, requireToken: Boolean = false, pageTitle: String): WebViewPageInitialData {
            return WebViewPageInitialData(
                originalUrl = url,
                pageTitle = pageTitle,
                requireToken = requireToken,
                clearCache = clearCache
            )
        }

        @JvmOverloads
        fun createWithPostDataAndPageTitle(url: String, postData: String, pageTitle: String? = null, clearCache: Boolean = false, requireToken: Boolean = false): WebViewPageInitialData {
            return WebViewPageInitialData(
                originalUrl = url,
                postData = postData,
                pageTitle = pageTitle,
                requireToken = requireToken,
                clearCache = clearCache
            )
        }

        /**
         * Forwards with no title, no cache clearing and no token.
         */
        fun create(url: String, postData: String): WebViewPageInitialData =
            createWithPostDataAndPageTitle(url, postData)

        @JvmField
        val CREATOR = object : Parcelable.Creator<WebViewPageInitialData> {
            override fun createFromParcel(parcel: Parcel): WebViewPageInitialData = WebViewPageInitialData(parcel)

            override fun newArray(size: Int): Array<WebViewPageInitialData?> = arrayOfNulls(size)
        }
    }
}
