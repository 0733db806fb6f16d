/*
 * Wraps the customer-service SDK in a lazily created singleton that forwards listener,
 * configuration, FAQ, album and ticket calls only when the "open_css" config key equals "0". The
 * flag is read once, in the constructor, so a built instance keeps its first answer. Caller-side
 * listener interfaces become SDK adapter objects, and the caller's evaluation, contact and ticket
 * enums are matched to the SDK's enums by name or by numeric code. When the flag is off, every
 * public method returns without touching the SDK and runs none of its argument checks.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;

import com.braletor.engine_common.listener.ICustomServiceListener;
import com.braletor.engine_common.listener.ICustomServiceNotificationListener;
import com.braletor.engine_common.parameter.CssParameter;
import com.braletor.engine_common.utils.SdkConfig;
import com.quanorix.android.game.core.open.exception.ParametersException;
import com.quanorix.android.game.sdk.css.JKCssSDK;
import com.quanorix.android.game.sdk.css.open.listener.OnCustomServiceListener;
import com.quanorix.android.game.sdk.css.open.listener.OnPushMessageListener;
import com.quanorix.android.game.sdk.css.open.parameter.ConfigParameter;

/**
 * JK 客服SDK
 */
public class CssImpl {
    public static final String TAG = CssImpl.class.getSimpleName();
    /**
     * Assigned once under the class lock in getInstance; volatile lets threads that read it
     * outside the lock see the fully built object.
     */
    private static volatile CssImpl _INSTANCE;

    //打开客服是否打开的标志为"0"
    private String OPEN_CSS_SDK_FLAG = "0";
    //客服是否打开
    private boolean isOpenCss;

    /**
     * Public, so code can still build extra instances beside the singleton, and each one reads the
     * flag again.
     */
    public CssImpl(){
        // The constant sits on the left of equals, so a missing key (null) gives false instead of
        // throwing: "0" turns the SDK on, while "1" or an absent key turns it off.
        isOpenCss = OPEN_CSS_SDK_FLAG.equals(SdkConfig.getInstance().getKey("open_css"));
     }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second stops two racing threads from each building one.
     */
    public static CssImpl getInstance() {

        if (_INSTANCE == null) {
            synchronized (CssImpl.class) {
                if (_INSTANCE == null) {
                    _INSTANCE = new CssImpl();
                }
            }
        }
        return _INSTANCE;
    }

    /**
     * 添加监听器
     *
     * @param customServiceListener
     */
    public void addCustomServiceListener(final ICustomServiceListener customServiceListener) {

        // With the flag off, even a null listener is accepted silently, because the AssertionError
        // below is only reached when the flag is on.
        if (isOpenCss) {

            if (customServiceListener == null) {
                throw new AssertionError("JK CssImpl addCustomServiceListener customServiceListener is null");
            }
            // Each call hands the SDK a new adapter that passes success codes and messages on
            // unchanged, and on failure also passes the id of the failing function.
            JKCssSDK.getInstance().addCustomServiceListener(new OnCustomServiceListener() {
                @Override
                public void onSuccess(int code, String message) {
                    if (customServiceListener != null) {
                        customServiceListener.onSuccess(code, message);
                    }
                }

                @Override
                public void onFailure(int function, int code, String message) {
                    if (customServiceListener != null) {
                        customServiceListener.onFailure(function, code, message);
                    }
                }
            });
        }
    }

    /**
     * 添加推送监听器
     */
    public void addCustomServiceNotificationListener(final ICustomServiceNotificationListener listener) {

        if (isOpenCss) {

            if (listener == null) {
                throw new AssertionError("JK CssImpl addCustomServiceNotificationListener listener is null");
            }
            // The adapter passes raw push data through as a string, and passes notification clicks
            // through with their ticket and message ids.
            JKCssSDK.getInstance().addPushMessageListener(new OnPushMessageListener() {
                @Override
                public void onMessaging(String rawData) {
                    if (listener != null) {
                        listener.onMessaging(rawData);
                    }
                }

                @Override
                public void onClickNotification(int ticketId, int messageId) {
                    if (listener != null) {
                        listener.onClickNotification(ticketId, messageId);
                    }
                }
            });
        }
    }

