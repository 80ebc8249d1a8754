/*
 * Types a YouthResult whose payload is a Data object holding a single url String, stored as given.
 */
package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.YouthResult;

import java.io.Serializable;

public class PaiHangBang extends YouthResult<PaiHangBang.Data> {
	public static class Data implements Serializable {
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
