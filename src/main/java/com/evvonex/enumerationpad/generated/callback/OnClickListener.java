/*
 * Adapts a view click to one Listener callback: each instance keeps a listener and an integer
 * source id from its constructor, and onClick passes that id with the clicked view, so one
 * listener can serve several views and tell them apart.
 */
package com.evvonex.enumerationpad.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // Lets the Heap SDK record the click.
        com.heapanalytics.android.internal.HeapInternal.capture_android_view_View_OnClickListener_onClick(callbackArg_0);

        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    public interface Listener {
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
