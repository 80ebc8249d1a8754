/*
 * Shows the signed-in user's wallet figures and a bottom menu of wallet options. onCreate reads
 * userinfo_id from the "Login" preferences, and walletQuery sends it as an encoded JSON request
 * with code 1. The base class reports back through onRequestSuccess or onRequestFailure, which
 * fill the three number views or show a failure toast. The parsed result is kept in
 * youthFindWalletResult so that the detail screen can later be opened with the balance. The popup
 * dims the window while it is open, and its item clicks come back through the same onClick as the
 * screen's own views.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.YouthFindWalletResult;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

/**
 * 侧滑之钱包
 */
public class CeHuaWalletActivity extends BaseFragmentActivity implements OnClickListener {
    private TextView touTextView;
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;
    private TextView walletBalance; //钱包余额
    private TextView beiDaShang; //被打赏
    private TextView daShang; //打赏人
    private TextView ivTop;
    /**
     * Stays null until a response has been parsed; the iv_top branch checks it before use.
     */
    private YouthFindWalletResult youthFindWalletResult;
    /**
     * 0 when no id is stored; the query is then still sent, with 0.
     */
    private int userinfoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cehua_wallet);
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        userinfoId = preferences.getInt("userinfo_id", 0);

        initview();
        initdata();

        // Runs after initview, so the result views are already bound whenever the response
        // arrives.
        walletQuery(); //钱包查询接口

    }

    /**
     * 初始化View
     */
    public void initview() {
        touTextView = (TextView) findViewById(R.id.top_bar);
        ivTop = (TextView) findViewById(R.id.iv_top);
        linearLayout = (LinearLayout) findViewById(R.id.rl_back);
        relativeLayout = (RelativeLayout) findViewById(R.id.ll_more);
        walletBalance = (TextView) findViewById(R.id.wallet_balance);
        beiDaShang = (TextView) findViewById(R.id.bei_da_shang);
        daShang = (TextView) findViewById(R.id.da_shang);
        linearLayout.setOnClickListener(this);
        ivTop.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);


    }

    public void initdata() {
        touTextView.setText(R.string.wallet);
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        // Only request code 1, the wallet query, is handled; any other code is ignored.
        if (requestCode == 1) {
            DataHandle dataHandle3 = new DataHandle();
            // preHandler turns the raw body into the JSON text that fastjson then parses into the
            // result object.
            String jsoString = dataHandle3.preHandler(body);
            youthFindWalletResult = JSON.parseObject(jsoString, YouthFindWalletResult.class);
            // A result of 1 fills the views; each number is appended to "" so that setText
            // receives a string rather than an int resource id.
            if (youthFindWalletResult.getResult() == 1) {
                walletBalance.setText(youthFindWalletResult.getData().getWallet_balance() + "");
                beiDaShang.setText(youthFindWalletResult.getData().getRewardedNum() + "");
                daShang.setText(youthFindWalletResult.getData().getRewardNum() + "");
            } else {
                Toast.makeText(getApplicationContext(), "钱包查询失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestFailure(int requestCode) {
        if (requestCode == 1) {
            Toast.makeText(getApplicationContext(), "钱包查询失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_more:  //充值
                showPopWindow();
                break;
            case R.id.iv_top:
                // Covers a tap before the query has finished or after it failed, when there is no
                // data to pass on.
                if (youthFindWalletResult == null || youthFindWalletResult.getData() == null) {
                    Toast.makeText(getApplicationContext(), "钱包查询失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Passes the balance as the "wallet_balance" extra, in whatever type
                // getWallet_balance returns.
                startActivity(new Intent(CeHuaWalletActivity.this, MingXiActivity.class).putExtra("wallet_balance", youthFindWalletResult.getData().getWallet_balance()));
                break;
            case R.id.tv_call:
                //银行卡
                Toast.makeText(getApplicationContext(), "银行卡", Toast.LENGTH_SHORT).show();
                // The item is dismissed by hand, and the dismiss listener then restores the window
                // alpha as well, so closepopuwindow runs twice; both calls set alpha to 1.
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_chat:
                //支付安全
                Toast.makeText(getApplicationContext(), "支付安全", Toast.LENGTH_SHORT).show();
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_cancel:
                //取消
                popWindow.dismiss();
                closepopuwindow();
                break;
            default:
                break;
        }
    }

    /**
     * Replaced by each showPopWindow call; the item cases in onClick act on the most recent one.
     */
    private PopupWindow popWindow;

    @SuppressLint("NewApi")
    private void showPopWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the width and height passed to the PopupWindow below decide
        // its size.
        View vPopWindow = inflater.inflate(R.layout.popowindow, null, false);
        View view = new View(getApplicationContext());
        popWindow = new PopupWindow(vPopWindow, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with setOutsideTouchable, a background drawable lets a touch outside the popup
        // dismiss it.
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Halving the window alpha dims the screen behind the popup; closepopuwindow sets it back
        // to 1.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 关闭时恢复背景透明度
        popWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                closepopuwindow();
            }
        });
        // Wires the menu items to this activity, so their clicks arrive in onClick under tv_call,
        // tv_chat and tv_cancel.
        listenLayItemOnclick(R.layout.popowindow, vPopWindow);
        // 设置PopupWindow的View在底部显示
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Relabels the first two items of the shared popup layout for this screen and sends the clicks
     * of all three items to onClick.
     */
    private void listenLayItemOnclick(int layid, View vPopWindow) {
        TextView btn_Call = (TextView) vPopWindow.findViewById(R.id.tv_call);
        TextView btn_Chat = (TextView) vPopWindow.findViewById(R.id.tv_chat);
        TextView btn_Cancel = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
        btn_Call.setText("银行卡");
        btn_Chat.setText("支付安全");
        btn_Call.setOnClickListener(this);
        btn_Chat.setOnClickListener(this);
        btn_Cancel.setOnClickListener(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void closepopuwindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    //钱包查询
    public void walletQuery() {
        DataHandle dataHandle = new DataHandle();
        Userinfo userinfo = new Userinfo();
        userinfo.setUserinfo_id(userinfoId);
        // The request body is the Userinfo JSON holding only the id, passed through
        // finalResponseHander and sent as bytes in the platform default charset.
        String jsonString = JSON.toJSONString(userinfo);
        jsonString = dataHandle.finalResponseHander(jsonString);
        doRequest(1, Url.walletQuery, jsonString.getBytes());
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
