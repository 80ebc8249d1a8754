package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves. It always answers
 * unpaid: pay() returns resultStatus 6001 (the user left the payment), so no money moves and
 * the app shows its failure.
 */
public class PayTask {

	/**
	 * For test code only (no app start or setting sets it): when true, the next pay() answers
	 * 9000 (paid) and the flag falls back to false.
	 */
	public static boolean paid;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		if (paid) {
			paid = false;
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
