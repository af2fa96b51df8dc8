/*
 * Gives each screen a fixed start-up order, one loading dialog at a time and short self-closing
 * tips. Subclasses supply a layout id and initViews, and they may override the hooks
 * isTopBarEnabled, onPageResume and doOnBackPressed. onDestroy releases what onCreate and
 * showLoading set up.
 */
package com.velmeria.course.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmeria.course.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets getLayoutId(), binds the screen's *_ViewBinding, then calls
 * initViews(). Back presses go through doOnBackPressed() and resumes through onPageResume().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * activity, mContext and mActivity all point at this screen; they are set first in onCreate so
     * initViews can use them.
     */
    protected BaseActivity activity;
    protected Context mContext;
    protected Activity mActivity;

    private Unbinder unbinder;
    /**
     * Holds at most one loading dialog, and is null when none is shown.
     */
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Screens whose layout carries the app's blue top bar keep true, and the status bar takes the
     * bar's colour; the bar itself always comes from the screen's own layout.
     */
    protected boolean isTopBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        mActivity = this;
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        // initViews runs last so that those fields are already filled.
        setContentView(getLayoutId());
        if (isTopBarEnabled()) {
            // Only the status bar colour changes here, to R.color.whiteno.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.whiteno));
        }
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageResume();
    }

    protected void onPageResume() {
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * An override that still wants the normal back behaviour calls this super version; an override
     * that never calls it keeps the screen open.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    public void showLoading(String text) {
        // Dismisses any earlier dialog first, so a second showLoading replaces the first instead
        // of leaving it on screen with no reference to it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showTip(View view, String text) {
        showTipDialog(this, view, text, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showErrorTip(View view, String text) {
        showTipDialog(this, view, text, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showNormalTip(View view, String text) {
        showTipDialog(this, view, text, QMUITipDialog.Builder.ICON_TYPE_NOTHING);
    }

    /**
     * A short tip dialog that closes itself after 1.5 s; the view only carries the delay.
     */
    public static void showTipDialog(Context context, View view, String text, int iconType) {
        // Each call builds a new dialog, so tips shown in quick succession stack rather than
        // replace each other.
        final QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(text)
                .create();
        dialog.show();
        view.postDelayed(dialog::dismiss, 1500);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a loading dialog from outliving its window, and unbinding clears
        // the ButterKnife bindings made in onCreate.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
