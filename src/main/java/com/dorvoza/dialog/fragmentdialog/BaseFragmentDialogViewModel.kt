/*
 * Abstract Parcelable base for fragment dialog view models, adding no members.
 */
package com.dorvoza.dialog.fragmentdialog

import android.os.Parcelable

abstract class BaseFragmentDialogViewModel : Parcelable
