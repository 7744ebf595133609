/*
 * Declares the typed view handles and bindable values for the fragment_profile layout, plus static
 * factories that inflate or bind that layout. A concrete subclass supplies the views from its
 * bindings array through the protected constructor and implements the five abstract setters. Those
 * setters store into the protected @Bindable fields that the getters here return. Every factory
 * path passes the fragment_profile resource id, so the view hierarchy handled is always that
 * layout.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evvonex.auth.models.CurrentUser;
import com.evvonex.enumerationpad.R;
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel;

public abstract class FragmentProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backArrow;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final EditText editText2;
    @NonNull
    public final Guideline guideline4;
    @NonNull
    public final MaterialButton logoutButton;
    @NonNull
    public final EditText phoneNumber;
    @NonNull
    public final EditText profileEmail;
    @NonNull
    public final EditText profileFrameId;
    @NonNull
    public final EditText profileName;
    @NonNull
    public final ImageView profilePhoto;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final ImageButton updateProfileButton;
    /**
     * These protected fields are written only by the subclass setters. Each getter returns
     * whatever was last set, and null before any set.
     */
    @Bindable
    protected Boolean mIsChangesMade;
    @Bindable
    protected Boolean mIsLoading;
    @Bindable
    protected CurrentUser mCurrentUser;
    @Bindable
    protected AuthViewModel mViewModel;
    @Bindable
    protected Boolean mIsUploadingProfilePic;

    /**
     * The subclass must pass the views in exactly this parameter order. _localFieldCount is handed
     * unchanged to ViewDataBinding.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton backArrow, CardView cardView, EditText editText2, Guideline guideline4,
        MaterialButton logoutButton, EditText phoneNumber, EditText profileEmail,
        EditText profileFrameId, EditText profileName, ImageView profilePhoto,
        TextView textView5, TextView textView6, TextView textView7, TextView textView8,
        TextView textView9, ImageButton updateProfileButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backArrow = backArrow;
        this.cardView = cardView;
        this.editText2 = editText2;
        this.guideline4 = guideline4;
        this.logoutButton = logoutButton;
        this.phoneNumber = phoneNumber;
        this.profileEmail = profileEmail;
        this.profileFrameId = profileFrameId;
        this.profileName = profileName;
        this.profilePhoto = profilePhoto;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.updateProfileButton = updateProfileButton;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind. The views update on
     * the next binding pass, not during this call.
     */
    public abstract void setIsUploadingProfilePic(@Nullable Boolean isUploadingProfilePic);

    public abstract void setIsLoading(@Nullable Boolean isLoading);

    public abstract void setCurrentUser(@Nullable CurrentUser currentUser);

    public abstract void setIsChangesMade(@Nullable Boolean isChangesMade);

    public abstract void setViewModel(@Nullable AuthViewModel viewModel);

    @Nullable
    public Boolean getIsChangesMade() {
        return mIsChangesMade;
    }

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    @Nullable
    public CurrentUser getCurrentUser() {
        return mCurrentUser;
    }

    @Nullable
    public AuthViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Boolean getIsUploadingProfilePic() {
        return mIsUploadingProfilePic;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so custom binding adapters set as default
        // apply here as well.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_profile under root. When attachToRoot is false, the parent is used
        // only for layout parameters and the view is not added to it.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_profile, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated view carries no parent layout parameters and is not
        // attached anywhere.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }

    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a fragment_profile hierarchy.
        return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
    }
}
