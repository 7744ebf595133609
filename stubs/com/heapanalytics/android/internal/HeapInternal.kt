// Stand-in for the Heap analytics SDK's instrumentation hooks (not served here): records nothing;
// the click itself is handled by the listener that calls this.
package com.heapanalytics.android.internal

import android.content.Context
import android.view.View

object HeapInternal {
    @JvmStatic
    fun autoInit(context: Context) {
    }

    @JvmStatic
    fun capture_android_view_View_OnClickListener_onClick(view: View?) {
    }
}
