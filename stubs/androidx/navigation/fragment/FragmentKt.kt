// Replacement for navigation-fragment-ktx 2.3.5 (not served here): only Fragment.findNavController(),
// the one member the app calls, doing what the library does through NavHostFragment.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
