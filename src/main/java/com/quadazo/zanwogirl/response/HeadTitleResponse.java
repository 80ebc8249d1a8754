/*
 * Mutable holder for one summary item at the top of the home page. It holds an attention count,
 * content, create time, host, id, image URL, title, link URL and update time, each with a getter
 * and setter. Eight field names begin with a capital letter, while the update time field begins
 * lowercase.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

/**
 * 首页上部摘要信息
 */
public class HeadTitleResponse {
	private int Activity_attentions;
	private String Activity_content;
	private Date Activity_createtime;
	private String Activity_host;
	private int Activity_id;
	private String Activity_imgurl;
	private String Activity_title;
	private String Activity_url;
	/**
	 * Its accessors are getActivity_updateime and setActivity_updateime, so bean property lookups
	 * must use exactly this name.
	 */
	private Date activity_updateime;

	public Date getActivity_updateime() {
		return activity_updateime;
	}

	public void setActivity_updateime(Date activity_updateime) {
		this.activity_updateime = activity_updateime;
	}

	public int getActivity_attentions() {
		return Activity_attentions;
	}

	/**
	 * This assigns the capitalized field directly; the lowercase parameter does not hide it, so no
	 * this. is needed.
	 */
	public void setActivity_attentions(int activity_attentions) {
		Activity_attentions = activity_attentions;
	}

	public String getActivity_content() {
		return Activity_content;
	}

	public void setActivity_content(String activity_content) {
		Activity_content = activity_content;
	}

	public Date getActivity_createtime() {
		return Activity_createtime;
	}

	public void setActivity_createtime(Date activity_createtime) {
		Activity_createtime = activity_createtime;
	}

	public String getActivity_host() {
		return Activity_host;
	}

	public void setActivity_host(String activity_host) {
		Activity_host = activity_host;
	}

	public int getActivity_id() {
		return Activity_id;
	}

	public void setActivity_id(int activity_id) {
		Activity_id = activity_id;
	}

	public String getActivity_imgurl() {
		return Activity_imgurl;
	}

	public void setActivity_imgurl(String activity_imgurl) {
		Activity_imgurl = activity_imgurl;
	}

	public String getActivity_title() {
		return Activity_title;
	}

	public void setActivity_title(String activity_title) {
		Activity_title = activity_title;
	}

	public String getActivity_url() {
		return Activity_url;
	}

	public void setActivity_url(String activity_url) {
		Activity_url = activity_url;
	}

}
