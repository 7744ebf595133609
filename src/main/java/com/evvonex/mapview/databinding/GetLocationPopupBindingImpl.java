/*
 * Fills in the get_location_popup binding: it locates the root ConstraintLayout and the five child
 * views. On each rebind it writes an accuracy message built from the current Location into
 * textView15. setLocation stores the value, sets bit 0x1 under the object lock, reports the change
 * and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings reads and clears the
 * bits in one locked step and rewrites the text when either bit is set.
 */
package com.evvonex.mapview.databinding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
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

public class GetLocationPopupBindingImpl extends GetLocationPopupBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Slots 0 and 1, the root and textView15, are not listed here and are found through their layout
   * tags. The remaining views are mapped by id.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar3, 2);
    sViewsWithIds.put(R.id.textView14, 3);
    sViewsWithIds.put(R.id.accept_button, 4);
    sViewsWithIds.put(R.id.cancel_button, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public GetLocationPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots cover the indexes 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private GetLocationPopupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (MaterialButton) bindings[4]
      , (MaterialButton) bindings[5]
      , (ProgressBar) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      );
    // Slot 0 is the root layout. It has no public field, so it is kept here in order to clear its
    // tag.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView15.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting bits with 0x2, so the first rebind writes the message even if
    // no location is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the refresh-all bit. The 0x3 mask in executeBindings covers both this bit and the
        // location bit.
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
    // Any other id returns false. A value that is not a Location fails the cast.
    if (BR.location == variableId) {
      setLocation((Location) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLocation(@Nullable Location Location) {
    this.mLocation = Location;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.location);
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
    Location location = mLocation;
    String locationAccuracyMessage = null;
    boolean locationNotNull = false;
    locationNotNull = (location) != (null);
    if ((dirtyFlags & 0x3L) != 0) {
      if (locationNotNull) {
            dirtyFlags |= 0x8L;
      }
      else {
            dirtyFlags |= 0x4L;
      }
    }

      // read locationNotNull ? ("Accuracy: " + location.getAccuracy()) + " metres" : "Accuracy: XX metres"
      locationAccuracyMessage = ((locationNotNull) ? (("Accuracy: " + String.valueOf(location!=null? location.getAccuracy(): 0)) + " metres") : "Accuracy: XX metres");
    // Example: a location with accuracy 12.5 gives "Accuracy: 12.5 metres", and a null location
    // gives "Accuracy: XX metres". The text is written only when bit 0x1 or bit 0x2 is set.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView15, locationAccuracyMessage);
    }
  }
  /**
   * Every bit is set until the constructor's invalidateAll narrows the value to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): location
      flag 1 (0x2L): null
    flag mapping end*/
}
