/*
 * Screen for composing and publishing a post with a title, body text, emoji and up to nine
 * pictures. Picture paths live in listPic, whose last entry is an empty string that the grid shows
 * as the add-picture cell. Camera, album and delete actions all insert before that entry or remove
 * around it. Publishing first checks the input on the UI thread. A background thread then
 * compresses the pictures and posts them to Url.uploadimg, and on success the returned image list
 * goes out with the post fields through doRequest. A shared progressShow flag is cleared when the
 * progress dialog is cancelled, and it stops the later network steps.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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
import com.quadazo.zanwogirl.MainActivity;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.ErshouHuoGvAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.adapter.ExpressionPagerAdapter;
import com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.ExpandGridView;
import com.quadazo.zanwogirl.request.YouthPraise;
import com.quadazo.zanwogirl.response.YouthListResult;
import com.quadazo.zanwogirl.util.Bimp;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.ImageUtils;
import com.quadazo.zanwogirl.util.ImlRelativeLayout;
import com.quadazo.zanwogirl.util.ImlRelativeLayout.InputWindowListener;
import com.quadazo.zanwogirl.util.KeyBoardUtils;
import com.quadazo.zanwogirl.util.PictureUtil;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.quadazo.zanwogirl.util.myFile.FileSizeUtil;
import com.quadazo.zanwogirl.util.myFile.FileType;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖界面
 */
