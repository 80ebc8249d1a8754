/*
 * Lets the user pick search filters for finding other users (sex, age band, region, job, feeling
 * and constellation), keeps them in a SearchTa object and returns that object to the caller.
 * onCreate binds the views and then reloads the last saved choices from the "mysp" preferences.
 * Each filter row sets the shared type field and opens a bottom popup picker whose confirm and
 * cancel buttons read that same field to decide which label and SearchTa property to update.
 * Pressing screen_que_ding writes every filter back to the preferences and finishes with result
 * code 1 and the SearchTa in the extras.
 */
package com.quadazo.zanwogirl.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.Widget.CityPicker;
import com.quadazo.zanwogirl.Widget.CityPicker.OnSelectingListener;
import com.quadazo.zanwogirl.Widget.ScrollerNumberPicker;
import com.quadazo.zanwogirl.request.SearchTa;

import java.util.ArrayList;

public class ScreenFriendsActivity extends Activity implements
		OnClickListener {

	/**
	 * Rebuilt on every showPopWindow call, so it always refers to the most recently opened picker,
	 * which both popup buttons dismiss.
	 */
	private PopupWindow popWindow;
	/**
	 * Filter values collected on this screen, where null in any field means no restriction; this
	 * is the object that is saved and returned.
	 */
	private SearchTa searchTa;
	private TextView xingzuo, tvZhiYe, topBar, screenQueDing, userBirthday,
			userAddress, userQingGanz, sexTv1, sexTv2, sexTv3;
	private RelativeLayout relatLayoutSex1, relatLayoutSex2, relatLayoutSex3,
			userRiQi, userDiQu, userZhiYe, userQingGan,userXingZuo;
	private ImageView sexImg1, sexImg2;
	private LinearLayout rlBack;
	/**
	 * Which filter the open popup edits: 1 age (userBirthday, setAgeType), 2 region (userAddress,
	 * city picker), 3 job (tvZhiYe), 4 feeling (userQingGanz), 5 constellation (xingzuo). It is
	 * set in onClick before showPopWindow and read later by the popup button listeners.
	 */
	private int type = 1;
	private OnSelectingListener onSelectingListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_screen_friends);
		// initView must run first because showInfo writes into the views and into the searchTa
		// that initView creates.
		initView();
		showInfo();
	}

	public void initView() {
		rlBack = (LinearLayout) findViewById(R.id.rl_back);
		topBar = (TextView) findViewById(R.id.top_bar);
		screenQueDing = (TextView) findViewById(R.id.screen_que_ding);
		relatLayoutSex1 = (RelativeLayout) findViewById(R.id.relat_layout_sex_1);
		relatLayoutSex2 = (RelativeLayout) findViewById(R.id.relat_layout_sex_2);
		relatLayoutSex3 = (RelativeLayout) findViewById(R.id.relat_layout_sex_3);
		userRiQi = (RelativeLayout) findViewById(R.id.user_riqi);
		userDiQu = (RelativeLayout) findViewById(R.id.user_diqu);
		userZhiYe = (RelativeLayout) findViewById(R.id.user_zhiye);
		userQingGan = (RelativeLayout) findViewById(R.id.user_qinggan);
		userXingZuo = (RelativeLayout) findViewById(R.id.user_xingzuo);
		sexImg1 = (ImageView) findViewById(R.id.sex_img_1);
		sexImg2 = (ImageView) findViewById(R.id.sex_img_2);
		sexTv1 = (TextView) findViewById(R.id.sex_tv_1);
		sexTv2 = (TextView) findViewById(R.id.sex_tv_2);
		sexTv3 = (TextView) findViewById(R.id.sex_tv_3);
		userBirthday = (TextView) findViewById(R.id.user_birthday);
		userAddress = (TextView) findViewById(R.id.user_address);
		tvZhiYe = (TextView) findViewById(R.id.Tvzhiye);
		userQingGanz = (TextView) findViewById(R.id.user_qingganz);
		xingzuo = (TextView) findViewById(R.id.xingzuo);
		topBar.setText(R.string.zhao_ta);
		rlBack.setOnClickListener(this);
		userRiQi.setOnClickListener(this);
		screenQueDing.setOnClickListener(this);
		relatLayoutSex1.setOnClickListener(this);
		relatLayoutSex2.setOnClickListener(this);
		relatLayoutSex3.setOnClickListener(this);
		userDiQu.setOnClickListener(this);
		userZhiYe.setOnClickListener(this);
		userQingGan.setOnClickListener(this);
		userXingZuo.setOnClickListener(this);
		// Starts with the third sex option highlighted until a stored value picks another one.
		relatLayoutSex3.setBackgroundResource(R.drawable.screen_sex_b);
		sexTv3.setTextColor(getResources().getColor(R.color.white));
		searchTa = new SearchTa();
		// When the static flag from CeHuaInformationActivity is set, the sex filter is seeded from
		// the "user_sex" preference and every other filter is cleared; the flag is then reset, so
		// this branch runs again only after that flag is set once more.
		if (CeHuaInformationActivity.FLAGSTRING) {
			SharedPreferences sp = getSharedPreferences("mysp", Context.MODE_PRIVATE);
			if (sp != null) {
				// An empty or "未知" stored sex counts as no sex filter, so option 3 is selected and
				// the field stays null.
				if ("".equals(sp.getString("user_sex", null)) || "未知".equals(sp.getString("user_sex", null))) {
					searchTa.setUserinfo_sex(null);
					sex(3);
				}
				if ("男".equals(sp.getString("user_sex", null))) {
					searchTa.setUserinfo_sex("男");
					sex(1);
				}
				if ("女".equals(sp.getString("user_sex", null))) {
					searchTa.setUserinfo_sex("女");
					sex(2);
				}
			}else{
				searchTa.setUserinfo_sex(null);
				sex(3);
			}
			CeHuaInformationActivity.FLAGSTRING = false;
			searchTa.setAgeType(null);
			searchTa.setUserinfo_address(null);
			searchTa.setUserinfo_job(null);
			searchTa.setUserinfo_feeling(null);
			searchTa.setUserinfo_conste(null);
		}
	}

	/**
	 * Turns a stored age code into its label, for example "3" becomes "23-25岁"; any other string,
	 * including the default "不限", falls through to "不限".
	 */
	public String format(String age) {
		switch (age) {
		case "1":
			return "18岁以下";
		case "2":
			return "18-23岁";
		case "3":
			return "23-25岁";
		case "4":
			return "25-28岁";
		case "5":
			return "28岁以上";
		default:
			return "不限";
		}
	}
	/**
	 * Inverse of format, for example "23-25岁" becomes "3"; an unknown label returns "不限" rather
	 * than a code.
	 */
	public String format2(String label) {
		switch (label) {
		case "18岁以下":
			return "1";
		case "18-23岁":
			return "2";
		case "23-25岁":
			return "3";
		case "25-28岁":
			return "4";
		case "28岁以上":
			return "5";
		default:
			return "不限";
		}
	}

	/**
	 * Restores the last confirmed filters; the keys read here are exactly the ones the
	 * screen_que_ding branch of onClick writes.
	 */
	public void showInfo() {
		SharedPreferences sp = getSharedPreferences("mysp", Context.MODE_PRIVATE);
		// A null value written by putString removes the key, so any filter saved as "no
		// restriction" comes back as the default "不限".
		userAddress.setText(sp.getString("uese_address", "不限"));
		tvZhiYe.setText(sp.getString("uese_jop", "不限"));
		userQingGanz.setText(sp.getString("uese_feeling", "不限"));
		xingzuo.setText(sp.getString("uese_conste", "不限"));
		// The age is stored as a code, so it is shown through format: a saved "2" displays
		// "18-23岁", and the check below maps it back to "2" with format2.
		userBirthday.setText(format(sp.getString("uese_age", "不限")));
		 if ("".equals( sp.getString("uese_sex", null))) {
			searchTa.setUserinfo_sex(null);
			sex(3);
		}
		if ("男".equals( sp.getString("uese_sex", null))) {
			searchTa.setUserinfo_sex("男");
			sex(2);
		}
		if ("女".equals( sp.getString("uese_sex", null))) {
			searchTa.setUserinfo_sex( "女");
			sex(1);
		}
		// Each filter is derived from the text just shown: "不限" becomes null in searchTa, anything
		// else is copied as is.
		if("不限".equals(userBirthday.getText().toString())){
			searchTa.setAgeType(null);
		}else{
			searchTa.setAgeType(format2(userBirthday.getText().toString()));
		}
		if("不限".equals(userAddress.getText().toString())){
			searchTa.setUserinfo_address(null);
		}else{
			searchTa.setUserinfo_address(userAddress.getText().toString());
		}
		if("不限".equals(tvZhiYe.getText().toString())){
			searchTa.setUserinfo_job(null);
		}else{
			searchTa.setUserinfo_job(tvZhiYe.getText().toString());
		}
		if("不限".equals(userQingGanz.getText().toString())){
			searchTa.setUserinfo_feeling(null);
		}else{
			searchTa.setUserinfo_feeling(userQingGanz.getText().toString());
		}
		if("不限".equals(xingzuo.getText().toString())){
			searchTa.setUserinfo_conste(null);;
		}else{
			searchTa.setUserinfo_conste(xingzuo.getText().toString());;
		}
	}

	@Override
	public void onClick(View v) {
		// The five filter rows differ only in the type they set before opening the same popup.
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.user_riqi:
			type = 1;
			showPopWindow();
			break;
		case R.id.user_xingzuo:
			type = 5;
			showPopWindow();
			break;
		case R.id.user_diqu:
			type = 2;
			showPopWindow();
			break;
		case R.id.user_zhiye:
			type = 3;
			showPopWindow();
			break;
		case R.id.user_qinggan:
			type = 4;
			showPopWindow();
			break;
		case R.id.screen_que_ding:
			// Confirm: save every filter, then return them to the caller.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			SharedPreferences sp = getSharedPreferences("mysp", Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			// Fields that are null here are removed from the preferences, which is how showInfo
			// later shows "不限" for them.
			editor.putString("uese_sex", searchTa.getUserinfo_sex());
			editor.putString("uese_age", searchTa.getAgeType());
			editor.putString("uese_address", searchTa.getUserinfo_address());
			editor.putString("uese_jop", searchTa.getUserinfo_job());
			editor.putString("uese_feeling", searchTa.getUserinfo_feeling());
			editor.putString("uese_conste", searchTa.getUserinfo_conste());
			// commit writes synchronously, so the values are stored before finish runs.
			editor.commit();
			// SearchTa travels in the Bundle as a Serializable under the key "searchTa".
			bundle.putSerializable("searchTa", searchTa);
			intent.putExtras(bundle);
			setResult(1, intent);
			finish();
			break;
		case R.id.relat_layout_sex_1:
			sex(1);
			break;
		case R.id.relat_layout_sex_2:
			sex(2);
			break;
		case R.id.relat_layout_sex_3:
			sex(3);
			break;
		}

	}

	/**
	 * Highlights one of the three sex options and sets the sex filter to match: 1 gives "女", 2
	 * gives "男", 3 gives null. Any other value changes nothing.
	 */
	public void sex(int v) {
		if (v == 1) {

			relatLayoutSex1.setBackgroundResource(R.drawable.screen_sex_b);
			relatLayoutSex2.setBackgroundResource(R.drawable.screen_sex_a);
			relatLayoutSex3.setBackgroundResource(R.drawable.screen_sex_a);
			sexTv1.setTextColor(getResources().getColor(R.color.white));
			sexTv2.setTextColor(getResources()
					.getColor(R.color.default_rect_color));
			sexTv3.setTextColor(getResources()
					.getColor(R.color.default_rect_color));
			sexImg1.setBackgroundResource(R.drawable.screen_nv_);
			sexImg2.setBackgroundResource(R.drawable.screen_nan_zhong);
			searchTa.setUserinfo_sex( "女");
		} else if (v == 2) {
			relatLayoutSex1.setBackgroundResource(R.drawable.screen_sex_a);
			relatLayoutSex2.setBackgroundResource(R.drawable.screen_sex_b);
			relatLayoutSex3.setBackgroundResource(R.drawable.screen_sex_a);
			sexTv1.setTextColor(getResources()
					.getColor(R.color.default_rect_color));
			sexTv2.setTextColor(getResources().getColor(R.color.white));
			sexTv3.setTextColor(getResources()
					.getColor(R.color.default_rect_color));
			sexImg1.setBackgroundResource(R.drawable.screen_nv_zhong);
			sexImg2.setBackgroundResource(R.drawable.screen_nan);
			searchTa.setUserinfo_sex( "男");
		} else if (v == 3) {
			relatLayoutSex1.setBackgroundResource(R.drawable.screen_sex_a);
			relatLayoutSex2.setBackgroundResource(R.drawable.screen_sex_a);
			relatLayoutSex3.setBackgroundResource(R.drawable.screen_sex_b);
			sexTv1.setTextColor(getResources()
					.getColor(R.color.default_rect_color));
			sexTv2.setTextColor(getResources()
					.getColor(R.color.default_rect_color));
			sexTv3.setTextColor(getResources().getColor(R.color.white));
			sexImg1.setBackgroundResource(R.drawable.screen_nv_zhong);
			sexImg2.setBackgroundResource(R.drawable.screen_nan_zhong);
			searchTa.setUserinfo_sex(null);
		}
	}

	@SuppressLint("NewApi")
	private void showPopWindow() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vPopWindow = inflater.inflate(R.layout.screen_popowindow, null,
				false);
		View view = new View(this);
		CityPicker citypicker;
		final ScrollerNumberPicker scrollPicker;
		scrollPicker = (ScrollerNumberPicker) vPopWindow
				.findViewById(R.id.scroll_picker);

		// Every type except 2 uses the scrolling list, filled from a string array chosen by type;
		// type 2 hides the list and shows the city picker.
		if (type != 2) {
			scrollPicker
					.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

						@Override
						public void endSelect(int id, String text) {
							String selectDay = scrollPicker.getSelectedText();
							if (selectDay == null || selectDay.equals(""))
								return;
						}

						@Override
						public void selecting(int id, String text) {
						}
					});
			ArrayList<String> list = new ArrayList<String>();
			String[] shuzu = null;
			if (type == 1) {
				shuzu = getResources().getStringArray(
						R.array.nianling);
			} else if (type == 3) {
				shuzu = getResources().getStringArray(
						R.array.zhiye);
			} else if (type == 4) {
				shuzu = getResources().getStringArray(
						R.array.qinggan);
			}else if(type==5){
				shuzu = getResources().getStringArray(
						R.array.xingzuo);
			}
			// Only types 1, 3, 4 and 5 choose an array; for any other value the list is set with
			// no items.
			if (shuzu != null) {
				for (int j = 0; j < shuzu.length; j++) {
					list.add(shuzu[j]);
				}
			}
			scrollPicker.setData(list);
			scrollPicker.setDefault(1);
		} else if (type == 2) {
			scrollPicker.setVisibility(View.GONE);
			citypicker = (CityPicker) vPopWindow.findViewById(R.id.citypicker);
			citypicker.setVisibility(View.VISIBLE);
		}
		// Full-width popup whose height follows its content, shown at the bottom of the screen.
		popWindow = new PopupWindow(vPopWindow, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popWindow
				.setBackgroundDrawable(getResources().getDrawable(
						R.color.transparent));
		popWindow.setOutsideTouchable(true);
		popWindow.update();
		popWindow.setFocusable(true);
		popWindow.setTouchable(true);
		popWindow.setAnimationStyle(R.style.PopupAnimation);
		LayoutParams params = ScreenFriendsActivity.this.getWindow()
				.getAttributes();
		// Dims the activity behind the popup; closepopuwindow brings alpha back to 1 whenever the
		// popup is dismissed.
		params.alpha = 0.5f;
		ScreenFriendsActivity.this.getWindow().setAttributes(params);
		popWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				closepopuwindow();
			}
		});
		// The button listeners have to be attached before the popup is shown.
		listenLayItemOnclick(R.layout.screen_popowindow, vPopWindow);
		popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * popupwindow监听
	 * 
	 * @param resource
	 * @param vPopWindow
	 */
	private void listenLayItemOnclick(int resource, View vPopWindow) {
		// These views come from the popup layout, not the activity layout; this screenQueDing is
		// the popup's confirm button and is separate from the field of the same name.
		TextView screenQuXiao = (TextView) vPopWindow
				.findViewById(R.id.screen_quxiao);
		TextView screenQueDing = (TextView) vPopWindow
				.findViewById(R.id.screen_queding);
		final CityPicker citypicker = (CityPicker) vPopWindow
				.findViewById(R.id.citypicker);
		final ScrollerNumberPicker scrollPicker = (ScrollerNumberPicker) vPopWindow
				.findViewById(R.id.scroll_picker);
		screenQuXiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel clears only the filter for the current type, showing the bu_xian string
				// and setting the SearchTa field to null.
				if (type == 1) {
					userBirthday.setText(R.string.bu_xian);
					searchTa.setAgeType(null);
				} else if (type == 2) {
					userAddress.setText(R.string.bu_xian);
					searchTa.setUserinfo_address(null);
				} else if (type == 3) {
					tvZhiYe.setText(R.string.bu_xian);
					searchTa.setUserinfo_job(null);
				} else if (type == 4) {
					userQingGanz.setText(R.string.bu_xian);
					searchTa.setUserinfo_feeling(null);
				}else if(type == 5){
					xingzuo.setText(R.string.bu_xian);
					searchTa.setUserinfo_conste(null);
				}
				closepopuwindow();
				// dismiss also fires the dismiss listener, so the window alpha is restored a
				// second time, which has no further effect.
				popWindow.dismiss();
			}
		});
		screenQueDing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String matter;
				if (type == 1) {
					matter = scrollPicker.getSelectedText();
					// An empty selection returns early, so the popup stays open and nothing is
					// changed.
					if (matter != null && !matter.equals("")) {
						userBirthday.setText(matter);
						// The chosen label is stored as the same code format2 produces, for
						// example "25-28岁" gives "4"; a label outside these five updates the text
						// but keeps the previous age code.
						if (scrollPicker.getSelectedText().equals("18岁以下")) {
							searchTa.setAgeType("1");
						} else if (scrollPicker.getSelectedText().equals(
								"18-23岁")) {
							searchTa.setAgeType("2");
						} else if (scrollPicker.getSelectedText().equals(
								"23-25岁")) {
							searchTa.setAgeType("3");
						} else if (scrollPicker.getSelectedText().equals(
								"25-28岁")) {
							searchTa.setAgeType("4");
						} else if (scrollPicker.getSelectedText().equals(
								"28岁以上")) {
							searchTa.setAgeType("5");
						}
					}else{
						return ;
					}
				} else if (type == 2) {
					// For region, the value comes from the city picker's text instead of the
					// scrolling list.
					matter = citypicker.getCity_string();
					if (matter != null && !matter.equals("")) {
						userAddress.setText(matter);
						searchTa.setUserinfo_address(citypicker
								.getCity_string());
					}else{
						return ;
					}
				} else if (type == 3) {
					matter = scrollPicker.getSelectedText();
					if (matter != null && !matter.equals("")) {
						tvZhiYe.setText(matter);
						searchTa.setUserinfo_job(scrollPicker.getSelectedText());
					}else{
						return ;
					}
				} else if (type == 4) {
					matter = scrollPicker.getSelectedText();
					if (matter != null && !matter.equals("")) {
						userQingGanz.setText(matter);
						searchTa.setUserinfo_feeling(scrollPicker
								.getSelectedText());
					}else{
						return ;
					}
				}else if(type==5){
					matter = scrollPicker.getSelectedText();
					if (matter != null && !matter.equals("")) {
						xingzuo.setText(matter);
						searchTa.setUserinfo_conste(scrollPicker
								.getSelectedText());
					}else{
						return ;
					}
				}
				closepopuwindow();
				popWindow.dismiss();
			}
		});
	}

	/**
	 * Undoes the dimming from showPopWindow by setting the activity window alpha back to fully
	 * opaque.
	 */
	public void closepopuwindow() {

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
	}

}
