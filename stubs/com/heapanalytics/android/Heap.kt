// Stand-in for the Heap analytics SDK (not served here): records nothing.
package com.heapanalytics.android

import android.content.Context

object Heap {
    @JvmStatic
    fun init(context: Context, appId: String) {
    }
}
