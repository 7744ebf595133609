// Stand-in for com.github.Drjacky:ImagePicker (not served here): only the members ProfileFragment calls.
// No camera/gallery dialog and no crop: the callback gets a plain gallery pick intent
// (ACTION_GET_CONTENT, image/*) whose result data Uri is the picked image.
package com.github.drjacky.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {
    companion object {
        @JvmStatic
        fun with(activity: Activity) = Builder()
    }

    class Builder {
        fun cropOval() = this

        fun createIntentFromDialog(onResult: (Intent) -> Unit) =
            onResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }
}
