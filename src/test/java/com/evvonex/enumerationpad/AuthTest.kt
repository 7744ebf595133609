/*
 * These Robolectric tests cover AuthActivity against the JSON data held in TestBackend.server. The
 * login helper treats an attempt as finished when the login button shows again and at least one
 * toast has appeared. Failure cases then require exactly one toast, no started activity and an
 * activity that is not finishing. addUser copies the first seeded user to make accounts with
 * another tenant or approval state. Password-reset tests count the server's passwordResets array,
 * and an offline flag on the server covers the no-network path.
 */
package com.evvonex.enumerationpad

import android.view.View
import android.widget.EditText
import com.evvonex.auth.Auth
import com.evvonex.enumerationpad.ui.AuthActivity
import com.evvonex.enumerationpad.ui.MainActivity
import com.evvonex.enumerationpad.utils.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign in, forgot password, staying signed in. */
@RunWith(RobolectricTestRunner::class)
class AuthTest {

    /** Opens the login screen, types [email] and [password], taps login and waits for the screen to settle. */
    private fun login(email: String, password: String): AuthActivity {
        // The bare reference to TestBackend.server is there only for what evaluating it does,
        // before the activity is built.
        TestBackend.server
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.findViewById<EditText>(R.id.login_email_edit_text).setText(email)
        auth.findViewById<EditText>(R.id.login_password_edit_text).setText(password)
        auth.findViewById<View>(R.id.login_button).performClick()
        idleUntil { auth.findViewById<View>(R.id.login_button).isShown && ShadowToast.shownToastCount() > 0 }
        return auth
    }

    /** A server user like the seed's first one, with [email], client [tenant] and profile [approval]. */
    private fun addUser(email: String, tenant: String, approval: String = "Approved") {
        val users = TestBackend.server.data.getAsJsonArray("users")
        // A deep copy is taken so the seeded user stays as it was. Only the email, subject,
        // tenant, id and approval fields change, so the profile name is the seed's.
        val user = users[0].asJsonObject.deepCopy()
        user.getAsJsonObject("claims").apply { addProperty("email", email); addProperty("sub", email); addProperty("TenantId", tenant) }
        user.getAsJsonObject("profile").apply { addProperty("email", email); addProperty("id", email); addProperty("approvalStatus", approval) }
        users.add(user)
    }

    private fun assertStaysOnLogin(email: String, password: String, message: String) {
        // Resetting makes the toast count cover this attempt only.
        ShadowToast.reset()
        val auth = login(email, password)
        Thread.sleep(300) // a late second message would show by now
        idleUntil { true }
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(shadowOf(auth).nextStartedActivity)
        assertFalse(auth.isFinishing)
    }

    @Test
    fun signInOpensMainActivityWithTheUser() {
        // Clearing the user first keeps a value left over from an earlier test from passing the
        // check.
        AppData.currentUser = null
        val main = signIn()
        assertEquals(USER_EMAIL, AppData.currentUser!!.email)
        // The seeded client has id 7 and two project compendiums.
        assertEquals("7", AppData.currentUser!!.client!!.id.toString())
        assertEquals(2, AppData.currentUser!!.client!!.projectCompendiums.size)
        assertTrue(main.window.decorView.visibleTexts().any { "Ada" in it })
    }

    @Test
    fun failedSignInShowsOneMessageAndStaysOnLogin() {
        assertStaysOnLogin(USER_EMAIL, "wrong-password", "Invalid username or password")
        assertStaysOnLogin("musa.bello@example.com", "Pending#2024", "Hello Musa, you are not approved to use the app")
        val clients = TestBackend.server.data.getAsJsonArray("clients")
        // A copy of the first client gets id 99 and a client progress of Suspended. The new user's
        // tenant points at it, and the greeting keeps the seed's name because the profile was
        // copied.
        clients.add(clients[0].asJsonObject.deepCopy().apply { addProperty("id", 99); addProperty("clientProgress", "Suspended"); addProperty("esriId", "idle-esri-id") })
        addUser("idle.client@example.com", "99")
        assertStaysOnLogin("idle.client@example.com", USER_PASSWORD, "Hello Ada, your current client is not activated to use the app")
        // A malformed email, a five-character password and an empty email all give the same
        // field-check message.
        assertStaysOnLogin("not-an-email", USER_PASSWORD, "Check all fields and try again")
        assertStaysOnLogin(USER_EMAIL, "12345", "Check all fields and try again")
        assertStaysOnLogin("", USER_PASSWORD, "Check all fields and try again")
    }

