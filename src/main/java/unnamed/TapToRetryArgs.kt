/*
 * Wraps an error message in an observable field, using the localized tap-to-retry string when the
 * message is blank.
 */
package unnamed

import androidx.databinding.ObservableField

import com.belroto.meb.R

/**
 * Arguments model to display TapRetry layout
 */
class TapToRetryArgs(errorMessage: String) {
    val message = ObservableField<String>(if(errorMessage.isBlank()) StringUtils.getLocalizedString(R.string.tap_to_retry) else
        errorMessage)
}
