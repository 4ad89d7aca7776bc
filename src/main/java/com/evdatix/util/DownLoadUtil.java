/*
 * Queues an APK download with the system DownloadManager. It first deletes any file already at the
 * fixed destination path, then sets the title, notification, MIME type and visibility on the
 * request before enqueueing it.
 */
package com.evdatix.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.evdatix.alofriendmake.R;

import java.io.File;

/**
* @Description: 使用DownloadManager进行下载的类
*/
public class DownLoadUtil {

	/**
	 * * 下载最新的版本
	 * 
	 * @param context
	 *            上下文对象
	 * @param downLoadUrl
	 *            服务器上新版应用的下载链接
	 */
	public static void downloadVersionApk(Context context, String downLoadUrl) {
		/** 获取下载服务管理器 */
		DownloadManager dManager = (DownloadManager) context
				.getSystemService( Context.DOWNLOAD_SERVICE );
		/** 要下载的内容的URL */
		Uri uri = Uri.parse( downLoadUrl );
		// This is the same file that setDestinationInExternalPublicDir targets below, since
		// DIRECTORY_DOWNLOADS is the "Download" folder under external storage.
		String filePath =Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download/zkdz.apk";
		// 判断该文件存不存在，如果存在，就删除
		File file = new File( filePath );
		// The boolean returned by delete is ignored, so the log line prints even if removal fails.
		if (file.exists()) {
			Log.i( "Vison", "---文件已删除--" );
			file.delete();
		}
		/** 设置下载的内容URL */
		DownloadManager.Request request = new DownloadManager.Request( uri );
		/**
		 * 设置下载文件的保存位置：外部存储download目录下的zkdz.apk
		 */
		request.setDestinationInExternalPublicDir( Environment.DIRECTORY_DOWNLOADS,
				"zkdz.apk" );

		/** 设置在下载过程中,通知栏的标题 */
		request.setTitle( context.getResources().getString(R.string.app_name)  );

		/** 设置通知栏在下载过程中和下载完成后都显示下载通知 */
		request.setNotificationVisibility( DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED );

		/** 设置文件类型为apk */
		request.setMimeType( "application/vnd.android.package-archive" );

		/**
		 * 允许MediaScanner扫描下载的内容
		 */
		request.allowScanningByMediaScanner();

		// Lists the download in the system Downloads app. The id returned by enqueue is not kept,
		// so the task is not tracked afterwards.
		request.setVisibleInDownloadsUi( true );

		/** 将下载请求放入队列中，return值为下载任务的ID */
		dManager.enqueue( request );
	}
}
