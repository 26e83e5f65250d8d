package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun ProfileSettingsFragment.onImagePicked(scope: CoroutineScope, uri: Uri) {
    // The loading indicator stays up until the copy ends and, if it succeeded, the upload has been started.
    activity?.let { it.showLoading() }
    scope.launch(Dispatchers.IO) {
        // Each pick copies into a new temp file on IO, and photoTempFile is replaced.
        photoTempFile = File.createTempFile("S_P", ".jpg")
        val copied = FileUtils.copy(
            UriUtils.uri2File(uri),
            photoTempFile
        )
        // to main thread
        withContext(Dispatchers.Main) {
            if (copied) gotoUploadImage()
            activity?.let { it.cancelTips() }
        }
    }
}
