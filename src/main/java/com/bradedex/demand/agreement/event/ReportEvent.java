/*
 * Base class for event reporters. It builds a JSON payload in jsonEvent and sends it through
 * Initialization.customEventNoPrivacy. It also keeps a JSONArray of earlier events, loaded from
 * the "ReportEvent" preferences file under the subclass key. The first report after construction
 * sends that stored array once, then clears it in memory and in storage. gameOver writes a
 * non-empty array back so a later run can send it. Both preference helpers create the
 * SharedPreferences lazily from mContext, and neither does anything without a context.
 */
package com.bradedex.demand.agreement.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;
import com.quanorix.Initialization;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class ReportEvent {
    protected final String TAG = "LogUtils_" + ReportEvent.class.getName();
    protected Context mContext;
    protected JSONObject jsonEvent;
    protected JSONArray jsonArrayEvent;
    protected volatile boolean reportEvent = false;
    private SharedPreferences mPreferences;

    protected ReportEvent(Context context, String key) {
        try {
            mContext = context;
            jsonEvent = new JSONObject();
            // If the stored text is not valid JSON, the exception is caught after jsonEvent is
            // already assigned, so jsonArrayEvent stays null and report skips the batch.
            String reportedData = readReportedData(key);

            if ("".equals(reportedData)) {
                jsonArrayEvent = new JSONArray();
            } else {
                jsonArrayEvent = new JSONArray(reportedData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void storageReportedData(String key, String ReportedData) {
        if (mContext == null)
            return;

        if (mPreferences == null)
            mPreferences = mContext.getSharedPreferences("ReportEvent",
                    Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, ReportedData);
        // Writing "" is how a key is cleared, which is why only non-empty values are logged.
        editor.commit();
        if (!"".equals(ReportedData)) {
            Logger.e("LogUtils", key + "数据存储在本地" + ReportedData);
        }
    }

    protected String readReportedData(String key) {
        if (mContext == null)
            return "";

        if (mPreferences == null)
            mPreferences = mContext.getSharedPreferences("ReportEvent",
                    Context.MODE_PRIVATE);
        return mPreferences.getString(key, "");
    }

    protected void report(String id, String key) {

        try {
            // jsonEvent keeps its keys between calls, so each report sends the caller's latest
            // step_id together with the current version.
            jsonEvent.put("agreement_version", String.valueOf(Constant.PRIVACY_VERSION));
            Initialization.customEventNoPrivacy(mContext, Integer.parseInt(id),
                    jsonEvent.toString());
            // The array is nulled after it is sent, so a stored batch goes out at most once per
            // instance.
            if ((null != jsonArrayEvent) && (jsonArrayEvent.length() > 0)) {
                Logger.e(TAG, id + "ReportEvent  " + jsonArrayEvent.toString());
                Initialization.customEventNoPrivacy(mContext, Integer.parseInt(id),
                        jsonArrayEvent.toString());
                jsonArrayEvent = null;
                storageReportedData(key, "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    protected void gameOver(String key) {
        // After any report that sent the batch, the array is null and nothing is stored here.
        if ((null != jsonArrayEvent) && (jsonArrayEvent.length() > 0)) {
            storageReportedData(key, jsonArrayEvent.toString());
        }
    }


    public void setReportEvent(boolean reportEvent) {
        this.reportEvent = reportEvent;
    }

}
