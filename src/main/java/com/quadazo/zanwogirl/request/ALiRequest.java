/*
 * Types a YouthResult whose payload is a Data object carrying one resultData String.
 */
package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.YouthResult;

import java.io.Serializable;

public class ALiRequest extends YouthResult<ALiRequest.Data> {
	public static class Data implements Serializable {
		private String resultData;

		public String getResultData() {
			return resultData;
		}

		public void setResultData(String resultData) {
			this.resultData = resultData;
		}
	}
}
