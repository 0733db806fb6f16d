/*
 * Builds one form page in code for both the player's own verification and the guardian's; type
 * decides only the labels and the statistics events reported. Submitting sends the trimmed name
 * and ID through LimitUtils and writes the reply into resultView. The static activity field lets
 * other code reach the open page, and onDestroy clears it.
 */
package com.ixtenix.talkingfriends.bradedex.real;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtenix.talkingfriends.bradedex.DrawableUtils;
import com.ixtenix.talkingfriends.bradedex.LimitUtils;
import com.ixtenix.talkingfriends.bradedex.TimeUtils2;
import com.ixtenix.talkingfriends.bradedex.listener.OnRealNameResultListener;

/**
 * The real-name form (type 1) or the guardian's verification (type 2): name and ID number go to
 * LimitUtils.setRealNameMsg and the answer is shown; LimitUtils finishes the page on success.
 */
public class RealNameActivity extends Activity {
    /** The open page, finished by LimitUtils once a verification reply arrives. */
    public static Activity activity;
    public EditText nameInput;
    public EditText idInput;
    public TextView submitButton;
    public TextView resultView;
    private int type;

    public static void start(Activity from, int type) {
        from.startActivity(new Intent(from, RealNameActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // A missing extra gives type 1, and every value other than 2 shows the player's own form.
        type = getIntent().getIntExtra("type", 1);
        boolean guardian = type == 2;
        int pad = DrawableUtils.dpToPx(this, 24);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(pad, pad, pad, pad);
        page.setBackgroundColor(Color.WHITE);
        TextView title = line(guardian ? "监护人实名认证" : "实名认证", 20, Color.BLACK);
        TextView note = line(guardian ? "您未满14周岁，请由监护人填写其真实身份信息完成认证。"
                : "根据国家相关规定，游戏用户需使用真实有效的身份信息进行实名认证。", 14, Color.DKGRAY);
        nameInput = new EditText(this);
        nameInput.setHint(guardian ? "监护人姓名" : "姓名");
        idInput = new EditText(this);
        idInput.setHint(guardian ? "监护人身份证号" : "身份证号");
        submitButton = line("提交", 16, Color.WHITE);
        submitButton.setBackgroundColor(0xFFFF8A00);
        submitButton.setPadding(0, pad / 2, 0, pad / 2);
        submitButton.setOnClickListener(v -> submit());
        resultView = line("", 14, Color.RED);
        page.addView(title);
        page.addView(note);
        page.addView(nameInput);
        page.addView(idInput);
        page.addView(submitButton);
        page.addView(resultView);
        setContentView(page);
        // Opening the page reports one view event, chosen by type.
        TimeUtils2.reportOperation(guardian ? TimeUtils2.StatEvent.GUIDIAN_REAL : TimeUtils2.StatEvent.REALNAME);
    }

    private TextView line(String text, int sp, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 0, 0, DrawableUtils.dpToPx(this, 12));
        return view;
    }

    private void submit() {
        resultView.setText("认证中…");
        // The player's form reports the submit itself; the guardian form reports the outcome in
        // the callbacks below instead.
        if (type != 2) TimeUtils2.reportOperation(TimeUtils2.StatEvent.REALNAME_SUBMIT);
        // Both fields are trimmed before sending, so input made only of spaces is sent as an empty
        // string.
        LimitUtils.getInstance().setRealNameMsg(nameInput.getText().toString().trim(), idInput.getText().toString().trim(), 0, new OnRealNameResultListener() {
            @Override
            public void onSuccess(String result) {
                // The text change is posted to the UI thread because the reply may arrive on
                // another thread; the statistics call stays on the callback's thread.
                runOnUiThread(() -> resultView.setText("认证成功"));
                if (type == 2) TimeUtils2.reportOperation(TimeUtils2.StatEvent.GUIDIAN_REAL_SUCCESS);
            }

            @Override
            public void onFail(String result, int code) {
                runOnUiThread(() -> resultView.setText("认证失败：" + result));
                if (type == 2) TimeUtils2.reportOperation(TimeUtils2.StatEvent.GUIDIAN_REAL_FAILE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing only while the field still points here keeps the reference to a newer page that
        // was created before this one is destroyed.
        if (activity == this) activity = null;
        super.onDestroy();
    }
}
