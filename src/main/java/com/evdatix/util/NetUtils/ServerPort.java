/*
 * Holds the server URLs as strings. Each is built by concatenating the base API value, usually the
 * PORT version path, and a resource path. The base comes from the "api.url" system property, or
 * the default when that property is unset. The values are fixed when the class loads, so the
 * property must be set before ServerPort is first used. Constants ending in "?" or "=" expect
 * callers to append the query text.
 */
package com.evdatix.util.NetUtils;

public class ServerPort {
	/**
	 * This must end with "/" because every path is appended directly after it.
	 */
	private static String API = System.getProperty("api.url", "http://api.server.example/");
	private static String PORT = "Api/V1.0/";
	public static String HELP = API + "Help";
	public static String POST_Register = API + PORT + "Account/Register";
	public static String POST_Login = API + PORT + "Account/Login";
	public static String POST_ChangePassword = API + PORT
			+ "Account/ChangePassword";
	public static String POST_ResetPassword = API + PORT
			+ "Account/ResetPassword";
	/**
	 * This ends with "userPhone=", so callers append only the phone value.
	 */
	public static String GET_CODE = API + PORT
			+ "Account/GetValidateCode?userPhone=";
	public static String POST_UPLOAD_AVATAR = API + PORT + "Upload/Avatar";
	/**
	 * The trailing "?" lets callers append "name=value" pairs joined by "&".
	 */
	public static String GET_NEW_ARTICLE = API + PORT + "Article/Newest?";
	public static String GET_HOT_ARTICLE = API + PORT + "Article/Hot?";
	public static String GET_ARTICLE_LIST = API + PORT + "Article?";
	public static String POST_USERINFO = API + PORT + "User";
	public static String POST_CHECKIN = API + PORT + "CheckIn";
	public static String POST_INCOMESTATISTICS = API + PORT
			+ "IncomeStatistics";
	/**
	 * This and the constants that follow it skip PORT, giving for example API + "Apprentice/My".
	 */
	public static String POST_APPRENTICE_MY = API + "Apprentice/My";
	public static String POST_APPRENTICE_TAKE = API + "Apprentice/Take";
	public static String POST_HELP = API + "Help";
	public static String POST_INCOME = API + "Income";
	public static String POST_INCOME_TAKECASHRECORD = API
			+ "Income/TakeCashRecord";
	public static String POST_CASH_MONEY = API + "TakeCash";
	public static String GET_SHARE_URL = API + PORT + "/Share?aid=";
	public static String POST_CHECK_VERSION=API+ PORT+ "Global/Version"; 
	public static String GET_ARTICLE_SEARCH=API + PORT+ "Article/Search?"; 
	public static String GET_INCOME_STATISTICS=API + PORT+ "IncomeStatistics/GetByType?"; 
	

}
