package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the UnionPay payment plugin (com.unionpay), which no registry serves. It always
 * answers unpaid: as the plugin's own screen would on closing, startPay then hands the
 * activity's onActivityResult request code 10 and the extra pay_result "fail", so no money moves.
 */
public class UPPayAssistEx {

	/**
	 * For test code only (no app start or setting sets it): when true, the next startPay answers
	 * pay_result "success" and the flag falls back to false.
	 */
	public static boolean paid;

	/** Returns 0: the plugin is there and the payment goes on; its result comes afterwards. */
	public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
		final Intent result = new Intent().putExtra("pay_result", paid ? "success" : "fail");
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
