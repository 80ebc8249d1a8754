/*
 * Holds one friend-request notice: who it came from, when, the attached reason, a numeric id and
 * which of four states it is in. Plain getters and setters carry every field, and none of them
 * checks its value.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.domain;

/**
 * 好友申请通知
 */
public class InviteMessage {
	private int id;
	private String from;
	private long time;
	private String reason;
	private InviteMesageStatus status;

	/**
	 * The four states split by direction: BEINVITED and BEAGREED record the other side's action
	 * toward me, while AGREED and REFUSED record my answer to them.
	 */
	public enum InviteMesageStatus {
		/** 收到对方的申请 */
		BEINVITED,
		/** 对方同意了我的申请 */
		BEAGREED,
		/** 我同意了对方的申请 */
		AGREED,
		/** 我拒绝了对方的申请 */
		REFUSED
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public InviteMesageStatus getStatus() {
		return status;
	}

	public void setStatus(InviteMesageStatus status) {
		this.status = status;
	}
}
