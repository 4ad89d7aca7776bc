/*
 * Mutable holder for version-check data, with a getter and a setter for each field. need is the
 * only lowercase field, and it stays false until setNeed is called.
 */
package com.evdatix.bean;

/*
 * 版本信息
 */
public class VersionInfo {
	private String		Version;		// 最新版本号
	private String		LowestVersion;	// 允许的最低版本号
	private String		UpdateLog;		// 更新日志
	private String		DownloadUrl;	// 下载地址
	private boolean		need;			// 是否需要更新

	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getLowestVersion() {
		return LowestVersion;
	}
	public void setLowestVersion(String lowestVersion) {
		LowestVersion = lowestVersion;
	}
	public String getUpdateLog() {
		return UpdateLog;
	}
	public void setUpdateLog(String updateLog) {
		UpdateLog = updateLog;
	}
	public String getDownloadUrl() {
		return DownloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}
	public boolean isNeed() {
		return need;
	}
	public void setNeed(boolean need) {
		this.need = need;
	}
}
