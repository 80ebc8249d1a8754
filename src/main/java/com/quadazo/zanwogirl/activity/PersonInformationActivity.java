/*
 * Shows another user's profile and lets the viewer scroll and enlarge that user's photos, open a
 * chat, and add or remove them as a friend. initView sends the profile request with code 1.
 * Request bodies are serialized with fastjson and passed through DataHandle.finalResponseHander
 * before doRequest. onRequestSuccess runs each reply through DataHandle.preHandler, parses it, and
 * branches on the same code that was given to doRequest; code 3 is friend deletion. The parsed
 * profile is kept in youthTainfo, and click handlers that need profile data do nothing until it is
 * set, while adding a friend calls EMContactManager on a new thread and reports back through
 * myHandler.
 */
package com.quadazo.zanwogirl.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.easemob.chat.EMContactManager;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.NoScrollGridView;
import com.quadazo.zanwogirl.adapter.TaRenImgAdapter;
import com.quadazo.zanwogirl.base.BaseFragmentActivity;
import com.quadazo.zanwogirl.content.Url;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.ChatActivity;
import com.quadazo.zanwogirl.huanxinChat.realization.activity.LoginActivity;
import com.quadazo.zanwogirl.request.AddFriendRequest;
import com.quadazo.zanwogirl.request.YouthTainfo;
import com.quadazo.zanwogirl.request.YouthTainfoRequest;
import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.DpUtil;
import com.quadazo.zanwogirl.util.StringUtils;
import com.quadazo.zanwogirl.util.jiami.DataHandle;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonInformationActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private NoScrollGridView gridView;
	private YouthTainfo youthTainfo;
	private CircleImageView circleAutor;
	private TextView userQingGanz, xingzuo, tvZhiYe, tvBiaoQian;
	private LinearLayout lbtnAddFriend, lbtnAddMessage, lbtnReward, llBack;
	private Button tvLeft, tvRight, dashang, faxiaoxi, tag1, tag2, tag3, jiahaoyou;
	private RelativeLayout llRelease;
	private ImageView imagesex, autorImg;
	private TextView rewardnum, infoFaTieShu, userinfoSex, userinfoBirthday,
			infoFaBuShu, userinfoAddress, userinfoIntroduce, name, sex;
	private TaRenImgAdapter myAdapter;
	private ProgressDialog pd;
	private HorizontalScrollView src;
	/**
	 * friendtype starts at 0 and becomes 1 once the loaded profile has a positive friend id, which
	 * switches the friend button to delete. friendUserInfoId is the viewed user from the intent,
	 * and userinfoId is the stored login, 0 when none is stored.
	 */
	private int friendtype = 0, friendUserInfoId, userinfoId;
	private LinearLayout llAutor;
	/**
	 * photoviewList holds the gallery image URLs and headlist the single avatar URL; each is
	 * handed to PicFullScreenShowActivity as its image list.
	 */
	private List<String> photoviewList, headlist;
	/**
	 * Read from the "type" intent extra, defaulting to 1.
	 */
	private int type=1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because a window rejects
		// feature requests once its content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		setContentView(R.layout.activity_private_info);
		initView();
	}

	private void initView() {
		photoviewList = new ArrayList<String>();
		headlist = new ArrayList<String>();
		src = (HorizontalScrollView) findViewById(R.id.scr);
		lbtnAddFriend = (LinearLayout) findViewById(R.id.Lbtn_add_friend);
		lbtnAddMessage = (LinearLayout) findViewById(R.id.Lbtn_add_message);
		lbtnReward = (LinearLayout) findViewById(R.id.Lbtn_reward);
		tvLeft = (Button) findViewById(R.id.tv_left);
		tvRight = (Button) findViewById(R.id.tv_right);
		userQingGanz = (TextView) findViewById(R.id.user_qingganz);
		xingzuo = (TextView) findViewById(R.id.xingzuo);
		tvZhiYe = (TextView) findViewById(R.id.Tvzhiye);
		tvBiaoQian = (TextView) findViewById(R.id.Tvbiaoqian);
		imagesex = (ImageView) findViewById(R.id.imagesex);
		gridView = (NoScrollGridView) findViewById(R.id.gv_ershou);
		autorImg = (ImageView) findViewById(R.id.my_avatar_iv);
		circleAutor = (CircleImageView) findViewById(R.id.circle_autor);
		llAutor = (LinearLayout) findViewById(R.id.ciecle_autor);
		userinfoAddress = (TextView) findViewById(R.id.city);
		userinfoIntroduce = (TextView) findViewById(R.id.qianming);
		rewardnum = (TextView) findViewById(R.id.info_dashangshu);
		infoFaTieShu = (TextView) findViewById(R.id.info_fatieshu);
		userinfoSex = (TextView) findViewById(R.id.info_xingbie);
		userinfoBirthday = (TextView) findViewById(R.id.info_shengri);
		infoFaBuShu = (TextView) findViewById(R.id.info_fabushu);
		tag1 = (Button) findViewById(R.id.tag_1);
		tag2 = (Button) findViewById(R.id.tag_2);
		tag3 = (Button) findViewById(R.id.tag_3);
		llAutor.setOnClickListener(this);
		llBack = (LinearLayout) findViewById(R.id.rl_back);
		dashang = (Button) findViewById(R.id.btn_reward);
		faxiaoxi = (Button) findViewById(R.id.btn_add_message);
		jiahaoyou = (Button) findViewById(R.id.btn_add_friend);
		llRelease = (RelativeLayout) findViewById(R.id.ll_release);
		llBack.setOnClickListener(this);
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		llRelease.setOnClickListener(this);
		dashang.setOnClickListener(this);
		faxiaoxi.setOnClickListener(this);
		jiahaoyou.setOnClickListener(this);
		circleAutor.setOnClickListener(this);
		name = (TextView) findViewById(R.id.person_name);
		sex = (TextView) findViewById(R.id.info_xingbie);
		// Both ids default to 0 when absent; onClick treats a stored id of 0 as not logged in.
		friendUserInfoId = getIntent().getIntExtra("userinfo_id", 0);
		type=getIntent().getIntExtra("type", 1);
		YouthTainfoRequest youthTainfoRequest = new YouthTainfoRequest();
		youthTainfoRequest.setFrienduserinfo_id(friendUserInfoId);
		userinfoId = getSharedPreferences("Login", MODE_PRIVATE).getInt(
				"userinfo_id", 0);
		// When viewing one's own profile, the friend, message and reward rows are hidden.
		if (userinfoId == friendUserInfoId) {
			lbtnAddFriend.setVisibility(View.GONE);
			lbtnAddMessage.setVisibility(View.GONE);
			lbtnReward.setVisibility(View.GONE);
		}
		youthTainfoRequest.setUserinfo_id(userinfoId);

		String json = JSON.toJSONString(youthTainfoRequest);
		String jiami = new DataHandle().finalResponseHander(json);
		// The code 1 branches never touch pd, so this request does not depend on the dialog built
		// just below.
		doRequest(1, Url.loadOthersInfomation, jiami.getBytes());
		pd = new ProgressDialog(PersonInformationActivity.this);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage(getString(R.string.Is_requset));
		// Tapping a thumbnail opens the full-screen viewer on the whole gallery list at the tapped
		// position; for example, the third thumbnail gives startIndex 2.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
				Intent intent = new Intent(PersonInformationActivity.this,
						PicFullScreenShowActivity.class);
				Bundle bundle = new Bundle();
				// The cast works because photoviewList is an ArrayList, which implements
				// Serializable.
				bundle.putSerializable("imgPath",
						(Serializable) photoviewList);
				bundle.putInt("startIndex", position);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.my_scale_action,
						R.anim.my_alpha_action);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_left:
			// Posting defers fullScroll to the view's message queue so it runs after any pending
			// layout. The left and right buttons jump to either end rather than stepping.
			src.post(new Runnable() {
				@Override
				public void run() {
					src.fullScroll(View.FOCUS_LEFT);
				}
			});
			break;
		case R.id.tv_right:
			src.post(new Runnable() {
				@Override
				public void run() {
					src.fullScroll(View.FOCUS_RIGHT);
				}
			});
			break;
		case R.id.circle_autor:
			// Nothing happens before the profile has loaded. A null or empty avatar URL shows a
			// toast instead of opening the viewer, so the viewer never gets the text "null" that
			// onRequestSuccess may have put in headlist.
			if (youthTainfo != null) {
				if (youthTainfo.getData().getUserinfo_headimg() == null
						|| "".equals(youthTainfo.getData().getUserinfo_headimg())) {
					Toast.makeText(getApplicationContext(),
							R.string.tou_xiang_ti_shi, Toast.LENGTH_SHORT)
							.show();
					return;
				}
				Intent intent = new Intent(PersonInformationActivity.this,
						PicFullScreenShowActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("imgPath",
						(Serializable) headlist);
				bundle.putInt("startIndex", 0);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.my_scale_action,
						R.anim.my_alpha_action);
			}
			break;
		case R.id.ll_release:
			if (youthTainfo != null) {

				// The release screen gets type "2", the viewed user's id as a string, and the
				// nickname.
				startActivity(new Intent(PersonInformationActivity.this,CeHuaReleaseActivity.class).putExtra("type", "2").putExtra("userinfo_id", youthTainfo.getData().getUserinfo_id()+"").putExtra("nikename", youthTainfo.getData().getUserinfo_nickname()));
			}
			break;
		case R.id.btn_add_message:
			// A userinfoId of 0 means no login is stored, so the message, reward and friend
			// actions all open the login prompt instead.
			if (userinfoId == 0) {

				tiShi(); 
			} else {
				if (youthTainfo != null) {
					// The chat is keyed by the viewed user's id as a string, and the nickname is
					// read from the name label that onRequestSuccess filled.
					String  name = friendUserInfoId+"";
					Intent intent = new Intent(this, ChatActivity.class);
					intent.putExtra("userId", name );
					intent.putExtra("nikename", this.name.getText().toString());
					intent.putExtra("type", 1);
					startActivity(intent);
				}

			}
			break;
		case R.id.btn_reward:
			if (userinfoId == 0) {

				tiShi(); 
			} else {

				// Reward sends no request; logged-in users only get the tishi notice dialog.
				tishi(); 
			}
			break;
		case R.id.btn_add_friend:
			if (userinfoId == 0) {

				tiShi(); 
			} else {
				if (youthTainfo != null) {
					// friendtype chooses the dialog: 0 asks to add and 1 asks to delete, and
					// confirming calls addContact or deleteContact.
					if (friendtype == 0) {
						addFriendTiShi(0);
					} else if (friendtype == 1) {
						addFriendTiShi(1);
					}
				}
			}
			break;

		}
	}



	// 删除好友
	private void deleteContact() {
		// Shows the progress dialog that the code 3 branches of onRequestSuccess and
		// onRequestFailure dismiss.
		pd.show();

		AddFriendRequest addFriendRequest = new AddFriendRequest();
		addFriendRequest.setFriend_frienduserinfoid(friendUserInfoId);
		addFriendRequest.setFriend_userinfoid(userinfoId);
		String json = JSON.toJSONString(addFriendRequest);
		String jiami = new DataHandle().finalResponseHander(json);
		// Code 3 routes the reply to the deletion branch, which closes this screen when the result
		// is 1.
		doRequest(3, Url.deletefriend, jiami.getBytes());

	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
		if (requestCode == 1) {
			// The body is passed through preHandler, and only its output is parsed as JSON.
			String json = new DataHandle().preHandler(body);
			Log.e("sw", json);
			youthTainfo = JSON.parseObject(json, YouthTainfo.class);
			// A result of 1 marks success; any other value only shows a failure toast and leaves
			// the views unfilled.
			if (youthTainfo.getResult() == 1) {
				name.setText(youthTainfo.getData().getUserinfo_nickname()
						.toString());
				// An empty address shows the fallback text. This check calls equals on the address
				// itself, so it expects a non-null value.
				if (!youthTainfo.getData().getUserinfo_address().equals("")) {
					userinfoAddress.setText(youthTainfo.getData()
							.getUserinfo_address().toString());
				} else {
					userinfoAddress.setText("未知");
				}
				// Appending "" turns a null avatar URL into the text "null", which is why the
				// avatar click checks the raw value first.
				headlist.add(youthTainfo.getData()
						.getUserinfo_headimg()+"");
				Glide.with(getApplicationContext()).load(youthTainfo.getData().getUserinfo_headimg()).asBitmap().placeholder(R.drawable.default_img) .into(circleAutor);

				String introduce = youthTainfo.getData().getUserinfo_introduce();
				int rewardnu = youthTainfo.getData().getRewardNum();
				// The post total sums three counters. For example, 2 + 1 + 4 gives 7 and the label
				// reads 所有发布(7), while infoFaTieShu shows only the praise count.
				int fatieshu = youthTainfo.getData().getDesirenum()
						+ youthTainfo.getData().getHighnum()
						+ youthTainfo.getData().getPraisenum();
				String sex = youthTainfo.getData().getUserinfo_sex();
				String feeling = youthTainfo.getData().getUserinfo_feeling();
				String conste = youthTainfo.getData().getUserinfo_conste();
				String jop= youthTainfo.getData().getUserinfo_job();
				String tag = youthTainfo.getData().getUserinfo_tag();
				// Tag, job, feeling and constellation each fall back to placeholder text when null
				// or empty.
				if (tag == null || "".equals(tag)) {
					tvBiaoQian.setText("暂无标签");
				} else {
					tvBiaoQian.setText(tag);
				}
				if(jop == null || "".equals(jop)){
					tvZhiYe.setText("未知");
				} else{
					tvZhiYe.setText(jop);
				}
				if(feeling == null || "".equals(feeling)){
					userQingGanz.setText("未知");
				} else{
					userQingGanz.setText(feeling);
				}
				if(conste == null || "".equals(conste)){
					xingzuo.setText("未知");
				} else{
					xingzuo.setText(conste);
				}
				String birthday;
				if(youthTainfo.getData().getUserinfo_birthday()!=null){
					birthday=StringUtils.formatDate(youthTainfo.getData().getUserinfo_birthday());
					// Drops the first two characters of the formatted date; if formatDate returned
					// "1995-03-08", the label would show "95-03-08".
					birthday=birthday.subSequence(2, birthday.length()).toString();
				}else{
					birthday="未知";
				}
				if (introduce == null) {
					introduce = "暂无签名"; 
				}
				if (sex == null || "".equals(sex)) {
					sex = "未知";
				}
				if (sex != null) {
					userinfoSex.setText(sex);
					// The sex icon is set only when the shown text is exactly 男 or 女; any other
					// value leaves the icon unchanged.
					if (userinfoSex.getText().toString().equals("男")){
						imagesex.setBackgroundResource(R.drawable.nantubiao);
					}
					if (userinfoSex.getText().toString().equals("女")){
						imagesex.setBackgroundResource(R.drawable.nvtubiao);
					}
					
					
					
				} else {
					userinfoSex.setText("未知");
				}
				if (introduce == null || "".equals(introduce)) {
					userinfoIntroduce.setText("暂无签名");
				} else {
					userinfoIntroduce.setText(introduce);
				}
				rewardnum.setText(rewardnu + "");
				infoFaTieShu.setText(youthTainfo.getData().getPraisenum() + "");
				userinfoBirthday.setText(birthday);
				infoFaBuShu.setText("所有发布(" + fatieshu + ")");
				// A positive friend id means the two users are already friends, so the button
				// switches to delete mode through friendtype 1.
				if (youthTainfo.getData().getFriend_id() > 0) {
					friendtype = 1;
					jiahaoyou.setText("删好友");
				}
				// photoviewList is filled in place because the gallery click listener reads this
				// same field.
				photoviewList.addAll(youthTainfo.getData().getImgurlList());
				WindowManager wm = (WindowManager) this
						.getSystemService(WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				// Four thumbnails fit across the screen after 72 dp of margins. On a 1080 px
				// display where Dp2Px gives 216 for 72 dp, each thumbnail is (1080 - 216) / 4 =
				// 216 px.
				int imgwidth = (width - DpUtil.Dp2Px(getApplicationContext(),
						72))
						/ 4;
				myAdapter = new TaRenImgAdapter(photoviewList,
						getApplicationContext(), imgwidth);
				ViewGroup.LayoutParams params = gridView.getLayoutParams();
				// The grid is widened to hold every image in one row inside the horizontal scroll
				// view, plus 3 dp per image. With 5 images, imgwidth 216 and 1 dp = 3 px, the
				// width is 5*216 + 3*15 = 1125 px.
				params.width = youthTainfo.getData().getImgurlList().size()
						* imgwidth
						+ DpUtil.Dp2Px(getApplicationContext(), 1)
						* (youthTainfo.getData().getImgurlList().size() * 3);
				gridView.setLayoutParams(params);
				// One column per image keeps all thumbnails on a single row.
				gridView.setNumColumns(youthTainfo.getData().getImgurlList()
						.size());
				gridView.setColumnWidth(imgwidth);
				gridView.setAdapter(myAdapter);
				// Fewer than four thumbnails fit within the screen width computed above, so the
				// scroll buttons are hidden; for example, three images take 648 px of the 864 px
				// available.
				if(youthTainfo.getData().getImgurlList().size()<4){
					tvRight.setVisibility(View.GONE);
					tvLeft.setVisibility(View.GONE);
				}
			} else {
				Toast.makeText(getApplicationContext(), "查询信息失败", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 2) {
			// Codes 2 and 3 are handled the same way: dismiss pd, toast the server's info text,
			// and finish when the result is 1.
			pd.dismiss();
			String json = new DataHandle().preHandler(body);
			YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
			Toast.makeText(getApplicationContext(), youthResult.getInfo(), Toast.LENGTH_SHORT)
					.show();
			if (youthResult.getResult() == 1) {
				finish();
			}
		} else if (requestCode == 3) {//删除
			pd.dismiss();
			String json = new DataHandle().preHandler(body);
			YouthResult youthResult = JSON.parseObject(json, YouthResult.class);
			Toast.makeText(getApplicationContext(), youthResult.getInfo(), Toast.LENGTH_SHORT)
					.show();
			if (youthResult.getResult() == 1) {
				finish();
			}
		}
	}

	@Override
	public void onRequestFailure(int requestCode) {
		// Code 1 never shows a progress dialog, so its failure only toasts; codes 2 and 3 also
		// dismiss pd.
		if (requestCode == 1) {
			Toast.makeText(getApplicationContext(), "网络连接错误", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 2) {
			pd.dismiss();
			Toast.makeText(getApplicationContext(), "网络连接错误!", Toast.LENGTH_SHORT).show();
		} else if (requestCode == 3) {
			pd.dismiss();
			Toast.makeText(getApplicationContext(), "网络连接错误!", Toast.LENGTH_SHORT).show();
		}
	}


	// 点击空白处 键盘收起
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, the keyboard is hidden when the focused view is an EditText and the touch
		// lands outside it; the press is then dispatched as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because isShouldHideInput returns true only for a
					// non-null EditText.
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

	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			// Compares the touch point with the field's bounds in the window using strict
			// inequalities, so a touch on the exact edge counts as outside. For example, a field
			// at (40, 300) sized 600 by 100 keeps the keyboard for a touch at (100, 350) but hides
			// it for one at (100, 400).
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {

				return true;
			}
		}
		// A null focus or any view that is not an EditText never hides the keyboard.
		return false;
	}
	/**
	 * Login prompt: cancel only dismisses, while confirm opens LoginActivity with the "cuhua"
	 * extra set to "1" and then dismisses.
	 */
	private void tiShi(){
		final AlertDialog alertDialog = new AlertDialog.Builder(this)
				.create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_login);
		TextView button = (TextView) window.findViewById(R.id.quxiao);
		TextView button2 = (TextView) window.findViewById(R.id.queren);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity((new Intent(
						getApplicationContext(), LoginActivity.class)).putExtra("cuhua", "1"));
				alertDialog.dismiss();
			}
		});
	}
	/**
	 * Takes a View so it can serve as a click callback. It opens ChatActivity for the viewed user
	 * with only the userId extra, whereas the message button also passes nickname and type.
	 */
	public void back(View view) {
		String  name = friendUserInfoId+"";
		startActivity(new Intent(this, ChatActivity.class).putExtra("userId", name));
	}

	/** 添加好友 **/
	public void addContact() {

		// Kept in a field so onDestroy can refer to it when clearing the handler.
		runnable = new Runnable() {

			@Override
			public void run() {
				try {
					String s = PersonInformationActivity.this.getResources()
							.getString(R.string.Add_a_friend);
					// EMContactManager.addContact is called on a new thread with the viewed user's
					// id as text and the Add_a_friend string as the reason. Any exception becomes
					// message 1 instead of propagating.
					EMContactManager.getInstance().addContact(friendUserInfoId + "", s);
					Message message = new Message();
					message.what = 0;
					myHandler.sendMessage(message);
				} catch (Exception e) {
					Message message = new Message();
					message.what = 1;
					myHandler.sendMessage(message);
				}
			}
		};
		// The runnable runs on its own thread, and the handler brings the result back to the
		// activity's thread.
		new Thread(runnable).start();
	}

	/**
	 * Created on the main thread when the activity is constructed, so it delivers the background
	 * thread's messages there: 0 shows the sent toast and 1 the failure toast, while other codes
	 * show nothing.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String s1 = PersonInformationActivity.this.getResources()
						.getString(R.string.send_successful);
				Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				String s2 = PersonInformationActivity.this.getResources()
						.getString(R.string.Request_add_buddy_failure);
				Toast.makeText(getApplicationContext(), s2, Toast.LENGTH_LONG)
						.show();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private Runnable runnable;

	/**
	 * Notice for rewards: reuses dialog_shan_chu and relabels its two text views, and tapping
	 * either one just dismisses the dialog.
	 */
	public  void  tishi() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this)
				.create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_shan_chu);
		final TextView tvTitle = (TextView) window
				.findViewById(R.id.delete);
		tvTitle.setText("敬请期待");
		final TextView tvMessage = (TextView) window
				.findViewById(R.id.quxiao);
		tvMessage.setText("确定");

		tvTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		tvMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page resume to MobclickAgent, paired with the pause report in onPause.
		MobclickAgent.onResume(getApplicationContext());
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(getApplicationContext());
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// The add-contact runnable runs on its own thread, so the handler holds none of it.
			// runnable stays null when addContact was never called, and any exception here is
			// ignored.
			myHandler.removeCallbacks(runnable);
		}catch(Exception e){

		}
	}

	/**
	 * Confirmation shared by add and delete. Action 0 words the dialog as adding and confirms with
	 * addContact, action 1 words it as deleting and confirms with deleteContact, and any other
	 * value sets no text and confirm only dismisses.
	 */
	private void addFriendTiShi(final int action) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this)
				.create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_login);
		TextView button = (TextView) window.findViewById(R.id.quxiao);
		TextView button2 = (TextView) window.findViewById(R.id.queren);
		TextView tvTv = (TextView) window.findViewById(R.id.tv_tv);
		if (action == 0) {
			tvTv.setText("确定添加好友吗？");
		} else if (action == 1) {
			tvTv.setText("确定删除好友吗？");
		}
		button.setText("取消");
		button2.setText("确定");
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (action == 0) {
					addContact();
				} else if (action == 1) {
					deleteContact();
				}

				// The dialog closes right after the action starts; deleteContact shows its own
				// progress dialog, while addContact reports only through toasts.
				alertDialog.dismiss();
			}
		});
	}
}
