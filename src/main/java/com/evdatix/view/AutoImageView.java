/*
 * Clips an ImageView's drawing to a circle or a rounded rectangle. The constructor reads the type
 * and corner radius from XML attributes, onMeasure makes the view square in circle mode, and
 * onDraw rebuilds a clip path on each draw and draws the image inside it.
 */
package com.evdatix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.evdatix.alofriendmake.R;

/**
 * 圆角图片：type 为 circle 时裁成圆形，为 round 时裁成 borderRadius 大小的圆角矩形
 * 
 */
public class AutoImageView extends ImageView {
	private static final int TYPE_CIRCLE = 0;	// 圆形
	private static final int TYPE_ROUND = 1;		// 圆角
	private int type;				// 圆的类型
	private int borderRadius;		// 圆角大小
	private Path path = new Path();
	private RectF rect = new RectF();

	public AutoImageView(Context context) {
		// Passing null attrs gives the defaults: the round type and a 10dp radius.
		this(context, null);
	}

	public AutoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AutoImageView);
		// The default radius converts 10dp to pixels for the screen density; at density 2 it is 20
		// px.
		borderRadius = a.getDimensionPixelSize(
				R.styleable.AutoImageView_borderRadius, (int) TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
								getResources().getDisplayMetrics()));
		// Any value other than TYPE_CIRCLE is drawn as a rounded rectangle.
		type = a.getInt(R.styleable.AutoImageView_type, TYPE_ROUND);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 圆形时宽高取较小值
		if (type == TYPE_CIRCLE) {
			// The smaller side wins, so 200×120 becomes 120×120 and the circle fills the view.
			int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
			setMeasuredDimension(size, size);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path and rect fields are reused and reset on each draw rather than allocated inside
		// onDraw.
		path.reset();
		if (type == TYPE_CIRCLE) {
			path.addCircle(getWidth() / 2f, getHeight() / 2f,
					Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		} else {
			rect.set(0, 0, getWidth(), getHeight());
			path.addRoundRect(rect, borderRadius, borderRadius,
					Path.Direction.CW);
		}
		// save and restore limit the clip to the image drawn by super.onDraw, so anything drawn on
		// the canvas afterwards is not clipped.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
