/*
 * Binds the third tab's views into the fragment's fields by id and wires both more links to the
 * fragment's onClick. Each lookup throws if the id is missing or the view has another type, so the
 * layout must contain every view listed here.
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

public class Tab3Frament_ViewBinding implements Unbinder {
  public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.ic1 = Utils.findRequiredViewAsType(source, R.id.ic1, "field 'ic1'", ImageView.class);
    // A view that also carries a method is looked up once as a plain View, then cast for the field
    // and given the listener.
    View view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    // ButterKnife's debouncing listener drops clicks that arrive in the same frame as an accepted
    // one, so a double tap does not start the ad flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.ic2 = Utils.findRequiredViewAsType(source, R.id.ic2, "field 'ic2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onClick'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivtvbg = Utils.findRequiredViewAsType(source, R.id.ivtvbg, "field 'ivtvbg'", ImageView.class);
    target.ivljgk = Utils.findRequiredViewAsType(source, R.id.ivljgk, "field 'ivljgk'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
