/*
 * Types a YouthResult whose payload is a Data object carrying a tn String together with an order
 * id and a transaction time.
 */
package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.YouthResult;

import java.io.Serializable;

public class YinlianRequest extends YouthResult<YinlianRequest.Data> {
	public static class Data implements Serializable {
		private String tn;
		private String orderId;
		/**
		 * txnTime is kept as a String, so its format is whatever was set.
		 */
		private String txnTime;

		public String getTn() {
			return tn;
		}

		public void setTn(String tn) {
			this.tn = tn;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getTxnTime() {
			return txnTime;
		}

		public void setTxnTime(String txnTime) {
			this.txnTime = txnTime;
		}
	}
}
