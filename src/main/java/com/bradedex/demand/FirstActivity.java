package com.bradedex.demand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradedex.demand.agreement.JkPrivacyAgreement;
import com.bradedex.demand.agreement.JkPrivacyAgreementListener;
import com.bradedex.demand.agreement.JkPrivacyAgreementSDK;
import com.bradedex.privacy.agreement.R;
import com.braletor.main.LogoActivity;

/**
 * The launcher. When the application registered the privacy agreement, it shows it and goes on to
 * the splash once the agreement is done; otherwise it goes on at once.
 */
public class FirstActivity extends Activity {
    private JkPrivacyAgreement mAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // getAgreement returns null when registerInit was not called. In that case the splash
        // opens at once, and onResume has no agreement to forward to.
        mAgreement = JkPrivacyAgreementSDK.getAgreement(this);
        if (mAgreement == null) {
            startLogo();
            return;
        }
        mAgreement.show(new JkPrivacyAgreementListener() {
            @Override
            public void close() {
                startLogo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After startLogo the activity is finishing, so this check keeps the agreement from being
        // brought back in front of the splash.
        if (mAgreement != null && !isFinishing()) {
            mAgreement.onResume();
        }
    }

    private void startLogo() {
        startActivity(new Intent(this, LogoActivity.class));
        // Finishing takes the launcher off the back stack, so Back from the splash does not land
        // here.
        finish();
    }
}
