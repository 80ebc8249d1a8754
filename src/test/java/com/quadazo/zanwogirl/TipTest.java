package com.quadazo.zanwogirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quadazo.zanwogirl.activity.DaShangActivty;
import com.quadazo.zanwogirl.activity.TieZiEnjoyActivity;
import com.quadazo.zanwogirl.activity.ZhiFuFangShiActivity;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Server;

/** Tipping (打赏) a praise post: the amount, the channel, and paying through billing that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class TipTest {
	static {
		TestServer.url();
	}

	private int me, post;

	/** A new user logged in, from the start to another's post and its 打赏 button. */
	private DaShangActivty tipScreen() throws Exception {
		int author = Ui.newUser("被赏人");
		me = Ui.newUser("打赏人");
		long top = System.currentTimeMillis() + 86400000L * 365 * 50 + me;
		post = Ui.post("praise", author, "求打赏" + me, "praise_content", "内容", "praise_updatedate", top, "praise_recommtime", top);
		Ui.loggedIn(me, "打赏人");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = Ui.waitFor(main, "求打赏" + me);
		ListView feed = (ListView) main.findViewById(R.id.shoulist);
		int at = feed.getPositionForView(title);
		feed.performItemClick(title, at, feed.getItemIdAtPosition(at));
		TieZiEnjoyActivity detail = Ui.next(main);
		Ui.waitFor(detail, "内容");
		detail.findViewById(R.id.yuanwang_dashang).performClick();
		return Ui.next(detail);
	}

	/** Picks a channel on ZhiFuFangShiActivity, reached from 选择其他支付方式; returns the tip screen it reopens. */
	private static DaShangActivty channel(DaShangActivty screen, int position) throws Exception {
		Ui.click(screen, "选择其他支付方式");
		ZhiFuFangShiActivity pick = Ui.next(screen);
		((ListView) pick.findViewById(R.id.zhifu_list)).performItemClick(null, position, position);
		assertTrue(pick.isFinishing());
		return Ui.next(pick);
	}

	/** Types the amount, taps 确认打赏 and, when the confirm dialog opens, 确定. */
	private static void pay(DaShangActivty screen, String amount) throws Exception {
		((EditText) screen.findViewById(R.id.money)).setText(amount);
		Dialog before = ShadowDialog.getLatestDialog();
		screen.findViewById(R.id.zhifu).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		if (confirm != before)
			confirm.findViewById(R.id.determine).performClick();
		Ui.idle();
	}

	private List<JSONObject> orders() {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : Server.store.table("pay_order"))
			if (o.getIntValue("order_userinfoid") == me)
				out.add(o);
		return out;
	}

	private void waitOrder(final int n) throws Exception {
		Ui.waitUntil(n + " orders", new Callable<Boolean>() {
			public Boolean call() {
				return orders().size() == n;
			}
		});
	}

	/** Waits for the payment result dialog and checks its message. */
	private static void result(final String message) throws Exception {
		Ui.waitUntil("result: " + message, new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d instanceof AlertDialog && d.isShowing()
						&& message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
			}
		});
	}

	/** No tip was recorded for the post: its tippers (reward rows) are none. */
	private void noTip() {
		for (JSONObject t : Server.store.table("reward"))
			assertFalse(t.getIntValue("reward_number") == post);
	}

	/** A preset fills the amount and is marked; the screen's own limits refuse; the typed amount becomes fen. */
	@Test
	public void amounts() throws Exception {
		DaShangActivty screen = tipScreen();
		EditText money = (EditText) screen.findViewById(R.id.money);
		GridView presets = (GridView) screen.findViewById(R.id.mygv_dashang);
		presets.performItemClick(presets.getChildAt(3), 3, 3);
		assertEquals("5.00", money.getText().toString());
		TextView five = (TextView) ((ViewGroup) presets.getChildAt(3)).getChildAt(0);
		assertEquals("5.00", five.getText().toString());
		assertEquals(screen.getResources().getColor(R.color.white), five.getCurrentTextColor());

		Dialog before = ShadowDialog.getLatestDialog();
		pay(screen, "200.5");
		assertEquals("打赏金额要小于200哦。", ShadowToast.getTextOfLatestToast());
		pay(screen, "0.09");
		assertEquals("打赏金额最低0.1哦。", ShadowToast.getTextOfLatestToast());
		pay(screen, "");
		assertEquals("请输入打赏金额。", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowDialog.getLatestDialog());
		assertTrue(orders().isEmpty());

		// UnionPay, the default channel: 0.29 yuan is 29 fen (rounded, not cut to 28)
		pay(screen, "0.29");
		waitOrder(1);
		assertEquals("unionpay", orders().get(0).getString("order_channel"));
		assertEquals(29, orders().get(0).getIntValue("order_fen"));
		result("支付失败！");
		assertFalse(orders().get(0).getBooleanValue("order_paid"));
		noTip();
	}

	/** The channel is picked on its own screen; the tip screen reopens with it; 3 and 4 only show a toast. */
	@Test
	public void channels() throws Exception {
		DaShangActivty screen = tipScreen();
		assertEquals("建设银行储蓄卡", Ui.textOf(screen, R.id.qianbao));
		screen = channel(screen, 0);
		assertEquals("支付宝", Ui.textOf(screen, R.id.qianbao));
		screen = channel(screen, 2);
		pay(screen, "1.00");
		assertEquals("徽商", ShadowToast.getTextOfLatestToast());
		screen = channel(screen, 3);
		pay(screen, "1.00");
		assertEquals("钱包余额", ShadowToast.getTextOfLatestToast());
		pay(screen, "0.1");
		assertEquals("钱包余额", ShadowToast.getTextOfLatestToast());
		assertTrue(orders().isEmpty());
	}

	/** Alipay: an order for the typed amount is recorded, PayTask answers unpaid, the screen says 支付失败. */
	@Test
	public void alipayUnpaid() throws Exception {
		DaShangActivty screen = channel(tipScreen(), 0);
		pay(screen, "2.15");
		waitOrder(1);
		assertEquals("alipay", orders().get(0).getString("order_channel"));
		assertEquals(215, orders().get(0).getIntValue("order_fen"));
		Ui.toast("支付失败");
		assertFalse(orders().get(0).getBooleanValue("order_paid"));
		noTip();
	}

	/** WeChat: an order is recorded and handed to the SDK, which makes no payment. */
	@Test
	public void weixinUnpaid() throws Exception {
		DaShangActivty screen = channel(tipScreen(), 4);
		pay(screen, "1.15");
		waitOrder(1);
		assertEquals("weixin", orders().get(0).getString("order_channel"));
		assertEquals(115, orders().get(0).getIntValue("order_fen"));
		Ui.waitUntil("the order handed on", new Callable<Boolean>() {
			public Boolean call() {
				return orders().get(0).getString("order_id").equals(DaShangActivty.WX_ORDERID);
			}
		});
		assertFalse(orders().get(0).getBooleanValue("order_paid"));
		noTip();
	}

	/** UnionPay's success result counts only with the plugin's sign for the order: a forged one fails. */
	@Test
	public void unionPaySuccess() throws Exception {
		DaShangActivty screen = tipScreen();
		UPPayAssistEx.paid = true;
		pay(screen, "10.00");
		waitOrder(1);
		result("支付成功！");
		assertTrue(orders().get(0).getBooleanValue("order_paid"));
		assertEquals(1000, orders().get(0).getIntValue("order_fen"));
		noTip();

		// the flag fell back: the next order ends unpaid, and a success result with a forged sign doesn't pay it
		pay(screen, "10.00");
		waitOrder(2);
		result("支付失败！");
		final Dialog shown = ShadowDialog.getLatestDialog();
		screen.onActivityResult(10, DaShangActivty.RESULT_OK, new Intent().putExtra("pay_result", "success")
				.putExtra("result_data", "{\"data\":\"pay_result=success&tn=" + orders().get(1).getString("order_tn")
						+ "\",\"sign\":\"Zm9yZ2Vk\"}"), null);
		Ui.waitUntil("a new result", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != shown;
			}
		});
		result("支付失败！");
		assertFalse(orders().get(1).getBooleanValue("order_paid"));
	}
}
