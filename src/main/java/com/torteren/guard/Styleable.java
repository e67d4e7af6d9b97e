/*
 * Holds attribute ID arrays for two custom views, plus the position of each attribute within its
 * array. Each index constant must match the position of its entry; for example,
 * ProgressWheel_barColor = 3 refers to the fourth entry of ProgressWheel.
 */
package com.torteren.guard;

// describe your custom view so that its attributes can be accessed by code.
public final class Styleable {
	public static final int[] ProgressWheel = { 0x7F010000, 0x7F010001,
			0x7F010002, 0x7F010003, 0x7F010004, 0x7F010005, 0x7F010006,
			0x7F010007, 0x7F010008, 0x7F010009, 0x7F01000A, 0x7F01000B };
	/**
	 * Listed out of order: text through rimWidth take indexes 0 to 5, and spinSpeed through
	 * barLength take 6 to 11, covering all twelve entries.
	 */
	public static final int ProgressWheel_spinSpeed = 6;
	public static final int ProgressWheel_delayMillis = 7;
	public static final int ProgressWheel_circleColor = 8;
	public static final int ProgressWheel_radius = 9;
	public static final int ProgressWheel_barWidth = 10;
	public static final int ProgressWheel_barLength = 11;
	public static final int ProgressWheel_text = 0;
	public static final int ProgressWheel_textSize = 1;
	public static final int ProgressWheel_textColor = 2;
	public static final int ProgressWheel_barColor = 3;
	public static final int ProgressWheel_rimColor = 4;
	public static final int ProgressWheel_rimWidth = 5;

	public static final int[] TitleIndicator = { 0x7F01000C, 0x7F01000D,
			0x7F01000E, 0x7F01000F, 0x7F010010, 0x7F010011, 0x7F010012 };
	/**
	 * Seven entries, indexed 0 to 6 in the order declared.
	 */
	public static final int TitleIndicator_titlePadding = 0;
	public static final int TitleIndicator_clipPadding = 1;
	public static final int TitleIndicator_textSizeNormal = 2;
	public static final int TitleIndicator_textSizeSelected = 3;
	public static final int TitleIndicator_footerLineHeight = 4;
	public static final int TitleIndicator_footerColor = 5;
	public static final int TitleIndicator_footerTriangleHeight = 6;

};
