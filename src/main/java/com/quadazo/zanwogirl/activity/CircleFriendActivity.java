/*
 * Shows the members of one circle in a list. onCreate first runs initview, which reads the circle
 * id and the type flag from the launching Intent and wires up the views. It then runs initdata,
 * which serializes a CircleFriendRequest to JSON, passes it through DataHandle.finalResponseHander
 * and sends it with request code 1. When the reply for code 1 arrives, onRequestSuccess passes it
 * through DataHandle.preHandler, parses it and shows the data through a new adapter; a failure
 * shows a toast instead. When type is "0", tapping a row opens that member's profile.
 */
package com.quadazo.zanwogirl.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.adapter.CirFriListAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentSecActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.CircleFriendRequest;
import com.quadazo.zanwogirl.response.CircleFriendListResponse;
import com.quadazo.zanwogirl.response.CircleFriendlist;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CircleFriendActivity extends BaseFragmentSecActivity implements View.OnClickListener {
	private ListView listView;
	private List<CircleFriendlist> list;
	private CirFriListAdapter circleFriendAdapter;
	private ProgressDialog pd;
	private boolean progressShow;
	/**
	 * The circle whose members are requested, taken from the "circleid" extra, or 0 when that
	 * extra is absent.
	 */
	private int circleid;
private LinearLayout back;
private TextView title;
/**
 * Copy of the "type" extra; row taps are enabled only when it is "0".
 */
private String type;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_circlefriend);
		initview();
initdata();
	}
/**
 * Reads circleid, so it must run after initview has set that field from the Intent.
 */
private void initdata() {
	CircleFriendRequest circleFriendRequest=new CircleFriendRequest();
	// Asks for page 1 with index 1000 in one request; this screen never asks for another page.
	circleFriendRequest.setIndex(1000);
	circleFriendRequest.setPage(1);
	circleFriendRequest.setCircleuser_circleid(circleid);
	String json=JSON.toJSONString(circleFriendRequest);
	String jiami=new DataHandle().finalResponseHander(json);
	doRequest(1, Url.findcirclepeople, jiami.getBytes());
	
}
	private void initview() {
		back=(LinearLayout)findViewById(R.id.rl_back);
		listView=(ListView)findViewById(R.id.circlefriend_lv);
		title=(TextView)findViewById(R.id.top_bar);
		title.setText("圈子好友列表");
		circleid=getIntent().getIntExtra("circleid", 0);
		type=getIntent().getStringExtra("type");
		list=new ArrayList<>();
back.setOnClickListener(this);
		progressShow = true;
		pd = new ProgressDialog(CircleFriendActivity.this);
		pd.setCanceledOnTouchOutside(false);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressShow = false;
            }
        });
		pd.setMessage("正在添加");
		if (type.equals("0")) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					Intent intent = new Intent(CircleFriendActivity.this.getApplicationContext(),
							PersonInformationActivity.class);
					// Reads the list field at tap time, so it sees the list that onRequestSuccess
					// last stored, not the empty one made in initview.
					intent.putExtra("userinfo_id", list.get(position).getUserinfo_id());
					intent.putExtra("type", 0);
					CircleFriendActivity.this.startActivity(intent);
					
				}
			});
		}
		
	}
	@Override
	public void onRequestSuccess(int requestCode, String body) {
		if (requestCode==1) {
			String json=new DataHandle().preHandler(body);
			CircleFriendListResponse circleFriend=JSON.parseObject(json, CircleFriendListResponse.class);
			// Replaces the list reference instead of filling the old list; the click listener
			// above gets the new rows only because it reads the field at tap time.
			list=circleFriend.getData();
			circleFriendAdapter=new CirFriListAdapter(getApplicationContext(), list);
			listView.setAdapter(circleFriendAdapter);
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		if (requestCode==1) {
			Toast.makeText(getApplicationContext(), "网络请求失败！", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			CircleFriendActivity.this.finish();
			break;
		}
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
