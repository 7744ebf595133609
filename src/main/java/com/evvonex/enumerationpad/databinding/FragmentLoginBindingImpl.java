/*
 * Wires the login views to two variables in both directions. Setting isLoading or viewModel sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the instance lock and updates only the views each bit affects. From view to model, a text
 * watcher on each EditText copies edits into the AuthViewModel, and the login button's click
 * listener calls login() on it. Both directions read mViewModel fresh and do nothing while it is
 * null.
 */
package com.evvonex.enumerationpad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvonex.enumerationpad.R;
import com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel;

/**
 * Acts as the click target for mCallback3 through the Listener interface, so login button clicks
 * arrive at _internalCallbackOnClick.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.evvonex.enumerationpad.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views with no expression are listed here, at slots 6 to 13. Slots 1 to 5 go to the
        // five views whose tags are reset to null in the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.imageView4, 6);
        sViewsWithIds.put(R.id.guideline2, 7);
        sViewsWithIds.put(R.id.email_layout, 8);
        sViewsWithIds.put(R.id.password_layout, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.imageView, 12);
        sViewsWithIds.put(R.id.textView3, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 14 slots, indices 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        this.forgotPasswordBtn.setTag(null);
        this.loginButton.setTag(null);
        this.loginEmailEditText.setTag(null);
        this.loginPasswordEditText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.evvonex.enumerationpad.generated.callback.OnClickListener(this, 1);
        // Sets the one-time bit so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones starting value with just the one-time bit 0x4L.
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
        // 12 and 27 are the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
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
            // Bit 0x1L alone makes the next pass refresh only visibility, leaving the text fields
            // and listeners untouched.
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
        // Observers of this binding hear of the change now, while the views wait for the rebind
        // requested below.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the view model is observed. Later changes to its email or password reach
        // the fields only when setViewModel is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Fields are copied to locals first, so a setter running during the pass cannot change
        // them partway through.
        Boolean isLoading = mIsLoading;
        java.lang.String viewModelEmail = null;
        int isLoadingViewINVISIBLEViewVISIBLE = 0;
        int isLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean safeUnboxIsLoading = false;
        com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;
        java.lang.String viewModelPassword = null;

        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter arriving mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5L is isLoading's bit or the one-time bit. After invalidateAll only 0x4L is set,
        // and 0x4L & 0x5L = 0x4L, so visibility is also computed on the first pass.
        if ((dirtyFlags & 0x5L) != 0) {

                // read safeUnbox(isLoading)
                safeUnboxIsLoading = safeUnbox(isLoading);
            if ((dirtyFlags & 0x5L) != 0) {
                // null unboxes to false, so with isLoading null or false both buttons are VISIBLE
                // and the progress bar INVISIBLE; true swaps them.
                if (safeUnboxIsLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read isLoading ? View.INVISIBLE:View.VISIBLE
                isLoadingViewINVISIBLEViewVISIBLE = ((safeUnboxIsLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read isLoading ? View.VISIBLE:View.INVISIBLE
                isLoadingViewVISIBLEViewINVISIBLE = ((safeUnboxIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x6L is viewModel's bit or the one-time bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model both strings stay null and are passed to setText as they
                // are.
                if (viewModel != null) {
                    // read viewModel.email and viewModel.password
                    viewModelEmail = viewModel.getEmail();
                    viewModelPassword = viewModel.getPassword();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.forgotPasswordBtn.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.loginButton.setVisibility(isLoadingViewINVISIBLEViewVISIBLE);
            this.progressBar.setVisibility(isLoadingViewVISIBLEViewINVISIBLE);
        }
        // Only the one-time bit attaches the click listener and the two text watchers, so they are
        // set once per invalidateAll, not on every change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.loginButton.setOnClickListener(mCallback3);
            // Only the after-change hook is supplied: the inverse listener that pushes the typed
            // text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginEmailEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginEmailEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPasswordEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The watchers were attached in the block above. When setting the text changes what is
            // shown, they fire and pass the same string back through setEmail or setPassword.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginEmailEditText, viewModelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordEditText, viewModelPassword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model set is ignored rather than calling login().
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.login();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginEmailEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each edit of the email field. The text is read even when no view model is
        // set, but is then discarded.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((loginEmailEditText.getText()) as String)
            // localize variables for thread safety
            java.lang.String loginEmailEditTextTextString = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // loginEmailEditText.getText() as String
            loginEmailEditTextTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginEmailEditText);
            // Without a view model, typed email text lives only in the EditText, and it is
            // overwritten by the model's email once setViewModel triggers a pass.
            if (viewModelJavaLangObjectNull) {
                viewModel.setEmail(((java.lang.String) (loginEmailEditTextTextString)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener loginPasswordEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((loginPasswordEditText.getText()) as String)
            // localize variables for thread safety
            java.lang.String loginPasswordEditTextTextString = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            com.evvonex.enumerationpad.ui.viewmodels.AuthViewModel viewModel = mViewModel;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // loginPasswordEditText.getText() as String
            loginPasswordEditTextTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPasswordEditText);
            // Same rule as the email field: without a view model, the typed password is not stored
            // anywhere.
            if (viewModelJavaLangObjectNull) {
                viewModel.setPassword(((java.lang.String) (loginPasswordEditTextTextString)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): isLoading is false
        flag 4 (0x10L), flag 6 (0x40L): isLoading is true
    flag mapping end*/
}
