/*
 * Binds SettingFragment: looks up the top bar by the id topbar and stores it in topBar. It then
 * attaches a debouncing listener to each of the four rows, and each listener forwards the clicked
 * view to viewClick. Butter Knife's required lookup throws if any of these ids is absent. The
 * fragment reference is kept so that unbind can null topBar.
 */
package com.velmeria.course.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.course.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * @ClassName: SettingFragment_ViewBinding
 */
public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;
        // The layout id is topbar, in lower case, while the field is topBar; the field description
        // passed in is only used in the error message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The rows are wired in a different order from the @OnClick list, but order does not
        // matter, since viewClick switches on the view id.
        View view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });

        // The about row is wired last. Like the others, it is only a click target with no field of
        // its own.
        view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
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
