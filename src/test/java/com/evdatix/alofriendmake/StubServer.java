package com.evdatix.alofriendmake;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 测试用：启动一次后端替代品 stubs/server/ApiServer.java（子进程，空闲端口），
 * 并在任何应用类读取 ServerPort 之前用 api.url 指向它，测试结束时停止。
 */
public class StubServer {

	public static synchronized String start() {
		String url = System.getProperty("api.url");
		if (url != null) {
			return url;
		}
		try {
			ServerSocket socket = new ServerSocket(0);
			int port = socket.getLocalPort();
			socket.close();
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			final Process process = new ProcessBuilder(java, "stubs/server/ApiServer.java", String.valueOf(port))
					.inheritIO().start();
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					process.destroy();
				}
			});
			for (int i = 0; ; i++) {
				try {
					new Socket("127.0.0.1", port).close();
					break;
				} catch (Exception e) {
					if (i > 300 || !process.isAlive()) {
						throw new IllegalStateException("ApiServer 未能启动", e);
					}
					Thread.sleep(100);
				}
			}
			url = "http://127.0.0.1:" + port + "/";
			System.setProperty("api.url", url);
			return url;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
