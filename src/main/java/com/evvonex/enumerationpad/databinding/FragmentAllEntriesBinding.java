/*
 * Holds the views of the fragment_all_entries layout, plus three nullable Boolean values for
 * unsynced images, no entries and loading. It provides static factories that return the concrete
 * subclass. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_all_entries. The
 * three Boolean fields are read through getters and written only by the abstract setters a
 * subclass supplies.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.evvonex.enumerationpad.R;

public abstract class FragmentAllEntriesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final RecyclerView entriesRecyclerView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextInputLayout searchDropDownLayout;

  @NonNull
  public final MaterialAutoCompleteTextView surveyEditText;

  @NonNull
  public final MaterialButton syncButton;

  @NonNull
  public final SwitchMaterial validatedStateSwitch;

  /**
   * Boxed so it can hold null. It stays null until setAreThereUnSyncedImages first runs.
   */
  @Bindable
  protected Boolean mAreThereUnSyncedImages;

  @Bindable
  protected Boolean mNoEntries;

  @Bindable
  protected Boolean mIsLoading;

  /**
   * Assigns each of the seven view references once. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected FragmentAllEntriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backArrow, RecyclerView entriesRecyclerView, TextView pageTitle,
      TextInputLayout searchDropDownLayout, MaterialAutoCompleteTextView surveyEditText,
      MaterialButton syncButton, SwitchMaterial validatedStateSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.entriesRecyclerView = entriesRecyclerView;
    this.pageTitle = pageTitle;
    this.searchDropDownLayout = searchDropDownLayout;
    this.surveyEditText = surveyEditText;
    this.syncButton = syncButton;
    this.validatedStateSwitch = validatedStateSwitch;
  }

  /**
   * A subclass supplies both the storing of the value and the rebind. Null is accepted, as the
   * annotation allows.
   */
  public abstract void setAreThereUnSyncedImages(@Nullable Boolean areThereUnSyncedImages);

  @Nullable
  public Boolean getAreThereUnSyncedImages() {
    return mAreThereUnSyncedImages;
  }

  public abstract void setNoEntries(@Nullable Boolean noEntries);

  @Nullable
  public Boolean getNoEntries() {
    // Returns the last value given to setNoEntries, or null if none has been given.
    return mNoEntries;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    // Returns the last value given to setIsLoading, or null if none has been given.
    return mIsLoading;
  }

  @NonNull
  public static FragmentAllEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the default component. The inflated root is added
    // to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllEntriesBinding>inflateInternal(inflater, R.layout.fragment_all_entries, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentAllEntriesBinding>inflateInternal(inflater, R.layout.fragment_all_entries, null, false, component);
  }

  public static FragmentAllEntriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllEntriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_all_entries layout.
    return (FragmentAllEntriesBinding)bind(component, view, R.layout.fragment_all_entries);
  }
}
