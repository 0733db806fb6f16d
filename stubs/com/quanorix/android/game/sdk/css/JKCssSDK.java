// Stand-in for the in-house JK customer-service SDK (com.quanorix.android.game.sdk.css): checks
// its settings and records every call in the log under the tag "JKCssSDK"; no service is reached.
package com.quanorix.android.game.sdk.css;

import android.app.Activity;
import android.util.Log;

import com.quanorix.android.game.core.open.exception.ParametersException;
import com.quanorix.android.game.sdk.css.open.listener.OnCustomServiceListener;
import com.quanorix.android.game.sdk.css.open.listener.OnPushMessageListener;
import com.quanorix.android.game.sdk.css.open.parameter.ConfigParameter;

import java.util.ArrayList;
import java.util.List;

public class JKCssSDK {
    private static final String TAG = "JKCssSDK";
    private static final JKCssSDK INSTANCE = new JKCssSDK();

    private final List<OnCustomServiceListener> serviceListeners = new ArrayList<>();
    private final List<OnPushMessageListener> pushListeners = new ArrayList<>();
    private ConfigParameter config;

    public static JKCssSDK getInstance() {
        return INSTANCE;
    }

    public void addCustomServiceListener(OnCustomServiceListener listener) {
        serviceListeners.add(listener);
    }

    public void addPushMessageListener(OnPushMessageListener listener) {
        pushListeners.add(listener);
    }

    /** Needs an activity, an access token and app and platform ids above 0. */
    public void setConfig(Activity activity, ConfigParameter parameter) throws ParametersException {
        if (activity == null || parameter == null || !parameter.isComplete()) {
            throw new ParametersException("access token, app id and platform id are required");
        }
        config = parameter;
        record("setConfig " + parameter.describe());
    }

    public void showCss(Activity activity) throws ParametersException {
        if (config == null || activity == null) {
            throw new ParametersException("setConfig first");
        }
        record("showCss");
    }

    public void getFaqTypeList() {
        record("getFaqTypeList");
    }

    public void faqSearchById(int faqTypeId, int pageNum, int pageSize) {
        record("faqSearchById " + faqTypeId + " " + pageNum + " " + pageSize);
    }

    public void faqSearchByContent(String keywords, int pageNum, int pageSize) {
        record("faqSearchByContent " + keywords + " " + pageNum + " " + pageSize);
    }

    public void faqEvaluate(int faqId, OnCustomServiceListener.FaqEvaluation flag) {
        record("faqEvaluate " + faqId + " " + flag);
    }

    public void openAlbum(Activity activity) {
        record("openAlbum");
    }

    public void deleteAlbumWithFile(String fileType) {
        record("deleteAlbumWithFile " + fileType);
    }

    public void createTicket(OnCustomServiceListener.TicketType type, String content, OnCustomServiceListener.ContactType contactType, String contactInfo) {
        record("createTicket " + type + " " + content + " " + contactType + " " + contactInfo);
    }

    public void getTicketList(int pageNum, int pageSize) {
        record("getTicketList " + pageNum + " " + pageSize);
    }

    public void getTicketMsgList(int ticketId, int pageNum, int pageSize) {
        record("getTicketMsgList " + ticketId + " " + pageNum + " " + pageSize);
    }

    public void ticketReply(int ticketId, String msgContent) {
        record("ticketReply " + ticketId + " " + msgContent);
    }

    private void record(String call) {
        Log.i(TAG, call);
    }
}
