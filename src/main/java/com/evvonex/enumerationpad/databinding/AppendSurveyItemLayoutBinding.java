package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvonex.enumerationpad.R;

/**
 * Binding for R.layout.append_survey_item_layout. Besides imageView2 and surveyNameTv, it carries
 * one nullable bindable variable, the survey name.
 */
public abstract class AppendSurveyItemLayoutBinding extends ViewDataBinding {

  // views
  @NonNull
  public final android.widget.ImageView imageView2;

  @NonNull
  public final android.widget.TextView surveyNameTv;

  // variables
  @Nullable
  @Bindable
  protected String mSurveyName;

  /**
   * The views are taken as imageView2 then surveyNameTv, matching the field order. mSurveyName
   * starts out null.
   */
  protected AppendSurveyItemLayoutBinding(final Object bindingComponent,
      final View root_, final int localFieldCount, @NonNull final ImageView imageView2,
      @NonNull final TextView surveyNameTv) {
    super(bindingComponent, root_, localFieldCount);
    this.imageView2 = imageView2;
    this.surveyNameTv = surveyNameTv;
  }

  /**
   * Returns the value held in mSurveyName, which is null until a concrete binding stores one.
   */
  @Nullable
  public String getSurveyName() {
    return mSurveyName;
  }

  /**
   * Storing the value is left to the concrete binding. getSurveyName reads mSurveyName directly,
   * so an implementation that never writes that field leaves the getter returning null.
   */
  public abstract void setSurveyName(@Nullable final String surveyName);

  /**
   * Takes the process-wide default component, so whatever was set through
   * DataBindingUtil.setDefaultComponent applies here too.
   */
  @NonNull
  public static AppendSurveyItemLayoutBinding inflate(@NonNull final LayoutInflater inflater,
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
  public static AppendSurveyItemLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // The cast holds because the layout id passed is R.layout.append_survey_item_layout. Passing
    // any other layout id would produce a different binding class.
    return (AppendSurveyItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.append_survey_item_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no parent layout params.
   */
  @NonNull
  public static AppendSurveyItemLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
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
  public static AppendSurveyItemLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    return (AppendSurveyItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.append_survey_item_layout, null, false, bindingComponent);
  }

  /**
   * The cast in the two-argument bind holds only when view is the root of an
   * append_survey_item_layout layout.
   */
  @NonNull
  public static AppendSurveyItemLayoutBinding bind(@NonNull final View view) {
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
  public static AppendSurveyItemLayoutBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    return (AppendSurveyItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.append_survey_item_layout);
  }
}
