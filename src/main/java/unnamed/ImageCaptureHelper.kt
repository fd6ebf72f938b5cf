/*
 * Starts image picking from the gallery or camera, and the UCrop cropping step, for a Fragment,
 * with results coming back through startActivityForResult request codes. Gallery and camera
 * launches first go through checkPermissionAndShowDialog, and only its callback starts the picker.
 * Camera capture writes to a temp file in the public DCIM/Camera folder, exposed through a
 * FileProvider, and records the output URI in currentPhotoUri so the caller can read it when
 * CAMERA_REQUEST_CODE returns. The crop entry points form a chain of overloads, each filling in
 * one default before startCropWithOptions builds the request. buildDataUri turns a picked file
 * into a base64 data URI string.
 */
package unnamed

import android.Manifest
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.belroto.meb.R
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

val GALLERY_REQUEST_CODE = 109
val CAMERA_REQUEST_CODE = 110
/**
 * Holds the URI of the last camera output, and only this file can set it. createImageFile stores a
 * file: URI, which openCameraWithUri then replaces with the URI actually handed to the camera.
 */
var currentPhotoUri: Uri? = null
    private set

fun openGallery(fragment: Fragment) {
    openGalleryWithCode(fragment, GALLERY_REQUEST_CODE)
}

fun openGalleryWithCode(fragment: Fragment, requestCode: Int) {
    // Permission request code 101 is fixed here; use openGalleryWithPermission to pass a different
    // one.
    openGalleryWithPermission(fragment, requestCode, 101)
}

fun openGalleryWithPermission(fragment: Fragment, requestCode: Int, permissionRequestCode: Int) {
    // Returns silently when the fragment has no activity, so no permission check runs and nothing
    // is launched.
    val activity = fragment.activity ?: return
    activity.checkPermissionAndShowDialog(
        listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
        permissionRequestCode
    ) {
        val photoPickerIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        fragment.startActivityForResult(photoPickerIntent, requestCode)
    }
}

fun openCamera(fragment: Fragment) {
    openCameraWithUri(fragment, null)
}

fun openCameraWithUri(fragment: Fragment, uri: Uri?) {
    var photoURI = uri
    val activity = fragment.activity ?: return
    activity.checkPermissionAndShowDialog(
        listOf(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ),
        103
    ) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            getCameraImageFile()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        // Continue only if the File was successfully created
        if (photoURI == null) {
            // A caller-supplied uri is used as is; only when none was given is a content URI built
            // from a new temp file, with the authority set to the package name plus .provider,
            // which must match the FileProvider the app declares.
            try {
                photoURI = FileProvider.getUriForFile(
                    activity,
                    GlobalVariables.getGlobalContext().packageName + ".provider",
                    getCameraImageFile()
                )
            } catch (ex: IOException) {
                ex.printStackTrace()
                // Leaves the permission callback without starting the camera when the output file
                // cannot be created.
                return@checkPermissionAndShowDialog
            }
        }

        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        // On API 21 and below, EXTRA_OUTPUT alone does not grant the camera app access to the URI,
        // so the URI is also put in ClipData with read and write grant flags.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            takePictureIntent.clipData =
                ClipData.newRawUri("", photoURI)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        currentPhotoUri = photoURI
        // The camera starts only when some activity can handle the capture intent; otherwise
        // nothing is launched, though currentPhotoUri has already been updated.
        if (takePictureIntent.resolveActivity(fragment.activity!!.packageManager) != null) {
            fragment.startActivityForResult(
                takePictureIntent, CAMERA_REQUEST_CODE
            )
        }
    }
}

@Throws(IOException::class)
private fun createImageFile(): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    // The final name is JPEG_, a yyyyMMdd_HHmmss stamp, an underscore, a random part added by
    // createTempFile, and .jpg, so two calls in the same second still get distinct files.
    val imageFileName = "JPEG_" + timeStamp + "_"
    val storageDir = File(
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ), "Camera"
    )
    // The DCIM/Camera directory is not created here; createTempFile throws IOException when it
    // cannot make the file, and @Throws passes that on to callers.
    val image = File.createTempFile(
        imageFileName, /* prefix */
        ".jpg",         /* suffix */
        storageDir      /* directory */
    )
    currentPhotoUri = Uri.parse("file:" + image.absolutePath)
    return image
}

fun getCameraImageFile(): File {
    return createImageFile()
}


fun cropImage(fragment: Fragment, data: Intent?, addPhotoUri: Uri?) {
    // Crops at a 1:1 aspect ratio through the overload chain, with UCrop.REQUEST_CROP as the
    // result code.
    startCropWithCode(fragment, data, addPhotoUri, UCrop.REQUEST_CROP)
}

fun startCropWithCode(fragment: Fragment, data: Intent?, currentUri: Uri?, code: Int) {
    startCropWithName(fragment, data, currentUri, null, code)
}

