/*
 * Gives callers the pop-up's form-centric and map-centric buttons. The single inflate entry point
 * creates main_menu_all_entries_pop_up with no parent, not attached, using DataBindingUtil's
 * default component. The caller must therefore place the returned root view itself.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.main_menu_all_entries_pop_up: its two buttons, and no variables.
 */
public abstract class MainMenuAllEntriesPopUpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton useFormCentricBtn;

  @NonNull
  public final MaterialButton useMapCentricBtn;

  /**
   * localFieldCount goes to the base class; the subclass passes 0.
   */
  protected MainMenuAllEntriesPopUpBinding(final Object bindingComponent, final View root_,
      final int localFieldCount,
      final MaterialButton useFormCentricBtn,
      final MaterialButton useMapCentricBtn) {
    super(bindingComponent, root_, localFieldCount);
    this.useFormCentricBtn = useFormCentricBtn;
    this.useMapCentricBtn = useMapCentricBtn;
  }

  @NonNull
  public static MainMenuAllEntriesPopUpBinding inflate(@NonNull final LayoutInflater inflater) {
    return (MainMenuAllEntriesPopUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_menu_all_entries_pop_up, null, false, DataBindingUtil.getDefaultComponent());
  }
}
