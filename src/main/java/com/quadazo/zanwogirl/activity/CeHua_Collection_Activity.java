/*
 * Shows a "my collection" menu with three categories. Tapping a category icon opens
 * Collection_List_Activity with tiezitype "1", "2" or "3". The count for each category comes from
 * Url.myCollectCount. myCollectCount wraps the stored user id in a Userinfo, passes the JSON
 * through DataHandle.finalResponseHander and sends it as request 1. onRequestSuccess reverses this
 * with preHandler and writes the three counts into static text views. Because those views are
 * static, onDestroy clears them only while they still refer to this instance's layout.
 */
package com.quadazo.zanwogirl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.YouthCountResult;
import com.quadazo.zanwogirl.util.RoundImageView;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

public class CeHua_Collection_Activity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * 帖子类型
     */
    private String type;
    /**
     * 帖子详情类型
     */
    private String tiezitype;
    public LinearLayout linearLayout;
    /**
     * Static, so these view references outlive the activity unless onDestroy nulls them.
     */
    public static TextView touTextView;

    public static TextView tv_release_1;
    public static TextView tv_release_2;
    public static TextView tv_release_3;

    public static TextView tv_release_num_1;
    public static TextView tv_release_num_2;
    public static TextView tv_release_num_3;


    /**
     * Read from the "Login" preferences in initview; it is 0 when no id is stored, and that 0 is
     * sent unchanged.
     */
    public int userinfo_id;
    /**
     * 是谁的帖子
     */
    public static String who_fa_bu;
    /**
     * The counts are requested here and again in onResume, so a fresh launch sends the same
     * request twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cehua_release);
        initview();
        myCollectCount();
    }
    /*统计*/
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the counts after returning from
        // Collection_List_Activity.
        myCollectCount();
        MobclickAgent.onResume(getApplicationContext());
    }

    private RoundImageView me_praise_release;
    private RoundImageView me_high_release;
    private RoundImageView me_desire_release;

    public void initview() {
        touTextView= (TextView) findViewById(R.id.top_bar);
        tv_release_1= (TextView) findViewById(R.id.tv_release_1);
        tv_release_2= (TextView) findViewById(R.id.tv_release_2);
        tv_release_3= (TextView) findViewById(R.id.tv_release_3);

        tv_release_num_1= (TextView) findViewById(R.id.tv_release_num_1);
        tv_release_num_2= (TextView) findViewById(R.id.tv_release_num_2);
        tv_release_num_3= (TextView) findViewById(R.id.tv_release_num_3);

        linearLayout = (LinearLayout) findViewById(R.id.rl_back);

        me_praise_release=(RoundImageView)findViewById(R.id.me_praise_release);
        // Each category icon is a local drawable that Glide loads as a bitmap into its
        // RoundImageView.
        Glide.with(this).load(R.drawable.release_zb).asBitmap().into(me_praise_release);
        tv_release_1.setText("赞吧");

        me_high_release=(RoundImageView)findViewById(R.id.me_high_release);
        Glide.with(this).load(R.drawable.release_yh).asBitmap().into(me_high_release);
        tv_release_2.setText("约HIGH");

        me_desire_release=(RoundImageView)findViewById(R.id.me_desire_release);
        Glide.with(this).load(R.drawable.release_yw).asBitmap().into(me_desire_release);
        tv_release_3.setText("愿望墙");


        linearLayout.setOnClickListener(this);
        me_praise_release.setOnClickListener(this);

        me_high_release.setOnClickListener(this);

        me_desire_release.setOnClickListener(this);

        userinfo_id= getSharedPreferences("Login", MODE_PRIVATE).getInt("userinfo_id", 0);

        who_fa_bu="我的收藏";
        touTextView.setText(who_fa_bu);

        //获取参数
        Intent intent = getIntent();
        intent.getExtras();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 点击左上角的返回按钮
            case R.id.rl_back:
                finish();
                break;

            case R.id.me_praise_release://点赞
                // The tiezitype values 1, 2 and 3 follow the same order as the count views
                // tv_release_num_1 to tv_release_num_3.
                startActivity(new Intent(this, Collection_List_Activity.class).putExtra("tiezitype","1"));
                break;
            case R.id.me_high_release://约HIGH
                startActivity(new Intent(this, Collection_List_Activity.class).putExtra("tiezitype","2"));
                break;

            case R.id.me_desire_release://心愿墙
                startActivity(new Intent(this, Collection_List_Activity.class).putExtra("tiezitype","3"));
                break;
            default:

                break;

        }
    }

    @Override
    public void onRequestSuccess(int what, String response) {
        // The null check skips a reply that arrives after onDestroy has cleared the static views,
        // and what==1 matches the id used in myCollectCount.
        if (what==1 && tv_release_num_1 != null) {
            String request = new DataHandle().preHandler(response);
            YouthCountResult youthResult= JSON.parseObject(request,YouthCountResult.class);
            // Only result 1 updates the views; any other value leaves the previous text. A praise
            // count of 5 shows as "(5)".
            if (youthResult.getResult().intValue()==1){
                tv_release_num_1.setText("("+youthResult.getData().getPraiseCoCount()+")");
                tv_release_num_2.setText("("+youthResult.getData().getHighCoCount()+")");
                tv_release_num_3.setText("("+youthResult.getData().getDesireCoCount()+")");
            }
        }
    }

    /**
     * Failures are ignored, so the counts keep whatever text they last had.
     */
    @Override
    public void onRequestFailure(int what) {

    }

    /*统计*/
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clear the shared views if they still belong to this screen.
        if (touTextView != null && touTextView == findViewById(R.id.top_bar)) {
            // If a newer instance has already rebound these statics, this instance's own top_bar
            // is a different object, so the newer views are left alone. linearLayout is an
            // instance field and needs no clearing.
            touTextView = null;
            tv_release_1 = null;
            tv_release_2 = null;
            tv_release_3 = null;
            tv_release_num_1 = null;
            tv_release_num_2 = null;
            tv_release_num_3 = null;
        }
    }
    public void myCollectCount() {
        Userinfo userinfo = new Userinfo();
        userinfo.setUserinfo_id(userinfo_id);
        String request = JSON.toJSONString(userinfo);
        // The outgoing JSON goes through finalResponseHander, and its output, not the raw JSON,
        // becomes the request body.
        String data = new DataHandle().finalResponseHander(request);
        // Id 1 is the value onRequestSuccess checks before parsing.
        doRequest(1, Url.myCollectCount, data.getBytes());
    }

}
