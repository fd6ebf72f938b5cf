/*
 * Holds sign-up data read from an Intent's string extras in two independent groups: personal
 * details, and a line user id with a display name. Each load method sets its loaded flag and then
 * copies its extras, so a missing extra leaves that field null while the flag still reads true.
 * Setters are private, so only the load methods change the fields. isReady is a separate flag that
 * starts false and is set only by markReady; neither load call sets it.
 */
package unnamed

import android.content.Intent

data class CreateUserInitialData(var intent: Intent) {
    /**
     * T1c
     */
    var customerMobileId: String? = null
        private set
    var t1cEmail: String? = null
        private set
    var firstNameEn: String? = null
        private set
    var lastNameEn: String? = null
        private set
    var firstNameTh: String? = null
        private set
    var lastNameTh: String? = null
        private set
    var theOnePassword: String? = null
        private set
    var personalInfoLoaded = false
        private set

    /**
     * Line Info
     */
    var lineUserId: String? = null
        private set
    var displayName: String? = null
        private set
    var lineInfoLoaded = false
        private set

    private var ready = false

    val isReady: Boolean
        get() = ready

    fun markReady() {
        this.ready = true
    }

    fun loadPersonalInfo() {
        personalInfoLoaded = true
        customerMobileId = intent.getStringExtra("customer_mobile_id")
        t1cEmail = intent.getStringExtra("t1c_email")
        firstNameEn = intent.getStringExtra("firstname_en")
        lastNameEn = intent.getStringExtra("lastname_en")
        firstNameTh = intent.getStringExtra("firstname_th")
        lastNameTh = intent.getStringExtra("lastname_th")
        theOnePassword = intent.getStringExtra("the_one_password")
    }

    fun loadLineInfo() {
        lineInfoLoaded = true
        lineUserId = intent.getStringExtra("line_user_id")
        displayName = intent.getStringExtra("display_name")
    }
}
