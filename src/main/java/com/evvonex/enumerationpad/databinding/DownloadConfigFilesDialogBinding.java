/*
 * Holds a dialog layout's done button and RecyclerView and declares no bindable variables, so this
 * class only exposes the views and an inflate method.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import androidx.recyclerview.widget.RecyclerView;
import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.download_config_files_dialog: the done button and the list of cloud config
 * files.
 */
public abstract class DownloadConfigFilesDialogBinding extends ViewDataBinding {
  /**
   * Both views are mapped once at inflation and kept for the binding's life.
   */
  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final RecyclerView recyclerView;

  protected DownloadConfigFilesDialogBinding(final Object bindingComponent, final View root_,
      final int localFieldCount,
      final MaterialButton doneBtn,
      final RecyclerView recyclerView) {
    super(bindingComponent, root_, localFieldCount);
    this.doneBtn = doneBtn;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DownloadConfigFilesDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller adds or shows the root view itself and
    // no parent layout params apply at inflation.
    return (DownloadConfigFilesDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_config_files_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }
}
