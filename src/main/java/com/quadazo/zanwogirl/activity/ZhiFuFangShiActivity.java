/*
 * Lists five payment channels. A tap reopens the tipping screen with the channel's 1-based
 * position as the "type" extra and closes the picker, while the back area closes it with no
 * choice.
 */
package com.quadazo.zanwogirl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;

/**
 * 选择支付方式：选中后带着 type 回到打赏（1 支付宝 2 银联 3 徽商 4 钱包余额 5 微信）
 */
public class ZhiFuFangShiActivity extends Activity implements View.OnClickListener {
	/**
	 * Order is the type code: index plus one, so "钱包余额" at index 3 sends type 4. Reordering or
	 * inserting entries changes the codes sent.
	 */
	private static final String[] CHANNELS = { "支付宝", "建设银行储蓄卡", "徽商银行储蓄卡", "钱包余额", "微信" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView, which follows.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zhifu_fangshi);
		((TextView) findViewById(R.id.top_bar)).setText("选择支付方式");
		findViewById(R.id.rl_back).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.zhifu_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CHANNELS));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 打赏界面只在创建时读 type，所以关掉旧的、重新打开
				startActivity(new Intent(ZhiFuFangShiActivity.this, DaShangActivty.class)
						.putExtra("type", position + 1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				// Drops the picker too, so back from the reopened tipping screen does not land
				// here.
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
