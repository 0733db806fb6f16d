/*
 * Builds and manages one consent dialog view for user agreement and privacy documents. The private
 * constructor inflates the layout and fills a text line with clickable document titles; each title
 * opens a web view screen with a URL chosen by openAgreementDetails. Callers get the instance
 * through init, may set the title and HTML body, attach accept and refuse listeners with
 * userAcceptClick, and fetch the root view with privacyAgreementView to place it themselves.
 * Context, host Activity and instance are static and shared: the constructor reads mContext, so
 * init must set it first, and onDestory clears all three so the next init rebuilds.
 * setViewActivity and onConfigurationChanged resize the content panel by orientation.
 */
package com.bradedex.demand.agreement.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradedex.demand.TheLawWebview;
import com.bradedex.demand.agreement.config.PlatformConfig;
import com.bradedex.demand.agreement.event.ReportEventSdk;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;
import com.bradedex.demand.agreement.util.PrivacyAgreementToolSupport;
import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.bradedex.privacy.agreement.R;

public final class PrivacyAgreementViewV2 {
    /**
     * Log tag formed from the class's simple name.
     */
    protected static final String TAG = "LogUtils_" + PrivacyAgreementViewV2.class.getSimpleName();
    /**
     * Context the current instance was built from. init compares it by reference to decide whether
     * to rebuild, and openAgreementDetails, the reports and the preference reads all use it.
     */
    private static Context mContext;
    /**
     * Host Activity set through setViewActivity; it is preferred over mContext when launching
     * document pages and is used for sizing.
     */
    private static Activity viewActivity;
    private static PrivacyAgreementViewV2 mPrivacyAgreementView;
    /**
     * Root of the inflated layout, returned by privacyAgreementView; it is inflated without a
     * parent, so the caller attaches it.
     */
    private View adRootView;

    private LinearLayout mLlContent;
    private TextView tv_protocol_style;
    private Button jk_agreement_accept, jk_agreement_refused_to;
    private TextView tvProtocolDesc;
    private TextView tvTopTitle;

    /**
     * Fixed lead-in sentence; its length is the start offset of the first clickable title in
     * agreementDetails.
     */
    private String jk_agreement_details_string;

    /**
     * Documents a title link can open; openAgreementDetails maps each one to a URL.
     */
    private enum Agreement {
        agreement,
        privacy,
        children,
        permissions,
        thirdInformation
    }

    /**
     * Drops the static references so the context and Activity are not held after teardown, and the
     * next init call then builds a new instance. Instance methods that read mContext expect init
     * to have run since the last call here.
     */
    public static void onDestory() {
        Logger.e(TAG, "onDestory");
        if (mContext != null) {
            mContext = null;
        }
        if (viewActivity != null) {
            viewActivity = null;
        }
        if (mPrivacyAgreementView != null) {
            mPrivacyAgreementView = null;
        }
    }

    private PrivacyAgreementViewV2() {
        // Inflated with a null parent, so the root gets no layout params here; the content panel's
        // params come from its parent inside the layout.
        adRootView = LayoutInflater.from(mContext).inflate(R.layout.jk_show_protocol_content_layout, null);
        mLlContent = adRootView.findViewById(R.id.ll_jk_show_protocol_content);
        tv_protocol_style = adRootView.findViewById(R.id.tv_protocol_style);
        jk_agreement_accept = adRootView.findViewById(R.id.btn_jk_agree);
        jk_agreement_refused_to = adRootView.findViewById(R.id.btn_jk_unagree);
        tvProtocolDesc = adRootView.findViewById(R.id.tv_protocol_desc);
        tvTopTitle = adRootView.findViewById(R.id.tv_jk_show_protocol_top);

        jk_agreement_details_string = "当您点击“同意”，即表示您已阅读并接受协议以及政策内容，您可以阅读完整版";
        // Runs last because it writes into tv_protocol_style, found above.
        agreementDetails();
    }

