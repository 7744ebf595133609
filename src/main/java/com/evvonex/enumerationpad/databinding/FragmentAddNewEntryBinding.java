/*
 * Holds direct references to the views of the fragment_add_new_entry layout, plus a nullable
 * action string, and provides static factories that return instances of the concrete subclass. The
 * inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_add_new_entry. The view fields are set once in the
 * constructor and never change. The action value is written only through the abstract setAction
 * that a subclass supplies.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;
import com.evvonex.enumerationpad.ui.views.customviews.SwitchFormDropDown;

public abstract class FragmentAddNewEntryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputLayout searchDropDownLayout;

  @NonNull
  public final SwitchFormDropDown surveyEditText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setAction first runs. It is protected so the implementing subclass can store the
   * value before it schedules a rebind.
   */
  @Bindable
  protected String mAction;

  /**
   * Stores each view reference once, after the ViewDataBinding constructor has run.
   * _localFieldCount is passed to that constructor unchanged.
   */
  protected FragmentAddNewEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backArrow, ConstraintLayout constraintLayout, MaterialButton nextButton,
      TextView pageTitle, MaterialButton previousButton, MaterialButton saveButton,
      TextInputLayout searchDropDownLayout, SwitchFormDropDown surveyEditText,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.constraintLayout = constraintLayout;
    this.nextButton = nextButton;
    this.pageTitle = pageTitle;
    this.previousButton = previousButton;
    this.saveButton = saveButton;
    this.searchDropDownLayout = searchDropDownLayout;
    this.surveyEditText = surveyEditText;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract so the subclass can both store the value and mark the binding dirty. A null
   * action is accepted.
   */
  public abstract void setAction(@Nullable String action);

  @Nullable
  public String getAction() {
    return mAction;
  }

  @NonNull
  public static FragmentAddNewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the default component. The inflated root is added
    // to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddNewEntryBinding>inflateInternal(inflater, R.layout.fragment_add_new_entry, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddNewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddNewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentAddNewEntryBinding>inflateInternal(inflater, R.layout.fragment_add_new_entry, null, false, component);
  }

  public static FragmentAddNewEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddNewEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_add_new_entry layout.
    return (FragmentAddNewEntryBinding)bind(component, view, R.layout.fragment_add_new_entry);
  }
}
