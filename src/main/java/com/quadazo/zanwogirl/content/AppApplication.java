/*
 * Initialises JPush and the static Easemob helper hxSDKHelper when the process starts, and keeps
 * itself in app so other classes reach per-user state through getInstance(). The chat id and chat
 * password go through hxSDKHelper. Member info, the local password, first-use, upload, Wi-Fi,
 * push, baby image and circle values are read and written by key through SharedPreferencesUtil.
 * The login flag lives only in memory.
 */
package com.quadazo.zanwogirl.content;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.quadazo.zanwogirl.huanxinChat.realization.DemoHXSDKHelper;
import com.quadazo.zanwogirl.model.UserInfoResponseParam;
import com.quadazo.zanwogirl.util.SharedPreferenceException;
import com.quadazo.zanwogirl.util.SharedPreferencesUtil;

public class AppApplication extends Application {
	private static final String TAG = "JPush";
	/**
	 * Static and assigned only in onCreate, so every preference accessor below throws
	 * NullPointerException if it is called before the application is created.
	 */
	protected static SharedPreferencesUtil mSharedPrefsUtil;
	/**
	 * 环信账号的管理类
	 */
	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();

	/**
	 * 当前用户nickname
	 */
	public static String currentUserNick = "";

	public static AppApplication app;

	public static String appNum;

	public static synchronized AppApplication getInstance() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the rest of the setup so that hxSDKHelper.onInit receives a non-null
		// instance; until this runs, getInstance returns null.
		app = this;
		mSharedPrefsUtil = new SharedPreferencesUtil(this);
		// 设置Debug模式
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		hxSDKHelper.onInit(app);
	}

	public final String PREF_USERNAME = "username";

	/**
	 * 获取当前用户的环信id
	 * 
	 * @return
	 */
	public String getUserName() {
		return hxSDKHelper.getHXId();
	}

	/**
	 * 获取当前用户的密码
	 * 
	 * @return
	 */
	public String getPassword() {
		return hxSDKHelper.getPassword();
	}

	/**
	 * 设置当前用户的环信id
	 * 
	 * @param username
	 */
	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}

	/**
	 * 设置当前用户的环信密码
	 * 
	 * @param pwd
	 */
	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}

	/**
	 * 退出登录
	 */
	public void logout(final EMCallBack emCallBack) {
		// isFirst is never reassigned in this class, so logout always passes true to the helper
		// along with the caller's callback.
		hxSDKHelper.logout(isFirst, emCallBack);
	}

	/**
	 * Held only in memory: unlike the preference-backed flags, it is not saved and reads false
	 * again in a new process.
	 */
	private boolean isLogin;
	private boolean isFirst = true;

	/**
	 * 用户信息
	 */
	public static final String KEY_MEMBER_INFO = "member";

	/**
	 * sharedpreferences的key
	 */
	public static final String KEY_IS_LOGINED = "is_logined";
	public static final String KEY_IS_FIRST_USED = "is_first";
	public static final String KEY_BABY = "baby";
	public static final String KEY_BABYNAME = "babyname";
	public static final String KEY_IMG = "is_upload";
	public static final String KEY_WIFI = "is_WIFI";
	public static final String KEY_PUSH = "is_push";
	public static final String KEY_BABYIMG = "babyimgurl";
	public static final String KEY_PWD = "pwd";
	public static final String KEY_CITY="city";

	/**
	 * 得到当前用户信息
	 */
	public UserInfoResponseParam getMemberInfo() {
		// Stays null and is returned as null when getObject throws SharedPreferenceException; the
		// exception is only printed, so callers must check for null.
		UserInfoResponseParam up = null;
		try {
			up = (UserInfoResponseParam) mSharedPrefsUtil.getObject(
					KEY_MEMBER_INFO, UserInfoResponseParam.class);
		} catch (SharedPreferenceException e) {
			e.printStackTrace();
		}
		return up;
	}

	/**
	 * 设置当前用户信息
	 */
	public void setMemberInfo(UserInfoResponseParam memberInfo) {
		mSharedPrefsUtil.putObject(KEY_MEMBER_INFO, memberInfo);
	}

	public String getPwd() {
		// Separate from getPassword: this reads the value stored locally under pwd with "" as the
		// default, while getPassword asks hxSDKHelper.
		return mSharedPrefsUtil.getString(KEY_PWD, "");
	}

	public void setPwd(String pwd) {
		mSharedPrefsUtil.putString(KEY_PWD, pwd);
	}

	public boolean isLogin() {
		return this.isLogin;
	}

	public void setLogin(boolean isLogined) {
		this.isLogin = isLogined;
	}

	/**
	 * 是否第一次使用
	 */
	public boolean isFirstUse() {
		// Passes true as the default, unlike the upload, Wi-Fi and push getters below, which pass
		// false.
		return mSharedPrefsUtil.getBoolean(KEY_IS_FIRST_USED, true);
	}

	public void setFirstUse(boolean isFirst) {
		mSharedPrefsUtil.putBoolean(KEY_IS_FIRST_USED, isFirst);
	}

	/**
	 * WIFI 下判断是否上传图片
	 */
	public void setIsUploadimage(boolean isUpload) {
		mSharedPrefsUtil.putBoolean(KEY_IMG, isUpload);
	}

	public boolean Isuploadimage() {
		return mSharedPrefsUtil.getBoolean(KEY_IMG, false);
	}

	/**
	 * 设置连接WIFI 下载
	 */
	public void setIsWifi(boolean isWifi) {
		mSharedPrefsUtil.putBoolean(KEY_WIFI, isWifi);
	}

	public boolean IsWifi() {
		return mSharedPrefsUtil.getBoolean(KEY_WIFI, false);
	}

	/**
	 * 设置推送
	 */
	public void setIspush(boolean isPush) {
		mSharedPrefsUtil.putBoolean(KEY_PUSH, isPush);
	}

	public boolean Ispush() {
		return mSharedPrefsUtil.getBoolean(KEY_PUSH, false);
	}

	/**
	 * 获取宝宝头像。
	 */

	public String getbabyimg() {
		return mSharedPrefsUtil.getString(KEY_BABYIMG, null);
	}
     /**
      * 保存圈子
      * @param circleId
      */
	public void setcircle(String circleId) {
		// Uses the literal key circle rather than a KEY_ constant, so getcircle must keep the same
		// spelling.
		mSharedPrefsUtil.putString("circle", circleId);
	}
	public String getcircle(){
		return mSharedPrefsUtil.getString("circle", null);
	}
}
