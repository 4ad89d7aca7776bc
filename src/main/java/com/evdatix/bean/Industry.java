/*
 * Channel record whose id and name drive the channel grids. Tag has only a setter and is read only
 * by toString.
 */
package com.evdatix.bean;

/*
 * 频道（文章分类）信息
 */
public class Industry {
	private int			Id;		// 频道Id
	private String		Name;	// 频道名称
	private String		Tag;	// 标签

	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setTag(String tag) {
		Tag = tag;
	}
	@Override
	public String toString() {
		return "Industry [Id=" + Id + ", Name=" + Name + ", Tag=" + Tag + "]";
	}
}
