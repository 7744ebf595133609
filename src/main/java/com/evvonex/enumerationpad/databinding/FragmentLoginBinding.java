/*
 * Declares a binding with typed references to thirteen views of fragment_login, plus two bindable
 * variables: a loading flag and an AuthViewModel. The setters for the variables are abstract and
 * the getters only return the stored fields, so every effect on the views comes from the concrete
 * subclass's binding pass. The static inflate and bind overloads create that subclass through
 * ViewDataBinding with the fragment_login layout. They fill in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialButton forgotPasswordBtn;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final TextInputEditText loginEmailEditText;

  @NonNull
  public final TextInputEditText loginPasswordEditText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * May be null; the binding pass unboxes it with safeUnbox, so null acts as false.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * May be null. In that case clicks on the login button and edits to the text fields are not
   * forwarded anywhere.
   */
  @Bindable
  protected AuthViewModel mViewModel;

  /**
   * Only a subclass can call this, passing the views already located and cast in exactly this
   * parameter order.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout emailLayout, MaterialButton forgotPasswordBtn, Guideline guideline2,
      ImageView imageView, ImageView imageView4, MaterialButton loginButton,
      TextInputEditText loginEmailEditText, TextInputEditText loginPasswordEditText,
      TextInputLayout passwordLayout, ProgressBar progressBar, TextView textView2, TextView textView3,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailLayout = emailLayout;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.loginButton = loginButton;
    this.loginEmailEditText = loginEmailEditText;
    this.loginPasswordEditText = loginPasswordEditText;
    this.passwordLayout = passwordLayout;
    this.progressBar = progressBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Implementations record the value and request a rebind, so the views change on the next binding
   * pass, not during this call.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns the last value set, even if the views have not yet been rebound with it.
    return mIsLoading;
  }

  /**
   * Replacing the view model is also what refreshes the two text fields from its email and
   * password.
   */
  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the root unattached while parent still supplies its layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_login view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
