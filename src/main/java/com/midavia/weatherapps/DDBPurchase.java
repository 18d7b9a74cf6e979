/*
 * Plain bean for the DynamoDB mapper. Each getter carries the annotation naming its attribute; the
 * mapper reads values through the getters and fills them back through the matching setters when
 * loading. userId is the hash key and token the range key, so saving a record with the same pair
 * replaces the earlier item. No constructor is declared, so Java supplies the public no-argument
 * one the mapper needs.
 */
package com.midavia.weatherapps;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import java.util.Date;

/**
 * Record of one store purchase in DynamoDB table "Purchase", written by the subscription screens
 * after a completed purchase. Keyed by the user id and the purchase token, so each purchase of a
 * user is its own item.
 */
@DynamoDBTable( tableName = "Purchase" )
public class DDBPurchase {

	/**
	 * Hash key; it must be non-null when saving, because the mapper needs both key values.
	 */
	private String userId;
	private String adIdType;
	private String appKey;
	private String country;
	/**
	 * The mapper stores java.util.Date as an ISO-8601 string by default.
	 */
	private Date date;
	/**
	 * A boxed Boolean, unlike timestamp, so it can be null as well as true or false.
	 */
	private Boolean isRestore;
	private String orderId;
	private String payload;
	private String productId;
	private String store;
	/**
	 * A primitive long, so an unset timestamp is written as 0.
	 */
	private long timestamp;
	private String token;

	/**
	 * Marks userId as the partition key. The mapper reads annotations from getters, which is why
	 * the setters carry none.
	 */
	@DynamoDBHashKey( attributeName = "userId" )
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@DynamoDBAttribute( attributeName = "adIdType" )
	public String getAdIdType() {
		return adIdType;
	}

	public void setAdIdType(String adIdType) {
		this.adIdType = adIdType;
	}

	@DynamoDBAttribute( attributeName = "appKey" )
	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	@DynamoDBAttribute( attributeName = "country" )
	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	@DynamoDBAttribute( attributeName = "date" )
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	@DynamoDBAttribute( attributeName = "isRestore" )
	public Boolean getIsRestore() {
		return isRestore;
	}

	public void setIsRestore(Boolean isRestore) {
		this.isRestore = isRestore;
	}

	@DynamoDBAttribute( attributeName = "orderId" )
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@DynamoDBAttribute( attributeName = "payload" )
	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	@DynamoDBAttribute( attributeName = "productId" )
	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	@DynamoDBAttribute( attributeName = "store" )
	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	@DynamoDBAttribute( attributeName = "timestamp" )
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Range key. Together with userId it identifies an item, so two purchases by the same user
	 * need different tokens or the later save overwrites the earlier one.
	 */
	@DynamoDBRangeKey( attributeName = "token" )
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
