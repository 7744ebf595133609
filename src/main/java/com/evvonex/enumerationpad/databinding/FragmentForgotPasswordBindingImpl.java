/*
 * Runs the forgot-password screen from an AuthViewModel and an isLoading flag, with two-way
 * binding on the email field. Setters record bit 0x1 for isLoading or 0x2 for viewModel and
 * schedule a rebind. executeBindings swaps the progress bar and reset button visibility and copies
 * viewModel.getEmail into the field. On a full pass (0x4) it also installs a text watcher and the
 * click listener. Typing runs the inverse listener, which writes the text back through setEmail. A
 * tap reaches _internalCallbackOnClick, which calls resetPassword. Both handlers read mViewModel
 * when they run and do nothing while it is null.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding implements com.evvonex.enumerationpad.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public FragmentForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root, 1 the email field, 2 the reset button, 3 the progress bar.
        // sViewsWithIds is null because no view here is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.forgotPasswordEmailEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.resetPasswordButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evvonex.enumerationpad.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4. The first pass therefore also attaches the watcher and click listener,
                // which later partial passes skip.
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
        boolean variableSet = true;
        // 12 and 27 are the ids the two setters notify. A value of the wrong type throws
        // ClassCastException, and any other id returns false.
        if (12 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (27 == variableId) {
            setViewModel((AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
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
            // Snapshot then clear under the lock, so a setter racing with this pass is picked up
            // on the next one.
            mDirtyFlags = 0;
        }
        Boolean isLoading = mIsLoading;
        boolean safeUnboxIsLoading = false;
        int isLoadingViewINVISIBLEViewVISIBLE = 0;
        int isLoadingViewVISIBLEViewINVISIBLE = 0;
        com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;
        java.lang.String viewModelEmail = null;

        // Mask 0x5 is isLoading or a full pass. The two results are opposites: true shows the
        // progress bar and hides the button, while false or null does the reverse, so exactly one
        // of them is visible.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(isLoading)
                safeUnboxIsLoading = safeUnbox(isLoading);

                // read isLoading ? View.INVISIBLE:View.VISIBLE
                isLoadingViewINVISIBLEViewVISIBLE = ((safeUnboxIsLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read isLoading ? View.VISIBLE:View.INVISIBLE
                isLoadingViewVISIBLEViewINVISIBLE = ((safeUnboxIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Email is read only when the view model itself is replaced or on a full pass. Later email
        // changes inside the view model do not refresh the field, since onFieldChange tracks
        // nothing. A null view model sets the field's text to null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.progressBar.setVisibility(isLoadingViewVISIBLEViewINVISIBLE);
            this.resetPasswordButton.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPasswordEmailEditText, viewModelEmail);
        }
        // Full pass only, so the watcher and click listener are attached once rather than on every
        // variable change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.forgotPasswordEmailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, forgotPasswordEmailEditTextandroidTextAttrChanged);
            this.resetPasswordButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId goes unused because mCallback1 is the only callback. A tap while no view model
        // is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.resetPassword();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener forgotPasswordEmailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((forgotPasswordEmailEditText.getText()) as String)
            // localize variables for thread safety
            java.lang.String forgotPasswordEmailEditTextTextString = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // Reads mViewModel at the moment the text changes, so edits go to whichever view model
            // is current. The text is still fetched when there is none, and is then dropped.
            com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // forgotPasswordEmailEditText.getText() as String
            forgotPasswordEmailEditTextTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(forgotPasswordEmailEditText);
            if (viewModelJavaLangObjectNull) {

                viewModel.setEmail(((java.lang.String) (forgotPasswordEmailEditTextTextString)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
