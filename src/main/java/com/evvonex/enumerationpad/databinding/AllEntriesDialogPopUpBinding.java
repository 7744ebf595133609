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
 * Binding for R.layout.all_entries_dialog_pop_up. It exposes the layout's four buttons as non-null
 * final fields.
 */
public abstract class AllEntriesDialogPopUpBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.google.android.material.button.MaterialButton appendEntryBtn;

  @NonNull
  public final com.google.android.material.button.MaterialButton deleteEntryBtn;

  @NonNull
  public final com.google.android.material.button.MaterialButton updateEntryBtn;

  @NonNull
  public final com.google.android.material.button.MaterialButton viewOnMapBtn;

  /**
   * The buttons are taken in field-name order: append, delete, update, view on map. The concrete
   * binding must pass its slots in this order, not in slot order.
   */
  protected AllEntriesDialogPopUpBinding(final Object bindingComponent,
      final View root_, final int localFieldCount, @NonNull final MaterialButton appendEntryBtn,
      @NonNull final MaterialButton deleteEntryBtn, @NonNull final MaterialButton updateEntryBtn,
      @NonNull final MaterialButton viewOnMapBtn) {
    super(bindingComponent, root_, localFieldCount);
    this.appendEntryBtn = appendEntryBtn;
    this.deleteEntryBtn = deleteEntryBtn;
    this.updateEntryBtn = updateEntryBtn;
    this.viewOnMapBtn = viewOnMapBtn;
  }

  /**
   * Takes the process-wide default component, so whatever was set through
   * DataBindingUtil.setDefaultComponent applies here too.
   */
  @NonNull
  public static AllEntriesDialogPopUpBinding inflate(@NonNull final LayoutInflater inflater,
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
  public static AllEntriesDialogPopUpBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The cast holds because the layout id passed is R.layout.all_entries_dialog_pop_up. Passing
    // any other layout id would produce a different binding class.
    return (AllEntriesDialogPopUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.all_entries_dialog_pop_up, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no parent layout params.
   */
  @NonNull
  public static AllEntriesDialogPopUpBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static AllEntriesDialogPopUpBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    return (AllEntriesDialogPopUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.all_entries_dialog_pop_up, null, false, bindingComponent);
  }

  /**
   * The cast in the two-argument bind holds only when view is the root of an
   * all_entries_dialog_pop_up layout.
   */
  @NonNull
  public static AllEntriesDialogPopUpBinding bind(@NonNull final View view) {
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
  public static AllEntriesDialogPopUpBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    return (AllEntriesDialogPopUpBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.all_entries_dialog_pop_up);
  }
}
