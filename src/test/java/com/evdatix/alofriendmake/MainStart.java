/*
 * Starts the stub back end and launches MainActivity under Robolectric with native graphics. It
 * waits until the feed has child rows, then prints each visible title. Finally it draws the
 * window's decor view into an ARGB_8888 bitmap and saves that as a PNG. NATIVE graphics mode is
 * what lets draw produce real pixels instead of empty ones.
 */
package com.evdatix.alofriendmake;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 启动：在宿主（Robolectric）中对着后端替代品运行 MainActivity，等首页文章加载完，
 * 打印屏幕上的标题并把截图写到 target/main.png。不属于测试，用 README 中的命令运行。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainStart {

	@Test
	public void start() throws Exception {
		System.out.println("后端替代品：" + StubServer.start());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView feed = (ListView) activity.findViewById(R.id.listview_page);
		StubServer.waitFor(() -> feed.getChildCount() > 0);
		// Only laid-out children are printed, that is, the rows that fit on the screen.
		for (int i = 0; i < feed.getChildCount(); i++) {
			System.out.println(((TextView) feed.getChildAt(i).findViewById(R.id.news_title)).getText());
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/main.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("截图：target/main.png");
	}
}
