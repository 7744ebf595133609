/*
 * Base binding for the sync progress dialog. It exposes the cancel button and the progress text
 * view, and keeps two nullable Integer variables, the image total and the synced count, whose
 * setters the generated subclass implements to refresh the text. The inflate overloads build a new
 * view tree, under an optional parent or standalone, and the bind overloads wrap a view already
 * inflated from this layout. Each uses the default binding component unless one is passed.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.please_wait_for_sync_dialog: image sync progress and its cancel button.
 */
public abstract class PleaseWaitForSyncDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView syncProgressTv;

  /**
   * The getter reads these fields back with no flag involved. Only the subclass setters mark the
   * binding dirty, so writing a field directly would not refresh the text.
   */
  @Bindable
  protected Integer mNumberOfImagesToSync;

  @Bindable
  protected Integer mSynced;

  protected PleaseWaitForSyncDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancelButton, TextView syncProgressTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.syncProgressTv = syncProgressTv;
  }

  public abstract void setNumberOfImagesToSync(@Nullable Integer numberOfImagesToSync);

  @Nullable
  public Integer getNumberOfImagesToSync() {
    return mNumberOfImagesToSync;
  }

  public abstract void setSynced(@Nullable Integer synced);

  @Nullable
  public Integer getSynced() {
    return mSynced;
  }

  @NonNull
  public static PleaseWaitForSyncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot true adds the new root to the given
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PleaseWaitForSyncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PleaseWaitForSyncDialogBinding>inflateInternal(inflater, R.layout.please_wait_for_sync_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PleaseWaitForSyncDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PleaseWaitForSyncDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PleaseWaitForSyncDialogBinding>inflateInternal(inflater, R.layout.please_wait_for_sync_dialog, null, false, component);
  }

  public static PleaseWaitForSyncDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PleaseWaitForSyncDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from this layout.
    return (PleaseWaitForSyncDialogBinding)bind(component, view, R.layout.please_wait_for_sync_dialog);
  }
}
