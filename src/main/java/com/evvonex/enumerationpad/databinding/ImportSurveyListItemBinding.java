/*
 * Declares typed handles for one import-survey list row and a bindable ConfigFile value, plus
 * static factories that inflate or bind the import_survey_list_item layout. A subclass supplies
 * the row's views through the protected constructor and implements setConfigFile, which stores
 * into mConfigFile. getConfigFile reads that same field back. All factory paths pass the same
 * layout resource id.
 */
package com.evvonex.enumerationpad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvonex.enumerationpad.R;
import com.evvonex.enumerationpad.models.ConfigFile;

public abstract class ImportSurveyListItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout configFileItemLayout;
    @NonNull
    public final ImageButton deleteConfigFileBtn;
    @NonNull
    public final TextView fileNameTv;
    @NonNull
    public final Guideline guideline6;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final TextView textView10;
    /**
     * Written only by the subclass's setConfigFile; it stays null until a file is set.
     */
    @Bindable
    protected ConfigFile mConfigFile;

    /**
     * The subclass must pass views in this parameter order; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ImportSurveyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout configFileItemLayout, ImageButton deleteConfigFileBtn,
        TextView fileNameTv, Guideline guideline6, ImageView imageView2, ImageView imageView6,
        TextView textView10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.configFileItemLayout = configFileItemLayout;
        this.deleteConfigFileBtn = deleteConfigFileBtn;
        this.fileNameTv = fileNameTv;
        this.guideline6 = guideline6;
        this.imageView2 = imageView2;
        this.imageView6 = imageView6;
        this.textView10 = textView10;
    }

    /**
     * Implementations store the file and schedule a rebind, so the row's views reflect it only
     * after the next binding pass.
     */
    public abstract void setConfigFile(@Nullable ConfigFile configFile);

    @Nullable
    public ConfigFile getConfigFile() {
        return mConfigFile;
    }

    @NonNull
    public static ImportSurveyListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so both inflate paths behave the
        // same apart from the component used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.import_survey_list_item, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static ImportSurveyListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root supplies only layout parameters; this is the usual form
        // for list rows created by an adapter.
        return ViewDataBinding.<ImportSurveyListItemBinding>inflateInternal(inflater, R.layout.import_survey_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ImportSurveyListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.import_survey_list_item, null, false, component)
     */
    @NonNull
    @Deprecated
    public static ImportSurveyListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the row view has no parent layout parameters and is not
        // attached.
        return ViewDataBinding.<ImportSurveyListItemBinding>inflateInternal(inflater, R.layout.import_survey_list_item, null, false, component);
    }

    public static ImportSurveyListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static ImportSurveyListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an import_survey_list_item hierarchy.
        return (ImportSurveyListItemBinding)bind(component, view, R.layout.import_survey_list_item);
    }
}
