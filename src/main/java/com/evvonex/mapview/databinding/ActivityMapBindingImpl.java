/*
 * Implements the map screen binding. The constructor gathers the views by index through
 * mapBindings. Each variable setter then marks a dirty bit and requests a rebind, and
 * executeBindings later copies and clears those bits and updates only the views whose inputs
 * changed. The add and delete buttons are shown or hidden according to the addOrDelete mode, and
 * the save button according to the save flag. The included bottom sheet binding is invalidated,
 * checked and executed together with this one, and it gets the same lifecycle owner.
 */
package com.evvonex.mapview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evvonex.mapview.BR;
import com.evvonex.mapview.R;

public class ActivityMapBindingImpl extends ActivityMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has twelve slots: 0 is the root, 1 to 3 are the three tagged buttons,
        // 4 is the included bottom sheet, and 5 to 11 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_sheet"},
            new int[] {4},
            new int[] {com.evvonex.mapview.R.layout.bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.search_drop_down_layout, 6);
        sViewsWithIds.put(R.id.survey_edit_text, 7);
        sViewsWithIds.put(R.id.range_spinner, 8);
        sViewsWithIds.put(R.id.navigate_check_box, 9);
        sViewsWithIds.put(R.id.more_options_btn, 10);
        sViewsWithIds.put(R.id.locate_me_btn, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array; the private constructor
        // then casts each slot to the type of its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the bottom sheet binding, which is watched as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[1]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[2]
            , (android.widget.ImageButton) bindings[11]
            , (com.evvonex.mapview.databinding.BottomSheetBinding) bindings[4]
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[5]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.Spinner) bindings[8]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[7]
            );
        // The tags used to find the bound views are cleared once the views are mapped, and
        // setRootTag stores this binding on the root view.
        this.addFeaturesBtn.setTag(null);
        this.deleteFeatureBtn.setTag(null);
        setContainedBinding(this.mapBottomSheet);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough, because every group test in executeBindings (0x12,
                // 0x14, 0x18) also includes 0x10, so all three groups are recomputed.
                mDirtyFlags = 0x10L;
        }
        mapBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bottom sheet also counts as pending for this binding.
        if (mapBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, such as BR.entry; a value of the
        // wrong type fails the cast and throws.
        boolean variableSet = true;
        if (BR.addOrDelete == variableId) {
            setAddOrDelete((String) variable);
        }
        else if (BR.geometryLabel == variableId) {
            setGeometryLabel((String) variable);
        }
        else if (BR.save == variableId) {
            setSave((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddOrDelete(@Nullable String AddOrDelete) {
        this.mAddOrDelete = AddOrDelete;
        synchronized(this) {
            // Bit 0x2 causes only the add and delete visibility group (mask 0x12) to be
            // recomputed, and requestRebind schedules that pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addOrDelete);
        super.requestRebind();
    }
    public void setGeometryLabel(@Nullable String GeometryLabel) {
        this.mGeometryLabel = GeometryLabel;
        synchronized(this) {
            // Bit 0x4 affects only the three button texts (mask 0x14).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.geometryLabel);
        super.requestRebind();
    }
    public void setSave(@Nullable Boolean Save) {
        this.mSave = Save;
        synchronized(this) {
            // Bit 0x8 affects only the save button's visibility (mask 0x18).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.save);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mapBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapBottomSheet((com.evvonex.mapview.databinding.BottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapBottomSheet(com.evvonex.mapview.databinding.BottomSheetBinding MapBottomSheet, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // property of the bottom sheet returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter called during this pass
        // marks its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addOrDelete = mAddOrDelete;
        java.lang.String geometryLabel = mGeometryLabel;
        java.lang.Boolean save = mSave;
        java.lang.String addFeaturesBtnText = null;
        java.lang.String deleteFeatureBtnText = null;
        java.lang.String saveBtnText = null;
        boolean addOrDeleteAdd = false;
        boolean addOrDeleteDelete = false;
        boolean addOrDeleteEmpty = false;
        boolean saveValue = false;
        boolean showAddFeaturesBtn = false;
        int addFeaturesBtnVisibility = 0;
        int deleteFeatureBtnVisibility = 0;
        int saveBtnVisibility = 0;

        // Example: after setAddOrDelete("ADD"), addOrDeleteAdd is true, so deleteFeatureBtn
        // becomes visible; addOrDeleteDelete is false, so the empty test runs and fails, and
        // addFeaturesBtn becomes invisible.
        if ((dirtyFlags & 0x12L) != 0) {
            addOrDeleteAdd = "ADD".equals(addOrDelete);
            addOrDeleteDelete = "DELETE".equals(addOrDelete);
            // Bits 0x20 and above are set only in this local copy, to record which branch was
            // taken; they are never stored back into mDirtyFlags.
            if(addOrDeleteAdd) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            if(addOrDeleteDelete) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }

                // AddOrDelete == "ADD" ? View.VISIBLE : View.INVISIBLE
                deleteFeatureBtnVisibility = ((addOrDeleteAdd) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // A null label prints as "null", giving for example "Add null".
                addFeaturesBtnText = ("Add " + geometryLabel);
                deleteFeatureBtnText = ("Delete " + geometryLabel);
                saveBtnText = ("Save " + geometryLabel);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // A null save flag counts as false, which hides the save button.
                if (save != null) {
                    saveValue = (save).booleanValue();
                }
            if(saveValue) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

                saveBtnVisibility = ((saveValue) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // the empty check is only needed when addOrDelete is not "DELETE"
        if ((dirtyFlags & 0x200L) != 0) {
                // When addOrDelete is null, both equals checks are false, so neither the add
                // button nor the delete button is visible.
                addOrDeleteEmpty = "".equals(addOrDelete);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // AddOrDelete == "DELETE" || AddOrDelete == "" ? View.VISIBLE : View.INVISIBLE
                showAddFeaturesBtn = ((addOrDeleteDelete) ? (true) : (addOrDeleteEmpty));
            if(showAddFeaturesBtn) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }

                addFeaturesBtnVisibility = ((showAddFeaturesBtn) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addFeaturesBtn, addFeaturesBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteFeatureBtn, deleteFeatureBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveBtn, saveBtnText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.addFeaturesBtn.setVisibility(addFeaturesBtnVisibility);
            this.deleteFeatureBtn.setVisibility(deleteFeatureBtnVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.saveBtn.setVisibility(saveBtnVisibility);
        }
        // Runs the included bottom sheet's pending bindings in the same pass, after this layout's
        // own views are updated.
        executeBindingsOn(mapBottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: mapBottomSheet
        0x2L: addOrDelete
        0x4L: geometryLabel
        0x8L: save
        0x10L: invalidate all
    */
}
