/*
 * Binds HomeFrament to its layout. Each view is looked up by id, cast and stored in the fragment's
 * field. The clickable views (tv1 to tv4 and more1 to more3) also get a debouncing listener that
 * forwards to the fragment's onClick. Butter Knife's required-view lookups throw when an id is
 * missing from the inflated layout, so every bound id must exist in it. No reference to the
 * fragment is kept, and unbind does nothing, so the bound fields keep pointing at these views.
 */
package com.velmeria.course.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.course.R;

/**
 * @ClassName: HomeFrament_ViewBinding
 */
public class HomeFrament_ViewBinding implements Unbinder {
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        target.edinput = Utils.findRequiredViewAsType(source, R.id.edinput, "field 'edinput'", EditText.class);
        // One local variable is reused for every view that is both stored and made clickable. It
        // is looked up once, cast into the field, and given a listener.
        View view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        // Butter Knife's DebouncingOnClickListener drops further clicks until a posted reset runs
        // on the main thread. This keeps a double tap from calling onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
        target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
        target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        // These views are only looked up and assigned; no listener is attached.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
        target.ic1 = Utils.findRequiredViewAsType(source, R.id.ic1, "field 'ic1'", ImageView.class);
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.ic2 = Utils.findRequiredViewAsType(source, R.id.ic2, "field 'ic2'", ImageView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        target.zdxx = Utils.findRequiredViewAsType(source, R.id.zdxx, "field 'zdxx'", TextView.class);
        target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
        // The three "more" links follow the same pattern as the tabs and all go to the same
        // onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.more1, "field 'more1' and method 'onClick'");
        target.more1 = Utils.castView(view, R.id.more1, "field 'more1'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onClick'");
        target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more3, "field 'more3' and method 'onClick'");
        target.more3 = Utils.castView(view, R.id.more3, "field 'more3'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Intentionally empty. No field is cleared, and the listeners stay attached to their views.
     */
    @Override
    public void unbind() {
    }
}
