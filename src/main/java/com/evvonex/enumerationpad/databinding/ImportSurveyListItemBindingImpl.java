/*
 * Shows a ConfigFile's table name in one list-item TextView. setConfigFile, or setVariable with id
 * 7, stores the file, ORs bit 0x1 and schedules a rebind; executeBindings then copies getTableName
 * into fileNameTv. The constructor maps seven slots, with fileNameTv at slot 1. It calls
 * invalidateAll so the first pass fills the text even if no file was set.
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
 * Concrete binding for import_survey_list_item, whose root is configFileItemLayout. Flag 0x1 is
 * configFile and 0x2 forces a full rebind; the name text shows configFile.tableName.
 */
public class ImportSurveyListItemBindingImpl extends ImportSurveyListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 2 to 6. Those views go to the superclass, but nothing here ever writes to
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline6, 2);
        sViewsWithIds.put(R.id.imageView2, 3);
        sViewsWithIds.put(R.id.imageView6, 4);
        sViewsWithIds.put(R.id.textView10, 5);
        sViewsWithIds.put(R.id.delete_config_file_btn, 6);
    }

    public ImportSurveyListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImportSurveyListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.configFileItemLayout.setTag(null);
        this.fileNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit; the 0x3 mask in executeBindings picks it up exactly like
                // a configFile change.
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
        // A non-ConfigFile value for id 7 throws ClassCastException, and any other id returns
        // false.
        if (7 == variableId) {
            setConfigFile((com.evvonex.enumerationpad.models.ConfigFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No comparison with the old value, so setting the same file again still rebinds.
     */
    public void setConfigFile(@Nullable com.evvonex.enumerationpad.models.ConfigFile ConfigFile) {
        this.mConfigFile = ConfigFile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setConfigFile during this pass is not lost.
            mDirtyFlags = 0;
        }
        com.evvonex.enumerationpad.models.ConfigFile configFile = mConfigFile;
        java.lang.String configFileTableName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null configFile leaves the name null and clears the text. Otherwise whatever
                // getTableName returns is shown.
                if (configFile != null) {
                    // read configFile.tableName
                    configFileTableName = configFile.getTableName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.fileNameTv, configFileTableName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): configFile
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