    @Test
    fun forgotPasswordSendsTheMailOrRejectsTheEmail() {
        TestBackend.server
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.findViewById<View>(R.id.forgot_password_btn).performClick()
        idleUntil { auth.findViewById<View>(R.id.reset_password_button)?.isShown == true }
        val email = auth.findViewById<EditText>(R.id.forgot_password_email_edit_text)
        val reset = auth.findViewById<View>(R.id.reset_password_button)
        email.setText("ada.obi@")
        reset.performClick()
        idleUntil { reset.isShown }
        assertEquals("Wrong email format", ShadowToast.getTextOfLatestToast())
        // Baseline count, so that only resets caused by the next taps are counted.
        val resets = TestBackend.server.data.getAsJsonArray("passwordResets").size()
        email.setText(USER_EMAIL)
        reset.performClick()
        idleUntil { reset.isShown && ShadowToast.getTextOfLatestToast() != "Wrong email format" }
        assertEquals("A mail containing details to reset your password has been sent to your provided email", ShadowToast.getTextOfLatestToast())
        assertEquals(resets + 1, TestBackend.server.data.getAsJsonArray("passwordResets").size())
        // An address the server does not know gives an error toast, and no reset is recorded.
        email.setText("nobody@example.com")
        reset.performClick()
        idleUntil { reset.isShown && ShadowToast.getTextOfLatestToast().startsWith("An error") }
        assertEquals(resets + 1, TestBackend.server.data.getAsJsonArray("passwordResets").size())
    }

    @Test
    fun forgotPasswordWithoutNetworkSaysSoAndWorksOnceOnline() {
        TestBackend.server
        val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        auth.findViewById<View>(R.id.forgot_password_btn).performClick()
        idleUntil { auth.findViewById<View>(R.id.reset_password_button)?.isShown == true }
        auth.findViewById<EditText>(R.id.forgot_password_email_edit_text).setText(USER_EMAIL)
        val reset = auth.findViewById<View>(R.id.reset_password_button)
        ShadowToast.reset()
        // The finally block clears the offline flag even if the wait fails, so later tests are not
        // left offline.
        TestBackend.server.offline = true
        try {
            reset.performClick()
            idleUntil { reset.isShown && ShadowToast.shownToastCount() > 0 }
        } finally {
            TestBackend.server.offline = false
        }
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast())
        // The same request, once back online, succeeds without the screen being reopened.
        reset.performClick()
        idleUntil { reset.isShown && ShadowToast.shownToastCount() > 1 }
        assertEquals("A mail containing details to reset your password has been sent to your provided email", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nextStartGoesStraightToMainActivity() {
        // The second account has an empty tenant, so the stored session is also checked for a user
        // without a client.
        for (email in listOf(USER_EMAIL, "no.client@example.com".also { addUser(it, "") })) {
            signIn(email)
            // Clearing the user makes the rebuilt AuthActivity restore it from the saved session
            // before it forwards to MainActivity.
            AppData.currentUser = null
            val auth = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
            assertEquals(MainActivity::class.java.name, shadowOf(auth).nextStartedActivity.component!!.className)
            assertTrue(auth.isFinishing)
            assertEquals(email, AppData.currentUser!!.email)
            // Logging out makes the next loop pass, and later tests, start signed out.
            Auth(null, auth).performLogout()
        }
    }
}
