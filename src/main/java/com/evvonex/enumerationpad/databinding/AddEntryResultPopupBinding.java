package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.add_entry_result_popup. It exposes the layout's three buttons as non-null
 * final fields.
 */
public abstract class AddEntryResultPopupBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.button.MaterialButton appendEntryBtn;

  @NonNull
  public final com.google.android.material.button.MaterialButton goToMapBtn;

  @NonNull
  public final com.google.android.material.button.MaterialButton goToRecordBtn;

  /**
   * The buttons are taken in field-name order: append, map, record. The concrete binding must pass
   * its slots in this order, not in slot order.
   */
  protected AddEntryResultPopupBinding(final Object bindingComponent,
      final View root_, final int localFieldCount,
      @NonNull final MaterialButton appendEntryBtn, @NonNull final MaterialButton goToMapBtn,
      @NonNull final MaterialButton goToRecordBtn) {
    super(bindingComponent, root_, localFieldCount);
    this.appendEntryBtn = appendEntryBtn;
    this.goToMapBtn = goToMapBtn;
    this.goToRecordBtn = goToRecordBtn;
  }

  /**
   * Takes the process-wide default component, so whatever was set through
   * DataBindingUtil.setDefaultComponent applies here too.
   */
  @NonNull
  public static AddEntryResultPopupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing linking errors in project that do 
   * not use Data Binding. They library internally passes and uses DataBindingComponent 
   * as type Object too. This version is deprecated. To pass DataBindingComponent, 
   * use DataBindingUtil.setDefaultComponent(DataBindingComponent).
   */
  @Deprecated
  @NonNull
  public static AddEntryResultPopupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The cast holds because the layout id passed is R.layout.add_entry_result_popup. Passing any
    // other layout id would produce a different binding class.
    return (AddEntryResultPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_entry_result_popup, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no parent layout params.
   */
  @NonNull
  public static AddEntryResultPopupBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing linking errors in project that do 
   * not use Data Binding. They library internally passes and uses DataBindingComponent 
   * as type Object too. This version is deprecated. To pass DataBindingComponent, 
   * use DataBindingUtil.setDefaultComponent(DataBindingComponent).
   */
  @Deprecated
  @NonNull
  public static AddEntryResultPopupBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    return (AddEntryResultPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_entry_result_popup, null, false, bindingComponent);
  }

  /**
   * The cast in the two-argument bind holds only when view is the root of an
   * add_entry_result_popup layout.
   */
  @NonNull
  public static AddEntryResultPopupBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing linking errors in project that do 
   * not use Data Binding. They library internally passes and uses DataBindingComponent 
   * as type Object too. This version is deprecated. To pass DataBindingComponent, 
   * use DataBindingUtil.setDefaultComponent(DataBindingComponent).
   */
  @Deprecated
  @NonNull
  public static AddEntryResultPopupBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    return (AddEntryResultPopupBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.add_entry_result_popup);
  }
}
