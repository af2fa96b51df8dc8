/*
 * Reads one boolean from a private preferences file. When it is unset, it shows a dialog that back
 * and outside taps cannot cancel, so the user must answer. Only agreeing writes the flag, so after
 * a decline the next check asks again.
 */
package com.velmeria.course.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for consent to the privacy policy and user agreement once; the answer "agree" is kept in
 * SharedPreferences.
 */
public class PrivacyPolicyChecker {

    private static final String PREFS = "privacy_policy";
    private static final String KEY_AGREED = "agreed";

    public interface Callback {
        void onDecline();

        void onAgree();
    }

    /**
     * Returns true when the dialog is shown (the callback then decides), false when consent was
     * given before.
     */
    public static boolean check(final Activity activity, final Callback callback) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install always sees the dialog.
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策与用户协议")
                .setMessage("请您阅读并同意《隐私政策》与《用户协议》后继续使用本应用。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply writes to disk in the background, but the flag is already set in
                        // memory before onAgree runs.
                        prefs.edit().putBoolean(KEY_AGREED, true).apply();
                        callback.onAgree();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDecline();
                    }
                })
                .show();
        return true;
    }
}
