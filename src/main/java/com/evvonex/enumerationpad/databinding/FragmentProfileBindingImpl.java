/*
 * Drives the profile screen from four state values and a view model. Upload state dims the card
 * and toggles one progress bar. Loading state toggles a second progress bar, and the changes flag
 * shows or hides the update button. The user fills the name, email, phone, frame id and
 * assigned-state fields. Setters set bits in mDirtyFlags and schedule a rebind, and
 * executeBindings reads and clears those bits and updates only the affected views. A single click
 * listener on the update button calls back into _internalCallbackOnClick, which forwards to the
 * view model current at click time.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvonex.enumerationpad.R;

/**
 * Implementing Listener lets the OnClickListener wrapper held in mCallback2 route clicks back to
 * _internalCallbackOnClick.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding implements com.evvonex.enumerationpad.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10–18 are views referenced only by id. Slots 0–9 hold the root, the bound views
        // and both progress bars, which mapBindings locates by layout tag.
        sViewsWithIds.put(R.id.profile_photo, 10);
        sViewsWithIds.put(R.id.textView5, 11);
        sViewsWithIds.put(R.id.textView6, 12);
        sViewsWithIds.put(R.id.textView7, 13);
        sViewsWithIds.put(R.id.textView8, 14);
        sViewsWithIds.put(R.id.textView9, 15);
        sViewsWithIds.put(R.id.logout_button, 16);
        sViewsWithIds.put(R.id.guideline4, 17);
        sViewsWithIds.put(R.id.back_arrow, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the bindings array size, one slot for each index 0–18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order exactly, and each
        // slot must hold the view type named in its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[8]
            );
        // Clears the binding tags mapBindings relied on, for every view that has a binding
        // expression.
        this.cardView.setTag(null);
        this.editText2.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.phoneNumber.setTag(null);
        this.profileEmail.setTag(null);
        this.profileFrameId.setTag(null);
        this.profileName.setTag(null);
        this.updateProfileButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.evvonex.enumerationpad.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback2 is created, so that the full pass triggered here (bit 0x20) can
        // attach the listener to the update button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough: every update block tests a mask containing 0x20, and the
                // listener block tests 0x20 by itself.
                mDirtyFlags = 0x20L;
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
        // Maps each variable id to its setter and returns false for ids the layout does not
        // declare. A wrong value type fails at the cast.
        if (13 == variableId) {
            setIsUploadingProfilePic((java.lang.Boolean) variable);
        }
        else if (12 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setCurrentUser((com.evvonex.auth.models.CurrentUser) variable);
        }
        else if (11 == variableId) {
            setIsChangesMade((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsUploadingProfilePic(@Nullable java.lang.Boolean IsUploadingProfilePic) {
        this.mIsUploadingProfilePic = IsUploadingProfilePic;
        synchronized(this) {
            // Each setter follows the same order: store the field, set its bit under the lock,
            // notify listeners of the property id, then schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
    public void setIsChangesMade(@Nullable java.lang.Boolean IsChangesMade) {
        this.mIsChangesMade = IsChangesMade;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No block in executeBindings tests 0x10, so setting the view model changes no view.
            // The click callback reads mViewModel when the click happens, so the newest value is
            // still used.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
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
            // Copy-then-clear under the lock, so bits set by a setter during this pass are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isUploadingProfilePic = mIsUploadingProfilePic;
        java.lang.Boolean isLoading = mIsLoading;
        com.evvonex.auth.models.CurrentUser currentUser = mCurrentUser;
        java.lang.Boolean isChangesMade = mIsChangesMade;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePic = false;
        float cardViewAndroidAlphaAndroidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePicFloat10Float03f = 0f;
        int mboundView2AndroidVisibilityIsUploadingProfilePicVISIBLEINVISIBLE = 0;
        com.evvonex.auth.models.UserProfile currentUserProfile = null;
        java.lang.String currentUserProfileFirstName = null;
        java.lang.String currentUserProfileLastName = null;
        java.lang.String profileNameCurrentUserProfileFirstName = null;
        java.lang.String profileNameCurrentUserProfileFirstNameCurrentUserProfileLastName = null;
        com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;
        java.lang.String currentUserProfileEmail = null;
        int mboundView9AndroidVisibilityIsLoadingVISIBLEINVISIBLE = 0;
        java.lang.String currentUserProfileWorkFrameIdBoolean0CurrentUserProfileWorkFrameIdString = null;
        boolean currentUserProfileWorkFrameIdBoolean0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsChangesMade = false;
        int updateProfileButtonAndroidVisibilityIsChangesMadeVISIBLEINVISIBLE = 0;
        java.lang.String currentUserProfileWorkFrameId = null;
        java.lang.String currentUserProfileWorkFrameIdString = null;
        java.lang.String currentUserProfilePhoneNumber = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoading = false;
        java.lang.String currentUserAssignedState = null;

        // safeUnbox turns a null Boolean into false, so a null upload state counts as not
        // uploading. When true, the card alpha is 0.3 and the upload progress bar is VISIBLE; when
        // false or null, the alpha is 1.0 and the bar is INVISIBLE.
        if ((dirtyFlags & 0x21L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isUploadingProfilePic)
                    androidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePic = androidx.databinding.ViewDataBinding.safeUnbox(isUploadingProfilePic);
            if((dirtyFlags & 0x21L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePic) {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                }
            }
                if (androidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePic) {
                        cardViewAndroidAlphaAndroidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePicFloat10Float03f = 0.3f;
                }
                else {
                        cardViewAndroidAlphaAndroidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePicFloat10Float03f = 1.0f;
                }
                if (androidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePic) {
                    mboundView2AndroidVisibilityIsUploadingProfilePicVISIBLEINVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    mboundView2AndroidVisibilityIsUploadingProfilePicVISIBLEINVISIBLE = android.view.View.INVISIBLE;
                }
        }
        // Loading state controls only mboundView9's visibility, with null treated as false.
        if ((dirtyFlags & 0x22L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isLoading)
                    androidxDatabindingViewDataBindingSafeUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLoading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if (androidxDatabindingViewDataBindingSafeUnboxIsLoading) {
                    mboundView9AndroidVisibilityIsLoadingVISIBLEINVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    mboundView9AndroidVisibilityIsLoadingVISIBLEINVISIBLE = android.view.View.INVISIBLE;
                }
        }
        // With a null user or a null profile, all profile strings stay null. The name is then
        // "null null", because concatenation renders each null as the text null. Example: first
        // name "Ada" and last name "Lovelace" give "Ada Lovelace".
        if ((dirtyFlags & 0x24L) != 0) {



                if (currentUser != null) {
                    // read currentUser.assignedState
                    currentUserAssignedState = currentUser.getAssignedState();
                    // read currentUser.profile
                    currentUserProfile = currentUser.getProfile();
                }


                if (currentUserProfile != null) {
                    // read currentUser.profile.email
                    currentUserProfileEmail = currentUserProfile.getEmail();
                    // read currentUser.profile.firstName
                    currentUserProfileFirstName = currentUserProfile.getFirstName();
                    // read currentUser.profile.lastName
                    currentUserProfileLastName = currentUserProfile.getLastName();
                    // read currentUser.profile.workFrameId
                    currentUserProfileWorkFrameId = currentUserProfile.getWorkFrameId();
                    // read currentUser.profile.phoneNumber
                    currentUserProfilePhoneNumber = currentUserProfile.getPhoneNumber();
                }


                    // read (currentUser.profile.firstName) + (" ")
                    profileNameCurrentUserProfileFirstName = ((currentUserProfileFirstName) + (" "));


                    // read currentUser.profile.workFrameId == null
                    currentUserProfileWorkFrameIdBoolean0 = (currentUserProfileWorkFrameId) == (null);
            if((dirtyFlags & 0x24L) != 0) {
                // Bit 0x4000 records that the frame id is non-null, and that bit is the gate for
                // the toString call further down.
                if(currentUserProfileWorkFrameIdBoolean0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                    // read ((currentUser.profile.firstName) + (" ")) + (currentUser.profile.lastName)
                    profileNameCurrentUserProfileFirstNameCurrentUserProfileLastName = ((profileNameCurrentUserProfileFirstName) + (currentUserProfileLastName));
        }
        // Shows the update button only when the changes flag unboxes to true; null hides it as
        // INVISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isChangesMade)
                    androidxDatabindingViewDataBindingSafeUnboxIsChangesMade = androidx.databinding.ViewDataBinding.safeUnbox(isChangesMade);
            if((dirtyFlags & 0x28L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsChangesMade) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                if (androidxDatabindingViewDataBindingSafeUnboxIsChangesMade) {
                    updateProfileButtonAndroidVisibilityIsChangesMadeVISIBLEINVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    updateProfileButtonAndroidVisibilityIsChangesMadeVISIBLEINVISIBLE = android.view.View.INVISIBLE;
                }
        }
        // toString runs only when the frame id is known to be non-null, so it cannot throw
        // NullPointerException.
        if ((dirtyFlags & 0x4000L) != 0 && currentUserProfileWorkFrameId != null) {



                    // read currentUser.profile.workFrameId.toString()
                    currentUserProfileWorkFrameIdString = (currentUserProfileWorkFrameId).toString();
        }

        // A null frame id becomes the empty string for profileFrameId; otherwise the field shows
        // its toString value.
        if ((dirtyFlags & 0x24L) != 0) {

                    // read currentUser.profile.workFrameId == null ? "" : currentUser.profile.workFrameId.toString()
                    currentUserProfileWorkFrameIdBoolean0CurrentUserProfileWorkFrameIdString = ((currentUserProfileWorkFrameIdBoolean0) ? ("") : (currentUserProfileWorkFrameIdString));
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                // setAlpha is only called when the build reports API level 11 or higher.
                this.cardView.setAlpha(cardViewAndroidAlphaAndroidxDatabindingViewDataBindingSafeUnboxIsUploadingProfilePicFloat10Float03f);
            }

            this.mboundView2.setVisibility(mboundView2AndroidVisibilityIsUploadingProfilePicVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // editText2 shows the user's assigned state, which is read directly from the user
            // rather than from the profile.
            TextViewBindingAdapter.setText(this.editText2, currentUserAssignedState);
            TextViewBindingAdapter.setText(this.phoneNumber, currentUserProfilePhoneNumber);
            TextViewBindingAdapter.setText(this.profileEmail, currentUserProfileEmail);
            TextViewBindingAdapter.setText(this.profileFrameId, currentUserProfileWorkFrameIdBoolean0CurrentUserProfileWorkFrameIdString);
            TextViewBindingAdapter.setText(this.profileName, profileNameCurrentUserProfileFirstNameCurrentUserProfileLastName);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mboundView9.setVisibility(mboundView9AndroidVisibilityIsLoadingVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.updateProfileButton.setVisibility(updateProfileButtonAndroidVisibilityIsChangesMadeVISIBLEINVISIBLE);
        }
        // The listener is attached only on a full invalidation. One wrapper object, mCallback2, is
        // reused for every pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.updateProfileButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, because this binding creates only one callback (id 1). Without
        // a view model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // updateAccount is called on whichever view model is set when the click happens.
            viewModel.updateAccount();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isUploadingProfilePic
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): currentUser
        flag 3 (0x8L): isChangesMade
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): isUploadingProfilePic is false
        flag 7 (0x80L): isUploadingProfilePic is true
        flag 8 (0x100L): isLoading is false
        flag 9 (0x200L): isLoading is true
        flag 10 (0x400L): isChangesMade is false
        flag 11 (0x800L): isChangesMade is true
        flag 12 (0x1000L): isUploadingProfilePic is false
        flag 13 (0x2000L): isUploadingProfilePic is true
        flag 14 (0x4000L): currentUser.profile.workFrameId != null
        flag 15 (0x8000L): currentUser.profile.workFrameId == null
    flag mapping end*/
}
