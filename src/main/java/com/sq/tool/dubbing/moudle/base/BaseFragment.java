package com.sq.tool.dubbing.moudle.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sq.tool.dubbing.moudle.ui.dialog.XjProgressDialog;

/**
 * Base of every data-bound page. The binding is inflated from getLayoutId() the first time the
 * page needs a view, and init() runs once after it; when a pager destroys and later recreates the
 * page's view, the same bound view is handed back, so init() (observers, adapters) is not repeated.
 * The model is scoped to this fragment, so two pages of one screen each get their own.
 *
 * @param <V>  the layout's binding class
 * @param <VM> the page's model
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends Fragment implements SafeHandler.Receiver {

    private V binding;
    private VM viewModel;
    private SafeHandler handler;
    private XjProgressDialog progressDialog;
    private boolean initialized;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        }
        View root = binding.getRoot();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    /**
     * The layout this page binds, one of the layouts the app's DataBinderMapperImpl maps.
     */
    protected abstract int getLayoutId();

    /**
     * Called once, after the page's view and binding exist.
     */
    public abstract void init();

    /**
     * Receives the messages sent through getHandler() while this page is alive.
     */
    @Override
    public abstract void safeHandleMessage(Message msg);

    protected V binding() {
        return binding;
    }

    /**
     * The page's own model, created on first use.
     */
    protected VM getViewModel() {
        if (viewModel == null) {
            Class<VM> type = ViewModelTypes.modelClass(getClass(), BaseFragment.class);
            viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(type);
        }
        return viewModel;
    }

    /**
     * Main-thread handler whose messages arrive in safeHandleMessage; cleared in onDestroy.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new SafeHandler(this);
        }
        return handler;
    }

    /**
     * Shows a non-cancelable wait dialog with text over the host screen, replacing one that is
     * already shown. Does nothing while the page is not attached.
     */
    public void showProgressDialog(String text) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgress();
        progressDialog = new XjProgressDialog(getActivity());
        progressDialog.setProgressVisible(false);
        progressDialog.setContent(text);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        hideProgress();
        if (handler != null) {
            handler.release();
        }
        super.onDestroy();
    }
}
