/*
 * Lets the signed-in user edit their profile. On create it loads the profile for the id stored in
 * the "Login" preferences. It then fills the text rows, the photo strip and an animated completion
 * arc, and lets the user change each row through choice dialogs, text dialogs, a city popup and a
 * date picker. Edits stay in the views until the save action, which reads every view back into one
 * update request and leaves out any row still showing the unfilled placeholder. Images take two
 * steps: they are posted as multipart to an upload endpoint, and each returned path is either
 * saved as a gallery photo by a further request or kept as the avatar path for the next save. Each
 * server call goes through doRequest with a code from 1 to 4, and its answer is routed by that
 * code in onRequestSuccess and onRequestFailure.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import com.quadazo.zanwogirl.adapter.InformationTagAdapter;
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
import com.quadazo.zanwogirl.util.EditTextContent1;
import com.quadazo.zanwogirl.util.ImageUtils;
import com.quadazo.zanwogirl.util.KeyBoardUtils;
import com.quadazo.zanwogirl.util.PictureUtil;
import com.quadazo.zanwogirl.util.StringUtils;
import com.quadazo.zanwogirl.util.TextValidate;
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
 * Most state is shared by the click, dialog, upload and response paths. pd holds one progress
 * dialog at a time: each upload or save replaces it, and whichever response arrives dismisses the
 * current one.
 */
