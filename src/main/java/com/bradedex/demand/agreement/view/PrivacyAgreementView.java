/*
 * Builds a privacy-consent screen: it inflates a layout, fills its text with a prompt whose
 * bracketed document titles are clickable spans, and wires the accept and refuse buttons to caller
 * callbacks. A static init(Context) keeps one shared instance together with its context. That
 * context must be stored before construction, because a field initializer and the constructor both
 * read it. Tapping a title maps to an Agreement value, which openAgreementDetails turns into a URL
 * passed as the "WebViewUrl" extra to a web activity in the app's own package. Showing the view,
 * accepting and refusing each send a report event.
 */
package com.bradedex.demand.agreement.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradedex.demand.agreement.config.PlatformConfig;
import com.bradedex.demand.agreement.event.ReportEventSdk;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;
import com.bradedex.demand.agreement.util.PrivacyAgreementToolSupport;
import com.bradedex.privacy.agreement.R;

public final class PrivacyAgreementView {
    protected static final String TAG = "LogUtils_" + PrivacyAgreementView.class.getName();//类名称

    /**
     * Shared instance and the context it was built with; init compares the incoming context
     * against mContext to decide whether to rebuild.
     */
    private static PrivacyAgreementView mPrivacyAgreementView;
    private static Context mContext;
    /**
     * Optional Activity used to launch the document pages; when it is null, mContext launches them
     * instead.
     */
    private Activity viewActivity;
    private View adRootView;
    /**
     * The prompt prefix, which embeds the app name. Its length is the start offset of the first
     * clickable title, so every span offset in agreementDetails is measured from it.
     */
    private String jk_agreement_details_string = "欢迎来到《" + mContext.getResources().getString(R.string.app_name) + "》，我们非常重视您的个人信息保护，在您进入游戏前，请您阅读并同意我们的";

    private TextView jk_agreement_details;
    private ImageView jk_agreement_accept;
    private ImageView jk_agreement_refused_to;


    private PrivacyAgreementView() {
        // Inflated without a parent, so the caller must attach the returned root view to its own
        // container.
        adRootView = LayoutInflater.from(mContext).inflate(R.layout.jk_agreement_layout, null);//获取布局文件

        jk_agreement_details = adRootView.findViewById(R.id.jk_agreement_details);
        jk_agreement_accept = adRootView.findViewById(R.id.jk_agreement_accept);
        jk_agreement_refused_to = adRootView.findViewById(R.id.jk_agreement_refused_to);


        // The smallest width and height in dp are only logged; only the pixel width read below
        // changes the layout.
        Configuration configuration = mContext.getResources().getConfiguration();
        int appWidthLimit = configuration.smallestScreenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        Logger.e(TAG, "smallestScreenWidth " + appWidthLimit);
        Logger.e(TAG, "screenHeightDp " + screenHeightDp);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        Logger.i(TAG, "DisplayMetrics--width::" + screenWidth + " config:" + configuration.orientation);

        //优先处理尺寸问题 应对长度小于600pixels的屏幕
        if (screenWidth < 600) {
            // On screens narrower than 600 raw pixels, both buttons get a fixed width of 80 dp in
            // place of the layout's width.
            ViewGroup.LayoutParams acceptLayoutParams = jk_agreement_accept.getLayoutParams();
            acceptLayoutParams.width = dpToPx(80);//静态设置
            jk_agreement_accept.setLayoutParams(acceptLayoutParams);

            ViewGroup.LayoutParams refusedLayoutParams = jk_agreement_refused_to.getLayoutParams();
            refusedLayoutParams.width = dpToPx(80);//静态设置
            jk_agreement_refused_to.setLayoutParams(refusedLayoutParams);
        }

        // Runs last because it writes into jk_agreement_details, which must already have been
        // looked up.
        agreementDetails();
    }

