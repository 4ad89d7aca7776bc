/*
 * Routes image display through the shared Universal Image Loader instance with one fixed set of
 * options: placeholder, empty-URL and failure images, plus memory and disk caching.
 */
package com.evdatix.util.NetUtils;

import android.widget.ImageView;

import com.evdatix.alofriendmake.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片显示（Universal Image Loader）
 * 
 */
public class MYImageUtils {

	/** 加载中、地址为空、加载失败时显示的图片，缓存到内存和磁盘 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.im_skin_icon_imageload_default)
			.showImageForEmptyUri(R.drawable.im_skin_icon_imageload_failed)
			.showImageOnFail(R.drawable.im_skin_icon_imageload_failed)
			.cacheInMemory(true).cacheOnDisk(true).build();

	/**
	 * 显示网络图片
	 * 
	 * @param url
	 *            图片地址
	 * @param imageView
	 *            显示的控件
	 */
	public static void displayImage(String url, ImageView imageView) {
		// ImageLoader.getInstance() must be initialised with a configuration before this call, or
		// the library throws.
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
