/*
 * Sealed base for a user's answer in a confirmation dialog, matched with an exhaustive `when`.
 */
package com.belroto.meb.view.dialog.model

sealed class UserConfirmation
