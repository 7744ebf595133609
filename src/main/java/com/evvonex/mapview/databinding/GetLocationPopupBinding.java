/*
 * Exposes the five views of the get_location_popup layout and holds one Location value that the
 * layout displays. The inflate overloads create the view tree together with its binding, and the
 * bind overloads wrap a tree that already exists. The overloads without a component delegate using
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the setter, which stores the location
 * and schedules a refresh. getLocation returns whatever was last stored, which may be null.
 */
package com.evvonex.mapview.databinding;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evvonex.mapview.R;

@SuppressWarnings("unused")
public abstract class GetLocationPopupBinding extends ViewDataBinding {

    public final MaterialButton acceptButton;

    public final MaterialButton cancelButton;

    public final ProgressBar progressBar3;

    public final TextView textView14;

    public final TextView textView15;

    @Bindable
    protected Location mLocation;

    /**
     * Stores views that the subclass has already located. The subclass passes 0 for
     * _localFieldCount, since the popup observes no fields.
     */
    protected GetLocationPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton acceptButton, MaterialButton cancelButton, ProgressBar progressBar3, TextView textView14, TextView textView15) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.progressBar3 = progressBar3;
        this.textView14 = textView14;
        this.textView15 = textView15;
    }

    public abstract void setLocation(Location location);

    public Location getLocation() {
        return mLocation;
    }

    public static GetLocationPopupBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GetLocationPopupBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot, Object component) {
        // Inflates R.layout.get_location_popup into root when attachToRoot is true. Otherwise root
        // only supplies layout parameters.
        return ViewDataBinding.<GetLocationPopupBinding>inflateInternal(inflater,
                R.layout.get_location_popup, root, attachToRoot, component);
    }

    public static GetLocationPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GetLocationPopupBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and does not attach, so placing the popup is left to the
        // caller.
        return ViewDataBinding.<GetLocationPopupBinding>inflateInternal(inflater,
                R.layout.get_location_popup, null, false, component);
    }

    public static GetLocationPopupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GetLocationPopupBinding bind(View view, Object component) {
        // Casts the result of the base-class bind for a tree inflated from get_location_popup.
        return (GetLocationPopupBinding) bind(component, view, R.layout.get_location_popup);
    }
}
