package com.sq.tool.dubbing.moudle.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.sq.tool.dubbing.moudle.ui.dialog.XjProgressDialog;

/**
 * Base of every data-bound screen. onCreate sets the content view from getLayoutId() through
 * DataBindingUtil (so the binding comes from the app's mapper), creates the model named by the
 * second type argument, and then calls initData(), where the screen wires the model to its
 * binding. Clicks on bound views reach the model through the binding's commands; this class is also
 * a View.OnClickListener so screens can pass {@code this} for views they handle themselves.
 *
 * @param <V>  the layout's binding class
 * @param <VM> the screen's model
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends AppCompatActivity implements View.OnClickListener, SafeHandler.Receiver {

    private V binding;
    private VM viewModel;
    private SafeHandler handler;
    private XjProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initData();
    }

    /**
     * The layout this screen binds, one of the layouts the app's DataBinderMapperImpl maps.
     */
    protected abstract int getLayoutId();

    /**
     * Called once from onCreate, after the binding exists.
     */
    public abstract void initData();

    /**
     * Receives the messages sent through getHandler() while this screen is alive.
     */
    @Override
    public abstract void safeHandleMessage(Message msg);

    protected V binding() {
        return binding;
    }

    /**
     * The screen's model, created on first use and kept across configuration changes.
     */
    protected VM getViewModel() {
        if (viewModel == null) {
            Class<VM> type = ViewModelTypes.modelClass(getClass(), BaseActivity.class);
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

    public Activity getActivity() {
        return this;
    }

    /**
     * Shows a non-cancelable wait dialog with text, replacing one that is already shown.
     */
    public void showProgressDialog(String text) {
        if (isFinishing()) {
            return;
        }
        hideProgress();
        progressDialog = new XjProgressDialog(this);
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

    /**
     * Leaves the screen; screens override it to add an exit transition.
     */
    protected void _exit() {
        finish();
    }

    /**
     * Clicks of views a screen registered with setOnClickListener(this); screens that do so
     * override it.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (handler != null) {
            handler.release();
        }
        super.onDestroy();
    }
}
