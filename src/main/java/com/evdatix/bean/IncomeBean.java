/*
 * Read-only income record filled from server JSON. With no setters or annotations, the field names
 * must match the JSON keys exactly. toString prints every field, which is useful when logging a
 * parsed record.
 */
package com.evdatix.bean;

/*
 * 收益记录（由服务器返回的json解析）
 */
public class IncomeBean {
	private int			UserId;				// 用户Id
	private int			Type;				// 类型：1 访问，2 签到，3 徒弟，4 活动
	private double		Amount;				// 金额
	private String		Title;				// 文章标题
	private String		ApprenticeNickName;	// 徒弟昵称
	private String		Date;				// 日期

	public int getUserId() {
		return UserId;
	}
	public int getType() {
		return Type;
	}
	public double getAmount() {
		return Amount;
	}
	public String getTitle() {
		return Title;
	}
	public String getApprenticeNickName() {
		return ApprenticeNickName;
	}
	public String getDate() {
		return Date;
	}
	@Override
	public String toString() {
		return "IncomeBean [UserId=" + UserId + ", Type=" + Type + ", Amount="
				+ Amount + ", Title=" + Title + ", ApprenticeNickName="
				+ ApprenticeNickName + ", Date=" + Date + "]";
	}
}
