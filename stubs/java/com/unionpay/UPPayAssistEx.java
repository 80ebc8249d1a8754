package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the UnionPay payment plugin (com.unionpay), which no registry serves. It always
 * answers unpaid: as the plugin's own screen would on closing, startPay then hands the
 * activity's onActivityResult request code 10 and the extra pay_result "fail", so no money moves.
 */
public class UPPayAssistEx {

	/**
	 * For test code only (no app start or setting sets it): when true, the next startPay answers
	 * pay_result "success" with result_data {data: "pay_result=success&tn=…", sign}, signed with
	 * KEY for the merchant's server to check, and the flag falls back to false.
	 */
	public static boolean paid;

	/** The key the plugin signs a success result with (the stand-in server holds a copy). */
	static final String KEY = "unionpay-stand-in";

	/** Returns 0: the plugin is there and the payment goes on; its result comes afterwards. */
	public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
		final Intent result = new Intent().putExtra("pay_result", paid ? "success" : "fail");
		if (paid)
			try {
				String data = "pay_result=success&tn=" + tn;
				Mac mac = Mac.getInstance("HmacSHA256");
				mac.init(new SecretKeySpec(KEY.getBytes("UTF-8"), "HmacSHA256"));
				String sign = Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes("UTF-8")));
				result.putExtra("result_data", "{\"data\":\"" + data + "\",\"sign\":\"" + sign + "\"}");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		paid = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The public form (API 35) hands on to the activity's own onActivityResult.
				activity.onActivityResult(10, Activity.RESULT_OK, result, null);
			}
		});
		return 0;
	}

	/** The stand-in needs nothing installed. */
	public static void installUPPayPlugin(Context context) {
	}
}
