/*
 * Binds the all-entries dialog layout and hands its four action buttons to the parent class as
 * public fields. Static id-to-slot entries tell mapBindings where each button goes in the array.
 * The private constructor picks the slots out in the order the parent constructor lists its
 * parameters. The root ConstraintLayout stays in slot 0, and the dirty flag is the only mutable
 * state.
 */
package com.evvonex.enumerationpad.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evvonex.enumerationpad.R;

public class AllEntriesDialogPopUpBindingImpl extends AllEntriesDialogPopUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table sets the slots: view_on_map_btn is 1, append_entry_btn is 2, update_entry_btn
        // is 3 and delete_entry_btn is 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_on_map_btn, 1);
        sViewsWithIds.put(R.id.append_entry_btn, 2);
        sViewsWithIds.put(R.id.update_entry_btn, 3);
        sViewsWithIds.put(R.id.delete_entry_btn, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AllEntriesDialogPopUpBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 is the root plus four buttons, which matches the highest slot of 4 plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private AllEntriesDialogPopUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects append, delete, update, view-on-map in that order, so the slots read
        // are 2, 4, 3, 1. Swapping any two of them would assign a button to the wrong field.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock makes hasPendingBindings return false afterward. There
        // are no expressions here to push into views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