    /**
     * 设置配置参数
     *
     * @param activity
     * @param cssParameter
     */
    public void setConfig(Activity activity, CssParameter cssParameter) {

        if (isOpenCss) {

            // Only cssParameter is checked here; activity goes to the SDK as given.
            if (cssParameter == null) {
                throw new AssertionError("JK CssImpl setConfig cssParameter is null");
            }
            // Each field of cssParameter is copied one to one into the SDK's builder, so the SDK
            // receives a ConfigParameter built at this moment rather than the caller's object.
            ConfigParameter configParameter = new ConfigParameter.Builder()
                    .useJKCssUI(cssParameter.isUseJKCssUI())
                    .setAccessToken(cssParameter.getAccessToken())
                    .setAppId(cssParameter.getAppId())
                    .setAppKey(cssParameter.getAppKey())
                    .setPlatformId(cssParameter.getPlatformId())
                    .setRoleId(cssParameter.getRoleId())
                    .setRoleName(cssParameter.getRoleName())
                    .setServerId(cssParameter.getServerId())
                    .build();
            // A ParametersException is printed and swallowed, so setConfig returns normally even
            // when the SDK rejects the configuration.
            try {
                JKCssSDK.getInstance().setConfig(activity, configParameter);
            } catch (ParametersException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示客服页面
     *
     * @param activity
     */
    public void showCss(Activity activity) {

        if (isOpenCss) {

            // As in setConfig, a ParametersException is printed, and the caller sees a normal
            // return.
            try {
                JKCssSDK.getInstance().showCss(activity);
            } catch (ParametersException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取FAQ类型
     */
    public void getFaqTypeList() {

        if (isOpenCss) {

            // The wrapper returns void and passes no callback of its own.
            JKCssSDK.getInstance().getFaqTypeList();
        }
    }

    /**
     * 获取FAQ列表
     *
     * @param faqTypeId
     * @param pageNum
     * @param pageSize
     */
    public void faqSearchById(int faqTypeId, int pageNum, int pageSize) {

        if (isOpenCss) {

            // Page number and page size go to the SDK unchanged; no range checks are made here.
            JKCssSDK.getInstance().faqSearchById(faqTypeId, pageNum, pageSize);
        }
    }

    /**
     * 获取FAQ列表
     *
     * @param keywords
     * @param pageNum
     * @param pageSize
     */
    public void faqSearchByContent(String keywords, int pageNum, int pageSize) {

        if (isOpenCss) {

            JKCssSDK.getInstance().faqSearchByContent(keywords, pageNum, pageSize);
        }
    }

    /**
     * Faq评价
     *
     * @param faqId
     * @param flag
     */
    public void faqEvaluate(int faqId, ICustomServiceListener.FaqEvaluation flag) {

        if (isOpenCss) {

            // Both enums are compared as lower-case names. For example, USEFUL gives "useful" on
            // both sides and maps to the SDK's USEFUL, while any other constant falls to USELESS.
            if (OnCustomServiceListener.FaqEvaluation.USEFUL.toString().toLowerCase().equals(flag.toString().toLowerCase())) {
                JKCssSDK.getInstance().faqEvaluate(faqId, OnCustomServiceListener.FaqEvaluation.USEFUL);
            } else {
                JKCssSDK.getInstance().faqEvaluate(faqId, OnCustomServiceListener.FaqEvaluation.USELESS);
            }
        }
    }

    /**
     * 打开相册
     *
     * @param activity
     */
    public void openAlbum(Activity activity) {

        if (isOpenCss) {

            // The activity is required only when the flag is on; a null activity there fails
            // before the SDK is called.
            if (activity == null) {
                throw new AssertionError("JK CssImpl openAlbum activity is null");
            }
            JKCssSDK.getInstance().openAlbum(activity);
        }
    }

    /**
     * 删除相册的文件
     *
     * @param fileType
     */
    public void deleteAlbumWithFile(String fileType) {

        if (isOpenCss) {

            JKCssSDK.getInstance().deleteAlbumWithFile(fileType);
        }
    }

    /**
     * 创建工单
     *
     * @param ticketType
     * @param ticketContent
     * @param contactType
     * @param contactInfo
     */
    public void createTicket(ICustomServiceListener.TicketType ticketType, String ticketContent, ICustomServiceListener.ContactType contactType, String contactInfo) {

        if (isOpenCss) {

            // A null contactType sends null to the SDK. Otherwise the value is matched by name, so
            // EMAIL becomes the SDK's EMAIL, and a name with no counterpart becomes null through
            // getContactType.
            if (contactType != null) {
                OnCustomServiceListener.ContactType msgTypes = getContactType(contactType.toString());
                // The ticket type crosses over by its int code from getType(), not by its name.
                JKCssSDK.getInstance().createTicket(getTicketType(ticketType.getType()), ticketContent, msgTypes, contactInfo);
            } else {
                JKCssSDK.getInstance().createTicket(getTicketType(ticketType.getType()), ticketContent, null, contactInfo);
            }
        }
    }

    /**
     * Compares the given name, upper-cased, with each of five known constant names, so "email" and
     * "EMAIL" both map to EMAIL; any other name returns null.
     */
    private OnCustomServiceListener.ContactType getContactType(String contactType) {

        OnCustomServiceListener.ContactType type = null;

        if (ICustomServiceListener.ContactType.CELLPHONE.toString().toUpperCase().equals(contactType.toUpperCase())) {
            type = OnCustomServiceListener.ContactType.CELLPHONE;
        } else if (ICustomServiceListener.ContactType.EMAIL.toString().toUpperCase().equals(contactType.toUpperCase())) {
            type = OnCustomServiceListener.ContactType.EMAIL;
        } else if (ICustomServiceListener.ContactType.FACEBOOK.toString().toUpperCase().equals(contactType.toUpperCase())) {
            type = OnCustomServiceListener.ContactType.FACEBOOK;
        } else if (ICustomServiceListener.ContactType.GOOGLE.toString().toUpperCase().equals(contactType.toUpperCase())) {
            type = OnCustomServiceListener.ContactType.GOOGLE;
        } else if (ICustomServiceListener.ContactType.TWITTER.toString().toUpperCase().equals(contactType.toUpperCase())) {
            type = OnCustomServiceListener.ContactType.TWITTER;
        }
        return type;
    }

    /**
     * Matches the caller's int code against the codes of PAYMENT, GAME, BUG and REPORT in that
     * order; a code matching none returns null.
     */
    private OnCustomServiceListener.TicketType getTicketType(int ticketType) {

        OnCustomServiceListener.TicketType type = null;

        if (ticketType == ICustomServiceListener.TicketType.PAYMENT.getType()) {
            type = OnCustomServiceListener.TicketType.PAYMENT;
        } else if (ticketType == ICustomServiceListener.TicketType.GAME.getType()) {
            type = OnCustomServiceListener.TicketType.GAME;
        } else if (ticketType == ICustomServiceListener.TicketType.BUG.getType()) {
            type = OnCustomServiceListener.TicketType.BUG;
        } else if (ticketType == ICustomServiceListener.TicketType.REPORT.getType()) {
            type = OnCustomServiceListener.TicketType.REPORT;
        }
        return type;
    }

    /**
     * 获取工单列表
     *
     * @param pageNum
     * @param pageSize
     */
    public void getTicketList(int pageNum, int pageSize) {
        // There are no braces here, so only the single next statement is guarded by the flag, and
        // the same holds in the two methods below.
        if (isOpenCss)
            JKCssSDK.getInstance().getTicketList(pageNum, pageSize);
    }

    /**
     * 获取消息记录
     *
     * @param ticketId
     * @param pageNum
     * @param pageSize
     */
    public void getTicketMsgList(int ticketId, int pageNum, int pageSize) {
        if (isOpenCss)
            JKCssSDK.getInstance().getTicketMsgList(ticketId, pageNum, pageSize);
    }

    /**
     * 对工单进行回复
     *
     * @param ticketId
     * @param msgContent
     */
    public void ticketReply(int ticketId, String msgContent) {
        if (isOpenCss)
            JKCssSDK.getInstance().ticketReply(ticketId, msgContent);
    }
}
