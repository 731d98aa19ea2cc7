package com.telrinex.android.bus86.feature.driver.presentation.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class TakePictureWithUriReturnContract : ActivityResultContract<Uri, Pair<Boolean, Uri>>() {

    /**
     * Set in createIntent and returned by parseResult, because the camera writes to EXTRA_OUTPUT
     * and the result intent is ignored. Calling parseResult before createIntent, as after process
     * recreation, reports failure with Uri.EMPTY.
     */
    private lateinit var imageUri: Uri

    override fun createIntent(context: Context, input: Uri): Intent {
        imageUri = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).also {
            it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }
    }


    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri> =
        if (::imageUri.isInitialized) {
            (resultCode == Activity.RESULT_OK) to imageUri
        } else {
            false to Uri.EMPTY
        }

    override fun getSynchronousResult(
        context: Context,
        input: Uri
    ): SynchronousResult<Pair<Boolean, Uri>>? = null
}
