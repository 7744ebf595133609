/*
 * Connects the main-menu screen's views to four values: entry count, survey count, current user
 * and version string. Each setter stores its value, sets one bit in mDirtyFlags and schedules a
 * rebind. executeBindings later takes a snapshot of those bits and rewrites only the text views
 * whose inputs changed. The constructor looks up every view once through mapBindings and hands the
 * typed views to FragmentMainMenuBinding. It then calls invalidateAll, so the first pass fills
 * every bound text view.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvonex.enumerationpad.R;

public class FragmentMainMenuBindingImpl extends FragmentMainMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array for views that are referenced only
        // by id (slots 5–15). Slots 0–4 are the root and the bound text views, which mapBindings
        // finds by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_card_view, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.user_profile_photo, 7);
        sViewsWithIds.put(R.id.import_new_survey_button, 8);
        sViewsWithIds.put(R.id.add_entry_button, 9);
        sViewsWithIds.put(R.id.all_entries_button, 10);
        sViewsWithIds.put(R.id.export_entries_button, 11);
        sViewsWithIds.put(R.id.data_validation_button, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
        sViewsWithIds.put(R.id.guideline7, 14);
        sViewsWithIds.put(R.id.guideline8, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentMainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index 0–15 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Nothing is observed, which is why
        // onFieldChange returns false. The casts must line up slot by slot with the superclass
        // constructor's parameter order, or a ClassCastException or a wrong view assignment
        // results.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to locate this view,
        // leaving the view's tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.numberOfEntries.setTag(null);
        this.numberOfSurveys.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every bound text view is written even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not OR-ed. 0x10 alone is enough because every update
                // block in executeBindings tests a mask that includes 0x10 (0x11, 0x12, 0x14,
                // 0x18).
                mDirtyFlags = 0x10L;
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
        // Dispatches a numeric variable id to its typed setter. It returns false for an id this
        // layout does not declare, so the caller can tell the variable was ignored. A value of the
        // wrong type throws ClassCastException at the cast.
        if (16 == variableId) {
            setNoOfEntries((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setNoOfSurveys((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setCurrentUser((com.evvonex.auth.models.CurrentUser) variable);
        }
        else if (26 == variableId) {
            setVersionNo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoOfEntries(@Nullable java.lang.Integer NoOfEntries) {
        this.mNoOfEntries = NoOfEntries;
        synchronized(this) {
            // Bit 0x1 marks the entry count as changed. The bit is set under the same lock that
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // Only schedules the rebind; the views change later, when executeBindings runs.
        super.requestRebind();
    }
    public void setNoOfSurveys(@Nullable java.lang.Integer NoOfSurveys) {
        this.mNoOfSurveys = NoOfSurveys;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setCurrentUser(@Nullable com.evvonex.auth.models.CurrentUser CurrentUser) {
        this.mCurrentUser = CurrentUser;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setVersionNo(@Nullable java.lang.String VersionNo) {
        this.mVersionNo = VersionNo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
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
            // The flags are copied and cleared inside one lock. A setter that runs during this
            // pass therefore sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer noOfEntries = mNoOfEntries;
        java.lang.Integer noOfSurveys = mNoOfSurveys;
        java.lang.String noOfSurveysNoOfSurveysSurveys = null;
        java.lang.String versionNoVversionNo = null;
        java.lang.String currentUserFirstname = null;
        com.evvonex.auth.models.CurrentUser currentUser = mCurrentUser;
        java.lang.String versionNo = mVersionNo;
        java.lang.String noOfEntriesNoOfEntriesEntries = null;

        // Rebuilds the entry label when the count changed or everything was invalidated. Examples:
        // 12 gives "12 Entries", and a null count gives "null Entries" through string
        // concatenation.
        if ((dirtyFlags & 0x11L) != 0) {



                    // read noOfEntries + " Entries"
                    noOfEntriesNoOfEntriesEntries = ((noOfEntries) + (" Entries"));
        }
        if ((dirtyFlags & 0x12L) != 0) {



                    // read noOfSurveys + " Surveys"
                    noOfSurveysNoOfSurveysSurveys = ((noOfSurveys) + (" Surveys"));
        }
        // When the user is null, currentUserFirstname stays null and that null is what goes to
        // userName.
        if ((dirtyFlags & 0x14L) != 0) {



                    // read currentUser != null
                    boolean currentUserJavaLangObjectNull = false;
                    // read currentUser
                    currentUserJavaLangObjectNull = (currentUser) != (null);
                if(currentUserJavaLangObjectNull) {


                    // read currentUser.firstname
                    currentUserFirstname = currentUser.getFirstname();
                }
        }
        // Prefixes the version with "v", so "2.1" becomes "v2.1".
        if ((dirtyFlags & 0x18L) != 0) {



                    // read ("v") + (versionNo)
                    versionNoVversionNo = (("v") + (versionNo));
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // All view writes happen after every value has been computed, each guarded by the same
            // mask that produced its value.
            TextViewBindingAdapter.setText(this.mboundView4, versionNoVversionNo);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.numberOfEntries, noOfEntriesNoOfEntriesEntries);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.numberOfSurveys, noOfSurveysNoOfSurveysSurveys);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.userName, currentUserFirstname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noOfEntries
        flag 1 (0x2L): noOfSurveys
        flag 2 (0x4L): currentUser
        flag 3 (0x8L): versionNo
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
