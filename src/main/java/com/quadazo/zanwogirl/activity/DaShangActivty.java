/*
 * Takes a tip amount from a preset grid or from typed input and sends it through the payment
 * channel chosen by the Intent's "type" extra. Alipay, UnionPay or WeChat each get an encrypted
 * order request to the server. onCreate wires the views, loads the user id and builds the preset
 * list, then the confirm button validates the amount and issues the request. Server replies come
 * back to onRequestSuccess or onRequestFailure, keyed by the same request code that was passed to
 * doRequest. UnionPay then goes on through onActivityResult and a signature check, and Alipay
 * through a worker thread and mHandler.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.MyGridView;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.ALiPay;
import com.quadazo.zanwogirl.model.WeiXin;
import com.quadazo.zanwogirl.model.Yinlian;
import com.quadazo.zanwogirl.request.ALiRequest;
import com.quadazo.zanwogirl.request.WeiXinRequest;
import com.quadazo.zanwogirl.request.YinlianRequest;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.quadazo.zanwogirl.util.zhifubao.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaShangActivty extends BaseFragmentActivity implements OnClickListener {

    private LinearLayout rlBack;
    private TextView textView,ka1,ka2;
    private ImageView back,jiantou;
    private LinearLayout layout, zhuBei;
    /**
     * Compared against the return value of UPPayAssistEx.startPay in doStartUnionPayPlugin to
     * decide whether to offer installing the plugin.
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;
    private final String mMode = "01";//参数:"00":用于生产环境测试，"01":用于开发环境
    private TextView textView2,t1,t2,t3,xuanzezhifubao3;
    private EditText money;
    private TextView zhiFu;
    private int type; //1:支付宝 2:银联 3:徽商 4:钱包余额 5:微信
    private ProgressDialog mLoadingDialog = null;
    private List<String> biaoqian;
    private MyGridView myGridView;
    private BiaoqianAdapter adapter;
    private IWXAPI api;
    // 银联订单号
    private String yLorderId;
    // 银联订单支付时间
    private String yLtxnTime;
    // 银联验签结果
    private String yLtype;
    /**
     * Public and static, so the WeChat prepay order id set in onRequestSuccess outlives this
     * activity instance.
     */
    public static String WX_ORDERID = "";



    String str = "";
    /**
     * Read from the "Login" preferences in onCreate and stays 0 when no id was saved; every order
     * request carries it.
     */
    private int userinfo_id;
    /**
     * The order matters: initview must run before initType and initdate, because they use zhiFu,
     * biaoqian and myGridView, which initview creates.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dashang);
        //实例化布局
        initview();
        //获得用户ID
        userinfo_id = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
        //获得传递过来的数据类型
        initType();
        //添加监听事件
        initdate();
        //点击确定的监听事件
        textView2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty field only shows a toast, so parseDouble below is never reached with an
                // empty string.
                if (money.getText().toString().length()>0) {
                    // The valid range is 0.1 to 200 inclusive. "250" and "0.05" are rejected, and
                    // "0." parses to 0.0 and is rejected as too small.
                    if (Double.parseDouble(money.getText().toString())>200) {
                        Toast.makeText(getApplicationContext(), "打赏金额要小于200哦。",
                                Toast.LENGTH_SHORT).show();
                    }else if (Double.parseDouble(money.getText().toString())<0.1) {
                        Toast.makeText(getApplicationContext(), "打赏金额最低0.1哦。",
                                Toast.LENGTH_SHORT).show();
                    }else {
                        // The amount only goes out after the user confirms in this custom dialog,
                        // whose layout supplies the cancel and determine buttons.
                        final AlertDialog alertDialog = new AlertDialog.Builder(
                                DaShangActivty.this).create();
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.activity_dioal_service);
                        Button cancel = (Button) window.findViewById(R.id.cancel);
                        Button determine = (Button) window
                                .findViewById(R.id.determine);
                        cancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                alertDialog.dismiss();
                            }
                        });
                        determine.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The channel comes from type, which initType set. Codes outside 1
                                // to 5 match no case and only close the dialog.
                                switch (type) {
                                    case 1:
                                        mLoadingDialog = ProgressDialog.show(DaShangActivty.this, "",
                                                "正在获取订单中,请稍候...", true);
                                        // 订单交易的总金额
                                        money.getText().toString();
                                        // Alipay gets the price as the typed yuan string, for
                                        // example "5.00", while the UnionPay and WeChat branches
                                        // send whole fen.
                                        ALiPay aLiPay = new ALiPay();
                                        aLiPay.setSubject("商品名称");
                                        aLiPay.setBody("商品详情");
                                        aLiPay.setPrice(money.getText().toString());
                                        aLiPay.setUserinfo_id(userinfo_id);
                                        String json2 = JSON.toJSONString(aLiPay);
                                        String jiami2 = new DataHandle().finalResponseHander(json2);
                                        // The JSON is encrypted by DataHandle and posted with
                                        // request code 5, which onRequestSuccess and
                                        // onRequestFailure use to route the Alipay reply.
                                        doRequest(5, Url.ali, jiami2.getBytes());
                                        break;
                                    case 2:
                                        mLoadingDialog = ProgressDialog.show(DaShangActivty.this, "",
                                                "正在努力的获取tn中,请稍候...", true);
                                        // 订单交易的总金额
                                        double a = Double.parseDouble(money.getText()
                                                .toString());
                                        // Converts yuan to fen for the server, so "5.00" becomes
                                        // 500, rounded to the nearest fen.
                                        int b = (int) Math.round(a * 100);
                                        String txnAmt = String.valueOf(b);
                                        Yinlian yinlian = new Yinlian();
                                        yinlian.setTxnAmt(txnAmt);
                                        yinlian.setUserinfo_id(userinfo_id);
                                        String json = JSON.toJSONString(yinlian);
                                        String jiami = new DataHandle().finalResponseHander(json);
                                        // Code 2 marks the UnionPay order reply, which returns the
                                        // tn needed to launch the plugin.
                                        doRequest(2, Url.yinlian, jiami.getBytes());
                                        break;
                                    case 3:
                                        Toast.makeText(DaShangActivty.this, "徽商", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 4:
                                        Toast.makeText(DaShangActivty.this, "钱包余额", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 5:
                                        mLoadingDialog = ProgressDialog.show(DaShangActivty.this, "",
                                                "正在努力的获取tn中,请稍候...", true);
                                        // 订单交易的总金额
                                        double a1 = Double.parseDouble(money.getText()
                                                .toString());
                                        // Same yuan-to-fen conversion for WeChat. Rounding matters
                                        // because 12.34 * 100 is slightly below 1234 in double
                                        // arithmetic, and Math.round still yields 1234.
                                        int b1 = (int) Math.round(a1 * 100);
                                        String txnAmt1 = String.valueOf(b1);
                                        WeiXin weixin = new WeiXin();
                                        weixin.setBody("test");
                                        weixin.setTotal_fee(txnAmt1);
                                        weixin.setUserinfo_id(userinfo_id);
                                        String json1 = JSON.toJSONString(weixin);
                                        String jiami1 = new DataHandle().finalResponseHander(json1);
                                        // Code 1 marks the WeChat prepay reply.
                                        doRequest(1, Url.weixin, jiami1.getBytes());
                                        break;
                                }
                                // The confirm dialog closes on every channel, including the ones
                                // that only show a toast.
                                alertDialog.dismiss();
                            }
                        });
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "请输入打赏金额。",
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }






    /**
     * 获得数据类型
     */
    public  void initType(){
        // Defaults to 2 (UnionPay) when the extra is missing. An unknown code leaves the zhiFu
        // label as the layout set it.
        type = getIntent().getIntExtra("type", 2);
        switch (type) {
            case 1:
                zhiFu.setText("支付宝");
                break;
            case 2:
                zhiFu.setText("建设银行储蓄卡");
                break;
            case 3:
                zhiFu.setText("徽商银行储蓄卡");
                break;
            case 4:
                zhiFu.setText("钱包余额");
                break;
            case 5:
                zhiFu.setText("微信");
                break;
        }
    }

    /**
     * 接受数据
     */
    private void initdate() {
        //调用添加数据方法
        shuoju();
        /**
         * 根据点击更改背景
         */
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only the tapped cell gets the highlighted drawable and white text, and every
                // other cell is reset. This assumes each child is a LinearLayout whose first child
                // is the label TextView.
                for (int i = 0; i < parent.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    TextView button = (TextView) ((LinearLayout) v).getChildAt(0);
                    if (position == i) {
                        button.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.dianjibiaoqian));
                        button.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        button.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.biaoqian));
                        button.setTextColor(getResources().getColor(R.color.huangse));
                    }
                    // Setting the field to a preset string makes the TextWatcher's preset check
                    // match, so the highlight just applied is kept.
                    money.setText(biaoqian.get(position).toString());
                }


            }
        });
    }

    /**
     * 添加数据
     */
    public void shuoju() {
        // Exactly six presets, two decimals each, because the TextWatcher compares the input
        // against indexes 0 to 5 by string equality.
        biaoqian.add("0.50");
        biaoqian.add("1.00");
        biaoqian.add("2.00");
        biaoqian.add("5.00");
        biaoqian.add("10.00");
        biaoqian.add("20.00");
        // A new adapter is created on each call, so refilling the list redraws the grid with no
        // cell highlighted.
        adapter = new BiaoqianAdapter(biaoqian, getApplicationContext());
        myGridView.setAdapter(adapter);
    }
    /**
     * 银联支付
     */
    public void doStartUnionPayPlugin(String tn, String mMode) {
        // tn is the transaction number from the server's code-2 reply, and mMode chooses the
        // UnionPay environment.
        int ret = UPPayAssistEx.startPay(DaShangActivty.this, null, null, tn,
                mMode);
        // Only these two return codes lead to the install prompt. Any other result is just logged
        // below.
        if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
            Log.e("LOG_TAG", " plugin not found or need upgrade!!!");
            // 需要重新安装控件
            AlertDialog.Builder builder = new AlertDialog.Builder(DaShangActivty.this);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

            // The negative button, labelled confirm, starts the plugin install, and the positive
            // button, labelled cancel, only closes the dialog.
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UPPayAssistEx.installUPPayPlugin(DaShangActivty.this);

                    dialog.dismiss();
                }
            });

            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
        Log.e("LOG_TAG", "" + ret);
    }

    /**
     * Finds the views, creates the empty preset list and registers this activity as click listener
     * for back, the other-card toggle, the keyboard-dismiss area and the payment-method entry.
     */
    private void initview() {
        textView = (TextView) findViewById(R.id.top_bar);
        ka1 = (TextView) findViewById(R.id.ka1);
        ka2 = (TextView) findViewById(R.id.ka2);
        t1 = (TextView) findViewById(R.id.xuanzezhifubao);
        xuanzezhifubao3 = (TextView) findViewById(R.id.xuanzezhifubao3);
        back = (ImageView) findViewById(R.id.back);
        jiantou = (ImageView) findViewById(R.id.yinhangka);
        layout = (LinearLayout) findViewById(R.id.qitaka);
        zhuBei = (LinearLayout) findViewById(R.id.zhu_bei);
        rlBack = (LinearLayout) findViewById(R.id.rl_back);
        money = (EditText) findViewById(R.id.money);
        zhiFu = (TextView) findViewById(R.id.qianbao);
        //赏用的GridView
        myGridView = (MyGridView) findViewById(R.id.mygv_dashang);
        //金额存放的LIST集合
        biaoqian = new ArrayList<String>();
        //点击返回事件
        back.setOnClickListener(this);
        //点击其他卡
        layout.setOnClickListener(this);
        // t1 is registered here, but onClick has no case for its id, so clicks on it do nothing.
        t1.setOnClickListener(this);
        //点击关闭软键盘
        zhuBei.setOnClickListener(this);
        //点击最上面返回的箭头
        rlBack.setOnClickListener(this);
        xuanzezhifubao3.setOnClickListener(this);
        textView.setText("打赏");
        textView2 = (TextView) findViewById(R.id.zhifu);

        /**
         * 监听输入得值
         */
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 判断小数点后只能输入两位
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For "1.234" the point is at 1, so 5 - 1 -
                    // 1 = 3, which is over 2, and the text is cut to "1.23". setText then triggers
                    // this watcher again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        Toast.makeText(getApplicationContext(),
                                "小说点后面不能大于两位", Toast.LENGTH_SHORT).show();
                        money.setText(s);
                        money.setSelection(s.length());
                    }
                }

                // 判断小数点不能第一位
                if (s.toString().trim().substring(0).equals(".")) {
                    // A lone "." becomes "0." with the cursor after the point.
                    s = "0" + s;
                    money.setText(s);
                    money.setSelection(2);
                }

                // A leading zero may only be followed by a point. "05" is cut back to "0", and the
                // return skips the preset check for that pass.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        money.setText(s.subSequence(0, 1));
                        money.setSelection(1);
                        return;
                    }
                }
                // Any text that is not exactly one of the six presets, such as "3" or "5.0",
                // rebuilds the list and adapter, which clears the grid highlight. clear() before
                // shuoju() keeps the list at six entries.
                if (!s.toString().equals(biaoqian.get(0))
                        && !s.toString().equals(biaoqian.get(1))
                        && !s.toString().equals(biaoqian.get(2))
                        && !s.toString().equals(biaoqian.get(3))
                        && !s.toString().equals(biaoqian.get(4))
                        && !s.toString().equals(biaoqian.get(5))) {
                    biaoqian.clear();
                    shuoju();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.zhu_bei:
                closeInputMethod();
                break;
            case R.id.qitaka:
                // number starts at 0, so the first tap hides both card rows and the next tap shows
                // them again. Even counts hide and odd counts show.
                if (number % 2 == 0) {
                    ka1.setVisibility(View.GONE);
                    ka2.setVisibility(View.GONE);
                } else {
                    ka1.setVisibility(View.VISIBLE);
                    ka2.setVisibility(View.VISIBLE);
                }
                number++;
                break;
            case R.id.xuanzezhifubao3:
                startActivity(new Intent(this,ZhiFuFangShiActivity.class));
                break;

        }

    }

    // 关闭软键盘
    public void closeInputMethod() {

        // getCurrentFocus() can be null when no view has focus, and the catch swallows the
        // resulting exception.
        try {// 强制隐藏键盘
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {

        }
    }

    // 监听点击框外 隐藏输入法
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down outside the focused EditText the keyboard is hidden first. The event is
        // still passed on, so the touched view gets its click.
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
        // Events other than ACTION_DOWN go to the window first, and onTouchEvent only gets them
        // when no view consumed them.
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict. For an EditText at left 40, top 200, 300 wide and 60 high, a
            // touch at (100,230) keeps the keyboard, while (100,400) or exactly x = 40 hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        // Codes 1, 2 and 5 are the replies that followed a ProgressDialog.show, so only they
        // dismiss mLoadingDialog. Each reply is decrypted with DataHandle.preHandler before
        // parsing.
        if (requestCode==1) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            String jiemi = new DataHandle().preHandler(body);
            Log.e("sw", "" + jiemi);
            WeiXinRequest request = JSON.parseObject(jiemi,
                    WeiXinRequest.class);
            // Only result 1 continues. The PayReq fields are copied one by one from the server's
            // signed prepay data.
            if (request.getResult()==1) {
                api = WXAPIFactory.createWXAPI(DaShangActivty.this, request
                        .getData().getAppid());
                PayReq req = new PayReq();
                req.appId = request.getData().getAppid();
                req.partnerId = request.getData().getPartnerid();
                req.prepayId = request.getData().getPrepayid();
                req.nonceStr = request.getData().getNoncestr();
                req.timeStamp = request.getData().getTimestamp();
                req.packageValue = request.getData().getPackageVal();
                req.sign = request.getData().getSign();
                WX_ORDERID = request.getData().getPay_orderid();
                // The app id is registered with WeChat before sendReq, using the id the server
                // returned.
                api.registerApp(request.getData().getAppid());
                api.sendReq(req);
            }
        }
        /***
         * 银联支付
         */
        if (requestCode==2) {
            // The order id and time are kept in fields because onActivityResult needs them for the
            // code-3 query after the plugin returns.
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            String jiemi = new DataHandle().preHandler(body);
            YinlianRequest yinlianRequest = JSON.parseObject(jiemi,
                    YinlianRequest.class);
            if (yinlianRequest.getResult()==1) {
                String tn = yinlianRequest.getData().getTn();
                yLorderId = yinlianRequest.getData().getOrderId();
                yLtxnTime = yinlianRequest.getData().getTxnTime();
                /***
                 * 银联
                 */
                doStartUnionPayPlugin(tn, mMode);

            }
        }
        if (requestCode==3) {
            String jiemi = new DataHandle().preHandler(body);
            Log.e("sw", "3:" + jiemi);
            try {
                JSONObject json = new JSONObject(jiemi);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Code 4 answers the signature check from verify. Only a "data" value of exactly "true"
        // counts as success.
        if (requestCode==4) {
            String jiemi = new DataHandle().preHandler(body);
            try {
                JSONObject json = new JSONObject(jiemi);
                yLtype = json.getString("data");
                Log.e("sw", "结果" + yLtype);
                String str;
                if ("true".equals(yLtype)) {
                    str = "支付成功！";
                } else {
                    str = "支付失败！";
                }
                showDialog(str);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * 支付宝
         */
        if (requestCode==5) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            String jiemi = new DataHandle().preHandler(body);
            final ALiRequest aLiRequest = JSON.parseObject(jiemi,
                    ALiRequest.class);
            // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. Its
            // result string is posted to mHandler, whose handleMessage runs on the main thread
            // where the toasts are shown.
            if (aLiRequest.getResult()==1) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(DaShangActivty.this);
                        String result = alipay.pay(
                                aLiRequest.getData().getResultData(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }
        }
    }

    @Override
    public void onRequestFailure(int requestCode) {
        // Codes 3 and 4 have no failure branch, so a failed order query or signature check shows
        // nothing.
        if (requestCode==1) {
            Toast.makeText(getApplicationContext(), "微信false", Toast.LENGTH_SHORT).show();
            Log.e("sw", "微信false");
        }
        if (requestCode==2) {
            Toast.makeText(getApplicationContext(), "银联支付false", Toast.LENGTH_SHORT).show();
        }
        if (requestCode==5) {
            Toast.makeText(getApplicationContext(), "支付宝支付false", Toast.LENGTH_SHORT).show();
        }
    }

    /*****
     * 支付宝支付返回码 9000 订单支付成功 8000 支付结果确认中 其他 支付失败
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are handled. PayResult parses the raw Alipay string, and
            // resultStatus alone picks the toast.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 查看返回的数据
                     */
                    String resultInfo = payResult.getResult();
                    // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(DaShangActivty.this, "支付成功",
                                Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(DaShangActivty.this, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(DaShangActivty.this, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /*****
     * 其他卡的展开与收起
     */
    private int number = 0;
    private boolean flag = false;

    /**
     * 银联支付的结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        /**
         * 发送银联
         */
        Yinlian yinlian = new Yinlian();
        // The order query with code 3 is sent before the result Intent is checked, on every call
        // of this method, using the order id and time saved from the code-2 reply.
        yinlian.setOrderId(yLorderId);
        yinlian.setTxnTime(yLtxnTime);
        String json = JSON.toJSONString(yinlian);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(3, Url.yinlianOrder, jiami.getBytes());

        // A null Intent shows no dialog. Only the query above is sent.
        if (data == null) {
        } else {

            // The pay_result extra is one of success, fail or cancel. Any other value shows no
            // dialog.
            str = data.getExtras().getString("pay_result");
            String msg;
            if (str.equalsIgnoreCase("success")) {
                if (data.hasExtra("result_data")) {// 结果result_data为成功时，去商户后台查询一下再展示成功
                    String result = data.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(result);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        // 验证签名
                        verify(dataOrg, sign, mMode);
                    } catch (JSONException e) {
                    }
                } else {
                    msg = "支付成功！";
                    showDialog(msg);
                }
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
                showDialog(msg);
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
                showDialog(msg);
            }
        }
    }

    /**
     * Shows a single-button result dialog. It serves both the plugin results and the server's
     * code-4 verdict.
     */
    public void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 传递数据 与服务器数据验签 mode 参数: "00":用于生产环境测试，"01":用于开发环境
     */
    private void verify(String msg, String sign64, String mode) {

        // The plugin's data and sign are encrypted together and sent with code 4, and the verdict
        // comes back through onRequestSuccess to showDialog.
        Yinlian yinlian = new Yinlian();
        yinlian.setData(msg);
        yinlian.setSign(sign64);
        String json = JSON.toJSONString(yinlian);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(4, Url.yinlianSign, jiami.getBytes());
    }


}
