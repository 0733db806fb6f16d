/*
 * Reports the three stages of the agreement prompt (shown, agreed and refused) as the Id event
 * through the base reporter, and tags each report with a step_id. The step code depends on the
 * privacy version last stored under Constant.PRIVACY_AGREEMENT_VERSION. A stored value equal to
 * the current Constant.PRIVACY_VERSION, or no stored value, gives 0, 1 or 2; any other value gives
 * 3, 4 or 5. Each method holds the lock on the shared jsonEvent while it writes step_id and
 * reports, so two concurrent calls cannot send each other's step code.
 */
package com.bradedex.demand.agreement.event;

import android.content.Context;

import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;

import org.json.JSONException;

public class AgreementReportEventImp extends ReportEvent {

    /**
     * report parses this with Integer.parseInt, so it must stay a numeric string.
     */
    public static final String Id = "197";
    public static final String Key = "Agreement";

    protected AgreementReportEventImp(Context context, String key) {
        super(context, key);
    }

    public AgreementReportEventImp(Context context) {
        // Key also names the preference entry where a pending event batch is kept: the base
        // constructor loads it and gameOver writes it.
        this(context, Key);
    }

    public void gameOver(){
        gameOver(Key);
    }

    public void showAgreementView() {
        synchronized (jsonEvent) {
            try {
                String privacyVersion = getVersion();
                // Example: with PRIVACY_VERSION 1, a stored "1" or a first-run "" gives step 0,
                // and a stored "0" gives step 3.
                if ((String.valueOf(Constant.PRIVACY_VERSION).equals(privacyVersion)) || ("".equals(privacyVersion))){
                    jsonEvent.put("step_id", "0");
                } else {
                    jsonEvent.put("step_id", "3");
                }
                Logger.e(TAG, "showAgreementView");
                report(Id, Key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void agreeAgreement() {
        synchronized (jsonEvent) {
            try {
                String privacyVersion = getVersion();
                if ((String.valueOf(Constant.PRIVACY_VERSION).equals(privacyVersion)) || ("".equals(privacyVersion))){
                    jsonEvent.put("step_id", "1");
                } else {
                    jsonEvent.put("step_id", "4");
                }
                Logger.e(TAG, "agreeAgreement");
                report(Id, Key);
                // Stores the current version after agreeing, so later prompts for the same version
                // take the first branch.
                saveVersion(String.valueOf(Constant.PRIVACY_VERSION));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void refusedToAgreement() {
        synchronized (jsonEvent) {
            try {
                String privacyVersion = getVersion();
                if ((String.valueOf(Constant.PRIVACY_VERSION).equals(privacyVersion)) || ("".equals(privacyVersion))){
                    jsonEvent.put("step_id", "2");
                } else {
                    jsonEvent.put("step_id", "5");
                }
                Logger.e(TAG, "refusedToAgreement");
                report(Id, Key);
                // Writes back the value that was just read, so a refusal leaves the stored
                // version, and the branch taken next time, unchanged.
                saveVersion(privacyVersion);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveVersion(String version) {
        storageReportedData(Constant.PRIVACY_AGREEMENT_VERSION, version);
    }

    /**
     * Yields "" when nothing is stored or the context is null, and the step checks treat that like
     * the current version.
     */
    private String getVersion() {
        return readReportedData(Constant.PRIVACY_AGREEMENT_VERSION);
    }
}
