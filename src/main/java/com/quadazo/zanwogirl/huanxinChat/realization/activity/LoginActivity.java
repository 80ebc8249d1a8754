/*
 * Collects a phone number and password, shows a cancellable progress dialog and hands the pair to
 * the shared login request in LoginBaseActivity. The server reply for request code 5 is decrypted
 * and parsed, and on result 1 control passes to loginSuccess with the phone and password kept in
 * fields. Any other result, or a network failure, dismisses the dialog and shows a toast. Back
 * navigation opens MainActivity first when this screen is the last one in its task.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.MainActivity;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.response.YouthResultInfo;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录：手机号和密码，另有注册、忘记密码的入口
 */
public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {
	private EditText phoneEditText;
	private EditText passwordEditText;
	/** 本次登录用的手机号和密码 */
	private String phone, psw;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.huanxin_login);
		((TextView) findViewById(R.id.top_bar)).setText("登录");
		phoneEditText = (EditText) findViewById(R.id.login_phone);
		passwordEditText = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.login_commit).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		findViewById(R.id.login_forget).setOnClickListener(this);
		// The dialog is shared with LoginBaseActivity. Cancelling it clears progressShow, which
		// makes the chat login callbacks skip their work, so a login cancelled before the chat
		// server answers does not open the main screen.
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				progressShow = false;
			}
		});
		pd.setMessage("正在登录...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			back(v);
			break;
		case R.id.login_commit:
			phone = phoneEditText.getText().toString().trim();
			psw = passwordEditText.getText().toString().trim();
			// Both values are trimmed first, so input made only of spaces counts as empty and no
			// request is sent.
			if (phone.equals("") || psw.equals("")) {
				Toast.makeText(getApplicationContext(), "手机号和密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// progressShow is set before the request because the chat callbacks act on the result
			// only while it is true.
			progressShow = true;
			pd.show();
			login(phone, psw);
			break;
		case R.id.login_register:
			startActivity(new Intent(this, RegisterActivity.class).putExtra("type", "zhuce"));
			break;
		case R.id.login_forget:
			startActivity(new Intent(this, RegisterActivity.class).putExtra("type", "xiugai"));
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Only request code 5, the one login() sends, is handled; phone and psw still hold the
		// values from the tap that started it.
		if (requestCode == 5) {
			String json = new DataHandle().preHandler(body);
			YouthResultInfo youthResult = JSON.parseObject(json, YouthResultInfo.class);
			if (youthResult.getResult() == 1) {
				loginSuccess(youthResult.getData(), phone, psw);
			} else {
				pd.dismiss();
				Toast.makeText(getApplicationContext(), youthResult.getInfo(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		pd.dismiss();
		Toast.makeText(getApplicationContext(), "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
	}

	/** 返回；菜单打开登录时已关掉主界面，这时回到主界面 */
	public void back(View view) {
		// When this activity is the only one left in its task, finishing alone would leave the
		// app, so the main screen is started first.
		if (isTaskRoot()) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		back(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	}
}