fun startCropWithName(
    fragment: Fragment, data: Intent?, currentUri: Uri?, fileName: String?, code: Int
) {
    startCropWithRatio(fragment, data, currentUri, fileName, code, 1, 1)
}

fun startCropWithRatio(
    fragment: Fragment, data: Intent?, currentUri: Uri?, fileName: String?, code: Int,
    ratioX: Int?, ratioY: Int?
) {
    // Keeps the crop frame fixed to the given ratio; a null for either ratio skips
    // withAspectRatio.
    startCropWithOptions(fragment, data, currentUri, fileName, code, ratioX, ratioY, false)
}

fun startCropWithOptions(
    fragment: Fragment,
    data: Intent?,
    currentUri: Uri?,
    fileName: String?,
    code: Int,
    ratioX: Int?,
    ratioY: Int?,
    aspectRatioFree: Boolean
) {
    var currentUri = currentUri
    fragment.activity?.let { activity ->

        if (data?.data != null) {
            // A URI in the result intent, such as the one a gallery pick returns, takes priority
            // over currentUri.
            currentUri = data.data
        }

        // With neither a result URI nor currentUri, the function returns without starting a crop.
        if (currentUri != null) {
            // Output goes to a tmp folder under the app's internal files directory, which is
            // created on first use.
            val crmdlBasePath = File(activity.filesDir.toString() + File.separator + "tmp")
            if (!crmdlBasePath.exists()) {
                crmdlBasePath.mkdirs()
            }

            val basePathSet = crmdlBasePath.path

            // A null or empty fileName falls back to the current time in milliseconds; a given
            // name such as avatar yields avatar.png.
            val cropImageFile = if (fileName != null && fileName.isNotEmpty()) {
                File(basePathSet, "$fileName.png")
            } else {
                File(basePathSet, System.currentTimeMillis().toString() + ".png")
            }

            val options = UCrop.Options()
            val primaryColor = ResourceUtils.getColor(R.color.app_color_primary)
            options.setToolbarColor(primaryColor)
            options.setStatusBarColor(primaryColor)
            options.setActiveWidgetColor(primaryColor)
            if (ratioX != null && ratioY != null) {
                options.withAspectRatio(ratioX.toFloat(), ratioY.toFloat())
            }
            if (aspectRatioFree) {
                options.setFreeStyleCropEnabled(true)
            }
            // currentUri is non-null here because of the check above; the result is delivered to
            // the fragment with the given code, capped at 1120 by 1120 pixels.
            UCrop.of(
                currentUri!!, Uri.fromFile(cropImageFile)
            )
                .withOptions(options)
                .withMaxResultSize(1120, 1120)
                .start(activity, fragment, code)
        }
    }
}

/**
 * Shows a two-item chooser anchored to view; choosing the camera item calls openCamera and
 * choosing the photo item calls openGallery, both with default request codes; nothing is shown
 * without a context.
 */
fun Fragment.showSelectImageDialog(view: View) {

    context?.let {
        val builder = SingleChoiceDialog.Builder<ImageSourceType>(it)
        builder.addItem(SingleChoiceDialog.ChoiceItem(ImageSourceType.OPEN_CAMERA, getString(R.string.camera_title)))
        builder.addItem(SingleChoiceDialog.ChoiceItem(ImageSourceType.OPEN_GALLARY, getString(R.string.select_photo_title)))
        val dialog = builder.build()
        dialog.setListener(object : SingleChoiceDialog.OnItemSelectedListener<ImageSourceType> {
            override fun onItemSelected(position: Int, selectedItem: ImageSourceType) {
                when (selectedItem) {
                    ImageSourceType.OPEN_CAMERA -> openCamera(this@showSelectImageDialog)
                    ImageSourceType.OPEN_GALLARY -> openGallery(this@showSelectImageDialog)
                    else -> {}
                }
            }
        })
        dialog.fixedWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.show(view)
    }
}


/**
 * Returns an empty string if FileUtils cannot resolve a path, after showing an alert when context
 * is non-null; otherwise it reads the whole file into memory and base64-encodes it.
 */
fun buildDataUri(context: Context?, uri: Uri?, paramName: String): String {

    var uploadData = ""
    val realPath: String? = FileUtils.getPath(context, uri)

    if (realPath == null) {

        if (context != null) {
            context.showAlertMessage("Invalid file path.")
        }
        return uploadData
    }

    val file = File(realPath)
    val encodedString = Base64Encoder.encode(file.readBytes())
    val path = file.path
    // The MIME subtype is the text after the last dot, so /x/a.png gives
    // data:image/png;base64,...; a path with no dot makes the whole path the subtype.
    val imgType = path.substringAfterLast(".")
    uploadData = "data:image/$imgType;base64,$encodedString"

    return uploadData
}
