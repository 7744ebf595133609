/*
 * Drives the data validation screen's progress bar from the isLoading value. The constructor maps
 * the inflated views into an eleven-slot array and hands them to the superclass. It then calls
 * invalidateAll, so the first pass is a full one. setIsLoading and setVariable only record a dirty
 * bit and schedule a rebind. executeBindings later reads and clears those bits under the same lock
 * and applies the visibility. mDirtyFlags is the only shared state, and it is guarded by
 * synchronizing on this.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;

/**
 * Dirty bits: 0x1 isLoading, 0x2 full pass.
 */
public class FragmentDataValidationBindingImpl extends FragmentDataValidationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are not listed here; the constructor reads slot 0 as the root layout and
        // slot 1 as the progress bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow, 2);
        sViewsWithIds.put(R.id.page_title, 3);
        sViewsWithIds.put(R.id.search_drop_down_layout, 4);
        sViewsWithIds.put(R.id.survey_edit_text, 5);
        sViewsWithIds.put(R.id.frame_id_layout, 6);
        sViewsWithIds.put(R.id.frame_id_edit_text, 7);
        sViewsWithIds.put(R.id.column_name_layout, 8);
        sViewsWithIds.put(R.id.column_name_edit_text, 9);
        sViewsWithIds.put(R.id.fetch_features_btn, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDataValidationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 sizes the array for slots 0 through 10, the highest slot named in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDataValidationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (MaterialButton) bindings[10]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[1]
            , (TextInputLayout) bindings[4]
            , (MaterialAutoCompleteTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, leaving only the full-pass bit 0x2, which
                // the 0x3 mask in executeBindings treats like an isLoading change.
                mDirtyFlags = 0x2L;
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
        // 12 is the same id setIsLoading passes to notifyPropertyChanged. A non-Boolean value for
        // it throws ClassCastException, and any other id returns false and changes nothing.
        if (12 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            // Snapshot and clear under the lock, so a setter called while this pass runs sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        boolean isLoadingBoolean = false;
        int progressBarVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null isLoading into false, so null hides the bar. For example,
                // setIsLoading(true) sets 0x1, 0x1 & 0x3 is nonzero, and the bar becomes VISIBLE.
                isLoadingBoolean = ViewDataBinding.safeUnbox(isLoading);
                progressBarVisibility = isLoadingBoolean ? View.VISIBLE : View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
