/*
 * Writes an entry's id and a separate title into two text views. Each setter stores its value, ORs
 * its own bit and requests a rebind. executeBindings snapshots and clears the flags. It updates
 * the id text when entry or the full pass is dirty, and the title when title or the full pass is
 * dirty, so changing one never rewrites the other.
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

import com.evvonex.enumerationpad.models.Entry;

/**
 * Dirty bits: 0x1 entry, 0x2 title, 0x4 full pass.
 */
public class EntryItemViewBindingImpl extends EntryItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: the views are found through layout tags, with the root at 0, the
        // title at 1 and the id at 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public EntryItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EntryItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.entryIdTv.setTag(null);
        this.entryTitleTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only 0x4, which passes both the 0x5 and 0x6 tests, so the first pass fills both
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 9 is entry and 24 is title, matching the ids each setter sends to notifyPropertyChanged;
        // other ids return false.
        if (9 == variableId) {
            setEntry((Entry) variable);
        }
        else if (24 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntry(@Nullable Entry Entry) {
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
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
            // Copying and clearing under the lock means a setter called mid-pass schedules another
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Entry entry = mEntry;
        java.lang.String title = mTitle;
        // Defaults to 0, so a null entry still shows "Entry #0".
        long entryId = 0;
        java.lang.String entryIdText = null;

        // Example: after only setTitle the flags are 0x2; 0x2 & 0x5 is 0, so the id text is left
        // alone, while 0x2 & 0x6 is 2 and the title is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
                if (entry != null) {
                    // read entry.id
                    entryId = entry.getId();
                }
                // read ("Entry #") + (entry.id)
                entryIdText = (("Entry #") + (entryId));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.entryIdTv, entryIdText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.entryTitleTv, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entry
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
