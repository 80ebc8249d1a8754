/*
 * Lets a user change a password after proving ownership of a phone number by SMS code. Tapping the
 * code button validates the number and posts an encrypted Sms request as request code 1. The reply
 * carries the code itself, which is kept in yanzhengma and starts a 60-second countdown on the
 * button. Submitting compares the typed code with that stored value and checks the new passwords
 * locally before posting an encrypted ChangePsw request as request code 2. Replies arrive in
 * onRequestSuccess/onRequestFailure keyed by those codes, and a result of 1 on the change ends the
 * chat session, resets saved login data and reopens the login screen.
 */
package com.quadazo.zanwogirl.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.easemob.EMCallBack;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.DemoHXSDKHelper;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.request.ChangePsw;
import com.quadazo.zanwogirl.request.Sms;
import com.quadazo.zanwogirl.request.YouthSms;
import com.quadazo.zanwogirl.util.CountDownTimerUtils;
import com.quadazo.zanwogirl.util.EditTextNumber;
import com.quadazo.zanwogirl.util.TextValidate;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码
 */
public class CeHuaLoginActivity extends BaseFragmentActivity implements View.OnClickListener{
	private Button cehuaXiugai;
	private EditText editTextyzm;//验证码
	private EditText editTextoldpsw;//旧密码
	private EditText editTextnewpsw;//新密码
	private EditText editTextnewpsw2;//确认新密码
	/**
	 * Phone number captured when a code is requested; the change request sends this value, not the
	 * field's current text.
	 */
	private String username; // 手机号
	/**
	 * Verification code returned by the server; null until a code reply arrives, so any submit
	 * before that fails the code comparison.
	 */
	private String yanzhengma;
	private Button yzm;
	private EditTextNumber editTextphone; // 电话号
	private TextView touTextView;//头部控件
	private LinearLayout linearLayout;
	
