/*
 * Declares the binding for the map screen layout. Its public final fields give typed access to the
 * views, including the nested bottom sheet binding. Three bindable variables (geometry label,
 * add-or-delete mode and save flag) have getters here, and a subclass supplies their setters. The
 * static inflate methods build the view tree and the binding together through inflateInternal,
 * while bind attaches to a view that is already inflated. Overloads without a component use
 * DataBindingUtil's default component, and the deprecated overloads take the component as an
 * Object.
 */
package com.evvonex.mapview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.mapboxsdk.maps.MapView;
import com.evvonex.mapview.R;

public abstract class ActivityMapBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton addFeaturesBtn;

  @NonNull
  public final ExtendedFloatingActionButton deleteFeatureBtn;

  @NonNull
  public final ImageButton locateMeBtn;

  /**
   * This is a binding object rather than a plain view, so the included layout's own variables and
   * pending bindings can be reached through it.
   */
  @NonNull
  public final BottomSheetBinding mapBottomSheet;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButton moreOptionsBtn;

  @NonNull
  public final CheckBox navigateCheckBox;

  @NonNull
  public final Spinner rangeSpinner;

  @NonNull
  public final ExtendedFloatingActionButton saveBtn;

  @NonNull
  public final TextInputLayout searchDropDownLayout;

  @NonNull
  public final MaterialAutoCompleteTextView surveyEditText;

  /**
   * Subclass setters write these fields; the getters only read them, so a value that was just set
   * is returned at once even if the views have not been updated yet.
   */
  @Bindable
  protected String mGeometryLabel;

  @Bindable
  protected String mAddOrDelete;

  @Bindable
  protected Boolean mSave;

  /**
   * _localFieldCount tells the base class how many observed local fields to track; the subclass
   * passes 1, for the bottom sheet binding.
   */
  protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton addFeaturesBtn, ExtendedFloatingActionButton deleteFeatureBtn,
      ImageButton locateMeBtn, BottomSheetBinding mapBottomSheet, MapView mapView,
      ImageButton moreOptionsBtn, CheckBox navigateCheckBox, Spinner rangeSpinner,
      ExtendedFloatingActionButton saveBtn, TextInputLayout searchDropDownLayout,
      MaterialAutoCompleteTextView surveyEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFeaturesBtn = addFeaturesBtn;
    this.deleteFeatureBtn = deleteFeatureBtn;
    this.locateMeBtn = locateMeBtn;
    this.mapBottomSheet = mapBottomSheet;
    this.mapView = mapView;
    this.moreOptionsBtn = moreOptionsBtn;
    this.navigateCheckBox = navigateCheckBox;
    this.rangeSpinner = rangeSpinner;
    this.saveBtn = saveBtn;
    this.searchDropDownLayout = searchDropDownLayout;
    this.surveyEditText = surveyEditText;
  }

  public abstract void setGeometryLabel(@Nullable String geometryLabel);

  @Nullable
  public String getGeometryLabel() {
    return mGeometryLabel;
  }

  public abstract void setAddOrDelete(@Nullable String addOrDelete);

  @Nullable
  public String getAddOrDelete() {
    return mAddOrDelete;
  }

  public abstract void setSave(@Nullable Boolean save);

  @Nullable
  public Boolean getSave() {
    return mSave;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: with a null root, the layout params of the
   * XML root are not applied.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }

  /**
   * Fails unless the view was inflated from activity_map with its binding tag, because the mapper
   * throws for a missing or wrong tag.
   */
  public static ActivityMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning ActivityMapBindingImpl for R.layout.activity_map.
    return (ActivityMapBinding)bind(component, view, R.layout.activity_map);
  }
}
