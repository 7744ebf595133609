/*
 * Binds a survey name string onto one TextView in a list row. setSurveyName stores the value, sets
 * dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears the flags under the
 * lock and writes the text when 0x1 or 0x2 is set. The constructor maps three views, clears the
 * tags on the root and the text view, and calls invalidateAll, so the first pass writes the text
 * even for a null name.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvonex.enumerationpad.R;

/**
 * Concrete binding for append_survey_item_layout. Dirty bits: 0x1 surveyName, 0x2 full pass.
 */
public class AppendSurveyItemLayoutBindingImpl extends AppendSurveyItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only imageView2 is found by id, into slot 2; slot 0 is the root and slot 1 the text
        // view, which the constructor casts by position.
        sViewsWithIds.put(R.id.imageView2, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AppendSurveyItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppendSurveyItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.surveyNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending 0x1 is covered because 0x2 alone passes the
                // 0x3 test.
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
        // 22 is the surveyName id that setSurveyName also sends to notifyPropertyChanged; any
        // other id returns false.
        if (22 == variableId) {
            setSurveyName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSurveyName(@Nullable java.lang.String SurveyName) {
        this.mSurveyName = SurveyName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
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
            // Copy and clear inside the lock, so a setter that runs during this pass marks a new
            // bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String surveyName = mSurveyName;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.surveyNameTv, surveyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): surveyName
        flag 1 (0x2L): null
    flag mapping end*/
}