	/**
	 * One progress dialog shared by both requests and dismissed in either response callback.
	 */
	private ProgressDialog pd;
	private boolean progressShow;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_cehua_login);
		initview();
		initdata();
		// Created after the views so that the request methods, which call pd.show(), have a
		// dialog; tapping outside cannot dismiss it, but the back key can, which fires onCancel.
		pd=new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		pd.setMessage(getString(R.string.Is_requset));
	}
	/**
	 * 头部控件初始化
	 */
	public void initview(){
		touTextView=(TextView)findViewById(R.id.top_bar);
		linearLayout=(LinearLayout)findViewById(R.id.rl_back);
		cehuaXiugai = (Button)findViewById(R.id.xiugai_bt_commit);
		yzm=(Button)findViewById(R.id.xiugai_bt_yanzhengma);//验证码
		editTextphone=(EditTextNumber)findViewById(R.id.xiugai_username);//手机号
		editTextyzm=(EditText)findViewById(R.id.xiugai_et_yanzhengma);//验证码
		editTextoldpsw=(EditText)findViewById(R.id.xiugai_oldpsw);//旧密码
		editTextnewpsw=(EditText)findViewById(R.id.xiugai_newpsw);//新密码
		editTextnewpsw2=(EditText)findViewById(R.id.xiugai_newpsw2);//确认密码
		//点击事件
		linearLayout.setOnClickListener(this);
		cehuaXiugai.setOnClickListener(this);
		yzm.setOnClickListener(this);
	}
	/**
	 * 头部控件数据初始化
	 */
	public void initdata(){
		touTextView.setText(R.string.xiugai);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back://头部返回键监听
			finish();
			break;
		case R.id.xiugai_bt_yanzhengma://验证码获取按钮点击监听
			String ph = editTextphone.getText().toString().trim();//删除空格
			//手机号验证合法性
			if (!TextValidate.ValidatePhone(ph)) {
				Toast.makeText(getApplicationContext(), "手机号输入有误！", Toast.LENGTH_SHORT).show();
			} else {
				//发送验证码
				yzmrequest();
			}
			break;
		case R.id.xiugai_bt_commit://提交按钮点击监听
			xiugairequest();
			break;
		default:
			break;
		}
	}
	
	//-----------------------------------------------验证码发送请求
	private void yzmrequest() {
		// The button stays disabled until a reply comes: failure or a result of 2 re-enables it,
		// while success leaves it to the countdown timer.
		yzm.setClickable(false);
		progressShow = true;
		pd.show();//提示框开始
		username = editTextphone.getText().toString().trim();//移除开始结束的空字符串
		// Clears any earlier code so a stale one cannot satisfy the submit check while the new
		// request is pending.
		yanzhengma = null;
		Sms sms = new Sms();
		sms.setPhone(username);
		sms.setType("1");
		String json = JSON.toJSONString(sms);
		DataHandle jiami= new DataHandle();
		// The JSON body goes through DataHandle before sending; replies are run back through
		// preHandler before parsing.
		String jia = jiami.finalResponseHander(json);
		doRequest(1, Url.sms, jia.getBytes());
	}
	
	//-------------------------------------------修改密码发送请求
	private void xiugairequest() {
		String pNumber = editTextphone.getText().toString().trim();
		String psw = editTextnewpsw.getText().toString().trim();
		String psw2 = editTextnewpsw2.getText().toString().trim();
		// Checks run in order and stop at the first one that fails, each showing a single toast.
		if ("".equals(pNumber)) {
			Toast.makeText(getApplicationContext(), "手机号不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!TextValidate.ValidatePhone(pNumber)) {
			Toast.makeText(getApplicationContext(), "手机号输入有误！", Toast.LENGTH_SHORT).show();
		} else if ("".equals(editTextyzm.getText().toString())) {
			Toast.makeText(getApplicationContext(), "验证码不能为空！", Toast.LENGTH_SHORT).show();
		} else if (!editTextyzm.getText().toString().equals(yanzhengma)) {
			Toast.makeText(getApplicationContext(), "验证码输入不正确！", Toast.LENGTH_SHORT).show();
		} else if (psw.length() < 6 && psw.length() > 0) {
			Toast.makeText(getApplicationContext(), "密码只能为6-12位", Toast.LENGTH_SHORT).show();
		} else if (psw.equals("") && psw2.equals("")) {
			Toast.makeText(getApplicationContext(), "密码输入不能为空", Toast.LENGTH_SHORT).show();
		} else if (psw.equals(psw2)) {
			ChangePsw changypsw = new ChangePsw();
			changypsw.setUserinfo_phone(username);
			// The old password is sent as typed with no local check; the server decides whether it
			// matches.
			changypsw.setUserinfo_pwd(editTextoldpsw.getText().toString().trim());
			changypsw.setNewPwd(editTextnewpsw.getText().toString().trim());
			changypsw.setType("1");
			progressShow = true;
			pd.show();//提示框开始
			String json = JSON.toJSONString(changypsw);
			DataHandle jiami= new DataHandle();
			String jia = jiami.finalResponseHander(json);
			// Request code 2 routes the reply to the password branch of onRequestSuccess.
			doRequest(2, Url.updatepwd, jia.getBytes());
		} else {
			Toast.makeText(getApplicationContext(), "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each finger-down, hide the soft keyboard when the focused view is an input field and
		// the touch lands outside it, then dispatch normally so the tap still reaches its target.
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
	    // 必不可少，否则所有的组件都不会有TouchEvent了    
	    if (getWindow().superDispatchTouchEvent(ev)) {  
	        return true;  
	    }  
	    return onTouchEvent(ev);  
	}
	
	/**  
     * 判断是否需要隐藏键盘  
     */    
    private  boolean isShouldHideInput(View v, MotionEvent event) {  
        // Returns true only for a focused EditText touched outside its bounds; a null or non-text
        // focus keeps the keyboard as it is.
        if (v != null && (v instanceof EditText)) {  
            int[] leftTop = { 0, 0 };  
            //获取输入框当前的location位置  
            v.getLocationInWindow(leftTop);  
            int left = leftTop[0];  
            int top = leftTop[1];  
            int bottom = top + v.getHeight();  
            int right = left + v.getWidth();  
            // Strict bounds in window coordinates: a field at left 20, top 300, 400 wide and 80
            // high keeps the keyboard for x in (20,420) and y in (300,380), while a touch exactly
            // at x=20 hides it.
            if (event.getX() > left && event.getX() < right  
                    && event.getY() > top && event.getY() < bottom) {  
                // 点击的是输入框区域，保留点击EditText的事件    
                return false;  
            } else {  
                return true;  
            }  
        }  
        return false;  
    }  
    
	@Override
	public void onRequestSuccess(int requestCode, String json) {
		pd.dismiss();//提示框结束
		if (requestCode == 1) {
			DataHandle jiemi = new DataHandle();
			String je = jiemi.preHandler(json);
			YouthSms yanshou = JSON.parseObject(je, YouthSms.class);
			// Result 2 means the code was refused; the server's message is shown and the button
			// can be tapped again.
			if (yanshou.getResult() == 2) {
				Toast.makeText(getApplicationContext(), yanshou.getInfo(), Toast.LENGTH_SHORT).show();
				yzm.setClickable(true);
			} else {
				// Any other result counts as success: the code is stored for the submit check and
				// the button is handed to a 60000 ms countdown ticking every 1000 ms.
				yanzhengma = yanshou.getData().getVerification();
				CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(yzm, 60000, 1000);
				mCountDownTimerUtils.start();
			}
		}
		if (requestCode == 2) {
			// 请求成功的逻辑操作
			DataHandle jiemi = new DataHandle();
			String je = jiemi.preHandler(json);
			YouthSms bean = JSON.parseObject(je, YouthSms.class);
			// Result 1 means the password changed, so the session is ended; result 3 shows the
			// server's message and any other value shows a generic failure.
			if (bean.getResult() == 1) {
				Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
				this.logout();
			} else if (bean.getResult() == 3){
				Toast.makeText(getApplicationContext(), bean.getInfo(), Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(getApplicationContext(), "修改失败！请重新检查输入信息！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public void onRequestFailure(int requestCode) {
		pd.dismiss();//提示框结束
		// Only the code request re-enables its button, since only that request disabled it.
		if (requestCode == 1) {
			Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
			yzm.setClickable(true);
		}
		if (requestCode == 2) {
			Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 退出登录
	 */
	public void logout() {
		// Local dialog shadowing the field, so the callbacks below dismiss this one and not the
		// request dialog.
		final ProgressDialog pd = new ProgressDialog(this);
		String st = "";
		pd.setMessage(st);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// Chat logout runs asynchronously; UI work in both callbacks is posted back with
		// runOnUiThread.
		DemoHXSDKHelper.getInstance().logout(
				true, new EMCallBack() {
					@Override
			public void onSuccess() {
						runOnUiThread(new Runnable() {
							public void run() {
				pd.dismiss();
								// Overwrites the saved credentials with placeholder "0" values
								// instead of removing them, then closes this screen and opens the
								// login screen with the extra cuhua=1.
								SharedPreferences pref = getApplicationContext().getSharedPreferences("Login", MODE_PRIVATE);
								SharedPreferences.Editor editor = pref.edit();
								editor.putString("user_id", "0");
								editor.putString("user_psw", "0");
								editor.putInt("userinfo_id", 0);
								editor.commit();
								CeHuaLoginActivity.this.finish();
								startActivity(new Intent(CeHuaLoginActivity.this, LoginActivity.class).putExtra("cuhua", "1"));
			}
		});
	}
	@Override
			public void onProgress(int progress, String status) {
			}

	@Override
	public void onError(int code, String message) {
				CeHuaLoginActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						pd.dismiss();
						// On failure the saved login data is left as it was and this screen stays
						// open.
						Toast.makeText(getApplicationContext(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call in onPause so analytics can time this page.
		MobclickAgent.onResume(getApplicationContext());
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());		
	}
}
