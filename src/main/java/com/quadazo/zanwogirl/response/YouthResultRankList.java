/*
 * Binds YouthResult's data to a list of the nested Data type, each of which holds one rankType
 * string.
 */
package com.quadazo.zanwogirl.response;

import java.io.Serializable;
import java.util.List;

public class YouthResultRankList extends YouthResult<List<YouthResultRankList.Data>> {
	public static class Data implements Serializable {
		private String rankType;

		public String getRankType() {
			return rankType;
		}

		public void setRankType(String rankType) {
			this.rankType = rankType;
		}
	}
}
