/*
 * Shows a profile screen for another user, with buttons that open chat, release, reward screens or
 * show a toast. The avatar is loaded two ways from one fixed URL: Glide fills the circular view
 * directly, while a worker thread fetches a 100x100 bitmap and posts it to a static handler that
 * sets it on the static ImageView on the main thread. onDestroy drops pending messages and clears
 * the static view only if it still belongs to this instance. onResume and onPause report the
 * session to the analytics agent.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.CeHuaReleaseActivity;
import com.quadazo.zanwogirl.activity.DaShangActivty;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * 陌生人资料界面
 */
public class PrivateInfoActivity extends BaseFragmentSecActivity implements View.OnClickListener {

    private LinearLayout llBack, llAutor;
    private RelativeLayout release;
    private Button btnReward, btnAddMessage, btnAddfriend;
    private CircleImageView circleAutor;
    /**
     * Static so the static MyHandler can reach it without holding the activity; it refers to the
     * view set by the most recent initView until that activity is destroyed.
     */
    private static ImageView autorImg;

    /**
     * The no-argument Handler binds to the Looper of the creating thread, which is the main thread
     * here because activities are constructed there.
     */
    private final MyHandler myHandler = new MyHandler();
    private String localPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.activity_private_info);
        // initView must run before initData, because initData loads into circleAutor and the
        // worker thread posts to a handler that writes autorImg.
        initView();
        initData();
    }

    private void initView() {
        release = (RelativeLayout) findViewById(R.id.ll_release);
        release.setOnClickListener(this);
        btnReward = (Button) findViewById(R.id.btn_reward);
        btnAddMessage = (Button) findViewById(R.id.btn_add_message);
        btnAddfriend = (Button) findViewById(R.id.btn_add_friend);
        btnReward.setOnClickListener(this);
        btnAddMessage.setOnClickListener(this);
        btnAddfriend.setOnClickListener(this);
        autorImg= (ImageView) findViewById(R.id.my_avatar_iv);
        circleAutor = (CircleImageView) findViewById(R.id.circle_autor);
        llAutor = (LinearLayout)findViewById(R.id.ciecle_autor);
        llAutor.setOnClickListener(this);
        llBack = (LinearLayout) findViewById(R.id.rl_back);
        llBack.setOnClickListener(this);

    }

    private void initData() {
        // 默认数据
        localPath = "http://p0.so.qhimg.com/t016eaa62fc867cb40a.jpg";
        // Asks Glide for a 120x120 bitmap and shows default_img until it arrives.
        Glide.with(this).load(localPath).asBitmap().override(120, 120).placeholder(R.drawable.default_img).into(circleAutor);
        // The worker thread loads the bitmap and posts it, and the handler applies it on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                try {
                    // get() blocks until the load finishes, so it has to stay off the main thread.
                    // Any exception ends the thread without a message, and autorImg keeps whatever
                    // the layout gave it.
                    bitmap = Glide.with(getApplicationContext()).load(localPath).asBitmap().into(100, 100).get();
                } catch (Exception e) {
                    return;
                }
                // obtainMessage already targets myHandler, so sendToTarget queues the bitmap on
                // the main looper.
                Message msg = myHandler.obtainMessage();
                msg.obj = bitmap;
                msg.sendToTarget();
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below are ignored.
        switch (v.getId()){
            case R.id.rl_back:
                // Opens chat with the fixed userId and finishes, so this screen leaves the back
                // stack. btn_add_message does the same.
                startActivity(new Intent(this,ChatActivity.class).putExtra("userId","10000000000"));
                finish();
                break;
            case R.id.ll_release:
                Intent intent4 = new Intent(this,CeHuaReleaseActivity.class);
                startActivity(intent4);
                break;
            case R.id.btn_add_message:
                Intent intent2 = new Intent(this,ChatActivity.class);
                intent2.putExtra("userId","10000000000");
                startActivity(intent2);
                finish();
                break;
            case R.id.btn_reward:
                Intent intent = new Intent(this,DaShangActivty.class);
                startActivity(intent);
                break;
            case R.id.btn_add_friend:
                // This case only shows the toast.
                Toast.makeText(PrivateInfoActivity.this, "发送成功，请等待对方验证！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //handler处理发送消息
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap = (Bitmap) msg.obj;
            // Null once the activity that set it is destroyed, so a late bitmap is dropped.
            if (autorImg == null) {
                return;
            }
            autorImg.setImageBitmap(bitmap);
            autorImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    @Override
    public void onRequestSuccess(int requestCode, String body) {

    }

    @Override
    public void onRequestFailure(int requestCode) {

    }

    /**
     * A public void method taking a View can be bound from layout XML. Unlike the rl_back case, it
     * does not finish this screen.
     */
    public void back(View view){
        startActivity(new Intent(this,ChatActivity.class).putExtra("userId","10000000000"));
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
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so a bitmap still queued is not applied
        // after destruction.
        myHandler.removeCallbacksAndMessages(null);
        // Identity check: if a newer instance already ran initView and replaced autorImg, its view
        // is left in place.
        if (autorImg == findViewById(R.id.my_avatar_iv)) {
            autorImg = null;
        }
    }


}
