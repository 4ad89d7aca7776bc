/*
 * Draws the image clipped to a circle centered in the view, with up to two concentric ring borders
 * read from XML attributes. A color of 0 turns that ring off, and each ring that is on shrinks the
 * image circle by one border thickness. The rings are drawn after the clipped image, so they sit
 * over its edge.
 */
package com.evdatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evdatix.alofriendmake.R;

/**
 * 圆形图片（头像），可带内外两圈边框：
 * border_thickness 边框厚度，border_outside_color 外圈颜色，border_inside_color 内圈颜色
 * 
 */
public class RoundImageView extends ImageView {
	private int borderThickness = 0;	// 边框厚度
	private int insideColor = 0;		// 内圈颜色
	private int outsideColor = 0;		// 外圈颜色
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path path = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RoundImageView);
		borderThickness = a.getDimensionPixelSize(
				R.styleable.RoundImageView_border_thickness, 0);
		insideColor = a.getColor(
				R.styleable.RoundImageView_border_inside_color, 0);
		outsideColor = a.getColor(
				R.styleable.RoundImageView_border_outside_color, 0);
		a.recycle();
		paint.setStyle(Paint.Style.STROKE);
		// The stroke width equals the thickness, so a circle stroked at radius r - thickness/2
		// covers exactly the band from r - thickness to r.
		paint.setStrokeWidth(borderThickness);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy);
		// Example: a 100x80 view gives radius 40; with thickness 4 and both colors set, inner
		// becomes 32.
		float inner = radius;
		if (outsideColor != 0) {
			inner -= borderThickness;
		}
		if (insideColor != 0) {
			inner -= borderThickness;
		}
		// 图片裁剪成圆形
		canvas.save();
		path.reset();
		// Math.max stops the clip radius going negative when the borders are thicker than the
		// radius.
		path.addCircle(cx, cy, Math.max(inner, 0), Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
		// Restoring removes the clip, so the rings below are drawn outside the image circle.
		canvas.restore();
		// 外圈、内圈边框
		if (borderThickness > 0 && outsideColor != 0) {
			paint.setColor(outsideColor);
			// In the example the outer ring fills 36 to 40; radius then moves to 36, so the inner
			// ring fills 32 to 36.
			canvas.drawCircle(cx, cy, radius - borderThickness / 2f, paint);
			radius -= borderThickness;
		}
		if (borderThickness > 0 && insideColor != 0) {
			paint.setColor(insideColor);
			canvas.drawCircle(cx, cy, radius - borderThickness / 2f, paint);
		}
	}
}
