/*
 * Declares the export screen's binding contract: eight view references from
 * R.layout.fragment_export and three bindable values, client id, client name and entry count. A
 * subclass implements the abstract setters, which is where rebinds get scheduled; the getters here
 * just return the stored fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the fragment_export layout. They use
 * DataBindingUtil's default component unless one is passed in.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;

public abstract class FragmentExportBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton alternativeExportToCloudButton;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final MaterialButton exportToCloudButton;

  @NonNull
  public final MaterialButton exportToCsvButton;

  @NonNull
  public final MaterialButton exportToGeojsonButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextInputLayout searchDropDownLayout;

  @NonNull
  public final MaterialAutoCompleteTextView surveyEditText;

  @Bindable
  protected String mClientId;

  @Bindable
  protected String mClientName;

  /**
   * Nullable count; the subclass turns it into text with String.valueOf before showing it.
   */
  @Bindable
  protected Integer mNoOfEntries;

  /**
   * Views arrive in alphabetical field order, not layout order, and the subclass picks each from
   * its bindings array by slot. _localFieldCount goes to the base class; the subclass passes 0.
   */
  protected FragmentExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton alternativeExportToCloudButton, ImageButton backArrow,
      MaterialButton exportToCloudButton, MaterialButton exportToCsvButton,
      MaterialButton exportToGeojsonButton, TextView pageTitle,
      TextInputLayout searchDropDownLayout, MaterialAutoCompleteTextView surveyEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternativeExportToCloudButton = alternativeExportToCloudButton;
    this.backArrow = backArrow;
    this.exportToCloudButton = exportToCloudButton;
    this.exportToCsvButton = exportToCsvButton;
    this.exportToGeojsonButton = exportToGeojsonButton;
    this.pageTitle = pageTitle;
    this.searchDropDownLayout = searchDropDownLayout;
    this.surveyEditText = surveyEditText;
  }

  public abstract void setClientId(@Nullable String clientId);

  @Nullable
  public String getClientId() {
    return mClientId;
  }

  public abstract void setClientName(@Nullable String clientName);

  @Nullable
  public String getClientName() {
    return mClientName;
  }

  public abstract void setNoOfEntries(@Nullable Integer noOfEntries);

  @Nullable
  public Integer getNoOfEntries() {
    return mNoOfEntries;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExportBinding>inflateInternal(inflater, R.layout.fragment_export, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast assumes that view came from fragment_export.
   */
  public static FragmentExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExportBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExportBinding)bind(component, view, R.layout.fragment_export);
  }
}
