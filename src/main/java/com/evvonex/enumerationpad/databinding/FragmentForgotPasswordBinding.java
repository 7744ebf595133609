/*
 * Declares the forgot-password screen's binding contract: the email field, progress bar and reset
 * button from R.layout.fragment_forgot_password, plus an isLoading flag and an AuthViewModel.
 * Subclasses implement the two setters and decide how the values reach the views; the getters only
 * return the stored fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout. They use the default component unless
 * one is given.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.evvonex.enumerationpad.R;
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel;

/**
 * Holds the views of fragment_forgot_password plus two bindable variables, isLoading and viewModel.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText forgotPasswordEmailEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton resetPasswordButton;

  /**
   * Nullable; the subclass reads null as false.
   */
  @Bindable
  protected Boolean mIsLoading;

  @Bindable
  protected AuthViewModel mViewModel;

  /**
   * _localFieldCount is passed to the base class; the subclass gives 0, so it tracks no observable
   * fields.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText forgotPasswordEmailEditText, ProgressBar progressBar,
      MaterialButton resetPasswordButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordEmailEditText = forgotPasswordEmailEditText;
    this.progressBar = progressBar;
    this.resetPasswordButton = resetPasswordButton;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, parent, attachToParent, component);
  }

  /**
   * No parent and no attach, so the caller must add the returned root view.
   */
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_forgot_password.
   */
  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
