/*
 * Runs one screen for two flows picked by the "type" intent extra: "zhuce" registers a new
 * account, and "xiugai" resets a password. Each flow first asks the server for a verification code
 * by phone number. It then checks the form locally against the code the server returned, and posts
 * an encrypted JSON payload through the inherited doRequest. All replies come back through
 * onRequestSuccess or onRequestFailure, keyed by request code: 1 and 4 are code requests, 2 is
 * register, 3 is password update, and 5 is the login reply that follows a successful 2 or 3. The
 * shared progress dialog pd is shown before each request and dismissed in these callbacks.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.Regist;
import com.quadazo.zanwogirl.request.Sms;
import com.quadazo.zanwogirl.request.YouthSms;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.response.YouthResultInfo;
import com.quadazo.zanwogirl.util.CountDownTimerUtils;
import com.quadazo.zanwogirl.util.EditTextNumber;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册
 *
 */
public class RegisterActivity extends LoginBaseActivity implements View.OnClickListener {

	/** 注册输入框*/
	private EditTextNumber userNameEditText;
	/**
	 * Password field; after a successful register or reset, its trimmed text is passed to login.
	 */
	private EditText passwordEditText;
	/**
	 * Must match passwordEditText exactly before a request is sent.
	 */
	private EditText confirmPwdEditText;
	private EditText yanzhengmaEditText;
	/**
	 * Disabled while a code request is pending, then handed to the 60-second countdown after
	 * success.
	 */
	private Button yanzhengmabutton;
	/**
	 * Set unclickable after a successful register or reset, so the same form is not submitted
	 * twice.
	 */
	private Button commitbutton;
	/** 注册名称，密码，验证码*/
	private String username;
	private String userpsw;
	private String userpsw2;
	/**
	 * Verification code returned by the server, stored by the code-request replies; it stays null
	 * until one succeeds, so the equals check on submit fails until then.
	 */
	private String yanzhengma;
	/**
	 * Code the user typed, compared with yanzhengma on submit.
	 */
	private String yanzhengmaedit;
	/**头部标题栏*/
	private TextView tvTitle;
	/** 左上角返回键*/
	private LinearLayout llBack;
	/**
	 * Read once in onCreate; only "zhuce" and "xiugai" trigger any action in onClick.
	 */
	private String regType;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		userNameEditText = (EditTextNumber) findViewById(R.id.username);
		passwordEditText = (EditText) findViewById(R.id.password);
		confirmPwdEditText = (EditText) findViewById(R.id.confirm_password);
		yanzhengmaEditText = (EditText) findViewById(R.id.register_et_yanzhengma);
		yanzhengmabutton = (Button) findViewById(R.id.register_bt_yanzhengma);
		commitbutton = (Button) findViewById(R.id.register_bt_commit);
		tvTitle = (TextView) this.findViewById(R.id.top_bar);
		regType = getIntent().getStringExtra("type");
		// Any value other than "zhuce" gets the password-reset title.
		if(regType.equals("zhuce")){
			tvTitle.setText("用户注册");
		}else{
			tvTitle.setText("忘记密码");
		}
		//左上角返回键
		llBack = (LinearLayout) findViewById(R.id.rl_back);
		yanzhengmabutton.setOnClickListener(this);
		commitbutton.setOnClickListener(this);
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		// Cancelling the dialog clears the inherited progressShow flag.
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		pd.setMessage(getString(R.string.Is_landing));
		llBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 关闭本界面*/
	public void back(View view) {
		finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each finger-down, hides the soft keyboard if the touch lands outside the focused
		// EditText, then dispatches normally.
		if (MotionEvent.ACTION_DOWN == ev.getAction()) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions go to the window first and fall back to onTouchEvent only when the window
		// does not consume them.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when v is an EditText and the event lies outside its bounds.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			v.getLocationInWindow(leftTop);
			int leftOutDistance = leftTop[0];
			int topOutDistance = leftTop[1];
			// Example: an EditText at (40, 200) sized 300x60 spans x 40–340 and y 200–260; a touch
			// at (100, 300) is below it, so the keyboard is hidden.
			int bottomOutDistance = topOutDistance + v.getHeight();
			int rightOutDistance = leftOutDistance + v.getWidth();
			// Comparisons are strict, so a touch exactly on an edge counts as outside.
			if (event.getX() > leftOutDistance && event.getX() < rightOutDistance
					&& event.getY() > topOutDistance && event.getY() < bottomOutDistance) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Dismissed before the reply is parsed, whatever the request code is.
		pd.dismiss();
		//请求成功时，处理返回数据
		if(requestCode == 1){
			// Every reply body goes through DataHandle.preHandler before JSON parsing.
			String json = new DataHandle().preHandler(body);
			YouthSms youthsms = JSON.parseObject(json, YouthSms.class);
			// Result 2 is the failure case: the server message is shown and the send button is
			// re-enabled so the user can retry.
			if(youthsms.getResult()==2){
				Toast.makeText(getApplicationContext(), youthsms.getInfo(), Toast.LENGTH_SHORT).show();
				yanzhengmabutton.setClickable(true);
			}else{
				yanzhengma = youthsms.getData().getVerification();
				// 60000 ms total with a 1000 ms step gives a 60-second countdown on the send
				// button.
				CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(yanzhengmabutton, 60000, 1000);
				mCountDownTimerUtils.start();
			}
		}else if(requestCode == 2){
			//注册返回数据
			String json = new DataHandle().preHandler(body);
			YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
			// The result is compared as a boxed object with equals(1).
			if(youthResult.getResult().equals(1)){
				Toast.makeText(getApplicationContext(), youthResult.getInfo()+"", Toast.LENGTH_SHORT).show();
				commitbutton.setClickable(false);
				// A successful registration goes straight on to login with the same trimmed phone
				// number and password.
				login(userNameEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
			}else{
				Toast.makeText(getApplicationContext(), youthResult.getInfo(), Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode == 3){
			//修改密码返回数据
			String json = new DataHandle().preHandler(body);
			YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
			// Handled the same way as registration; the new password is used for login.
			if(youthResult.getResult().equals(1)){
				Toast.makeText(getApplicationContext(), youthResult.getInfo()+"", Toast.LENGTH_SHORT).show();
				commitbutton.setClickable(false);
				login(userNameEditText.getText().toString().trim(), passwordEditText.getText().toString().trim());
			}else{
				Toast.makeText(getApplicationContext(), youthResult.getInfo(), Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode == 4){
			//用户修改密码，请求验证码
			String json = new DataHandle().preHandler(body);
			// Same handling as request code 1, for the code sent during password reset.
			YouthSms youthsms = JSON.parseObject(json, YouthSms.class);
			if(youthsms.getResult()==2){
				Toast.makeText(getApplicationContext(), youthsms.getInfo(), Toast.LENGTH_SHORT).show();
				yanzhengmabutton.setClickable(true);
			}else{
				yanzhengma = youthsms.getData().getVerification();
				CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(yanzhengmabutton, 60000, 1000);
				mCountDownTimerUtils.start();
			}
		}else if(requestCode == 5){
			//自动登录数据处理
			String json = new DataHandle().preHandler(body);
			YouthResultInfo youthResult = JSON.parseObject(json, YouthResultInfo.class);
			if(youthResult.getResult()==1){ // 登陆成功
				// Unlike the login call, this passes the untrimmed field text.
				loginSuccess(youthResult.getData(), userNameEditText.getText().toString(), passwordEditText.getText().toString());
			}else if(youthResult.getResult() == 0){
				pd.dismiss();
				startActivity(new Intent(getApplicationContext(),LoginActivity.class) 
						.putExtra("cehua", "1"));
				finish();
			}else if(youthResult.getResult() == 2){
				pd.dismiss();
				startActivity(new Intent(getApplicationContext(),LoginActivity.class) 
						.putExtra("cehua", "1"));
				finish();
			}
		}
	}
	//网络请求失败
	@Override
	public void onRequestFailure(int requestCode) {
		// For code requests, both buttons are made clickable again.
		if(requestCode == 1){
			Toast.makeText(getApplicationContext(),"发送失败", Toast.LENGTH_SHORT).show();
			yanzhengmabutton.setClickable(true);
			commitbutton.setClickable(true);
			pd.dismiss();
		}else if(requestCode == 2){
			Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
			commitbutton.setClickable(true);
			pd.dismiss();
		}else if(requestCode == 3){
			Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
			commitbutton.setClickable(true);
			pd.dismiss();
		}else if(requestCode == 4){
			Toast.makeText(getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
			pd.dismiss();
			yanzhengmabutton.setClickable(true);
			commitbutton.setClickable(true);
		}else if(requestCode == 5){
			pd.dismiss();
			startActivity(new Intent(getApplicationContext(),LoginActivity.class) 
					.putExtra("cehua", "1"));
			finish();
		}
	}

    
     /**
      * 功能：添加控件点击事件
      */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//发送验证码
		case R.id.register_bt_yanzhengma:
			// The phone number is validated here before any code request is sent, so an invalid
			// number never disables the button.
			if(regType.equals("zhuce")){
				String ph = userNameEditText.getText().toString().trim();
				if(!TextValidate.ValidatePhone(ph)){
					Toast.makeText(getApplicationContext(), "手机号输入有误！", Toast.LENGTH_SHORT).show();
					return;
				}
				yanzhengmarequest();
			}else if(regType.equals("xiugai")){
				String ph = userNameEditText.getText().toString().trim();
				if(!TextValidate.ValidatePhone(ph)){
					Toast.makeText(getApplicationContext(), "手机号输入有误！", Toast.LENGTH_SHORT).show();
					return;
				}
				yanzhengmarequest2();
			}
			break;
			//注册或修改密码提交
		case R.id.register_bt_commit:
			if(regType.equals("zhuce")){
				registerrequest();
			}else if(regType.equals("xiugai")){
				changepsw();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 该方法作用是：忘记密码，修改密码时，向后台发送验证码
	 */
	private void yanzhengmarequest2() {
		// The button stays disabled until the reply arrives: the failure paths re-enable it, and
		// the success path hands it to the countdown.
		yanzhengmabutton.setClickable(false);
		progressShow = true;
		pd.show();
		username = userNameEditText.getText().toString().trim();
		
		Sms sms = new Sms();
		sms.setPhone(username);
		// The reset flow sends type "1", while registration sends "0".
		sms.setType("1");
		String json = JSON.toJSONString(sms);
		// The JSON is passed through DataHandle.finalResponseHander, and the resulting string's
		// bytes form the request body.
		String jiami = new DataHandle().finalResponseHander(json);
		
		//网络请求
		doRequest(4, Url.sms, jiami.getBytes());
	}
	
	/**
	 * 修改密码
	 */
	private void changepsw() {
		username = userNameEditText.getText().toString().trim();
		userpsw = passwordEditText.getText().toString().trim();
		userpsw2 = confirmPwdEditText.getText().toString().trim();
		yanzhengmaedit = yanzhengmaEditText.getText().toString().trim();
		// Checks run in order, and the first failure shows its toast and aborts.
		if ("".equals(username)){
			Toast.makeText(getApplicationContext(), "手机号不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}else if(!TextValidate.ValidatePhone(username)){
			Toast.makeText(getApplicationContext(), "手机号输入错误！", Toast.LENGTH_SHORT).show();
			return;
		}else if(!yanzhengmaedit.equals(yanzhengma)){
			Toast.makeText(getApplicationContext(), "验证码输入不正确！", Toast.LENGTH_SHORT).show();
			return;
		}else if (userpsw.equals("")&&userpsw2.equals("")){
			Toast.makeText(getApplicationContext(), "密码输入不能为空", Toast.LENGTH_SHORT).show();
			return;
		}else if(userpsw.length()<6){
			Toast.makeText(getApplicationContext(), "密码只能为6-12位", Toast.LENGTH_SHORT).show();
			return;
		}else if(!userpsw.equals(userpsw2)){
			Toast.makeText(getApplicationContext(), "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
			return;
		}
		progressShow = true;
		pd.show();
		
		Regist regist = new Regist();
		regist.setUserinfo_phone(username);
		// The reset payload carries the password as newPwd with type "0"; the register payload
		// uses userinfo_pwd instead.
		regist.setNewPwd(userpsw);
		regist.setType("0");
		String json = JSON.toJSONString(regist);
		String jiami = new DataHandle().finalResponseHander(json);
		// Reply handled under code 3.
		doRequest(3, Url.updatepwd,jiami.getBytes());
	}
	
	/**
	 * 注册接口
	 */
	private void registerrequest() {
		
		username = userNameEditText.getText().toString().trim();
		userpsw = passwordEditText.getText().toString().trim();
		userpsw2 = confirmPwdEditText.getText().toString().trim();
		yanzhengmaedit = yanzhengmaEditText.getText().toString().trim();
		if ("".equals(username)){
			Toast.makeText(getApplicationContext(), "手机号不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}else if(!TextValidate.ValidatePhone(username)){
			Toast.makeText(getApplicationContext(), "手机号输入错误！", Toast.LENGTH_SHORT).show();
			return;
		}else if(!yanzhengmaedit.equals(yanzhengma)){
			Toast.makeText(getApplicationContext(), "验证码输入不正确！", Toast.LENGTH_SHORT).show();
			return;
		}else if (userpsw.equals("")&&userpsw2.equals("")){
			Toast.makeText(getApplicationContext(), "密码输入不能为空", Toast.LENGTH_SHORT).show();
			return;
		}else if(userpsw.length()<6){
			Toast.makeText(getApplicationContext(), "密码只能为6-12位", Toast.LENGTH_SHORT).show();
			return;
		}else if(!userpsw.equals(userpsw2)){
			Toast.makeText(getApplicationContext(), "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
			return;
		}
		progressShow = true;
		pd.show();
		
		Regist regist = new Regist();
		regist.setUserinfo_phone(username);
		regist.setUserinfo_pwd(userpsw);
		String json = JSON.toJSONString(regist);
		String jiami = new DataHandle().finalResponseHander(json);
		// Reply handled under code 2.
		doRequest(2, Url.regist,jiami.getBytes());
	}
	
	/**
	 * 注册时请求验证码
	 */
	private void yanzhengmarequest() {
		
		yanzhengmabutton.setClickable(false);
		progressShow = true;
		pd.show();
		
		username = userNameEditText.getText().toString().trim();
		Sms sms = new Sms();
		sms.setPhone(username);
		sms.setType("0");
		String json = JSON.toJSONString(sms);
		String jiami = new DataHandle().finalResponseHander(json);
		// Reply handled under code 1.
		doRequest(1, Url.sms,jiami.getBytes());
		
	}
	
	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking is opened here and paired with onPause below.
		MobclickAgent.onResume(getApplicationContext());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}
}
