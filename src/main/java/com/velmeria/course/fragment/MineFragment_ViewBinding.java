/*
 * Binds MineFragment: stores the top bar in its field and attaches debouncing click listeners that
 * forward the feedback and privacy rows to viewClick. The fragment is kept so that unbind can
 * clear topBar.
 */
package com.velmeria.course.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.course.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * @ClassName: MineFragment_ViewBinding
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The feedback row is only a click target. It gets no field, so only the listener refers
        // to it.
        View view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // The privacy row is wired the same way; viewClick tells the two rows apart by view id.
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    /**
     * Drops the fragment's view field; the listeners stay on the old views, which only point back
     * at the fragment.
     */
    @Override
    public void unbind() {
        target.topBar = null;
    }
}
