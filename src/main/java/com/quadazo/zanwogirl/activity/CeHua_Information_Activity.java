/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday with its
 * constellation, region, signature, job, relationship status, up to two personality tags and a
 * horizontal wall of up to six photos. onCreate reads userinfo_id from the "Login" preferences and
 * loads the profile; onRequestSuccess fills the views, sizes the photo grid and animates a
 * completeness arc on a HandlerThread. Picked or captured images pass through onActivityResult
 * into upload, where wall photos chain into a request that saves their URLs and an avatar only
 * records its URL. Publishing sends every field not still showing "还未填写", and success closes the
 * screen.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.CityPicker;
import com.quadazo.zanwogirl.Widget.NoScrollGridView;
import com.quadazo.zanwogirl.adapter.GeRenGvAdapter;
import com.quadazo.zanwogirl.adapter.Information_Tag_Adapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.AppApplication;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.UserInfoResponseParam;
import com.quadazo.zanwogirl.request.Userinfo;
import com.quadazo.zanwogirl.response.YouthListResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.response.YouthUpdateUserInfo;
import com.quadazo.zanwogirl.response.YouthUserInfoResult;
import com.quadazo.zanwogirl.response.YouthUserphoto;
import com.quadazo.zanwogirl.response.YouthUserphotoResult;
import com.quadazo.zanwogirl.util.Bimp;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.CustomArc;
import com.quadazo.zanwogirl.util.DpUtil;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.ImageUtils;
import com.quadazo.zanwogirl.util.KeyBoardUtils;
import com.quadazo.zanwogirl.util.PictureUtil;
import com.quadazo.zanwogirl.util.StringUtils;
import com.quadazo.zanwogirl.util.TimeUtils;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The request codes given to doRequest match the branches of onRequestSuccess and
 * onRequestFailure: 1 loads the profile, 2 deletes a wall photo, 3 saves uploaded photo URLs and 4
 * updates the profile.
 */
public class CeHua_Information_Activity extends BaseFragmentActivity implements View.OnClickListener {
    private Button left;
    private Button right;
    private NoScrollGridView gridView;//gridview 展示照片
    /**
     * Avatar URL list handed to the full-screen viewer with startIndex 0; filled from the loaded
     * profile, then cleared and refilled with the local file path after a crop, so the viewer
     * shows the newest avatar.
     */
    private List<String> headlist;//放入头像图片url的列表
    public TextView Tvzhiye;//职业
    public TextView Tvbiaoqian;//性格标签
    public TextView user_qingganz;//情感状态
    public TextView tv_tou;//更换头像
    public TextView user_name;//昵称
    public TextView user_birthday;//生日
    public TextView user_address;//地区
    public TextView user_introduce;//签名
    public TextView user_sex;//性别
    public TextView tv_fabu;//发布
    public TextView xingzuo;//星座
    public TextView touTextView;//顶部栏目“个人”
    private GridView myGridView;//弹出框内的gridview
    /**
     * Shared option list for the selection dialog. initzhunagtai refills it for each dialog type
     * and position_zt indexes into it, so it must be filled before the dialog's adapter is built
     * and before the confirm button reads from it.
     */
    private List<String> zhungtaiList;//性格标签/职业/情感状态列表集合
    public static float kuang;
    /**
     * Static flag set to true when the publish text is tapped; being static, it can be read
     * without an instance of this screen.
     */
    public static boolean FlagString = false;
    CustomArc geren_progress;
    /**
     * Index into list of the photo chosen in the long-press menu; the request 2 handler removes
     * this same index once the server confirms the delete.
     */
    int img_postion;//用于判断长安图片的时候判断删除哪个图片
    /**
     * Photo wall model. After loading it holds the server photos plus, while there are fewer than
     * six, one trailing placeholder whose image is "" and id is 0; tapping that placeholder opens
     * the picker, and the click, delete and save handlers all rely on it sitting last.
     */
    private List<YouthUserphoto> list;//照片墙列表
    private RelativeLayout user_qinggan;
    private RelativeLayout user_biaoqian;
    private RelativeLayout  user_zhiye;
    private RelativeLayout user_xinbie;
    private RelativeLayout user_qianming;
    private RelativeLayout user_diqu;
    public LinearLayout linearLayout;
    private CircleImageView geren_touxiang;
    private ImageView usernameimg;
    private GeRenGvAdapter mAdapter;
    private ZhuangtaiDuoAdapter adapter;//状态适配器
    private Information_Tag_Adapter tagAdapter;//性格标签适配器 多选
    private ImageView imagesex;
    /**
     * Cell width in pixels, computed once in onRequestSuccess and reused every time the grid is
     * resized after an add or delete.
     */
    private int width;//照片格子的宽度
    /**
     * Copy of img_address taken when the update is sent; the request 4 handler checks it before
     * refreshing the app-wide member info.
     */
    String newimg;//头像
    /**
     * Tags currently selected in the tag dialog; the toggle listener keeps it at two entries or
     * fewer.
     */
    List<String> tag_list;//记录选中的性格标签（最多两个）
    private HorizontalScrollView src;
    private static final int SHOW_DATAPICK = 0;
    private static final int DATE_DIALOG_ID = 1;
    private XingbieDuoAdapter adapter2;//性别适配器

    private Bitmap bitm;
    private CityPicker cityPicker;//城市选择控件
    /**
     * Read from the "Login" preferences in onCreate, 0 when the key is absent; placed in the
     * profile load, update and photo save request bodies.
     */
    int userinfo_id;
    public TextView tv_birthday;//出生日期选择
    /**
     * Handler bound to the HandlerThread created in progress(); onDestroy uses it to remove r and
     * quit that thread's looper.
     */
    private Handler mHandler;
    /**
     * Non-null once the profile response has been parsed; it gates the avatar viewer and the
     * HandlerThread cleanup in onDestroy.
     */
    YouthUserInfoResult youthUserInfoResult;
    Runnable r;
    private List<String> photoviewList;//展示大图时图片url的list
    /**
     * One progress dialog field shared by upload and updateUserInfo; each call replaces it, and
     * the request 3 and 4 handlers dismiss whichever dialog is current.
     */
    private ProgressDialog pd;
    /**
     * Set to true when a progress dialog is shown and to false if the user cancels it.
     */
    private boolean progressShow;

    /**
     * Target of the next chosen image: 1 means avatar and 0 means photo wall. tv_tou sets 1,
     * tapping the wall's placeholder sets 0, and onClick and onActivityResult branch on it.
     */
    int i = 1;//区分头像和异型墙
    /**
     * Count of filled profile items, up to eight: sex, birthday, region, signature, job,
     * relationship status, tags and having at least one photo.
     */
    private int num = 0;//判断个人信息完整度
    /**
     * Index of the chosen option in zhungtaiList for the open selection dialog; reset or preset
     * each time xianshi opens a dialog.
     */
    public int position_zt = 0;//用于单选 记录上一位置
    /**
     * Current avatar URL: taken from the loaded profile, replaced by the URL returned from an
     * avatar upload, and sent as the head image in updateUserInfo.
     */
    private String img_address = null;
    /**
     * Set to 1 when an avatar image is chosen from the gallery or crop; upload declares a local
     * variable of the same name that hides this field inside that method.
     */
    private int flog = 0;
    /**
     * Becomes 1 only after a successful avatar upload, which is the only case where the request 4
     * handler refreshes the app-wide member info.
     */
    private int touflog = 0;//头像是否已上传
    private final int sanxing = 0;
    private boolean isMediaStore=false;
    /**
     * File paths for the next upload call; each image handler clears and refills it first so
     * earlier picks are not sent again.
     */
    public List<String> uploadlist = new ArrayList<>();
    /**
     * Shared by both popups; whichever was shown last is the one the click handlers dismiss.
     */
    private PopupWindow popWindow;
    /**
     * Date picker state, seeded with today's date in initview and overwritten by each picker
     * selection.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * progress is the arc's current value and is never reset; stop is the target derived from num
     * in onRequestSuccess.
     */
    int progress = 0;
    int stop = 0;


