/*
 * These tests cover the profile screen, opened from the main menu's profile card after a real
 * sign-in. They check it against the signed-in user's record on the test backend. Phone changes go
 * through update(), which waits for the update button, clears old toasts and treats the next toast
 * as the end of the request. Photo tests answer the ACTION_GET_CONTENT request with a content Uri
 * registered on the shadow ContentResolver. The backend's data outlives a single test, so phone
 * numbers are made unique from nanoTime.
 */
package com.evvonex.enumerationpad

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.evvonex.enumerationpad.ui.AuthActivity
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.ui.fragments.MainMenuFragment
import com.evvonex.enumerationpad.ui.fragments.ProfileFragment
import com.evvonex.enumerationpad.utils.AppData
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile screen, opened from the main menu's profile card. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * The default argument is evaluated on each call, so a call without main signs in anew.
     */
    private fun openProfile(main: MainActivity = signIn()): MainActivity {
        main.findViewById<View>(R.id.profile_card_view).performClick()
        idleUntil { main.currentFragment() is ProfileFragment }
        return main
    }

    /**
     * Finds the backend user whose claims email is the test user's; first() throws if there is
     * none.
     */
    private fun serverUser() = TestBackend.server.data.getAsJsonArray("users")
        .map { it.asJsonObject }.first { it.getAsJsonObject("claims").get("email").asString == USER_EMAIL }

    /**
     * Comparing bitmap widths tells which image the view shows. The cast fails if the drawable is
     * not a BitmapDrawable.
     */
    private fun MainActivity.photoWidth(id: Int) = (findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap.width

    private fun MainActivity.phoneField() = findViewById<EditText>(R.id.phone_number)

    private fun MainActivity.update(number: String) {
        phoneField().setText(number)
        // The button only appears once the field differs from the stored number.
        idleUntil { findViewById<View>(R.id.update_profile_button).isShown }
        // Resetting first makes the toast count below reflect only this click's response.
        ShadowToast.reset()
        findViewById<View>(R.id.update_profile_button).performClick()
        idleUntil { ShadowToast.shownToastCount() > 0 }
    }

    @Test
    fun profileShowsTheUsersDetails() {
        val main = openProfile()
        val texts = main.window.decorView.visibleTexts()
        val p = serverUser().getAsJsonObject("profile")
        // The message argument names whichever text was missing.
        for (t in listOf("Ada Obi", USER_EMAIL, p.get("phoneNumber").asString, "FCT", "1024")) assertTrue(t, t in texts)
        // The backend stores the picture as Base64; its decoded width must match the shown photo.
        val picture = Base64.getDecoder().decode(serverUser().get("picture").asString)
        assertEquals(BitmapFactory.decodeByteArray(picture, 0, picture.size).width, main.photoWidth(R.id.profile_photo))
    }

    @Test
    fun phoneUpdateReachesTheServerAndIsKept() {
        val main = openProfile()
        // "0803" plus the last 7 digits of nanoTime gives 11 digits; for example 123456789012345
        // gives "08039012345".
        val number = "0803" + System.nanoTime().toString().takeLast(7)
        main.update(number)
        assertEquals("Profile has been updated successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(number, serverUser().getAsJsonObject("profile").get("phoneNumber").asString)
        assertEquals(number, main.phoneField().text.toString())

        // Clearing currentUser and relaunching AuthActivity acts as a new start, which must
        // forward straight to MainActivity with the new number loaded.
        AppData.currentUser = null
        val restart = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        val again = Robolectric.buildActivity(MainActivity::class.java, shadowOf(restart).nextStartedActivity).setup().get()
        assertEquals(number, openProfile(again).phoneField().text.toString())
        // A fresh sign-in also sees the number, so it came from the server and not from local
        // state.
        assertEquals(number, openProfile().phoneField().text.toString())
    }

    @Test
    fun phoneUpdateWithoutNetworkFailsAndWorksOnceOnline() {
        val main = openProfile()
        val number = "0805" + System.nanoTime().toString().takeLast(7)
        TestBackend.server.offline = true
        try {
            main.update(number)
        } finally {
            // Restoring the connection in finally keeps later tests online even if update times
            // out.
            TestBackend.server.offline = false
        }
        assertEquals("An error occurred, check your internet connection", ShadowToast.getTextOfLatestToast())
        main.update(number)
        assertEquals("Profile has been updated successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(number, serverUser().getAsJsonObject("profile").get("phoneNumber").asString)
    }

    @Test
    fun unchangedOrEmptyNumberIsNothingToUpdate() {
        val main = openProfile()
        val stored = main.phoneField().text.toString()
        main.phoneField().setText(stored + "9")
        idleUntil { main.findViewById<View>(R.id.update_profile_button).isShown }
        // Reverting to the stored number must hide the button again; idleUntil { true } just
        // drains the looper once.
        main.phoneField().setText(stored)
        idleUntil { true }
        assertFalse(main.findViewById<View>(R.id.update_profile_button).isShown)
        // update only returns after the button shows, so emptying the field does show it; the
        // click then reports that nothing is to be updated.
        main.update("")
        assertEquals("Nothing to update", ShadowToast.getTextOfLatestToast())
        assertEquals(stored, serverUser().getAsJsonObject("profile").get("phoneNumber").asString)
    }

    @Test
    fun pickedPhotoIsUploadedAndShown() {
        val main = openProfile()
        main.findViewById<View>(R.id.profile_photo).performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Encodes a 6 by 6 bitmap as PNG bytes to serve as the picked image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://test.files/me.png")
        val readOn = mutableListOf<Thread>()
        // The supplier records the thread of every read of the Uri, which the thread assertion
        // below relies on.
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { readOn += Thread.currentThread(); ByteArrayInputStream(png) }
        // The shadow BitmapFactory takes its dimensions from these hints, which is what makes the
        // width checks below equal 6.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 6, 6)
        ShadowToast.reset()
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("Image uploaded successfully", ShadowToast.getTextOfLatestToast())
        // The server receives the exact PNG bytes, Base64-encoded.
        assertEquals(Base64.getEncoder().encodeToString(png), serverUser().get("picture").asString)
        // the screen's own preview reads it on the main thread; the upload's copy does not, and is deleted after
        assertTrue(readOn.any { it != main.mainLooper.thread })
        // No temporary file starting with "photo" and holding these bytes may remain after the
        // upload.
        assertEquals(emptyList<File>(), File(System.getProperty("java.io.tmpdir")).listFiles()!!.filter { it.name.startsWith("photo") && it.readBytes().contentEquals(png) })
        assertEquals(6, main.photoWidth(R.id.profile_photo))
        // Going back to the main menu must show the new photo there as well.
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { main.currentFragment() is MainMenuFragment }
        assertEquals(6, main.photoWidth(R.id.user_profile_photo))
    }

    @Test
    fun aPhotoThatCannotBeOpenedShowsAnError() {
        val main = openProfile()
        val picture = serverUser().get("picture").asString
        val uri = Uri.parse("content://test.files/gone.png")
        // Opening this Uri fails, as a file that has gone away would.
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { throw FileNotFoundException("gone.png") }
        main.findViewById<View>(R.id.profile_photo).performClick()
        ShadowToast.reset()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals("An error occurred while reading the image", ShadowToast.getTextOfLatestToast())
        // The failed read leaves the server's picture unchanged.
        assertEquals(picture, serverUser().get("picture").asString)
    }

    @Test
    fun signOutAfterConfirmShowsLoginOnNextStart() {
        val main = openProfile()
        main.findViewById<View>(R.id.logout_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming the dialog signs out, finishes MainActivity and starts AuthActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { main.isFinishing }
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val next = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // A new AuthActivity starts nothing and shows the login button, so the session was
        // cleared.
        assertNull(shadowOf(next).nextStartedActivity)
        assertTrue(next.findViewById<View>(R.id.login_button).isShown)
    }
}
