/*
 * Holds the views of the fragment_data_validation layout, plus a nullable isLoading value, and
 * provides static factories that return the concrete subclass. The views include the
 * frameIdEditText and columnNameEditText inputs, a fetch button and a ProgressBar. The inflate and
 * bind overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * overloads that take one. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_data_validation. isLoading is read through
 * getIsLoading and written only through the abstract setIsLoading.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;

public abstract class FragmentDataValidationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final TextInputEditText columnNameEditText;

  @NonNull
  public final TextInputLayout columnNameLayout;

  @NonNull
  public final MaterialButton fetchFeaturesBtn;

  @NonNull
  public final TextInputEditText frameIdEditText;

  @NonNull
  public final TextInputLayout frameIdLayout;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout searchDropDownLayout;

  @NonNull
  public final MaterialAutoCompleteTextView surveyEditText;

  /**
   * Null until setIsLoading is first called. The getter returns the value as it is.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * Stores each of the ten view references once. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentDataValidationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backArrow, TextInputEditText columnNameEditText,
      TextInputLayout columnNameLayout, MaterialButton fetchFeaturesBtn,
      TextInputEditText frameIdEditText, TextInputLayout frameIdLayout, TextView pageTitle,
      ProgressBar progressBar, TextInputLayout searchDropDownLayout,
      MaterialAutoCompleteTextView surveyEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.columnNameEditText = columnNameEditText;
    this.columnNameLayout = columnNameLayout;
    this.fetchFeaturesBtn = fetchFeaturesBtn;
    this.frameIdEditText = frameIdEditText;
    this.frameIdLayout = frameIdLayout;
    this.pageTitle = pageTitle;
    this.progressBar = progressBar;
    this.searchDropDownLayout = searchDropDownLayout;
    this.surveyEditText = surveyEditText;
  }

  /**
   * A subclass supplies both the storing of the value and any rebinding. Null is accepted, as the
   * annotation allows.
   */
  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static FragmentDataValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the default component. The inflated root is added
    // to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, and the layout resource chooses which layout is
    // inflated.
    return ViewDataBinding.<FragmentDataValidationBinding>inflateInternal(inflater, R.layout.fragment_data_validation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDataValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDataValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentDataValidationBinding>inflateInternal(inflater, R.layout.fragment_data_validation, null, false, component);
  }

  public static FragmentDataValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDataValidationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_data_validation layout.
    return (FragmentDataValidationBinding)bind(component, view, R.layout.fragment_data_validation);
  }
}
