/*
 * Pushes the export screen's entry count, client id and client name into three TextViews. Each
 * setter stores its value, ORs one dirty bit and schedules a rebind. executeBindings clears the
 * bits under a lock and updates only the views whose own bit or the full-pass bit 0x8 is set. The
 * constructor fills a twelve-slot view array: the root, three text views without ids, and eight
 * views found by id. It ends with invalidateAll, so the first pass writes every view.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;

/**
 * Dirty bits: 0x1 clientId, 0x2 clientName, 0x4 noOfEntries, 0x8 full pass.
 */
public class FragmentExportBindingImpl extends FragmentExportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 4 through 11. Slots 1 to 3 are the text views written in executeBindings,
        // and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow, 4);
        sViewsWithIds.put(R.id.page_title, 5);
        sViewsWithIds.put(R.id.search_drop_down_layout, 6);
        sViewsWithIds.put(R.id.survey_edit_text, 7);
        sViewsWithIds.put(R.id.export_to_csv_button, 8);
        sViewsWithIds.put(R.id.export_to_geojson_button, 9);
        sViewsWithIds.put(R.id.export_to_cloud_button, 10);
        sViewsWithIds.put(R.id.alternative_export_to_cloud_button, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public FragmentExportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order, which is why the
        // alternative cloud button in slot 11 comes first.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[11]
            , (ImageButton) bindings[4]
            , (MaterialButton) bindings[10]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[9]
            , (TextView) bindings[5]
            , (TextInputLayout) bindings[6]
            , (MaterialAutoCompleteTextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags on the root and the three bound text views once mapping has found them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x8, which every mask in executeBindings includes, so all three
                // text views are rewritten on the next pass.
                mDirtyFlags = 0x8L;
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
        // 4, 5 and 16 are the ids the three setters pass to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException, and an unknown id returns false.
        if (4 == variableId) {
            setClientId((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setClientName((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setNoOfEntries((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClientId(@Nullable java.lang.String ClientId) {
        // None of the three setters compares against the old value, so setting the same value
        // again still rebinds its text view.
        this.mClientId = ClientId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClientName(@Nullable java.lang.String ClientName) {
        this.mClientName = ClientName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setNoOfEntries(@Nullable java.lang.Integer NoOfEntries) {
        this.mNoOfEntries = NoOfEntries;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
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
            // Snapshot and reset under the lock, so bits set while this pass runs carry over to
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clientId = mClientId;
        java.lang.String clientName = mClientName;
        java.lang.Integer noOfEntries = mNoOfEntries;
        java.lang.String stringValueOfNoOfEntries = null;

        if ((dirtyFlags & 0xcL) != 0) {
                // Mask 0xc is noOfEntries (0x4) or a full pass (0x8). String.valueOf turns 12 into
                // "12", and a null count into the text "null".
                stringValueOfNoOfEntries = java.lang.String.valueOf(noOfEntries);
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfNoOfEntries);
        }
        // 0x9 is clientId or a full pass. For example, after only setClientName the flags are 0x2,
        // so only the 0xa branch runs and the other two views keep their text.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, clientId);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, clientName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
