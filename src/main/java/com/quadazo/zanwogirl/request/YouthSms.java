/*
 * Types a YouthResult whose payload is a Data object holding one verification String, stored and
 * returned as given.
 */
package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.YouthResult;

import java.io.Serializable;

public class YouthSms extends YouthResult<YouthSms.Data> {
	public static class Data implements Serializable {
		private String verification;

		public String getVerification() {
			return verification;
		}

		public void setVerification(String verification) {
			this.verification = verification;
		}
	}
}
