/*
 * Exposes a pop-up layout's two buttons and declares no bindable variables. Every inflate overload
 * funnels into ViewDataBinding.inflateInternal with R.layout.export_to_cloud_pop_up, and the bind
 * overloads wrap a view already inflated from that layout. The forms without a component use
 * DataBindingUtil's default.
 */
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

public abstract class ExportToCloudPopUpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addFeaturesBtn;

  @NonNull
  public final MaterialButton updateFeaturesBtn;

  protected ExportToCloudPopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addFeaturesBtn, MaterialButton updateFeaturesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFeaturesBtn = addFeaturesBtn;
    this.updateFeaturesBtn = updateFeaturesBtn;
  }

  @NonNull
  public static ExportToCloudPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the pop-up's root is added to root right away; false leaves that to
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExportToCloudPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExportToCloudPopUpBinding>inflateInternal(inflater, R.layout.export_to_cloud_pop_up, root, attachToRoot, component);
  }

  @NonNull
  public static ExportToCloudPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExportToCloudPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExportToCloudPopUpBinding>inflateInternal(inflater, R.layout.export_to_cloud_pop_up, null, false, component);
  }

  public static ExportToCloudPopUpBinding bind(@NonNull View view) {
    // Binds an existing view without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExportToCloudPopUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The component passes straight through, and the result is cast to this binding type.
    return (ExportToCloudPopUpBinding)bind(component, view, R.layout.export_to_cloud_pop_up);
  }
}
