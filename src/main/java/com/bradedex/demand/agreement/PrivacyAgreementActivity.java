package com.bradedex.demand.agreement;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the agreement dialog of the agreement FirstActivity is showing. It closes only through the
 * dialog's buttons.
 */
public class PrivacyAgreementActivity extends Activity {
    private PrivacyAgreementImp mAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must start only after getAgreement. Otherwise sAgreement is null and the next line
        // throws.
        mAgreement = JkPrivacyAgreementSDK.sAgreement;
        // Gives the agreement this activity, which is the window its dialog lives in.
        mAgreement.mPrivacyAgreementActivity = this;
        // The view is one instance per host activity: take it from an earlier window first.
        View view = mAgreement.privacyAgreementView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
        // Only once attached: it sizes the dialog through its FrameLayout parameters.
        mAgreement.mPrivacyAgreementView.setViewActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reached only for changes the activity is declared to handle itself, and the view adjusts
        // the dialog to them.
        mAgreement.mPrivacyAgreementView.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onBackPressed() {
        // The player must answer the agreement.
    }
}
