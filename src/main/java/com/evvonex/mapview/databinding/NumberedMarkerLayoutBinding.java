/*
 * Binding for the numbered_marker_layout view tree. It exposes no views as fields and holds one
 * Integer value for display. The inflate overloads create the tree and its binding, and the bind
 * overloads wrap an existing tree. The overloads without a component delegate using
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the setter, and getNum returns the
 * last stored value, which may be null.
 */
package com.evvonex.mapview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvonex.mapview.R;

@SuppressWarnings("unused")
public abstract class NumberedMarkerLayoutBinding extends ViewDataBinding {

    @Bindable
    protected Integer mNum;

    /**
     * Takes no view arguments, because the subclass holds the layout's views privately.
     */
    protected NumberedMarkerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setNum(Integer num);

    public Integer getNum() {
        return mNum;
    }

    public static NumberedMarkerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumberedMarkerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot, Object component) {
        // Inflates R.layout.numbered_marker_layout into root when attachToRoot is true. Otherwise
        // root only supplies layout parameters.
        return ViewDataBinding.<NumberedMarkerLayoutBinding>inflateInternal(inflater,
                R.layout.numbered_marker_layout, root, attachToRoot, component);
    }

    public static NumberedMarkerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumberedMarkerLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the caller decides where the marker view goes.
        return ViewDataBinding.<NumberedMarkerLayoutBinding>inflateInternal(inflater,
                R.layout.numbered_marker_layout, null, false, component);
    }

    public static NumberedMarkerLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NumberedMarkerLayoutBinding bind(View view, Object component) {
        // Casts the result of the base-class bind for a tree inflated from numbered_marker_layout.
        return (NumberedMarkerLayoutBinding) bind(component, view, R.layout.numbered_marker_layout);
    }
}
