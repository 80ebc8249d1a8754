/*
 * Shows the settings screen opened from the side menu: several rows open other activities, and one
 * button's role depends on the stored login. onCreate reads user_id from the "Login" preferences
 * once and keeps it in userId. That value sets the button label and decides what the feedback row
 * and the button do. Logging out goes through the tiShi confirm dialog, which clears the stored
 * login, asks MsgHandler to reset the JPush alias, calls DemoHXSDKHelper logout and reopens
 * LoginActivity. mlAliasCallback and MsgHandler together repeat the alias call when the callback
 * reports the retry code while the network is up.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.DemoHXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Set;

/**
 * 侧滑之设置
 */
public class CeHuaSettingsActivity extends BaseFragmentActivity implements OnClickListener {

    private TextView touTextView;
    private LinearLayout linearLayout;
    private LinearLayout aboutUs;//关于我们
    private LinearLayout useTerms;//使用条款
    private LinearLayout useOpinion;//意见箱
    private LinearLayout llUpdate;//版本更新
    private Button setting;//设置
    /**
     * Login id, read once in onCreate and never reread; "0", also the default when no id is
     * stored, is the guest value that each branch below checks.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_setting);//layout_setting
        // initview runs first so that setting and touTextView are bound before their text is set
        // here and in initdata.
        initview();
        //首先读取SharedPreferences中的字段，对于状态为“0”的为游客登录
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        userId = preferences.getString("user_id", "0");
        if (userId.equals("0")) {
            setting.setText("登录/注册账号");
        } else {
            setting.setText("退出当前账号");
        }
        initdata();
    }

    /**
     * Binds the views and routes all their clicks to this activity's onClick, which tells them
     * apart by view id.
     */
    public void initview() {
        touTextView = (TextView) findViewById(R.id.top_bar);
        linearLayout = (LinearLayout) findViewById(R.id.rl_back);
        setting = (Button) findViewById(R.id.setting_cehua);
        aboutUs = (LinearLayout) findViewById(R.id.about_us);
        useTerms = (LinearLayout) findViewById(R.id.use_terms);
        useOpinion = (LinearLayout) findViewById(R.id.use_opinion);
        linearLayout.setOnClickListener(this);
        llUpdate = (LinearLayout) findViewById(R.id.ll_update);
        setting.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        useTerms.setOnClickListener(this);
        useOpinion.setOnClickListener(this);
    }

    public void initdata() {
        touTextView.setText(R.string.settings);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_update://更新
                startActivity(new Intent(CeHuaSettingsActivity.this, Activity_about.class));
                break;
            case R.id.about_us: //关于我们
                startActivity(new Intent(CeHuaSettingsActivity.this, ClauseActivity.class));
                break;
            case R.id.use_terms: //使用条款
                startActivity(new Intent(CeHuaSettingsActivity.this, HelpActivity.class));
                break;
            case R.id.use_opinion: //意见箱
                // A guest gets the dialog in its type 1 form, whose confirm button opens
                // LoginActivity without clearing any stored values.
                if (userId.equals("0")) {
                    tiShi(1);
                } else {
                    startActivity(new Intent(CeHuaSettingsActivity.this, FeedbackActivity.class));
                }
                break;
            case R.id.setting_cehua:
                if (userId.equals("0")) { //登录
                    // Passes the extra "cuhua" = "1", as the dialog's confirm button also does,
                    // and finishes this screen.
                    startActivity(new Intent(CeHuaSettingsActivity.this, LoginActivity.class).putExtra("cuhua", "1"));
                    finish();
                } else { //退出
                    tiShi(2);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        // Shows the response body with "1" appended as a toast.
        Toast.makeText(getApplicationContext(), body + "1", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFailure(int requestCode) {
        Toast.makeText(getApplicationContext(), "2", Toast.LENGTH_SHORT).show();
    }

    /**
     * The message what code that MsgHandler acts on; it ignores any other code.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @SuppressLint("HandlerLeak")
    private final MsgHandler msgHandler = new MsgHandler();
    /**
     * Receives each alias result. Because MsgHandler passes this same callback again, a retry can
     * trigger another retry, so the call repeats every 60 s for as long as the condition below
     * keeps holding.
     */
    private final TagAliasCallback mlAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // 返回码 6002 且联网时，60 秒后重新设置别名
            if (code == 6002 && NetworkUtil.isNetworkConnected(getApplicationContext())) {
                msgHandler.sendMessageDelayed(msgHandler.obtainMessage(MSG_SET_ALIAS, alias), 60000L);
            }
        }
    };

    /**
     * 提示对话框
     */
    private void tiShi(final int type) {
        // The dialog is shown first and its window content is replaced afterwards, so that
        // dialog_login takes the place of the default AlertDialog layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_login);
        TextView quxiao = (TextView) window.findViewById(R.id.quxiao);
        TextView queren = (TextView) window.findViewById(R.id.queren);
        TextView tv_tv = (TextView) window.findViewById(R.id.tv_tv);
        // Type 2 overwrites the layout texts with a logout question; type 1 keeps the texts
        // defined in dialog_login.
        if (type == 2) {
            tv_tv.setText("确定退出账号吗？");
            quxiao.setText("取消");
            queren.setText("确定");
        }

        quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        queren.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logout clears state. The alias is reset, the chat helper logs out, and
                // the three login keys go back to their guest values, so the next screen reads
                // this user as a guest.
                if (type == 2) {
                    JPushInterface.getRegistrationID(getApplicationContext());
                    // The empty alias goes through MsgHandler rather than straight to JPush, so a
                    // failed call takes the same delayed retry path.
                    msgHandler.sendMessage(msgHandler.obtainMessage(MSG_SET_ALIAS, ""));
                    DemoHXSDKHelper.getInstance().logout(false, null);
                    SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
                    Editor editor = preferences.edit();
                    editor.putString("user_id", "0");
                    editor.putString("user_psw", "0");
                    editor.putInt("userinfo_id", 0);
                    // commit writes synchronously, so the guest values are stored before
                    // LoginActivity starts below.
                    editor.commit();
                }
                startActivity(new Intent(CeHuaSettingsActivity.this, LoginActivity.class).putExtra("cuhua", "1"));
                alertDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 设置极光推送别名
     */
    @SuppressLint("HandlerLeak")
    private class MsgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the alias string, and tags are passed as null.
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj, null, mlAliasCallback);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can record each visit to this
        // screen.
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }
}
