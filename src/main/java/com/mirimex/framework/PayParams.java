/*
 * Plain holder of one payment request: nine simple fields plus the role data, each with a getter
 * and a setter that stores the value as given, without checks. Strings and roleInfo start null,
 * and the numbers start at zero until they are set.
 */
package com.mirimex.framework;

/** 游戏传入的支付参数 */
public class PayParams {

	private String orderId;
	/**
	 * Held as a float, so toString prints a decimal point: a price of 6 shows as 6.0, and
	 * exchangeRate behaves the same way.
	 */
	private float price;
	private int count;
	private String productId;
	private String productName;
	private String productDesc;
	private float exchangeRate;
	private String currencyName;
	private String extension;
	/**
	 * Held by reference, so later changes to the same UserExtraData object show through
	 * getRoleInfo.
	 */
	private UserExtraData roleInfo;

	public int getCount() {
		return count;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public float getExchangeRate() {
		return exchangeRate;
	}

	public String getExtension() {
		return extension;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getPrice() {
		return price;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public UserExtraData getRoleInfo() {
		return roleInfo;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setExchangeRate(float exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRoleInfo(UserExtraData roleInfo) {
		this.roleInfo = roleInfo;
	}

	@Override
	public String toString() {
		// Fields print in declaration order, with null shown as "null" and roleInfo through its
		// own toString; orderId "A1", price 6, count 1 and nothing else set gives
		// {orderId:A1,price:6.0,count:1,productId:null,...,roleInfo:null}.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("{orderId:").append(this.orderId);
		stringBuilder.append(",price:").append(this.price);
		stringBuilder.append(",count:").append(this.count);
		stringBuilder.append(",productId:").append(this.productId);
		stringBuilder.append(",productName:").append(this.productName);
		stringBuilder.append(",productDesc:").append(this.productDesc);
		stringBuilder.append(",exchangeRate:").append(this.exchangeRate);
		stringBuilder.append(",currencyName:").append(this.currencyName);
		stringBuilder.append(",extension:").append(this.extension);
		stringBuilder.append(",roleInfo:").append(this.roleInfo).append("}");
		return stringBuilder.toString();
	}
}
