package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.activity_auth. It exposes no views or variables as fields, so it offers
 * only the inflate and bind entry points.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {

  /**
   * localFieldCount is the number of observable fields the binding tracks. It goes unchanged to
   * ViewDataBinding.
   */
  protected ActivityAuthBinding(final Object bindingComponent, final View root_,
                                final int localFieldCount) {
    super(bindingComponent, root_, localFieldCount);
  }

  /**
   * Takes the process-wide default component, so whatever was set through
   * DataBindingUtil.setDefaultComponent applies here too.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup root,
                                            final boolean attachToRoot) {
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
  public static ActivityAuthBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final ViewGroup root,
                                            final boolean attachToRoot,
                                            @Nullable final Object bindingComponent) {
    // The cast holds because the layout id passed is R.layout.activity_auth. Passing any other
    // layout id would produce a different binding class.
    return (ActivityAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no parent layout params.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static ActivityAuthBinding inflate(@NonNull final LayoutInflater inflater,
                                            @Nullable final Object bindingComponent) {
    return (ActivityAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, null, false, bindingComponent);
  }

  /**
   * The cast in the two-argument bind holds only when view is the root of an activity_auth layout.
   */
  @NonNull
  public static ActivityAuthBinding bind(@NonNull final View view) {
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
  public static ActivityAuthBinding bind(@NonNull final View view,
                                         @Nullable final Object bindingComponent) {
    return (ActivityAuthBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_auth);
  }
}
