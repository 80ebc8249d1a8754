package com.quadazo.zanwogirl.model;

public class YouthReport {
	private int report_number;
	private String report_type;
	private int report_userinfoid;
	private String report_content;

	public int getReport_number() {
		return report_number;
	}

	public void setReport_number(int report_number) {
		this.report_number = report_number;
	}

	public String getReport_type() {
		return report_type;
	}

	public void setReport_type(String report_type) {
		this.report_type = report_type;
	}

	public int getReport_userinfoid() {
		return report_userinfoid;
	}

	public void setReport_userinfoid(int report_userinfoid) {
		this.report_userinfoid = report_userinfoid;
	}

	public String getReport_content() {
		return report_content;
	}

	public void setReport_content(String report_content) {
		this.report_content = report_content;
	}
}
