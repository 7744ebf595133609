/*
 * Builds a form row that lets the user take a photo with the camera and keeps the picture's name
 * as the row's value. Tapping the row either requests camera permission or creates a new JPEG in
 * the app's external Pictures folder and launches the camera to write into it. The path, file name
 * and tapped row are held in the companion object, so setActivityForResult must run after the
 * camera returns. It then shrinks the file and shows it on that row, and getContent turns the
 * row's label into the stored value.
 */
package com.evvonex.enumerationpad.ui.views

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.models.Field
import com.evvonex.enumerationpad.utils.AppData.Form

import java.io.File
import java.io.FileOutputStream

class PictureCapture (
    private val mField: Field,
    private val requestCameraPermissionLauncher: ActivityResultLauncher<String>,
    private val activityResultLauncher: ActivityResultLauncher<Intent>)
    : UIField(mField){

    private lateinit var context: Context
    private lateinit var rootView :ConstraintLayout
    private lateinit var capturedImageTextview : TextView
    private lateinit var capturedImageView : ImageView

    /**
     * These fields are shared by every PictureCapture, so only the latest tap is tracked; a second
     * tap before a result arrives replaces the path, name and target row.
     */
    companion object{
        var imageFileName = ""
        var imageAbsolutePath = ""
        lateinit var currentInstanceOfPictureCapture : PictureCapture
        /**
         * createTempFile adds a random part between the millisecond prefix and the .jpg suffix, so
         * two calls in the same millisecond still get distinct files.
         */
        private fun createNewImageFile(context:Context): File {
            val newImageName = "${System.currentTimeMillis()}" ;
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            val imageFile = File.createTempFile(newImageName, ".jpg",storageDir);
            imageAbsolutePath = imageFile.absolutePath;
            imageFileName = imageFile.name;
            return imageFile;
        }

        fun createCameraIntent(context: Context): Intent {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            val authorities = "com.example.android.fileprovider";
            val imageFile = createNewImageFile(context);
            val uri = FileProvider.getUriForFile(context,authorities,imageFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            return cameraIntent;
        }

        /**
         * Re-encodes the photo at JPEG quality 35 over the same file, then shows it; setting the
         * label fires the row's TextWatcher, which clears a required-field error.
         */
        fun setActivityForResult() {
            val bitmap = BitmapFactory.decodeFile(imageAbsolutePath);
            val file = File(imageAbsolutePath);
            val stream = FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG,35,stream);
            stream.flush();
            stream.close();
            currentInstanceOfPictureCapture.capturedImageView.setImageBitmap(bitmap);
            currentInstanceOfPictureCapture.capturedImageTextview.setText(imageFileName);
        }
    }

    fun make(parent: LinearLayout) {
        context = parent.context;
        val built = LayoutInflater.from(parent.context)
            .inflate(R.layout.picture_layout,parent,false);
        rootView = built as ConstraintLayout;
        capturedImageTextview = built.findViewById(R.id.image_name);
        capturedImageView = built.findViewById(R.id.capturedImage);
        val asterisk = built.findViewById<TextView>(R.id.asterisk);
        // A required row starts in Form.errorFields and leaves it once its label gets text or it
        // is skipped.
        if (mField.required){asterisk.visibility = View.VISIBLE;
            Form.errorFields.add(this); }else{asterisk.visibility = View.INVISIBLE;}

        // Without permission this tap only asks for it and does not open the camera; the row is
        // still recorded as current.
        rootView.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(
                    parent.context,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED){
                requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                currentInstanceOfPictureCapture = this;
            }else {
                val cameraIntent = createCameraIntent(parent.context);
                activityResultLauncher.launch(cameraIntent);
                currentInstanceOfPictureCapture = this;
            }
        }
        capturedImageTextview.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            // Only a non-empty label clears the error; clearing the label never adds the row back.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()&& Form.errorFields.contains(this@PictureCapture)){
                    Form.errorFields.remove(this@PictureCapture);
                }
            }
            override fun afterTextChanged(s: Editable?) {}

        })
        parent.addView(rootView)
    }

    override fun getContent(): Pair<String, String> {
        val columnName = field.column_name;
        // A bare file name is resolved against the app's external Pictures directory; no picture stays empty
        val value = if (capturedImageTextview.text.toString().contains("storage/emulated") || capturedImageTextview.text.toString().contains("http")){
            capturedImageTextview.text.toString()
        }else if (capturedImageTextview.text.isEmpty()) "" else "/storage/emulated/0/Android/data/com.evvonex.enumerationpad/files/Pictures/${capturedImageTextview.text}";
        return Pair(columnName,value);
    }
    /**
     * Empty content leaves the row as it is. Otherwise Glide shows the file or URL with the camera
     * icon as placeholder, and the full string goes into the label. Content must be a String.
     */
    override fun setContent(content: Any) {
        if (content.toString().isNotEmpty()){
            Glide.with(context).load(content as String).centerCrop().placeholder(R.drawable.ic_camera).into(capturedImageView);
            capturedImageTextview.text = content;
        }
    }

    /**
     * The row is left unanswered without an error: the label is emptied and the image goes back to
     * the camera icon.
     */
    override fun skip() {
        if (Form.errorFields.contains(this)) Form.errorFields.remove(this);
        capturedImageTextview.text = "";
        capturedImageView.setImageBitmap(context.getDrawable(R.drawable.ic_camera)!!.toBitmap());
    }

    /**
     * Re-enabling installs the same tap handler as make, using the context that make saved, so
     * make must run first.
     */
    override fun disabled(isDisabled: Boolean) {
        if (isDisabled){
            rootView.setOnClickListener {};
            rootView.alpha = .5f;
        }else{
            rootView.setOnClickListener {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED){
                    requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                    currentInstanceOfPictureCapture = this;
                }else {
                    val cameraIntent = createCameraIntent(context);
                    activityResultLauncher.launch(cameraIntent);
                    currentInstanceOfPictureCapture = this;
                }
            }
            rootView.alpha = 1f;
        }

    }

}
