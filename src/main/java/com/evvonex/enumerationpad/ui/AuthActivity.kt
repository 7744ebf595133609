/*
 * Works as the entry screen. When Auth reports an existing session, it records the current user in
 * AppData and switches to MainActivity. Otherwise it shows the auth layout.
 */
package com.evvonex.enumerationpad.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.evvonex.auth.Auth
import com.evvonex.enumerationpad.R
import com.evvonex.enumerationpad.databinding.ActivityAuthBinding
import com.evvonex.enumerationpad.utils.AppData

class AuthActivity : AppCompatActivity() {
    private lateinit var mBinding: ActivityAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        val auth = Auth(null, this)
        //if already logged in navigate to main screen
        if (auth.isAuthenticated()) {
            AppData.currentUser = auth.getCurrentUser()
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so pressing back in MainActivity
            // does not return here.
            finish()
        }
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
    }
}
