/*
 * Declares the wait dialog's binding type and its single factory. The constructor just forwards
 * the component, root and observed-field count to ViewDataBinding.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.please_wait_dialog. It exposes no views or variables, only the root.
 */
public abstract class PleaseWaitDialogBinding extends ViewDataBinding {
  protected PleaseWaitDialogBinding(final Object bindingComponent, final View root_,
      final int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  @NonNull
  public static PleaseWaitDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and its layout
    // attributes stay unapplied until it is placed.
    return (PleaseWaitDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.please_wait_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }
}
