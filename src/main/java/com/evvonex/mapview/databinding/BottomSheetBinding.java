/*
 * Exposes the views of the bottom_sheet layout as public final fields and holds two string values,
 * type and properties, that the layout displays. The inflate overloads build the view tree and its
 * binding in one step. The bind overloads attach a binding to a tree that already exists. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one. Subclasses supply the setters, which store a value and
 * schedule the views to refresh; the getters only read the stored field.
 */
package com.evvonex.mapview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evvonex.mapview.R;

@SuppressWarnings("unused")
public abstract class BottomSheetBinding extends ViewDataBinding {

    public final ImageView bottomSheetArrowUp;

    public final ConstraintLayout bottomSheetTop;

    public final TextView entryGeojsonTv;

    public final ScrollView mapBottomSheet;

    public final TextView propertyTv;

    public final TextView textView;

    public final TextView textView1;

    public final MaterialButton updateButton;

    /**
     * Holds the last value passed to setType. getType returns it at once, even before the pending
     * rebind has pushed it to the screen.
     */
    @Bindable
    protected String mType;

    @Bindable
    protected String mProperties;

    /**
     * Stores views that the subclass has already located. _localFieldCount is the number of
     * observable fields the base class tracks, and it is handed straight through.
     */
    protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bottomSheetArrowUp, ConstraintLayout bottomSheetTop, TextView entryGeojsonTv, ScrollView mapBottomSheet, TextView propertyTv, TextView textView, TextView textView1, MaterialButton updateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetArrowUp = bottomSheetArrowUp;
        this.bottomSheetTop = bottomSheetTop;
        this.entryGeojsonTv = entryGeojsonTv;
        this.mapBottomSheet = mapBottomSheet;
        this.propertyTv = propertyTv;
        this.textView = textView;
        this.textView1 = textView1;
        this.updateButton = updateButton;
    }

    public abstract void setType(String type);

    public String getType() {
        return mType;
    }

    public abstract void setProperties(String properties);

    public String getProperties() {
        return mProperties;
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root,
                                             boolean attachToRoot, Object component) {
        // Inflates R.layout.bottom_sheet and adds it to root when attachToRoot is true. When it is
        // false, root only supplies layout parameters, following LayoutInflater rules.
        return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet,
                root, attachToRoot, component);
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and does not attach, so the caller decides where the sheet goes.
        return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater,
                R.layout.bottom_sheet, null, false, component);
    }

    public static BottomSheetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetBinding bind(View view, Object component) {
        // Casts the result of the base-class bind for a tree inflated from bottom_sheet.
        return (BottomSheetBinding) bind(component, view, R.layout.bottom_sheet);
    }
}
