/*
 * Shows a post's detail screen from values passed in the launching intent, with a like icon, a
 * reward link, an author avatar and a bottom popup menu. initview binds the views and reads name,
 * title, neirong, img and touxiang from the extras; initdate then empties the comment list and
 * sizes the list view. showPopWindow serves two menus from one layout: flag "0" offers collect and
 * report, and flag "1" offers camera and gallery. typeFlag remembers which menu is open, so
 * onClick can act on the item ids the two menus share. setListViewHeightBasedOnChildren gives the
 * list a fixed height equal to the total height of its rows.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollListView;
import com.quadazo.zanwogirl.model.TieZiPingLun;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.ImageUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑的帖子详情
 */
public class CehuaTieZiEnjoyActivity extends Activity implements OnClickListener {
    /**
     * Created at the end of initview, so initdate must not run before it.
     */
    private List<TieZiPingLun> list;
    NoScrollListView listView;//listview
    ImageView genduo;
    TextView username, usertitle, userneirong, dashang;//控件用户名，用户标题，用户内容
    LinearLayout layout;
    LinearLayout fanhui;//返回
    String name;
    String title;
    String neirong;
    int img;
    int touxiang;
    RadioGroup radioGroup;
    ImageView picture, zhu_img, iv;
    ImageView zan, moreImageView;//赞,更多
    CircleImageView circleImageView;//用户头像
    RelativeLayout relativeLayout;
    public PopupWindow popWindow;
    /**
     * Set by showPopWindow: "0" means the post menu is open, and any other value means the photo
     * menu.
     */
    String typeFlag;//标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tiezi_enjoy1);
        initview();
        // Order matters: initdate clears list, which initview creates.
        initdate();
    }

    /**
     * 加载数据
     */
    private void initdate() {
        list.clear();
        // With the list emptied, this sizes the view for zero rows; it returns at once if the list
        // has no adapter.
        setListViewHeightBasedOnChildren(listView, 0);
    }

    /**
     * 填充数据
     */
    private void initview() {
        iv = (ImageView) findViewById(R.id.iv);
        iv.setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        layout = (LinearLayout) findViewById(R.id.gen);
        moreImageView = (ImageView) findViewById(R.id.listgenduo);
        zan = (ImageView) findViewById(R.id.zan);
        circleImageView = (CircleImageView) findViewById(R.id.zhu_img);
        fanhui = (LinearLayout) findViewById(R.id.back);
        genduo = (ImageView) findViewById(R.id.genduo);
        username = (TextView) findViewById(R.id.name);
        picture = (ImageView) findViewById(R.id.picture);
        // Same id as circleImageView, so both fields refer to one view, and tapping it opens the
        // profile screen.
        zhu_img = (ImageView) findViewById(R.id.zhu_img);
        usertitle = (TextView) findViewById(R.id.title);
        userneirong = (TextView) findViewById(R.id.neirong);
        dashang = (TextView) findViewById(R.id.dashang);
        Intent intent = getIntent();
        // There is no null check on the extras, so the launcher must supply them; neirong must
        // also be non-null, since equals is called on it.
        Bundle bundle = intent.getExtras();
        name = bundle.getString("name");
        title = bundle.getString("title");
        neirong = bundle.getString("neirong");
        img = bundle.getInt("img");
        touxiang = bundle.getInt("touxiang");
        // An img of 1 hides the picture; any other value is handed to Glide as a resource id and
        // decoded as a bitmap.
        if (img != 1) {
            Glide.with(this).load(img).asBitmap().into(picture);
        } else {
            picture.setVisibility(View.GONE);
        }
        Glide.with(this).load(touxiang).asBitmap().into(circleImageView);
        username.setText(name);
        // A neirong of "1" is shown as empty text.
        if (neirong.equals("1")) {
            neirong = "";
        }
        userneirong.setText(neirong);
        usertitle.setText(title);
        fanhui.setOnClickListener(this);
        genduo.setOnClickListener(this);
        layout.setOnClickListener(this);
        zan.setOnClickListener(this);
        dashang.setOnClickListener(this);
        picture.setOnClickListener(this);
        zhu_img.setOnClickListener(this);
        list = new ArrayList<TieZiPingLun>();
        listView = (NoScrollListView) findViewById(R.id.list);
        // Keeps the list from taking focus, in touch mode or otherwise.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dashang:
                startActivity(new Intent(getApplicationContext(), DaShangActivty.class));
                break;
            case R.id.iv:
                showPopWindow("1");
                break;
            case R.id.zan:
                // Sets the liked drawable; nothing here sets it back, so repeated taps leave it
                // unchanged.
                zan.setBackgroundResource(R.drawable.hongzan);
                break;
            case R.id.tv_call:
                // In the post menu ("0") this item only shows a collected toast; in the photo menu
                // it opens the camera through ImageUtils.
                if ("0".equals(typeFlag)) {
                    Toast.makeText(getApplicationContext(), "帖子已收藏", Toast.LENGTH_SHORT).show();
                } else {
                    ImageUtils.openCameraImage(this);
                }
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_chat:
                // In the post menu this item only shows a reported toast; in the photo menu it
                // starts an image pick with request code 5002.
                if ("0".equals(typeFlag)) {
                    Toast.makeText(getApplicationContext(), "帖子已举报", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                    intent1.setType("image/*");
                    startActivityForResult(intent1, 5002);
                }
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_cancel:
                //取消
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.zhu_img:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), PersonInformationActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("touxiang", touxiang);
                // The gender extra is always the fixed string "男" and is not read from the post.
                intent.putExtra("xingbie", "男");
                startActivity(intent);
                break;
            case R.id.gen:
                showPopWindow("0");
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    private void showPopWindow(String flag) {
        // Stored before the popup is shown, so that a later item tap in onClick knows which menu
        // it came from.
        typeFlag = flag;
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopWindow = inflater.inflate(R.layout.popowindow, null, false);
        View view = new View(getApplicationContext());
        popWindow = new PopupWindow(vPopWindow, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 关闭时恢复背景透明度
        popWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                closepopuwindow();
            }
        });
        listenLayItemOnclick(R.layout.popowindow, vPopWindow, flag);
        // 设置PopupWindow的View在底部显示
        if ("0".equals(flag)) {
            popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 90);
        }

    }

    private void listenLayItemOnclick(int layid, View vPopWindow, String flag) {
        TextView btn_Call = (TextView) vPopWindow.findViewById(R.id.tv_call);
        TextView btn_Chat = (TextView) vPopWindow.findViewById(R.id.tv_chat);
        TextView btn_Cancel = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
        if ("0".equals(flag)) {
            btn_Call.setText("收藏帖子");
            btn_Chat.setText("举报帖子");
        } else {
            btn_Call.setText("相机");
            btn_Chat.setText("从手机相册选择");
        }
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

    /**
     * Sums the measured height of every row, adds one divider for each gap between rows plus
     * attHeight, and sets the total as the list's height so that all rows fit without scrolling.
     * For 3 rows of 100 px, a 2 px divider and attHeight 0, the height is 300 + 2*2 = 304. With no
     * rows the divider count is -1, so the height becomes attHeight minus one divider height.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int attHeight) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + attHeight;
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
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
