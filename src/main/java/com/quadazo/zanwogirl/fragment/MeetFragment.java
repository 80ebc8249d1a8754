/*
 * Builds the meet tab. onCreateView records the screen width, wires three grids and five buttons,
 * then sends three recommendation requests of COUNT items each. Request code 1 is friends, 2 is
 * highs and 3 is wishes, and onRequestSuccess uses that code to choose how to parse the reply and
 * which grid gets a new adapter. The grids' click listeners read the same list fields that the
 * replies fill, so a tap opens the detail screen for the item at that position.
 */
package com.quadazo.zanwogirl.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.quadazo.zanwogirl.MainActivity;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.DreamActivity;
import com.quadazo.zanwogirl.activity.FriendActivity;
import com.quadazo.zanwogirl.activity.GongYiYuanWangDetailActivity;
import com.quadazo.zanwogirl.activity.HighListActivity;
import com.quadazo.zanwogirl.activity.PersonInformationActivity;
import com.quadazo.zanwogirl.activity.XuGeYuanActivity;
import com.quadazo.zanwogirl.activity.YuehaiXqActivity;
import com.quadazo.zanwogirl.adapter.JiaoYouAdapter;
import com.quadazo.zanwogirl.adapter.YuanWangAdapter;
import com.quadazo.zanwogirl.adapter.YueHighAdapter;
import com.quadazo.zanwogirl.base.BaseFragment;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.request.HighAndMoreRequest;
import com.quadazo.zanwogirl.request.YouthDesireRequest;
import com.quadazo.zanwogirl.request.YouthNearly;
import com.quadazo.zanwogirl.response.HighAndMoreResponse;
import com.quadazo.zanwogirl.response.NearlyResponse;
import com.quadazo.zanwogirl.response.YouthDesireRecommendResponse;
import com.quadazo.zanwogirl.response.YouthListDesireRecommendResult;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.LogUtil;
import com.quadazo.zanwogirl.util.jiami.DataHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 约起：交友、约High、愿望墙三个推荐宫格
 */
public class MeetFragment extends BaseFragment implements View.OnClickListener {
	/** 屏幕宽度（px），三个宫格的适配器按它定图片高度 */
	public static int kuang;
	/** 每个宫格显示的条数 */
	private static final int COUNT = 4;
	private GridView friendGrid, highGrid, wishGrid;
	/**
	 * Each list starts empty and is replaced by the parsed reply. The adapter is built from that
	 * same list, so grid positions match list indexes in the click listeners.
	 */
	private List<NearlyResponse> friends = new ArrayList<NearlyResponse>();
	private List<HighAndMoreResponse> highs = new ArrayList<HighAndMoreResponse>();
	private List<YouthDesireRecommendResponse> wishes = new ArrayList<YouthDesireRecommendResponse>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.meet_fragment, null);
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		// This is set before any request is sent, so the width is in place by the time a reply
		// creates an adapter that reads it.
		kuang = wm.getDefaultDisplay().getWidth();
		friendGrid = (GridView) view.findViewById(R.id.meet_friend_gv);
		highGrid = (GridView) view.findViewById(R.id.meet_high_gv);
		wishGrid = (GridView) view.findViewById(R.id.meet_wish_gv);
		view.findViewById(R.id.person).setOnClickListener(this);
		view.findViewById(R.id.meet_friend_more).setOnClickListener(this);
		view.findViewById(R.id.meet_high_more).setOnClickListener(this);
		view.findViewById(R.id.meet_wish_more).setOnClickListener(this);
		view.findViewById(R.id.meet_xuyuan).setOnClickListener(this);
		friendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(getActivity(), PersonInformationActivity.class)
						.putExtra("userinfo_id", friends.get(position).getNearly_userinfoid()));
			}
		});
		highGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(getActivity(), YuehaiXqActivity.class)
						.putExtra("highid", highs.get(position).getHighid()));
			}
		});
		wishGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(getActivity(), GongYiYuanWangDetailActivity.class)
						.putExtra("desire_id", wishes.get(position).getDesire_id()));
			}
		});

		YouthNearly nearly = new YouthNearly();
		// The logged-in user's id from the Login preferences, or 0 when none is stored.
		nearly.setNearly_userinfoid(getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userinfo_id", 0));
		nearly.setPage(1);
		nearly.setIndex(COUNT);
		// The three requests go out together and may return in any order; the request code, not
		// the arrival order, decides where each reply goes.
		doRequest(1, Url.findfriend, jiami(nearly));
		HighAndMoreRequest high = new HighAndMoreRequest();
		high.setPage(1);
		high.setIndex(COUNT);
		doRequest(2, Url.yuehai, jiami(high));
		YouthDesireRequest desire = new YouthDesireRequest();
		desire.setPage(1);
		desire.setIndex(COUNT);
		doRequest(3, Url.yuanwangqiang, jiami(desire));
		return view;
	}

	/**
	 * Serializes the request with fastjson, runs the JSON string through
	 * DataHandle.finalResponseHander and sends the resulting string's bytes in the platform
	 * default charset.
	 */
	private byte[] jiami(Object request) {
		return new DataHandle().finalResponseHander(JSON.toJSONString(request)).getBytes();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The cast requires the host activity to be a MainActivity; any other host throws
		// ClassCastException here.
		case R.id.person:
			((MainActivity) getActivity()).cehua();
			break;
		case R.id.meet_friend_more:
			startActivity(new Intent(getActivity(), FriendActivity.class));
			break;
		case R.id.meet_high_more:
			startActivity(new Intent(getActivity(), HighListActivity.class));
			break;
		case R.id.meet_wish_more:
			startActivity(new Intent(getActivity(), DreamActivity.class));
			break;
		case R.id.meet_xuyuan:
			startActivity(new Intent(getActivity(), XuGeYuanActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		// Every reply passes through DataHandle.preHandler before fastjson parses it.
		String json = new DataHandle().preHandler(body);
		// Wishes come back in their own result type with a typed data list. Friends and highs
		// share YouthResult, whose data is parsed again from its string form.
		if (requestCode == 3) {
			YouthListDesireRecommendResult result = JSON.parseObject(json, YouthListDesireRecommendResult.class);
			if (result.getResult() == 1) {
				wishes = result.getData();
				wishGrid.setAdapter(new YuanWangAdapter(getActivity(), wishes));
				return;
			}
		} else {
			YouthResult result = JSON.parseObject(json, YouthResult.class);
			// A successful reply with code 1 is friends; any other successful reply on this branch
			// is taken as highs, that is, code 2.
			if (result.getResult() == 1 && requestCode == 1) {
				friends = JSON.parseArray(result.getData().toString(), NearlyResponse.class);
				friendGrid.setAdapter(new JiaoYouAdapter(getActivity(), friends));
				return;
			} else if (result.getResult() == 1) {
				highs = JSON.parseArray(result.getData().toString(), HighAndMoreResponse.class);
				highGrid.setAdapter(new YueHighAdapter(getActivity(), highs));
				return;
			}
		}
		// Reached only when the result field is not 1, for any of the three requests, so each
		// rejected grid shows its own toast.
		LogUtil.showToast(getActivity(), "获取推荐失败", 1500);
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Network failures show the same toast as a rejected reply, whatever the request code.
		LogUtil.showToast(getActivity(), "获取推荐失败", 1500);
	}
}
