/*
 * Shows an "about us" screen. Creation binds four text views and a back row, then posts one
 * request to Url.aboutus. Its reply reaches onRequestSuccess, which runs it through
 * DataHandle.preHandler and parses it twice with fastjson, first as YouthResult and then its data
 * as YouthSettingExp. The parsed values fill the address, QQ, website and phone views. A failed
 * request shows a toast, and onResume/onPause report the screen to Umeng analytics.
 */
package com.quadazo.zanwogirl.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.response.YouthSettingExp;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

public class Activity_about extends BaseFragmentActivity implements View.OnClickListener{
    //关于我们
    private TextView dizhi;
    private TextView lianxiqq;
    private TextView guangwang;
    private TextView kefu;
    LinearLayout back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        // Views must be bound before any reply is handled, because onRequestSuccess writes
        // straight into these fields.
        initview();
        //网络请求raw和响应onRequestSuccess()

        doRequest(1, Url.aboutus, new String("122").getBytes());
    }

    void initview() {
        back=(LinearLayout)findViewById(R.id.rl_back);
        back.setOnClickListener(this);
        TextView titlebar = (TextView) findViewById(R.id.top_bar);
        titlebar.setText("关于我们");
        dizhi= (TextView) findViewById(R.id.tv_dizhi);
        lianxiqq= (TextView) findViewById(R.id.tv_qq);
        guangwang= (TextView) findViewById(R.id.tv_guangwang);
        kefu= (TextView) findViewById(R.id.tv_kefu);
        // Lets the user select and copy the phone line written here later.
        kefu.setTextIsSelectable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
    @Override
    public void onRequestSuccess(int what, String response ) {
        //解密
        String request = new DataHandle().preHandler(response);
        YouthResult youthResult = JSON.parseObject(request, YouthResult.class);
        // The data field is turned back into a JSON string with toString and parsed a second time
        // to reach the four setting values.
        YouthSettingExp countResult_setting = JSON.parseObject(youthResult.getData().toString(),YouthSettingExp.class);
        // Only the address goes through toString before setText; the other three values are passed
        // as returned.
        dizhi.setText(countResult_setting.getSetting_address().toString());
        lianxiqq.setText(countResult_setting.getSetting_qq());
        guangwang.setText(countResult_setting.getSetting_web());
        // The phone number gets a label prefix, so a value of 12345 shows as "联系电话:12345".
        kefu.setText("联系电话:"+countResult_setting.getSetting_phone());

    }

    @Override
    public void onRequestFailure(int what) {
        // The request id is ignored because this screen sends only one request; 1500 is handed to
        // LogUtil as the toast duration.
        LogUtil.showToast(getApplicationContext(),"网络连接错误", 1500);
    }

    /*统计*/
    @Override
    protected void onResume() {

        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng sees when the screen starts and stops.
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }

}
