/*
 * DynamoDBMapper bean: the mapper maps each annotated getter to the named attribute and uses the
 * matching setter when it loads an item. The hash key and range key together identify one item, so
 * a caption is fetched by its theme key and languageIndex as a pair.
 */
package com.midavia.weatherapps.dataModels;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBRangeKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

/**
 * One daily caption of a theme: hash key the theme, range key "<language>-<index>"; lastIndex
 * marks the last caption of the series.
 */
@DynamoDBTable( tableName = "Caption" )
public class CaptionDataModel {
	private String themeKey;
	/**
	 * Range key, so one theme key can hold many languageIndex values.
	 */
	private String languageIndex;
	private String caption;
	private String captionTitle;
	private boolean lastIndex;

	/**
	 * The mapping annotations sit on the getters, which is where DynamoDBMapper reads them.
	 */
	@DynamoDBHashKey( attributeName = "themeKey" )
	public String getThemeKey() {
		return themeKey;
	}

	public void setThemeKey(String themeKey) {
		this.themeKey = themeKey;
	}

	@DynamoDBRangeKey( attributeName = "languageIndex" )
	public String getLanguageIndex() {
		return languageIndex;
	}

	public void setLanguageIndex(String languageIndex) {
		this.languageIndex = languageIndex;
	}

	@DynamoDBAttribute( attributeName = "caption" )
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	@DynamoDBAttribute( attributeName = "captionTitle" )
	public String getCaptionTitle() {
		return captionTitle;
	}

	public void setCaptionTitle(String captionTitle) {
		this.captionTitle = captionTitle;
	}

	@DynamoDBAttribute( attributeName = "lastIndex" )
	public boolean getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(boolean lastIndex) {
		this.lastIndex = lastIndex;
	}
}
