/*
 * Holds three ids, praise_id, high_id and desire_id, as primitive ints; any id not set reads 0, so
 * a caller sees no difference between unset and 0.
 */
package com.quadazo.zanwogirl.request;

public class MyDelete {

	private int praise_id;
	
	private int high_id;
	
	private int desire_id;

	public int getPraise_id() {
		return praise_id;
	}

	public void setPraise_id(int praise_id) {
		this.praise_id = praise_id;
	}

	public int getHigh_id() {
		return high_id;
	}

	public void setHigh_id(int high_id) {
		this.high_id = high_id;
	}

	public int getDesire_id() {
		return desire_id;
	}

	public void setDesire_id(int desire_id) {
		this.desire_id = desire_id;
	}
	
	
}
