/*
 * Both callbacks do nothing unless overridden.
 */
package net.tsz.afinal.http;

/**
 * afinal 的 AjaxCallBack 的替代品（stubs/afinal）：请求结果在主线程回调。
 */
public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
