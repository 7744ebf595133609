/*
 * Implements the add-entry binding by placing the layout's views into the base class fields and
 * keeping the page title in the form action followed by " Entry". A change to action sets bit 0x1
 * in mDirtyFlags, and a full invalidation sets 0x2; both request a rebind. executeBindings later
 * takes and clears those bits under the instance lock. It writes the title only when either bit is
 * set. setVariable accepts only variable id 1.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;
import com.evvonex.enumerationpad.ui.views.customviews.SwitchFormDropDown;

public class FragmentAddNewEntryBindingImpl extends FragmentAddNewEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 and 1 are
        // not listed here but are still passed to the constructor, which clears the tags on those
        // two views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_drop_down_layout, 2);
        sViewsWithIds.put(R.id.survey_edit_text, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.previous_button, 5);
        sViewsWithIds.put(R.id.next_button, 6);
        sViewsWithIds.put(R.id.save_button, 7);
        sViewsWithIds.put(R.id.back_arrow, 8);
    }

    public FragmentAddNewEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 through 8, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddNewEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[6]
            , (TextView) bindings[1]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[7]
            , (TextInputLayout) bindings[2]
            , (SwitchFormDropDown) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.constraintLayout.setTag(null);
        this.pageTitle.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. This call replaces that
        // value with 0x2, so the first executeBindings pass writes the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether from setAction or invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (1 == variableId) {
            setAction((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAction(@Nullable java.lang.String Action) {
        this.mAction = Action;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 bit from a full invalidation. The lock matches the one
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base constructor was told there are zero observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during binding
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String action = mAction;
        java.lang.String actionNullactionAction = null;
        java.lang.String actionAction = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // String concatenation turns a null action into "null Entry". For example,
                    // action "Edit" gives "Edit Entry".
                    actionAction = (action) + (" Entry");
                    actionNullactionAction = (actionAction);
                }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.pageTitle, actionNullactionAction);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): null
    flag mapping end*/
}
