package com.quadazo.zanwogirl.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quadazo.zanwogirl.MainActivity;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.MyAnimations;
import com.quadazo.zanwogirl.activity.FaTieActivity;
import com.quadazo.zanwogirl.adapter.LtTopAdapter;
import com.quadazo.zanwogirl.base.BaseFragment;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatAllHistoryActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.user.ForumTopParam;
import com.quadazo.zanwogirl.util.CategoryTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum home: a ViewPager of five category pages with a tab strip, a header title that follows the
 * page, and a pop-out menu for starting a post. The static fields let other classes reach the
 * pages and tabs.
 */
public class TuanzhihuiFragment extends BaseFragment implements
		View.OnClickListener {
	public static Fragment fragment;
	public static Fragment fragment3;
	public static Fragment fragment2;
	public static Fragment fragment4;
	public static Fragment fragment5;
	public static CategoryTabStrip tabs;
	private ViewPager viewPagers;
	private List<Fragment> list;
	private LtTopAdapter ltTopAdapter;
	public static int type = -1;

	public TuanzhihuiFragment() {
	}

	/**
	 * type is static, so the last value set is shared by every instance.
	 */
	public TuanzhihuiFragment(int type) {
		TuanzhihuiFragment.type = type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		TuanzhihuiFragment.type = type;
	}

	private TextView textView;
	private List<ForumTopParam> toplist = new ArrayList<ForumTopParam>();
	private LinearLayout zancehua;
	private TextView textTou;
	private RelativeLayout composerButtons, btnShowHideButton;
	private ImageView btnShowButtonIcon;
	private ImageView datui, zhiding;
	private ImageView yanzhi;
	private ImageView doubi;
	private ImageView chihuo;
	private ImageView baicai;
	private ImageView msg;
	private RelativeLayout zannews;
	private String userId;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tuanzhihuifragment, null);
		// The static reference holds the last instance whose view was created.
		// getInstanceFragment() returns null until that happens.
		thisFragment = this;
		initview(view);
		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("Login", Context.MODE_PRIVATE);
		 // "0" is the default when nothing is stored. onClick treats "0" as logged out and shows
		 // tiShi() instead of opening chat or a post screen. The value is read only here; after a
		 // login or logout MainActivity.onResume puts a new fragment in its place, so the new state is seen.
		 userId = sharedPreferences.getString("user_id", "0");
		initdata();

		// The pages are built from toplist, so initdata() must run first. Any index missing from
		// toplist throws IndexOutOfBoundsException.
		fragment = new ForumTcnoViewpagerFragment(toplist.get(0));
		fragment2 = new ForumTcnoViewpagerFragment(toplist.get(1));
		fragment3 = new ForumTcnoViewpagerFragment(toplist.get(2));
		fragment4 = new ForumTcnoViewpagerFragment(toplist.get(3));
		fragment5 = new ForumTcnoViewpagerFragment(toplist.get(4));

		list.add(fragment);
		list.add(fragment2);
		list.add(fragment3);
		list.add(fragment4);
		list.add(fragment5);

		ltTopAdapter = new LtTopAdapter(getFragmentManager(), list, toplist);
		viewPagers.setAdapter(ltTopAdapter);
		tabs.setViewPager(viewPagers);
		// With five pages, a limit of 4 keeps every page's view alive whichever page is current.
		// The R.id.zhid case relies on this when show() reaches into each page's view.
		viewPagers.setOffscreenPageLimit(4);
		return view;
	}

	private static TuanzhihuiFragment thisFragment;

	public static TuanzhihuiFragment getInstanceFragment() {
		return thisFragment;
	}
	@Override
	public void onResume() {
		super.onResume();
		// False means the menu is still expanded, so it is folded back on return.
		if (areButtonsShowing== false) {
			anNiu();
		}
		// The unread badge is refreshed on every resume, because initview sets it only once.
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		if (count==0) {
			msg.setVisibility(View.GONE);
		}else {
			msg.setVisibility(View.VISIBLE);
		}
	}
	public void show(Fragment fragment){
		// The fragment's view must already exist and contain R.id.zanlist, or this throws
		// NullPointerException.
		PullToRefreshListView  lvzan=(PullToRefreshListView) fragment.getView().findViewById(R.id.zanlist);
		lvzan.getRefreshableView().smoothScrollToPosition(0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person:
			 MainActivity   mainActivity = (MainActivity) getActivity();
			mainActivity.cehua();
			break;
		case R.id.news:
			if (userId.equals("0")) {
				tiShi();
			} else {
			Intent intent=new Intent(getActivity(),ChatAllHistoryActivity.class);
			startActivity(intent);
			}
			break;
		case R.id.zcbc:// 白菜
			if (userId.equals("0")) {
				tiShi();
			} else {
				startActivity(new Intent(getActivity(), FaTieActivity.class)
				.putExtra("type","那些事"));
			}
			break;
		case R.id.chihuo:
			if (userId.equals("0")) {
				tiShi();
			} else {
				startActivity(new Intent(getActivity(), FaTieActivity.class)
				.putExtra("type", "吃喝玩乐"));
			}
			break;
		case R.id.bdt:
			if (userId.equals("0")) {
				tiShi();
			} else {
				startActivity(new Intent(getActivity(), FaTieActivity.class)
				.putExtra("type", "抱大腿"));
			}
			break;
		case R.id.qpdb:
			if (userId.equals("0")) {
				tiShi();
			} else {
				startActivity(new Intent(getActivity(), FaTieActivity.class)
				.putExtra("type", "奇葩逗逼"));
			}
			break;
		case R.id.yzdd:
			if (userId.equals("0")) {
				tiShi();
			} else {
				startActivity(new Intent(getActivity(), FaTieActivity.class)
				.putExtra("type", "颜值担当"));
			}
			break;
		case R.id.composer_buttons_show_hide_button:
			anNiu();
			break;
		case R.id.zhid:
			show(fragment);
			show(fragment2);
			show(fragment3);
			show(fragment4);
			show(fragment5);
			break;

		default:
			break;
		}
	}

	public void initview(View view) {
		list = new ArrayList<Fragment>();
		viewPagers = (ViewPager) view.findViewById(R.id.view_pager);
		textView = (TextView) view.findViewById(R.id.text_tou);
		tabs = (CategoryTabStrip) view.findViewById(R.id.category_strip);
		textView.setText(R.string.zanba);
		zancehua = (LinearLayout) view.findViewById(R.id.person);
		zannews = (RelativeLayout) view.findViewById(R.id.news);
		textTou = (TextView) view.findViewById(R.id.text_tou);
		composerButtons = (RelativeLayout) view
				.findViewById(R.id.composer_buttons_wrapper);
		btnShowHideButton = (RelativeLayout) view
				.findViewById(R.id.composer_buttons_show_hide_button);
		btnShowButtonIcon = (ImageView) view
				.findViewById(R.id.composer_buttons_show_hide_button_icon);
		yanzhi = (ImageView) view.findViewById(R.id.yzdd);
		doubi = (ImageView) view.findViewById(R.id.qpdb);
		datui = (ImageView) view.findViewById(R.id.bdt);
		chihuo = (ImageView) view.findViewById(R.id.chihuo);
		msg = (ImageView) view.findViewById(R.id.msg);
		zhiding = (ImageView) view.findViewById(R.id.zhid);
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		if (count==0) {
			msg.setVisibility(View.GONE);
		}else {
			msg.setVisibility(View.VISIBLE);
		}
		baicai = (ImageView) view.findViewById(R.id.zcbc);
		btnShowHideButton.setOnClickListener(this);
		yanzhi.setOnClickListener(this);
		doubi.setOnClickListener(this);
		datui.setOnClickListener(this);
		chihuo.setOnClickListener(this);
		zhiding.setOnClickListener(this);
		baicai.setOnClickListener(this);
		textTou.setVisibility(View.VISIBLE);
		zancehua.setOnClickListener(this);
		zannews.setOnClickListener(this);
	}

	/**
	 * Insertion order fixes tab order, and setTitle(position) reads the same indexes.
	 */
	public void initdata() {
		toplist.clear();
		ForumTopParam ftp = new ForumTopParam();
		ftp.setCateId("0");
		ftp.setName("颜值担当");
		toplist.add(0, ftp);
		ForumTopParam ftp2 = new ForumTopParam();
		ftp2.setCateId("1");
		ftp2.setName("奇葩逗逼");
		toplist.add(1, ftp2);
		ForumTopParam ftp3 = new ForumTopParam();
		ftp3.setCateId("2");
		ftp3.setName(" 抱大腿 ");
		toplist.add(2, ftp3);
		ForumTopParam ftp5 = new ForumTopParam();
		ftp5.setCateId("3");
		ftp5.setName("吃喝玩乐");
		toplist.add(3, ftp5);
		ForumTopParam ftp6 = new ForumTopParam();
		ftp6.setCateId("4");
		ftp6.setName(" 那些事 ");
		toplist.add(4, ftp6);
		textTou.setText(toplist.get(0).getName().toString());
	}

	/**
	 * position must be 0 to 4.
	 */
	public void setTitle(int position) {
		textTou.setText(toplist.get(position).getName().toString());
	}
	@Override
	public void onRequestSuccess(int requestCode, String body) {
	}

	@Override
	public void onRequestFailure(int requestCode) {
	}

	private void tiShi() {
		// show() comes before setContentView, because the dialog installs its own content when
		// first shown and would replace a layout set earlier.
		final AlertDialog a = new AlertDialog.Builder(getActivity()).create();
		a.show();
		Window window = a.getWindow();
		window.setContentView(R.layout.dialog_login);
		TextView quxiao = (TextView) window.findViewById(R.id.quxiao);
		TextView queren = (TextView)window.findViewById(R.id.queren) ;
		quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				a.dismiss();
			}
		});
		queren.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("cuhua","1"));
				a.dismiss();
			}
		});
		
	}
	/**
	 * True means the menu is collapsed. anNiu() expands when this is true and then flips it, so
	 * the first tap expands.
	 */
	private boolean areButtonsShowing=true;

	/**
	 * Toggles the menu. Collapsing also makes the five buttons unclickable and GONE.
	 */
	public void anNiu() {
		if (areButtonsShowing) {
			MyAnimations.startAnimationsIn(composerButtons, 300);
			btnShowButtonIcon.startAnimation(MyAnimations.getRotateAnimation(0, -360, 360));
			yanzhi.setClickable(true);
			doubi.setClickable(true);
			datui.setClickable(true);
			baicai.setClickable(true);
			chihuo.setClickable(true);
		} else {
			MyAnimations.startAnimationsOut(composerButtons, 300);
			btnShowButtonIcon.startAnimation(MyAnimations.getRotateAnimation(-360, 0, 360));
			yanzhi.setClickable(false);
			doubi.setClickable(false);
			datui.setClickable(false);
			baicai.setClickable(false);
			chihuo.setClickable(false);
			yanzhi.setVisibility(View.GONE);
			doubi.setVisibility(View.GONE);
			baicai.setVisibility(View.GONE);
			datui.setVisibility(View.GONE);
			chihuo.setVisibility(View.GONE);

		}
		areButtonsShowing = !areButtonsShowing;
	}
}
