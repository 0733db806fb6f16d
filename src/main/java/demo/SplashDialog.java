/*
 * Builds a black, full-screen dialog that can't be cancelled, with a horizontal progress bar above
 * a percent label and a tips label in one vertical, centered layout. setTips stores a tip array
 * and shows its first entry. setPercent moves the bar and steps through those tips, so the two
 * methods share mTips and mTipIndex. showSplash and dismissSplash only act when the dialog's shown
 * state would change, so repeated calls do nothing.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-screen loading screen shown over the engine view until the game script has loaded. The
 * script drives it through JSBridge: progress, tips and colours.
 */
public class SplashDialog extends Dialog {
    /**
     * Set by JSBridge.hideSplash once the game script has loaded.
     */
    public boolean isJsLoadOK = false;
    private final LinearLayout mLayout;
    private final ProgressBar mProgressBar;
    private final TextView mPercentView;
    private final TextView mTipsView;
    /**
     * Empty until setTips runs, so setPercent changes no tip before tips arrive.
     */
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Window features must be requested before setContentView, which runs at the end of this
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setBackgroundColor(Color.BLACK);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mPercentView = new TextView(context);
        mTipsView = new TextView(context);
        mLayout.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLayout.addView(mPercentView);
        mLayout.addView(mTipsView);
        // Both labels start white; a later setFontColor call replaces the colour.
        setFontColor(Color.WHITE);
        setContentView(mLayout);
    }

    public void showSplash() {
        if (!isShowing()) {
            show();
        }
    }

    public void dismissSplash() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setFontColor(int color) {
        mPercentView.setTextColor(color);
        mTipsView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mLayout.setBackgroundColor(color);
        // The window behind the layout is painted the same colour, so no second colour shows
        // around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    /**
     * Shows the first tip; each later progress step shows the next one.
     */
    public void setTips(String[] tips) {
        mTips = tips;
        mTipIndex = 0;
        mTipsView.setText(tips.length > 0 ? tips[0] : "");
    }

    public void setPercent(int percent) {
        mProgressBar.setProgress(percent);
        mPercentView.setText(percent + "%");
        // With zero or one tip, the text set by setTips stays. With three tips, setTips shows tip
        // 0 and successive calls show 1, 2, 0, 1 and so on.
        if (mTips.length > 1) {
            mTipIndex = (mTipIndex + 1) % mTips.length;
            mTipsView.setText(mTips[mTipIndex]);
        }
    }

    public void showTextInfo(boolean shown) {
        // GONE rather than INVISIBLE, so hidden labels take no space and the bar stays in the
        // centre.
        int visibility = shown ? View.VISIBLE : View.GONE;
        mPercentView.setVisibility(visibility);
        mTipsView.setVisibility(visibility);
    }
}
