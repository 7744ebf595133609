/*
 * Fills in the numbered marker binding: it locates the root ConstraintLayout and one TextView, and
 * on rebind shows the stored Integer as text. setNum stores the value, sets bit 0x1 under the
 * object lock, reports the change and requests a rebind. invalidateAll sets bit 0x2.
 * executeBindings reads and clears the bits in one locked step and writes the text when either bit
 * is set.
 */
package com.evvonex.mapview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evvonex.mapview.BR;

public class NumberedMarkerLayoutBindingImpl extends NumberedMarkerLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id map is needed, because both views are found through their layout tags.
    sViewsWithIds = null;
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public NumberedMarkerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the root and index 1 is the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private NumberedMarkerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Narrows the all-ones starting bits to 0x2, so the first rebind writes the text even before
    // any number is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.num == variableId) {
      // Other ids return false. A value that is not an Integer fails the cast with
      // ClassCastException.
      setNum((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNum(@Nullable Integer Num) {
    this.mNum = Num;
    // Takes the lock so that this bit is not lost while executeBindings is reading and clearing
    // the flags.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.num);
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
    Integer num = mNum;
    String numParseIntJavaLangString = null;

    // Example: after setNum(7) the text becomes "7". A null num leaves the string null, and that
    // null is passed to the text view as it is.
    if ((dirtyFlags & 0x3L) != 0) {
        if (num != null) {
            // read num.toString()
            numParseIntJavaLangString = num.toString();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, numParseIntJavaLangString);
    }
  }
  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): num
      flag 1 (0x2L): null
    flag mapping end*/
}
