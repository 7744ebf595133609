/*
 * Declares the row's two views and the config file variable, and leaves setCloudConfigFile to the
 * generated subclass, which also refreshes the text. inflate hands the layout to
 * ViewDataBinding.inflateInternal with the default component and casts the result to this type.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.evvonex.cloud.models.CloudConfigFile;
import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.cloud_config_file_item_view: one cloud config file, its name and a download
 * button.
 */
public abstract class CloudConfigFileItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView configFileNameTv;

  @NonNull
  public final MaterialButton downloadBtn;

  @Bindable
  protected CloudConfigFile mCloudConfigFile;

  protected CloudConfigFileItemViewBinding(final Object bindingComponent, final View root_,
      final int localFieldCount,
      final TextView configFileNameTv,
      final MaterialButton downloadBtn) {
    super(bindingComponent, root_, localFieldCount);
    this.configFileNameTv = configFileNameTv;
    this.downloadBtn = downloadBtn;
  }

  public abstract void setCloudConfigFile(@Nullable CloudConfigFile cloudConfigFile);

  @Nullable
  public CloudConfigFile getCloudConfigFile() {
    return mCloudConfigFile;
  }

  @NonNull
  public static CloudConfigFileItemViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passing attachToRoot true adds the row to root at once; the RecyclerView adapter passes
    // false and lets the list attach it.
    return (CloudConfigFileItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.cloud_config_file_item_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
