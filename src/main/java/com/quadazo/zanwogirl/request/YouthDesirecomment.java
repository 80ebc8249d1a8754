/*
 * Holds one comment on a desire record: the comment id, the id of the desire it belongs to, the
 * author's user info id, a date and the text. It implements Serializable, so an instance can be
 * written to and read back from Java object streams, and its accessors are its only behavior.
 */
package com.quadazo.zanwogirl.request;

import java.io.Serializable;
import java.util.Date;

/*
全民参与欲救助评论表
 */
public class YouthDesirecomment implements Serializable{
	/**
	 * Previously serialized comments deserialize only while this version id stays the same;
	 * changing it makes reading them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 6922805949076602028L;
	/**
	 * All ids are Integer and stay null until assigned, so callers must check them before
	 * unboxing.
	 */
	private Integer desirecomment_id;
	private Integer desirecomment_desireid;//全民参与救助的id编号
	private Integer desirecomment_userinfoid;//人员信息id编号
	private Date desirecomment_createdate;//关注日期
	private String desirecomment_content;//内容
	public Integer getDesirecomment_id() {
		return desirecomment_id;
	}
	public void setDesirecomment_id(Integer desirecomment_id) {
		this.desirecomment_id = desirecomment_id;
	}
	public Integer getDesirecomment_desireid() {
		return desirecomment_desireid;
	}
	public void setDesirecomment_desireid(Integer desirecomment_desireid) {
		this.desirecomment_desireid = desirecomment_desireid;
	}
	public Integer getDesirecomment_userinfoid() {
		return desirecomment_userinfoid;
	}
	public void setDesirecomment_userinfoid(Integer desirecomment_userinfoid) {
		this.desirecomment_userinfoid = desirecomment_userinfoid;
	}
	public Date getDesirecomment_createdate() {
		return desirecomment_createdate;
	}
	public void setDesirecomment_createdate(Date desirecomment_createdate) {
		this.desirecomment_createdate = desirecomment_createdate;
	}
	public String getDesirecomment_content() {
		return desirecomment_content;
	}
	public void setDesirecomment_content(String desirecomment_content) {
		this.desirecomment_content = desirecomment_content;
	}

}