@SuppressLint("HandlerLeak")
public class FaTieActivity extends BaseFragmentActivity implements
		OnClickListener {
	/**
	 * editText holds the post body and biaoqianEditText holds the title, as upload copies them
	 * into the request.
	 */
	private EditTextContent editText, biaoqianEditText;
	private LinearLayout biaoQingViewPager;
	private ImageView imageView, biaoqing, tianjia;
	private TextView faBuTextView, weizhiTextView;
	/**
	 * ralativeyoutBiaoqing is the emoji panel, and lltupian is shown or hidden together with it
	 * and with body focus.
	 */
	private RelativeLayout lltupian, reLayout, re2Layout, ralativeyoutBiaoqing;
	private ImlRelativeLayout ll_super;
	private PopupWindow popWindow;
	/**
	 * Set to true when publishing starts and to false when the progress dialog is cancelled.
	 * upload reads it before the picture POST and again before doRequest.
	 */
	private boolean progressShow;
	/**
	 * A new dialog is created for each publish attempt. The handler and the request callbacks
	 * dismiss it.
	 */
	private ProgressDialog pd;
	// 放置表情的viewpager
	private ViewPager vpager;
	/**
	 * Emoji names, rebuilt each time the emoji panel opens.
	 */
	private List<String> reslist;
	/**
	 * Category label taken from the intent extra "type". It is shown in weizhiTextView and mapped
	 * to a praise type from 0 to 4 during upload.
	 */
	private String biaoti;
	/**
	 * userinfoId is 0 when the Login preferences hold no id. type is set only when the upload
	 * succeeds, and it is later passed to MainActivity as TieZitype.
	 */
	private int userinfoId, type;
	// 用来储存添加的图片
	private final ArrayList<String> listPic = new ArrayList<String>();
	private ErshouHuoGvAdapter myAdapter;
	// 滑动的视图
	private GridView photo;
	private boolean isMediaStore = false;
	private final List<String> listMedia = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request is rejected.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fatie);
		// initview must come first, because initdate attaches the adapter to the photo grid that
		// initview looks up.
		initview();
		initdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从相册回来
		if (Constant.isAblum) {
			// Pictures picked in the album arrive through Bimp.tempSelectBitmap and are merged
			// into listPic here.
			if (Bimp.tempSelectBitmap.size() != 0) {
				// 计算选中图片数量
				Constant.imageCount += Bimp.tempSelectBitmap.size();
				for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
					// Inserting at size-1 keeps "" last. For example, ["a",""] plus picks b and c
					// becomes ["a","b","c",""].
					listPic.add(listPic.size() - 1, Bimp.tempSelectBitmap
							.get(i).getImagePath());
				}
				// 因为图片数量限制，先直接减1
				if (listPic.size() >= 10) {
					// For example, eight pictures plus "" is size 9. One more pick makes size 10,
					// so the trailing "" is removed and nine pictures remain with no add cell.
					listPic.remove(listPic.size() - 1);
				}
				myAdapter.notifyDataSetChanged();
			}
			// Cleared so that a later resume does not merge again unless the flag is set anew.
			Constant.isAblum = false;
			isMediaStore = false;
		}
		com.umeng.analytics.MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes the working picture files under both directories when the screen is destroyed.
		File sdCardDir = new File(Constant.SDPATH);
		PictureUtil.deleteAllFile(sdCardDir);// 清空SD卡sdCardDir路径下的文件
		File shareDir = new File(Constant.SDPATH_SHARE + "/photo");
		PictureUtil.deleteAllFile(shareDir);
	}

	public void initview() {
		SharedPreferences sharedPreferencespr = getSharedPreferences("Login",
				Context.MODE_PRIVATE);
		reLayout = (RelativeLayout) findViewById(R.id.re);
		userinfoId = sharedPreferencespr.getInt("userinfo_id", 0);
		imageView = (ImageView) findViewById(R.id.back);
		faBuTextView = (TextView) findViewById(R.id.send);
		weizhiTextView = (TextView) findViewById(R.id.weizhi);
		editText = (EditTextContent) findViewById(R.id.zhengwen);
		vpager = (ViewPager) findViewById(R.id.vpager);
		biaoqing = (ImageView) findViewById(R.id.biaoqing);
		ralativeyoutBiaoqing = (RelativeLayout) findViewById(R.id.ralativeyout_biaoqing);
		biaoQingViewPager = (LinearLayout) findViewById(R.id.biao_qing_viewpager);
		re2Layout = (RelativeLayout) findViewById(R.id.rer);
		biaoqianEditText = (EditTextContent) findViewById(R.id.fatie_et);
		tianjia = (ImageView) findViewById(R.id.tianjia);
		lltupian = (RelativeLayout) findViewById(R.id.lltupian);
		ll_super = (ImlRelativeLayout) findViewById(R.id.ll_super);
		tianjia.setOnClickListener(this);
		imageView.setOnClickListener(this);
		faBuTextView.setOnClickListener(this);
		biaoqing.setOnClickListener(this);
		reLayout.setOnClickListener(this);
		editText.setOnClickListener(this);
		re2Layout.setOnClickListener(this);
		biaoqianEditText.setOnClickListener(this);
		photo = (GridView) findViewById(R.id.gr_lt_zp);
		Intent intent = getIntent();
		// Assumes the launching intent carries extras with a "type" string, since getExtras() is
		// dereferenced directly.
		biaoti = intent.getExtras().getString("type");
		weizhiTextView.setText(biaoti);
		// Lets this layout take focus in touch mode, so a tap on it can move focus away from the
		// two text fields.
		re2Layout.setFocusable(true);
		re2Layout.setFocusableInTouchMode(true);
		ll_super.setListener(new InputWindowListener() {

			@Override
			public void show() {

			}

			@Override
			public void hidden() {
				// When the keyboard hides, lltupian stays visible only if the emoji panel is open.
				if (ralativeyoutBiaoqing.getVisibility() == View.VISIBLE) {
					lltupian.setVisibility(View.VISIBLE);
				} else {
					lltupian.setVisibility(View.GONE);
				}
			}
		});
		biaoqianEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the title hides both the emoji panel and lltupian.
				ralativeyoutBiaoqing.setVisibility(View.GONE);
				lltupian.setVisibility(View.GONE);
			}
		});
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the body hides the emoji panel but shows lltupian.
				ralativeyoutBiaoqing.setVisibility(View.GONE);
				lltupian.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	@SuppressWarnings("unchecked")
	private void initdate() {
		// 第一个添加照片按钮为空
		listPic.add("");
		myAdapter = new ErshouHuoGvAdapter(listPic, getApplicationContext(), 46);
		photo.setAdapter(myAdapter);
		photo.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				ralativeyoutBiaoqing.setVisibility(View.GONE);
				lltupian.setVisibility(View.GONE);
				KeyBoardUtils.closeKeybord(biaoqianEditText,
						getApplicationContext());
				KeyBoardUtils.closeKeybord(editText, getApplicationContext());
				// Position 9 would be a tenth cell, past the nine-picture limit, so tapping it
				// only shows a notice.
				if (position == 9) {
					Toast.makeText(getApplicationContext(), "最多只能添加9张图片哦",
							Toast.LENGTH_SHORT).show();
				} else {
					// Only the trailing "" cell opens the camera or album chooser. Any picture
					// cell opens a delete confirmation instead.
					if (position == listPic.size() - 1
							&& listPic.get(position).equals("")) {
						// 添加图片
						showPopWindow();
					} else {
						final AlertDialog alertDialog = new AlertDialog.Builder(
								FaTieActivity.this).create();
						alertDialog.show();
						Window window = alertDialog.getWindow();
						window.setContentView(R.layout.dialog_shan_chu);
						TextView tvTitle = (TextView) window
								.findViewById(R.id.delete);
						TextView tvMessage = (TextView) window
								.findViewById(R.id.quxiao);
						tvTitle.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								// With nine pictures the add cell is gone. Appending "" first
								// means that deleting one picture leaves eight pictures plus the
								// add cell.
								if (listPic.size() == 9 && !""
										.equals(listPic.get(listPic.size() - 1))) {
									listPic.add("");
								}
								// position is the cell index captured when the dialog opened.
								listPic.remove(position);
								myAdapter.notifyDataSetChanged();
								alertDialog.dismiss();
							}
						});
						tvMessage.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								alertDialog.dismiss();
							}
						});
					}
				}
			}
		});
	}

	// 关闭popuwindow的方法
	public void closepopuwindow() {
		// Undoes the 0.5 alpha that showPopWindow applies to the activity window.
		LayoutParams windowManager = getWindow().getAttributes();
		windowManager.alpha = 1.0f; // 设置本身透明度
		getWindow().setAttributes(windowManager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// 空间主题布局
		case R.id.re:
			ralativeyoutBiaoqing.setVisibility(View.GONE);
			lltupian.setVisibility(View.GONE);
			KeyBoardUtils
					.closeKeybord(biaoqianEditText, getApplicationContext());
			KeyBoardUtils.closeKeybord(editText, getApplicationContext());
			break;
		// 确定发布
		case R.id.send:
			// A size of 1 or less means only the "" entry remains, so a post needs body text or at
			// least one picture.
			if ("".equals(editText.getText().toString().trim())
					&& listPic.size() <= 1) {
				Toast.makeText(getApplicationContext(), "内容和图片必须至少有一项",
						Toast.LENGTH_SHORT).show();
			} else if (!TextValidate.ValidaeLen(biaoqianEditText.getText()
					.toString().trim(), 1, TextValidate.LIMIT_20)) {
				Toast.makeText(
						getApplicationContext(),
						"标题应为1-" + TextValidate.LIMIT_20 / 2 + "个汉字之间",
						Toast.LENGTH_SHORT).show();
			} else if (!TextValidate.ValidaeLen(
					editText.getText().toString().trim(),
					0, TextValidate.LIMIT_800)) {
				Toast.makeText(
						getApplicationContext(),
						"内容应为1-" + TextValidate.LIMIT_800 / 2 + "个汉字之间",
						Toast.LENGTH_SHORT).show();
			} else {
				// Set before the thread starts, so that upload sees true unless the user cancels
				// the dialog.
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
				// upload reads and compresses picture files, so it runs off the UI thread.
				new Thread(runnable).start();
			}
			break;
		case R.id.fatie_et:
			ralativeyoutBiaoqing.setVisibility(View.GONE);
			lltupian.setVisibility(View.GONE);
			break;
		// 发帖正文
		case R.id.zhengwen:
			lltupian.setVisibility(View.VISIBLE);
			ralativeyoutBiaoqing.setVisibility(View.GONE);
			break;
		case R.id.rer:
			ralativeyoutBiaoqing.setVisibility(View.GONE);
			lltupian.setVisibility(View.GONE);
			KeyBoardUtils
					.closeKeybord(biaoqianEditText, getApplicationContext());
			KeyBoardUtils.closeKeybord(editText, getApplicationContext());
			break;
		case R.id.tianjia:
			showPopWindow();
			// 关闭键盘
			KeyBoardUtils.closeKeybord(editText, getApplicationContext());
			break;
		case R.id.biaoqing:
			lltupian.setVisibility(View.VISIBLE);
			editText.setFocusableInTouchMode(true);
			KeyBoardUtils
					.closeKeybord(biaoqianEditText, getApplicationContext());
			KeyBoardUtils.closeKeybord(editText, getApplicationContext());
			// The panel is built fresh each time it opens: 35 names are split across two pages. A
			// second tap closes the panel and lltupian.
			if (ralativeyoutBiaoqing.getVisibility() == View.GONE) {
				reslist = getExpressionRes(35);
				List<View> views = new ArrayList<View>();
				View gv1 = getGridChildView(1);
				View gv2 = getGridChildView(2);
				views.add(gv1);
				views.add(gv2);
				vpager.setAdapter(new ExpressionPagerAdapter(views));
				ralativeyoutBiaoqing.setVisibility(View.VISIBLE);
			} else {
				ralativeyoutBiaoqing.setVisibility(View.GONE);
				lltupian.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_call:
			// 拍照
			ImageUtils.openCameraImage(this);
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.tv_chat:
			// "shuomu" carries the number of entries before the last one, which is the picture
			// count while "" is last. For example, ["a","b",""] sends "2".
			startActivity(new Intent(FaTieActivity.this, AlbumActivity.class)
					.putExtra("shuomu",
							(listPic.size() - 1 + "").toString())
					.putExtra("type", "1"));
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.tv_cancel:
			popWindow.dismiss();
			closepopuwindow();
			break;
		}
	}

	/**
	 * 显示选择图片的pop
	 */
	@SuppressLint("NewApi")
	private void showPopWindow() {
		// 通过layoutinflater获取布局文件
		View vPopWindow = ((LayoutInflater)
				getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popowindow, null, false);
		View view = new View(getApplicationContext());
		// Clicks inside the popup are wired by listenLayItemOnclick and handled by onClick under
		// tv_call, tv_chat and tv_cancel.
		popWindow = new PopupWindow(vPopWindow,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景透明
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.transparent));
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		popWindow.setFocusable(true);
		popWindow.setTouchable(true);
		popWindow.setAnimationStyle(R.style.PopupAnimation);
		LayoutParams layoutParams = FaTieActivity.this.getWindow()
				.getAttributes();
		// Dims the activity to half opacity while the popup is open. The dismiss listener restores
		// full opacity through closepopuwindow.
		layoutParams.alpha = 0.5f;
		this.getWindow().setAttributes(layoutParams);
		popWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				closepopuwindow();
			}
		});
		listenLayItemOnclick(R.layout.popowindow, vPopWindow);
		popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 监听相册，相机
	 * 
	 * @param resource
	 * @param vPopWindow
	 */
	private void listenLayItemOnclick(int resource, View vPopWindow) {
		// The camera, album and cancel entries all forward to the activity's onClick.
		TextView textView = (TextView) vPopWindow.findViewById(R.id.tv_call);
		TextView textView2 = (TextView) vPopWindow.findViewById(R.id.tv_chat);
		TextView textView3 = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
		// 拍照
		textView.setText("相机");
		// 相册
		textView2.setText("从手机相册选择");
		textView.setOnClickListener(this);
		textView2.setOnClickListener(this);
		textView3.setOnClickListener(this);
	}

	// 图片处理部分
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 takes a Bitmap from the "data" extra, saves it with flieBitmap, and
		// inserts the returned path before "".
		case 1:
			if (null != data) {
				Bundle extras = data.getExtras();// 封装数据的包包
				if (extras != null) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					if (photo != null) {
						String moren = PictureUtil.flieBitmap(photo);
						listPic.add(listPic.size() - 1, moren);
						myAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		// 相机
		case 5001:
			// 成功
			if (resultCode == RESULT_OK) {
				if (ImageUtils.imgpath != null) {
					// 相机拍照返回处理
					Bitmap bm = null;
					int digree = ImageUtils
							.readPictureDegree(ImageUtils.imgpath); // 获取图片源旋转角度
					// When the photo carries a rotation greater than 0, it is decoded, rotated and
					// saved again, and imgpath then points to the rotated file. If any of this
					// fails, a notice is shown and listPic is left unchanged.
					if (digree > 0) {
						try {
							bm = PictureUtil
									.revitionBitmap(ImageUtils.imgpath);// 本方法可实现指定文件系统路径的图像文件转换成Bitmap
							bm = ImageUtils.rotaingImageView(digree, bm); // 按角度旋转图片
							ImageUtils.imgpath = PictureUtil.flieBitmap(bm); // 保存本地
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(),
									R.string.tu_pian_shi_bai, Toast.LENGTH_SHORT)
							.show();
							break;
						}
					}
					// A non-empty last entry means nine pictures are already held.
					if (!"".equals(listPic.get(listPic.size() - 1))) {
						Toast.makeText(getApplicationContext(), "最多只能添加9张图片哦",
								Toast.LENGTH_SHORT).show();
						break;
					}
					listPic.add(listPic.size() - 1, ImageUtils.imgpath);
					// 因为图片数量限制，先直接减1
					if (listPic.size() >= 10) {
						listPic.remove(listPic.size() - 1);
					}
					myAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	/**
	 * Created on the UI thread, so messages from the upload thread and the HTTP callback show
	 * their notices there. 10001 means a picture could not be prepared, and 10002 means the upload
	 * failed or the server returned a result other than 1.
	 */
	private final Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10001:
				Toast.makeText(getApplicationContext(), R.string.tu_pian_sun_huai,
						Toast.LENGTH_SHORT).show();
				pd.dismiss();
				break;
			case 10002:
				pd.dismiss();
				Toast.makeText(getApplicationContext(), "上传图片失败",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	private final Runnable runnable = new Runnable() {
		public void run() {
			upload();
		}
	};

	/**
	 * 上传图片，以及其它信息
	 */
	public void upload() {
		boolean isSuccess = true;
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// Every non-empty entry becomes a multipart file part keyed by its list index. For
		// example, pictures at positions 0 and 1 become parts "0" and "1".
		for (int i = 0; i < listPic.size(); i++) {
			if (!"".equals(listPic.get(i))) {
				try {
					// 对图片进行等比例压缩当图片过大时
					String fileType = FileType.getFileType(listPic.get(i));
					double fileSize = FileSizeUtil.getFileOrFilesSize(
							listPic.get(i), 3);
					String imgpath = "";
					// 是gif动态图片
					if ("gif".equals(fileType) && fileSize <= 3.0) {
						imgpath = listPic.get(i);
					} else {
						imgpath = PictureUtil.revitionImageSize(listPic.get(i));
					}
					params.addBodyParameter(((Integer) i).toString(), new File(
							imgpath), "multipart/form-data");
				} catch (Exception e) {
					e.printStackTrace();
					myHandler.sendEmptyMessage(10001);
					isSuccess = false;
					break;
				}
			}
		}
		// Nothing is sent if the user cancelled the progress dialog while the pictures were being
		// prepared.
		if (isSuccess && progressShow) {
			http.send(HttpRequest.HttpMethod.POST, Url.uploadimg, params,new RequestCallBack<String>() {
				@Override
				public void onFailure(HttpException arg0, String arg1) {
					myHandler.sendEmptyMessage(10002);
				}

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					String mi = arg0.result;// 请求成功后的响应结果
					// The raw response passes through DataHandle.preHandler before it is parsed as
					// JSON.
					String json = new DataHandle().preHandler(mi);
					YouthListResult result = JSON.parseObject(json,YouthListResult.class);
					// A result of 1 means the pictures were stored, and getData() supplies the
					// image list attached to the post.
					if (result.getResult() == 1) {
						YouthPraise request = new YouthPraise();
						request.setPraise_title(biaoqianEditText.getText().toString());
						request.setPraise_content(editText.getText().toString());
						// Maps the category label to a praise type. An unmatched label leaves the
						// praise type unset and keeps the previous value of the type field.
						if (biaoti.trim().equals("颜值担当")) {
							type = 0;
							request.setPraise_type(0 + "");
						} else if (biaoti.trim().equals("奇葩逗逼")) {
							type = 1;
							request.setPraise_type(1 + "");
						} else if (biaoti.trim().equals("抱大腿")) {
							type = 2;
							request.setPraise_type(2 + "");
						} else if (biaoti.trim().equals("吃喝玩乐")) {
							type = 3;
							request.setPraise_type(3 + "");
						} else if (biaoti.trim().equals("那些事")) {
							type = 4;
							request.setPraise_type(4 + "");
						}
						request.setPraise_userinfoid(userinfoId);
						request.setImglist(result.getData());
						String json1 = JSON.toJSONString(request);
						// The JSON body goes through DataHandle.finalResponseHander before it is
						// sent as bytes.
						String bodyMessage = new DataHandle().finalResponseHander(json1);
						// Checked again because the user may cancel during the picture upload.
						if (!progressShow) {
							return;
						}
						// Request code 1 is the value that onRequestSuccess and onRequestFailure
						// test for.
						doRequest(1, Url.praiseRepublic, bodyMessage.getBytes());
					} else {
						myHandler.sendEmptyMessage(10002);
					}
				}
			});
		}
	}

	// ------------表情
	/**
	 * 生成一页表情的视图
	 * 
	 */
	@SuppressWarnings("unused")
	private View getGridChildView(int i) {
		View view = View.inflate(this, R.layout.expression_gridview, null);
		// 表情页id
		int a = i;
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		// With 35 names, page 1 gets names 0 to 20 and page 2 gets the remaining 14.
		if (a == 1) {
			// 前21个
			List<String> list1 = reslist.subList(0, 21);
			list.addAll(list1);
		} else if (a == 2) {
			// 剩下的
			list.addAll(reslist.subList(21, reslist.size()));
		}
		// Each page ends with the delete key, which the click handler below recognises by this
		// name.
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(
				FaTieActivity.this, 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String filename = (String) expressionAdapter.getItem(position);
				try {
					if (!filename.equals("delete_expression")) { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class<?> clz = Class
								.forName("com.quadazo.zanwogirl.huanxinChat.realization.utils.SmileUtils");
						// Reads the public static String field of SmileUtils that has the emoji's
						// name, and turns its value into styled text with getSmiledText.
						Field field = clz.getField(filename);

						int index = editText
								.getSelectionStart();
						Editable edit = editText
								.getEditableText();// 获取EditText的文字
						// Appends when the cursor is unset or at the end of the text, and
						// otherwise inserts at the cursor.
						if (index < 0 || index >= edit.length()) {
							edit.append(SmileUtils.getSmiledText(
									FaTieActivity.this,
									(String) field.get(null)));
						} else {
							edit.insert(index, SmileUtils.getSmiledText(
									FaTieActivity.this,(String) field.get(null)));
						}

					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(editText
								.getText())) {

							int selectionStart = editText
									.getSelectionStart();// 获取光标的位置
							if (selectionStart > 0) {
								String body = editText
										.getText()
										.toString().substring(
												0, selectionStart);
								// Looks back to the last "[" before the cursor. If the text from
								// there to the cursor is a SmileUtils key, the whole token is
								// deleted at once. Otherwise only one character is removed, so
								// "ab[x" with no key "[x" loses just "x".
								int tempSelectionStart = body
										.lastIndexOf("[");// 获取最后一个表情的位置
								if (tempSelectionStart != -1) {
									CharSequence cs = body.substring(
											tempSelectionStart,
											selectionStart);
									if (SmileUtils.containsKey(cs
											.toString()))
										editText
												.getEditableText()
												.delete(tempSelectionStart,
														selectionStart);
									else
										editText.getEditableText()
												.delete(selectionStart - 1,
														selectionStart);
								} else {
									editText.getEditableText()
											.delete(selectionStart - 1,
													selectionStart);
								}
							}
						}

					}
				} catch (Exception e) {
				}

			}
		});
		return view;
	}

	/**
	 * 按数量生成表情文件名列表
	 * 
	 */
	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		// Produces names "ee_1" to "ee_" plus getSum, so 35 gives ee_1 through ee_35. A getSum of
		// zero or less gives an empty list.
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;
			reslist.add(filename);
		}
		return reslist;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onRequestSuccess(int requestCode, String result) {
			// Dismisses the dialog for every request code. On code 1 it opens MainActivity with
			// extra "Fatie" set to 5 and the chosen type, then closes this screen.
			pd.dismiss();
			if (requestCode == 1) {
				Toast.makeText(getApplicationContext(), "发布成功",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("Fatie", 5);
				intent.putExtra("TieZitype", type);
				startActivity(intent);
				finish();
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Dismisses the dialog, and on code 1 reports that publishing failed. The screen stays
		// open so the user can retry.
		pd.dismiss();
		if (requestCode == 1) {
			Toast.makeText(getApplicationContext(), "发布失败", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
