/*
 * Shows a cloud config file's name in the row's text view. setCloudConfigFile stores the file,
 * sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags, reads the
 * name only when 0x1 or the full-pass bit 0x2 is set, and writes it with
 * TextViewBindingAdapter.setText. The download button is only mapped here, and
 * DialogConfigFilesAdapter attaches its click handler.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvonex.enumerationpad.R;

/**
 * Concrete binding for cloud_config_file_item_view. Flag 0x1 is cloudConfigFile and 0x2 forces a
 * full rebind; the name text shows cloudConfigFile.name.
 */
public class CloudConfigFileItemViewBindingImpl extends CloudConfigFileItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // download_btn is located by id into slot 2; slot 1, the name view, has no id entry and is
        // cast by position.
        sViewsWithIds.put(R.id.download_btn, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CloudConfigFileItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CloudConfigFileItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The button is found by id, so only the root and the name view have their tags cleared.
        this.configFileNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright; it already passes the 0x3 test, so any pending 0x1 is
                // covered.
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
        // 6 is the cloudConfigFile id, the same one setCloudConfigFile passes to
        // notifyPropertyChanged; other ids return false.
        if (6 == variableId) {
            setCloudConfigFile((com.evvonex.cloud.models.CloudConfigFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCloudConfigFile(@Nullable com.evvonex.cloud.models.CloudConfigFile CloudConfigFile) {
        this.mCloudConfigFile = CloudConfigFile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // Flags are copied and cleared in one locked step, so a setter running during binding
            // schedules a fresh pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvonex.cloud.models.CloudConfigFile cloudConfigFile = mCloudConfigFile;
        // Stays null when no file is set, and that null is what reaches setText.
        java.lang.String cloudConfigFileName = null;

        // Example: after only invalidateAll the flags are 0x2, and 0x2 & 0x3 is 2, so the name is
        // read even though no file was ever set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (cloudConfigFile != null) {
                    // read cloudConfigFile.name
                    cloudConfigFileName = cloudConfigFile.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.configFileNameTv, cloudConfigFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cloudConfigFile
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
