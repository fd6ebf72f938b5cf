package com.belroto.meb.setting

import unnamed.Gender

/**
 * Callbacks for the optional profile fields; a null gender is passed through as is, so
 * implementations must accept it.
 */
interface IOptionalUserProfile {
    fun onClickCheckBoxGender(gender: Gender?)
    fun onClickSetBirthday()
}
