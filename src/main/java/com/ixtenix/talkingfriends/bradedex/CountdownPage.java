/*
 * Shows a non-cancelable notice and keeps one CountdownTimer running while it is visible. onStart,
 * the refresh button and a count that reaches zero all go through startCountdown, which first
 * empties the timer's handler queue so that only one count runs. Each tick rereads verifyState and
 * guardianVerifyState from LimitUtils' shared preferences. onStop empties the queue again.
 */
package com.ixtenix.talkingfriends.bradedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtenix.talkingfriends.bradedex.listener.OnRealNameReplyListener;

/**
 * The page shown while a real-name or guardian verification is pending. A CountdownTimer counts
 * WAIT_SECONDS down; at zero, or on 刷新, replyListener asks for the state again and the count
 * restarts. The page closes itself once the stored state is no longer pending.
 */
public class CountdownPage extends Dialog implements CountdownPageListener {
    public static final int WAIT_SECONDS = 60;
    public OnRealNameReplyListener replyListener;
    public final TextView countdownView;
    private final CountdownTimer timer = new CountdownTimer(this);

    public CountdownPage(Activity activity, int themeResId) {
        super(activity, themeResId);
        LinearLayout panel = LimitTipDialog.panel(this, activity);
        TextView title = LimitTipDialog.text(activity, 18, Color.BLACK);
        title.setText("实名认证审核中");
        TextView message = LimitTipDialog.text(activity, 15, Color.DKGRAY);
        message.setText("您的实名信息已提交，正在审核中。审核通过后即可继续游戏。");
        countdownView = LimitTipDialog.text(activity, 14, Color.GRAY);
        TextView refresh = LimitTipDialog.button(activity, "刷新", 0xFFFF8A00, Color.WHITE);
        refresh.setOnClickListener(v -> askAgain());
        panel.addView(title);
        panel.addView(message);
        panel.addView(countdownView);
        panel.addView(LimitTipDialog.row(activity, refresh));
    }

    @Override
    protected void onStart() {
        super.onStart();
        startCountdown();
    }

    @Override
    protected void onStop() {
        // Zeroing lastTickTime and removing every queued callback stop the count while the dialog
        // is hidden; onStart sets both afresh.
        timer.lastTickTime = 0;
        timer.handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onCountdownTick(long secondsLeft) {
        SharedPreferences sp = LimitUtils.getInstance().getSP();
        // A missing key reads as -1, so only a stored 1 keeps the page open. For example,
        // verifyState 1 with guardianVerifyState 0 keeps it, while 2 with -1 closes it.
        if (sp.getInt("verifyState", -1) != 1 && sp.getInt("guardianVerifyState", -1) != 1) {
            dismiss();
            return;
        }
        // The clamp shows 0 rather than a negative number when secondsLeft is below zero.
        countdownView.setText(Math.max(0, secondsLeft) + " 秒后自动刷新");
        if (secondsLeft <= 0) askAgain();
    }

    private void askAgain() {
        if (replyListener != null) replyListener.onCallBack();
        // Restarting after the request gives the new reply a full WAIT_SECONDS before the next
        // automatic request.
        startCountdown();
    }

    private void startCountdown() {
        timer.handler.removeCallbacksAndMessages(null);
        timer.remainingSeconds = WAIT_SECONDS;
        timer.lastTickTime = System.currentTimeMillis();
        timer.handler.post(timer.new CountdownTask(timer.lastTickTime));
    }
}
