/*
 * Wraps a list result made of an info string, a result code, a length and a list of DataEntity
 * items. Each item has an id, title, content, image, url and two long timestamps. All fields are
 * plain properties with setters and getters, and none is derived from another.
 */
package com.quadazo.zanwogirl.response;

import java.io.Serializable;
import java.util.List;

public class YouthGoogThingsResult implements Serializable {
	private String info;
	/**
	 * length is set on its own and is not kept equal to data.size(), so a null data list with
	 * length 3 is accepted.
	 */
	private int length;
	private int result;
	private List<DataEntity> data;

	public void setInfo(String info) {
		this.info = info;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public String getInfo() {
		return info;
	}

	public int getLength() {
		return length;
	}

	public int getResult() {
		return result;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * DataEntity is a static nested class, so its instances are created without an enclosing
	 * YouthGoogThingsResult.
	 */
	public static class DataEntity {
		private String good_content;
		/**
		 * The times are raw longs, not Dates, and no conversion happens in this class.
		 */
		private long good_createtime;
		private int good_id;
		private String good_img;
		private String good_title;
		private long good_updatetime;
		private String good_url;

		public void setGood_content(String good_content) {
			this.good_content = good_content;
		}

		public void setGood_createtime(long good_createtime) {
			this.good_createtime = good_createtime;
		}

		public void setGood_id(int good_id) {
			this.good_id = good_id;
		}

		public void setGood_img(String good_img) {
			this.good_img = good_img;
		}

		public void setGood_title(String good_title) {
			this.good_title = good_title;
		}

		public void setGood_updatetime(long good_updatetime) {
			this.good_updatetime = good_updatetime;
		}

		public void setGood_url(String good_url) {
			this.good_url = good_url;
		}

		public String getGood_content() {
			return good_content;
		}

		public long getGood_createtime() {
			return good_createtime;
		}

		public int getGood_id() {
			return good_id;
		}

		public String getGood_img() {
			return good_img;
		}

		public String getGood_title() {
			return good_title;
		}

		public long getGood_updatetime() {
			return good_updatetime;
		}

		public String getGood_url() {
			return good_url;
		}
	}
}
