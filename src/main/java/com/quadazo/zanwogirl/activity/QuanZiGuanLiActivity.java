/*
 * Manages one chat circle. It shows the circle's head image, name, introduction, member card name,
 * mute switch and a member grid, and lets the user edit these, clear the chat history, or leave or
 * delete the circle. Each server call is a JSON object passed through
 * DataHandle.finalResponseHander and sent with doRequest under a numeric code (1 leave, 2 delete,
 * 3 members, 4 own user info, 5 circle details, 6 update); onRequestSuccess and onRequestFailure
 * branch on that code. onResume chains 4 then 3 and fires 5, and every edit goes through
 * editcircle, whose success refetches the details. A head-image change runs camera or gallery,
 * then the system crop, upload and update, and each temporary image file is recorded so onDestroy
 * can delete it.
 */
package com.quadazo.zanwogirl.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.Quanziadapter;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.applib.model.GroupRemoveListener;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.InvitationFriendListActivity;
import com.quadazo.zanwogirl.request.AddPeople;
import com.quadazo.zanwogirl.request.CircleFriendRequest;
import com.quadazo.zanwogirl.request.UpdateCircle;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.CircleFriend;
import com.quadazo.zanwogirl.response.CircleFriendResponse;
import com.quadazo.zanwogirl.response.CirclrDetailsResponse;
import com.quadazo.zanwogirl.response.YouthListResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.response.YouthUserInfoResult;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.EditTextContent1;
import com.quadazo.zanwogirl.util.ImageUtils;
import com.quadazo.zanwogirl.util.KeyBoardUtils;
import com.quadazo.zanwogirl.Widget.NoScrollGridView;
import com.quadazo.zanwogirl.util.PictureUtil;
import com.quadazo.zanwogirl.util.SwitchButton;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子管理工具
 */
