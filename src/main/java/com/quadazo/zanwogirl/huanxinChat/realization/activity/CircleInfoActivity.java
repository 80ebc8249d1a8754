/*
 * Shows one circle's details, passed in through the intent, and lets the logged-in user join it.
 * onCreate sets up the views, then sends two requests through doRequest: the user's circle list
 * and a lookup of the circle's creator. Each request body is JSON passed through
 * DataHandle.finalResponseHander. Replies reach onRequestSuccess or onRequestFailure keyed by
 * request code: 1 is the creator nickname, 2 is the join, and 3 is the circle list. The join
 * button is hidden once the returned list contains this circle's id. The cover image goes into
 * circleAutor through Glide, and as a bitmap into autorImg through the static handler.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.AddPeople;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.CircleList;
import com.quadazo.zanwogirl.response.CircleListResponse;
import com.quadazo.zanwogirl.response.YouthUserInfoResult;
import com.quadazo.zanwogirl.util.BitmapLoader;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子信息
 */
public class CircleInfoActivity extends BaseFragmentSecActivity implements View.OnClickListener {

    /**
     * name and name2 both show the circle name taken from the intent.
     */
    private TextView name;
    private TextView name2;
    private TextView content;
    /**
     * Copies of intent extras, filled in initData and reused when the join body is built.
     */
    private String circlename, circlehuanxinid, circleintroduce, circleimg;
    private TextView createname;
    /**
     * Creator's user id from the "circlecreatename" extra; it is used for the nickname lookup and
     * sent as userinfo_id when joining.
     */
    private int createid;
    private LinearLayout llAutor;
    private LinearLayout llBack;
    private TextView title;
    private LinearLayout llMore;
    /**
     * Logged-in user id read from the "Login" preferences in initView, or 0 when none is stored.
     */
    private int userinfoid;
    /**
     * Replaced wholesale by the server list in the code 3 reply.
     */
    private List<CircleList> circleList;
    /**
     * Shown only by the join request and dismissed by either code 2 callback.
     */
    private ProgressDialog pd;
    private Button addcircle;//添加圈子按钮
    /**
     * Circle id from the intent, default 1; the code 3 reply compares each listed circle against
     * it.
     */
    private int circleid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or Android throws.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_circle_info);
        // initView must run first, because it reads userinfoid (which findAllCircle sends) and
        // finds the views that initData fills.
        initView();
        findAllCircle();
        initData();
    }

    //请求所有圈子
    private void findAllCircle() {
        // The body holds only the current user's id; its reply is handled under code 3.
        Userinfo userinfo = new Userinfo();
        userinfo.setUserinfo_id(userinfoid);
        String json = JSON.toJSONString(userinfo);
        DataHandle dataHandle = new DataHandle();
        String jiami = dataHandle.finalResponseHander(json);

        doRequest(3, Url.circlelist, jiami.getBytes());

    }

    private void initView(){
        circleList = new ArrayList<>();
        autorImg= (ImageView) findViewById(R.id.my_avatar_iv);
        circleAutor = (CircleImageView) findViewById(R.id.circle_autor);
        llAutor= (LinearLayout) findViewById(R.id.ciecle_autor);
        llBack= (LinearLayout) findViewById(R.id.rl_back);
        title= (TextView) findViewById(R.id.top_bar);
        llMore = (LinearLayout) findViewById(R.id.ll_more);
        llMore.setVisibility(View.GONE);
        name= (TextView) findViewById(R.id.name);
        name2= (TextView) findViewById(R.id.name2);
        createname= (TextView) findViewById(R.id.createname);
        content= (TextView) findViewById(R.id.tv_content);
        addcircle= (Button) findViewById(R.id.btn_add_circle);
        llAutor.setOnClickListener(this);
        addcircle.setOnClickListener(this);
        llBack.setOnClickListener(this);
        title.setText("圈子信息");
        // Falls back to 0 when no login id was stored.
        userinfoid = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);

        // Touching outside cannot close the dialog, and the cancel listener is empty. Back still
        // hides it, but a join request already sent will still finish and reach the callbacks.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {


            }
        });
        pd.setMessage(getString(R.string.Is_requset));
    }
    private void initData(){
        circlename = getIntent().getStringExtra("circlename");
        createid = getIntent().getIntExtra("circlecreatename", 1);//默认创建人 id 1
        circleimg = getIntent().getStringExtra("circleimg");
        circleid=getIntent().getIntExtra("circleid",1);
        circlehuanxinid = getIntent().getStringExtra("circlehuanxinid");
        circleintroduce = getIntent().getStringExtra("circleintroduce");
        name.setText(circlename);
        name2.setText(circlename);
        content.setText("签名：    " + circleintroduce);

        // Looks up the creator's profile under code 1 so their nickname can fill createname.
        Userinfo userinfo = new Userinfo();
        userinfo.setUserinfo_id(createid);
        String json = JSON.toJSONString(userinfo);
        DataHandle dataHandle = new DataHandle();
        String jiami = dataHandle.finalResponseHander(json);

        doRequest(1, Url.findUserInfo, jiami.getBytes());

        // Loads the cover at 120x120 into circleAutor and shows default_img until it arrives.
        Glide.with(this)
                .load(circleimg)
                .asBitmap()
                .override(120,120)
                .placeholder(R.drawable.default_img)
                .into(circleAutor);

        // The bitmap is decoded here on the calling thread. The worker thread only posts it
        // through myHandler, so handleMessage applies it on the thread that owns the handler.
        Bitmap bitmap = BitmapLoader.getBitmapFromFile(circleimg, 100, 100);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = myHandler.obtainMessage();
                msg.obj = bitmap;
                msg.sendToTarget();
            }
        }).start();
    }

    /**
     * Static because MyHandler is a static nested class with no reference to the activity. It
     * reaches the view only through this field, which holds the view of the most recently created
     * instance until that instance is destroyed.
     */
    private static ImageView autorImg;
    /**
     * Glide target for the circle cover.
     */
    private CircleImageView circleAutor;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it
     * binds to the main thread's Looper.
     */
    private final MyHandler myHandler = new MyHandler();

    /**
     * Puts the bitmap carried by each message into autorImg with center-crop. A message arriving
     * after onDestroy nulled the field is dropped by the null check.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            if (autorImg == null) {
                return;
            }
            autorImg.setImageBitmap(bitmap);
            autorImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }

    @Override
    public void onClick(View v) {
        // Back closes the screen and the join button sends the join request; a click on llAutor
        // falls to the default branch and does nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.btn_add_circle:
                request();
                break;
            default:
                break;
        }
    }
//添加圈子请求
    private void request() {
        // Stays up until the code 2 success or failure callback dismisses it.
        pd.show();
        /**
         * {
         "circle_huanxinid":"2",
         "circle_id":1,
         "userid":1，
         "userinfo_id":1
         }
         */
        AddPeople addPeople = new AddPeople();
        addPeople.setCircle_huanxinid(circlehuanxinid);
        addPeople.setCircle_id(circleid);
        // userid carries the current user and userinfo_id carries the creator id, matching the
        // sample body above.
        addPeople.setUserid(userinfoid);
        addPeople.setUserinfo_id(createid);
        String json = JSON.toJSONString(addPeople);
        DataHandle dataHandle = new DataHandle();
        String jiami = dataHandle.finalResponseHander(json);

        doRequest(2, Url.addpeople, jiami.getBytes());

    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        // Code 1 fills in the creator's nickname from the returned profile.
        if (requestCode == 1) {
            DataHandle handle = new DataHandle();
            String json_request = handle.preHandler(body);
            YouthUserInfoResult userresult = JSON.parseObject(json_request, YouthUserInfoResult.class);
            createname.setText(userresult.getData().getUserinfo_nickname());
        } else if (requestCode == 2) {
            // The server's info text is shown whatever the outcome, and the screen then closes.
            pd.dismiss();
            DataHandle handle = new DataHandle();
            String json_request = handle.preHandler(body);
            YouthUserInfoResult userresult = JSON.parseObject(json_request, YouthUserInfoResult.class);
            Toast.makeText(getApplicationContext(), userresult.getInfo().toString(), Toast.LENGTH_SHORT).show();
            finish();
        } else if (requestCode == 3) {//返回cirlelist
            DataHandle handle = new DataHandle();
            String json_request = handle.preHandler(body);
            CircleListResponse circleListResponse = JSON.parseObject(json_request, CircleListResponse.class);
            // The list is used only when info is exactly the success text; any other reply leaves
            // the join button visible.
            if(circleListResponse.getInfo().equals("查询成功")){
                circleList=circleListResponse.getData();
                // Scans every entry without stopping, and any match hides the button. For example,
                // with circleid 5 and entries 3, 5, 8, the button hides when i reaches 1.
                for (int i = (circleList.size()-1); i>=0;i--){
                    //已经加入这个圈子了
                    if(circleList.get(i).getCircle_id()==circleid){
                        addcircle.setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    @Override
    public void onRequestFailure(int requestCode) {
        // Code 3 has no branch, so a failed list request leaves the button visible. The dialog is
        // dismissed only for code 2, the one request that showed it.
        if (requestCode == 1) {
            Toast.makeText(getApplicationContext(), "创建人获取失败", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 2) {
            pd.dismiss();
            Toast.makeText(getApplicationContext(), "加入失败！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the call in onPause.
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Drops any bitmap message still queued, so it is not applied after this instance is gone.
        myHandler.removeCallbacksAndMessages(null);
        // Clears the shared static only if it still holds this instance's view. If a newer
        // instance has already replaced it, that view is left in place.
        if (autorImg != null && autorImg == findViewById(R.id.my_avatar_iv)) {
            autorImg = null;
        }
        super.onDestroy();
    }
}
