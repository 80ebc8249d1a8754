/*
 * Types a YouthResult whose payload is a Data object of payment parameters: app id, partner id,
 * prepay id, nonce, timestamp, package value, signature and an order id.
 */
package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.YouthResult;

import java.io.Serializable;

public class WeiXinRequest extends YouthResult<WeiXinRequest.Data> {
	public static class Data implements Serializable {
		private String appid;
		private String partnerid;
		private String prepayid;
		private String noncestr;
		/**
		 * timestamp is a String, so it is passed on exactly as set with no numeric parsing.
		 */
		private String timestamp;
		/**
		 * packageVal avoids the name package, which is a Java keyword and so cannot be a field
		 * name.
		 */
		private String packageVal;
		/**
		 * sign is held as set; nothing here computes or checks it.
		 */
		private String sign;
		private String pay_orderid;

		public String getAppid() {
			return appid;
		}

		public void setAppid(String appid) {
			this.appid = appid;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public void setPartnerid(String partnerid) {
			this.partnerid = partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public void setPrepayid(String prepayid) {
			this.prepayid = prepayid;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public void setNoncestr(String noncestr) {
			this.noncestr = noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(String timestamp) {
			this.timestamp = timestamp;
		}

		public String getPackageVal() {
			return packageVal;
		}

		public void setPackageVal(String packageVal) {
			this.packageVal = packageVal;
		}

		public String getSign() {
			return sign;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}

		public String getPay_orderid() {
			return pay_orderid;
		}

		public void setPay_orderid(String pay_orderid) {
			this.pay_orderid = pay_orderid;
		}
	}
}
