/*
 * Entry screen: it first initializes the "maomi.db" database, then lets PrivacyPolicyChecker
 * decide whether consent is needed. When check returns true, the callback decides: agreeing opens
 * LauncherActivity, declining only finishes. This activity finishes on every path.
 */
package com.velmeria.course.activty;

import android.content.Intent;

import com.velmeria.course.App;
import com.velmeria.course.R;
import com.velmeria.course.base.BaseActivity;
import com.velmeria.course.util.DatabaseInitializer;
import com.velmeria.course.view.PrivacyPolicyChecker;

public class StartActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        // Runs on every launch, before the privacy check and whatever the user later chooses.
        new DatabaseInitializer().init(App.getContext(), "maomi.db");
        if(!PrivacyPolicyChecker.check(this, new PrivacyPolicyChecker.Callback() {
            @Override
            public void onDecline() {
                finish();
            }

            @Override
            public void onAgree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }
        })){
            // The checker did not take over: go straight to the launcher
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

}
