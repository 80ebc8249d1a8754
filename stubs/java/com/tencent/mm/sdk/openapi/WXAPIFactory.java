package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It always answers
 * unpaid: there is no WeChat app to talk to, so registerApp and sendReq fail (false) and no
 * payment is made or reported.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean sendReq(PayReq req) {
				return false;
			}
		};
	}
}
