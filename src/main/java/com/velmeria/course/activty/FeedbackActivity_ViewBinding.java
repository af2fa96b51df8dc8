/*
 * Binds FeedbackActivity's top bar and routes taps on the submit button to onViewClick; a missing
 * view throws during binding.
 */
package com.velmeria.course.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmeria.course.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);

        View v = Utils.findRequiredView(view, R.id.btnSubmit, "method 'onViewClick'");
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // the current one, so one quick double tap cannot submit twice.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
