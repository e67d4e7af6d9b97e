package com.torteren.guard.domain;

/**
 * One finding of the antivirus scan: the app's name, what was found and what to do.
 */
public class ScanResultInfo {
	private final int id;
	private final String name;
	private final String code;
	private final String advice;

	public ScanResultInfo(int id, String name, String code, String advice) {
		this.id = id;
		this.name = name;
		this.code = code;
		this.advice = advice;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getAdvice() {
		return advice;
	}
}
