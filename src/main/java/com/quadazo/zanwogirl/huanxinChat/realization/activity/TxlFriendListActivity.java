/*
 * Reads name and number pairs from the device contacts, normalises each number, and posts the list
 * with the logged-in user id as request 1; the server's reply is turned into User rows shown in
 * the list. The contacts are read only once READ_CONTACTS is granted, either already at creation
 * or through the permission result callback. The list field is shared by the reply handler, which
 * rebuilds it, and by the item click listener, which opens the profile of the user at the tapped
 * position.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.adapter.UserAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.model.User;
import com.quadazo.zanwogirl.request.LoadPhone;
import com.quadazo.zanwogirl.request.MailList;
import com.quadazo.zanwogirl.response.MaybeKownFriendResponse;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录好友：把手机通讯录交给服务器，列出其中可能认识的人
 */
public class TxlFriendListActivity extends BaseFragmentActivity implements View.OnClickListener {
	private ListView listView;
	private TextView empty;
	/**
	 * Filled only by onRequestSuccess. Its positions match the list rows because the adapter is
	 * built from it after each rebuild.
	 */
	private List<User> list = new ArrayList<User>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.txl_friend_list);
		((TextView) findViewById(R.id.top_bar)).setText("通讯录");
		findViewById(R.id.rl_back).setOnClickListener(this);
		empty = (TextView) findViewById(R.id.txl_empty);
		listView = (ListView) findViewById(R.id.txl_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(getApplicationContext(), PersonInformationActivity.class)
						.putExtra("userinfo_id", list.get(position).getUserinfo_id()));
			}
		});
		if (checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		} else {
			requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only one permission is ever requested, so the first grant result decides; an empty
		// result array counts as denied.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadContacts();
		} else {
			Toast.makeText(getApplicationContext(), "无法读取通讯录", Toast.LENGTH_SHORT).show();
		}
	}

	/** 读出通讯录里的姓名和号码，发给服务器 */
	private void loadContacts() {
		List<LoadPhone> phones = new ArrayList<LoadPhone>();
		// Queries every phone row, so a contact with two numbers yields two entries.
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				LoadPhone phone = new LoadPhone();
				phone.setName(cursor.getString(0));
				// 服务器存的是 11 位手机号：去掉非数字和国家码 86
				phone.setPhone(String.valueOf(cursor.getString(1)).replaceAll("[^0-9]", "").replaceFirst("^(00)?86(?=\\d{11}$)", ""));
				phones.add(phone);
			}
			cursor.close();
		}
		MailList mailList = new MailList();
		// The user id comes from the "Login" preferences written after a successful login; it is 0
		// if none was stored.
		mailList.setUserinfoid(getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0));
		mailList.setResult(phones);
		String jiami = new DataHandle().finalResponseHander(JSON.toJSONString(mailList));
		// The request is sent even when no contacts were read, in which case the posted list is
		// empty.
		doRequest(1, Url.probablyfriend, jiami.getBytes());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_back) {
			finish();
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Every reply is parsed the same way, since only request 1 is ever sent from here.
		YouthResult youthResult = JSON.parseObject(new DataHandle().preHandler(body), YouthResult.class);
		if (youthResult.getResult() == 1) {
			list.clear();
			// The data field is reparsed from its string form as an array. Each entry's friend
			// user id becomes the id opened on click.
			for (MaybeKownFriendResponse person : JSON.parseArray(youthResult.getData().toString(),
					MaybeKownFriendResponse.class)) {
				User user = new User();
				user.setUserinfo_id(person.getFriend_frienduserinfoid());
				user.setUserinfo_nickname(person.getUserinfo_nickname());
				user.setUserinfo_headimg(person.getUserinfo_headimg());
				list.add(user);
			}
			listView.setAdapter(new UserAdapter(getApplicationContext(), list));
			// The empty label shows only when the server returned no matches.
			empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		} else {
			Toast.makeText(getApplicationContext(), youthResult.getInfo(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		Toast.makeText(getApplicationContext(), "获取通讯录好友失败", Toast.LENGTH_SHORT).show();
	}
}
