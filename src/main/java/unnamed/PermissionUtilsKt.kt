/*
 * Runtime permission helpers for activities: a check either shows a settings dialog, requests the
 * missing permissions, or runs the granted callback. processPermissionResult stores each denied
 * result in the "dontAskPermissions" shared preferences. Later checks compare that stored flag
 * with shouldShowRequestPermissionRationale to judge whether a permission is permanently denied,
 * so request results must pass through processPermissionResult for that judgement to work.
 */
@file:JvmName("PermissionUtilsKt")

package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.belroto.meb.view.dialog.showAlertDialog

/**
 * Permanent denial takes priority: if any permission is permanently denied, the dialog names only
 * the first one and nothing is requested. Otherwise only the permissions not yet granted are
 * requested. The callback runs only when all of them are granted, and an empty list runs it at
 * once.
 */
fun Activity.checkPermissionAndShowDialog(
        permissions: List<String>,
        requestCode: Int,
        permissionGrantedRunnable: () -> Unit
) {
    val mPermissionsPermanentlyDenied = mutableListOf<String>()
    val permissionsNotGranted = mutableListOf<String>()
    permissions.forEach {
        if (isPermanentlyDenied(this, it)) mPermissionsPermanentlyDenied.add(it)
        if (!isPermissionGranted(it)) permissionsNotGranted.add(it)
    }

    if (mPermissionsPermanentlyDenied.isNotEmpty()) {
        // Dialog with two buttons: one open Settings and another do nothing
        showPermissionDeniedDialog(mPermissionsPermanentlyDenied.first(), this)
    } else if (permissionsNotGranted.isNotEmpty()) {
        requestPermissions(
                permissionsNotGranted.toTypedArray(),
                requestCode
        )
    } else if (permissionsNotGranted.isEmpty()) {
        permissionGrantedRunnable()
    }
}

private fun Context.markDontAskAgain(permission: String) {
    getSharedPreferences("dontAskPermissions", Context.MODE_PRIVATE).edit {
        putBoolean(permission, true)
    }
}

private fun isDontAskAgain(context: Context, permission: String) = context.getSharedPreferences(
        "dontAskPermissions",
        Context.MODE_PRIVATE
).getBoolean(permission, false)

/**
 * True when the stored denial flag and the rationale flag differ. For example, a stored denial
 * (true) with rationale now false gives true, while a stored denial with rationale still true
 * gives false.
 */
private fun hasDenialChanged(activity: Activity, permission: String) =
        isDontAskAgain(
                activity,
                permission
        ) != activity.shouldShowRequestPermissionRationale(
                permission
        )

/**
 * Below API 23 this is always false; otherwise the permission must be ungranted and its denial
 * state must have changed.
 */
private fun isPermanentlyDenied(activity: Activity, permission: String): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        // For Android < Android M, self permissions are always granted.
        return false
    } else {
        // if first time request and denied, result = false && shouldShowRequestPermissionRationale = false
        // continuing time request and denied, result = false && shouldShowRequestPermissionRationale change!!
        // denied always, result = false && shouldShowRequestPermissionRationale = false
        // allow, result = true
        (ContextCompat.checkSelfPermission(
                activity,
                permission
        ) != PackageManager.PERMISSION_GRANTED && hasDenialChanged(
                activity,
                permission
        ))
    }
}

fun Activity.isPermissionGranted(
        permission: String
): Boolean {
    return ContextCompat.checkSelfPermission(
            this,
            permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun ActivityProvider.processPermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray
): SearchResultPairs {
    // A permission with no result at its index is dropped rather than causing an error.
    val permissionsWithState = permissions.mapIndexedNotNull { index, permission ->
        grantResults.getOrNull(index)?.let { Pair(permission, it == PackageManager.PERMISSION_GRANTED) }
    }

    permissionsWithState.forEach {
        // Marking each denied permission lets later checks detect permanent denial; nothing is
        // marked when getActivity() returns null.
        if (!it.second) getActivity()?.markDontAskAgain(it.first)
    }

    return SearchResultPairs(permissionsWithState)
}

fun Activity.goToPermissionSettingsPage() {
    // Targets this app's own details page in system settings, built from its package name.
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }
    startActivity(intent)
}

fun showPermissionDeniedDialog(permission: String, activity: Activity) {
    // Returns without showing a dialog when isValid is false.
    if (!activity.isValid) return

    // The two storage permissions share one message, the camera has its own, and any other
    // permission gets a general one.
    val message = when (permission) {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> "ไม่สามารถเข้าถึงแหล่งเก็บข้อมูลได้\nโปรด enable ค่าใน Permissions"
        Manifest.permission.CAMERA -> "ไม่สามารถเข้าถึงกล้องได้\nโปรด enable ค่าใน Permissions"
        else -> "ไม่สามารถใช้ฟีเจอร์นี้ได้\nโปรด enable ค่าใน Permissions"
    }

    activity.showAlertDialog(
            title = "เกิดข้อผิดพลาด",
            message = message,
            textLeftButton = "ยกเลิก",
            textRightButton = "ตั้งค่า",
            otherListener = { activity.goToPermissionSettingsPage() }
    )
}
