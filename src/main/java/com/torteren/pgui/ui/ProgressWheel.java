/*
 * A score ring View drawn like FlowWheel: a background rim, a bar arc from the top, a centre
 * circle and centred text lines. The constructor reads attributes, including the initial text,
 * which setText splits into lines. onAttachedToWindow computes bounds and paints. setPercent maps
 * a 0 to 100 score onto the bar's sweep, chooses a bar colour band through setBarPaint, writes the
 * score followed by "分" as the text and posts to updateHandler (ProgressHandler) to redraw.
 * updateProgress and resetProgress also change progress and the bar's state directly.
 */
package com.torteren.pgui.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.torteren.guard.Styleable;

@SuppressLint("HandlerLeak")
public class ProgressWheel extends View {
	/**
	 * Degrees of bar sweep when idle, or the spin arc's start offset while spinning.
	 */
	public int progress = 0;

	public boolean spinning = false;

	public String text = "";
	public String[] textLines = new String[] {};

	public int barWidth = 25;
	public int rimWidth = 25;
	public int spinArcLength = 60;
	public int textSize = 20;
	public int rimColor = 0xAADDDDDD;
	public int textColor = 0xFF000000;
	public int circleColor = 0x00000000;
	public RectF circleBounds = new RectF();
	public Paint circlePaint = new Paint();
	public Paint rimPaint = new Paint();
	public Paint textPaint = new Paint();
	public Paint barPaint = new Paint();
	public int radius = 80;
	public int paddingTop = 35;
	public int paddingLeft = 50;
	public int paddingBottom = 15;
	public int paddingRight = 50;
	public int maxRadius = 100;
	public Context context = null;
	public AttributeSet attrs = null;
	public int barOffset = 2;
	public int spinDelay = 0;
	/**
	 * setPercent scales by maxDegrees / 100, so 100 percent sweeps 361 degrees, and resetProgress
	 * draws the same 361.
	 */
	public int maxDegrees = 361;