public class QuanZiGuanLiActivity extends BaseFragmentSecActivity implements
        View.OnClickListener {

    private LinearLayout quanzihaoyou;
    private RelativeLayout circlename;
    private RelativeLayout circletouxiang;
    private RelativeLayout circlejilu;
    private RelativeLayout circlejieshao;
    private RelativeLayout circlemiandarao;
    private RelativeLayout circlemingpian;
    private CircleImageView imgtou;
    private TextView quanziname;
    private TextView quanzijieshao;
    private TextView quanzicard;
    private TextView title;
    private PopupWindow popWindow;
    /**
     * Member entries shown in the grid. Each member response replaces this list and pads it with
     * invite entries at the end; grid click positions index into it.
     */
    private List<CircleFriend> listtouxiang;
    /**
     * Total member count reported by the server and shown in the members label. It can exceed the
     * grid size because only one page of 25 is fetched.
     */
    private int count;
    private NoScrollGridView gridView;
    private Quanziadapter quanziadapter;
    private TextView tvChengYuanShuo;
    private Button exit;
    /**
     * Intent extra "type". 1 gives a delete button and two trailing grid cells. 2 gives a leave
     * button and one trailing cell, and locks name, image and introduction editing. Any other
     * value gets neither layout, and grid clicks do nothing.
     */
    private int circletype;
    /**
     * Intent extra "createid". It is sent as circle_userinfoid in update and delete requests, as
     * userinfo_id in the leave request, and passed on to the invite screen.
     */
    private int createid;
    private int circleid;
    private String img;
    private String nike;
    private ProgressDialog pd;
    private boolean progressShow;
    /**
     * Group id from the intent. It is used for muting, for update, leave and delete requests, for
     * the invite screens, and to match destroyed-group events.
     */
    private String huanxinid;
    /**
     * Current circle name, card name and introduction. Both the details response and the edit
     * dialogs set them, and editcircle sends them all on every update.
     */
    private String quanziming;
    private String quanzimingpian;
    private String circleintroduce;
    /**
     * Group id taken from the circle-details response; only clearing the chat history uses it.
     */
    private String circlehuanxinId = "";
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ScrollView scrollView;
    private ImageView jiantou;
    private String chatname;
    /**
     * Circle image URL, from the details response or from the last upload; only editcircle(1)
     * sends it.
     */
    private String circleimg;
    /**
     * Path of the file saved from the last crop result, which is the file that gets uploaded.
     */
    private String localPath;
    private GroupListener groupListener;
    private SwitchButton switchbutton;
    /**
     * 1 when the circle's messages are blocked, 0 otherwise. The details response or the switch
     * sets it, and every update sends it.
     */
    private int circleStatus;
    private int userinfoId;
    private LinearLayout llBack;
    /**
     * Paths of every temporary image file made here: camera thumbnails, rotated copies, crop
     * output and resized uploads. onDestroy deletes them all.
     */
    private List<String> interimlist;
    private int sanxing = 0;
    /**
     * True only while the details response sets the switch. The switch listener then changes the
     * local block state but does not post an update back to the server.
     */
    private boolean switchFromServer;

    /**
     * Builds the views and reads the intent extras in initView, then registers a group-change
     * listener that onDestroy removes.
     */
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.quanzi_activity);
        initView();
        groupListener = new GroupListener();
        // 注册群聊相关的listener
        EMGroupManager.getInstance().addGroupChangeListener(groupListener);

    }

    /**
     * Reloading on each resume picks up changes made on the screens opened from here. request()
     * must run before findcircle because it reads userinfoId from preferences, and findcircle
     * sends that id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(getApplicationContext());
        request();
        findcircle();
    }

    /**
     * Deletes every temporary image recorded in interimlist, then drops the group listener.
     * interimlist is created in initView, so it is not null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < interimlist.size(); i++) {
            PictureUtil.deleteTempFile(interimlist.get(i));
        }
        if (groupListener != null){
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
        }
    }


    /**
     * Reads the logged-in user id from the "Login" preferences (0 when absent) and asks for that
     * user's info under code 4. Its success handler then starts the member request.
     */
    private void request() {
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        userinfoId = preferences.getInt("userinfo_id", 0);
        Userinfo userinfo =new Userinfo();
        userinfo.setUserinfo_id(userinfoId);
        String json1 = JSON.toJSONString(userinfo);
        String jiami = new DataHandle().finalResponseHander(json1);
        doRequest(4, Url.findUserInfo,jiami.getBytes());
    }

    /**
     * Binds the views and routes their clicks to this activity. It also reads the intent extras
     * and sets up the type-specific layout, the progress dialog, the mute switch and the member
     * grid clicks.
     */
    private void initView() {
        interimlist = new ArrayList<>();
        switchbutton = (SwitchButton) findViewById(R.id.iv_upload);
        llBack = (LinearLayout) findViewById(R.id.rl_back);
        quanzihaoyou = (LinearLayout) findViewById(R.id.quanzi_haoyou);
        circlename = (RelativeLayout) findViewById(R.id.quanzi_ming);
        circletouxiang = (RelativeLayout) findViewById(R.id.quanzi_touxiang);
        circlejieshao = (RelativeLayout) findViewById(R.id.quanzi_jianjie);
        circlemingpian = (RelativeLayout) findViewById(R.id.quanzi_mingpian);
        circlemiandarao = (RelativeLayout) findViewById(R.id.quanzi_mian_darao);
        circlejilu = (RelativeLayout) findViewById(R.id.quanzi_jilu);
        imgtou = (CircleImageView) findViewById(R.id.touxiang);
        quanzijieshao = (TextView) findViewById(R.id.circle_introduce);
        quanzicard = (TextView) findViewById(R.id.circle_card);
        img1 = (ImageView) findViewById(R.id.i1);
        img2 = (ImageView) findViewById(R.id.i2);
        img3 = (ImageView) findViewById(R.id.i3);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        jiantou = (ImageView) findViewById(R.id.quanzijiantou);
        quanzihaoyou.setOnClickListener(this);
        circlename.setOnClickListener(this);
        circletouxiang.setOnClickListener(this);
        circlejieshao.setOnClickListener(this);
        circlemingpian.setOnClickListener(this);
        circlejilu.setOnClickListener(this);
        llBack.setOnClickListener(this);
        title = (TextView) findViewById(R.id.top_bar);
        quanziname = (TextView) findViewById(R.id.circle_name);
        tvChengYuanShuo = (TextView) findViewById(R.id.tv_chengyuan_shuo);
        exit = (Button) findViewById(R.id.quanzi_tui_chu);
        exit.setOnClickListener(this);
        title.setText("圈子管理");
        // Missing extras default to 0 or null; a type of 0 matches neither branch below.
        circletype = getIntent().getIntExtra("type", 0);
        huanxinid = getIntent().getStringExtra("huanxinid");
        createid = getIntent().getIntExtra("createid", 0);
        circleid = getIntent().getIntExtra("circleid", 0);
        chatname = getIntent().getStringExtra("chatname");
        // Type 1 hides the do-not-disturb row. Type 2 keeps that row but hides img1 to img3 and
        // disables the three edit rows.
        if (circletype == 1) {
            exit.setText("删除圈子");
            circlemiandarao.setVisibility(View.GONE);
        } else if (circletype == 2) {
            exit.setText("退出圈子");
            // setOnClickListener above made these rows clickable, so disabling them must come
            // after it or the rows would still respond.
            circlename.setClickable(false);
            circletouxiang.setClickable(false);
            circlejieshao.setClickable(false);
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        }
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        // Cancelling the dialog only clears progressShow; the running request keeps going.
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage(getString(R.string.Is_requset));
        // Blocks or unblocks the group in the chat SDK and records the new state in circleStatus.
        // A user toggle also posts an update (code 6); a toggle made by the details response does
        // not. If the SDK call throws, circleStatus and the server both stay unchanged.
        switchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置群组屏蔽消息
                    try {
                        EMGroupManager.getInstance().blockGroupMessage(huanxinid);
                        circleStatus=1;
                        if (!switchFromServer) {
                            editcircle(0);
                        }
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        EMGroupManager.getInstance().unblockGroupMessage(huanxinid);
                        circleStatus=0;
                        if (!switchFromServer) {
                            editcircle(0);
                        }
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        listtouxiang = new ArrayList<CircleFriend>();
        gridView = (NoScrollGridView) findViewById(R.id.quan_zi_touxiang);
        // Grid cells map to listtouxiang by position. The last cell (type 2) or the last two cells
        // (type 1) are the invite entries padded in by the member response; the other cells open
        // the member's profile.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (circletype == 1) {
                    // Example for type 1 with 25 cells: positions 0–22 are members. Position 23
                    // opens the invite list with type "1". Position 24 opens it with type "0",
                    // using the key "circleid" instead of "circle_id".
                    if (position < listtouxiang.size() - 2) {
                        //跳转到个人信息
                        Intent intent = new Intent(QuanZiGuanLiActivity.this, PersonInformationActivity.class);
                        int userid = Integer.parseInt(listtouxiang.get(position).getUserinfo_id());
                        intent.putExtra("userinfo_id", userid);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    } else if (position == listtouxiang.size() - 2 || position == listtouxiang.size() - 1) {
                        Intent intent = new Intent(QuanZiGuanLiActivity.this, InvitationFriendListActivity.class);
                        if (position == listtouxiang.size() - 2) {
                            intent.putExtra("type", "1");
                            intent.putExtra("circle_huanxinid", huanxinid);
                            intent.putExtra("create_id", createid);
                            intent.putExtra("circle_id", circleid);
                        } else {
                            intent.putExtra("type", "0");
                            intent.putExtra("circleid", circleid);
                            intent.putExtra("circle_huanxinid", huanxinid);
                            intent.putExtra("create_id", createid);
                        }
                        startActivity(intent);
                    }
                } else if (circletype == 2) {
                    // For type 2 only the last cell is a padded entry. Every other position is a
                    // real member whose userinfo id string is parsed as an int.
                    if (position == listtouxiang.size() - 1) {
                        Intent intent = new Intent(QuanZiGuanLiActivity.this, InvitationFriendListActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("circle_huanxinid", huanxinid);
                        intent.putExtra("create_id", createid);
                        intent.putExtra("circle_id", circleid);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(QuanZiGuanLiActivity.this, PersonInformationActivity.class);
                        int userid = Integer.parseInt(listtouxiang.get(position).getUserinfo_id());
                        intent.putExtra("userinfo_id", userid);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Requests the first page of 25 members of this circle under code 3.
     */
    private void shuju() {
        CircleFriendRequest circleFriendRequest = new CircleFriendRequest();
        circleFriendRequest.setIndex(25);
        circleFriendRequest.setPage(1);
        circleFriendRequest.setCircleuser_circleid(circleid);
        String json = JSON.toJSONString(circleFriendRequest);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(3, Url.findcirclepeople,jiami.getBytes());
    }

    /**
     * Dispatches each response by the code given to doRequest. Every body goes through
     * DataHandle.preHandler before JSON parsing.
     */
    @Override
    public void onRequestSuccess(int requestCode, String body) {
        // Leave: shows the server's info text, then closes this screen and any open chat screen,
        // whatever the result field says.
        if(requestCode ==1) {
            String json = new DataHandle().preHandler(body);
            YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
            Toast.makeText(getApplicationContext(), youthResult.getInfo().toString(), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            if (ChatActivity.activityInstance != null) {
                ChatActivity.activityInstance.finish();
            }
            finish();
        }else if(requestCode ==2){
            String json = new DataHandle().preHandler(body);
            YouthResult result = JSON.parseObject(json, YouthResult.class);
            pd.dismiss();
            // Delete: only result 1 counts as success; otherwise the screen stays open.
            if (result.getResult() != 1) {
                Toast.makeText(getApplicationContext(), "删除圈子失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
            if (ChatActivity.activityInstance != null) {
                ChatActivity.activityInstance.finish();
            }
            finish();
        }else if(requestCode ==3){
            String json = new DataHandle().preHandler(body);
            CircleFriendResponse circleFriend= JSON.parseObject(json, CircleFriendResponse.class);
            // Members: only the first page of up to 25 arrives. The list is cut to leave room for
            // the invite cells, so the grid keeps at most 25 cells.
            if(circleFriend.getResult()==1){
                listtouxiang = circleFriend.getData();
                count = circleFriend.getLength();
                if (circletype == 1) {
                    // Example for type 1 with 25 fetched: index 23 is removed twice because the
                    // list shifts, leaving 23; adding two entries gives 25 cells. With fewer than
                    // 23 fetched, the arrow and the row click to the full member list are turned
                    // off.
                    if (listtouxiang.size() < 23) {
                        jiantou.setVisibility(View.GONE);
                        quanzihaoyou.setClickable(false);
                    }
                    if (listtouxiang.size() == 25) {
                        listtouxiang.remove(23);
                        listtouxiang.remove(23);
                    } else if (listtouxiang.size() == 24) {
                        listtouxiang.remove(23);
                    }
                    // Padded entries with user id 0, an empty nickname and a fixed head-image URL.
                    // They stand for the invite actions handled in the grid click listener.
                    CircleFriend circleFriend3 =new CircleFriend();
                    circleFriend3.setFriend_frienduserinfoid(0);
                    circleFriend3.setUserinfo_headimg("http://e.hiphotos.baidu.com/image/pic/item/e7cd7b899e510fb3c3e45118de33c895d0430cbb.jpg");
                    circleFriend3.setUserinfo_nickname("");
                    listtouxiang.add(circleFriend3);
                    CircleFriend circleFriend4 =new CircleFriend();
                    circleFriend4.setFriend_frienduserinfoid(0);
                    circleFriend4.setUserinfo_headimg("http://e.hiphotos.baidu.com/image/pic/item/8b82b9014a90f6039f37bbc83e12b31bb151edbe.jpg");
                    circleFriend4.setUserinfo_nickname("");
                    listtouxiang.add(circleFriend4);



                } else if (circletype == 2) {
                    // Type 2 keeps up to 24 members plus one entry. With 25 fetched, index 24 is
                    // removed and one entry added, giving 25 cells. Fewer than 25 fetched turns
                    // off the arrow and the row click.
                    if (listtouxiang.size() < 25) {
                        jiantou.setVisibility(View.GONE);
                        quanzihaoyou.setClickable(false);

                    }
                    if (listtouxiang.size() == 25) {
                        listtouxiang.remove(24);
                    }
                    CircleFriend circleFriend3 =new CircleFriend();
                    circleFriend3.setFriend_frienduserinfoid(0);
                    circleFriend3.setUserinfo_headimg("http://e.hiphotos.baidu.com/image/pic/item/e7cd7b899e510fb3c3e45118de33c895d0430cbb.jpg");
                    circleFriend3.setUserinfo_nickname("");
                    listtouxiang.add(circleFriend3);
                }
                // The label uses the server's total length, not the grid size.
                tvChengYuanShuo.setText("全部群成员(" + count + ")");
                quanziadapter = new Quanziadapter(this, listtouxiang);
                gridView.setAdapter(quanziadapter);
            }
        }else if(requestCode ==4){
            String json = new DataHandle().preHandler(body);
            YouthUserInfoResult youthUserInfoResult= JSON.parseObject(json, YouthUserInfoResult.class);
            // User info: stores the head image and nickname, then fetches members. If the result
            // is not 1, the member grid is not loaded.
            if (youthUserInfoResult.getResult()==1){
                img = youthUserInfoResult.getData().getUserinfo_headimg();
                nike = youthUserInfoResult.getData().getUserinfo_nickname();
                shuju();
            }
        }else if(requestCode ==5){
            String json = new DataHandle().preHandler(body);
            CirclrDetailsResponse result= JSON.parseObject(json, CirclrDetailsResponse.class);
            if (result.getResult()==1){
                // Details: fills the labels, the image and the chat group id. The switch is set
                // while switchFromServer is raised, so its listener blocks or unblocks locally but
                // posts no update. setChecked with an unchanged state does not call the listener
                // at all.
                circlehuanxinId=result.getData().getCircle_huanxinid();
                quanziming = result.getData().getCircle_name();
                circleimg = result.getData().getCircle_image();
                circleintroduce = result.getData().getCircle_introduce();
                quanzimingpian = result.getData().getCircle_username();
                circleStatus=result.getData().getCircle_status();
                Glide.with(getApplicationContext()).load(circleimg).asBitmap().override(120, 120).placeholder(R.drawable.default_img).into(imgtou);
                quanziname.setText(quanziming);
                quanzijieshao.setText(circleintroduce);
                quanzicard.setText(quanzimingpian);
                switchFromServer = true;
                if(circleStatus==1){
                    switchbutton.setChecked(true);
                }else{
                    switchbutton.setChecked(false);
                }
                switchFromServer = false;
            }
        }else if(requestCode ==6){
            String json = new DataHandle().preHandler(body);
            YouthResult result= JSON.parseObject(json, YouthResult.class);
            Toast.makeText(getApplicationContext(), result.getInfo().toString(), Toast.LENGTH_SHORT).show();
            // Update: the info text is shown either way. On success the labels take the values
            // editcircle sent, and the details are refetched so the server's stored values are
            // shown.
            if (result.getResult()==1){
                quanziname.setText(quanziming);
                quanzicard.setText(quanzimingpian);
                findcircle();
            }
        }
    }

    /**
     * Only leave and delete hide the progress dialog here; the other codes just show a message.
     */
    @Override
    public void onRequestFailure(int requestCode) {
        if(requestCode ==1){
            pd.dismiss();
            Toast.makeText(getApplicationContext(), "退出圈子失败", Toast.LENGTH_SHORT).show();
        }else if(requestCode ==2){
            pd.dismiss();
            Toast.makeText(getApplicationContext(), "删除圈子失败", Toast.LENGTH_SHORT).show();
        }else if(requestCode ==3){
            Toast.makeText(getApplicationContext(), "查询好友失败", Toast.LENGTH_SHORT).show();
        }else if(requestCode ==4){
            Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
        }else if(requestCode ==5){
            Toast.makeText(getApplicationContext(), "查询圈子失败", Toast.LENGTH_SHORT).show();
        }else if(requestCode ==6){
            Toast.makeText(getApplicationContext(), "更改圈子失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles this screen's rows and the three popup items, whose listeners are set in
     * listenLayItemOnclick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Both branches just close the screen.
                if(circlehuanxinId.equals("")){
                    finish();
                }else {
                    finish();
                }
                break;
            // Camera: ImageUtils starts the capture, whose result comes back in onActivityResult.
            // The window dim is undone right away.
            case R.id.tv_call:
                ImageUtils.openCameraImage(this);
                popWindow.dismiss();
                closepopuwindow();

                break;
            // Gallery: the picked image returns under request code 5002.
            case R.id.tv_chat:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 5002);
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_cancel:
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.quanzi_haoyou:
                Intent intent2 = new Intent(QuanZiGuanLiActivity.this, CircleFriendActivity.class);
                intent2.putExtra("circleid", circleid);
                intent2.putExtra("type", "0");
                startActivity(intent2);
                break;
            case R.id.quanzi_ming:
                showmingcheng();
                break;
            case R.id.quanzi_touxiang:
                showPopWindow();
                break;
            case R.id.quanzi_jianjie:
                showjianjie();
                break;
            case R.id.quanzi_mingpian:
                showmingpian();
                break;
            case R.id.quanzi_jilu:
                showclearjilu();
                break;
            // Type 1 asks to delete and type 2 asks to leave; other types do nothing.
            case R.id.quanzi_tui_chu:
                if (circletype == 1) {
                    tiShi(1);
                } else if (circletype == 2) {
                    tiShi(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirmation dialog that clears the local chat history for circlehuanxinId, the id filled in
     * by the details response.
     */
    private void showclearjilu() {
        final AlertDialog alertDialog = new android.app.AlertDialog.Builder(QuanZiGuanLiActivity.this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_login);
        TextView button = (TextView) window.findViewById(R.id.quxiao);
        TextView button2 = (TextView) window.findViewById(R.id.queren);
        TextView tvTv = (TextView) window.findViewById(R.id.tv_tv);
        tvTv.setText("请确定删除");
        button.setText("取消");
        button2.setText("确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EMChatManager.getInstance().clearConversation(circlehuanxinId);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Dialog to edit the member card name, prefilled from the current label with the cursor at the
     * end. The keyboard opens once the dialog shows.
     */
    private void showmingpian() {
        final AlertDialog alertDialog = new AlertDialog.Builder(QuanZiGuanLiActivity.this).create();
        View view = View.inflate(QuanZiGuanLiActivity.this, R.layout.dialog_edittext_login_nic, null);
        TextView tvTv = (TextView) view.findViewById(R.id.tv_tv);
        TextView button = (TextView) view.findViewById(R.id.quxiao);
        TextView button2 = (TextView) view.findViewById(R.id.queren);
        final EditTextContent1 dialogDeit = (EditTextContent1) view.findViewById(R.id.dialog_deit);
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(dialogDeit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        tvTv.setText("请输入圈子昵称");
        dialogDeit.setText(quanzicard.getText().toString());
        Editable etext = dialogDeit.getText();
        Selection.setSelection(etext, etext.length());
        alertDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                KeyBoardUtils.closeKeybord(dialogDeit, getApplicationContext());
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any emoji rejects the input; an empty card name is accepted and sent.
                if (containsEmoji(dialogDeit.getText().toString())) {
                    Toast.makeText(getApplicationContext(), "非法字符，请勿输入表情", Toast.LENGTH_LONG).show();
                } else {
                    // The field must be set before editcircle because the update sends every field
                    // as it currently stands.
                    quanzimingpian = dialogDeit.getText().toString();
                    editcircle(0);
                    alertDialog.dismiss();
                    closeInputMethod();
                }
            }
        });
    }

    /**
     * Same dialog for the circle name. The name must be non-blank and pass TextValidate.ValidaeLen
     * between 1 and LIMIT_10.
     */
    private void showmingcheng() {
        final AlertDialog alertDialog = new AlertDialog.Builder(QuanZiGuanLiActivity.this).create();
        View view = View.inflate(QuanZiGuanLiActivity.this, R.layout.dialog_edittext_login, null);
        TextView tvTv = (TextView) view.findViewById(R.id.tv_tv);
        TextView button = (TextView) view.findViewById(R.id.quxiao);
        TextView button2 = (TextView) view.findViewById(R.id.queren);
        final EditTextContent dialogDeit = (EditTextContent) view.findViewById(R.id.dialog_deit);

        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(dialogDeit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        tvTv.setText("设置圈子名称");
        dialogDeit.setText(quanziname.getText().toString());
        Editable etext = dialogDeit.getText();
        Selection.setSelection(etext, etext.length());
        alertDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(dialogDeit.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "圈子名称不能为空", Toast.LENGTH_LONG).show();
                } else if (!TextValidate.ValidaeLen(dialogDeit.getText().toString(), 1, TextValidate.LIMIT_10)) {
                    // The message gives half of LIMIT_10 as the allowed count of Chinese
                    // characters.
                    Toast.makeText(getApplicationContext(), "圈子昵称不超过" + TextValidate.LIMIT_10/2  + "个汉字", Toast.LENGTH_LONG).show();
                } else {
                    quanziming = dialogDeit.getText().toString();
                    editcircle(0);
                    alertDialog.dismiss();
                    closeInputMethod();
                }
            }
        });
    }

    /**
     * Same dialog for the introduction, checked against LIMIT_15. Unlike the card name, neither
     * this dialog nor the name dialog checks for emoji.
     */
    private void showjianjie() {
        final AlertDialog alertDialog = new AlertDialog.Builder(QuanZiGuanLiActivity.this).create();
        View view = View.inflate(QuanZiGuanLiActivity.this, R.layout.dialog_edittext_login, null);
        TextView tvTv = (TextView) view.findViewById(R.id.tv_tv);
        TextView button = (TextView) view.findViewById(R.id.quxiao);
        TextView button2 = (TextView) view.findViewById(R.id.queren);
        final EditTextContent dialogDeit = (EditTextContent) view.findViewById(R.id.dialog_deit);
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(dialogDeit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        tvTv.setText("设置圈子介绍");
        dialogDeit.setText(quanzijieshao.getText().toString());
        Editable etext = dialogDeit.getText();
        Selection.setSelection(etext, etext.length());
        alertDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(dialogDeit.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "圈子介绍不能为空", Toast.LENGTH_LONG).show();
                } else if (!TextValidate.ValidaeLen(dialogDeit.getText().toString(), 1, TextValidate.LIMIT_15)) {
                    Toast.makeText(getApplicationContext(), "圈子介绍不超过" + TextValidate.LIMIT_15/2  + "个汉字", Toast.LENGTH_LONG).show();
                } else {
                    circleintroduce = dialogDeit.getText().toString();
                    editcircle(0);
                    alertDialog.dismiss();
                    closeInputMethod();
                }
            }
        });
    }

    /**
     * Asks for circle details under code 5 with the current user id, which request() must already
     * have read.
     */
    private void findcircle() {
        AddPeople addPeople=new AddPeople();
        addPeople.setUserinfo_id(userinfoId);
        addPeople.setCircle_id(circleid);
        String json = JSON.toJSONString(addPeople);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(5, Url.circlrdetails,jiami.getBytes());
    }

    /**
     * Builds the full update from the current fields and posts it under code 6. Only i == 1
     * includes circleimg, so other edits leave the image field unset. Callers set the changed
     * field first.
     */
    private void editcircle(int i) {
        UpdateCircle updateCircle =new UpdateCircle();
        updateCircle.setCircle_huanxinid(huanxinid);
        updateCircle.setCircle_id(circleid);
        if (i == 1) {
            updateCircle.setCircle_image(circleimg);
        }
        updateCircle.setCircle_introduce(circleintroduce);
        updateCircle.setCircle_name(quanziming);
        updateCircle.setCircle_userinfoid(createid);
        updateCircle.setCircleuser_userinfoid(userinfoId);
        updateCircle.setCircle_username(quanzimingpian);
        updateCircle.setCircle_status(circleStatus);
        String json = JSON.toJSONString(updateCircle);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(6, Url.updatecirclr,jiami.getBytes());

    }

    private void tuichurequest() {
        progressShow = true;
        pd.show();
        AddPeople addPeople=new AddPeople();
        addPeople.setCircle_huanxinid(huanxinid);
        addPeople.setCircle_id(circleid);
        // Leave request: the current user goes in userid and createid in userinfo_id. The progress
        // dialog stays up until code 1 answers.
        addPeople.setUserid(userinfoId);
        addPeople.setUserinfo_id(createid);
        String json = JSON.toJSONString(addPeople);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(1, Url.signOutCircle,jiami.getBytes());
    }

    /**
     * Delete request: carries the circle id, the group id and createid as circle_userinfoid, and
     * is answered under code 2.
     */
    private void jiesanrequest() {
        progressShow = true;
        pd.show();
        AddPeople addPeople=new AddPeople();
        addPeople.setCircle_huanxinid(huanxinid);
        addPeople.setCircle_id(circleid);
        addPeople.setCircle_userinfoid(createid);
        String json = JSON.toJSONString(addPeople);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(2, Url.deletecirclr,jiami.getBytes());
    }

    /**
     * Returns true as soon as one char falls outside the set accepted by isEmojiCharacter; an
     * empty string returns false. Emoji beyond the basic plane arrive as surrogate pairs
     * (0xD800–0xDFFF), which no accepted range covers, so one such emoji makes the result true.
     */
    public static boolean containsEmoji(String source) {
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
     * Accepts NUL, tab, line feed, carriage return, 0x20–0xD7FF and 0xE000–0xFFFD. Since a char
     * holds at most 0xFFFF, the chars it rejects are the other controls below 0x20, the
     * surrogates, and 0xFFFE–0xFFFF.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Every image path ends in the system crop started by ImageUtils.cropImage. The crop result
     * returns as 5003 and is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 1 carries a thumbnail bitmap in extras "data". It is saved to a temp file and
            // inserted into the media store, rotated 90° first when Build.MODEL starts with "SM".
            // The media-store URI is then cropped.
            case 1:

                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
                        if (bitmap != null){
                            String url = PictureUtil.flieBitmap(bitmap);
                            interimlist.add(url);
                            Uri uri;
                            if (Build.MODEL.substring(0, 2).equals("SM")) {
                                Bitmap bitmap3 = rotaingImageView(90, bitmap);
                                uri = Uri.parse(MediaStore.Images.Media
                                        .insertImage(getContentResolver(), bitmap3,
                                                null, null));
                            } else {
                                uri = Uri
                                        .parse(MediaStore.Images.Media
                                                .insertImage(
                                                        getContentResolver(),
                                                        bitmap, null, null));
                            }
                            ImageUtils.cropImage(QuanZiGuanLiActivity.this, uri);//调用系统自带图片裁剪工具
                        }

                    }
                }

                break;
            case 5001:
                if (resultCode == RESULT_OK) {
                    if (ImageUtils.imgpath != null) {
                        interimlist.add(ImageUtils.imgpath);
                        // When the degree read from the file is positive, the image is rotated by
                        // that degree and saved as a new temp file. That file replaces
                        // ImageUtils.imgpath, so the crop uses it. A failure shows a message and
                        // skips the crop.
                        int degree = ImageUtils.readPictureDegree(ImageUtils.imgpath);
                        if (degree > 0) {
                            try {
                                Bitmap btap = PictureUtil.revitionBitmap(ImageUtils.imgpath);
                                Bitmap bitmap = ImageUtils.rotaingImageView(degree,btap);
                                ImageUtils.imgpath = PictureUtil.flieBitmap(bitmap);
                                interimlist.add(ImageUtils.imgpath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "图片获取失败", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                        ImageUtils.cropImage(QuanZiGuanLiActivity.this, Uri.fromFile(new File(ImageUtils.imgpath))); // 调用系统图片截取工具
                    } else {
                        Toast.makeText(getApplicationContext(), "图片获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Any result other than cancel that carries a data URI goes straight to cropping.
            case 5002:
                if (resultCode != RESULT_CANCELED) {
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    sanxing = 0;
                    ImageUtils.cropImage(QuanZiGuanLiActivity.this, data.getData());
                }
                break;
            case 5003:
                // 调用裁剪后处理的方法
                if (resultCode == RESULT_OK && ImageUtils.cropImageUri != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Uri photouri = ImageUtils.cropImageUri;
                        localPath = ImageUtils.getImagePathFromUri(QuanZiGuanLiActivity.this,photouri);
                        Bitmap photo = extras.getParcelable("data"); //拿到bitmap对象
                        // localPath ends up as the path of the bitmap saved from extras "data".
                        // That file is uploaded, and it is shown right away while the upload runs.
                        localPath = PictureUtil.flieBitmap(photo);
                        interimlist.add(localPath);
                        upload(localPath, 2);
                        Glide.with(this).load(localPath).asBitmap().override(120, 120).placeholder(R.drawable.default_img).into(imgtou);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出Popwindow
     */
    private void showPopWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopWindow = inflater.inflate(R.layout.popowindow, null, false);
        View view2 = new View(getApplicationContext());
        popWindow = new PopupWindow(vPopWindow, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.PopupAnimation);
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // restores it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closepopuwindow();
            }
        });
        listenLayItemOnclick(R.layout.popowindow, vPopWindow);
        popWindow.showAtLocation(view2, Gravity.BOTTOM, 0, 0);
    }

    /**
     * PopWindow点击响应
     *
     * @param layout_id
     * @param vPopWindow
     */
    private void listenLayItemOnclick(int layout_id, View vPopWindow) {
        // Relabels the popup's first two items as camera and album; all three items route to this
        // activity's onClick.
        TextView tv_Call = (TextView) vPopWindow.findViewById(R.id.tv_call);
        TextView tv_Chat = (TextView) vPopWindow.findViewById(R.id.tv_chat);
        TextView tv_cancel = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
        tv_Call.setText("相机");
        tv_Chat.setText("从手机相册选择");
        tv_Call.setOnClickListener(this);
        tv_Chat.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * Restores full window opacity. Both the click handlers and the dismiss listener may call it,
     * and repeating it changes nothing.
     */
    public void closepopuwindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Shrinks the image with PictureUtil.revitionImageSize and posts it as multipart part "0" to
     * Url.uploadimg2. On success with i == 2, the returned URL becomes the circle image and is
     * saved through editcircle(1). If resizing fails, the dialog closes and nothing is sent.
     */
    public void upload(String url, final int i) {
        progressShow = true;
        pd.show();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        String s = null;
        try {
            s = PictureUtil.revitionImageSize(url);
        } catch (IOException e) {
            e.printStackTrace();
            pd.dismiss();
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The resized copy is also a temp file, deleted in onDestroy.
        interimlist.add(s);
        params.addBodyParameter("0", new File(s), "multipart/form-data");
        httpUtils.send(HttpRequest.HttpMethod.POST,
                Url.uploadimg2, params, new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }

                    @Override
                    public void onSuccess(
                            ResponseInfo<String> arg0) {
                        if (i == 2) {
                            String mi = arg0.result;
                            String json = new DataHandle().preHandler(mi);
                            YouthListResult youthListResult= JSON.parseObject(json, YouthListResult.class);
                            if (youthListResult.getResult()==1){
                                // The first item of the returned data list is taken as the new
                                // image URL.
                                circleimg = youthListResult.getData().get(0).toString();
                                Glide.with(QuanZiGuanLiActivity.this).load(circleimg).asBitmap().override(120, 120).placeholder(R.drawable.default_img).into(imgtou);
                                editcircle(1);
                                pd.dismiss();
                            } else {
                                Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                                pd.dismiss();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session started in onResume.
        MobclickAgent.onPause(getApplicationContext());
    }

    /**
     * Confirmation for i == 1 (delete, code 2) or i == 2 (leave, code 1); the request starts only
     * when the user confirms.
     */
    private void tiShi(final int i) {
        final AlertDialog alertDialog = new AlertDialog.Builder(QuanZiGuanLiActivity.this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_login);
        TextView button = (TextView) window.findViewById(R.id.quxiao);
        TextView button2 = (TextView) window.findViewById(R.id.queren);
        TextView tvTv = (TextView) window.findViewById(R.id.tv_tv);
        if (i == 1) {
            tvTv.setText("确定要删除圈子吗？");
        } else if (i == 2) {
            tvTv.setText("确定退出圈子吗？");
        }
        button.setText("取消");
        button2.setText("确定");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i == 1) {
                    jiesanrequest();
                } else if (i == 2) {
                    tuichurequest();
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Returns a new, filtered bitmap rotated by angle degrees; the source bitmap is not modified.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;

    }

    /**
     * Hides the soft keyboard from the focused view's window. Any exception, such as when no view
     * has focus, is swallowed.
     */
    public void closeInputMethod() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    // 群信息改变的监听
    class GroupListener extends GroupRemoveListener {
        /**
         * Shows the message for every user-removed event, whichever group it names.
         */
        @Override
        public void onUserRemoved(String groupId, String groupName) {
            Toast.makeText(getApplicationContext(),"您已经不在该圈子",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            // Destroy events for other groups are ignored. For this group, the open chat screen
            // and this screen both close.
            if (!groupId.equals(huanxinid)) {
                return;
            }
            Toast.makeText(getApplicationContext(),"圈子已被删除",Toast.LENGTH_SHORT).show();
            // 圈子被解散
            if (ChatActivity.activityInstance != null) {
                ChatActivity.activityInstance.finish();
            }
            finish();
        }
    }
}
