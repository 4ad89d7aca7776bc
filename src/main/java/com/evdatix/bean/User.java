/*
 * Plain holder for one member's account data: eleven fields, a getter and setter for each, a full
 * constructor, an empty constructor and a toString. Nothing validates or converts values; every
 * setter stores its argument as given.
 */
package com.evdatix.bean;

/*
 * 用户信息
 */
public class User {
	private int			Id;				// Id
	private String		Phone;			// 手机号码
	private String		NickName;		// 昵称
	private String		Avatar;			// 头像
	private String		CashPhone;		// 提现手机号
	private String		AlipayAccount;	// 支付宝账号
	private String		AlipayRealName;	// 支付宝真实姓名
	/**
	 * Stored as a float, so a balance such as 0.1 is held only approximately and repeated sums can
	 * drift in the last digits.
	 */
	private float		CashBalance;	// 提现余额
	private int			ParentId;		// 父会员Id
	private int			State;			// 状态
	private String		RegisterDate;	// 注册日期

	
		
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public String getAvatar() {
		return Avatar;
	}
	public void setAvatar(String avatar) {
		Avatar = avatar;
	}
	public String getCashPhone() {
		return CashPhone;
	}
	public void setCashPhone(String cashPhone) {
		CashPhone = cashPhone;
	}
	public String getAlipayAccount() {
		return AlipayAccount;
	}
	public void setAlipayAccount(String alipayAccount) {
		AlipayAccount = alipayAccount;
	}
	public String getAlipayRealName() {
		return AlipayRealName;
	}
	public void setAlipayRealName(String alipayRealName) {
		AlipayRealName = alipayRealName;
	}
	public float getCashBalance() {
		return CashBalance;
	}
	public void setCashBalance(float cashBalance) {
		CashBalance = cashBalance;
	}
	public int getParentId() {
		return ParentId;
	}
	public void setParentId(int parentId) {
		ParentId = parentId;
	}
	public int getState() {
		return State;
	}
	public void setState(int state) {
		State = state;
	}
	public String getRegisterDate() {
		return RegisterDate;
	}
	public void setRegisterDate(String registerDate) {
		RegisterDate = registerDate;
	}
	
		
	/**
	 * Assigns every field in declaration order. Arguments must be passed in that same order: seven
	 * parameters are Strings and three are ints, so swapping two neighbours of the same type still
	 * compiles.
	 */
	public User(int id, String phone, String nickName, String avatar,
			String cashPhone, String alipayAccount, String alipayRealName,
			float cashBalance, int parentId, int state, String registerDate) {
		super();
		Id = id;
		Phone = phone;
		NickName = nickName;
		Avatar = avatar;
		CashPhone = cashPhone;
		AlipayAccount = alipayAccount;
		AlipayRealName = alipayRealName;
		CashBalance = cashBalance;
		ParentId = parentId;
		State = state;
		RegisterDate = registerDate;
	}
	@Override
	public String toString() {
		// Lists all eleven fields by name, so logging a User also writes out the phone numbers,
		// the Alipay account and the real name.
		return "User [Id=" + Id + ", Phone=" + Phone + ", NickName="
				+ NickName + ", Avatar=" + Avatar + ", CashPhone=" + CashPhone
				+ ", AlipayAccount=" + AlipayAccount + ", AlipayRealName="
				+ AlipayRealName + ", CashBalance=" + CashBalance
				+ ", ParentId=" + ParentId + ", State=" + State
				+ ", RegisterDate=" + RegisterDate + "]";
	}
	/**
	 * Leaves every String field null and every number zero until setters are called.
	 */
	public User() {
		super();
	}
	
	
}
