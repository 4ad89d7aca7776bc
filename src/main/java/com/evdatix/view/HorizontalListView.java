/*
 * Lays out every adapter item side by side in one row and scrolls the row horizontally by
 * dragging. Data changes set dataChanged and request a layout. onMeasure and onLayout both call
 * fillChildren, which rebuilds the children only while that flag is set, so each change causes one
 * rebuild. onLayout derives maxX from the summed child widths and clamps offsetX. onTouchEvent
 * then shifts the children directly by the drag distance, keeping offsetX within 0..maxX.
 */
package com.evdatix.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 水平排列、可左右拖动的列表（频道菜单栏）：
 * 适配器的所有条目排成一行，拖动时整体平移，点击条目回调OnItemClickListener
 * 
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private boolean dataChanged = true;	// 数据变化，需要重新获取条目
	private int offsetX = 0;			// 当前滚动距离
	private int maxX = 0;				// 最大滚动距离
	private float downX, lastX;			// 按下、上次的触摸位置
	private int touchSlop;

	/**
	 * Both a change and an invalidation mark the children stale and schedule a layout, so the next
	 * measure rebuilds them from the adapter.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// A new adapter always starts scrolled to its first item; the flag forces fillChildren to
		// rebuild on the next measure.
		offsetX = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		// 选中状态由适配器控制
	}

	/**
	 * 数据变化时重新获取所有条目（复用原来的条目）
	 */
	private void fillChildren() {
		if (!dataChanged) {
			return;
		}
		dataChanged = false;
		// The old children are kept so that child i can be handed to getView as the convertView
		// for position i; positions past the old count get null.
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			final View child = adapter.getView(i, i < old.length ? old[i] : null, this);
			// Each listener captures its own position, so a click goes through performItemClick to
			// the AdapterView item-click listener with that position and id.
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					performItemClick(child, position, adapter.getItemId(position));
				}
			});
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			// addViewInLayout adds the child without requesting another layout, since this runs
			// inside measure or layout.
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		fillChildren();
		int padding = getPaddingTop() + getPaddingBottom();
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The width is UNSPECIFIED, so each item takes its natural width; when the row is
			// wider than the view, the extra width becomes scroll range.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, padding, child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height + padding, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		fillChildren();
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			x += getChildAt(i).getMeasuredWidth();
		}
		// Example: padding 0, three items of 100 px and a view 250 px wide give maxX = 300 - 250 =
		// 50; content that fits gives 0.
		maxX = Math.max(0, x + getPaddingRight() - (right - left));
		// Clamping keeps the row from staying scrolled past its new end when data shrinks or the
		// view widens.
		offsetX = Math.min(offsetX, maxX);
		x = getPaddingLeft() - offsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// lastX is also set here because once the gesture is intercepted, onTouchEvent may
			// never see the DOWN event.
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向拖动超过一定距离时由列表处理，不再传给条目
			return Math.abs(ev.getX() - downX) > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging left raises the offset. Example: offsetX 20, lastX 100 and the finger now
			// at 70 give 20 + 30 = 50, then clamped to 0..maxX.
			int newX = Math.max(0, Math.min(maxX, offsetX + (int) (lastX - ev.getX())));
			for (int i = 0; i < getChildCount(); i++) {
				// This moves the children without a layout pass: with offsetX 20 and newX 50, each
				// child shifts 30 px left.
				getChildAt(i).offsetLeftAndRight(offsetX - newX);
			}
			offsetX = newX;
			lastX = ev.getX();
			invalidate();
			break;
		}
		// Returning true keeps the MOVE events of the gesture coming to this view.
		return true;
	}
}
