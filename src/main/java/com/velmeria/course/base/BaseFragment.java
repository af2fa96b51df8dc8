/*
 * Mirrors BaseActivity for fragments, but binds per view rather than per fragment, and sends its
 * success tip through BaseActivity.showTipDialog.
 */
package com.velmeria.course.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every tab: inflates getLayoutId(), binds the fragment's *_ViewBinding, then calls
 * initViews() and initListener().
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initListener runs after initViews, so listeners can rely on whatever initViews prepared.
        initViews();
        initListener();
    }

    protected void showTip(View view, String text) {
        // requireContext throws once the fragment is detached, so call this only while it is
        // attached.
        BaseActivity.showTipDialog(requireContext(), view, text, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on, so the bindings are dropped here
        // and made again in the next onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
