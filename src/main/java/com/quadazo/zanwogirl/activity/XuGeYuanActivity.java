/*
 * Runs a publish screen where a logged-in user enters a title, a description, a duration (number
 * plus unit) and up to nine images, accepts a terms page, and submits. Publishing happens in two
 * steps. A worker thread uploads the images as one multipart POST to Url.uploadimg. If the decoded
 * reply reports result 1, the returned image data is wrapped with the form fields in a
 * YouthPublishDesire and sent to Url.addDesire through the base class's doRequest, whose reply
 * arrives in onRequestSuccess. The listxuyaun path list, with a trailing "" slot standing for the
 * add-image cell, is shared by the grid, the camera and album results and the upload. The three
 * popups share popWindow and dim the window until closepopuwindow restores it.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollGridView;
import com.quadazo.zanwogirl.adapter.ErshouHuoGvAdapter;
import com.quadazo.zanwogirl.adapter.TimeAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.request.YouthPublishDesire;
import com.quadazo.zanwogirl.response.YouthListResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.Bimp;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.ImageUtils;
import com.quadazo.zanwogirl.util.PictureUtil;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.TimeUtils;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.quadazo.zanwogirl.util.myFile.FileSizeUtil;
import com.quadazo.zanwogirl.util.myFile.FileType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class XuGeYuanActivity extends BaseFragmentActivity implements OnClickListener {
    /**
     * Tapping this row opens the unit dropdown from showPopWindow3, sized to the row's width.
     */
    private RelativeLayout timeDate;// 时间日期控制器
    /**
     * Holds the chosen duration unit; "永远" in it disables the number field and removes the number
     * from validation.
     */
    private TextView edittextt;
    private LinearLayout rlBack;  //控件的声明
    private TextView time;//时间
    private TextView tvFaBu;
    private TextView tvTop;
    private ImageView imageView;
    private NoScrollGridView gridView;
    private LinearLayout xiaLayout;

    private EditTextContent etErshouWuPing;
    private EditTextContent etErshouZhuTi;
    private EditText timeNum;
    private LinearLayout xieyi;
    private ImageView zijin;
    /**
     * Toggles the ll_view3 section: true means the next tap on xiala shows it.
     */
    private boolean flag = true;
    /**
     * Becomes true only when the terms page's agree button is tapped; validate refuses to publish
     * until then.
     */
    private boolean type=false;
    private Button butt;
    private LinearLayout ll;

    /**
     * Shared by all popups; each show call replaces it, so dismiss calls act on the most recently
     * opened one.
     */
    private PopupWindow popWindow;
    /**
     * Image paths for the grid in display order. While fewer than nine images are held, the last
     * entry is "" and renders as the add cell. At nine images that slot is dropped.
     */
    private List<String>listxuyaun;
    /**
     * Duration unit options, rebuilt by showlist each time the dropdown opens.
     */
    private List<String>list;
    /**
     * Created fresh on each publish; the handlers and request callbacks dismiss it, so they rely
     * on a publish having started.
     */
    private ProgressDialog pd;
    /**
     * Zero, the default when nothing is stored, is treated as not logged in.
     */
    private int userinfoId;
    private ListView listView;
    private ErshouHuoGvAdapter myAdapter;
    private Button btnAgree;
    private String  typeFalg;
    /**
     * The user id is read after the views are built. It is read on each creation, so logging in
     * from tiShi only takes effect once this screen is created again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xugeyuan);
        iniView();
        initData();
        SharedPreferences sharedPreferences=getSharedPreferences("Login", Context.MODE_PRIVATE);
        userinfoId=   sharedPreferences.getInt("userinfo_id",0);
    }


    /**
     * After the album screen returns (Constant.isAblum set), the selected paths from
     * Bimp.tempSelectBitmap are inserted before the "" slot and counted into Constant.imageCount.
     * If the list reaches ten entries, the last one is dropped. Example: five images plus "" and
     * four picks gives ten entries, and the trailing "" is removed, leaving nine images.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getApplicationContext());
        if(Constant.isAblum){
             if(Bimp.tempSelectBitmap.size()!=0){
                 Constant.imageCount+=Bimp.tempSelectBitmap.size();

                for(int i=0;i<Bimp.tempSelectBitmap.size();i++){
                    listxuyaun.add(listxuyaun.size()-1,Bimp.tempSelectBitmap.get(i).getImagePath());
                }
                 if(listxuyaun.size()>=10){
                     listxuyaun.remove(listxuyaun.size()-1);
                 }
                 myAdapter.notifyDataSetChanged();
                }
            Constant.isAblum=false;
            isMediaStore=false;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }
    /**
     * Deletes everything under both directories when the screen is destroyed, so no path left in
     * listxuyaun should be used after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureUtil.deleteAllFile(new File(Constant.SDPATH));
        PictureUtil.deleteAllFile(new File(Constant.SDPATH_SHARE+"/photo"));
    }
    /**
     * Sends the raw bytes to Url.yuehaiadd under request code 1, so the reply is handled by the
     * same branch of onRequestSuccess as the final publish.
     */
    public void addhigh(byte[]data){
        doRequest(1, Url.yuehaiadd,data);
    }
    /**
     * Must run before initData, because it creates listxuyaun, which initData then seeds with the
     * "" slot.
     */
    public  void iniView(){
        list=new ArrayList<String>();
        timeDate = (RelativeLayout)findViewById(R.id.timeDate);
        edittextt=(TextView)findViewById(R.id.edittextt);
        rlBack = (LinearLayout) findViewById(R.id.rl_back);
        time =(TextView)findViewById(R.id.et_ershou_zhuanmai);
        imageView=(ImageView)findViewById(R.id.iv_shengfenzhao);
        gridView = (NoScrollGridView)findViewById(R.id.gv_xuyuan);
        etErshouWuPing = (EditTextContent) findViewById(R.id.et_ershou_wuping);
        timeNum=(EditText)findViewById(R.id.timeNum);
        xiaLayout=(LinearLayout)findViewById(R.id.xiala);
        xieyi=(LinearLayout)findViewById(R.id.xieyi);
        xieyi.setOnClickListener(this);
        xiaLayout.setOnClickListener(this);
        butt=(Button)findViewById(R.id.butt);
        etErshouZhuTi = (EditTextContent) findViewById(R.id.et_ershou_zhuti);
        tvTop = (TextView)findViewById(R.id.top_bar);
        tvFaBu = (TextView) findViewById(R.id.tv_fabu);
        zijin=(ImageView)findViewById(R.id.iv_zijin);
        ll=(LinearLayout)findViewById(R.id.ll_view3);
        rlBack.setOnClickListener(this);
        tvFaBu.setOnClickListener(this);
        imageView.setOnClickListener(this);
        zijin.setOnClickListener(this);
        time.setOnClickListener(this);
        timeDate.setOnClickListener(this);
        tvTop.setVisibility(View.GONE);
        // Replaces the listener set on the same view a few lines above, so taps on the date field
        // open the date picker rather than reaching onClick.
        time.setOnClickListener(new DateBtnOnClkLister());

        // Seeds the date fields with today before setDateTime; setDateTime reads the calendar
        // again and also writes the text.
        Calendar c = Calendar.getInstance();
        myYear = c.get(Calendar.YEAR);
        myMonth = c.get(Calendar.MONTH);
        myDay = c.get(Calendar.DAY_OF_MONTH);
        setDateTime();
        listxuyaun=new ArrayList<>();
    }
    private boolean isMediaStore = false;
    /**
     * Starts the list as a single "" entry, so the grid first shows only the add cell.
     */
    public void initData() {
        listxuyaun.add("");
        myAdapter = new ErshouHuoGvAdapter(listxuyaun, getApplicationContext(),47);
        gridView.setAdapter(myAdapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Position 9 only exists as a tenth cell. The add cell is the last position whose
                // path is ""; tapping it opens the camera/album chooser. Any other cell asks
                // whether to delete that image.
                if (position == 9) {
                    Toast.makeText(XuGeYuanActivity.this.getApplicationContext(), "最多只能添加9张图片哦",
                            Toast.LENGTH_SHORT).show();
                } else if (position == listxuyaun.size() - 1
                        && listxuyaun.get(position).equals("")) {
                    showPopWindow("1");

                } else {
                    final AlertDialog ad = new AlertDialog.Builder(XuGeYuanActivity.this).create();
                    ad.show();
                    Window window = ad.getWindow();
                    window.setContentView(R.layout.dialog_shan_chu);
                    final TextView tv = (TextView) window.findViewById(R.id.delete);
                    final TextView tv1 = (TextView) window.findViewById(R.id.quxiao);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With nine images there is no "" slot. One is appended before
                            // removal, so deleting leaves eight images followed by the add cell.
                            if(listxuyaun.size()==9&&!"".equals(listxuyaun.get(listxuyaun.size()-1))){
                                listxuyaun.add("");
                            }
                            listxuyaun.remove(position);
                            myAdapter.notifyDataSetChanged();
                            ad.dismiss();
                        }
                    });
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ad.dismiss();
                        }
                    });
                }
            }
        });
    }
    /**
     * Opens the camera/album chooser from the bottom and dims the rest of the window to half
     * opacity. The flag is kept in typeFalg.
     */
    @SuppressLint("NewApi") private void showPopWindow(String flag) {
        typeFalg=flag;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //将layout填充到一个view中
        View vPopWindow = inflater.inflate(R.layout.popowindow, null, false);
        View view = new View(getApplicationContext());
        popWindow = new PopupWindow(vPopWindow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or the back key dismiss the popup, which triggers the dismiss listener.
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.PopupAnimation);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // Every dismissal route goes through here, so the window's opacity always returns to full.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closepopuwindow();
            }
        });
        listenLayItemOnclick(R.layout.popowindow, vPopWindow,flag);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Shows the terms page in a centred popup with a WebView half the screen height; for example,
     * a 1920-pixel-tall display gives a 960-pixel WebView.
     */
    private void showPopWindow1() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //将layout填充到一个view中
        View vPopWindow = inflater.inflate(R.layout.popowindow1, null, false);
        View view = new View(getApplicationContext());
        popWindow = new PopupWindow(vPopWindow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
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

        WebView webView = (WebView) vPopWindow.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels/2;
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) webView.getLayoutParams(); //取控件webView当前的布局参数
        linearParams.height = height;// 控件的高设为屏幕高度的一半
        webView.setLayoutParams(linearParams);
        webView.loadUrl(Url.url+"/youth_fan/desireterms.jsp");
        progressBar = (ProgressBar) vPopWindow.findViewById(R.id.progressBar);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 percent the bar is hidden. Below that, the bar shows the current
                // percentage.
                if(newProgress==100){
                    if(progressBar!=null){
                        progressBar.setVisibility(View.GONE);

                    }
                    if(progressBar!=null){
                        progressBar.setVisibility(View.GONE);

                    }
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // The client hides the agree button while the page loads or after an error. The terms can
        // therefore only be accepted once the page has finished loading.
        webView.setWebViewClient(new WebviewClient());
        btnAgree = (Button) vPopWindow.findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(this);
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Request code 5001 carries a camera photo whose path is in ImageUtils.imgpath. Request code 1
     * carries a bitmap in the "data" extra, which is written to a file. Both insert the new path
     * before the last entry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5001:
                // -1 is Activity.RESULT_OK; a cancelled capture adds nothing.
                if (resultCode == -1) {
                    if(ImageUtils.imgpath!=null){

                        // A positive degree means the saved photo is rotated. It is decoded,
                        // turned by that many degrees and saved again, and imgpath then points at
                        // the new file. A failure here shows a toast and adds nothing.
                        int degree = ImageUtils.readPictureDegree(ImageUtils.imgpath);
                        if(degree>0){
                            try{
                                Bitmap bitmap = PictureUtil.revitionBitmap(ImageUtils.imgpath);
                                Bitmap btp = ImageUtils.rotaingImageView(degree, bitmap);
                                ImageUtils.imgpath = PictureUtil.flieBitmap(btp);
                            }catch(Exception e){
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), R.string.tu_pian_shi_bai, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Inserts only while the "" slot exists. After the insert, a tenth entry
                        // means nine images, so the trailing slot is dropped.
                        if ("".equals(listxuyaun.get(listxuyaun.size() - 1))) {
                            listxuyaun.add(listxuyaun.size() - 1, ImageUtils.imgpath);
                            if(listxuyaun.size()>=10){
                                listxuyaun.remove(listxuyaun.size()-1);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "最多只能添加9张图片哦", Toast.LENGTH_SHORT).show();
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1:
                if (data != null) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        final Bitmap bmap = (Bitmap) b.getParcelable("data");
                        if (bmap != null) {
                            final String url = PictureUtil.flieBitmap(bmap);
                            listxuyaun.add(listxuyaun.size() - 1, url);
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:

                break;

        }
    }
    /**
     * Only the shared popowindow layout is wired here. The camera and album rows and cancel are
     * relabelled and routed to onClick.
     */
    private void listenLayItemOnclick(int whichLayout, View vPopWindow,String flag) {
        TextView tv_call,tv_chat,tvCancel;
        tv_call = (TextView) vPopWindow.findViewById(R.id.tv_call);
        tv_chat = (TextView) vPopWindow.findViewById(R.id.tv_chat);
        tvCancel = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
        tv_call.setText("相机");
        tv_chat.setText("从手机相册选择");
        tv_call.setOnClickListener(this);
        tv_chat.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_fabu:
                // An id of 0 shows the login prompt instead of publishing.
                if(userinfoId==0){
                    tiShi();
                    return;
                }
                if(validate()){
                    // progressShow stays true until the user cancels the dialog. upload checks it
                    // before sending and again before posting the second request, so cancelling
                    // stops the chain at whichever step comes next.
                    progressShow = true;
                    pd = new ProgressDialog(this);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            progressShow = false;
                        }
                    });
                    pd.setMessage("正在上传");
                    pd.show();
                    // The upload runs off the main thread because the image files are read and
                    // resized there. Results come back through myHandler or the request callbacks.
                    new Thread(runnable).start();
                }
                break;
            case R.id.tv_call:
                ImageUtils.openCameraImage(this);
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_chat:
                // Passes the current image count (entries minus the trailing slot) as a string
                // extra, for example "3" when three images and the "" slot are present.
                startActivity(new Intent(this, AlbumActivity.class).putExtra("shuomu", listxuyaun.size()-1+"").putExtra("type", "1"));
                popWindow.dismiss();
                closepopuwindow();
                break;
            case R.id.tv_cancel:
                popWindow.dismiss();
                closepopuwindow();
                break;
            // Accepting the terms marks the check button and sets type, which validate requires.
            case R.id.btn_agree:
                popWindow.dismiss();
                closepopuwindow();
                butt.setBackgroundResource(R.drawable.yes);
                type=true;
                break;
            case R.id.timeDate:
                /**
                 * 防止popWindow的宽度和布局宽不一致而设置
                 */
                int arr[] = new int[2];
                timeDate.getLocationOnScreen(arr);
                int x = arr[0];
                int y = arr[1];
                // The popup is given the row's own width, right minus left, so it lines up with
                // the row it drops down from.
                showPopWindow3(timeDate.getLeft(), timeDate.getRight());
                break;
            case R.id.xiala:
                if (flag) {
                    ll.setVisibility(View.VISIBLE);
                    flag = false;
                } else {
                    ll.setVisibility(View.GONE);
                    flag = true;
                }
                break;
            case R.id.iv_shengfenzhao:
                showPopWindow("0");

                break;
            // This case falls through into default, which only breaks.
            case R.id.xieyi:
                showPopWindow1();
            default:
                break;
        }
    }
    private ProgressBar progressBar;
    /**
     * True from the start of a publish until the progress dialog is cancelled.
     */
    private boolean progressShow;

    //注意在onCreate方法中调用该方法
    private void setDateTime() {
        // Resets the stored date to today and writes it to the date field.
        final Calendar c = Calendar.getInstance();
        myYear = c.get(Calendar.YEAR);
        myMonth = c.get(Calendar.MONTH);
        myDay = c.get(Calendar.DAY_OF_MONTH);
        updateDisplay();
    }

    /**
     * Created on the main thread, so upload's worker thread can post here to dismiss the dialog
     * and show toasts. Code 10005 means reading or resizing an image failed. Code 10006 means the
     * upload failed or returned a non-1 result.
     */
    private final Handler myHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch(msg.what){

                case 10005:
                    Toast.makeText(getApplicationContext(), R.string.tu_pian_sun_huai, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    break;
                case 10006:
                    pd.dismiss();
                    Toast.makeText(getApplicationContext(), "上传图片失败", Toast.LENGTH_SHORT).show();
                    break;


            }
        }
    };
    private int myYear;
    private int myMonth;
    private int myDay;
    private static final int DATE_DIALOG_ID = 1;
    /**
     * Both the date-picker message and an unset Message.what are 0, so any click through
     * DateBtnOnClkLister opens the picker.
     */
    private static final int SHOW_DATAPICK = 0;

    /**
     * Runs before every showing of the cached dialog, so it reopens on the last chosen date rather
     * than the one it was created with.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DATE_DIALOG_ID:
                ((DatePickerDialog) dialog).updateDate(myYear, myMonth, myDay);
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                DatePickerDialog _date = new DatePickerDialog(this, myDateSetListener, myYear, myMonth, myDay);
                // Earlier dates are blocked by the minimum taken from TimeUtils.ma().
                _date.getDatePicker().setMinDate(TimeUtils.ma());
                return _date;
        }
        return null;
    }

    /**
     * Writes year-month-day with the month moved from Calendar's 0-based index and both parts
     * zero-padded. For example, month index 2 and day 5 give "-03-05" after the year.
     */
    private void updateDisplay() {
        time.setText(new StringBuilder().append(myYear).append("-")
                .append((myMonth + 1) < 10 ? "0" + (myMonth + 1) : (myMonth + 1)).append("-")
                .append((myDay < 10) ? "0" + myDay : myDay));
    }

    private final DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myYear = year;
            myMonth = monthOfYear;
            myDay = dayOfMonth;
            updateDisplay();
        }
    };

    /**
     * Opens the date dialog through the activity's managed dialogs, so onCreateDialog builds it
     * once and onPrepareDialog refreshes it on each show.
     */
    private Handler saleHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_DATAPICK:
                    showDialog(DATE_DIALOG_ID);
                    break;
            }
        }
    };

    /**
     * On a finger-down outside the focused EditText, the soft keyboard is hidden first. The event
     * is then dispatched normally. Other actions go to the window and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch lies strictly outside its
     * on-window bounds. A touch exactly on an edge counts as outside, and a null or non-EditText
     * focus returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    class DateBtnOnClkLister implements OnClickListener {

        @Override
        public void onClick(View v) {
            Message msg = new Message();
            if (time.equals(v)) {
                msg.what = SHOW_DATAPICK;
            }
            saleHandler.sendMessage(msg);
            DatePicker mDatePicker = new DatePicker(getApplicationContext());
            mDatePicker.setMinDate(System.currentTimeMillis() - 1000);
        }
    }
    /**
     * Login prompt: cancel just closes the dialog, and confirm opens LoginActivity with "cuhua"
     * set to "1".
     */
    private void tiShi() {

        final AlertDialog ad = new AlertDialog.Builder(XuGeYuanActivity.this).create();
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_login);
        TextView tv_nin = (TextView) window.findViewById(R.id.quxiao);
        TextView tv_yes = (TextView) window.findViewById(R.id.queren);
        tv_nin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        tv_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XuGeYuanActivity.this, LoginActivity.class).putExtra("cuhua", "1"));
                ad.dismiss();

            }
        });
    }

    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            upload();
        }
    };

    /**
     * Non-empty paths become multipart parts named by their list index, such as "0" to "8". The ""
     * slot is skipped. A GIF whose size from FileSizeUtil with unit argument 3 is at most 3 is
     * sent unchanged; any other image is replaced by the path PictureUtil.revitionImageSize
     * returns. The first exception stops the loop, posts 10005 and sends nothing.
     */
    public void upload() {
        boolean isHave = true;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        for (int i = 0; i < listxuyaun.size(); i++) {
            boolean isEmpty = "".equals(listxuyaun.get(i));
            try {
                if (!isEmpty) {
                    String strFileType = FileType.getFileType(listxuyaun.get(i));
                    double imageSize = FileSizeUtil.getFileOrFilesSize(listxuyaun.get(i), 3);
                    String imgPath;
                    if (("gif".equals(strFileType) && imageSize <= 3)) {
                        imgPath = listxuyaun.get(i);
                    } else {
                        imgPath = PictureUtil.revitionImageSize( listxuyaun.get(i));
                    }
                    params.addBodyParameter(i + "", new File(imgPath), "multipart/form-data");
                }
            } catch (Exception e) {
                e.printStackTrace();
                isHave  = false;
                myHandler.sendEmptyMessage(10005);
                break;
            }
        }
        // Nothing is sent if an image failed or the user already cancelled the progress dialog.
        if(isHave && progressShow) {
            httpUtils.send(HttpRequest.HttpMethod.POST, Url.uploadimg, params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException arg0, String arg1) {
                    myHandler.sendEmptyMessage(10006);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    if (!progressShow) {
                        return;
                    }
                    String mi = responseInfo.result;
                    // The reply is passed through DataHandle.preHandler before JSON parsing, the
                    // same step used on the publish reply.
                    final String json = new DataHandle().preHandler(mi);
                    YouthListResult listResult = JSON.parseObject(json, YouthListResult.class);
                    if (listResult.getResult().intValue() == 1) {
                        YouthPublishDesire desire = new YouthPublishDesire();
                        desire.setDesire_userinfoid(userinfoId);
                        desire.setDesire_title(etErshouZhuTi.getText().toString());
                        // The end date joins the number and the unit, for example "3" and "天" give
                        // "3天". With "永远" the number was cleared, so the value is just "永远".
                        String date= timeNum.getText().toString()+edittextt.getText().toString();
                        desire.setDesire_enddate(date);
                        desire.setDesire_content(etErshouWuPing.getText().toString());
                        desire.setImglist(listResult.getData());
                        desire.setDesire_type("1");
                        Random random = new Random();
                        // nextInt(6) yields 0 to 5, so the default image value is "1" to "6".
                        int ran=(random.nextInt(6)+1);
                        desire.setDesire_defaultImg(ran+"");
                        String str = JSON.toJSONString(desire);
                        String jiami = new DataHandle().finalResponseHander(str);
                        // The record is serialized, passed through DataHandle.finalResponseHander
                        // and sent as bytes under request code 1, so onRequestSuccess finishes the
                        // screen on success.
                        doRequest(1, Url.addDesire,jiami.getBytes());
                    } else {
                        myHandler.sendEmptyMessage(10006);
                    }
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: title length,
     * duration, description length, then terms acceptance. Titles and descriptions are trimmed
     * before the length checks.
     */
    private boolean validate() {
        if (!TextValidate.ValidaeLen(etErshouZhuTi.getText().toString().trim(), 1, TextValidate.LIMIT_14)) {
            Toast.makeText(getApplicationContext(), "主题长度应为1到" + TextValidate.LIMIT_14 / 2, Toast.LENGTH_SHORT).show();
            return false;
        }
        // The unit and number are only required when the unit is not "永远"; an empty unit also
        // fails here.
        if (!"永远".equals(edittextt.getText().toString())
                && ("".equals(edittextt.getText().toString()) || "".equals(timeNum.getText().toString()))) {
            Toast.makeText(getApplicationContext(), "时间长度不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextValidate.ValidaeLen(etErshouWuPing.getText().toString().trim(), 1, TextValidate.LIMIT_150)) {
            Toast.makeText(getApplicationContext(), "心愿描述长度应为1到" + TextValidate.LIMIT_150 / 2, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!type) {
            Toast.makeText(getApplicationContext(), "请同意发布条款", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Only code 1 is handled. A decoded result of 1 shows success and closes the screen; anything
     * else leaves the form for another try.
     */
    @Override
    public void onRequestSuccess(int requestcode, String data) {
        if (requestcode == 1) {
            pd.dismiss();
            String jiemi = new DataHandle().preHandler(data);
            YouthResult result = JSON.parseObject(jiemi, YouthResult.class);
            if(result.getResult().intValue()==1){
                Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
               finish();
            }else{
                Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
            }
            pd.dismiss();
       }}

    /**
     * Any failed request closes the progress dialog, so the user can tap publish again.
     */
    @Override
    public void onRequestFailure(int requestcode) {
        pd.dismiss();
        Toast.makeText(getApplicationContext(), "网络连接错误，请检查您的网络", Toast.LENGTH_SHORT).show();
    }
    public void showlist() {
        list.clear();
        list.add("永远");
        list.add("天");
        list.add("周");
        list.add("月");
        list.add("年");
        list.add("时");
        list.add("分");
        list.add("秒");
    }
    /**
     * Shows the duration units as a dropdown under the time row, matched to the width passed in.
     * TimeAdapter also receives the current unit text.
     */
    private void showPopWindow3(int left,int right) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //将layout填充到一个view中
        View vPopWindow = inflater.inflate(R.layout.shijian, null, false);
        showlist();
            listView = (ListView)vPopWindow.findViewById(R.id.timeLv);
            TimeAdapter adapter =new TimeAdapter(list ,getApplicationContext(),edittextt.getText().toString());
            listView.setDivider(null);
            listView.setAdapter(adapter);
        popWindow = new PopupWindow(vPopWindow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popWindow.setWidth(right-left);
        popWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 2.0f;
        getWindow().setAttributes(params);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closepopuwindow();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Applies the tapped unit. Choosing "永远" clears and disables the number field. Any
                // other unit re-enables it.
                for(int i = 0;i<parent.getCount();i++){
                        if(position==i){
                            edittextt.setText(list.get(position));
                        if(list.get(position).equals("永远")){
                            timeNum.setText("");
                            timeNum.setEnabled(false);
                        }else{
                            timeNum.setEnabled(true);
                            }
                        }
                    }
                closepopuwindow();
                popWindow.dismiss();
            }
        });
        // Anchored below timeDate and shifted 4 pixels up.
        popWindow.showAsDropDown(timeDate,0,-4);
    }
    /**
     * Keeps the agree button in step with the terms page: hidden when loading starts or fails,
     * shown when loading finishes.
     */
    public class WebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView authorView, String url) {
            return super.shouldOverrideUrlLoading(authorView, url);
        }
        //开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            btnAgree.setVisibility(View.GONE);
        }
        //加载完毕
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            btnAgree.setVisibility(View.VISIBLE);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            progressBar.setVisibility(View.GONE);
            btnAgree.setVisibility(View.GONE);

        }
    }
    /**
     * Puts the window back to full opacity after any popup dims it; each popup's dismiss listener
     * calls this.
     */
    public void closepopuwindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

}
