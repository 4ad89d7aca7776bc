/*
 * Holds one article as Gson fills it from a search result item. Gson matches fields by name, so
 * these capitalized names must equal the JSON keys, and renaming a field leaves it unfilled. Only
 * getters exist.
 */
package com.evdatix.bean;

/*
 * 文章信息（由服务器返回的json解析）
 */
public class ArticleBean {
	private int			Id;					// 文章Id
	private String		Title;				// 标题
	private String		Description;		// 摘要
	private String		Cover;				// 封面图片地址
	private String		Url;				// 文章地址
	private String		PublishDate;		// 发布日期
	private int			ReadNum;			// 阅读数量
	private double		ReturnCommission;	// 每次阅读的返佣金额
	private boolean		IsTopMost;			// 是否置顶

	public int getId() {
		return Id;
	}
	public String getTitle() {
		return Title;
	}
	public String getDescription() {
		return Description;
	}
	public String getCover() {
		return Cover;
	}
	public String getUrl() {
		return Url;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public int getReadNum() {
		return ReadNum;
	}
	public double getReturnCommission() {
		return ReturnCommission;
	}
	public boolean isIsTopMost() {
		return IsTopMost;
	}
}
