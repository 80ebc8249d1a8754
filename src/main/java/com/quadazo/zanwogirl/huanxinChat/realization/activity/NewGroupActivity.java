/*
 * Runs the screen for creating a group. The user taps the avatar row to open a bottom popup and
 * picks the camera or the gallery. The result goes through a crop step, and request code 5003
 * saves the cropped bitmap to localPath and uploads it; a successful upload sets imgAddress.
 * Camera results come back under request code 1 or 5001, and gallery picks under 5002. The create
 * button checks for both an avatar and a nickname, then submit() posts the encoded data as request
 * type 1, which onRequestSuccess and onRequestFailure handle. Every temporary image path is
 * recorded in interimlist so that onDestroy can delete it.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.response.CreateCircle;
import com.quadazo.zanwogirl.response.YouthListResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.EditTextContent;
import com.quadazo.zanwogirl.util.ImageUtils;
import com.quadazo.zanwogirl.util.PictureUtil;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建圈子
 *
 */
public class NewGroupActivity extends BaseFragmentActivity implements android.view.View.OnClickListener{
	private LinearLayout llBack=null;
	private LinearLayout  llMore=null;
	private TextView title=null;
	private TextView tvNick=null;
	private EditTextContent qianming=null;
	private LinearLayout llNick=null;
	private LinearLayout llAutor=null;
	private RelativeLayout relaout=null;
	private PopupWindow popWindow=null;
	/**
	 * Path of the cropped avatar bitmap saved on the device. It is written only in the 5003 branch
	 * of onActivityResult.
	 */
	private String localPath=null;
	private CircleImageView circleAutor=null;
	private Button btnAddCircle=null;
	private ImageView autorImg=null;
	/**
	 * Shown while the create request runs. upload() replaces it with a new dialog, so later calls
	 * to pd act on the most recently created one.
	 */
	private ProgressDialog pd=null;
	private String imgAddress=null;//上传后的头像地址
	private int userinfoId=0;//用户id
	private List<String> interimlist=null;//用来存取图片的路径  方便退出后删除临时图片
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_group);
		initView();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Appending "" turns a null path into the text "null" rather than storing null.
		outState.putString("ImageFilePath", ImageUtils.imgpath+"");
	}
	/**
	 * 初始化组件
	 */
	private void initView(){
		interimlist=new ArrayList<String>();
		autorImg=(ImageView) findViewById(R.id.my_avatar_iv);
		btnAddCircle=(Button) findViewById(R.id.btn_add_circle);
		btnAddCircle.setOnClickListener(this);
		circleAutor=(CircleImageView) findViewById(R.id.circle_autor);
		llAutor=(LinearLayout) findViewById(R.id.ciecle_autor);
		llAutor.setOnClickListener(this);
		relaout=(RelativeLayout) findViewById(R.id.re);
		relaout.setOnClickListener(this);
		
		llBack=(LinearLayout) findViewById(R.id.rl_back);
		llBack.setOnClickListener(this);
		title=(TextView) findViewById(R.id.top_bar);
		llMore=(LinearLayout) findViewById(R.id.ll_more);
		llNick=(LinearLayout) findViewById(R.id.ll_nick);
		llNick.setOnClickListener(this);
		tvNick=(TextView) findViewById(R.id.tv_nick);
		qianming=(EditTextContent) findViewById(R.id.edt_content);
		llMore.setVisibility(View.GONE);
		title.setText("创建圈子");
		// Falls back to 0 when no login id has been stored under "Login".
		userinfoId=getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0);
		pd=new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage(getString(R.string.Is_landing));
	}
	
	
	
	
	/**
	 * 销毁时删除临时图片
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes every recorded path, including camera thumbnails, rotated copies, the cropped
		// avatar and the compressed upload copy. A path can appear more than once.
		for (int i=0;i<interimlist.size();i++) {
			PictureUtil.deleteTempFile(interimlist.get(i));
		}
	}
	
	/**
	 * 控件的监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		// The picker items handled in the cases below only receive clicks after this popup is
		// built, because listenLayItemOnclick registers this activity as their listener.
		case R.id.ciecle_autor:
			showPopWindow();
			break;
		case R.id.btn_add_circle:
			// localPath is set only when a crop result (request 5003) comes back, and imgAddress
			// only once its upload succeeds, so this check requires an uploaded cropped avatar.
			if ("".equals(localPath)||localPath==null||imgAddress==null) {
				Toast.makeText(NewGroupActivity.this,"请上传圈子头像", Toast.LENGTH_LONG).show();
			}else if("".equals(tvNick.getText().toString())){
				Toast.makeText(NewGroupActivity.this,"请输入昵称", Toast.LENGTH_LONG).show();
			}else {
				submit();
			}
			break;
		case R.id.re:
			closeInputMethod();
			break;
		case R.id.ll_nick:
			showAlert();
			break;
		case R.id.tv_call://相机
			ImageUtils.openCameraImage(this);
			popWindow.dismiss();
			closepopuwindow();
			break;
		case R.id.tv_chat://相册
			Intent intent = new Intent(Intent.ACTION_PICK);  
			intent.setType("image/*");  
			// The gallery result comes back under request code 5002, which forwards the picked URI
			// to the crop step.
			startActivityForResult(intent, 5002);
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
	 * 提交创建圈子
	 */
	private void submit() {
		// Blocks double submission. It is re-enabled when the intro is too long, when the server
		// reports failure, and when the network request fails.
		btnAddCircle.setClickable(false);
		String nike = tvNick.getText().toString().trim();
		String contents = qianming.getText().toString().trim();
		// The intro is checked against the range 1 to LIMIT_15, and the toast reports the limit as
		// LIMIT_15/2 Chinese characters.
		Boolean str=TextValidate.ValidaeLen(contents, 1, TextValidate.LIMIT_15);
		if(!str){
			Toast.makeText(getApplicationContext(), "签名长度不得超过"+TextValidate.LIMIT_15/2+"个汉字", Toast.LENGTH_SHORT).show();
			btnAddCircle.setClickable(true);
		}else{
			pd.show();
			String qianm = qianming.getText().toString().trim();
			CreateCircle c = new CreateCircle();
			c.setCircle_image(imgAddress);
			c.setCircle_name(nike);
			c.setCircle_introduce(qianm);
			c.setUserinfo_id(userinfoId);
			String json1=JSON.toJSONString(c);
			// The JSON is passed through finalResponseHander before it is sent as bytes. The reply
			// is decoded with preHandler in onRequestSuccess, which only acts on request type 1.
			String jiami=new DataHandle().finalResponseHander(json1);
			this.doRequest(1, Url.establishcircle,jiami.getBytes());
		}
	}
	
	/**
	 * 获取相册照片的路径
	 * @param context
	 * @param dataUri
	 * @return
	 */
	private String getFilePathByContentResolver(Context context, Uri dataUri) {  
		// Returns null for a null URI and when the query does not yield exactly one row. Otherwise
		// it returns the MediaStore DATA column of that row.
		String filePath = null;  
		if (dataUri == null) {  
			return filePath;  
		}  
		Cursor cursor =context.getContentResolver().query(dataUri, null, null, null, null);  
		if (cursor == null) {
			// A null cursor means the provider could not answer, so this is raised as an exception
			// instead of returning null.
			throw new IllegalArgumentException("Query on " + dataUri + " returns null result.");
		}
		try {
			if (cursor.getCount() == 1 && cursor.moveToFirst()) {  
				filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));  
			}  
		} finally {
			// Runs even if getColumnIndexOrThrow throws because the DATA column is absent.
			cursor.close();  
		}
		return filePath;  
	}  
	/**
	 * 回调数据的返回解析处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("sw", "requestCode="+requestCode + " resultCode="+resultCode +" data="+data);
		switch (requestCode) {
		// Camera thumbnail branch. The small bitmap in the "data" extra is saved to a tracked temp
		// file, then inserted into MediaStore to get a content URI for cropping.
		case 1: {//调用相机后返回
			if (data!=null) {
				Bundle extras = data.getExtras();
				if (extras!=null) {
					Bitmap photo = (Bitmap) extras.getParcelable("data"); 
					if (photo!=null) {
						String url=PictureUtil.flieBitmap(photo);
						interimlist.add(url);
					   String str=	Build.MODEL;
					   // The first two characters of Build.MODEL select the rotation. For example,
					   // a model of "SM-G9300" gives "SM", so the bitmap is turned 90 degrees
					   // before it is inserted.
					   String string=str.substring(0, 2);
					   if (string.equals("SM")) {
							String path=	 MediaStore.Images.Media.insertImage(getContentResolver(), 
										rotaingImageView(90,photo),null,null);
							Uri uri =Uri.parse(path);
							ImageUtils.cropImage(NewGroupActivity.this,uri);
					   }else {
							String path=	MediaStore.Images.Media.insertImage(getContentResolver(), 
										photo,null,null);
							Uri uri =Uri.parse(path);
							ImageUtils.cropImage(NewGroupActivity.this,uri);
					   }
					}
				}
			}
		}
		break;
		// Full-size camera branch. It reads the EXIF rotation of ImageUtils.imgpath. For example,
		// at 90 degrees it decodes the file, rotates it, writes a new file, and points imgpath at
		// that copy; both paths are tracked.
		case 5001:
			if (resultCode==RESULT_OK) {
				Log.e("sw", "imgpath="+ImageUtils.imgpath);
				if(ImageUtils.imgpath !=null){
					interimlist.add(ImageUtils.imgpath);
					int mpictrueDress= ImageUtils.readPictureDegree(ImageUtils.imgpath);
					if (mpictrueDress>0){
						try {
							Bitmap bitmapa=PictureUtil.revitionBitmap(ImageUtils.imgpath);
							Bitmap zhengbitmap=ImageUtils.rotaingImageView(mpictrueDress, bitmapa);
							ImageUtils.imgpath =PictureUtil.flieBitmap(zhengbitmap);
							interimlist.add(ImageUtils.imgpath);
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "图片获取失败", Toast.LENGTH_SHORT).show();
							// Leaves the switch without cropping, so a failed rotation never
							// reaches the crop step.
							break;
						}
					}
					ImageUtils.cropImage(NewGroupActivity.this,Uri.fromFile(new File(ImageUtils.imgpath)));
				}else {
					Toast.makeText(getApplicationContext(), "图片获取失败", Toast.LENGTH_SHORT).show();
				}
			}
			break;	
		case 5002://用相册中的图片
			// 0 is RESULT_CANCELED; the user closed the gallery without choosing.
			if (resultCode==0) {
				return;
			}
			if (data!=null&& data.getData()!=null) {
				ImageUtils.cropImage(NewGroupActivity.this,data.getData());
			}
			break;
		// Crop result branch. It only proceeds when ImageUtils.cropImageUri is non-null and the
		// returned intent carries the bitmap in its "data" extra.
		case 5003://裁剪后返回
			if (resultCode==RESULT_OK) {
				if (ImageUtils.cropImageUri!=null) {
					Bundle extras = data.getExtras();
					if (extras!=null) {
						Bitmap photo = extras.getParcelable("data"); 
						localPath=PictureUtil.flieBitmap(photo);
						interimlist.add(localPath);
						// Tag 2 is what makes upload()'s success handler store the returned
						// address in imgAddress. The previews below load from the local file
						// straight away, without waiting for the upload.
						upload(localPath, 2);
						// The override keeps the round preview decoded at 120x120; the second
						// preview loads at full size.
						Glide.with(this).load(localPath).asBitmap().override(120, 120).placeholder(R.drawable.default_img).into(circleAutor);
						Glide.with(this).load(localPath).asBitmap().into(autorImg);
					}
				}
			}
			break;
		}
	}
	

	/**
	 * 显示照相机弹出框  和   显示从手机中选择
	 */
	private void showPopWindow(){
		//加载布局
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopWindow = inflater.inflate(R.layout.popowindow, null, false);
		View view = new View(getApplicationContext());
		popWindow = new PopupWindow(vPopWindow,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//透明背景
		popWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.transparent));
		//点击外部区域可关闭
		popWindow.setOutsideTouchable(true);
		// The popup is built with MATCH_PARENT width and WRAP_CONTENT height.
		popWindow.update();
		//焦点
		popWindow.setFocusable(true);
		//响应触摸
		popWindow.setTouchable(true);
		//设置窗口出现和消失的动画效果
		popWindow.setAnimationStyle(R.style.PopupAnimation);
		//背景变暗
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the activity to half opacity while the popup is up. closepopuwindow sets it back to
		// 1.
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		// Restores the background on every dismissal, including taps outside the popup, which
		// setOutsideTouchable allows.
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				closepopuwindow();
			}
		});
		//监听条目的点击事件
		listenLayItemOnclick(R.layout.popowindow,vPopWindow);
		//在底部显示
		popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	
	//监听条目的点击事件
	private void listenLayItemOnclick(int res,View vPopWindow) {
		// The three items get fixed labels and send their clicks to this activity's onClick.
		TextView tvCall = (TextView) vPopWindow.findViewById(R.id.tv_call);
		TextView tvChat = (TextView) vPopWindow.findViewById(R.id.tv_chat);
		TextView tvCancel = (TextView) vPopWindow.findViewById(R.id.tv_cancel);
		tvCall.setText("相机");
		tvChat.setText("从手机相册选择");
		tvCall.setOnClickListener(this);
		tvChat.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
	}
	/**
	 * 关闭弹出框后恢复背景
	 */
	public void closepopuwindow() {
		// Sets the window alpha back to 1, undoing the dimming applied in showPopWindow.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

	/**
	 * 修改昵称的弹出框
	 * 
	 * */
	private void showAlert() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// The dialog starts filled with the current nickname, with the cursor placed after its
		// last character.
		View view = View.inflate(this, R.layout.dialog_edittext_login, null);

		TextView tv1 = (TextView) view.findViewById(R.id.tv_tv);
		TextView button = (TextView) view.findViewById(R.id.quxiao);
		TextView button2 = (TextView) view.findViewById(R.id.queren);
		final EditTextContent dialogDeit = (EditTextContent) view
				.findViewById(R.id.dialog_deit);
		
		alertDialog.setView(view, 0, 0, 0, 0);
		
		//弹出框显示时打开软键盘
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Flag 1 is InputMethodManager.SHOW_IMPLICIT.
				imm.showSoftInput(dialogDeit, 1);
			}
		});

		tv1.setText("请输入圈子昵称");
		dialogDeit.setText(tvNick.getText().toString());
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
				// The blank check trims the input, but the length check and the stored nickname
				// use the untrimmed text. Cancel only dismisses and leaves tvNick unchanged.
				if ("".equals(dialogDeit.getText().toString().trim())) {
					Toast.makeText(getApplicationContext(), "昵称不能为空", Toast.LENGTH_LONG)
					.show();
				}else if(!TextValidate.ValidaeLen(dialogDeit.getText().toString(), 1, TextValidate.LIMIT_10)){
					Toast.makeText(getApplicationContext(), "圈子昵称不超过"+TextValidate.LIMIT_10/2+"个汉字", Toast.LENGTH_LONG)
					.show();
				}else {
					tvNick.setText(dialogDeit.getText().toString());
					alertDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Returns true at the first char that isEmojiCharacter rejects, and false for an empty string.
	 * For example, in "a😀" the 'a' (0x61) passes, but the high surrogate 0xD83D falls outside
	 * every accepted range, so the result is true.
	 */
	public static boolean containsEmoji(String source) {
		
		int len = source.length();
		
		for (int i = 0; i < len; i++) {
		
		char codePoint = source.charAt(i);
		
		if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
		
		return true;
		
				}
		
			}
		
		return false;
		
		}
	
	/**
	 * Accepts 0x0, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. Surrogate halves and other control
	 * characters fail.
	 */
	private static boolean isEmojiCharacter(char codePoint) {
		
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
		
		(codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
		
		((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
		
		&& (codePoint <= 0x10FFFF));
		
		
		}
	
	/**
	 * 回执处理
	 */
	@Override
	public void onRequestSuccess(int requestType, String response) {
		// Dismisses whichever dialog pd currently holds. Only request type 1 is decoded and
		// checked for result 1, which closes the screen.
		pd.dismiss();
		if (requestType==1) {
			String json=new DataHandle().preHandler(response);
			YouthResult youthResult= JSON.parseObject(json,YouthResult.class);
			if (youthResult.getResult()==1) {
				Toast.makeText(getApplicationContext(), "圈子创建成功！快邀请好友加入吧！", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				Toast.makeText(getApplicationContext(), "创建失败", Toast.LENGTH_SHORT).show();
				btnAddCircle.setClickable(true);
			}
		}
	}
	/**
	 * 请求失败时
	 */
	@Override
	public void onRequestFailure(int requestType) {
		// A network failure re-enables the create button so the user can retry.
		pd.dismiss();
		if (requestType==1) {
			Toast.makeText(getApplicationContext(), "网络请求失败，请检查您的网络", Toast.LENGTH_SHORT).show();
			btnAddCircle.setClickable(true);
		}
	}

	/**
	 * Compresses the image with revitionImageSize into a tracked copy and posts it as multipart
	 * part "0" to Url.uploadimg2 through xUtils. A compression IOException stops the upload before
	 * any request is made. On success with tag 2 and result 1, the first element of the decoded
	 * data becomes imgAddress.
	 */
	public void upload(final String img, final int i){
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("正在请求");
		pd.show();
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params1 = new RequestParams();
		String urla=null;
		try {
			urla = PictureUtil.revitionImageSize(img);
		} catch (IOException e1) {
			e1.printStackTrace();
			Toast.makeText(getApplicationContext(), "图片上传失败请重新上传", Toast.LENGTH_SHORT).show();
			pd.dismiss();
			return;
		}
		interimlist.add(urla);
		params1.addBodyParameter("0", new File(urla), "multipart/form-data");
		httpUtils.send(HttpRequest.HttpMethod.POST,Url.uploadimg2, params1,new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException paramHttpException,String paramString) {
				Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
				pd.dismiss();
			}
					
			@Override
			public void onSuccess(ResponseInfo<String> paramResponseInfo) {
				if (i == 2) {
					String mi=paramResponseInfo.result;
					String json=new DataHandle().preHandler(mi);
					YouthListResult youthListResult=JSON.parseObject(json,YouthListResult.class);
					if (youthListResult.getResult()==1) {
						imgAddress = youthListResult.getData().get(0).toString();
						pd.dismiss();
					}else {
						Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}
				}
			}
		});
	}
	
	/** 关闭输入法 */
	public void closeInputMethod() {
		// When nothing has focus, getCurrentFocus returns null and the resulting exception is
		// swallowed, so the call does nothing.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		/**
		 *  页面统计
		 */
		MobclickAgent.onResume(this.getApplicationContext());
	};
	@Override
	protected void onPause() {
		super.onPause();
		/**
		 *  页面统计
		 */
		MobclickAgent.onPause(this.getApplicationContext());
	};
	/**
	 * Returns a new bitmap rotated by angle degrees with filtering on, and leaves the source
	 * bitmap untouched. For example, a 100x200 bitmap rotated 90 degrees comes back as 200x100.
	 */
	public static Bitmap rotaingImageView(int angle , Bitmap bitmap) {
		//旋转图片 动作
		Matrix matrix = new Matrix();;
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
	
}
