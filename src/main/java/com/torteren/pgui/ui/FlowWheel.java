/*
 * A custom View that draws a ring indicator: a full background rim, a green bar arc, a filled
 * centre circle and centred lines of text. The constructor reads sizes and colours from
 * Styleable.ProgressWheel. onAttachedToWindow then derives the drawing rectangle and paints from
 * the padding and layout params. animateTo sets the bar sweep and posts to updateHandler
 * (FlowWheelHandler), which invalidates the view. While spinning is true, the handlers chain to
 * spinHandler (FlowWheelSpinHandler), which keeps redrawing every spinDelay milliseconds.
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
public class FlowWheel extends View {
	/**
	 * Angle in degrees: the bar's sweep when idle, or the start offset of the short arc while
	 * spinning.
	 */
	public int progress = 0;
	public boolean spinning = false;
	public String text = "";
	/**
	 * onDraw reads only this array, one entry per drawn line; text itself is not drawn.
	 */
	public String[] textLines = new String[] {};

	// 进度条线条的宽度
	public int barWidth = 5;
	// 背景线条的宽度
	public int rimWidth = 30;
	/**
	 * Sweep in degrees of the short arc drawn while spinning.
	 */
	public int spinArcLength = 20;
	// 文本大小
	public int textSize = 20;
	// 背景线条颜色
	public int rimColor = 0xAADDDDDD;
	// 文本颜色
	public int textColor = 0xFF000000;
	// 中间圆形的颜色
	public int circleColor = 0x00000000;

	public RectF circleBounds = new RectF();
	// 圆形Paint
	public Paint circlePaint = new Paint();
	// 背景线条Paint
	public Paint rimPaint = new Paint();
	// 文本Paint
	public Paint textPaint = new Paint();
	// 进度条Paint
	public Paint barPaint = new Paint();

	// 中间圆形的半径
	public int radius = 80;
	/**
	 * Overwritten with the view's real padding in calculateBounds; onDraw uses them to centre the
	 * circle.
	 */
	public int paddingTop = 0;
	public int paddingLeft = 0;
	public int paddingBottom = 0;
	public int paddingRight = 0;
	public int maxRadius = 100;

	public Context context = null;
	public AttributeSet attrs = null;
	/**
	 * Filled from the spinSpeed attribute.
	 */
	public int barOffset = 20;
	/**
	 * Milliseconds between spin redraws; readAttributes clamps it to at least 0.
	 */
	public int spinDelay = 0;
	public int maxDegrees = 360;

	@SuppressLint("Recycle")
	public FlowWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.attrs = attrs;
		this.context = context;
		readAttributes(context.obtainStyledAttributes(this.attrs,
				Styleable.ProgressWheel));
	}

	private void resetBarColor() {
		barPaint.setColor(Color.rgb(78, 169, 58));
	}

	/**
	 * Each getter falls back to the field's current value, so the initializers above act as
	 * defaults; getDimension results are truncated to whole pixels by the casts.
	 */
	private void readAttributes(TypedArray attributes) {
		barWidth = (int) attributes.getDimension(
				Styleable.ProgressWheel_barWidth, barWidth);
		rimWidth = (int) attributes.getDimension(
				Styleable.ProgressWheel_rimWidth, rimWidth);
		barOffset = (int) attributes.getDimension(
				Styleable.ProgressWheel_spinSpeed,
				barOffset);
		spinDelay = attributes.getInteger(
				Styleable.ProgressWheel_delayMillis, spinDelay);
		if (spinDelay < 0)
			spinDelay = 0;

		spinArcLength = (int) attributes.getDimension(
				Styleable.ProgressWheel_barLength,
				spinArcLength);
		textSize = (int) attributes.getDimension(
				Styleable.ProgressWheel_textSize, textSize);
		textColor = attributes.getColor(Styleable.ProgressWheel_textColor,
				textColor);
		rimColor = attributes.getColor(Styleable.ProgressWheel_rimColor,
				rimColor);
		circleColor = attributes.getColor(
				Styleable.ProgressWheel_circleColor, circleColor);
	}

	/**
	 * Uses layoutParams width and height directly, so the view needs exact pixel sizes there.
	 * Example: 200 by 200 with no padding and barWidth 5 gives bounds (5, 5, 195, 195), maxRadius
	 * (200 - 5) / 2 = 97 in integer division, and radius 97 - 5 + 1 = 93.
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

	/**
	 * 初始化Paints
	 */
	private void initPaints() {
		// No colour is set here; the bar stays at Paint's default colour until animateTo calls
		// resetBarColor.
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

	Handler spinHandler = new FlowWheelSpinHandler(this);

	/**
	 * The sweep is the change's share of the new value, scaled to maxDegrees. Example: old 20 and
	 * new 80 give 360 / 80 * 60 = 270 degrees. A new value of 0 makes the division infinite, and
	 * equal zeros give NaN, which rounds to 0.
	 */
	public void animateTo(int oldProgress, int newProgress) {
		this.spinning = false;
		this.progress = Math.round((this.maxDegrees / (float) newProgress)
				* (newProgress - oldProgress));
		resetBarColor();
		// spinning was cleared above, so FlowWheelHandler only redraws once and does not start the
		// spin loop.
		this.updateHandler.sendEmptyMessage(0);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Padding and layout params are read here rather than in the constructor; paints follow so
		// their stroke widths use the values read from attributes.
		calculateBounds();
		initPaints();
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画完整的弧形背景
		canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
		if (spinning) {
			canvas.drawArc(circleBounds, progress - 90, spinArcLength, false,
					barPaint);
		} else {
			// Start -90 is twelve o'clock, so the bar grows clockwise from the top by progress
			// degrees.
			canvas.drawArc(circleBounds, -90, progress, false, barPaint);
		}

		// barWidth plus padding equals circleBounds' left and top edges, so this is the
		// rectangle's centre.
		canvas.drawCircle(circleBounds.width() / 2 + barWidth + paddingLeft,
				circleBounds.height() / 2 + barWidth + paddingTop, radius,
				circlePaint);
		String[] lines = textLines;
		int lineCount = lines.length;
		for (int position = 0, index = 0; position < lineCount; position++, index++) {
			String line = lines[position];
			float width = textPaint.measureText(line) / 2.0F;
			// Each line is centred horizontally by subtracting half its measured width. Baselines
			// are spaced textSize apart around the middle: with three lines and textSize 20, the
			// offsets are -20, 0 and +20.
			canvas.drawText(line, this.getWidth() / 2 - width, this.getHeight()
					/ 2 + textSize * index - (textLines.length - 1)
					* (textSize / 2), textPaint);
		} 
	}

	private Handler updateHandler = new FlowWheelHandler(this);
}
