/*
 * Generated binding that turns the two Integer variables into the progress line of the sync
 * dialog. Each setter stores its value, sets its dirty bit, notifies observers and requests a
 * rebind. executeBindings then snapshots and clears the bits under the lock, and rewrites the text
 * whenever any bit was set. The cancel button is only looked up by id and is not bound here.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.evvonex.enumerationpad.R;

/**
 * Dirty bits: 0x1 numberOfImagesToSync, 0x2 synced, 0x4 full pass. Both variables feed one text.
 */
public class PleaseWaitForSyncDialogBindingImpl extends PleaseWaitForSyncDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The unbound cancel button is found by id into slot 2. The bound text view and the root
        // fill slots 1 and 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_button, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PleaseWaitForSyncDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PleaseWaitForSyncDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.syncProgressTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a full pass replaces any pending bits; all of them
                // lead to the same text rewrite.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 routes to the image total and 23 to the synced count. Any other id returns false,
        // so the caller knows it was not consumed.
        if (19 == variableId) {
            setNumberOfImagesToSync((java.lang.Integer) variable);
        }
        else if (23 == variableId) {
            setSynced((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNumberOfImagesToSync(@Nullable java.lang.Integer NumberOfImagesToSync) {
        // The field is written before the bit is set, so the pass that clears the bit reads the
        // new value.
        this.mNumberOfImagesToSync = NumberOfImagesToSync;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSynced(@Nullable java.lang.Integer Synced) {
        this.mSynced = Synced;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared in one locked step. A setter that runs after this sets
            // its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer numberOfImagesToSync = mNumberOfImagesToSync;
        java.lang.Integer synced = mSynced;
        java.lang.String syncedOfNumberOfImagesToSync = null;

        // Any of the three bits rebuilds the whole string: synced 3 and total 10 give "3 of 10
        // images synced". A variable that is still null prints as "null", so a first pass before
        // either setter shows "null of null images synced".
        if ((dirtyFlags & 0x7L) != 0) {
                // read synced + " of " + numberOfImagesToSync + " images synced"
                syncedOfNumberOfImagesToSync = ((synced) + (" of ")) + ((numberOfImagesToSync) + (" images synced"));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.syncProgressTv, syncedOfNumberOfImagesToSync);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): numberOfImagesToSync
        flag 1 (0x2L): synced
        flag 2 (0x4L): null
    flag mapping end*/
}
