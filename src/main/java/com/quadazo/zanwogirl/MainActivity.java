/*
 * Hosts three bottom tabs as fragments in one content area, with a sliding menu behind holding
 * LeftCategoryFragment. Checking a radio button runs onCheckedChanged, which creates the checked
 * tab's fragment on first use and shows it, and hides the others, all in one transaction. onResume
 * compares the login id stored when the tabs were built with the current one. On a change it
 * removes every tab fragment, plus the zanba category pages, and rebuilds the checked tab. A
 * returning intent can ask for a zanba category: showPost stores it in section, and onPostResume
 * flips the pager once the fragment's view exists.
 */
package com.quadazo.zanwogirl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quadazo.zanwogirl.base.BaseSlidingFragmentActivity;
import com.quadazo.zanwogirl.bottom.Constant;
import com.quadazo.zanwogirl.fragment.LeftCategoryFragment;
import com.quadazo.zanwogirl.fragment.MainFragment;
import com.quadazo.zanwogirl.fragment.MeetFragment;
import com.quadazo.zanwogirl.fragment.TuanzhihuiFragment;
import com.quadazo.zanwogirl.util.DpUtil;

/**
 * 主界面：底部标签（首页、赞吧、约起），左侧滑出菜单
 * 发帖后（Fatie=5）回到赞吧，显示帖子所在的分类（TieZitype）
 */
public class MainActivity extends BaseSlidingFragmentActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Tab labels double as fragment tags, index for index with tabs and fragments, so the same
	 * position ties a button, its label and its fragment.
	 */
	private static final String[] TAGS = { Constant.STR_FRAGMENT_INDEX, Constant.STR_FRAGMENT_FIND,
			Constant.STR_FRAGMENT_ME };
	private RadioButton[] tabs;
	/**
	 * Null entries mean the tab has not been shown yet; onCheckedChanged fills them lazily.
	 */
	private Fragment[] fragments = new Fragment[3];
	/** 赞吧要翻到的分类，-1 为不翻 */
	private int section = -1;
	/** 各标签界面建好时登录的用户 */
	private int loginId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		setBehindContentView(R.layout.main_menu_frame);
		// Sets the sliding menu's behind offset to 80 dp, converted through DpUtil.Dp2Px.
		getSlidingMenu().setBehindOffset(DpUtil.Dp2Px(this, 80));
		FragmentManager fm = getSupportFragmentManager();
		// After a recreation the manager already holds the restored menu fragment, so adding only
		// when none is found avoids a second copy.
		if (fm.findFragmentById(R.id.main_menu) == null) {
			fm.beginTransaction().add(R.id.main_menu, new LeftCategoryFragment()).commit();
		}
		tabs = new RadioButton[] { (RadioButton) findViewById(R.id.main_tab_index),
				(RadioButton) findViewById(R.id.main_tab_find), (RadioButton) findViewById(R.id.main_tab_me) };
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setText(TAGS[i]);
			// Picks up fragments the manager restored under their tags, so onCheckedChanged shows
			// them instead of adding duplicates.
			fragments[i] = fm.findFragmentByTag(TAGS[i]);
		}
		((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(this);
		// The listener is registered first, so checking the first tab here runs onCheckedChanged
		// and adds or shows the home fragment.
		tabs[0].setChecked(true);
		// Runs after the first tab is checked, so a post-return intent switches to tab 1
		// afterwards.
		showPost(getIntent());
		// Baseline for onResume: for example 0 when logged out; logging in as user 12 makes
		// onResume see 12 != 0 and rebuild the tabs.
		loginId = loginId();
	}

	private int loginId() {
		// Returns 0 when no login has been stored.
		return getSharedPreferences("Login", MODE_PRIVATE).getInt("userinfo_id", 0);
	}

	/**
	 * 登录或退出后回来：标签界面只在建好时读登录状态，换成新建的。赞吧的分类页也在本活动的管理器里（r7 没有子管理器），
	 * 随赞吧一起移除；新建的界面没有存下的状态，建时不会在事务里再执行事务
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (loginId != loginId()) {
			loginId = loginId();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// The static category pages are removed only when a zanba fragment exists, so they are
			// never removed before they were added.
			if (fragments[1] != null)
				for (Fragment page : new Fragment[] { TuanzhihuiFragment.fragment, TuanzhihuiFragment.fragment2,
						TuanzhihuiFragment.fragment3, TuanzhihuiFragment.fragment4, TuanzhihuiFragment.fragment5 })
					transaction.remove(page);
			for (Fragment fragment : fragments)
				if (fragment != null)
					transaction.remove(fragment);
			// All removals go in one commit before the array is cleared, so no old fragment is
			// left attached under a reused tag.
			transaction.commit();
			// A fresh array makes the next onCheckedChanged create a new instance for the checked
			// tab instead of showing a removed one.
			fragments = new Fragment[3];
			// The group argument is unused by onCheckedChanged, so null is enough to replay the
			// current selection.
			onCheckedChanged(null, ((RadioGroup) findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showPost(intent);
	}

	/** 发帖后回来：切到赞吧，等它的界面建好再翻到分类 */
	private void showPost(Intent intent) {
		// A missing extra reads as 0, so only an intent carrying Fatie 5 switches tabs; a missing
		// TieZitype selects category 0.
		if (intent.getIntExtra("Fatie", 0) == 5) {
			section = intent.getIntExtra("TieZitype", 0);
			// Checking tab 1 runs onCheckedChanged, whose transaction is only committed, so the
			// fragment's view does not exist yet.
			tabs[1].setChecked(true);
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// section stays -1 unless showPost set it, so a normal resume skips the pager work.
		if (section >= 0) {
			// Flushes the committed tab transaction so fragments[1] is attached and has a view
			// before it is read.
			getSupportFragmentManager().executePendingTransactions();
			View view = fragments[1].getView();
			// With no view yet, section is kept and the next onPostResume tries again.
			if (view != null) {
				((ViewPager) view.findViewById(R.id.view_pager)).setCurrentItem(section);
				section = -1;
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			// Exactly one tab matches the checked id; every other tab takes the hide branch if its
			// fragment exists.
			boolean shown = tabs[i].getId() == checkedId;
			tabs[i].setTextColor(shown ? 0xffF0587A : 0xff999999);
			if (shown && fragments[i] == null) {
				// Index 0 maps to MainFragment, 1 to TuanzhihuiFragment, 2 to MeetFragment.
				fragments[i] = i == 0 ? new MainFragment() : i == 1 ? new TuanzhihuiFragment() : new MeetFragment();
				// Adding under the tag lets onCreate find the fragment again after recreation.
				transaction.add(R.id.main_content, fragments[i], TAGS[i]);
			} else if (shown) {
				transaction.show(fragments[i]);
			} else if (fragments[i] != null) {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commit();
	}

	/** 打开或关闭侧滑菜单 */
	public void cehua() {
		// Delegates to the sliding base activity, which opens the menu when closed and closes it
		// when open.
		toggle();
	}

	@Override
	public void onRequestSuccess(int requestCode, String body) {
	}

	@Override
	public void onRequestFailure(int requestCode) {
	}
}
