package com.bradedex.demand.agreement.event;

import android.content.Context;

/**
 * Hands out the one agreement event reporter of the application, so its pending events are kept
 * in one place.
 */
public class ReportEventSdk {
    private static AgreementReportEventImp agreementReport;

    public static synchronized AgreementReportEventImp getAgreementReport(Context context) {
        Context app = context.getApplicationContext();
        // The reporter is keyed on the application context, so a reporter for another context is
        // replaced along with its pending events.
        if (agreementReport == null || agreementReport.mContext != app) {
            agreementReport = new AgreementReportEventImp(app);
        }
        return agreementReport;
    }
}
