/*
 * A stand-in for the app's server: the payment orders of the tip screen (DaShangActivty) for the three
 * channels, Alipay, UnionPay and WeChat. Each order request records an order for that user and amount
 * and answers what the channel's SDK is handed; no money moves and no tip is recorded (no request ties a
 * payment to a post). A UnionPay order becomes paid only when the plugin's success result, signed with the
 * plugin's key (com.unionpay.UPPayAssistEx, whose stand-in signs only when a test sets it paid), comes
 * back for its tn.
 *
 * Table (Server.store):
 *  pay_order  {order_id, order_channel ("alipay", "unionpay", "weixin"), order_userinfoid, order_fen (amount),
 *              order_paid (boolean), order_createtime: ms; unionpay: order_tn, order_txntime (yyyyMMddHHmmss)}
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayApi {
	/** The UnionPay plugin stand-in's signing key (UPPayAssistEx.KEY), copied: the server has no Android classes. */
	static final String UNIONPAY_KEY = "unionpay-stand-in";
	/** The merchant's own key, which signs the orders handed to the Alipay and WeChat SDKs. */
	static final String MERCHANT_KEY = "merchant-stand-in";

	static void register() {
		// ALiPay{subject, body, price (yuan), userinfo_id} → data.resultData: the order string for PayTask.pay
		Server.route("/youth_fan/apliay/aliServer.do", req -> {
			JSONObject in = req.json();
			JSONObject o = order("alipay", in.getIntValue("userinfo_id"), new BigDecimal(in.getString("price")));
			String order = "out_trade_no=\"" + o.getIntValue("order_id") + "\"&subject=\"" + in.getString("subject")
					+ "\"&body=\"" + in.getString("body") + "\"&total_fee=\"" + in.getString("price") + "\"";
			JSONObject data = new JSONObject();
			data.put("resultData", order + "&sign=\"" + sign(MERCHANT_KEY, order) + "\"");
			return Reply.ok(data);
		});
		// Yinlian{txnAmt (fen), userinfo_id} → data.{tn, orderId, txnTime}
		Server.route("/youth_fan/unionPay/getSerialNum.do", req -> {
			JSONObject in = req.json();
			JSONObject o = order("unionpay", in.getIntValue("userinfo_id"), new BigDecimal(in.getString("txnAmt")).movePointLeft(2));
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.getLongValue("order_createtime")));
			o.put("order_txntime", time);
			o.put("order_tn", time + String.format("%07d", o.getIntValue("order_id")));
			JSONObject data = new JSONObject();
			data.put("tn", o.getString("order_tn"));
			data.put("orderId", o.getString("order_id"));
			data.put("txnTime", time);
			return Reply.ok(data);
		});
		// Yinlian{orderId, txnTime} → the recorded order's state
		Server.route("/youth_fan/unionPay/queryOrderState.do", req -> {
			JSONObject in = req.json();
			JSONObject o = unionPay("order_id", in.getString("orderId"));
			if (o == null || !o.getString("order_txntime").equals(in.getString("txnTime")))
				return Reply.of(2, "订单不存在", null);
			JSONObject data = new JSONObject();
			data.put("orderId", o.getString("order_id"));
			data.put("txnAmt", o.getString("order_fen"));
			data.put("paid", o.getBooleanValue("order_paid"));
			return Reply.ok(data);
		});
		// Yinlian{data: "pay_result=success&tn=…", sign} → data "true" when the plugin signed it for a recorded
		// order (which is then paid), else "false"
		Server.route("/youth_fan/unionPay/verifyAppData.do", req -> {
			JSONObject in = req.json();
			String data = in.getString("data");
			JSONObject o = data == null || !data.startsWith("pay_result=success&tn=") ? null
					: unionPay("order_tn", data.substring("pay_result=success&tn=".length()));
			boolean paid = o != null && sign(UNIONPAY_KEY, data).equals(in.getString("sign"));
			if (paid)
				o.put("order_paid", true);
			return Reply.ok(String.valueOf(paid));
		});
		// WeiXin{body, total_fee (fen), userinfo_id} → data: the fields of the SDK's PayReq and pay_orderid
		Server.route("/youth_fan/weixin/weixin.do", req -> {
			JSONObject in = req.json();
			JSONObject o = order("weixin", in.getIntValue("userinfo_id"), new BigDecimal(in.getString("total_fee")).movePointLeft(2));
			JSONObject data = new JSONObject(true);
			data.put("appid", "wxstandin");
			data.put("partnerid", "standin");
			data.put("prepayid", "wx" + o.getLongValue("order_createtime") + o.getIntValue("order_id"));
			data.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
			data.put("timestamp", String.valueOf(o.getLongValue("order_createtime") / 1000));
			data.put("packageVal", "Sign=WXPay");
			data.put("sign", sign(MERCHANT_KEY, data.toJSONString()));
			data.put("pay_orderid", o.getString("order_id"));
			return Reply.ok(data);
		});
	}

	/** Records an unpaid order of the amount (yuan, kept in fen). */
	private static JSONObject order(String channel, int user, BigDecimal yuan) {
		JSONObject o = new JSONObject(true);
		o.put("order_id", Server.store.nextId("pay_order"));
		o.put("order_channel", channel);
		o.put("order_userinfoid", user);
		o.put("order_fen", yuan.movePointRight(2).intValueExact());
		o.put("order_paid", false);
		o.put("order_createtime", System.currentTimeMillis());
		synchronized (Server.store) {
			Server.store.table("pay_order").add(o);
		}
		return o;
	}

	private static JSONObject unionPay(String field, String value) {
		for (JSONObject o : HomeApi.rows("pay_order"))
			if ("unionpay".equals(o.getString("order_channel")) && o.getString(field).equals(value))
				return o;
		return null;
	}

	/** HMAC-SHA256 of the text with the key, as Base64 (how UPPayAssistEx signs its result). */
	static String sign(String key, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
		return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes("UTF-8")));
	}
}
