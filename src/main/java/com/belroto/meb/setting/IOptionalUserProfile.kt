package com.belroto.meb.setting

import unnamed.Gender

/**
 * Callbacks for the optional profile fields.
 */
interface IOptionalUserProfile {
    fun onClickCheckBoxGender(gender: Gender)
    fun onClickSetBirthday()
}