    /**
     * initview must run before findUserInfo because the response handler writes into the views and
     * lists that initview creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cehua_information);
        SharedPreferences sp = this.getSharedPreferences("Login", MODE_PRIVATE);
        userinfo_id = sp.getInt("userinfo_id", 0);
        initview();
        initdata();
        findUserInfo();


    }

    /**
     * Also receives photos chosen in AlbumActivity for the wall: the selection arrives through
     * Bimp.tempSelectBitmap rather than through onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        // Constant.isAblum marks a return from the album; when it is not set this method only
        // reports the resume to the analytics agent.
        if (Constant.isAblum) {
            if (Bimp.tempSelectBitmap.size() != 0) {
                Constant.imageCount = Constant.imageCount + Bimp.tempSelectBitmap.size();
                uploadlist.clear();
                // Copies each selected image path so upload receives plain file paths.
                for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                    uploadlist.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                }
            }
            // The flag is cleared before uploading so a later resume does not send the same
            // selection twice; with an empty selection nothing is uploaded and uploadlist keeps
            // its previous contents.
            Constant.isAblum = false;
            isMediaStore = false;
            if (Bimp.tempSelectBitmap.size() != 0) upload(uploadlist, 1);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the locally written thumbnails and shared photos when the screen closes.
        PictureUtil.deleteAllFile(new File(Constant.SDPATH));//退出时销毁应用程序下的缩略图
        PictureUtil.deleteAllFile(new File(Constant.SDPATH_SHARE + "/photo"));
        // mHandler exists only after progress() has run, which needs a successful profile load;
        // the empty catch absorbs any failure while stopping the arc's thread.
        if (youthUserInfoResult != null) {
            try {
                mHandler.removeCallbacks(r);
                mHandler.getLooper().quit();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化控件
     */
    public void initview() {
        // Creates the lists before anything else because both the click listeners set here and the
        // profile response write into them.
        tag_list = new ArrayList<String>();

        zhungtaiList = new ArrayList<String>();
        headlist = new ArrayList<String>();
        list= new ArrayList<YouthUserphoto>();
        photoviewList = new ArrayList<String>();
        left = (Button) findViewById(R.id.tv_left);
        right = (Button) findViewById(R.id.tv_right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        geren_progress = (CustomArc) findViewById(R.id.geren_progress);
        Tvzhiye = (TextView) findViewById(R.id.Tvzhiye);
        Tvbiaoqian = (TextView) findViewById(R.id.Tvbiaoqian);
        user_qingganz = (TextView) findViewById(R.id.user_qingganz);
        user_qinggan = (RelativeLayout) findViewById(R.id.user_qinggan);
        user_biaoqian = (RelativeLayout) findViewById(R.id.user_biaoqian);
        user_zhiye = (RelativeLayout) findViewById(R.id.user_zhiye);
        xingzuo = (TextView) findViewById(R.id.xingzuo);
        imagesex = (ImageView) findViewById(R.id.imagesex);
        user_xinbie = (RelativeLayout) findViewById(R.id.user_xinbie);
        user_qianming = (RelativeLayout) findViewById(R.id.user_qianming);
        user_diqu = (RelativeLayout) findViewById(R.id.user_diqu);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_fabu = (TextView) findViewById(R.id.tv_fabu);
        touTextView = (TextView) findViewById(R.id.top_bar);
        linearLayout = (LinearLayout) findViewById(R.id.rl_back);
        gridView = (NoScrollGridView) findViewById(R.id.gv_ershou);
        src = (HorizontalScrollView) findViewById(R.id.scr);
        geren_touxiang = (CircleImageView) findViewById(R.id.geren_touxiang);
        usernameimg = (ImageView) findViewById(R.id.username_img);
        tv_tou = (TextView) findViewById(R.id.tv_tou);
        user_name = (TextView) findViewById(R.id.user_name);
        user_birthday = (TextView) findViewById(R.id.user_birthday);
        user_address = (TextView) findViewById(R.id.user_address);
        user_introduce = (TextView) findViewById(R.id.user_introduce);
        user_sex = (TextView) findViewById(R.id.user_sex);
        geren_touxiang.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        tv_tou.setOnClickListener(this);
        user_qinggan.setOnClickListener(this);
        user_zhiye.setOnClickListener(this);
        user_biaoqian.setOnClickListener(this);
        user_name.setOnClickListener(this);
        usernameimg.setOnClickListener(this);
        user_sex.setOnClickListener(this);
        user_address.setOnClickListener(this);
        user_introduce.setOnClickListener(this);
        tv_fabu.setOnClickListener(this);
        user_xinbie.setOnClickListener(this);
        user_diqu.setOnClickListener(this);
        user_qianming.setOnClickListener(this);
        tv_birthday.setOnClickListener(new DateButtonOnClickListener());
        user_birthday.setOnClickListener(new DateButtonOnClickListener());
        // Seeds the date picker with today so the first opening shows the current date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); //获取当前年份
        mMonth = c.get(Calendar.MONTH);//获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A real photo opens the full-screen viewer; the empty placeholder instead opens
                // the image source popup for the wall.
                if (!list.get(position).getUserphoto_img().equals("")) {
                    photoviewList.clear();
                    // Collects every non-empty URL. Because the placeholder is the only empty
                    // entry and sits last, the tapped position equals the photo's index in
                    // photoviewList; with three photos and the placeholder, tapping cell 1 opens
                    // the viewer on the second of three.
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getUserphoto_img().equals("") && list.get(i).getUserphoto_img() != null) {
                            photoviewList.add(list.get(i).getUserphoto_img());
                        }
                    }
                    Intent intent = new Intent(CeHua_Information_Activity.this,
                            PicFullScreenShowActivity.class);// 跳转到图片显示大图
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("imgPath", (Serializable) photoviewList);
                    bundle.putInt("startIndex", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.my_scale_action,
                            R.anim.my_alpha_action);
                } else {
                    // 0 sends the chosen image to the photo wall rather than the avatar.
                    i = 0;
                    showPopWindow();
                }
            }
        });
        //item长按监听
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           final int arg2, long arg3) {
                // Long-pressing the placeholder behaves like tapping it; a real photo offers a
                // one-item delete menu.
                if (list.get(arg2).getUserphoto_img().equals("")) {
                    i = 0;
                    showPopWindow();

                } else {
                    final String[] items = {"删除"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(CeHua_Information_Activity.this);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // An id of 0 marks an entry the server has not stored, so only
                                    // a toast is shown and no delete request is sent.
                                    if (list.get(arg2).getUserphoto_id() == 0) {
                                        Toast.makeText(getApplicationContext(), "本地图片", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Remembered so the request 2 handler removes the same
                                        // cell after the server confirms.
                                        img_postion = arg2;
                                        int userphoto_id = list.get(arg2).getUserphoto_id();
                                        String userphoto_img = list.get(arg2).getUserphoto_img().toString();
                                        Userphoto(userphoto_id, userphoto_img);
                                    }
                            }
                        }
                    });
                    builder.show();
                }
                // Returning true consumes the long press, so the regular item click does not fire
                // as well.
                return true;

            }
        });


    }

    public void initdata() {
        // Sets the title of the top bar.
        touTextView.setText(R.string.geren);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // The update request is only queued here; the preference write and flag below happen
            // at once, without waiting for the server reply.
            case R.id.tv_fabu:
                updateUserInfo();
                SharedPreferences sp1 = getSharedPreferences("mysp", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp1.edit();
                String sex = user_sex.getText().toString().trim();
                // Stores the sex opposite to the chosen one under "uese_sex": "男" is saved as "女",
                // "女" as "男", and anything else, including the placeholder, as "".
                if ("男".equals(sex)) {
                    sex = "女";
                } else if ("女".equals(sex)) {
                    sex = "男";
                } else {
                    sex = "";
                }
                editor.putString("uese_sex", sex);
                editor.commit();
                FlagString = true;
                break;
            case R.id.geren_touxiang:
                // The viewer opens only after the profile has loaded and an avatar address is
                // known; otherwise a hint toast is shown.
                if (youthUserInfoResult != null && img_address != null && !("").equals(img_address)) {
                    Intent intent= new Intent(CeHua_Information_Activity.this,PicFullScreenShowActivity.class);// 跳转到图片显示大图
                    Bundle bundle= new Bundle();
                    bundle.putSerializable("imgPath", (Serializable) headlist);
                    bundle.putInt("startIndex", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.my_scale_action,R.anim.my_alpha_action);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.tou_xiang_ti_shi, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.username_img:
                // Update's argument chooses the edit mode: 1 edits the nickname and 4 the
                // signature.
                Update(1);
                break;
            case R.id.user_name:
                Update(1);
                break;
            case R.id.tv_tou:
                // 1 sends the next chosen image to the avatar.
                i = 1;
                showPopWindow();
                break;
            case R.id.user_xinbie:
                // xianshi's last argument picks the option set (1 relationship status, 2 job, 3
                // tags, 4 sex); the first two are the drawables for the dialog's header image and
                // title.
                xianshi(R.drawable.xingbietb, R.drawable.xingbiemc, 4);
                break;
            case R.id.user_sex:
                xianshi(R.drawable.xingbietb, R.drawable.xingbiemc, 4);
                break;
            case R.id.user_diqu:
                // The region is chosen with the city picker popup rather than typed.
                showPopWindow2();
                break;
            case R.id.user_address:
                showPopWindow2();
                break;
            case R.id.user_zhiye:
                xianshi(R.drawable.zhiyejin, R.drawable.zhiczt, 2);
                break;
            case R.id.user_biaoqian:
                xianshi(R.drawable.mingpian, R.drawable.gexingbq, 3);
                break;
            case R.id.user_qianming:
                Update(4);
                break;
            case R.id.user_introduce:
                Update(4);
                break;
            case R.id.user_qinggan:
                xianshi(R.drawable.qinggantb, R.drawable.qingganzk, 1);
                break;
            case R.id.tv_left:
                // post queues the scroll on the view's message queue, so it runs after any pending
                // layout of the wide grid.
                src.post(new Runnable() {
                    public void run() {
                        src.fullScroll(HorizontalScrollView.FOCUS_LEFT);// 滚动到左边
                    }
                });
                break;
            case R.id.tv_right:
                src.post(new Runnable() {
                    public void run() {
                        src.fullScroll(HorizontalScrollView.FOCUS_RIGHT);// 滚动到右边
                    }
                });
                break;
            case R.id.tv_call:
                // Both targets open the camera through ImageUtils; the result is told apart later
                // under code 5001 by the value of i.
                if (i == 1) {
                   ImageUtils.openCameraImage(this);
                } else {
                    ImageUtils.openCameraImage(this);
                }
                // Dismissing the popup also triggers its dismiss listener, which restores the
                // window alpha as well.
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_chat:
                // For the avatar the system picker returns under 5002 and goes on to cropping; for
                // the wall AlbumActivity receives the number of real photos (list size minus the
                // placeholder) as "shuomu", and its selection is read back in onResume.
                if (i == 1) {
                    Intent getImage = new Intent(Intent.ACTION_PICK);
                    getImage.setType("image/*");
                    startActivityForResult(getImage, 5002);
                } else {
                    startActivity(new Intent(this, AlbumActivity.class).putExtra("shuomu", list.size() - 1 + "").putExtra("type", "2"));

                }
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_call1:
                // Without an output URI the capture intent returns only a small bitmap in the
                // "data" extra, which case 1 of onActivityResult reads.
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent1, 1);
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_chat1:
                // The chosen content URI comes back under request code 2.
                Intent intent4 = new Intent(Intent.ACTION_GET_CONTENT);
                intent4.setType("image/*");
                startActivityForResult(intent4, 2);
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_cancel1:
                popWindow.dismiss();
                closepopuwindow();
                break;
        }
    }

    /**
     * Builds the bottom "camera / album" popup. The activity window is dimmed to alpha 0.5 while
     * it shows and restored to 1 by closepopuwindow when it is dismissed.
     */
    @SuppressLint("NewApi")
    private void showPopWindow() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopWindow = layoutInflater.inflate(R.layout.popowindow, null, false);

        View view = new View(getApplicationContext());
        //创建popWindow
        popWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can dismiss the popup.
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.PopupAnimation);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closepopuwindow();
            }
        });
        // Wires the popup's buttons before it is shown.
        listenLayItemOnclick(R.layout.popowindow, vPopWindow);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same pattern as showPopWindow, but the popup holds the city picker and its dismiss listener
     * restores the window through closepopuwindow2.
     */
    @SuppressLint("NewApi")
    private void showPopWindow2() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopWindow = layoutInflater.inflate(R.layout.pop, null, false);

        View view = new View(getApplicationContext());
        //创建popWindow
        popWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.PopupAnimation);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closepopuwindow2();
            }
        });
        // Binds the city picker and its confirm button.
        listenLayItemOnclick2(R.layout.pop, vPopWindow);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Refills zhungtaiList with the options for one dialog type: 1 gives eight relationship
     * states, 2 four job levels, 3 twenty-four personality tags and 4 the two sexes. Any other
     * type leaves the list unchanged.
     */
    public void initzhunagtai(int type) {
        if (type == 1) {
            zhungtaiList.clear();
            zhungtaiList.add("单身待解救");
            zhungtaiList.add("静待缘分");
            zhungtaiList.add("心如止水");
            zhungtaiList.add("缺爱");
            zhungtaiList.add("失恋");
            zhungtaiList.add("热恋");
            zhungtaiList.add("纠结");
            zhungtaiList.add("寂寞");
        }
        if (type == 4) {
            zhungtaiList.clear();
            zhungtaiList.add("男");
            zhungtaiList.add("女");
        }
        if (type == 2) {
            zhungtaiList.clear();
            zhungtaiList.add("学生");
            zhungtaiList.add("职场小白");
            zhungtaiList.add("职场大神");
            zhungtaiList.add("职场老司机");
        }
        if (type == 3) {
            zhungtaiList.clear();
            zhungtaiList.add("萌萌哒");
            zhungtaiList.add("女汉子");
            zhungtaiList.add("强迫症");
            zhungtaiList.add("拖延症");
            zhungtaiList.add("选择恐惧症");
            zhungtaiList.add("极品吃货");
            zhungtaiList.add("叫我逗比");
            zhungtaiList.add("双重人格");
            zhungtaiList.add("铲屎官");
            zhungtaiList.add("喜欢简单");
            zhungtaiList.add("敢爱敢恨");
            zhungtaiList.add("死宅");
            zhungtaiList.add("大叔控");
            zhungtaiList.add("马甲线");
            zhungtaiList.add("长发及腰");
            zhungtaiList.add("文艺");
            zhungtaiList.add("靠谱");
            zhungtaiList.add("厚道");
            zhungtaiList.add("外貌协会");
            zhungtaiList.add("讲义气");
            zhungtaiList.add("安静");
            zhungtaiList.add("健谈");
            zhungtaiList.add("随性");
            zhungtaiList.add("热血");
        }


    }

    /**
     * 弹出框
     */
    public void xianshi(int iv, int tv, int type) {
        // The dialog is shown first and its window content replaced afterwards, the usual way to
        // give a created AlertDialog a fully custom layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置布局
        if (type == 4) {
            // Sex uses its own layout; the other three types share the status layout.
            window.setContentView(R.layout.dialog_xingbie);
        } else {
            window.setContentView(R.layout.dialog_zhuangtai);
        }

        // The option list must be filled before an adapter is built on it below.
        initzhunagtai(type);

        myGridView = (GridView) window.findViewById(R.id.mygv_zhuangtai);


        // Tags are multi-select through toggle buttons, so tag_list is emptied for the new dialog
        // while position_zt only serves the fallback on confirm.
        if (type == 3) {
            tag_list.clear();
            tagAdapter = new Information_Tag_Adapter(zhungtaiList, getApplicationContext(), "", 2);
            myGridView.setAdapter(tagAdapter);
            position_zt = 0;
        } else if (type == 4) {
            adapter2 = new XingbieDuoAdapter(zhungtaiList, getApplicationContext(), user_sex.getText().toString());
            myGridView.setAdapter(adapter2);
            // Preselects the current sex. A text not in the list, such as the placeholder, gives
            // indexOf -1, which Math.max turns into 0, the first option.
            position_zt = Math.max(0, zhungtaiList.indexOf(user_sex.getText().toString()));
        } else {
            adapter = new ZhuangtaiDuoAdapter(zhungtaiList, getApplicationContext(), "");
            myGridView.setAdapter(adapter);
            position_zt = 0;
        }
        final ImageView imageView = (ImageView) window
                .findViewById(R.id.imageView);
        TextView textView = (TextView) window
                .findViewById(R.id.textView);
        imageView.setBackgroundResource(iv);
        textView.setBackgroundResource(tv);
        TextView tv_message = (TextView) window
                .findViewById(R.id.quxiao);
        tv_message.setText("确定");

        if (type == 3) {
            // The dialog starts with the first tag counted as selected.
            tag_list.add(zhungtaiList.get(0));
            tagAdapter.setOnItemClickListener(new Information_Tag_Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(ToggleButton toggleButton, int position, boolean isChecked) {
                    // Caps the selection at two: a third toggle is switched back off at once and a
                    // toast explains the limit.
                    if (tag_list.size() >= 2 && isChecked) {
                        toggleButton.setChecked(false);
                        Toast.makeText(getApplicationContext(), "最多只能添加两个标签", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!isChecked) {
                            int j = 0;
                            for (int i = 0; i < tag_list.size(); i++) {
                                if (tag_list.get(i).toString().equals(zhungtaiList.get(position).toString())) {
                                    j = i;
                                }
                            }
                            tag_list.remove(j);
                        } else {
                            // A newly checked tag is appended, so the joined text keeps the order
                            // in which tags were picked.
                            tag_list.add(zhungtaiList.get(position));
                        }
                    }
                }
            });
        } else if (type == 4) {
            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Single choice: the tapped item is highlighted and every other visible child
                    // is reset. getChildAt indexes visible children, which covers the whole list
                    // for two options.
                    position_zt = position;
                    for (int i = 0; i < parent.getCount(); i++) {
                        LinearLayout linearSex = (LinearLayout) myGridView.getChildAt(i).findViewById(R.id.linearSex);
                        TextView tv_xingbie = (TextView) myGridView.getChildAt(i).findViewById(R.id.tv_xingbie);
                        if (position_zt == i) {
                            tv_xingbie.setTextColor(Color.WHITE);
                            linearSex.setBackgroundResource(R.drawable.juxing);
                        } else {
                            tv_xingbie.setTextColor(getResources().getColor(R.color.dd));
                            linearSex.setBackgroundResource(R.drawable.nojuxing);
                        }
                    }
                }
            });
        } else {
            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single choice for status and job, applied by repainting each visible cell's
                    // background.
                    position_zt = position;
                    for (int i = 0; i < parent.getCount(); i++) {
                        TextView button = (TextView) myGridView.getChildAt(i).findViewById(R.id.btn_biaoqian);
                        if (position_zt == i) {
                            button.setBackgroundResource(R.drawable.anxiazt);
                        } else {
                            button.setBackgroundResource(R.drawable.juxing);
                        }
                    }
                }
            });
        }

        tv_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // On confirm the chosen value is copied into the matching profile view; nothing is
                // sent to the server until publish.
                switch (type) {
                    case 1:
                        user_qingganz.setText(zhungtaiList.get(position_zt));
                        break;
                    case 2:
                        Tvzhiye.setText(zhungtaiList.get(position_zt));
                        break;
                    case 3:
                        String tag_string = "";
                        // Joins the selected tags with commas, e.g. ["萌萌哒", "死宅"] gives "萌萌哒,死宅".
                        for (int i = 0; i < tag_list.size(); i++) {
                            if (i == 0) {
                                tag_string = tag_string + tag_list.get(i);
                            } else {
                                tag_string = tag_string + "," + tag_list.get(i);
                            }
                        }
                        // If every tag was unchecked the joined text is empty and the option at
                        // position_zt, which is 0 for tags, is used instead.
                        Tvbiaoqian.setText(tag_string.equals("") ? zhungtaiList.get(position_zt) : tag_string);
                        break;
                    case 4:
                        user_sex.setText(zhungtaiList.get(position_zt));
                        // The sex icon follows the chosen text so the header matches before
                        // publishing.
                        if (zhungtaiList.get(position_zt).equals("男")) {
                            imagesex.setBackgroundResource(R.drawable.man);
                        }
                        if (zhungtaiList.get(position_zt).equals("女")) {
                            imagesex.setBackgroundResource(R.drawable.woman);
                        }
                        break;

                }

                alertDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes every image source: 1 is a capture thumbnail, 2 a gallery pick, 5001 a camera
        // photo file, 5002 a system-picker pick and 5003 a finished crop. When i is 1 the image
        // ends up as the avatar (upload type 2), otherwise on the wall (upload type 1).
        switch (requestCode) {

            case 1:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
                        if (bitmap != null) {
                            // The thumbnail is written to a file because upload sends file paths.
                            String url = PictureUtil.flieBitmap(bitmap);
                            uploadlist.clear();
                            uploadlist.add(url);
                            if(i==1){
                                Uri uri;
                                // On models whose name starts with "SM" the thumbnail is rotated
                                // 90 degrees; it is then inserted into the media store so that a
                                // content URI can be handed to the cropper.
                                if(Build.MODEL.substring(0, 2).equals("SM")){
                                    Bitmap rotateBitmap = rotaingImageView(90, bitmap);// 对图片进行旋转90度
                                    uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), rotateBitmap,null, null));
                                }else{
                                    uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,null, null));
                                }
                                ImageUtils.cropImage(this,uri);
                            }else{
                                // Wall images are uploaded as they are, without cropping.
                                upload(uploadlist, 1);
                            }

                        }
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    //处理返回的data,获取选择的图像的Uri
                    Uri uri = data.getData();
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        String url = PictureUtil.flieBitmap(bitmap);
                        uploadlist.clear();
                        uploadlist.add(url);
                        if (i == 1) {
                            // A gallery avatar is uploaded without cropping, and its preview is
                            // loaded from the local file at 120 by 120 pixels while the upload
                            // runs.
                            bitm = bitmap;
                            flog = 1;
                            upload(uploadlist, 2);
                            Glide.with(getApplicationContext()).
                                    load(url).asBitmap().override(120, 120).
                                    placeholder(R.drawable.default_img).
                                    into(geren_touxiang);
                        } else {
                            upload(uploadlist, 1);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();

                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
                break;


            case 5001:  //获取相机中的图片并剪切
                if (resultCode == RESULT_OK && ImageUtils.imgpath != null) {
                    // Reads the photo's recorded rotation; only a positive angle triggers a
                    // rewrite to an upright copy, and imgpath then points at that copy.
                    int jiaodu = ImageUtils.readPictureDegree(ImageUtils.imgpath);
                    if (jiaodu > 0) {
                        try {
                            Bitmap bitmap = PictureUtil.revitionBitmap(ImageUtils.imgpath);
                            Bitmap rotaBitmap = ImageUtils.rotaingImageView(jiaodu, bitmap);
                            ImageUtils.imgpath = PictureUtil.flieBitmap(rotaBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), R.string.tu_pian_shi_bai, Toast.LENGTH_SHORT).show();
                            // break leaves the whole switch, so a rotation failure skips both
                            // cropping and uploading.
                            break;
                        }
                    }
                    if (i == 1) {
                        // Avatar photos go on to cropping; wall photos are uploaded straight from
                        // the file path.
                        ImageUtils.cropImage(this, Uri.fromFile(new File(ImageUtils.imgpath)));
                    } else {
                        uploadlist.clear();
                        uploadlist.add(ImageUtils.imgpath);
                        upload(uploadlist, 1);
                    }

                }
                break;

            case 5002:  //获取相册中图片
                // A cancelled pick is ignored; any other result with a data URI is sent to
                // cropping, whose result returns under 5003.
                if (resultCode != RESULT_CANCELED) {
                    if (data != null && data.getData() != null) {
                        ImageUtils.cropImage(CeHua_Information_Activity.this, data.getData());
                    }
                }


                break;
            case 5003:     //剪切完成后返回请求码
                // The crop returns its bitmap in the "data" extra, which is saved to a file before
                // uploading.
                if (resultCode == RESULT_OK && ImageUtils.cropImageUri != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Uri cropImageUri = ImageUtils.cropImageUri;
                        Bitmap photo = extras.getParcelable("data");

                        String url = PictureUtil.flieBitmap(photo);
                        uploadlist.clear();
                        uploadlist.add(url);
                        if (i == 1) {
                            bitm = photo;
                            flog = 1;
                            upload(uploadlist, 2);
                            Glide.with(getApplicationContext()).
                                    load(url).asBitmap().override(120, 120).
                                    placeholder(R.drawable.default_img).
                                    into(geren_touxiang);
                            // headlist now points at the local file, so tapping the avatar shows
                            // the new image before publishing.
                            headlist.clear();
                            headlist.add(url);
                        } else {
                            upload(uploadlist, 1);
                        }

                    }


                }
                break;

        }

    }


    /**
     * The camera and album entries route to this activity's onClick by view id, while cancel only
     * dismisses, leaving the dismiss listener to restore the window alpha.
     */
    private void listenLayItemOnclick(int resource, View vPopWindow) {
        TextView tv_call = (TextView) vPopWindow.findViewById(R.id.tv_call);
        TextView tv_chat = (TextView) vPopWindow.findViewById(R.id.tv_chat);
        TextView tv_cancel = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
        tv_call.setText("相机");
        tv_chat.setText("从手机相册选择");

        tv_call.setOnClickListener(this);
        tv_chat.setOnClickListener(this);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * 恢复窗口透明度
     */
    public void closepopuwindow() {
        // Undoes the 0.5 dimming applied when a popup opens.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * The confirm button copies the picker's city text into the region view and dismisses the
     * popup.
     */
    private void listenLayItemOnclick2(int resource, View vPopWindow) {
        cityPicker = (CityPicker) vPopWindow.findViewById(R.id.citypicker);
        final TextView que = (TextView) vPopWindow.findViewById(R.id.queding);
        que.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_address.setText(cityPicker.getCity_string());
                popWindow.dismiss();
            }
        });
    }

    /**
     * Restores the full window alpha after the city popup closes.
     */
    public void closepopuwindow2() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onRequestSuccess(int requestCode, String body) {
        if (requestCode == 1) {
            // Each response body goes through DataHandle.preHandler before it is parsed as JSON.
            String json = new DataHandle().preHandler(body);
            youthUserInfoResult = JSON.parseObject(json, YouthUserInfoResult.class);
            // Missing fields are shown as "还未填写", which updateUserInfo later treats as unset and
            // leaves out of the update.
            if (youthUserInfoResult.getResult() == 1) {//请求成功
                if (youthUserInfoResult.getData().getUserinfo_headimg() != null) {
                    img_address = youthUserInfoResult.getData().getUserinfo_headimg().toString();
                    // The avatar URL becomes the single entry of the viewer list.
                    headlist.add(img_address);
                    Glide.with(getApplicationContext()).
                            load(youthUserInfoResult.getData().getUserinfo_headimg().toString()).
                            asBitmap().placeholder(R.drawable.default_img).
                            into(geren_touxiang);
                }

                if (youthUserInfoResult.getData().getUserinfo_nickname() != null && !youthUserInfoResult.getData().getUserinfo_nickname().equals("")) {
                    user_name.setText(youthUserInfoResult.getData().getUserinfo_nickname().toString());

                }
                if (youthUserInfoResult.getData().getUserinfo_sex() != null && !youthUserInfoResult.getData().getUserinfo_sex().equals("")) {
                    user_sex.setText(youthUserInfoResult.getData().getUserinfo_sex().toString().trim());
                    // The icon is set only for the two known values; any other sex text keeps the
                    // default icon.
                    if (user_sex.getText().toString().equals("男") || "男".equals(user_sex.getText().toString())) {
                        imagesex.setBackgroundResource(R.drawable.man);
                    }
                    if (user_sex.getText().toString().equals("女") || "女".equals(user_sex.getText().toString())) {
                        imagesex.setBackgroundResource(R.drawable.woman);
                    }
                    // Each filled item adds one to num; the nickname and constellation are shown
                    // but never counted.
                    num++;

                } else {
                    user_sex.setText("还未填写");
                }

                if (youthUserInfoResult.getData().getUserinfo_birthday() != null && !youthUserInfoResult.getData().getUserinfo_birthday().equals("")) {
                    String birthday = StringUtils.formatDate(youthUserInfoResult.getData().getUserinfo_birthday());
                    user_birthday.setText(birthday);
                    num++;

                } else {
                    user_birthday.setText("还未填写");
                }

                if (youthUserInfoResult.getData().getUserinfo_address() != null && !youthUserInfoResult.getData().getUserinfo_address().equals("")) {
                    user_address.setText(youthUserInfoResult.getData().getUserinfo_address());
                    num++;

                } else {
                    user_address.setText("还未填写");
                }
                if (youthUserInfoResult.getData().getUserinfo_introduce() != null && !youthUserInfoResult.getData().getUserinfo_introduce().equals("")) {
                    user_introduce.setText(youthUserInfoResult.getData().getUserinfo_introduce());
                    num++;

                } else {
                    user_introduce.setText("还未填写");
                }
                if (youthUserInfoResult.getData().getUserinfo_conste() != null && !youthUserInfoResult.getData().getUserinfo_conste().equals("")) {
                    xingzuo.setText(youthUserInfoResult.getData().getUserinfo_conste());
                } else {
                    xingzuo.setText("还未填写");
                }
                if (youthUserInfoResult.getData().getUserinfo_job() != null && !youthUserInfoResult.getData().getUserinfo_job().equals("")) {
                    Tvzhiye.setText(youthUserInfoResult.getData().getUserinfo_job());
                    num++;
                } else {
                    Tvzhiye.setText("还未填写");
                }
                if (youthUserInfoResult.getData().getUserinfo_feeling() != null && !youthUserInfoResult.getData().getUserinfo_feeling().equals("")) {
                    user_qingganz.setText(youthUserInfoResult.getData().getUserinfo_feeling());
                    num++;
                } else {
                    user_qingganz.setText("还未填写");
                }
                if (youthUserInfoResult.getData().getUserinfo_tag() != null && !youthUserInfoResult.getData().getUserinfo_tag().equals("")) {
                    Tvbiaoqian.setText(youthUserInfoResult.getData().getUserinfo_tag());
                    num++;
                } else {
                    Tvbiaoqian.setText("还未填写");
                }
                // Server photos are appended to the empty wall list; a non-empty wall counts as
                // one more filled item.
                list.addAll(youthUserInfoResult.getData().getYouthUserphoto());
                if (list.size() > 0) {
                    num++;

                }
                // Below six photos a placeholder is appended last so the user has a cell to tap
                // for adding.
                if (list.size() < 6) {
                    YouthUserphoto youthUserphoto = new YouthUserphoto();
                    youthUserphoto.setUserphoto_img("");
                    youthUserphoto.setUserphoto_id(0);
                    list.add(youthUserphoto);

                }
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int width2 = wm.getDefaultDisplay().getWidth();
                // Four cells fill the screen width minus 72dp of margin. On a 1080-pixel screen at
                // density 3, 72dp is 216 pixels, so each cell is (1080 - 216) / 4 = 216 pixels.
                width = (width2 - DpUtil.Dp2Px(getApplicationContext(), 72)) / 4;
                mAdapter = new GeRenGvAdapter(list, getApplicationContext(), width);
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                // The grid is as wide as all cells plus 3dp per cell, all in one row so the
                // HorizontalScrollView can scroll it. With four cells at density 3: 216 * 4 + 3 *
                // 12 = 900 pixels.
                params.width = width * list.size() + DpUtil.Dp2Px(getApplicationContext(), 1) * (list.size() * 3);
                gridView.setLayoutParams(params);
                gridView.setNumColumns(list.size());
                gridView.setColumnWidth(width);
                gridView.setAdapter(mAdapter);
                // Eight filled items give 100; otherwise each item is worth 12, so seven items
                // give 84 and five give 60.
                if (num == 8) {
                    stop = 100;
                } else {
                    stop = num * 12;
                }
                // The arc is reset before the animation thread starts counting up to stop.
                geren_progress.resetCount();//重置进度条
                progress();
            }


        } else if (requestCode == 2) {//删除图片
            String json = new DataHandle().preHandler(body);
            YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
            if (youthResult.getResult() == 1) {//请求成功
                // With six real photos there is no placeholder, so one is appended first;
                // appending at the end keeps img_postion valid for the removal below.
                if (list.size() == 6 && !list.get(list.size() - 1).getUserphoto_img().equals("")) {
                    YouthUserphoto youthUserphoto = new YouthUserphoto();
                    youthUserphoto.setUserphoto_img("");
                    youthUserphoto.setUserphoto_id(0);
                    list.add(youthUserphoto);
                }
                list.remove(img_postion);

                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.width = width * list.size() + DpUtil.Dp2Px(getApplicationContext(), 1) * (list.size() * 3);
                gridView.setLayoutParams(params);
                gridView.setNumColumns(list.size());
                gridView.setColumnWidth(width);
                mAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 3) {//请求成功返回异型墙图片信息列表
            String json = new DataHandle().preHandler(body);
            YouthUserphotoResult YouthUserphotoResult1 = JSON.parseObject(json, YouthUserphotoResult.class);
            // New photos are inserted before the last element, the placeholder, keeping it at the
            // end.
            list.addAll(list.size() - 1, YouthUserphotoResult1.getData());
            // Seven entries mean the wall now holds six real photos, so the trailing placeholder
            // at index 6 is dropped; with five photos and one new one the list grows to seven and
            // shrinks back to six.
            if (list.size() == 7) {
                list.remove(6);
            }
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.width = width * list.size() + DpUtil.Dp2Px(getApplicationContext(), 1) * (list.size() * 3);
            gridView.setLayoutParams(params);
            gridView.setNumColumns(list.size());
            gridView.setColumnWidth(width);
            mAdapter.notifyDataSetChanged();
            // Closes the dialog that upload opened for this wall upload.
            pd.dismiss();

        } else if (requestCode == 4) {//请求成功修改个人信息
            String json = new DataHandle().preHandler(body);
            YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
            if (youthResult.getResult() == 1) {
                Toast.makeText(getApplicationContext(), "修改个人信息成功", Toast.LENGTH_SHORT).show();
                UserInfoResponseParam memberInfo = new UserInfoResponseParam();
                // The member info is refreshed only if this session uploaded an avatar; the stored
                // head image is prefixed with Url.url.
                if (newimg != null) {
                    if (touflog == 1) {
                        memberInfo.setHeadImg(Url.url + newimg);
                        memberInfo.setNickName(user_name.getText().toString());
                        AppApplication.getInstance().setMemberInfo(memberInfo);
                    }

                }


                SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // The new nickname is also written under "nikename" in the "Login" preferences
                // before the screen closes.
                editor.putString("nikename", user_name.getText().toString());
                editor.commit();
                pd.dismiss();
                finish();

            } else if (youthResult.getResult() == 2) {
                Toast.makeText(getApplicationContext(), youthResult.getInfo() + "", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "修改个人信息失败", Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }


    }

    @Override
    public void onRequestFailure(int requestCode) {
        // Only the photo save and profile update paths opened a progress dialog, so only codes 3
        // and 4 dismiss one.
        if (requestCode == 1) {
            Toast.makeText(getApplicationContext(), "获取个人信息失败", Toast.LENGTH_SHORT).show();

        }
        if (requestCode == 2) {
            Toast.makeText(getApplicationContext(), "图片删除失败", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == 3) {
            Toast.makeText(getApplicationContext(), "图片添加失败", Toast.LENGTH_SHORT).show();
            pd.dismiss();

        } else if (requestCode == 4) {
            Toast.makeText(getApplicationContext(), "修改个人信息失败", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

    }

    /**
     * Builds a Userinfo holding only the user id and sends it through
     * DataHandle.finalResponseHander as request code 1.
     */
    public void findUserInfo() {
        final Userinfo userinfo = new Userinfo();
        userinfo.setUserinfo_id(userinfo_id);
        String json = JSON.toJSONString(userinfo);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(1, Url.findUserInfo, jiami.getBytes());
    }

    /**
     * Asks the server to delete one wall photo by id and URL as request code 2; the cell is
     * removed locally only when that request succeeds.
     */
    public void Userphoto(int userphoto_id, String userphoto_img) {
        final YouthUserphoto youthUserphoto = new YouthUserphoto();
        youthUserphoto.setUserphoto_id(userphoto_id);
        youthUserphoto.setUserphoto_img(userphoto_img);
        String json = JSON.toJSONString(youthUserphoto);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(2, Url.delUserImage, jiami.getBytes());
    }

    /**
     * Builds the full update from the views' current texts, shows a progress dialog and sends it
     * as request code 4. The head image is sent in every case, even when it is still null.
     */
    public void updateUserInfo() {
        YouthUpdateUserInfo youthUpdateUserInfo = new YouthUpdateUserInfo();
        youthUpdateUserInfo.setUserinfo_id(userinfo_id);
        youthUpdateUserInfo.setUserinfo_headimg(img_address);
        // Taken here so the response handler sees the avatar value that was actually sent.
        newimg = img_address;
        String userxingzuo;
        String userbiaoqian;
        String userzhiye;
        String userqinggan;
        String username;
        String usersex;
        String userbirthday;
        String useraddress;
        String userintroduce;
        // Each field still showing the placeholder is left unset in the request.
        if (xingzuo.getText() != null && !xingzuo.getText().toString().equals("还未填写")) {
            userxingzuo = xingzuo.getText().toString();
            youthUpdateUserInfo.setUserinfo_conste(userxingzuo);
        }
        if (Tvbiaoqian.getText() != null && !Tvbiaoqian.getText().toString().equals("还未填写")) {
            userbiaoqian = Tvbiaoqian.getText().toString();
            youthUpdateUserInfo.setUserinfo_tag(userbiaoqian);
        }
        if (Tvzhiye.getText() != null && !Tvzhiye.getText().toString().equals("还未填写")) {
            userzhiye = Tvzhiye.getText().toString();
            youthUpdateUserInfo.setUserinfo_job(userzhiye);
        }
        if (user_qingganz.getText() != null && !user_qingganz.getText().toString().equals("还未填写")) {
            userqinggan = user_qingganz.getText().toString();
            youthUpdateUserInfo.setUserinfo_feeling(userqinggan);
        }
        if (user_name.getText() != null && !user_name.getText().toString().equals("还未填写")) {
            username = user_name.getText().toString();
            youthUpdateUserInfo.setUserinfo_nickname(username);
        }
        if (user_sex.getText() != null && !user_sex.getText().toString().equals("还未填写")) {
            usersex = user_sex.getText().toString();
            youthUpdateUserInfo.setUserinfo_sex(usersex);
        }
        if (user_birthday.getText() != null && !user_birthday.getText().toString().equals("还未填写")) {
            userbirthday = user_birthday.getText().toString();
            // Parses the yyyy-MM-dd form that updateDisplay writes; if parsing fails the date
            // stays null and null is still set as the birthday.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(userbirthday);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            youthUpdateUserInfo.setUserinfo_birthday(date);
        }
        if (user_address.getText() != null && !user_address.getText().toString().equals("还未填写")) {
            useraddress = user_address.getText().toString();
            youthUpdateUserInfo.setUserinfo_address(useraddress);
        }
        if (user_introduce.getText() != null && !user_introduce.getText().toString().equals("还未填写")) {
            userintroduce = user_introduce.getText().toString();
            youthUpdateUserInfo.setUserinfo_introduce(userintroduce);
        }
        // The dialog stays up until the request 4 handler or failure callback dismisses it.
        progressShow = true;
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage("正在更改您的信息");
        pd.show();
        String json = JSON.toJSONString(youthUpdateUserInfo);
        String jiami = new DataHandle().finalResponseHander(json);
        doRequest(4, Url.updateUserInfo, jiami.getBytes());


    }

    /**
     * Uploads the given files in one multipart POST; i selects the follow-up, 1 for wall photos
     * and 2 for the avatar. The dialog shown here stays open through the photo save request for
     * type 1.
     */
    public void upload(final List<String> list, final int i) {
        progressShow = true;
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
        pd.setMessage("正在上传");
        pd.show();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // This local flag hides the field of the same name and only records whether every file
        // could be prepared.
        boolean flog = true;
        // Each file is resized by PictureUtil.revitionImageSize and sent as a part named by its
        // index: "0", "1" and so on.
        for (int j = 0; j < list.size(); j++) {
            try {
                String url = PictureUtil.revitionImageSize(list.get(j));
                params.addBodyParameter(j + "", new File(url), "multipart/form-data");
            } catch (Exception e) {
                // One bad file cancels the whole upload, but the loop still goes on, so each
                // further bad file shows its own toast.
                flog = false;
                Toast.makeText(getApplicationContext(), R.string.tu_pian_sun_huai, Toast.LENGTH_SHORT).show();
                pd.dismiss();
                e.printStackTrace();
            }

        }
        if (flog) {
            httpUtils.send(HttpRequest.HttpMethod.POST, Url.uploadimg, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    if (i == 1) {
                        String mi = arg0.result;
                        String json = new DataHandle().preHandler(mi);
                        YouthListResult youthListResult = JSON.parseObject(json, YouthListResult.class);
                        if (youthListResult.getResult() == 1) {//上传成功，保存图片地址
                            // Each returned URL becomes a photo record tied to this user, and all
                            // of them are saved in one request 3, whose handler inserts them into
                            // the wall and closes the dialog.
                            List<YouthUserphoto> photolist = new ArrayList<YouthUserphoto>();
                            for (int j = 0; j < youthListResult.getData().size(); j++) {
                                YouthUserphoto youthUserphoto = new YouthUserphoto();
                                youthUserphoto.setUserphoto_img(youthListResult.getData().get(j));
                                youthUserphoto.setUserphoto_userinfoid(userinfo_id);
                                photolist.add(youthUserphoto);
                            }
                            String json1 = JSON.toJSONString(photolist);
                            String jiami = new DataHandle().finalResponseHander(json1);
                            doRequest(3, Url.saveImageUrl, jiami.getBytes());
                        } else {
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } else if (i == 2) {
                        String mi = arg0.result;
                        String json = new DataHandle().preHandler(mi);
                        YouthListResult youthListResult = JSON.parseObject(json, YouthListResult.class);
                        if (youthListResult.getResult() == 1) {//头像上传成功
                            // Only the first returned URL is kept; it reaches the server's profile
                            // only when the user publishes.
                            img_address = youthListResult.getData().get(0).toString();
                            touflog = 1;
                            pd.dismiss();

                        } else {
                            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }

                    }
                }
            });

        }


    }

    /**
     * Shows an edit-text dialog for one field: 1 nickname, 3 region, 4 signature. The current text
     * is prefilled unless it is empty or the placeholder; the field changes only locally until
     * publish.
     */
    private void Update(final int i) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();
        View view = View.inflate(this, R.layout.dialog_edittext_login, null);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        TextView button = (TextView) view.findViewById(R.id.quxiao);
        TextView button2 = (TextView) view.findViewById(R.id.queren);
        final EditTextContent dialog_deit = (EditTextContent) view.findViewById(R.id.dialog_deit);
        if (i == 1) {
            tv_tv.setText("修改昵称");
            String str = user_name.getText().toString();
            if (!str.equals("")) {
                dialog_deit.setText(str);
            }

        } else if (i == 3) {
            tv_tv.setText("修改地区");
            String str = user_address.getText().toString();
            if (!str.equals("")) {
                if (!str.equals("还未填写")) {
                    dialog_deit.setText(str);
                }
            }


        } else if (i == 4) {
            tv_tv.setText("修改签名");
            String str = user_introduce.getText().toString();
            if (!str.equals("")) {
                if (!str.equals("还未填写")) {
                    dialog_deit.setText(str);
                }
            }
        }
        // 显示对话框
        if (i != 2) {
            alertDialog.setView(view, 0, 0, 0, 0);
            alertDialog.setOnShowListener(new android.content.DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface arg0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(dialog_deit, 1);
                }
            });

        }
        alertDialog.show();

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                alertDialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                if (i == 1) {

                    // A nickname must contain something other than whitespace.
                    if (dialog_deit.getText() == null || dialog_deit.getText().toString().trim().equals("")) {
                        Toast.makeText(getApplicationContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The limit counts the untrimmed text, so eleven characters including spaces
                    // are rejected.
                    if (dialog_deit.getText().toString().length() > 10) {
                        Toast.makeText(getApplicationContext(), "昵称长度不能大于10", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    user_name.setText(dialog_deit.getText().toString());

                } else if (i == 3) {

                    if (dialog_deit.getText() == null || dialog_deit.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "地区不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Region text is limited to five characters and the signature below to
                    // fifteen.
                    if (dialog_deit.getText().toString().length() > 5) {
                        Toast.makeText(getApplicationContext(), "地区长度不能大于5", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    user_address.setText(dialog_deit.getText().toString());

                } else if (i == 4) {
                    if (dialog_deit.getText() == null || dialog_deit.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), "签名不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (dialog_deit.getText().toString().length() > 15) {
                        Toast.makeText(getApplicationContext(), "签名长度不能大于15", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    user_introduce.setText(dialog_deit.getText().toString());
                }

                alertDialog.dismiss();
                // The keyboard is closed explicitly because dismissing the dialog alone may leave
                // it showing.
                KeyBoardUtils.closeKeybord(dialog_deit, getApplicationContext());
            }
        });


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Opens the birthday picker by posting a message to saleHandler rather than calling showDialog
     * directly.
     */
    class DateButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            // Message.what defaults to 0, the same value as SHOW_DATAPICK, so taps on tv_birthday
            // open the picker too.
            if (user_birthday.equals(v)) {
                msg.what = SHOW_DATAPICK;
            }
            saleHandler.sendMessage(msg);
        }
    }

    /**
     * Created on the main thread, so showDialog runs on the UI thread.
     */
    Handler saleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_DATAPICK:
                    showDialog(DATE_DIALOG_ID);
                    break;
            }
        }
    };

    //用户选择日期后自动调用该函数
    private final DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                // Stores the picked date, rewrites the birthday text and updates the constellation
                // view.
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                    String month = null;
                    String day = null;
                    int i = dayOfMonth;
                    if (i < 10) {
                        day = "0" + Integer.toString(i);
                    } else {
                        day = Integer.toString(i);
                    }
                    // Builds the key for TimeUtils.xingzuo from the unpadded month and the
                    // zero-padded day: 7 March gives "3" + "07" = "307", and 25 November gives
                    // "1125".
                    month = Integer.toString(monthOfYear + 1) + day;
                    final String xingzuo = TimeUtils.xingzuo(month);
                    CeHua_Information_Activity.this.xingzuo.setText(xingzuo);

                }
            };


    //将日期更新至TextView
    private void updateDisplay() {
        // Writes yyyy-MM-dd with zero-padded month and day, e.g. year 1995, mMonth 2 and mDay 7
        // give "1995-03-07"; updateUserInfo parses this same form.
        user_birthday.setText(
                new StringBuilder().append(mYear).append("-").append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1)).append("-")
                        .append((mDay < 10) ? "0" + mDay : mDay));

    }

    /**
     * The date dialog is built here only on its first request through showDialog; later openings
     * reuse it through onPrepareDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

        }
        return null;
    }

    /**
     * Moves the reused dialog to the latest stored date before each showing.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DATE_DIALOG_ID:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
        }
    }

    /**
     * A two-button sex chooser that sets the sex text and its matching icon directly.
     */
    private void sex() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置布局
        window.setContentView(R.layout.dialog_login);
        TextView button = (TextView) window.findViewById(R.id.quxiao);
        TextView button2 = (TextView) window.findViewById(R.id.queren);
        TextView tv_tv = (TextView) window.findViewById(R.id.tv_tv);
        tv_tv.setText("请选择您的性别");
        button.setText("男");
        button2.setText("女");
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                user_sex.setText("男");
                imagesex.setBackgroundResource(R.drawable.man);
                alertDialog.dismiss();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                user_sex.setText("女");
                imagesex.setBackgroundResource(R.drawable.woman);

                alertDialog.dismiss();

            }
        });
    }

    /**
     * Returns a new bitmap rotated by angle degrees about its origin with filtering; for 90
     * degrees the width and height swap.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate(angle);
        System.out.println("angle2=" + angle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }

    /**
     * Animates the completeness arc from the current progress up to stop on a dedicated
     * HandlerThread, so the sleeping loop stays off the UI thread.
     */
    public void progress() {
        // 启动新线程进行工作。
        r = new Runnable() { // 把耗时的操作放到一个新的线程中去
            @Override
            public void run() {
                // Runs while progress is at most stop, so stop itself is the last value shown.
                while (progress < stop + 1) {//设置循环次数
                    geren_progress.setProgress(progress);//用来显示第几次进度
                    ++progress;
                    try {
                        // Each step waits progress + 10 ms, so the arc slows as it climbs;
                        // reaching 100 takes 11 + 12 + ... + 111 = 6161 ms.
                        Thread.sleep(progress + 10);//延迟随进度递增
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();// 启动Handler Thread.
        // The Handler uses the new thread's looper so r runs there; onDestroy removes r and quits
        // that looper.
        mHandler = new Handler(handlerThread.getLooper());
        mHandler.post(r);
    }

}
