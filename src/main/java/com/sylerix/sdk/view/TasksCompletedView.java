/*
 * Draws a filled circle, a ring arc around it that grows clockwise from the top with progress out
 * of max, and the progress number with a percent sign at the center. The constructor reads radius,
 * stroke width and colors from styleable resources looked up by name through GamesSDK.mActivity,
 * so that activity must be set before inflation. setProgress stores the value, and onDraw paints
 * from it.
 */
package com.sylerix.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.ResourceUtil;

public class TasksCompletedView extends View {
	// 画实心圆的画笔
	private Paint circlePaint;
	// 画圆环的画笔
	private Paint ringPaint;
	// 画字体的画笔
	private Paint textPaint;
	// 圆形颜色
	private int circleColor;
	// 圆形半径
	private float radius;
	// 圆环的宽度
	private float strokeWidth;
	// 圆环颜色
	private int ringColor;
	// 中心内容-文字,当前进度,总进度
	private int progress;
	/**
	 * Has no setter and stays 100, so the progress value is printed directly as the percent.
	 */
	private int max = 100;
	private int centerX;
	private int centerY;
	/**
	 * Radius of the stroke's center line, set so the inner edge of the ring touches the circle:
	 * with defaults 80 + 10/2 = 85, the ring covers 80 to 90.
	 */
	private float ringRadius;
	private float textHeight;
	private float textWidth;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				ResourceUtil.getStyleableArray(GamesSDK.mActivity, "styleable", "TasksCompletedView"), 0, 0);
		// The defaults of 80 and 10 apply when the layout leaves the attribute unset.
		radius = a.getDimension(ResourceUtil.getResourceId(GamesSDK.mActivity, "styleable", "TasksCompletedView_radius"),
				80);
		strokeWidth = a.getDimension(
				ResourceUtil.getResourceId(GamesSDK.mActivity, "styleable", "TasksCompletedView_strokeWidth"), 10);
		circleColor = a.getColor(
				ResourceUtil.getResourceId(GamesSDK.mActivity, "styleable", "TasksCompletedView_circleColor"),
				Color.WHITE);
		ringColor = a.getColor(
				ResourceUtil.getResourceId(GamesSDK.mActivity, "styleable", "TasksCompletedView_ringColor"),
				Color.WHITE);
		a.recycle();
		ringRadius = radius + strokeWidth / 2;
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(circleColor);
		circlePaint.setStyle(Paint.Style.FILL);
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(ringColor);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(strokeWidth);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setARGB(255, 255, 255, 255);
		// Text size is half the radius, 40 with the default radius.
		textPaint.setTextSize(radius / 2);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Full line height, rounded up, used to center the text vertically.
		textHeight = (int) Math.ceil(fm.descent - fm.ascent);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 圆心的x坐标
		centerX = getWidth() / 2;
		// 圆心的y坐标
		centerY = getHeight() / 2;
		// 画圆形
		canvas.drawCircle(centerX, centerY, radius, circlePaint);
		// 画圆环的进度
		if (progress >= 0) {
			RectF oval = new RectF();
			oval.left = (centerX - ringRadius);
			oval.top = (centerY - ringRadius);
			// Equals centerX + ringRadius, giving a square box around the center.
			oval.right = (ringRadius * 2 + (centerX - ringRadius));
			oval.bottom = (ringRadius * 2 + (centerY - ringRadius));
			// 圆环的绘制区域
			canvas.drawArc(oval, -90, ((float) progress / (float) max) * 360, false, ringPaint); // 根据进度画圆弧
			String mProgressStrText = progress + "%";
			textWidth = textPaint.measureText(mProgressStrText, 0, mProgressStrText.length());
			// Shifting the baseline down by a quarter of the line height roughly centers the text
			// vertically.
			canvas.drawText(mProgressStrText, centerX - textWidth / 2, centerY + textHeight / 4, textPaint); // 画出进度百分比
		}
	}

	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate may be called from any thread, so progress can be updated off the UI
		// thread.
		postInvalidate();
	}
}
