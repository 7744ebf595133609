/*
 * Fills in the bottom_sheet binding: it locates the eight views and keeps a bit set of the values
 * that changed. On rebind it copies type into textView and properties into textView1. Each setter
 * stores its value, sets its bit under the object lock, reports the change and requests a rebind.
 * executeBindings then reads and clears the bits in one locked step and updates only the views
 * whose bits are set. invalidateAll sets a bit that refreshes both views.
 */
package com.evvonex.mapview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.evvonex.mapview.BR;
import com.evvonex.mapview.R;

public class BottomSheetBindingImpl extends BottomSheetBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 2, the root and the two bound text
   * views, are not listed here and are found through their layout tags instead.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottom_sheet_top, 3);
    sViewsWithIds.put(R.id.bottom_sheet_arrow_up, 4);
    sViewsWithIds.put(R.id.entry_geojson_tv, 5);
    sViewsWithIds.put(R.id.property_tv, 6);
    sViewsWithIds.put(R.id.update_button, 7);
  }

  public BottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots are needed because the indexes run from 0 to 7, covering the root, the two bound
    // text views and the five views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private BottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ImageView) bindings[4]
      , (ConstraintLayout) bindings[3]
      , (TextView) bindings[5]
      , (ScrollView) bindings[0]
      , (TextView) bindings[6]
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (MaterialButton) bindings[7]
      );
    // Clears the tags that marked these three views for lookup.
    this.mapBottomSheet.setTag(null);
    this.textView.setTag(null);
    this.textView1.setTag(null);
    // Attaches this binding to the root view, so a later lookup on the root returns this instance.
    setRootTag(root);
    // By this point the field initializer has set every bit. invalidateAll replaces them with only
    // 0x4, so the first rebind fills both text views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the refresh-all bit, and both masks in executeBindings include it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than type or properties and leaves state unchanged. A value
    // of the wrong type fails the cast with ClassCastException.
    boolean variableSet = true;
    if (BR.type == variableId) {
      setType((String) variable);
    }
    else if (BR.properties == variableId) {
      setProperties((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setType(@Nullable String Type) {
    this.mType = Type;
    // Sets bit 0x1 under the same lock that executeBindings holds while it reads and clears the
    // bits, so a change made during a rebind is not lost.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.type);
    super.requestRebind();
  }

  @Override
  public void setProperties(@Nullable String Properties) {
    this.mProperties = Properties;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.properties);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String Type = mType;
    String Properties = mProperties;
    // Example: after only setType the bits are 0x1. 0x1 & 0x5 is nonzero, so textView is
    // refreshed, while 0x1 & 0x6 is zero, so textView1 is left alone. After invalidateAll the bits
    // are 0x4, and both masks match.
    long dirtyFlagsAny = dirtyFlags & 0x6L;

    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.textView, Type);
    }
    if (dirtyFlagsAny != 0) {
      TextViewBindingAdapter.setText(this.textView1, Properties);
    }
  }
  /**
   * Every bit is set until the constructor's invalidateAll narrows the value to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): type
      flag 1 (0x2L): properties
      flag 2 (0x4L): null
    flag mapping end*/
}
