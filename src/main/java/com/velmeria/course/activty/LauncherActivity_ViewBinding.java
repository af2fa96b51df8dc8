/*
 * Binds the splash container FrameLayout into LauncherActivity by id, throwing if the layout lacks
 * it; unbind does nothing.
 */
package com.velmeria.course.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeria.course.R;

public class LauncherActivity_ViewBinding implements Unbinder {


    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
