/*
 * Declares the entry row's two text views and its entry and title variables, with abstract setters
 * that the generated subclass fills in. The inflate overloads differ only in parent, attach option
 * and whether a component is passed. Each one ends in ViewDataBinding.inflateInternal with
 * R.layout.entry_item_view, and bind wraps a view already inflated from that layout.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvonex.enumerationpad.R;
import com.evvonex.enumerationpad.models.Entry;

/**
 * Binding for R.layout.entry_item_view: one row of the entries list, with the entry and its title.
 */
public abstract class EntryItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView entryIdTv;

  @NonNull
  public final TextView entryTitleTv;

  @Bindable
  protected Entry mEntry;

  /**
   * The title is held apart from the entry, so EntriesAdapter can choose which entry property to
   * show.
   */
  @Bindable
  protected String mTitle;

  protected EntryItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView entryIdTv, TextView entryTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryIdTv = entryIdTv;
    this.entryTitleTv = entryTitleTv;
  }

  public abstract void setEntry(@Nullable Entry entry);

  @Nullable
  public Entry getEntry() {
    return mEntry;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static EntryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and goes through the four-argument form
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryItemViewBinding>inflateInternal(inflater, R.layout.entry_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static EntryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, for callers that add the view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryItemViewBinding>inflateInternal(inflater, R.layout.entry_item_view, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one, using the default component.
   */
  public static EntryItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The component passes straight through, and the result is cast to this binding type.
    return (EntryItemViewBinding)bind(component, view, R.layout.entry_item_view);
  }
}
