package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.append_survey_dialog. It exposes its RecyclerView and textView13 as
 * non-null final fields.
 */
public abstract class AppendSurveyDialogBinding extends ViewDataBinding {

  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView textView13;

  /**
   * The views are taken as recyclerView then textView13. The concrete binding must pass its slots
   * in this order, not in slot order.
   */
  protected AppendSurveyDialogBinding(final Object bindingComponent,
      final View root_, final int localFieldCount,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView textView13) {
    super(bindingComponent, root_, localFieldCount);
    this.recyclerView = recyclerView;
    this.textView13 = textView13;
  }

  /**
   * Takes the process-wide default component, so whatever was set through
   * DataBindingUtil.setDefaultComponent applies here too.
   */
  @NonNull
  public static AppendSurveyDialogBinding inflate(@NonNull final LayoutInflater inflater,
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
  public static AppendSurveyDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The cast holds because the layout id passed is R.layout.append_survey_dialog. Passing any
    // other layout id would produce a different binding class.
    return (AppendSurveyDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.append_survey_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no parent layout params.
   */
  @NonNull
  public static AppendSurveyDialogBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static AppendSurveyDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    return (AppendSurveyDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.append_survey_dialog, null, false, bindingComponent);
  }

  /**
   * The cast in the two-argument bind holds only when view is the root of an append_survey_dialog
   * layout.
   */
  @NonNull
  public static AppendSurveyDialogBinding bind(@NonNull final View view) {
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
  public static AppendSurveyDialogBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    return (AppendSurveyDialogBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.append_survey_dialog);
  }
}
