package unnamed

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.setEnableThemeFilter
import java.util.Calendar
import java.util.Date

/**
 * Profile form state: field values, their error texts, the birthday,
 * the selected gender with its title and the gender option icons.
 */
class ProfileViewModel(
    selected: Boolean = false,
) {

    var name: String? = null
    var phone: String? = null
    var age: Int? = null
    val email = ObservableField<String>()
    var termsAccepted = false

    var selected_ = false

    var note: String? = null

    var address: String? = null

    val nameError = ObservableField("")
    val emailError = ObservableField("")
    val phoneError = ObservableField("")
    val addressError = ObservableField("")
    val noteError = ObservableField("")
    val birthdayError = ObservableField("")
    val ageError = ObservableField("")
    val passwordError = ObservableField("")

    /**
     * Defaults to the current date and time at construction, not to an empty value.
     */
    var birthday: Date = Calendar.getInstance().time
    val hint = ObservableField("")

    /**
     * The setter only refreshes genderTitle. The icons keep their old state until
     * updateGenderIcons is called, so call it after changing gender.
     */
    var gender: Gender = Gender.UNDEFINE
        set(value) {
            // Set the field value
            field = value
            // Update the gender title
            genderTitle.set(value.genderTitleId.getLocalizedString())
        }

    // Gender title, initially the one of the UNDEFINE gender
    val genderTitle: ObservableField<String?> =
        ObservableField(Gender.UNDEFINE.genderTitleId.getLocalizedString())

    /**
     * Male starts enabled and female disabled. These flags are independent of gender and are not
     * touched by the gender setter or updateGenderIcons.
     */
    val maleEnabled = ObservableBoolean(true)
    val femaleEnabled = ObservableBoolean(false)

    // Icons for the male and female options
    val maleIcon = ObservableField<Drawable>(R.mipmap.ic_checkbox_uncheck.getDrawable())
    val femaleIcon = ObservableField<Drawable>(R.mipmap.ic_checkbox_uncheck.getDrawable())

    /**
     * Updates the male and female icons to match the current gender.
     */
    fun updateGenderIcons() {
        // MALE and FEMALE each show one themed checked icon and one unchecked icon. Every other
        // gender, including UNDEFINE, leaves both unchecked.
        when (gender) {
            Gender.MALE -> {
                // Male selected: enable male icon, disable female icon
                maleIcon.set(R.mipmap.icon_enable.getDrawable().apply {
                    // The theme filter goes only on the checked icon. The unchecked icon is shown
                    // as loaded.
                    setEnableThemeFilter(true) // Apply theme to male icon
                })
                femaleIcon.set(R.mipmap.ic_checkbox_uncheck.getDrawable()) // Set female icon to unchecked
            }
            Gender.FEMALE -> {
                // Female selected: enable female icon, disable male icon
                maleIcon.set(R.mipmap.ic_checkbox_uncheck.getDrawable()) // Set male icon to unchecked
                femaleIcon.set(R.mipmap.icon_enable.getDrawable().apply {
                    setEnableThemeFilter(true) // Apply theme to female icon
                }) // Enable female icon
            }
            else -> {
                // Default case: disable both icons
                maleIcon.set(R.mipmap.ic_checkbox_uncheck.getDrawable())
                femaleIcon.set(R.mipmap.ic_checkbox_uncheck.getDrawable())
            }
        }
    }

    // Does nothing
    fun setSelected(selected: Boolean) {}

    val loading = ObservableBoolean(false)
    val userName = ObservableField<String>()
    val password = ObservableField<String>()
    val displayName = ObservableField<String>()
    val firstName = ObservableField<String>()
    val lastName = ObservableField<String>()
    val category = ObservableField<String>()
    val isSubscribed = ObservableBoolean(false)
    var isPremium = false
    var isLocked = false
    var facebookToken: String? = null
    var lineToken: String? = null

    /**
     * The birthday under the names the edit-profile page and the date picker use.
     */
    var birthDate: Date
        get() = birthday
        set(value) { birthday = value }
    var selectedDate: Date
        get() = birthday
        set(value) { birthday = value }
    val dateOfBirth = ObservableField<String>()
    val dateText: ObservableField<String> get() = dateOfBirth

    /**
     * The registration form under the names the create-user presenter uses: the confirmed
     * password, the agreement box, and how the account is made (see LoginParams).
     */
    val username: ObservableField<String> get() = userName
    val confirmPassword = ObservableField<String>()
    val accessToken = ObservableField<String>()
    val birthdayText: ObservableField<String> get() = dateOfBirth
    val agreeToTerms = ObservableBoolean(false)
    var languageId: Int = StringResources.getLanguage()
    var appVersion: String = AppVersion.version
    var loginType = LoginParams.TYPE_MEB
    var facebookId: String? = null
    var loginKey: String? = null

    fun isFacebookLogin(): Boolean = loginType == LoginParams.TYPE_FACEBOOK

    /**
     * An account made for a sign-in from another service (LINE, The One Card), whose password
     * comes from that service's key.
     */
    fun isMebLogin(): Boolean = loginType == LoginParams.TYPE_LINE || loginType == LoginParams.TYPE_THE_ONE

    fun notifyGenderChanged() = updateGenderIcons()
}
