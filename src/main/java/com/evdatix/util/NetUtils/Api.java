/*
 * Sends each of the app's server requests by joining a ServerPort URL constant with the call's
 * arguments and passing it to ApiClientUtil. Most calls go out as signed GET or POST requests that
 * use the context and callback held by this instance. getCheckVersion uses the context-free GET
 * instead. The no-argument constructor leaves both fields null, and they are passed on unchanged.
 */
package com.evdatix.util.NetUtils;

import android.content.Context;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class Api {
	/**
	 * Passed to ApiClientUtil so it can read the stored user id and phone when it builds the
	 * signed headers.
	 */
	private Context context;
	/**
	 * Receives the response of whichever request method is called. All methods of one instance
	 * share this callback.
	 */
	private AjaxCallBack<?> callBack;

	public Api() {

	}

	public Api(Context context, AjaxCallBack<?> callBack) {
		this.context = context;
		this.callBack = callBack;
	}

	/**
	 * 
	 * 用户注册
	 * 
	 * */
	public void postRegister(AjaxParams params) {
		// The params become the POST body. Headers are added by ApiClientUtil, not here.
		String url = ServerPort.POST_Register;
		ApiClientUtil.Post(context, url, params, callBack);
	}

	/**
	 * 
	 * 用户登录
	 * 
	 * */
	public void postLogin(AjaxParams params) {
		String url = ServerPort.POST_Login;
		ApiClientUtil.Post(context, url, params, callBack);
	}

	/**
	 * 
	 * 忘记密码
	 * 
	 * */
	public void postResetPsw(AjaxParams params) {
		String url = ServerPort.POST_ResetPassword;
		ApiClientUtil.Post(context, url, params, callBack);
	}

	/**
	 * 
	 * 修改密码
	 * 
	 * */
	public void postChangePsw(AjaxParams params) {
		String url = ServerPort.POST_ChangePassword;
		ApiClientUtil.Post(context, url, params, callBack);
	}

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 */
	public void getCode(String phone) {
		// The phone is appended right after the constant's trailing "userPhone=", so "123" gives
		// "...GetValidateCode?userPhone=123".
		String url = ServerPort.GET_CODE + phone;
		ApiClientUtil.Get(context, url, callBack);
	}

	/**
	 * 获取行业文章分类列表
	 * 
	 * @param industryId
	 *            行业id
	 * @param count
	 *            取文章条数
	 * @param ts
	 *            取文章时间戳
	 */
	public void getArticleList(int industryId, int count, String ts) {
		// The constant already ends in "?". For example, industryId 3, count 10 and ts "0" give
		// "...Article?industryId=3&count=10&ts=0".
		String url = ServerPort.GET_ARTICLE_LIST + "industryId=" + industryId
				+ "&count=" + count + "&ts=" + ts;
		ApiClientUtil.Get(context, url, callBack);
	}

	/**
	 * 获取最新文章
	 * 
	 * @param count
	 *            取文章条数
	 * @param ts
	 *            取文章时间戳
	 */
	public void getNewArticle(int count, String ts) {
		String url = ServerPort.GET_NEW_ARTICLE + "count=" + count + "&ts="
				+ ts;
		ApiClientUtil.Get(context, url, callBack);
	}

	/**
	 * 获取热门文章
	 * 
	 * @param count
	 *            取文章条数
	 * @param ts
	 *            取文章时间戳
	 */
	public void getHotArticle(int count, String ts) {
		String url = ServerPort.GET_HOT_ARTICLE + "&count=" + count + "&ts="
				+ ts;
		ApiClientUtil.Get(context, url, callBack);
	}

	/**
	 * 获取用户信息
	 */
	public void postUserInfo(AjaxParams params) {
		String url = ServerPort.POST_USERINFO;
		ApiClientUtil.Post(context, url, params, callBack);
	}

	/**
	 * 用户签到
	 */
	public void postCheckIn() {
		String url = ServerPort.POST_CHECKIN;
		// Null params means the POST is sent with no form body.
		ApiClientUtil.Post(context, url, null, callBack);
	}

	/**
	 * 获取用户收入统计数据
	 */
	public void postIncomeStatistics() {
		String url = ServerPort.POST_INCOMESTATISTICS;
		// This goes out as a GET with signed headers and no query arguments.
		ApiClientUtil.Get(context, url, callBack);
	}

	/**
	 * 提交提现申请
	 * 
	 * @param ajaxParams
	 *            提现参数
	 */
	public void postCashMoney(AjaxParams ajaxParams) {
		String url = ServerPort.POST_CASH_MONEY;
		ApiClientUtil.Post(context, url, ajaxParams, callBack);
	}

	/**
	 * 获取文章分享链接
	 * 
	 * @param aid
	 *            文章id
	 */
	public void getShareUrl(int aid) {
		String url = ServerPort.GET_SHARE_URL + aid;
		ApiClientUtil.Get(context, url, callBack);
	}

	/**
	 * 版本检查
	 */
	public void getCheckVersion() {
		String url = ServerPort.POST_CHECK_VERSION;
		// The context-free overload sends only the "app" header and reads no stored user data, so
		// it works without a Context.
		ApiClientUtil.Get(url, callBack);
	}

	/**
	 * 搜索文章
	 * 
	 * @param key
	 *            搜索关键词
	 * @param count
	 *            加载文章数
	 * @param temp
	 *            文章时间戳
	 */
	public void getSearchKey(String key, int count, String temp) {
		// The keyword is inserted into the URL exactly as given.
		String url = ServerPort.GET_ARTICLE_SEARCH + "kw=" + key + "&count="
				+ count + "&ts=" + temp;
		ApiClientUtil.Get(context, url, callBack);
	}

	/**
	 * 查询收入支出统计
	 * 
	 * @param type
	 *            查询类型
	 * @param count
	 *            加载数量
	 * @param temp
	 *            记录时间戳
	 * 
	 * */

	public void getIncomeStatistics(int type, int count, String temp) {
		// This builds "...GetByType?type=T&count=N&ts=S" from the three arguments, in that order.
		String url = ServerPort.GET_INCOME_STATISTICS + "type=" + type
				+ "&count=" + count + "&ts=" + temp;
		ApiClientUtil.Get(context, url, callBack);
	}
}