    private void agreementDetails() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        // The permissions title is appended only when this flag is "1". The span block further
        // down checks the same flag, so both checks must stay in step or a span would extend past
        // the end of the text.
        if ("1".equals(PlatformConfig.getInstance().get("open_permission_description"))) {
            spannableString.append(jk_agreement_details_string + "《用户协议》《隐私政策》《儿童隐私保护声明》《应用权限说明》，同意才可以进入游戏哦!");
        } else {
            spannableString.append(jk_agreement_details_string + "《用户协议》《隐私政策》《儿童隐私保护声明》，同意才可以进入游戏哦!");
        }


        // Offsets count characters, brackets included: the user agreement title is 6, privacy 6,
        // children 10 and permissions 8. With a prefix of length L, the spans cover [L, L+6),
        // [L+6, L+12), [L+12, L+22) and [L+22, L+30). Any change to the title wording must update
        // these numbers.
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Logger.e(TAG, "agreement");
                                        openAgreementDetails(Agreement.agreement);

                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {

                                        // Draws the span in the paint's link colour and removes
                                        // the default underline.
                                        ds.setColor(ds.linkColor); // 设置TextView的文本颜色
                                        ds.setUnderlineText(false); // 取消下划线


                                    }
                                },
                jk_agreement_details_string.length(),
                jk_agreement_details_string.length() + 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan agreement = new ForegroundColorSpan(Color.parseColor("#84C1FF"));
        spannableString.setSpan(agreement, jk_agreement_details_string.length(), jk_agreement_details_string.length() + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Logger.e(TAG, "privacy");
                                        openAgreementDetails(Agreement.privacy);

                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {


                                        ds.setColor(ds.linkColor); // 设置TextView的文本颜色
                                        ds.setUnderlineText(false); // 取消下划线
                                    }
                                },
                jk_agreement_details_string.length() + 6,
                (jk_agreement_details_string.length() + 6) + 6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan privacy = new ForegroundColorSpan(Color.parseColor("#84C1FF"));
        spannableString.setSpan(privacy, jk_agreement_details_string.length() + 6, (jk_agreement_details_string.length() + 6) + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);



        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        Logger.e(TAG, "children");
                                        openAgreementDetails(Agreement.children);

                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        // The base implementation applies the link colour and
                                        // underline, and the next line then removes the underline.
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);
                                    }
                                },
                (jk_agreement_details_string.length() + 6) + 6,
                (jk_agreement_details_string.length() + 6) + 6 + 10,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan children = new ForegroundColorSpan(Color.parseColor("#84C1FF"));
        spannableString.setSpan(children, (jk_agreement_details_string.length() + 6) + 6, (jk_agreement_details_string.length() + 6) + 6 + 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        if ("1".equals(PlatformConfig.getInstance().get("open_permission_description"))) {
            // Covers [L+22, L+30), the last 8-character title, which exists only when the
            // permissions text was appended above.
            spannableString.setSpan(new ClickableSpan() {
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
                                    },
                    (jk_agreement_details_string.length() + 6) + 6 + 10,
                    (jk_agreement_details_string.length() + 6) + 6 + 10 + 8,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan permissions = new ForegroundColorSpan(Color.parseColor("#84C1FF"));
            spannableString.setSpan(permissions, (jk_agreement_details_string.length() + 6) + 6 + 10, (jk_agreement_details_string.length() + 6) + 6 + 10 + 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }


        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        jk_agreement_details.setMovementMethod(LinkMovementMethod.getInstance());
        jk_agreement_details.setText(spannableString);
    }

    private enum Agreement {
        agreement,
        privacy,
        children,
        permissions,
    }

    /**
     * Each Agreement value produces one URL, which is set as the "WebViewUrl" extra on an explicit
     * intent to the web activity in the app's package.
     */
    private void openAgreementDetails(Agreement mAgreement) {
        Intent mIntent = new Intent();
        switch (mAgreement) {
            case agreement:
                mIntent.putExtra("WebViewUrl", Constant.URL_AGREEMENT + "eula.html");
                break;
            case privacy:
                if ("1".equals(PlatformConfig.getInstance().get("change_update_privacy"))) {
                    mIntent.putExtra("WebViewUrl", "https://static-cdn.example/privacy_4.html");
                } else {
                    mIntent.putExtra("WebViewUrl", Constant.URL_AGREEMENT + "privacy.html");
                }
                break;
            case children:
                mIntent.putExtra("WebViewUrl", Constant.URL_AGREEMENT + "childrenPrivacy.html");
                break;
            case permissions:
                //应用权限说明页面：PERMISSION_URL/$appid/$platformid/1.html
                String permission_description = String.format(Constant.PERMISSION_URL + "/%s/%s/1.html",
                        PrivacyAgreementToolSupport.init(mContext).getAppid(),
                        PrivacyAgreementToolSupport.init(mContext).getPlatformId());
                // Fills the URL pattern PERMISSION_URL/appid/platformid/1.html, taking both ids
                // from PrivacyAgreementToolSupport for the current context.
                mIntent.putExtra("WebViewUrl", permission_description);
                break;
        }
        mIntent.setClassName(mContext.getPackageName(), "com.bradedex.demand.TheLawWebview");
        // Prefers the Activity set through setViewActivity and falls back to the stored context.
        if (viewActivity != null) {
            viewActivity.startActivity(mIntent);
        } else {
            mContext.startActivity(mIntent);
        }

    }


    /**
     * Double-checked singleton. A call with the same context returns the same view; a new
     * context, such as a recreated Activity, gets a new view in place of the old one.
     */
    public static PrivacyAgreementView init(Context context) {
        // Because a new context builds a new instance, listeners and the Activity set on the old
        // instance do not carry over; callers must call userAcceptClick and setViewActivity again.
        if (mPrivacyAgreementView == null || mContext != context) {
            synchronized (PrivacyAgreementView.class) {
                if (mPrivacyAgreementView == null || mContext != context) {
                    // Must be assigned before the constructor runs, because the field initializer
                    // for the prompt and the constructor read mContext.
                    mContext = context;
                    mPrivacyAgreementView = new PrivacyAgreementView();
                }
            }
        }

        return mPrivacyAgreementView;
    }

    /**
     * Accept has no debounce, so each tap reports and calls accept(). Refuse is debounced by the
     * timer below.
     */
    public void userAcceptClick(Listener mListener) {
        jk_agreement_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportEventSdk.getAgreementReport(mContext).agreeAgreement();
                mListener.accept();
            }
        });

        // The timer starts at registration time, so refuse taps within the first 1500 ms are also
        // ignored. For example, registering at t=0 and tapping at 1000 ignores the tap; a tap at
        // 1600 is accepted; another at 2500 is ignored, being only 900 ms later.
        final long[] clickTime = {System.currentTimeMillis()};
        jk_agreement_refused_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - clickTime[0] > 1500) {
                    clickTime[0] = System.currentTimeMillis();
                    // Two reports, a refusal and a game-over, are sent before the callback runs.
                    ReportEventSdk.getAgreementReport(mContext).refusedToAgreement();
                    ReportEventSdk.getAgreementReport(mContext).gameOver();

                    mListener.refusedTo();
                }
            }
        });
    }

    // dp to px
    private int dpToPx(int dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px, and 80 dp at 2.625 gives 210 px.
        return (int) ((dp * scale) + 0.5f);
    }

    /**
     * Every call sends a show-view report, even though the same root view is returned each time.
     */
    public View privacyAgreementView() {
        ReportEventSdk.getAgreementReport(mContext).showAgreementView();
        return adRootView;
    }

    /**
     * Callbacks supplied to userAcceptClick: accept() fires on every accept tap, and refusedTo()
     * fires only after a refuse tap passes the debounce.
     */
    public interface Listener {
        void accept();

        void refusedTo();
    }

    public void setViewActivity(Activity viewActivity) {
        this.viewActivity = viewActivity;
    }


}
