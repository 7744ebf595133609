/*
 * Implements the all-entries binding, which turns three Boolean inputs into view visibilities. The
 * sync button follows areThereUnSyncedImages, the TextView in mboundView2 follows noEntries, and
 * the ProgressBar in mboundView3 follows isLoading. The entries list is hidden when either
 * noEntries or isLoading is true. Each setter sets its own bit in mDirtyFlags (0x1, 0x2, 0x4), and
 * invalidateAll sets 0x8. executeBindings takes and clears the bits under the instance lock, then
 * updates only the views whose masks match. Nulls unbox to false, so a null input behaves like
 * false.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;

public class FragmentAllEntriesBindingImpl extends FragmentAllEntriesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 5 through 9 of the bindings array. Slots 0 through 4 are not
        // listed here, and the constructor clears the tags on those five views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_drop_down_layout, 5);
        sViewsWithIds.put(R.id.survey_edit_text, 6);
        sViewsWithIds.put(R.id.back_arrow, 7);
        sViewsWithIds.put(R.id.page_title, 8);
        sViewsWithIds.put(R.id.validated_state_switch, 9);
    }
    /**
     * The root layout, which the constructor uses only to clear its tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Made VISIBLE only when noEntries is true, otherwise INVISIBLE.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Made VISIBLE only while isLoading is true, otherwise INVISIBLE.
     */
    @NonNull
    private final ProgressBar mboundView3;

    public FragmentAllEntriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots match indexes 0 through 9, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAllEntriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[7]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[8]
            , (TextInputLayout) bindings[5]
            , (MaterialAutoCompleteTextView) bindings[6]
            , (MaterialButton) bindings[4]
            , (SwitchMaterial) bindings[9]
            );
        this.entriesRecyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.syncButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, so every view is bound on the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0x9, 0xe, 0xa, 0xc), so all
                // four visibilities are recomputed.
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
        // Each recognised id goes to its setter. Any other id returns false.
        if (3 == variableId) {
            setAreThereUnSyncedImages((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setNoEntries((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAreThereUnSyncedImages(@Nullable java.lang.Boolean AreThereUnSyncedImages) {
        this.mAreThereUnSyncedImages = AreThereUnSyncedImages;
        synchronized(this) {
            // Only the sync button's mask, 0x9, includes this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setNoEntries(@Nullable java.lang.Boolean NoEntries) {
        this.mNoEntries = NoEntries;
        synchronized(this) {
            // Bit 0x2 matches masks 0xe and 0xa, which refreshes the list and the no-entries text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // Bit 0x4 matches masks 0xc and 0xe, which refreshes the progress bar and the list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given zero observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock keeps a concurrent setter's bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean areThereUnSyncedImages = mAreThereUnSyncedImages;
        java.lang.Boolean noEntries = mNoEntries;
        java.lang.Boolean isLoading = mIsLoading;
        boolean areThereUnSyncedImagesBoolean = false;
        int syncButtonVisibility = 0;
        boolean noEntriesBoolean = false;
        int noEntriesTextVisibility = 0;
        boolean isLoadingBoolean = false;
        int progressBarVisibility = 0;
        boolean noEntriesOrLoading = false;
        int entriesRecyclerViewVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {
                    // safeUnbox maps null to false, so a null input leaves the sync button
                    // INVISIBLE.
                    areThereUnSyncedImagesBoolean = ViewDataBinding.safeUnbox(areThereUnSyncedImages);
                if((dirtyFlags & 0x9L) != 0) {
                    if(areThereUnSyncedImagesBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                if (areThereUnSyncedImagesBoolean) {
                    syncButtonVisibility = View.VISIBLE;
                } else {
                    syncButtonVisibility = View.INVISIBLE;
                }
                }
        if ((dirtyFlags & 0xeL) != 0) {
                    // Read whenever noEntries, isLoading or a full invalidation is pending,
                    // because the list visibility below depends on it even when only isLoading
                    // changed.
                    noEntriesBoolean = ViewDataBinding.safeUnbox(noEntries);
                if((dirtyFlags & 0xaL) != 0) {
                    if(noEntriesBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(noEntriesBoolean) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                if ((dirtyFlags & 0xaL) != 0) {
                    // Computed only when noEntries changed or everything was invalidated.
                    // Otherwise it stays 0, and the matching setVisibility call is skipped as
                    // well.
                    noEntriesTextVisibility = noEntriesBoolean ? View.VISIBLE : View.INVISIBLE;
                }
            }
        if ((dirtyFlags & 0xcL) != 0) {
                    // Read when isLoading changed or everything was invalidated. Null counts as
                    // false.
                    isLoadingBoolean = ViewDataBinding.safeUnbox(isLoading);
                if((dirtyFlags & 0xcL) != 0) {
                    if(isLoadingBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                if (isLoadingBoolean) {
                    progressBarVisibility = View.VISIBLE;
                } else {
                    progressBarVisibility = View.INVISIBLE;
                }
            }
        // isLoading only matters for the list when there are entries (flag 0x400L)
        if ((dirtyFlags & 0x400L) != 0) {
                // When only noEntries changed, mask 0xc does not match, so the read above is
                // skipped and this read supplies the current isLoading. For example, with
                // noEntries false and isLoading true, 0x400 is set, isLoadingBoolean becomes true
                // and the list stays INVISIBLE.
                isLoadingBoolean = ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0xcL) != 0) {
                if(isLoadingBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // A true noEntries hides the list whatever the loading state, so isLoadingBoolean
                // may still be false here without changing the result.
                noEntriesOrLoading = noEntriesBoolean ? true : isLoadingBoolean;
            if((dirtyFlags & 0xeL) != 0) {
                if(noEntriesOrLoading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // Example: noEntries false and isLoading false gives VISIBLE. Either one true
                // gives INVISIBLE.
                entriesRecyclerViewVisibility = ((noEntriesOrLoading) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        if ((dirtyFlags & 0xeL) != 0) {
            this.entriesRecyclerView.setVisibility(entriesRecyclerViewVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView2.setVisibility(noEntriesTextVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.syncButton.setVisibility(syncButtonVisibility);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
