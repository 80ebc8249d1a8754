/*
 * Collects a feedback text and a contact string, checks both, and posts them with the stored user
 * id to Url.suggest. The submit button runs validate, which stops at the first failing check and
 * reports it. Only a passing form reaches suggest. The reply arrives under request code 1 and
 * closes the screen when its result is 1. A press outside the focused EditText hides the soft
 * keyboard, and containsEmoji with isEmojiCharacter rejects text holding characters outside the
 * accepted ranges.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.YouthSuggest;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.EditTextContent1;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private LinearLayout rlBack;
    private TextView topBar;

    private EditTextContent1 etFanKui;
    private Button btFanKui;
    private EditTextContent1 etPhone;
    private int userinfoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_feedback);
        initview();
        SharedPreferences sharedPreferences = getSharedPreferences("Login",
                MODE_PRIVATE);
        // Read once when the screen is created. It stays 0 when no id was stored, and that 0 is
        // sent unchanged with the feedback.
        userinfoId = sharedPreferences.getInt("userinfo_id", 0);
    }

    public void initview() {
        rlBack = (LinearLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        topBar = (TextView) findViewById(R.id.top_bar);
        etFanKui = (EditTextContent1) findViewById(R.id.et_fankui);
        btFanKui = (Button) findViewById(R.id.bt_fankui);
        etPhone = (EditTextContent1) findViewById(R.id.et_phone);
        btFanKui.setOnClickListener(this);
        topBar.setText("意见反馈");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                FeedbackActivity.this.finish();
                break;
            case R.id.bt_fankui:
                if (validate()) {
                    suggest();
                }
                break;
            default:
                break;
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {// 点击editText外的空白部分，隐藏输入法
        // Only a press is tested for falling outside the input. The event is then dispatched
        // normally, so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Reached only for non-press actions that the window's own dispatch did not consume,
        // giving the activity's onTouchEvent the last chance.
        return onTouchEvent(ev);
    }

    /**
     * Returns true when v is an EditText and the touch lies outside its box. A null v, meaning
     * nothing has focus, returns false. Example: a 600 by 100 field at window position (40, 300)
     * spans x 40 to 640 and y 300 to 400. A touch at (100, 350) keeps the keyboard, while one at
     * (100, 500) hides it. A touch exactly on an edge counts as outside because every comparison
     * is strict.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        if (requestCode == 1) {
            String string = new DataHandle().preHandler(body);
            YouthResult youthResult = JSON.parseObject(string, YouthResult.class);
            // Only a result of 1 counts as accepted and closes the screen. Any other value leaves
            // both fields filled so the user can send again.
            if (youthResult.getResult() == 1) {
                Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT)
                        .show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT)
                        .show();

            }
        }
    }

    @Override
    public void onRequestFailure(int requestCode) {
        // Shown for any request code, since this screen only sends code 1.
        Toast.makeText(getApplicationContext(), "上传失败，请检查您的网络",
                Toast.LENGTH_SHORT).show();

    }

    public void suggest() {

        YouthSuggest netSuggest = new YouthSuggest();
        netSuggest.setSuggest_content(etFanKui.getText().toString());
        // Both texts are sent as typed; the trimming in validate is used only for its length
        // checks.
        netSuggest.setSuggest_userinfoid(userinfoId);
        netSuggest.setSuggest_contact(etPhone.getText().toString());
        String json = JSON.toJSONString(netSuggest);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(1, Url.suggest, jiami.getBytes());
    }

    private boolean validate() {
        // Checks run in order: content length, content emoji, contact length, contact emoji. The
        // first failure either sets an error and moves focus or shows a toast, and the rest are
        // skipped, leaving isValidate false. Length checks see trimmed text, while the emoji
        // checks see the raw text.
        boolean isValidate = false;
        if (!TextValidate.ValidatSuggest(etFanKui.getText().toString().trim())) {// 反馈内容
            etFanKui.setError("反馈内容应为1到256");
            etFanKui.requestFocus();
        } else if (containsEmoji(etFanKui.getText().toString())) {
            Toast.makeText(getApplicationContext(), "反馈内容含有非法字符，请勿输入表情", Toast.LENGTH_LONG)
                    .show();
        } else if (!TextValidate.ValidatAddress(etPhone.getText().toString()
                .trim())) {// 联系人
            etPhone.setError("联系方式长度应为1到60");
            etPhone.requestFocus();
        } else if (containsEmoji(etPhone.getText().toString())) {
            Toast.makeText(getApplicationContext(), "联系方式含有非法字符，请勿输入表情",
                    Toast.LENGTH_LONG).show();
        } else {
            isValidate = true;
        }
        return isValidate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(FeedbackActivity.this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(FeedbackActivity.this.getApplicationContext());
    }


    /**
     * 检测是否有emoji表情
     *
     * @param source
     * @return true 含有表情，false 不含有表情
     */
    public static boolean containsEmoji(String source) {
        // Scans char by char and returns true at the first char isEmojiCharacter rejects; an empty
        // string returns false. Example: "hi" passes. A character outside the Basic Multilingual
        // Plane is stored as two surrogate chars in 0xD800 to 0xDFFF, which fail every accepted
        // range, so such text returns true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是普通字符（非Emoji表情）
     *
     * @param codePoint
     * @return true 不是表情，false 是表情
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for NUL, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to
        // 0xFFFD. Other control chars such as 0x1, the surrogate range 0xD800 to 0xDFFF, and
        // 0xFFFE and 0xFFFF all give false.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
