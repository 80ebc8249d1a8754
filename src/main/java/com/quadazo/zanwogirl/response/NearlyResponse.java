/*
 * Describes one nearby user for a listing: user id fields, a float distance, sex, reward and
 * praise counters, nickname and avatar, status and several timestamps. Every field is a plain
 * value with its own getter and setter, and no field is computed from another. toString
 * concatenates all thirteen fields, which makes the whole object readable in logs.
 */
package com.quadazo.zanwogirl.response;

import java.util.Date;

public class NearlyResponse {

	/**
	 * nearly_userinfoid and userinfo_id are two separate ints. Nothing in this class requires them
	 * to hold the same value.
	 */
	private int nearly_userinfoid;

	/**
	 * A float holds about seven significant digits. This class fixes no unit and does no rounding.
	 */
	private float distance;

	private String userinfo_sex;
	
	private int rewardnum;
	
	private int praisenum;

	public int getRewardnum() {
		return rewardnum;
	}

	public void setRewardnum(int rewardnum) {
		this.rewardnum = rewardnum;
	}

	public int getPraisenum() {
		return praisenum;
	}

	public void setPraisenum(int praisenum) {
		this.praisenum = praisenum;
	}

	public String getUserinfo_nickname() {
		return userinfo_nickname;
	}

	public void setUserinfo_nickname(String userinfo_nickname) {
		this.userinfo_nickname = userinfo_nickname;
	}

	private String userinfo_nickname;

	private String userinfo_headimg;

	public String getUserinfo_headimg() {
		return userinfo_headimg;
	}

	public void setUserinfo_headimg(String userinfo_headimg) {
		this.userinfo_headimg = userinfo_headimg;
	}

	/**
	 * Set only through setUserinfo_id, and 0 until then.
	 */
	private int userinfo_id;
	
	
	
	public Date getLastTime() {
		return lastTime;
	}

	public void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	public Date getUserinfo_registerdate() {
		return userinfo_registerdate;
	}

	public void setUserinfo_registerdate(Date userinfo_registerdate) {
		this.userinfo_registerdate = userinfo_registerdate;
	}

	public int getUserinfo_status() {
		return userinfo_status;
	}

	public void setUserinfo_status(int userinfo_status) {
		this.userinfo_status = userinfo_status;
	}

	public Date getUserinfo_updatedate() {
		return userinfo_updatedate;
	}

	public void setUserinfo_updatedate(Date userinfo_updatedate) {
		this.userinfo_updatedate = userinfo_updatedate;
	}

	/**
	 * 最后一次定位时间
	 */
	private Date lastTime;

	private Date userinfo_registerdate;
	
	/**
	 * A plain int that is neither checked nor mapped to names here.
	 */
	private int userinfo_status;
	
	private Date userinfo_updatedate;

	

	public int getUserinfo_id() {
		return userinfo_id;
	}

	public void setUserinfo_id(int userinfo_id) {
		this.userinfo_id = userinfo_id;
	}
	
	
	public int getNearly_userinfoid() {
		return nearly_userinfoid;
	}

	public void setNearly_userinfoid(int nearly_userinfoid) {
		this.nearly_userinfoid = nearly_userinfoid;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public String getUserinfo_sex() {
		return userinfo_sex;
	}

	public void setUserinfo_sex(String userinfo_sex) {
		this.userinfo_sex = userinfo_sex;
	}
	/**
	 * Declared next to its accessors, like the other Date fields, it starts as null.
	 */
	private Date userinfo_recommtime;
	public Date getUserinfo_recommtime() {
		return userinfo_recommtime;
	}

	public void setUserinfo_recommtime(Date userinfo_recommtime) {
		this.userinfo_recommtime = userinfo_recommtime;
	}

	/**
	 * Builds the string by concatenation. Null Strings and Dates print as "null", Dates use
	 * Date.toString, and distance prints in float form, for example 1.5.
	 */
	@Override
	public String toString() {
		return "NearlyResponse [nearly_userinfoid=" + nearly_userinfoid + ", distance=" + distance + ", userinfo_sex="
				+ userinfo_sex + ", rewardnum=" + rewardnum + ", praisenum=" + praisenum + ", userinfo_nickname="
				+ userinfo_nickname + ", userinfo_headimg=" + userinfo_headimg + ", userinfo_id=" + userinfo_id
				+ ", lastTime=" + lastTime + ", userinfo_registerdate=" + userinfo_registerdate + ", userinfo_status="
				+ userinfo_status + ", userinfo_updatedate=" + userinfo_updatedate + ", userinfo_recommtime="
				+ userinfo_recommtime + "]";
	}

	
}
