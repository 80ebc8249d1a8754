/*
 * Lists users for one circle in one of two modes, chosen by the intent's "type" extra. "0" loads
 * the circle's members so one can be removed; any other value loads the logged-in user's friends
 * so one can be invited. initView picks the mode, sends the matching list request and installs one
 * item-click handler that branches on the same extra. Request bodies are JSON passed through
 * DataHandle.finalResponseHander and sent with doRequest under a code: 1 friends, 2 members, 3
 * invite, 4 removal. The callbacks branch on that code, and an invite or removal reply closes the
 * screen.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.CircleDelFriendAdapter;
import com.quadazo.zanwogirl.adapter.InvitationAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.CircleAddFriend;
import com.quadazo.zanwogirl.request.AddPeople;
import com.quadazo.zanwogirl.request.CircleFriendRequest;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.CircleFriend;
import com.quadazo.zanwogirl.response.CircleFriendListResponse;
import com.quadazo.zanwogirl.response.CircleFriendResponse;
import com.quadazo.zanwogirl.response.CircleFriendlist;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 */
public class InvitationFriendListActivity extends BaseFragmentSecActivity implements View.OnClickListener {

    /**
     * One list view serves both modes; the adapter set on it depends on which list reply arrives.
     */
    private ListView friendList;
    /**
     * Friends from the code 1 reply, read by invite-mode clicks; it stays unset until that reply
     * succeeds.
     */
    private List<CircleFriend> dearInfolist;
    /**
     * Members from the code 2 reply; it starts empty and is read by removal-mode clicks.
     */
    private List<CircleFriendlist> infolist;
    private ImageView llBack;//返回
    /**
     * Logged-in user id, 0 if none is stored; it is sent as friend_userinfoid and used to block
     * removing oneself.
     */
    private int userinfoId;
    private TextView  title;
    private CircleDelFriendAdapter circleDeleteFriendAdapter;
    private InvitationAdapter dearAdapter;
    /**
     * Set only in removal mode, from the "circleid" extra.
     */
    private  int circleid;//圈子id
    /**
     * Shown for invite and removal requests, not for list loads.
     */
    private ProgressDialog pd;//进度条

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invitation_friend_list);
        initView();
    }
    //好友列表请求
    private void friendlist() {
        /*
        {
        "friend_userinfoid":1,
        "index":1000,
        "page":1
        }*/
        Userinfo userinfo=new Userinfo();
        // Only page 1 is ever asked for, so the code 1 reply becomes the whole friend list.
        userinfo.setFriend_userinfoid(userinfoId);
        userinfo.setIndex(1000);
        userinfo.setPage(1);
        String json= JSON.toJSONString(userinfo);
        DataHandle dataHandle=new DataHandle();
        String jiami=dataHandle.finalResponseHander(json);

        doRequest(1, Url.friendlist, jiami.getBytes());
    }

    //圈子成员列表请求
    private void quanzilist() {
//查询圈子的好友
        //类型：0 表示 查询 圈子中的好友
        //类型: 1 表示 邀请好友
        //{"index":1000,"page":1,"circleuser_circleid":"1"}

        CircleFriendRequest circleFriendRequest=new CircleFriendRequest();
        // The member list is likewise a single page 1 request, answered under code 2.
        circleFriendRequest.setIndex(1000);
        circleFriendRequest.setPage(1);
        circleFriendRequest.setCircleuser_circleid(circleid);
        String json=JSON.toJSONString(circleFriendRequest);
        DataHandle dataHandle=new DataHandle();
        String jiami=dataHandle.finalResponseHander(json);

        doRequest(2,Url.findcirclepeople,jiami.getBytes());
    }


    private void initView(){
        //type 0 圈子成员  其他 好友列表
        friendList= (ListView) findViewById(R.id.friend_list);
        infolist = new ArrayList<>();
        llBack= (ImageView) findViewById(R.id.back);
        llBack.setOnClickListener(this);
        title= (TextView) findViewById(R.id.top_bar);
        userinfoId=getSharedPreferences("Login",Context.MODE_PRIVATE).getInt("userinfo_id",0);
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在添加");

        // The intent must carry a "type" string extra, because equals is called on it directly;
        // without it this line throws NullPointerException.
        if (getIntent().getStringExtra("type").equals("0")){
            title.setText("圈子踢人");
            circleid=getIntent().getIntExtra("circleid", 0);
            quanzilist();//获取该圈子的成员列表

        }else{
            title.setText("邀请好友");
            friendlist();//获取好友列表
        }

        // The mode is checked again at click time, from the same intent extra.
        friendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //踢人
                if (getIntent().getStringExtra("type").equals("0")){
                    //圈子id ，圈子 create_id 用户id
                    /**
                     {
                     "circle_huanxinid":"2",
                     "circle_id":1,
                     "userid":1，
                     "userinfo_id":1
                     }
                     */
                    if(infolist.get(position).getUserinfo_id()==userinfoId){
                        Toast.makeText(getApplicationContext(),"不可以删除自己",Toast.LENGTH_SHORT).show();
                    }else{
                        pd.show();
                        String circleHuanxinid=getIntent().getStringExtra("circle_huanxinid");

                        int circleId=getIntent().getIntExtra("circleid",0);
                        // This local shadows the field. From here userinfoId holds the create_id
                        // extra and goes out as userinfo_id, while the tapped member's id goes out
                        // as userid.
                        int userinfoId= getIntent().getIntExtra("create_id",0);

                        int userid=infolist.get(position).getUserinfo_id();

                        AddPeople addPeople=new AddPeople();
                        addPeople.setCircle_huanxinid(circleHuanxinid);
                        addPeople.setCircle_id(circleId);
                        addPeople.setUserid(userid);
                        addPeople.setUserinfo_id(userinfoId);

                        String json= JSON.toJSONString(addPeople);
                        DataHandle dataHandle=new DataHandle();
                        String jiami=dataHandle.finalResponseHander(json);

                        // Sent under code 4; the reply closes the screen.
                        doRequest(4,Url.signOutCircle,jiami.getBytes());
                    }

                }else{
                    //邀请好友
                    pd.show();
                    String circleHuanxinid=getIntent().getStringExtra("circle_huanxinid");
                    // Invite mode reads the circle id from the "circle_id" extra, a different key
                    // from the "circleid" used in removal mode, and gets 0 if it is absent.
                    int circleId=getIntent().getIntExtra("circle_id",0);
                    int userinfoId=getIntent().getIntExtra("create_id",0);
                    // The invited id is the friend entry's friend_frienduserinfoid at the tapped
                    // position.
                    int userid=dearInfolist.get(position).getFriend_frienduserinfoid();
                    CircleAddFriend circle = new CircleAddFriend();
                    circle.setCircle_huanxinid(circleHuanxinid);
                    circle.setCircle_id(circleId);
                    circle.setUserinfo_id(userinfoId);
                    circle.setUserid(userid);
                    String json = JSON.toJSONString(circle);
                    DataHandle dataHandle = new DataHandle();
                    String jiami = dataHandle.finalResponseHander(json);

                    doRequest(3, Url.addpeople, jiami.getBytes());
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Only the back view is registered here, so it is the one case handled.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            default:break;
        }

    }
    /**
     * 检测是否有emoji表情
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        // Returns true at the first char outside the ranges isEmojiCharacter accepts, and false
        // for an empty string. Each char is one UTF-16 unit, so an emoji such as U+1F600, stored
        // as a surrogate pair starting 0xD83D, yields true. Control chars like 0x1 and the units
        // 0xFFFE and 0xFFFF also yield true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }
    /**
     * 判断是否是Emoji
     * @param codePoint 比较的单个字符
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True means the char is ordinary text. A char cannot exceed 0xFFFF, so the last range
        // never matches, and every surrogate unit from 0xD800 to 0xDFFF returns false.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    @Override
    public void onRequestSuccess(int requestCode, String body) {
        if(requestCode==1){
            DataHandle handle = new DataHandle();
            String json_request = handle.preHandler(body);
            CircleFriendResponse circleFriend=JSON.parseObject(json_request, CircleFriendResponse.class);
            // The friends are shown only when info is exactly the success text; otherwise the
            // server's text is toasted and no adapter is set.
            if(circleFriend.getInfo().equals("查询成功")){
                dearInfolist=circleFriend.getData();
                dearAdapter=new InvitationAdapter(this,dearInfolist);
                friendList.setAdapter(dearAdapter);
            }
            else{
                Toast.makeText(getApplicationContext(),circleFriend.getInfo().toString(),Toast.LENGTH_SHORT).show();

            }

        }else if(requestCode==2){//圈子
            DataHandle handle = new DataHandle();
            String json_request = handle.preHandler(body);
            CircleFriendListResponse circleFriend=JSON.parseObject(json_request, CircleFriendListResponse.class);
            // The member reply is used without checking info and replaces the list wholesale.
            infolist = circleFriend.getData();

            circleDeleteFriendAdapter=new CircleDelFriendAdapter(this,infolist);
            friendList.setAdapter(circleDeleteFriendAdapter);

        }else if(requestCode==3){//邀请好友

            DataHandle handle = new DataHandle();
            String json_request = handle.preHandler(body);
            CircleFriendResponse circleFriend=JSON.parseObject(json_request, CircleFriendResponse.class);
            // The invite result text is shown whatever it says before the screen closes.
            Toast.makeText(getApplicationContext(),circleFriend.getInfo().toString(),Toast.LENGTH_SHORT).show();
            finish();
            // finish only schedules the close, so the dismiss after it still runs.
            pd.dismiss();
        }
        else if (requestCode==4){//踢人
            DataHandle handle = new DataHandle();
            String json_request = handle.preHandler(body);
            CircleFriendResponse response=JSON.parseObject(json_request,CircleFriendResponse.class);
            // A refused removal shows the server's info text, as the invite reply does.
            Toast.makeText(getApplicationContext(),response.getResult()==1?"踢出圈子成功！":response.getInfo().toString(),Toast.LENGTH_SHORT).show();
            // The screen closes after either removal outcome.
            finish();
            pd.dismiss();
        }





    }

    @Override
    public void onRequestFailure(int requestCode) {
        // Each request code gets its own failure message.
        if(requestCode==1){
            Toast.makeText(getApplicationContext(),"好友列表请求失败",Toast.LENGTH_SHORT).show();
        }else if(requestCode==2){
            Toast.makeText(getApplicationContext(), "圈子好友列表请求失败", Toast.LENGTH_SHORT).show();
        }else if(requestCode==3){
            Toast.makeText(getApplicationContext(), "邀请好友请求失败", Toast.LENGTH_SHORT).show();

        }else if(requestCode==4){
            Toast.makeText(getApplicationContext(), "踢出好友请求失败", Toast.LENGTH_SHORT).show();

        }
        // Dismissed after every failure, including codes 1 and 2 whose requests never showed it;
        // dismissing a dialog that is not showing does nothing.
        pd.dismiss();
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
}
