/*
 * Holds the sign-in form values and passes login, password reset and account update to the Auth
 * object. It also turns the current user's stored Base64 profile picture into a Bitmap and uploads
 * a newly picked image. Upload progress is published as Resource values on a LiveData. Callers set
 * email, password or phoneNumber before calling the matching action. The upload copies the picked
 * content to a temporary file and builds a Base64 JPEG on the IO dispatcher, then hands both to
 * Auth back on the coroutine's own dispatcher.
 */
package com.evvonex.enumerationpad.ui.viewmodels

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.util.IOUtils
import com.evvonex.auth.Auth
import com.evvonex.enumerationpad.utils.AppData
import com.evvonex.enumerationpad.utils.Resource
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel(private val auth: Auth) : ViewModel() {

    /**
     * login and resetPassword read email and password when they are called, so the fields must be
     * set first; a null value is passed to Auth as it is.
     */
    var email: String? = null
    var password: String? = null
    var phoneNumber: String = ""

    private val _profileImageUploadResponse = MutableLiveData<Resource<String>>()
    val profileImageUploadResponse: LiveData<Resource<String>>
        get() = _profileImageUploadResponse

    fun login() = auth.performLogin(email, password)

    fun resetPassword() = auth.forgotPassword(email)

    /**
     * AppData.currentUser must be non-null here, or the call throws NullPointerException.
     */
    fun updateAccount() = auth.updateAccount(phoneNumber, AppData.currentUser!!)

    /**
     * Returns null when there is no current user, no profile or no stored string; decodeByteArray
     * also returns null when the decoded bytes are not an image.
     */
    fun getProfilePhoto(): Bitmap? {
        val userB64String = AppData.currentUser?.profile?.imageBase64String
        if (userB64String != null) {
            val imageBytes = Base64.decode(userB64String, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        }
        return null
    }

    /**
     * Decodes the full image from the Uri, re-encodes it as JPEG at quality 100, then
     * Base64-encodes it with DEFAULT flags, which wrap the output into lines.
     */
    private fun convertImageToBase64(contentResolver: ContentResolver, imageUri: Uri): String {
        val bitmapImage = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
        val outputStream = ByteArrayOutputStream()
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Observers see Loading first, then Success carrying the value returned by the upload, or
     * Error when the picked image cannot be read.
     */
    fun uploadProfileImage(uri: Uri, contentResolver: ContentResolver) = viewModelScope.launch {
        // value is set directly rather than posted because viewModelScope runs on the main thread.
        _profileImageUploadResponse.value = Resource.Loading()

        // Declared outside the try so that finally can delete the file even when the upload or
        // encoding throws.
        var temp: File? = null
        try {
            // Copying, decoding and compressing the image run off the main thread.
            val imageB64String = withContext(Dispatchers.IO) {
                val inputStream: InputStream? = contentResolver.openInputStream(uri)
                // The picked content is copied into a temp file because the upload takes a File, and
                // a content Uri need not point to one. It is deleted once the upload is over.
                temp = File.createTempFile("photo", "jpeg")
                temp!!.deleteOnExit()
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(temp)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // When openInputStream returns null, nothing is copied and the temp file stays
                // empty, but encoding and upload still go ahead.
                if (inputStream != null) {
                    IOUtils.copyStream(inputStream, fileOutputStream!!)
                    inputStream.close()
                }
                fileOutputStream?.close()
                convertImageToBase64(contentResolver, uri)
            }
            // After withContext returns, temp has been assigned, so temp!! holds; a missing
            // current user throws and ends in the catch below.
            val fileString = auth.uploadUserProfilePicture(temp!!, AppData.currentUser!!, imageB64String)

            _profileImageUploadResponse.value = Resource.Success("", fileString)
        } catch (e: Exception) {
            e.printStackTrace()
            _profileImageUploadResponse.value = Resource.Error("An error occurred while reading the image")
        } finally {
            temp?.delete()
        }
    }

}