    /**
     * Builds the consent line: the lead-in sentence followed by bracketed titles, each covered by
     * a ClickableSpan that opens its document and a ForegroundColorSpan in a fixed color. Offsets
     * are hard-coded title lengths in characters (6, 6, 10, 8 and 9, brackets included), so
     * editing a title means editing its numbers. With the 36-character lead-in, spans run 36–42,
     * 42–48 and 48–58, then 58–66 and 66–75 in the longer variant; end indexes are exclusive.
     */
    private void agreementDetails() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String hide_application_permission = PlatformConfig.getInstance().get("hide_application_permission");
        // Config value "1" shows only the first three titles; any other value, including a missing
        // key, adds the permission and third-party titles.
        if ("1".equals(hide_application_permission)) {
            spannableString.append(jk_agreement_details_string + "《用户协议》《隐私政策》《儿童隐私保护声明》");
            ClickableSpan agreement = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.e(TAG, "agreement");
                    openAgreementDetails(Agreement.agreement);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Takes the paint's link color and removes the underline that a ClickableSpan
                    // draws by default.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(agreement, jk_agreement_details_string.length(), jk_agreement_details_string.length() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan graColor = new ForegroundColorSpan(Color.parseColor("#4A76D8"));
            spannableString.setSpan(graColor, jk_agreement_details_string.length(), jk_agreement_details_string.length() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan privacy = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.e(TAG, "privacy");
                    openAgreementDetails(Agreement.privacy);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(privacy, jk_agreement_details_string.length() + 6, jk_agreement_details_string.length() + 6 + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan privacyGraColor = new ForegroundColorSpan(Color.parseColor("#4A76D8"));
            spannableString.setSpan(privacyGraColor, jk_agreement_details_string.length() + 6, jk_agreement_details_string.length() + 6 + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan children = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.e(TAG, "children");
                    openAgreementDetails(Agreement.children);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Unlike the two spans above, the parent first sets link color and underline,
                    // and only the underline is then turned off.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(children, jk_agreement_details_string.length() + 6 + 6, jk_agreement_details_string.length() + 6 + 6 + 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan childrenGraColor = new ForegroundColorSpan(Color.parseColor("#4A76D8"));
            spannableString.setSpan(childrenGraColor, jk_agreement_details_string.length() + 6 + 6, jk_agreement_details_string.length() + 6 + 6 + 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // Same three spans and offsets as the branch above, followed by two more that start
            // where the third title ends.
            spannableString.append(jk_agreement_details_string + "《用户协议》《隐私政策》《儿童隐私保护声明》《应用权限说明》《第三方共享清单》");
            ClickableSpan agreement = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.e(TAG, "agreement");
                    openAgreementDetails(Agreement.agreement);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(agreement, jk_agreement_details_string.length(), jk_agreement_details_string.length() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan graColor = new ForegroundColorSpan(Color.parseColor("#4A76D8"));
            spannableString.setSpan(graColor, jk_agreement_details_string.length(), jk_agreement_details_string.length() + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan privacy = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.e(TAG, "privacy");
                    openAgreementDetails(Agreement.privacy);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(privacy, jk_agreement_details_string.length() + 6, jk_agreement_details_string.length() + 6 + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan privacyGraColor = new ForegroundColorSpan(Color.parseColor("#4A76D8"));
            spannableString.setSpan(privacyGraColor, jk_agreement_details_string.length() + 6, jk_agreement_details_string.length() + 6 + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan children = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.e(TAG, "children");
                    openAgreementDetails(Agreement.children);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(children, jk_agreement_details_string.length() + 6 + 6, jk_agreement_details_string.length() + 6 + 6 + 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan childrenGraColor = new ForegroundColorSpan(Color.parseColor("#4A76D8"));
            spannableString.setSpan(childrenGraColor, jk_agreement_details_string.length() + 6 + 6, jk_agreement_details_string.length() + 6 + 6 + 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan permissions = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.e(TAG, "permissions");
                    openAgreementDetails(Agreement.permissions);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(permissions, jk_agreement_details_string.length() + 6 + 6 + 10, jk_agreement_details_string.length() + 6 + 6 + 10 + 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan permissionsGraColor = new ForegroundColorSpan(Color.parseColor("#4A76D8"));
            spannableString.setSpan(permissionsGraColor, jk_agreement_details_string.length() + 6 + 6 + 10, jk_agreement_details_string.length() + 6 + 6 + 10 + 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan thirdInformation = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Logger.e(TAG, "thirdInformation");
                    openAgreementDetails(Agreement.thirdInformation);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(thirdInformation, jk_agreement_details_string.length() + 6 + 6 + 10 + 8, jk_agreement_details_string.length() + 6 + 6 + 10 + 8 + 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan thirdInformationgraColor = new ForegroundColorSpan(Color.parseColor("#4A76D8"));
            spannableString.setSpan(thirdInformationgraColor, jk_agreement_details_string.length() + 6 + 6 + 10 + 8, jk_agreement_details_string.length() + 6 + 6 + 10 + 8 + 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans.
        tv_protocol_style.setMovementMethod(LinkMovementMethod.getInstance());
        tv_protocol_style.setText(spannableString);
    }

    /**
     * Puts the document URL into the "WebViewUrl" extra and starts TheLawWebview, named explicitly
     * in this app's package. For the first three documents, config "change_update_privacy_pg"
     * equal to "1" selects a fixed page. Otherwise a URL saved in shared preferences is used,
     * falling back to a built-in default when it is empty or absent.
     */
    private void openAgreementDetails(Agreement mAgreement) {
        Intent intent = new Intent();
        switch (mAgreement) {
            case privacy:
                if ("1".equals(PlatformConfig.getInstance().get("change_update_privacy_pg"))) {
                    intent.putExtra("WebViewUrl", "http://policy-cdn.example/privacy_pg.html");
                } else {
                    String mPrivacyUrl = SharedPreferencesUtils.getSpString(mContext, "privacy_url");
                    if (TextUtils.isEmpty(mPrivacyUrl)) {
                        mPrivacyUrl = "http://policy-cdn.example/privacy.html";
                    }
                    intent.putExtra("WebViewUrl", mPrivacyUrl);
                }
                break;
            case children:
                if ("1".equals(PlatformConfig.getInstance().get("change_update_privacy_pg"))) {
                    intent.putExtra("WebViewUrl", "http://policy-cdn.example/childrenprivacy_pg.html");
                } else {
                    String mChildPrivacy = SharedPreferencesUtils.getSpString(mContext, "children_privacy_url");
                    if (TextUtils.isEmpty(mChildPrivacy)) {
                        mChildPrivacy = "http://policy-cdn.example/childrenPrivacy.html";
                    }
                    intent.putExtra("WebViewUrl", mChildPrivacy);
                }
                break;
            case agreement:
                if ("1".equals(PlatformConfig.getInstance().get("change_update_privacy_pg"))) {
                    intent.putExtra("WebViewUrl", "http://policy-cdn.example/eula_pg.html");
                } else {
                    String mEulaUrl = SharedPreferencesUtils.getSpString(mContext, "eula_url");
                    if (TextUtils.isEmpty(mEulaUrl)) {
                        mEulaUrl = "http://policy-cdn.example/eula.html";
                    }
                    intent.putExtra("WebViewUrl", mEulaUrl);
                }
                break;
            case permissions:
                // Built from Constant.PERMISSION_URL as base/appid/platformId/1.html; this case
                // ignores the config flag and saved preferences.
                String permission_description = String.format(Constant.PERMISSION_URL + "/%s/%s/" + "1" + ".html", PrivacyAgreementToolSupport.init(mContext).getAppid(), PrivacyAgreementToolSupport.init(mContext).getPlatformId());
                intent.putExtra("WebViewUrl", permission_description);
                break;
            case thirdInformation:
                // Reads only the saved preference, whatever the config flag says.
                String mThirdInformtionUrl = SharedPreferencesUtils.getSpString(mContext, "third_information_sharing_url");
                if (TextUtils.isEmpty(mThirdInformtionUrl)) {
                    mThirdInformtionUrl = "http://policy-cdn.example/information_shared_with_3rd_parties_pg.html";
                }
                intent.putExtra("WebViewUrl", mThirdInformtionUrl);
                break;
            default:
                break;
        }
        intent.setClassName(mContext.getPackageName(), com.bradedex.demand.TheLawWebview.class.getName());
        // An Activity set through setViewActivity launches the page; otherwise the context given
        // to init does.
        if (viewActivity != null) {
            viewActivity.startActivity(intent);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Lazy singleton with double-checked locking. A call with the same context returns the
     * existing view; a new context, such as a recreated Activity, or the first call after
     * onDestory builds a fresh view from that context.
     */
    public static PrivacyAgreementViewV2 init(Context context) {
        if (null == mPrivacyAgreementView || mContext != context) {
            synchronized (PrivacyAgreementViewV2.class) {
                if (null == mPrivacyAgreementView || mContext != context) {
                    // Assigned before construction because the constructor inflates from mContext.
                    mContext = context;
                    mPrivacyAgreementView = new PrivacyAgreementViewV2();
                }
            }
        }
        return mPrivacyAgreementView;
    }

    /**
     * 设置协议内容
     *
     * @param title   标题
     * @param content 协议内容
     */
    public void setProtocolContentView(String title, String content) {
        // An empty or null argument leaves the layout's existing text in place, so either part can
        // be updated alone.
        if (!TextUtils.isEmpty(title)) {
            tvTopTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // The body is parsed as HTML, so markup in content is rendered rather than shown.
            tvProtocolDesc.setText(Html.fromHtml(content));
        }
    }


    /**
     * 同意协议
     */
    public void userAcceptClick(final Listener mListener) {
        // Each call replaces both buttons' listeners, so only the latest Listener receives clicks.
        // It must be non-null because it is called without a check.
        jk_agreement_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before the listener runs, so it goes out even if the listener
                // closes the dialog.
                ReportEventSdk.getAgreementReport(mContext).agreeAgreement();
                mListener.accept();
            }
        });
        long[] mHits = new long[1];
        mHits[0] = System.currentTimeMillis();
        jk_agreement_refused_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing reports both a refusal and a game-over event, then hands off to the
                // listener.
                ReportEventSdk.getAgreementReport(mContext).refusedToAgreement();
                ReportEventSdk.getAgreementReport(mContext).gameOver();
                mListener.refusedTo();
            }
        });
    }


    public interface Listener {
        void accept();

        void refusedTo();
    }

    /**
     * Sends a show event on every call and returns the same root view each time, so a caller must
     * detach it before adding it to another parent.
     */
    public View privacyAgreementView() {
        ReportEventSdk.getAgreementReport(mContext).showAgreementView();
        return adRootView;
    }


    /**
     * 设置弹框大小
     *
     * @param activity activity
     */
    public void setViewActivity(Activity activity) {
        // Stored statically, so it outlives this instance until onDestory; the size is applied
        // right away.
        viewActivity = activity;
        setContentViewSize(viewActivity);
    }

    /**
     * 横竖屏切换
     *
     * @param activity  activity
     * @param newConfig 屏幕规则
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Logger.i(TAG, "onConfigurationChanged");
        // Only the panel width follows the new orientation. newConfig is not read; the Activity's
        // current configuration is used instead.
        setContentViewSize(activity);

    }

    /**
     * Sets the panel width to 340dp in portrait and 400dp for any other orientation, with height
     * wrapping content. The cast requires the panel's parent in the layout to be a FrameLayout,
     * and a missing panel or Activity leaves the size unchanged.
     */
    private void setContentViewSize(Activity activity) {
        if (mLlContent == null || activity == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlContent.getLayoutParams();
        Logger.i(TAG, "orientation===" + activity.getResources().getConfiguration().orientation);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = dpToPx(activity, 340);
        } else {
            layoutParams.width = dpToPx(activity, 400);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLlContent.setLayoutParams(layoutParams);
    }

    /**
     * Rounds to the nearest pixel: at density 2.625, 340dp gives 892.5 + 0.5 = 893.0, which
     * truncates to 893.
     */
    private int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
