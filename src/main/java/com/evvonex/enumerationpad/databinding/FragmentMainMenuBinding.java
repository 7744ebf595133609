/*
 * Declares a binding holding typed references to fourteen views of fragment_main_menu, plus four
 * bindable variables: an entry count, a survey count, a CurrentUser and a version string. The
 * setters are abstract and the getters only return the stored fields, so how a value reaches the
 * views is left to whichever subclass implements them. The static inflate and bind overloads reach
 * that subclass through ViewDataBinding with the fragment_main_menu layout. They supply
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.evvonex.auth.models.CurrentUser;
import com.evvonex.enumerationpad.R;

public abstract class FragmentMainMenuBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout addEntryButton;

  @NonNull
  public final LinearLayout allEntriesButton;

  @NonNull
  public final LinearLayout dataValidationButton;

  @NonNull
  public final LinearLayout exportEntriesButton;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final LinearLayout importNewSurveyButton;

  @NonNull
  public final TextView numberOfEntries;

  @NonNull
  public final TextView numberOfSurveys;

  @NonNull
  public final MaterialCardView profileCardView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfilePhoto;

  /**
   * Boxed, so null is possible and differs from a count of 0; implementations must handle both.
   */
  @Bindable
  protected Integer mNoOfEntries;

  @Bindable
  protected Integer mNoOfSurveys;

  @Bindable
  protected CurrentUser mCurrentUser;

  @Bindable
  protected String mVersionNo;

  /**
   * Only a subclass can call this, passing the fourteen views already located and cast in this
   * parameter order. The final fields then fix them for the binding's lifetime.
   */
  protected FragmentMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addEntryButton, LinearLayout allEntriesButton, LinearLayout dataValidationButton,
      LinearLayout exportEntriesButton, Guideline guideline3, Guideline guideline7,
      Guideline guideline8, LinearLayout importNewSurveyButton, TextView numberOfEntries,
      TextView numberOfSurveys, MaterialCardView profileCardView, TextView textView2,
      TextView userName, ImageView userProfilePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEntryButton = addEntryButton;
    this.allEntriesButton = allEntriesButton;
    this.dataValidationButton = dataValidationButton;
    this.exportEntriesButton = exportEntriesButton;
    this.guideline3 = guideline3;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.importNewSurveyButton = importNewSurveyButton;
    this.numberOfEntries = numberOfEntries;
    this.numberOfSurveys = numberOfSurveys;
    this.profileCardView = profileCardView;
    this.textView2 = textView2;
    this.userName = userName;
    this.userProfilePhoto = userProfilePhoto;
  }

  /**
   * Nothing is stored here. getNoOfEntries returns only what an implementation of this setter put
   * into mNoOfEntries.
   */
  public abstract void setNoOfEntries(@Nullable Integer noOfEntries);

  @Nullable
  public Integer getNoOfEntries() {
    // Returns the stored value, which is null if no setter has assigned it.
    return mNoOfEntries;
  }

  public abstract void setNoOfSurveys(@Nullable Integer noOfSurveys);

  @Nullable
  public Integer getNoOfSurveys() {
    return mNoOfSurveys;
  }

  /**
   * Accepts null; what the views show in that case depends on the implementation.
   */
  public abstract void setCurrentUser(@Nullable CurrentUser currentUser);

  @Nullable
  public CurrentUser getCurrentUser() {
    return mCurrentUser;
  }

  public abstract void setVersionNo(@Nullable String versionNo);

  @Nullable
  public String getVersionNo() {
    // Null until an implementation of setVersionNo assigns the field.
    return mVersionNo;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the root unattached while parent still supplies its layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMenuBinding>inflateInternal(inflater, R.layout.fragment_main_menu, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and takes no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMenuBinding>inflateInternal(inflater, R.layout.fragment_main_menu, null, false, component);
  }

  public static FragmentMainMenuBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_main_menu rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainMenuBinding)bind(component, view, R.layout.fragment_main_menu);
  }
}
