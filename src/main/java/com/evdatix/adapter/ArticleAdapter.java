/*
 * Binds a list of article beans to list-view rows, each showing cover, title, description, read
 * count, commission and a pinned marker. getView reuses rows through the ViewHolder stored in each
 * row's tag, then fills it from the bean at that position. Whether the pinned marker can show
 * depends on the typeId set through setTypeId. The share button forwards clicks, with the row
 * position, to the optional ShareClickListener given to the three-argument constructor.
 */
package com.evdatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdatix.alofriendmake.R;
import com.evdatix.bean.ArticleBean;
import com.evdatix.interfaces.ShareClickListener;
import com.evdatix.util.NetUtils.MYImageUtils;
import com.evdatix.view.AutoImageView;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
	/**
	 * Public and replaceable through setList; after changing it the caller has to call
	 * notifyDataSetChanged for the rows to refresh.
	 */
	public List<ArticleBean> list;
	private LayoutInflater inflater;
	/**
	 * Stays 0 until setTypeId is called, so a fresh adapter can show pinned markers.
	 */
	private int typeId;
	private ShareClickListener listener;

	/**
	 * Leaves listener null, so share clicks do nothing for adapters built this way.
	 */
	public ArticleAdapter(Context context, List<ArticleBean> list) {
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ArticleAdapter(Context context, List<ArticleBean> list,
			ShareClickListener listener) {
		this.list = list;
		this.listener = listener;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public List<ArticleBean> getList() {
		return list;
	}

	public void setList(List<ArticleBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position itself, not the bean; callers that need the article read it from
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the row is not attached here; the list view adds the
			// returned row itself.
			convertView = inflater.inflate(R.layout.item_article_view, null);
			holder.news_cover = (AutoImageView) convertView
					.findViewById(R.id.news_cover);
			holder.news_title = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.new_instruction = (TextView) convertView
					.findViewById(R.id.new_instruction);
			holder.news_reader_sum = (TextView) convertView
					.findViewById(R.id.news_reader_sum);
			holder.news_click_money = (TextView) convertView
					.findViewById(R.id.news_click_money);
			holder.item_share_bt = (ImageButton) convertView
					.findViewById(R.id.item_share_bt);
			holder.item_ding_img = (ImageView) convertView
					.findViewById(R.id.item_ding_img);

			// The holder rides in the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ArticleBean article = list.get(position);
		MYImageUtils.displayImage(article.getCover(), holder.news_cover);
		holder.news_title.setText(article.getTitle());
		holder.new_instruction.setText(article.getDescription());
		// Concatenating with "" turns the count into text; passing the int straight to setText
		// would be read as a string resource id.
		holder.news_reader_sum.setText(article.getReadNum() + "");
		holder.news_click_money.setText("￥" + article.getReturnCommission());
		// A new listener is set on every bind so a recycled row's button reports its current
		// position, not the one it was first built for.
		holder.item_share_bt.setOnClickListener(new ShareButtonClickListener(position));
		// Example: with typeId 0 and a pinned article the marker shows; with typeId 3 it stays
		// hidden even for a pinned one. Every branch sets visibility because a recycled row may
		// still carry VISIBLE from an earlier article.
		if (typeId == -1 || typeId == 0) {
			boolean isDing = article.isIsTopMost();
			if (isDing) {
				holder.item_ding_img.setVisibility(View.VISIBLE);
			} else {
				holder.item_ding_img.setVisibility(View.GONE);
			}
		} else {
			holder.item_ding_img.setVisibility(View.GONE);
		}
		return convertView;
	}

	public static class ViewHolder {
		/* 封面图片 */
		private AutoImageView news_cover;
		/* 标题文本 */
		private TextView news_title;
		/* 摘要文本 */
		private TextView new_instruction;
		/* 阅读数量 */
		private TextView news_reader_sum;
		/* 预估收益金额 */
		private TextView news_click_money;
		/* 分享按钮 */
		private ImageButton item_share_bt;
		/* 置顶标识 */
		private ImageView item_ding_img;

	}

	/**
	 * Captures the row position at bind time and passes it, with the clicked view, to the
	 * adapter's listener.
	 */
	private class ShareButtonClickListener implements View.OnClickListener {
		private int position;

		public ShareButtonClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (listener != null)// 两个参数构造时没有分享监听
				listener.shareItemClick(v, position);
		}
	}
}
