package unnamed

import android.os.Build

/**
 * 現在のデバイスのSDK versionに関するutils
 */
public object SdkVersion {

    /**
     * NOUGAT(API 24, Android 7.0) 以降のOSで稼動しているかどうか
     */
    public fun isNougatOrLater(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
