/*
 * Gives callers typed, final references to the ten views of the fragment_import_config_file
 * layout, so no per-id lookups are needed. Callers start at a static inflate or bind method. Each
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout, which
 * builds the concrete subclass and hands the located views to the protected constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so the deprecated
 * component-taking forms are only needed to supply a different component.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonex.enumerationpad.R;

public abstract class FragmentImportConfigFileBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RecyclerView configFilesRV;

  @NonNull
  public final ImageView imageButton2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout importConfigFileLayout;

  @NonNull
  public final ImageButton importFromCloud;

  @NonNull
  public final ProgressBar importFromCloudPb;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  /**
   * The class is abstract, so this runs only through a subclass. The views arrive already located
   * and cast, and the final fields pin them for the life of the binding.
   */
  protected FragmentImportConfigFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backArrow, RecyclerView configFilesRV, ImageView imageButton2, ImageView imageView3,
      ConstraintLayout importConfigFileLayout, ImageButton importFromCloud, ProgressBar importFromCloudPb,
      TextView pageTitle, TextView textView11, TextView textView12) {
    // The superclass must be set up first, since it owns the root view and the bookkeeping that
    // _localFieldCount sizes.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.configFilesRV = configFilesRV;
    this.imageButton2 = imageButton2;
    this.imageView3 = imageView3;
    this.importConfigFileLayout = importConfigFileLayout;
    this.importFromCloud = importFromCloud;
    this.importFromCloudPb = importFromCloudPb;
    this.pageTitle = pageTitle;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  @NonNull
  public static FragmentImportConfigFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root comes back unattached while parent still supplies its
    // layout parameters; with true, the root is added to parent at once.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImportConfigFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentImportConfigFileBinding>inflateInternal(inflater, R.layout.fragment_import_config_file, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentImportConfigFileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImportConfigFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImportConfigFileBinding>inflateInternal(inflater, R.layout.fragment_import_config_file, null, false, component);
  }

  public static FragmentImportConfigFileBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_import_config_file, rather than
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImportConfigFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImportConfigFileBinding)bind(component, view, R.layout.fragment_import_config_file);
  }
}
