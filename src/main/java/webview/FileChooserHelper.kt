/*
 * Runs a WebView file pick from a Fragment. showFileChooser stores WebView's callback and params
 * and checks the read-media or storage permission, then a document-picker intent is launched and
 * the picked URIs go back to WebView. registerLaunchers must run before showFileChooser, because
 * both lateinit launchers are used there, and it must run while the fragment still accepts
 * activity-result registration. Permission and picker results arrive later in the launcher
 * callbacks, which read the callback stored by the latest showFileChooser call. Each outcome
 * passes either a URI array or null to that callback.
 */
package webview

import android.Manifest
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import resources.StringResources

import java.util.LinkedHashSet

class FileChooserHelper(private val fragment: Fragment) {

    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    lateinit var getIntentLauncher: ActivityResultLauncher<Intent>

    private var filePathCallback: ValueCallback<Array<Uri?>?>? = null
    private var fileChooserParams: WebChromeClient.FileChooserParams? = null
    private var acceptType: String = ""

    init {
        acceptType = "*/*";
    }

    fun requestPermission(onResult: (Boolean) -> Unit) {
        // Android 13 (TIRAMISU) and later ask for the media-images permission instead of
        // external-storage read.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (androidx.core.content.ContextCompat.checkSelfPermission(
                fragment.requireActivity(),
                permission
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            // onResult is called only when the permission is already held; otherwise the answer
            // arrives in requestPermissionLauncher's callback, which takes the same granted or
            // denied branch.
            requestPermissionLauncher.launch(permission)
        } else {
            onResult(true)
        }
    }

    fun showFileChooser(callback: ValueCallback<Array<Uri?>?>?, params: WebChromeClient.FileChooserParams?) {
        this.fileChooserParams = params
        // Stored because the launcher callbacks run later and reach the caller's callback only
        // through this field.
        this.filePathCallback = callback
        requestPermission { isGranted ->
            if (isGranted) {
                launchChooser()
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        }
    }

    private fun extractUris(intent: Intent): Array<Uri?> {
        // An ordered set: intent.data comes first, then the clip items, and duplicates collapse;
        // for example, data A with clip [A, B] gives [A, B].
        val results = LinkedHashSet<Uri?>()

        intent.data?.let { results.add(it) }

        val clipData: ClipData? = intent.clipData
        // With no data and no clip, the result is an empty array, not null.
        if (clipData == null && results.isEmpty()) {
            return arrayOf()
        } else {
            clipData?.let { data ->
                for (i in 0 until data.itemCount) {
                    data.getItemAt(i).uri?.let { results.add(it) }
                }
            }
        }

        return results.toTypedArray()
    }

    private fun createFileChooserIntent(): Intent {
        // The params' own intent is used when available; the fallback below runs when params are
        // null or createIntent returns null.
        fileChooserParams?.createIntent()?.let { outIntent ->
            if (fileChooserParams!!.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                outIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            fileChooserParams!!.acceptTypes?.let {
                if (it.size > 1) {
                    outIntent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams!!.acceptTypes)
                }
            }
            // GET_CONTENT is swapped for OPEN_DOCUMENT; other actions are left as created.
            if (outIntent.action == Intent.ACTION_GET_CONTENT) {
                outIntent.action = Intent.ACTION_OPEN_DOCUMENT
            }
            return outIntent
        }

        val intent = Intent()
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        if (TextUtils.isEmpty(acceptType)) {
            intent.type = "*/*"
        } else {
            intent.type = acceptType;
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return Intent.createChooser(intent, "")
    }

    fun registerLaunchers() {

        // On denial, null goes to WebView first, then a dialog offers a way to app settings.
        requestPermissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                launchChooser()
            } else {
                filePathCallback?.onReceiveValue(null)
                showPermissionRationale()
            }
        }

        getIntentLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                // RESULT_OK with no returned intent still sends null; with an intent, the array
                // may be empty.
                filePathCallback?.onReceiveValue(result.data?.let { data -> extractUris(data) })
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        }
    }

    private fun showPermissionRationale() {
        // The texts follow the same SDK split as requestPermission, so the dialog names the
        // permission that was requested.
        val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.getString(StringResources.dialog_permission_read_media_images_title)
        } else {
            fragment.getString(StringResources.dialog_permission_read_external_storage_title)
        }

        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.getString(StringResources.dialog_permission_read_media_images_message)
        } else {
            fragment.getString(StringResources.dialog_permission_read_external_storage_message)
        }

        AlertDialog.Builder(fragment.requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(fragment.getString(StringResources.dialog_permission_read_external_storage_positive_button)) { _, _ ->
                openAppSettings()
            }
            .setNegativeButton(fragment.getString(StringResources.dialog_permission_read_external_storage_negative_button)) { _, _ ->
            }
            .setCancelable(true)
            .show()
    }
    private fun openAppSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A package: URI with this app's package name opens the app's details page in system
            // settings.
            data = android.net.Uri.fromParts("package", fragment.requireActivity().packageName, null)
        }
        fragment.startActivity(intent)
    }



    private fun launchChooser() {
        val chooserIntent = createFileChooserIntent()
        getIntentLauncher.launch(chooserIntent)
    }
}
