/*
 * Adds load-more to SwipeRefreshLayout's pull-to-refresh for a ListView that must be its first
 * child. The ListView is found lazily after layout, and this class becomes its scroll listener. A
 * load starts in two cases: a touch ends after an upward drag of at least the touch slop while the
 * last item is visible, or a scroll reaches the end. loadData then sets isLoading and shows the
 * footer until the caller calls setLoading(false).
 */
package com.evdatix.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evdatix.alofriendmake.R;

/**
 * 下拉刷新、上拉加载更多的布局：子控件为ListView，
 * 列表最后一项可见时向上拖动（或滚动到底部）触发OnLoadListener.onLoad()，加载时显示底部的加载提示
 * 
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
	private ListView listView;			// 列表
	private View footerView;			// 加载更多的底部布局
	private OnLoadListener onLoadListener;
	private boolean isLoading = false;	// 是否正在加载
	private int touchSlop;				// 判定为拖动的最小距离
	private int downY, lastY;			// 按下、移动时的y坐标

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The footer is inflated once and reused for every add and remove.
		footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
	}

	/**
	 * 设置下拉刷新进度条的颜色（support-v4 19.1.0只有四种颜色的setColorScheme）
	 * 
	 * @param colorResIds
	 *            四个颜色资源id
	 */
	public void setColorSchemeResources(int... colorResIds) {
		// At least four ids are required; fewer throws ArrayIndexOutOfBoundsException, and ids
		// after the fourth are ignored.
		setColorScheme(colorResIds[0], colorResIds[1], colorResIds[2], colorResIds[3]);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The lookup runs after super.onLayout so the child is attached. Only the first child is
		// checked, and the result is cached once found.
		findListView();
	}

	/**
	 * 获取子控件中的ListView并监听其滚动
	 */
	private void findListView() {
		if (listView == null && getChildCount() > 0 && getChildAt(0) instanceof ListView) {
			listView = (ListView) getChildAt(0);
			listView.setOnScrollListener(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// dispatchTouchEvent sees every event before the list consumes it, so the drag is
			// tracked even while the ListView scrolls; raw screen Y is used.
			downY = lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// 列表到底部并且是上拉操作
			if (!isLoading && isBottom() && downY - lastY >= touchSlop) {
				loadData();
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 列表最后一项是否可见
	 */
	private boolean isBottom() {
		findListView();
		return listView != null && listView.getAdapter() != null
				&& listView.getAdapter().getCount() > 0
				&& listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
	}

	private void loadData() {
		if (onLoadListener != null) {
			setLoading(true);
			onLoadListener.onLoad();
		}
	}

	/**
	 * 设置加载状态，加载时显示底部加载布局
	 * 
	 * @param loading
	 *            是否正在加载
	 */
	public void setLoading(boolean loading) {
		findListView();
		isLoading = loading;
		if (loading) {
			// The ListView must already be found as the first child here, because listView is
			// dereferenced directly.
			listView.addFooterView(footerView);
		} else {
			listView.removeFooterView(footerView);
			// Resetting the coordinates means a stale drag distance from the finished gesture
			// cannot start another load.
			downY = lastY = 0;
		}
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		onLoadListener = loadListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动到底部时也加载更多（布局时的回调不算滚动）
		if (!isLoading && !view.isInLayout() && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadData();
		}
	}

	/**
	 * 加载更多的监听
	 */
	public interface OnLoadListener {
		public void onLoad();
	}
}
