/*
 * Binds Tab2Frament: stores the top bar, list, banner, icon and "more" link in the fragment's
 * fields. It then forwards debounced clicks on the link to the no-argument onClick. No fragment
 * reference is kept, so the empty unbind leaves every field set.
 */
package com.velmeria.course.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.course.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * @ClassName: Tab2Frament_ViewBinding
 */
public class Tab2Frament_ViewBinding implements Unbinder {
    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        // The field rv is bound from the layout id rv1.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.ic1 = Utils.findRequiredViewAsType(source, R.id.ic1, "field 'ic1'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the fragment's onClick takes no parameter.
                target.onClick();
            }
        });
    }

    /**
     * Intentionally empty; the bound fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