	@SuppressLint("Recycle")
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
		this.context = context;
		maxDegrees = 361;
		readAttributes(context.obtainStyledAttributes(this.attrs,
				Styleable.ProgressWheel));
	}

	/**
	 * Missing attributes fall back to the field initializers; dimensions are truncated to whole
	 * pixels.
	 */
	private void readAttributes(TypedArray attributes) {
		barWidth = (int) attributes.getDimension(
				Styleable.ProgressWheel_barWidth, barWidth);
		rimWidth = (int) attributes.getDimension(
				Styleable.ProgressWheel_rimWidth, rimWidth);
		barOffset = (int) attributes.getDimension(
				Styleable.ProgressWheel_spinSpeed, barOffset);
		spinDelay = attributes.getInteger(
				Styleable.ProgressWheel_delayMillis, spinDelay);

		if (spinDelay < 0)
			spinDelay = 0;

		spinArcLength = (int) attributes.getDimension(
				Styleable.ProgressWheel_barLength, spinArcLength);
		textSize = (int) attributes.getDimension(
				Styleable.ProgressWheel_textSize, textSize);
		textColor = attributes
				.getColor(Styleable.ProgressWheel_textColor, textColor);

		// The text attribute must be set in the layout; setText splits the string and cannot take
		// null.
		setText(attributes.getString(Styleable.ProgressWheel_text));

		rimColor = attributes
				.getColor(Styleable.ProgressWheel_rimColor, rimColor);

		circleColor = attributes.getColor(Styleable.ProgressWheel_circleColor,
				circleColor);

	}

	/**
	 * Needs exact pixel sizes in layoutParams. Example: 300 by 300 with no padding and barWidth 25
	 * gives bounds (25, 25, 275, 275), maxRadius (300 - 25) / 2 = 137, and radius 137 - 25 + 1 =
	 * 113.
	 */
	private void calculateBounds() {
		paddingTop = this.getPaddingTop();
		paddingBottom = this.getPaddingBottom();
		paddingLeft = this.getPaddingLeft();
		paddingRight = this.getPaddingRight();

		circleBounds = new RectF(paddingLeft + barWidth, paddingTop + barWidth,
				this.getLayoutParams().width - paddingRight - barWidth,
				this.getLayoutParams().height - paddingBottom - barWidth);
		maxRadius = (this.getLayoutParams().width - paddingRight - barWidth) / 2;
		radius = maxRadius - barWidth + 1;

	}

	private void initPaints() {
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Style.STROKE);
		barPaint.setStrokeWidth(barWidth);

		rimPaint.setColor(rimColor);
		rimPaint.setAntiAlias(true);
		rimPaint.setStyle(Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);

		circlePaint.setColor(circleColor);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.FILL);

		textPaint.setColor(textColor);
		textPaint.setStyle(Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);

	}

	Handler spinHandler = new ProgressSpinHandler(this);

	float[] colorComponents = new float[3];

	/**
	 * Picks the bar colour from a 0 to 100 score in bands: 91 to 100, 81 to 90, 71 to 80, 61 to
	 * 70, 50 to 60 and 0 to 49. Example: 85 gives rgb(34, 139, 34). Values outside 0 to 100 leave
	 * the previous colour in place.
	 */
	private void setBarPaint(int progress) {
		if (progress <= 100 && progress > 90) {
			barPaint.setColor(Color.rgb(78, 169, 58));
		} else {
			if (progress <= 90 && progress > 80) {
				barPaint.setColor(Color.rgb(34, 139, 34));
			} else {
				if (progress <= 80 && progress > 70) {
					barPaint.setColor(Color.rgb(60, 179, 113));
				} else {
					if (progress <= 70 && progress > 60) {
						barPaint.setColor(Color.rgb(205, 92, 92));
					} else {
						if (progress <= 60 && progress >= 50) {
							barPaint.setColor(Color.rgb(255, 99, 51));
						} else {
							if (progress <= 49 && progress >= 0) {
								barPaint.setColor(Color.rgb(255, 52, 52));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Converts an angle to a percent, for example 270 to round(75.0) = 75, which sets the colour
	 * and is returned as text. The field progress, not the argument, is what gets drawn, and it
	 * only drops by one degree per call. spinning is false, so ProgressSpinHandler redraws once
	 * and does not loop.
	 */
	public String updateProgress(int progress) {
		spinning = false;
		int newProgress = Math.round(progress / 360.0F * 100.0F);
		this.progress--;
		setBarPaint(newProgress);
		spinHandler.sendEmptyMessage(0);

		return String.valueOf(newProgress);
	}

	/**
	 * Draws a full ring and the text "100分" but keeps the current bar colour.
	 */
	public void resetProgress() {
		progress = 361;
		setText("100分");

		this.invalidate();
	}

	/**
	 * Example: 20 gives round(3.61 * 20) = 72 degrees, the 0 to 49 colour band and the text "20分".
	 */
	public void setPercent(int percent) {
		this.spinning = false;
		this.progress = Math.round((this.maxDegrees / 100.0F) * percent);
		setBarPaint(percent);
		setText(Math.round(percent) + "分");
		this.updateHandler.sendEmptyMessage(0);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Bounds need padding and layout params, which are read here; paints follow so stroke
		// widths use attribute values.
		calculateBounds();
		initPaints();
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Full rim first, beneath the bar; the bar starts at -90, which is twelve o'clock, and
		// runs clockwise.
		canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
		if (spinning) {
			canvas.drawArc(circleBounds, progress - 90, spinArcLength, false,
					barPaint);
		} else {
			canvas.drawArc(circleBounds, -90, progress, false, barPaint);
		}
		canvas.drawCircle(circleBounds.width() / 2 + barWidth + paddingLeft,
				circleBounds.height() / 2 + barWidth + paddingTop, radius,
				circlePaint);
		String[] lines = textLines;
		int lineCount = lines.length;
		for (int position = 0, index = 0; position < lineCount; position++, index++) {
			String line = lines[position];
			float width = textPaint.measureText(line) / 2.0F;
			// Lines are centred horizontally by half their width, and baselines are spaced
			// textSize apart around the vertical middle.
			canvas.drawText(line, this.getWidth() / 2 - width, this.getHeight()
					/ 2 + textSize * index - (textLines.length - 1)
					* (textSize / 2), textPaint);
		}
	}

	/**
	 * split drops trailing empty strings, so "a\nb\n" yields two lines.
	 */
	public void setText(String text) {
		this.text = text;
		textLines = this.text.split("\n");
	}

	private Handler updateHandler = new ProgressHandler(this);

}