public class CeHuaInformationActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	/**
	 * Set to true by the save action and never set back to false in this class; being static, it
	 * outlives this screen.
	 */
	public static boolean FLAGSTRING = false;
	private Button left;
	private Button right;
	private CustomArc gerenProgress;
	private TextView tvZhiYe;
	private TextView tvBiaoQian;
	private TextView userQingGanz;
	private RelativeLayout userQingGan;
	private RelativeLayout userBiaoQian;
	private RelativeLayout userZhiYe;
	private TextView xingzuo;
	private RelativeLayout userXinBie;
	private RelativeLayout userQianMing;
	private RelativeLayout userDiQu;
	private TextView touTextView;
	private LinearLayout linearLayout;
	private NoScrollGridView gridView;
	private HorizontalScrollView src;
	private CircleImageView gerenTouXiang;
	private TextView userName;
	private TextView userAddress;
	/**
	 * Read by onClick and onActivityResult. With 1, a taken or picked image is cropped and
	 * uploaded as type 2 to become the avatar. With 0, it is uploaded as type 1 into the photo
	 * gallery.
	 */
	private int idPosition = 1;// 1是设置图像，0是添加图片
	private TextView userSex;
	/**
	 * Counts the profile sections the load response had filled: sex, birthday, address,
	 * introduction, job, feeling, tags and photos. That is at most 8, and it sets the arc's
	 * target.
	 */
	private int num = 0;
	private ImageView usernameimg;
	/**
	 * Index into zhungtaiList of the choice selected in the open xianshi dialog; the confirm
	 * button reads it.
	 */
	private int positionZt = 0;
	/**
	 * Server path of the avatar, first from the load response and then from a finished type-2
	 * upload; the save request sends it as the head image.
	 */
	private String imgAddress = null;
	/**
	 * Stays null until a profile response has been parsed; the avatar tap and onDestroy check it.
	 */
	private YouthUserInfoResult youthUserInfoResult;
	/**
	 * Set to 1 together with bitm whenever an avatar upload starts.
	 */
	private int flog = 0;
	/**
	 * Becomes 1 only after an avatar upload returns a path; a successful save then also updates
	 * the app-wide member info.
	 */
	private int touflog = 0;
	/**
	 * Date shown by the picker; myMonth is zero-based like Calendar.MONTH, so March is 2.
	 */
	private int myYear;
	private int myMonth;
	private int myDay;
	private Bitmap bitm;

	private TextView tvFabu;
	private List<String> tagList;
	private List<String> zhungtaiList;
	private InformationTagAdapter tagAdapter;
	private PopupWindow popWindow;
	/**
	 * Paths for the next upload; each caller clears and refills it before calling upload.
	 */
	private List<String> uploadlist = new ArrayList<String>();
	/**
	 * Paths handed to the full-screen viewer when the avatar is tapped: the loaded head image,
	 * later replaced by a fresh crop.
	 */
	private List<String> headlist;
	private ImageView imagesex;

	private TextView tvTou;
	private TextView userBirthday;
	private TextView userIntroduce;
	private XingbieDuoAdapter adapter2;
	private boolean progressShow;
	private ProgressDialog pd;
	private GeRenGvAdapter myAdapter;
	/**
	 * Gallery cells: real photos in order, followed by an empty placeholder cell (image "" and id
	 * 0) while fewer than six photos are present.
	 */
	private List<YouthUserphoto> list;
	/**
	 * Profile id from the "Login" preferences, 0 when none was stored.
	 */
	private int userinfoId;
	/**
	 * Cell index kept when a delete request is sent, because the delete response removes that
	 * cell.
	 */
	private int imgPosition;
	/**
	 * Current arc value, raised one step at a time by the background runnable.
	 */
	private int progress = 0;
	private Handler myHandler;
	/**
	 * Arc value the runnable stops at. Setting it to -1 ends the loop, since progress is never
	 * below 0.
	 */
	private int stop = 0;
	/**
	 * Copy of imgAddress made when the save request is sent; the save response builds the member's
	 * head image URL from it.
	 */
	private String newimg;
	private List<String> photoviewList;
	/**
	 * Shown only while the profile loads; uploads and the save use pd instead.
	 */
	private ProgressDialog mLoadingDialog = null;
	private ZhuangtaiDuoAdapter adapter;
	/**
	 * Pixel width of one gallery cell, computed when the profile arrives and reused whenever the
	 * strip is resized.
	 */
	private int width;
	private GridView myGridView;
	private CityPicker cityPicker;
	private Runnable runnable;
	private TextView tvBirthday;
	/**
	 * DATE_DIALOG_ID is the managed-dialog id used by showDialog, onCreateDialog and
	 * onPrepareDialog. SHOW_DATAPICK is the message code handled by saleHandler.
	 */
	private static final int DATE_DIALOG_ID = 1;
	private static final int SHOW_DATAPICK = 0;

	/**
	 * Stores the picked date, shows it as yyyy-MM-dd, and derives the constellation text from a
	 * month-and-day key.
	 */
	private final DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			myYear = year;
			myMonth = monthOfYear;
			myDay = dayOfMonth;
			updateDisplay();
			String day1 = null;
			// Only the day is zero-padded, so the key is month+1 followed by two day digits.
			if (dayOfMonth < 10) {
				day1 = "0" + Integer.toString(dayOfMonth);
			} else {
				day1 = Integer.toString(dayOfMonth);
			}
			// Example: 7 March arrives as monthOfYear 2 and day 7, giving "3" + "07" = "307"; 5
			// November gives "1105".
			String monthDay = Integer.toString(monthOfYear + 1) + day1;
			String xingzuoText = TimeUtils.xingzuo(monthDay);
			xingzuo.setText(xingzuoText);
		}

	};

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * open the managed date dialog.
	 */
	private Handler saleHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SHOW_DATAPICK:
				showDialog(DATE_DIALOG_ID);
				break;
			}
		}
	};

	/**
	 * Reads the stored profile id, builds the views and lists, then starts the profile load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cehua_information);
		SharedPreferences sharedPrefs = getSharedPreferences("Login",
				MODE_PRIVATE);
		userinfoId = sharedPrefs.getInt("userinfo_id", 0);
		// initview must come before findUserInfo, because the load response writes into the views
		// and lists it creates.
		initview();
		initdata();

		findUserInfo();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if (Constant.isAblum) {
			// Constant.isAblum marks a return from picking several images. The flag is cleared
			// so the upload runs once per return, and only when images were picked.
			// Bimp.tempSelectBitmap is read and Constant.imageCount is increased by its size.
			if (Bimp.tempSelectBitmap.size() != 0) {
				Constant.imageCount += Bimp.tempSelectBitmap.size();
				uploadlist.clear();
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					uploadlist.add(Bimp.tempSelectBitmap.get(i).getImagePath());
				}
				// Type 1 puts the picked images into the gallery; the upload callback then saves
				// their paths with request 3.
				upload(uploadlist, 1);
			}
			Constant.isAblum = false;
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

		PictureUtil.deleteAllFile(new File(Constant.SDPATH));
		PictureUtil.deleteAllFile(new File(Constant.SDPATH_SHARE + "/photo"));

		// 销毁线程
		if (youthUserInfoResult != null) {
			// myHandler is only created in progress(), which runs after a profile load with result
			// 1. The surrounding try absorbs the case where it was never created. A stop of -1 ends
			// a running animation, removeCallbacks drops one not started yet, and quit ends the
			// thread.
			try {
				stop = -1;
				myHandler.removeCallbacks(runnable);
				myHandler.getLooper().quit();
			} catch (Exception e) {

			}
		}
	}

	// 初始化界面
	public void initview() {
		// The lists are created here so every click handler and response handler finds them
		// non-null.
		tagList = new ArrayList<String>();
		zhungtaiList = new ArrayList<String>();
		headlist = new ArrayList<String>();
		list = new ArrayList<YouthUserphoto>();
		photoviewList = new ArrayList<String>();
		left = (Button) findViewById(R.id.tv_left);
		right = (Button) findViewById(R.id.tv_right);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		gerenProgress = (CustomArc) findViewById(R.id.geren_progress);
		tvZhiYe = (TextView) findViewById(R.id.Tvzhiye);
		tvBiaoQian = (TextView) findViewById(R.id.Tvbiaoqian);
		userQingGanz = (TextView) findViewById(R.id.user_qingganz);
		userQingGan = (RelativeLayout) findViewById(R.id.user_qinggan);
		userBiaoQian = (RelativeLayout) findViewById(R.id.user_biaoqian);
		userZhiYe = (RelativeLayout) findViewById(R.id.user_zhiye);
		xingzuo = (TextView) findViewById(R.id.xingzuo);
		imagesex = (ImageView) findViewById(R.id.imagesex);
		userXinBie = (RelativeLayout) findViewById(R.id.user_xinbie);
		userQianMing = (RelativeLayout) findViewById(R.id.user_qianming);
		userDiQu = (RelativeLayout) findViewById(R.id.user_diqu);
		tvBirthday = (TextView) findViewById(R.id.tv_birthday);
		tvFabu = (TextView) findViewById(R.id.tv_fabu);
		touTextView = (TextView) findViewById(R.id.top_bar);
		linearLayout = (LinearLayout) findViewById(R.id.rl_back);
		gridView = (NoScrollGridView) findViewById(R.id.gv_ershou);
		src = (HorizontalScrollView) findViewById(R.id.scr);
		gerenTouXiang = (CircleImageView) findViewById(R.id.geren_touxiang);
		usernameimg = (ImageView) findViewById(R.id.username_img);
		tvTou = (TextView) findViewById(R.id.tv_tou);
		userName = (TextView) findViewById(R.id.user_name);
		userBirthday = (TextView) findViewById(R.id.user_birthday);// 生日
		userAddress = (TextView) findViewById(R.id.user_address);
		userIntroduce = (TextView) findViewById(R.id.user_introduce);
		userSex = (TextView) findViewById(R.id.user_sex);
		gerenTouXiang.setOnClickListener(this);
		linearLayout.setOnClickListener(this);
		tvTou.setOnClickListener(this);
		userQingGan.setOnClickListener(this);
		userZhiYe.setOnClickListener(this);
		userBiaoQian.setOnClickListener(this);
		userName.setOnClickListener(this);
		usernameimg.setOnClickListener(this);
		userSex.setOnClickListener(this);
		userAddress.setOnClickListener(this);
		userIntroduce.setOnClickListener(this);
		tvFabu.setOnClickListener(this);
		userXinBie.setOnClickListener(this);
		userDiQu.setOnClickListener(this);
		userQianMing.setOnClickListener(this);
		// Both birthday views share one listener class, which posts a message to saleHandler to
		// open the date dialog.
		tvBirthday.setOnClickListener(new DateBtnOnClkListener());
		userBirthday.setOnClickListener(new DateBtnOnClkListener());
		// gridview 中的item点击，长按事件监听
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A filled cell opens the viewer on all photos. The placeholder opens the
				// camera/album popup in gallery mode (idPosition 0).
				if (!list.get(position).getUserphoto_img().equals("")) {
					photoviewList.clear();
					// Collects every non-empty path. The placeholder sits last, so the clicked
					// position points at the same photo in photoviewList: with A, B and the
					// placeholder, tapping B gives index 1 in [A, B].
					for (int i = 0; i < list.size(); i++) {
						if (!list.get(i).getUserphoto_img().equals("")
								&& list.get(i).getUserphoto_img() != null) {
							photoviewList
									.add(list.get(i).getUserphoto_img());
						}
					}
					Intent intent = new Intent(CeHuaInformationActivity.this,
							PicFullScreenShowActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("imgPath",
							(Serializable) photoviewList);
					bundle.putInt("startIndex", position);
					intent.putExtras(bundle);
					startActivity(intent);
					overridePendingTransition(R.anim.my_scale_action,
							R.anim.my_alpha_action);
				} else {
					idPosition = 0;
					showPopWindow();
				}
			}
		});
		// A long press on the placeholder behaves like a tap on it; a long press on a photo offers
		// deletion.
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (list.get(position).getUserphoto_img().equals("")) {
					idPosition = 0;
					showPopWindow();
				} else {
					// The dialog has a single entry, so choosing it reports which == 0.
					String[] items = { "删除" };
					AlertDialog.Builder builder = new AlertDialog.Builder(
							CeHuaInformationActivity.this);
					builder.setItems(items, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 1:

								break;
							case 0:
								// Id 0 marks a cell with no server photo id, as the placeholder
								// has, so only a toast is shown and no delete request is sent.
								if (list.get(position).getUserphoto_id() == 0) {
									Toast.makeText(getApplicationContext(),
											"本地图片", Toast.LENGTH_SHORT).show();
								} else {
									// The index is kept because the request-2 response removes the
									// cell only after the server confirms.
									imgPosition = position;
									int userphoto_id = list.get(position)
											.getUserphoto_id();
									String userphoto_img = list.get(position)
											.getUserphoto_img().toString();
									userPhoto(userphoto_id, userphoto_img);
								}
								break;
							default:
								break;
							}
						}
					});
					builder.show();
				}
				return true;// true长按事件会监听到但并不会响应短按事件
			}
		});

	}

	// 初始化数据
	public void initdata() {
		touTextView.setText(R.string.geren);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_fabu:
			// Sends the whole profile as request 4. The preference write and the flag below happen
			// at once, before any response.
			updateUserInfo();
			SharedPreferences sharedPrefs = getSharedPreferences("mysp",
					MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// Stores the sex opposite to the one shown: "男" is saved as "女", "女" as "男", and
			// anything else, such as the placeholder, as "".
			String sex = userSex.getText().toString().trim();
			if ("男".equals(sex)) {
				sex = "女";
			} else if ("女".equals(sex)) {
				sex = "男";
			} else {
				sex = "";
			}
			editor.putString("uese_sex", sex);
			editor.commit();
			FLAGSTRING = true;
			break;
		case R.id.geren_touxiang:

			// The viewer opens only once a profile has loaded and it had a non-empty head image;
			// otherwise a hint toast is shown.
			if (youthUserInfoResult == null || imgAddress == null
					|| "".equals(imgAddress)) {
				Toast.makeText(getApplicationContext(), R.string.tou_xiang_ti_shi,
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this,
						PicFullScreenShowActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("imgPath", (Serializable) headlist);
				bundle.putInt("startIndex", 0);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.my_scale_action,
						R.anim.my_alpha_action);
			}
			break;
		case R.id.username_img:
			changeNC();
			break;
		case R.id.user_name:
			changeNC();
			break;
		case R.id.tv_tou:
			// Avatar mode: the popup's choices then lead to cropping and a type-2 upload.
			idPosition = 1;
			showPopWindow();
			break;
		case R.id.user_xinbie:
			xianshi(R.drawable.xingbietb, R.drawable.xingbiemc, 4);
			break;
		case R.id.user_sex:
			xianshi(R.drawable.xingbietb, R.drawable.xingbiemc, 4);
			break;
		case R.id.user_diqu:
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
			upDate(4);
			break;
		case R.id.user_introduce:
			upDate(4);
			break;
		case R.id.user_qinggan:
			xianshi(R.drawable.qinggantb, R.drawable.qingganzk, 1);
			break;
		case R.id.tv_left:
			// Posting the scroll lets it run after pending layout, so fullScroll sees the strip's
			// real width.
			src.post(new Runnable() {
				public void run() {
					src.fullScroll(View.FOCUS_LEFT);
				}
			});
			break;
		case R.id.tv_right:
			src.post(new Runnable() {
				public void run() {
					src.fullScroll(View.FOCUS_RIGHT);
				}
			});
			break;
		// Opens the camera through ImageUtils. The result comes back in the 5001 case of
		// onActivityResult, which reads ImageUtils.imgpath.
		case R.id.tv_call:
			if (idPosition == 1) {
				ImageUtils.openCameraImage(CeHuaInformationActivity.this);
			} else {
				ImageUtils.openCameraImage(CeHuaInformationActivity.this);
			}
			popWindow.dismiss();
			closepopuwindow();
			break;

		case R.id.tv_chat:
			if (idPosition == 1) {
				// In avatar mode the system picker answers with code 5002, and that result is sent
				// on to cropping.
				Intent intent = new Intent("android.intent.action.PICK");
				intent.setType("image/*");
				startActivityForResult(intent, 5002);

			} else {
				// In gallery mode, "shuomu" carries list.size() - 1, which is the number of real
				// photos while the placeholder is last: 3 photos plus the placeholder give "3".
				// Picked images come back through onResume.
				startActivity(new Intent(CeHuaInformationActivity.this,
						AlbumActivity.class).putExtra("shuomu",
						list.size() - 1 + "").putExtra("type", "2"));
			}

			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.tv_call1:
			// The camera thumbnail returns with request code 1.
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent1, 1);
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.tv_chat1:
			// The content picker returns with request code 2.
			Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
			intent2.setType("image/*");// 图片，格式不限
			startActivityForResult(intent2, 2);
			popWindow.dismiss();
			closepopuwindow();

			break;
		case R.id.tv_cancel1:
			popWindow.dismiss();
			closepopuwindow();
			break;
		default:
			break;
		}
	}

	/**
	 * Dims the screen to half alpha and shows the camera/album popup at the bottom; its dismiss
	 * listener brings the alpha back to 1.
	 */
	@SuppressLint("NewApi")
	private void showPopWindow() {
		LayoutInflater inflater = (LayoutInflater) CeHuaInformationActivity.this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// 引入窗口配置文件
		View view = inflater.inflate(R.layout.popowindow, null, false);

		View view1 = new View(getApplicationContext());

		// 创建PopupWindow对象
		popWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.transparent));
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		popWindow.setFocusable(true);
		popWindow.setTouchable(true);
		popWindow.setAnimationStyle(R.style.PopupAnimation);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		popWindow.setOnDismissListener(new poponDismissListener());
		listenLayItemOnclick(R.layout.popowindow, view);

		popWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);// 相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
	}
	
	

	/**
	 * Same dimmed bottom popup, but holding the city picker; its confirm button writes the picked
	 * city into the address row.
	 */
	@SuppressLint("NewApi")
	private void showPopWindow2() {
		LayoutInflater inflater = (LayoutInflater) CeHuaInformationActivity.this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// 引入窗口配置文件
		View view = inflater.inflate(R.layout.pop, null, false);

		View view1 = new View(getApplicationContext());

		// 创建PopupWindow对象
		popWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.transparent));
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		popWindow.setFocusable(true);
		popWindow.setTouchable(true);
		popWindow.setAnimationStyle(R.style.PopupAnimation);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		popWindow.setOnDismissListener(new on_DismissListener());
		listnLyItemOnclick2(R.layout.pop, view);

		popWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);// 相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
	}

	// 标签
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
	 * Shows a choice dialog for type 1 (feeling), 2 (job), 3 (tags) or 4 (sex). positionZt is set
	 * to the index matching the current text, or 0 when none matches (the cell then shown chosen),
	 * so pressing confirm without choosing keeps the choice shown.
	 */
	public void xianshi(int iv, int tv, final int type) {
		// show() comes before setContentView because an AlertDialog installs its own layout when
		// first shown; replacing the window content afterwards keeps the custom layout.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		if (type == 4) {
			window.setContentView(R.layout.dialog_xingbie);
		} else {
			window.setContentView(R.layout.dialog_zhuangtai);
		}
		initzhunagtai(type);
		tagList.clear();
		// Reset before matching so a current value that is not in the list falls back to the first
		// choice.
		positionZt = 0;
		myGridView = (GridView) window.findViewById(R.id.mygv_zhuangtai);
		if (type == 3) {
			// Current tags are split on commas into tagList, which the tag adapter uses to
			// pre-check its toggles. The placeholder text means no tags.
			if (!tvBiaoQian.getText().toString().equals("还未填写")) {
				String[] biaoqiao = tvBiaoQian.getText().toString().split(",");
				if (biaoqiao != null) {
					for (int i = 0; i < biaoqiao.length; i++) {
						tagList.add(biaoqiao[i]);
					}
				}
			}
			tagAdapter = new InformationTagAdapter(zhungtaiList,
					getApplicationContext(), tagList, 1);
			myGridView.setAdapter(tagAdapter);
		} else if (type == 4) {
			adapter2 = new XingbieDuoAdapter(zhungtaiList,
					getApplicationContext(), userSex.getText().toString());
			myGridView.setAdapter(adapter2);
			// The last match wins, though the list values are distinct, so at most one index
			// matches.
			for (int k = 0; k < zhungtaiList.size(); k++) {
				if (userSex.getText().toString().equals(zhungtaiList.get(k))) {
					positionZt = k;
				}
			}
		} else {
			if (type == 1) {
				adapter = new ZhuangtaiDuoAdapter(zhungtaiList,
						getApplicationContext(), userQingGanz.getText()
								.toString());
				myGridView.setAdapter(adapter);
				for (int k = 0; k < zhungtaiList.size(); k++) {
					if (userQingGanz.getText().toString()
							.equals(zhungtaiList.get(k))) {
						positionZt = k;
					}
				}
			}
			if (type == 2) {
				adapter = new ZhuangtaiDuoAdapter(zhungtaiList,
						getApplicationContext(), tvZhiYe.getText().toString());
				myGridView.setAdapter(adapter);
				for (int k = 0; k < zhungtaiList.size(); k++) {
					if (tvZhiYe.getText().toString()
							.equals(zhungtaiList.get(k))) {
						positionZt = k;
					}
				}
			}
		}
		ImageView imageView = (ImageView) window
				.findViewById(R.id.imageView);
		TextView textView = (TextView) window.findViewById(R.id.textView);
		imageView.setBackgroundResource(iv);
		textView.setBackgroundResource(tv);
		TextView tvMessage = (TextView) window.findViewById(R.id.quxiao);
		// This view serves as the dialog's confirm button, so its text is replaced.
		tvMessage.setText("确定");

		if (type == 3) {
			tagAdapter.setOnItemClickListener(new InformationTagAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(ToggleButton toggleButton,
						int position, boolean isChecked) {
					// Adds a tag when one is checked and removes it when unchecked. A third check
					// is undone with a toast: with two tags held, checking another sets its toggle
					// back to false and tagList stays at two.
					int j = 0;
					if (tagList.size() >= 2 && isChecked) {
						toggleButton.setChecked(false);
						Toast.makeText(getApplicationContext(), "最多只能添加两个标签", Toast.LENGTH_SHORT)
								.show();
					} else if (!isChecked) {
						for (int i = 0; i < tagList.size(); i++) {
							if (tagList
									.get(i)
									.toString()
									.equals(zhungtaiList.get(position)
											.toString())) {
								j = i;
							}
						}
						// j holds the index of the list entry equal to the unchecked tag.
						tagList.remove(j);
					} else {
						tagList.add(zhungtaiList.get(position));
					}
				}
			});
		} else if (type == 4) {
			myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Repaints every cell: the chosen one gets white text and the filled
					// background, the others get the plain style.
					positionZt = position;
					for (int i = 0; i < parent.getCount(); i++) {
						LinearLayout linearSex = (LinearLayout) myGridView
								.getChildAt(i).findViewById(
										R.id.linearSex);
						TextView tvXingbie = (TextView) myGridView
								.getChildAt(i).findViewById(R.id.tv_xingbie);
						if (positionZt == i) {
							// 设置X号条目状态
							tvXingbie.setTextColor(Color.WHITE);
							linearSex
									.setBackgroundResource(R.drawable.juxing);
						} else {
							// 设置不是X号条目的状态
							tvXingbie.setTextColor(getResources().getColor(
									R.color.dd));
							linearSex
									.setBackgroundResource(R.drawable.nojuxing);
						}
					}

				}
			});
		} else {
			myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Feeling and job dialogs mark the chosen cell with the pressed background and
					// the rest with the plain one.
					positionZt = position;
					for (int i = 0; i < parent.getCount(); i++) {
						TextView button = (TextView) myGridView
								.getChildAt(i).findViewById(
										R.id.btn_biaoqian);
						if (positionZt == i) {
							// 设置X号条目状态
							button.setBackgroundResource(R.drawable.anxiazt);
						} else {
							// 设置不是X号条目的状态
							button.setBackgroundResource(R.drawable.juxing);
						}
					}

				}
			});
		}

		// Writes the selection into the matching row and closes the dialog. Nothing is sent to the
		// server until the save action.
		tvMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (type) {
				case 1:
					userQingGanz.setText(zhungtaiList.get(positionZt));
					break;
				case 2:
					tvZhiYe.setText(zhungtaiList.get(positionZt));
					break;
				case 3:
					// Joins tags with commas: ["文艺", "安静"] becomes "文艺,安静". An empty list shows
					// the placeholder again, and the save then leaves the tag field out.
					String tagString = "";
					for (int i = 0; i < tagList.size(); i++) {
						if (i == 0) {
							tagString = tagString + tagList.get(i);
						} else {
							tagString = tagString + "," + tagList.get(i);
						}
					}
					tvBiaoQian.setText((tagString.equals("") ? "还未填写"
							: tagString));
					break;
				case 4:
					// The sex icon follows the chosen text.
					userSex.setText(zhungtaiList.get(positionZt));
					if (zhungtaiList.get(positionZt).equals("男")) {
						imagesex.setBackgroundResource(R.drawable.man);
					}
					if (zhungtaiList.get(positionZt).equals("女")) {
						imagesex.setBackgroundResource(R.drawable.woman);
					}
					break;

				default:
					break;
				}
				alertDialog.dismiss();
			}
		});
	}

	// 处理拍照、相册和裁剪返回的图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles camera thumbnails (1), picked content (2), camera files (5001), album picks to
		// crop (5002) and crop results (5003). In every case idPosition chooses between the avatar
		// path and the gallery path.
		Bitmap bm = null;
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {// 调用相机拍照
		case 1:
			if (data != null) {
				Bundle bundle1 = data.getExtras();
				if (bundle1 != null) {
					// The thumbnail arrives as the "data" extra; PictureUtil.flieBitmap writes it
					// out and returns the path that is uploaded.
					bm = (Bitmap) bundle1.getParcelable("data");
					if (bm != null) {
						String url = PictureUtil.flieBitmap(bm);
						uploadlist.clear();
						uploadlist.add(url);
						if (idPosition == 1) {
							Uri uri = null;
							// For models whose name begins with "SM", the thumbnail is turned 90
							// degrees first. Either bitmap is inserted into MediaStore to get a
							// content Uri for the crop step.
							if (Build.MODEL.substring(0, 2).equals("SM")) {
								Bitmap mm = rotaingImageView(90, bm);
								uri = Uri.parse(MediaStore.Images.Media
										.insertImage(getContentResolver(), mm,
												null, null));
							} else {
								uri = Uri.parse(MediaStore.Images.Media
										.insertImage(getContentResolver(), bm,
												null, null));
							}
							ImageUtils.cropImage(
									CeHuaInformationActivity.this, uri);
						} else {
							upload(uploadlist, 1);
						}
					}
				}
			}
			break;
		case 2:// 访问相册
			// Loads the full bitmap behind the returned Uri and writes it to a file so upload can
			// read it by path.
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				try {
					bm = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), uri);
					String url = PictureUtil.flieBitmap(bm);
					uploadlist.clear();
					uploadlist.add(url);
					if (idPosition == 1) {
						// The avatar is uploaded as type 2 and shown at once through Glide at
						// 120×120, before the server has answered.
						bitm = bm;
						flog = 1;
						upload(uploadlist, 2);
						Glide.with(getApplicationContext())
								.load(url)
								.asBitmap()
								.override(120, 120)
								.placeholder(R.drawable.default_img)
								.into(gerenTouXiang);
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
		case 5001:
			if (resultCode == RESULT_OK) {
				if (ImageUtils.imgpath != null) {
					// Reads the rotation stored in the photo. For a value above 0, such as 90, the
					// image is reloaded, turned by that much and written to a new file, whose path
					// replaces ImageUtils.imgpath.
					int jiaodu = ImageUtils
							.readPictureDegree(ImageUtils.imgpath);
					if (jiaodu > 0) {
						try {
							Bitmap xx = PictureUtil
									.revitionBitmap(ImageUtils.imgpath);
							Bitmap xz = ImageUtils.rotaingImageView(jiaodu, xx);
							ImageUtils.imgpath = PictureUtil.flieBitmap(xz);

						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), R.string.tu_pian_shi_bai,
									Toast.LENGTH_SHORT).show();
							// A failed rotation shows a toast and leaves without cropping or
							// uploading.
							break;
						}

					}
					if (idPosition == 1) {
						ImageUtils.cropImage(CeHuaInformationActivity.this,
								Uri.fromFile(new File(ImageUtils.imgpath)));
					} else {
						uploadlist.clear();
						uploadlist.add(ImageUtils.imgpath);

						upload(uploadlist, 1);
					}
				}
			}
			break;

		case 5002:
			// 有些机型的相册有gallery，有些机型有photo，都统一到照片裁切模式下
			if (resultCode == 0 || data == null || data.getData() == null) {
				break;
			}
			ImageUtils.cropImage(CeHuaInformationActivity.this, data.getData());
			break;
		case 5003:
			if (resultCode == RESULT_OK) {
				// The crop returns the bitmap in the "data" extra; it is written to a file and
				// uploaded like the other sources.
				if (ImageUtils.cropImageUri != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap ss1 = (Bitmap) extras.getParcelable("data");
						String imgUrl = PictureUtil.flieBitmap(ss1);
						uploadlist.clear();
						uploadlist.add(imgUrl);
						if (idPosition == 1) {
							bitm = ss1;
							flog = 1;
							upload(uploadlist, 2);
							Glide.with(getApplicationContext())
									.load(imgUrl)
									.asBitmap()
									.override(120, 120)
									.placeholder(R.drawable.default_img)
									.into(gerenTouXiang);
							// headlist is replaced so tapping the avatar now shows the new crop
							// instead of the loaded image.
							headlist.clear();
							headlist.add(imgUrl);
						} else {
							upload(uploadlist, 1);
						}
					}
					break;
				}

			}
			break;

		default:
			break;
		}
	}

	// 拍照/相册弹窗的选项点击
	private void listenLayItemOnclick(int rid, View view) {
		// Camera and album clicks go to the activity's onClick, where idPosition picks the branch.
		// Cancel only dismisses, and the dismiss listener restores the alpha.
		TextView tvCall = (TextView) view.findViewById(R.id.tv_call);
		TextView tvChat = (TextView) view.findViewById(R.id.tv_chat);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		tvCall.setText("相机");
		tvChat.setText("从手机相册选择");
		tvCall.setOnClickListener(this);
		tvChat.setOnClickListener(this);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popWindow.dismiss();
			}
		});
	}

	// 监听窗口的关闭事件
	class poponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			closepopuwindow();
		}
	}

	/**
	 * Brings window alpha back to 1 after showPopWindow dimmed it to 0.5.
	 */
	public void closepopuwindow() {
		// 关闭窗口时更改透明度
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	// 地区选择弹窗的确定点击
	private void listnLyItemOnclick2(int rid, View view) {
		// cityPicker is kept in a field so the confirm listener reads the city selected at the
		// moment of the click.
		cityPicker = (CityPicker) view.findViewById(R.id.citypicker);
		TextView que = (TextView) view.findViewById(R.id.queding);
		que.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userAddress.setText(cityPicker.getCity_string());
				popWindow.dismiss();
			}
		});
	}

	// 监听窗口的关闭事件
	class on_DismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {

			closepopuwindow2();
		}
	}

	/**
	 * Same alpha restore for the city popup opened by showPopWindow2.
	 */
	public void closepopuwindow2() {
		// 关闭窗口时更改透明度
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	// 服务器处理
	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Request 1 is the profile load. Each filled field is shown and counted in num; an empty
		// field shows the placeholder. Then the photo strip is sized, the arc animation starts and
		// the date picker is seeded.
		if (requestCode == 1) {
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			// DataHandle.preHandler turns the response body into the JSON that fastjson then
			// parses; every response branch below does the same.
			String json = new DataHandle().preHandler(body);
			youthUserInfoResult = JSON.parseObject(json,
					YouthUserInfoResult.class);
			// Views are filled only when result is 1; otherwise they keep their layout defaults
			// and youthUserInfoResult stays non-null.
			if (youthUserInfoResult.getResult() == 1) {
				if (null != youthUserInfoResult.getData().getUserinfo_headimg()) {
					imgAddress = youthUserInfoResult.getData()
							.getUserinfo_headimg().toString();
					// headlist starts with the loaded head image so a tap on the avatar can show
					// it full screen.
					headlist.add(imgAddress);
					Glide.with(getApplicationContext())
							.load(youthUserInfoResult.getData()
									.getUserinfo_headimg().toString())
							.asBitmap().placeholder(R.drawable.default_img)
							.into(gerenTouXiang);
				}
				if (youthUserInfoResult.getData().getUserinfo_nickname() != null
						&& !youthUserInfoResult.getData().getUserinfo_nickname()
								.equals("")) {
					userName.setText(youthUserInfoResult.getData()
							.getUserinfo_nickname().toString());
				}
				if (youthUserInfoResult.getData().getUserinfo_sex() != null
						&& !youthUserInfoResult.getData().getUserinfo_sex()
								.equals("")) {
					userSex.setText(youthUserInfoResult.getData()
							.getUserinfo_sex().toString().trim());
					if (userSex.getText().toString().equals("男")
							|| "男".equals(userSex.getText().toString())) {
						imagesex.setBackgroundResource(R.drawable.man);
					}
					if (userSex.getText().toString().equals("女")
							|| "女".equals(userSex.getText().toString())) {
						imagesex.setBackgroundResource(R.drawable.woman);
					}
					// Sex, birthday, address, introduction, job, feeling, tags and photos each add
					// one to num. The constellation is shown but not counted, so num reaches at
					// most 8.
					num = num + 1;
				} else {
					userSex.setText("还未填写");
				}
				if (youthUserInfoResult.getData().getUserinfo_birthday() != null
						&& !"".equals(youthUserInfoResult.getData()
								.getUserinfo_birthday().toString())) {
					// StringUtils.formatDate produces the display text. The seeding step below
					// splits that text on "-" into year, month and day.
					String birthday = StringUtils.formatDate(youthUserInfoResult
							.getData().getUserinfo_birthday());
					userBirthday.setText(birthday);

					num = num + 1;
				} else {
					userBirthday.setText("还未填写");
				}
				if (youthUserInfoResult.getData().getUserinfo_address() != null
						&& !youthUserInfoResult.getData().getUserinfo_address()
								.equals("")) {
					userAddress.setText(youthUserInfoResult.getData()
							.getUserinfo_address());
					num = num + 1;
				} else {

					userAddress.setText("还未填写");
				}
				if (youthUserInfoResult.getData().getUserinfo_introduce() != null
						&& !youthUserInfoResult.getData()
								.getUserinfo_introduce().equals("")) {
					userIntroduce.setText(youthUserInfoResult.getData()
							.getUserinfo_introduce());
					num = num + 1;
				} else {
					userIntroduce.setText("还未填写");
				}
				if (youthUserInfoResult.getData().getUserinfo_conste() != null
						&& !youthUserInfoResult.getData().getUserinfo_conste()
								.equals("")) {
					xingzuo.setText(youthUserInfoResult.getData()
							.getUserinfo_conste());
				} else {
					xingzuo.setText("还未填写");
				}
				if (youthUserInfoResult.getData().getUserinfo_job() != null
						&& !youthUserInfoResult.getData().getUserinfo_job()
								.equals("")) {
					tvZhiYe.setText(youthUserInfoResult.getData()
							.getUserinfo_job());
					num = num + 1;
				} else {
					tvZhiYe.setText("还未填写");
				}
				if (youthUserInfoResult.getData().getUserinfo_feeling() != null
						&& !youthUserInfoResult.getData().getUserinfo_feeling()
								.equals("")) {
					userQingGanz.setText(youthUserInfoResult.getData()
							.getUserinfo_feeling());
					num = num + 1;
				} else {
					userQingGanz.setText("还未填写");
				}
				if (youthUserInfoResult.getData().getUserinfo_tag() != null
						&& !youthUserInfoResult.getData().getUserinfo_tag()
								.equals("")) {
					tvBiaoQian.setText(youthUserInfoResult.getData()
							.getUserinfo_tag());
					num = num + 1;
				} else {
					tvBiaoQian.setText("还未填写");
				}
				// Server photos come first; when fewer than six are present, a placeholder cell is
				// added after them as the "add" slot.
				list.addAll(youthUserInfoResult.getData().getYouthUserphoto());
				if (list.size() > 0) {
					num = num + 1;
				}
				if (list.size() < 6) {
					YouthUserphoto emptyPhoto = new YouthUserphoto();
					emptyPhoto.setUserphoto_img("");
					emptyPhoto.setUserphoto_id(0);
					list.add(emptyPhoto);
				}
				WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
				int scrWidth = wm.getDefaultDisplay().getWidth();
				// Four cells share the screen width less 72 dp. With a 1080 px screen and 72 dp at
				// 216 px, each cell is (1080 - 216) / 4 = 216 px.
				width = (scrWidth - DpUtil.Dp2Px(getApplicationContext(), 72)) / 4;

				myAdapter = new GeRenGvAdapter(list, getApplicationContext(),
						width);
				ViewGroup.LayoutParams params = gridView.getLayoutParams();
				// The strip is exactly as wide as its cells plus 3 dp for each cell, so every cell
				// sits in one scrolling row: 4 cells of 216 px at 3 px per dp give 864 + 36 = 900
				// px.
				params.width = width * list.size()
						+ DpUtil.Dp2Px(getApplicationContext(), 1)
						* (list.size() * 3);
				gridView.setLayoutParams(params);
				gridView.setNumColumns(list.size());
				gridView.setColumnWidth(width);
				gridView.setAdapter(myAdapter);

				// Each counted section is worth 12 on the arc, and all eight give a full 100
				// rather than 96: five filled sections give a target of 60.
				if (num == 8) {
					stop = 100;
				} else {
					stop = num * 12;
				}
				// The arc is reset before progress() starts the background animation toward stop.
				gerenProgress.resetCount();
				progress();
				// With no birthday the picker opens on today; otherwise it opens on the stored
				// date.
				if (null == userBirthday.getText()
						|| userBirthday.getText().toString()
								.equals("还未填写")) {
					Calendar c = Calendar.getInstance();
					myYear = c.get(Calendar.YEAR);
					myMonth = c.get(Calendar.MONTH);
					myDay = c.get(Calendar.DAY_OF_MONTH);
				} else {
					String s = userBirthday.getText().toString();
					String[] strings = s.split("-");
					// "1995-03-07" gives year 1995, month 3 - 1 = 2, day 7, the zero-based month
					// the date dialog expects.
					myYear = Integer.parseInt(strings[0]);
					myMonth = Integer.parseInt(strings[1]) - 1;
					myDay = Integer.parseInt(strings[2]);
				}
			}
		} else if (requestCode == 2) {
			// Request 2 is a photo deletion; the cell at imgPosition is removed only after the
			// server confirms.
			String json = new DataHandle().preHandler(body);
			YouthResult youthResult = JSON.parseObject(json,
					YouthResult.class);
			if (youthResult.getResult() == 1) {
				// When all six cells hold photos, a placeholder is appended before the removal so
				// the strip keeps an "add" slot: 6 photos become 5 photos plus the placeholder.
				if (list.size() == 6
						&& !list.get(list.size() - 1).getUserphoto_img()
								.equals("")) {
					YouthUserphoto emptyPhoto = new YouthUserphoto();
					emptyPhoto.setUserphoto_img("");
					emptyPhoto.setUserphoto_id(0);
					list.add(emptyPhoto);

				}
				list.remove(imgPosition);
				ViewGroup.LayoutParams params = gridView.getLayoutParams();
				params.width = width * list.size()
						+ DpUtil.Dp2Px(getApplicationContext(), 1)
						* (list.size() * 3);
				gridView.setLayoutParams(params);
				gridView.setNumColumns(list.size());
				gridView.setColumnWidth(width);
				myAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == 3) {
			// Request 3 saves the paths returned by a type-1 upload as gallery photos and ends
			// that upload's progress dialog.
			String json = new DataHandle().preHandler(body);
			YouthUserphotoResult youthUserphotoResult = JSON.parseObject(json,
					YouthUserphotoResult.class);
			// No data means the save failed; the dialog is closed and the strip is left unchanged.
			if (youthUserphotoResult.getData() == null) {
				Toast.makeText(getApplicationContext(), "图片添加失败", Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
				return;
			}
			// New photos go in before the last cell, which is the placeholder: with 2 photos plus
			// the placeholder, adding 1 gives 3 photos and the placeholder still last.
			list.addAll(list.size() - 1, youthUserphotoResult.getData());
			// With 5 photos plus the placeholder, adding one makes 7 cells, and dropping index 6
			// removes the placeholder so six photos remain with no "add" slot.
			if (list.size() == 7) {
				list.remove(6);
			}
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			wm.getDefaultDisplay().getWidth();

			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.width = width * list.size()
					+ DpUtil.Dp2Px(getApplicationContext(), 1) * (list.size() * 3);
			gridView.setLayoutParams(params);
			gridView.setNumColumns(list.size());
			gridView.setColumnWidth(width);
			myAdapter.notifyDataSetChanged();
			pd.dismiss();
		} else if (requestCode == 4) {
			// Request 4 is the profile save. Result 1 is success, result 2 shows the server's own
			// message, and any other value is a generic failure.
			String json = new DataHandle().preHandler(body);
			YouthResult youthResult2 = JSON.parseObject(json,
					YouthResult.class);

			if (youthResult2.getResult() == 1) {
				Toast.makeText(getApplicationContext(), "修改个人信息成功", Toast.LENGTH_SHORT)
						.show();
				UserInfoResponseParam memberInfo = new UserInfoResponseParam();
				// The app-wide member info gets the new head image (Url.url plus the saved path)
				// and nickname only when an avatar upload finished before this save.
				if (newimg != null&&touflog==1) {
					memberInfo.setHeadImg(Url.url + newimg);
					memberInfo.setNickName(userName.getText().toString());
					AppApplication.getInstance().setMemberInfo(memberInfo);
				}
				SharedPreferences sharedPrefs2 = getSharedPreferences("Login",
						MODE_PRIVATE);
				SharedPreferences.Editor edit = sharedPrefs2.edit();
				// The nickname is also written to the "Login" preferences under "nikename", and
				// the screen closes only after success.
				edit.putString("nikename", userName.getText().toString());
				edit.commit();
				pd.dismiss();
				finish();
			} else if (youthResult2.getResult() == 2) {
				Toast.makeText(getApplicationContext(),
						youthResult2.getInfo() + "", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			} else {
				Toast.makeText(getApplicationContext(), "修改个人信息失败", Toast.LENGTH_SHORT)
						.show();
				pd.dismiss();
			}
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Each request code has its own failure toast. Codes 1, 3 and 4 close the dialog their
		// request opened; code 2 opened none.
		if (requestCode == 1) {
			Toast.makeText(getApplicationContext(), "获取个人信息失败", Toast.LENGTH_SHORT)
					.show();
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		}
		if (requestCode == 2) {
			Toast.makeText(getApplicationContext(), "图片删除失败", Toast.LENGTH_SHORT)
					.show();
		}
		if (requestCode == 3) {
			Toast.makeText(getApplicationContext(), "图片添加失败", Toast.LENGTH_SHORT)
					.show();
			pd.dismiss();
		} else if (requestCode == 4) {
			Toast.makeText(getApplicationContext(), "修改个人信息失败", Toast.LENGTH_SHORT)
					.show();
			pd.dismiss();
		}

	}

	// 发送服务器
	// 获取个人信息
	public void findUserInfo() {
		// The loading dialog is closed by both the success and the failure handler for request
		// code 1.
		mLoadingDialog = ProgressDialog.show(this, "",
				"正在获取个人信息中,请稍候...", true);
		Userinfo userinfo = new Userinfo();
		userinfo.setUserinfo_id(userinfoId);
		String requestJson = JSON.toJSONString(userinfo);
		// Each request body is the JSON passed through DataHandle.finalResponseHander; the
		// responses are unpacked with preHandler.
		String jiami = new DataHandle().finalResponseHander(requestJson);
		doRequest(1, Url.findUserInfo, jiami.getBytes());
	}

	// 删除图片
	public void userPhoto(int userphoto_id, String userphoto_img) {
		// Sends both the photo id and its path; the answer arrives as request code 2.
		YouthUserphoto youthUserphoto = new YouthUserphoto();
		youthUserphoto.setUserphoto_id(userphoto_id);
		youthUserphoto.setUserphoto_img(userphoto_img);
		String requestJson = JSON.toJSONString(youthUserphoto);
		String jiami = new DataHandle().finalResponseHander(requestJson);
		doRequest(2, Url.delUserImage, jiami.getBytes());

	}

	// 修改个人信息
	public void updateUserInfo() {
		// Builds the save request from the views alone. Any row still showing the placeholder text
		// is left unset in the request.
		YouthUpdateUserInfo youthUpdateUserInfo = new YouthUpdateUserInfo();
		youthUpdateUserInfo.setUserinfo_id(userinfoId);
		// The head image is always set from imgAddress, which is null when no profile or avatar
		// path was ever received.
		youthUpdateUserInfo.setUserinfo_headimg(imgAddress);

		// newimg keeps the path sent here, because the response handler runs later and reads it.
		newimg = imgAddress;

		if (xingzuo.getText() != null
				&& !xingzuo.getText().toString().equals("还未填写")) {
			String userxingzuo = xingzuo.getText().toString();
			youthUpdateUserInfo.setUserinfo_conste(userxingzuo);
		}
		if (tvBiaoQian.getText() != null
				&& !tvBiaoQian.getText().toString().equals("还未填写")) {
			String userbiaoqian = tvBiaoQian.getText().toString();
			youthUpdateUserInfo.setUserinfo_tag(userbiaoqian);
		}
		if (tvZhiYe.getText() != null
				&& !tvZhiYe.getText().toString().equals("还未填写")) {
			String userzhiye = tvZhiYe.getText().toString();
			youthUpdateUserInfo.setUserinfo_job(userzhiye);
		}
		if (userQingGanz.getText() != null
				&& !userQingGanz.getText().toString().equals("还未填写")) {
			String userqinggan = userQingGanz.getText().toString();
			youthUpdateUserInfo.setUserinfo_feeling(userqinggan);
		}
		if (userName.getText() != null
				&& !userName.getText().toString().equals("还未填写")) {
			String username = userName.getText().toString();
			youthUpdateUserInfo.setUserinfo_nickname(username);
		}
		if (userSex.getText() != null
				&& !userSex.getText().toString().equals("还未填写")) {
			String usersex = userSex.getText().toString();
			youthUpdateUserInfo.setUserinfo_sex(usersex);
		}
		if (userBirthday.getText() != null
				&& !userBirthday.getText().toString().equals("还未填写")) {
			String userbirthday = userBirthday.getText().toString();
			// The birthday text must match yyyy-MM-dd; if parsing fails, the stack trace is
			// printed and a null date is set.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = null;
			try {
				date = sdf.parse(userbirthday);

			} catch (ParseException e) {
				e.printStackTrace();
			}
			youthUpdateUserInfo.setUserinfo_birthday(date);
		}
		if (userAddress.getText() != null
				&& !userAddress.getText().toString().equals("还未填写")) {
			String useraddress = userAddress.getText().toString();
			youthUpdateUserInfo.setUserinfo_address(useraddress);
		}
		if (userIntroduce.getText() != null
				&& !userIntroduce.getText().toString().equals("还未填写")) {
			String userintroduce = userIntroduce.getText().toString();
			youthUpdateUserInfo.setUserinfo_introduce(userintroduce);
		}
		progressShow = true;
		pd = new ProgressDialog(CeHuaInformationActivity.this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		pd.setMessage("正在更改您的信息");
		pd.show();
		String requestJson = JSON.toJSONString(youthUpdateUserInfo);
		String jiami = new DataHandle().finalResponseHander(requestJson);
		doRequest(4, Url.updateUserInfo, jiami.getBytes());

	}

	/**
	 * Shows a progress dialog and posts every path as a multipart part to the upload endpoint.
	 * Type 1 then saves the returned paths as gallery photos with request 3; type 2 keeps the
	 * first returned path as the avatar.
	 */
	public void upload(List<String> list, final int type) {
		progressShow = true;
		pd = new ProgressDialog(CeHuaInformationActivity.this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		pd.setMessage("正在上传");
		pd.show();
		// 获取xUtils实例
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		boolean isvis = true;
		// 设置请求参数
		for (int i = 0; i < list.size(); i++) {
			String url;
			try {
				// The file attached is the one at the path that PictureUtil.revitionImageSize
				// returns for each image.
				url = PictureUtil.revitionImageSize(list.get(i));
				params.addBodyParameter(i + "", new File(url),
						"multipart/form-data");
			} catch (Exception e) {
				// Any image that fails to load cancels the whole request: isvis turns false, a
				// toast is shown and the dialog is closed.
				isvis = false;
				Toast.makeText(getApplicationContext(), R.string.tu_pian_sun_huai,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
				e.printStackTrace();
			}
		}

		// 发送请求
		if (isvis) {
			httpUtils.send(HttpRequest.HttpMethod.POST, Url.uploadimg, params,
					new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							pd.dismiss();
							Toast.makeText(getApplicationContext(),
									"图片上传失败", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							if (type == 1) {
								String json = new DataHandle()
										.preHandler(arg0.result);
								YouthListResult youthListResult = JSON
										.parseObject(json,
												YouthListResult.class);
								// Each returned path becomes a photo owned by this profile id. The
								// progress dialog stays open until the request-3 response or
								// failure closes it.
								if (youthListResult.getResult() == 1) {
									List<YouthUserphoto> list = new ArrayList<YouthUserphoto>();
									for (int i = 0; i < youthListResult
											.getData().size(); i++) {
										YouthUserphoto youthUserphoto = new YouthUserphoto();
										youthUserphoto.setUserphoto_img((String) youthListResult
												.getData().get(i));
										youthUserphoto
												.setUserphoto_userinfoid(userinfoId);
										list.add(youthUserphoto);
									}
									String requestJson = JSON
											.toJSONString(list);
									String jiami = new DataHandle()
											.finalResponseHander(requestJson);
									doRequest(3, Url.saveImageUrl,
											jiami.getBytes());

								} else {
									pd.dismiss();
									Toast.makeText(
											getApplicationContext(),
											"图片上传失败", Toast.LENGTH_SHORT)
											.show();
								}
							} else if (type == 2) {
								String mi = arg0.result;
								String json = new DataHandle()
										.preHandler(mi);
								YouthListResult youthListResult = JSON
										.parseObject(json,
												YouthListResult.class);
								if (youthListResult.getResult() == 1) {
									// The first returned path becomes the avatar path and touflog
									// marks it as new. It reaches the server only when the user
									// saves.
									imgAddress = youthListResult.getData()
											.get(0).toString();
									touflog = 1;
									pd.dismiss();
								} else {
									Toast.makeText(
											getApplicationContext(),
											"图片上传失败", Toast.LENGTH_SHORT)
											.show();
									pd.dismiss();

								}
							}
						}
					});
		}
	}

	/**
	 * Edits the nickname in a dialog that opens the soft keyboard when shown. Confirm checks for
	 * blank text, the TextValidate length rule and containsEmoji before writing the name into the
	 * row.
	 */
	private void changeNC() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this)
				.create();

		View view = View.inflate(this, R.layout.dialog_edittext_login_nic,
				null);
		TextView tvTv = (TextView) view.findViewById(R.id.tv_tv);
		TextView button = (TextView) view.findViewById(R.id.quxiao);
		TextView button2 = (TextView) view.findViewById(R.id.queren);
		final EditTextContent1 dialogDeit = (EditTextContent1) view
				.findViewById(R.id.dialog_deit);

		tvTv.setText("修改昵称");
		// The dialog starts with the current name unless the row is empty.
		String currentNickname = userName.getText().toString();
		if (!currentNickname.equals("")) {
			dialogDeit.setText(currentNickname);

		}

		alertDialog.setView(view, 0, 0, 0, 0);
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(dialogDeit,
						InputMethodManager.SHOW_IMPLICIT);
			}
		});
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
				if (dialogDeit.getText() != null
						&& !dialogDeit.getText().toString().trim()
								.equals("")) {
					// The toast reports the limit as TextValidate.LIMIT_10 halved.
					if (!TextValidate.ValidaeLen(dialogDeit.getText()
							.toString(), 1, TextValidate.LIMIT_10)) {
						Toast.makeText(
								getApplicationContext(),
								"昵称长度不能大于"
										+ TextValidate.LIMIT_10 / 2,
								Toast.LENGTH_SHORT).show();
					} else if (containsEmoji(dialogDeit.getText()
							.toString())) {
						Toast.makeText(getApplicationContext(), "非法字符，请勿输入表情",
								Toast.LENGTH_LONG).show();
					} else {
						// Only the row changes here; the new name reaches the server with the next
						// save.
						userName.setText(dialogDeit.getText().toString());
						alertDialog.dismiss();
						KeyBoardUtils.closeKeybord(dialogDeit,
								getApplicationContext());
					}
				} else {
					Toast.makeText(getApplicationContext(), "昵称不能为空",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * A single-line text dialog whose type chooses the field: 1 is the nickname, 3 the address, 4
	 * the signature. The current value is pre-filled unless it is empty or the placeholder.
	 */
	private void upDate(final int type) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this)
				.create();

		View view = View.inflate(this, R.layout.dialog_edittext_login, null);
		TextView tvTv = (TextView) view.findViewById(R.id.tv_tv);
		TextView button = (TextView) view.findViewById(R.id.quxiao);
		TextView button2 = (TextView) view.findViewById(R.id.queren);
		final EditTextContent dialogDeit = (EditTextContent) view
				.findViewById(R.id.dialog_deit);
		if (type == 1) {
			tvTv.setText("修改昵称");
			String currentNickname = userName.getText().toString();
			if (!currentNickname.equals("")) {
				dialogDeit.setText(currentNickname);

			}
		} else if (type == 3) {
			tvTv.setText("修改地区");
			String currentAddress = userAddress.getText().toString();
			if ((!currentAddress.equals("")) && (!currentAddress.equals("还未填写"))) {
				dialogDeit.setText(currentAddress);
			}

		} else if (type == 4) {
			tvTv.setText("修改签名");
			String currentIntroduce = userIntroduce.getText().toString();
			if ((!currentIntroduce.equals("")) && (!currentIntroduce.equals("还未填写"))) {
				dialogDeit.setText(currentIntroduce);
			}
		}
		// The custom view and the keyboard listener are attached for every type except 2.
		if (type != 2) {
			alertDialog.setView(view, 0, 0, 0, 0);
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(dialogDeit,
							InputMethodManager.SHOW_IMPLICIT);
				}
			});
		}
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
				if (type == 1) {
					if (dialogDeit.getText() == null
							|| dialogDeit.getText().toString().trim()
									.equals("")) {
						Toast.makeText(getApplicationContext(), "昵称不能为空",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (!TextValidate.ValidaeLen(
							dialogDeit.getText().toString(), 1,
							TextValidate.LIMIT_10)) {
						Toast.makeText(
								getApplicationContext(),
								"昵称长度不能大于"
										+ TextValidate.LIMIT_10 / 2,
								Toast.LENGTH_SHORT).show();
						return;
					}
					userName.setText(dialogDeit.getText().toString());
				} else if (type == 3) {
					if (dialogDeit.getText() == null
							|| dialogDeit.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), "地区不能为空",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// The address is limited to 5 chars by String.length.
					if (dialogDeit.getText().toString().length() > 5) {
						Toast.makeText(getApplicationContext(),
								"地区长度不能大于5", Toast.LENGTH_SHORT).show();
						return;
					}
					userAddress.setText(dialogDeit.getText().toString());
				} else if (type == 4) {
					// The signature must not be blank after trimming and must pass TextValidate
					// with LIMIT_15; the toast shows that limit halved.
					if (dialogDeit.getText().toString().trim() == null
							|| "".equals(dialogDeit.getText().toString()
									.trim())) {
						Toast.makeText(getApplicationContext(), "签名不能为空",
								Toast.LENGTH_SHORT).show();
						return;
					}
					if (!TextValidate.ValidaeLen(
							dialogDeit.getText().toString(), 1,
							TextValidate.LIMIT_15)) {
						Toast.makeText(
								getApplicationContext(),
								"签名长度不能大于"
										+ TextValidate.LIMIT_15 / 2,
								Toast.LENGTH_SHORT).show();
						return;

					}
					userIntroduce.setText(dialogDeit.getText().toString());
				}
				alertDialog.dismiss();
				KeyBoardUtils.closeKeybord(dialogDeit,
						getApplicationContext());
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	
	

	/**
	 * Sets the picker date to today and shows it in the birthday row.
	 */
	private void setDateTime() {
		final Calendar c = Calendar.getInstance();
		myYear = c.get(Calendar.YEAR);
		myMonth = c.get(Calendar.MONTH);
		myDay = c.get(Calendar.DAY_OF_MONTH);
		updateDisplay();
	}

	/**
	 * Formats the picker date as yyyy-MM-dd with month+1 and zero padding: year 1995, month 2, day
	 * 7 gives "1995-03-07".
	 */
	private void updateDisplay() {
		this.userBirthday.setText(new StringBuilder().append(myYear)
				.append("-")
				.append((myMonth + 1) < 10 ? "0" + (myMonth + 1) : (myMonth + 1))
				.append("-").append((myDay < 10) ? "0" + myDay : myDay));

	}

	/**
	 * Called once for DATE_DIALOG_ID; the dialog then stays cached by the activity, and
	 * onPrepareDialog refreshes its date.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, myDateSetListener, myYear,
					myMonth, myDay);
			break;

		}
		return dialog;
	}

	/**
	 * Runs before each showing, so the dialog opens on the current my* fields, which a profile
	 * load or an earlier pick may have changed.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case DATE_DIALOG_ID:
			((DatePickerDialog) dialog).updateDate(myYear, myMonth, myDay);
			break;
		}
	}

	class DateBtnOnClkListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// A new Message has what = 0, the same value as SHOW_DATAPICK, so a tap on either
			// birthday view reaches the date dialog case.
			Message msg = new Message();
			if (userBirthday.equals(v)) {
				msg.what = SHOW_DATAPICK;
			}
			saleHandler.sendMessage(msg);
		}
	}

	/**
	 * A two-button dialog whose buttons set the sex row and its icon directly.
	 */
	private void sex() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this)
				.create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_login);
		TextView button = (TextView) window.findViewById(R.id.quxiao);
		TextView button2 = (TextView) window.findViewById(R.id.queren);
		TextView textView = (TextView) window.findViewById(R.id.tv_tv);
		textView.setText("请选择您的性别");
		button.setText("男");
		button2.setText("女");

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userSex.setText("男");
				imagesex.setBackgroundResource(R.drawable.man);
				alertDialog.dismiss();
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userSex.setText("女");
				imagesex.setBackgroundResource(R.drawable.woman);
				alertDialog.dismiss();

			}
		});
	}

	/**
	 * Turns the bitmap by angle degrees with filtering; the new bitmap takes the turned size, so
	 * 90 degrees on 300×400 gives 400×300.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	/**
	 * Counts the arc from progress up to stop on a new HandlerThread, sleeping progress + 10 ms
	 * after each step. From 0 to 60 the sleeps are 11 to 71 ms, about 2.5 s in total.
	 */
	public void progress() {

		runnable = new Runnable() {
			public void run() {

				while (progress < stop + 1) {

					gerenProgress.setProgress(progress);
					progress++;
					try {
						Thread.sleep(progress + 10);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
				}
			}
		};
		// Every call starts its own HandlerThread; onDestroy quits the looper of the last one and
		// sets stop to -1 to end the loop.
		HandlerThread thread = new HandlerThread("MyHandlerThread");

		thread.start();

		myHandler = new Handler(thread.getLooper());

		myHandler.post(runnable);

	}
	// emoji表情过滤

	public static boolean containsEmoji(String source) {

		// Returns true as soon as any char lies outside the ranges isEmojiCharacter accepts. A
		// character outside the BMP is held as two chars from 0xD800 to 0xDFFF, which are outside
		// those ranges, so any such character makes this true.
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
	 * Accepts NUL, tab, line feed and carriage return, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Other
	 * control chars and 0xFFFE and 0xFFFF are rejected, as are surrogate halves.
	 */
	private static boolean isEmojiCharacter(char codePoint) {

		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||

		(codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||

		((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||

		((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));

	}

	
	
}
