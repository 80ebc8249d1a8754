/*
 * Keeps two strings, ping1 and ping2, which the constructor sets together and which can be changed
 * afterwards through plain getters and setters, with no checks.
 */
package com.quadazo.zanwogirl.user;

public class Pinglun {
	 private String ping1;
	 private String ping2;
	  

	public Pinglun(String ping1, String ping2) {
		super();
		this.ping1 = ping1;
		this.ping2 = ping2;


	
	}

	public String getPing1() {
		return ping1;
	}

	public void setPing1(String ping1) {
		this.ping1 = ping1;
	}

	public String getPing2() {
		return ping2;
	}

	public void setPing2(String ping2) {
		this.ping2 = ping2;
	}


	
}
