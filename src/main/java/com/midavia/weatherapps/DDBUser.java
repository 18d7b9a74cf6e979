/*
 * Holds one user's record, mapped to the DynamoDB "User" table through the annotations on its
 * getters and keyed by userId. The same object is also kept on the device with Java serialization.
 * load reads it back from a private app file, and save writes the current instance to that file.
 * Each field has a getter carrying its attribute name and a setter that only assigns. Several
 * primitive boolean fields are exposed as Boolean through autoboxing, so their getters never
 * return null. A few attribute names differ from the field names, so queries against the table
 * must use the annotated names.
 */
package com.midavia.weatherapps;

import android.content.Context;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import logging.ErrorLogger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * The mapper reads attribute names and the hash key from the annotated getters; the fields
 * themselves carry no mapping annotations.
 */
@DynamoDBTable( tableName = "User" )
public class DDBUser implements Serializable {

	/**
	 * An instance field, so it is serialized along with the record; load is static and cannot read
	 * it, so it repeats the same name as a literal.
	 */
	private String objectFilename = "ddbUserObject";

	/**
	 * Returned by the only getter marked as the hash key, so it identifies the row in the table.
	 */
	private String userId;
	private int appBuild;
	private String appKey;
	/**
	 * Click counts are longs, and so are the session counts and install times below, while ad and
	 * share counts are ints.
	 */
	private long clickCountFreeWidget;
	private long clickCountPremiumWidget;
	private String country;
	private Date createdAtDate;
	private long createdAtTimestamp;
	private String currentVersion;
	private String device;
	private Date enteredMyThemes;
	private Date enteredStoreDate;
	private long installTimeFreeWidget;
	private long installTimePremiumWidget;
	private String installVersion;
	private String ipAddress;
	/**
	 * Stored as a primitive but exposed as Boolean and written under the attribute "betaTester"
	 * rather than the field name.
	 */
	private boolean isBetaTester;
	private String language;
	/**
	 * Latitude and longitude default to 0.0 when never set, which is indistinguishable from a real
	 * position at 0,0.
	 */
	private double latitude;
	/**
	 * The only flag declared as Boolean, so unlike the others it can hold and return null.
	 */
	private Boolean legacy;
	private double longitude;
	private String manufacturer;
	private String OSVersion;
	private String oneSignalUID;
	private long freeWidgetSessionCount;
	private long premiumWidgetSessionCount;
	private String pushToken;
	private Date rateDate;
	private boolean rateValue;
	private int sessions;
	private Date shareClickedDate;
	private int shareClicked;
	private int shareConfirmed;
	private String subExperimentName;
	private String timeZone;
	private Date updatedAtDate;
	private long updatedAtTimestamp;
	private Date viralLoopClicked;
	private boolean viralLoopConfirmed;
	private Date viralLoopPromptDate;
	private boolean viralLoopPromptValue;
	private String attributionCampaign;
	private String attributionNetwork;
	private Date attributionSentDate;
	private String attributionSource;
	private String attributionTracker;
	private String advertisingId;
	private String adIdType;
	private int bannerAds;
	private int interstitialAds;
	private String attributionData;
	private int nativeAdsB;
	private String freeApiArray;
	private String pushTags;
	private int legacyBannerAds;
	private String freeApiFailArray;
	private boolean adBlockerActive;
	private String premiumApiArray;
	private int nativeAds;
	/**
	 * Kept as Strings rather than Date or long, so the mapper stores whatever text the caller
	 * supplies without parsing it.
	 */
	private String dataAgreementOptInTimestamp_v1;
	private String dataAgreementOptOutTimestamp_v1;

	/**
	 * Returns the last record written by save, or null when there is none or it cannot be read. No
	 * serialVersionUID is declared, so adding or removing fields can change the computed one. A
	 * file written by an earlier build of the class then fails to read, and the caller gets null.
	 */
	public static DDBUser load(Context context) {

		DDBUser ddbUserObject = null;
		// Same name as objectFilename; both must change together. Both streams are closed
		// however the read ends.
		try (FileInputStream fis = context.openFileInput("ddbUserObject");
				ObjectInputStream is = new ObjectInputStream(fis)) {

			// A file holding some other type fails this cast with ClassCastException, which the
			// catch below handles like any read error.
			ddbUserObject = (DDBUser) is.readObject();

		} catch (Exception e) {

			// Every Exception lands here, including the missing file before the first save and a
			// stream or class mismatch; it is logged, and the method continues with null.
			ErrorLogger.logException(e);
		}

		// Callers must handle null, since nothing here creates a default record when the read
		// fails.
		return ddbUserObject;
	}

	/**
	 * Autoboxes the primitive field, so the mapper always gets true or false, never null.
	 */
	@DynamoDBAttribute( attributeName = "adBlockerActive" )
	public Boolean getAdBlockerActive() {
		return adBlockerActive;
	}

	@DynamoDBAttribute( attributeName = "adIdType" )
	public String getAdIdType() {
		return adIdType;
	}

	@DynamoDBAttribute( attributeName = "advertisingId" )
	public String getAdvertisingId() {
		return advertisingId;
	}

	@DynamoDBAttribute( attributeName = "appBuild" )
	public int getAppBuild() {
		return appBuild;
	}

	@DynamoDBAttribute( attributeName = "appKey" )
	public String getAppKey() {
		return appKey;
	}

	@DynamoDBAttribute( attributeName = "attributionCampaign" )
	public String getAttributionCampaign() {
		return attributionCampaign;
	}

	@DynamoDBAttribute( attributeName = "attributionData" )
	public String getAttributionData() {
		return attributionData;
	}

	@DynamoDBAttribute( attributeName = "attributionNetwork" )
	public String getAttributionNetwork() {
		return attributionNetwork;
	}

	@DynamoDBAttribute( attributeName = "attributionSentDate" )
	public Date getAttributionSentDate() {
		return attributionSentDate;
	}

	@DynamoDBAttribute( attributeName = "attributionSource" )
	public String getAttributionSource() {
		return attributionSource;
	}

	@DynamoDBAttribute(attributeName = "attributionTracker")
	public String getAttributionTracker() {
		return attributionTracker;
	}

	@DynamoDBAttribute(attributeName = "bannerAds")
	public int getBannerAds() {
		return bannerAds;
	}

	@DynamoDBAttribute(attributeName = "clickCountFreeWidget")
	public long getClickCountFreeWidget() {
		return clickCountFreeWidget;
	}

	@DynamoDBAttribute(attributeName = "clickCountPremiumWidget")
	public long getClickCountPremiumWidget() {
		return clickCountPremiumWidget;
	}

	@DynamoDBAttribute(attributeName = "country")
	public String getCountry() {
		return country;
	}

	@DynamoDBAttribute(attributeName = "createdAtDate")
	public Date getCreatedAtDate() {
		return createdAtDate;
	}

	@DynamoDBAttribute(attributeName = "createdAtTimestamp")
	public long getCreatedAtTimestamp() {
		return createdAtTimestamp;
	}

	@DynamoDBAttribute(attributeName = "currentVersion")
	public String getCurrentVersion() {
		return currentVersion;
	}

	/**
	 * The opt-in and opt-out values are plain strings, so their format is set entirely by whoever
	 * calls the setters.
	 */
	@DynamoDBAttribute(attributeName = "dataAgreementOptInTimestamp_v1")
	public String getDataAgreementOptInTimestamp_v1() {
		return dataAgreementOptInTimestamp_v1;
	}

	@DynamoDBAttribute(attributeName = "dataAgreementOptOutTimestamp_v1")
	public String getDataAgreementOptOutTimestamp_v1() {
		return dataAgreementOptOutTimestamp_v1;
	}

	@DynamoDBAttribute( attributeName = "device" )
	public String getDevice() {
		return device;
	}

	/**
	 * The stored attribute is "enteredMyThemesDate", not the field name.
	 */
	@DynamoDBAttribute( attributeName = "enteredMyThemesDate" )
	public Date getEnteredMyThemes() {
		return enteredMyThemes;
	}

	@DynamoDBAttribute( attributeName = "enteredStoreDate" )
	public Date getEnteredStoreDate() {
		return enteredStoreDate;
	}

	@DynamoDBAttribute( attributeName = "freeApiArray")
	public String getFreeApiArray() {
		return freeApiArray;
	}

	@DynamoDBAttribute( attributeName = "freeApiFailArray")
	public String getFreeApiFailArray() {
		return freeApiFailArray;
	}

	@DynamoDBAttribute(attributeName = "freeWidgetSessionCount")
	public long getFreeWidgetSessionCount() {
		return freeWidgetSessionCount;
	}

	@DynamoDBAttribute(attributeName = "installTimeFreeWidget")
	public long getInstallTimeFreeWidget() {
		return installTimeFreeWidget;
	}

	@DynamoDBAttribute(attributeName = "installTimePremiumWidget")
	public long getInstallTimePremiumWidget() {
		return installTimePremiumWidget;
	}

	@DynamoDBAttribute( attributeName = "installVersion" )
	public String getInstallVersion() {
		return installVersion;
	}

	@DynamoDBAttribute(attributeName = "interstitialAds")
	public int getInterstitialAds() {
		return interstitialAds;
	}

	@DynamoDBAttribute( attributeName = "ipAddress" )
	public String getIpAddress() {
		return ipAddress;
	}

	@DynamoDBAttribute(attributeName = "betaTester")
	public Boolean getIsBetaTester() {
		return isBetaTester;
	}

	@DynamoDBAttribute( attributeName = "language" )
	public String getLanguage() {
		return language;
	}

	@DynamoDBAttribute( attributeName = "latitude" )
	public double getLatitude() {
		return latitude;
	}

	/**
	 * Can return null if setLegacy was never called or was given null.
	 */
	@DynamoDBAttribute( attributeName = "legacy")
	public Boolean getLegacy() {
		return legacy;
	}

	@DynamoDBAttribute( attributeName = "legacyBannerAds")
	public int getLegacyBannerAds() {
		return legacyBannerAds;
	}

	@DynamoDBAttribute( attributeName = "longitude" )
	public double getLongitude() {
		return longitude;
	}

	@DynamoDBAttribute( attributeName = "manufacturer" )
	public String getManufacturer() {
		return manufacturer;
	}

	@DynamoDBAttribute( attributeName = "nativeAds" )
	public int getNativeAds() {
		return nativeAds;
	}

	@DynamoDBAttribute(attributeName = "nativeAdsB")
	public int getNativeAdsB() {
		return nativeAdsB;
	}

	@DynamoDBAttribute( attributeName = "OSVersion" )
	public String getOSVersion() {
		return OSVersion;
	}

	@DynamoDBAttribute( attributeName = "oneSignalUID" )
	public String getOneSignalUID() {
		return oneSignalUID;
	}

	@DynamoDBAttribute( attributeName = "premiumApiArray")
	public String getPremiumApiArray() {
		return premiumApiArray;
	}

	@DynamoDBAttribute(attributeName = "premiumWidgetSessionCount")
	public long getPremiumWidgetSessionCount() {
		return premiumWidgetSessionCount;
	}

	@DynamoDBAttribute(attributeName = "pushTags")
	public String getPushTags() {
		return pushTags;
	}

	@DynamoDBAttribute( attributeName = "pushToken" )
	public String getPushToken() {
		return pushToken;
	}

	/**
	 * Stored under "ratePromptDate"; the getter below uses "ratePromptValue", and neither matches
	 * its field name.
	 */
	@DynamoDBAttribute( attributeName = "ratePromptDate" )
	public Date getRateDate() {
		return rateDate;
	}

	@DynamoDBAttribute( attributeName = "ratePromptValue" )
	public Boolean getRateValue() {
		return rateValue;
	}

	@DynamoDBAttribute( attributeName = "sessions" )
	public int getSessions() {
		return sessions;
	}

	@DynamoDBAttribute( attributeName = "shareClicked" )
	public int getShareClicked() {
		return shareClicked;
	}

	@DynamoDBAttribute( attributeName = "shareClickedDate" )
	public Date getShareClickedDate() {
		return shareClickedDate;
	}

	@DynamoDBAttribute( attributeName = "shareConfirmed" )
	public int getShareConfirmed() {
		return shareConfirmed;
	}

	@DynamoDBAttribute( attributeName = "subExperimentName" )
	public String getSubExperimentName() {
		return subExperimentName;
	}

	@DynamoDBAttribute( attributeName = "timeZone" )
	public String getTimeZone() {
		return timeZone;
	}

	@DynamoDBAttribute( attributeName = "updatedAtDate" )
	public Date getUpdatedAtDate() {
		return updatedAtDate;
	}

	@DynamoDBAttribute( attributeName = "updatedAtTimestamp" )
	public long getUpdatedAtTimestamp() {
		return updatedAtTimestamp;
	}

	/**
	 * The hash key: a record needs a non-null userId before the mapper can save or load it.
	 */
	@DynamoDBHashKey( attributeName = "userId" )
	public String getUserId() {
		return userId;
	}

	/**
	 * Stored under "viralLoopClickedDate", while the field and accessors drop the word Date.
	 */
	@DynamoDBAttribute( attributeName = "viralLoopClickedDate" )
	public Date getViralLoopClicked() {
		return viralLoopClicked;
	}

	@DynamoDBAttribute( attributeName = "viralLoopConfirmed" )
	public Boolean getViralLoopConfirmed() {
		return viralLoopConfirmed;
	}

	@DynamoDBAttribute( attributeName = "viralLoopPromptDate" )
	public Date getViralLoopPromptDate() {
		return viralLoopPromptDate;
	}

	@DynamoDBAttribute( attributeName = "viralLoopPromptValue" )
	public Boolean getViralLoopPromptValue() {
		return viralLoopPromptValue;
	}

	/**
	 * Serializes this whole object, objectFilename included, into the app's private file.
	 * IOException from opening or writing reaches the caller.
	 */
	public void save(Context context) throws IOException {

		// MODE_PRIVATE replaces any earlier file instead of appending, so the file only ever holds
		// the latest record.
		FileOutputStream fos = context.openFileOutput(objectFilename, Context.MODE_PRIVATE);
		ObjectOutputStream os = new ObjectOutputStream(fos);
		// Every field is a primitive, String, Boolean or Date, all of which are Serializable, so
		// the whole graph can be written.
		os.writeObject(this);
		// Closing the object stream first flushes its buffered bytes into the file stream beneath
		// it.
		os.close();
		fos.close();
	}

	/**
	 * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
	 * The same holds for the setters of isBetaTester, rateValue, viralLoopConfirmed and
	 * viralLoopPromptValue.
	 */
	public void setAdBlockerActive(Boolean adBlockerActive) {
		this.adBlockerActive = adBlockerActive;
	}

	public void setAdIdType(String adIdType) {
		this.adIdType = adIdType;
	}

	public void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}

	public void setAppBuild(int appBuild) {
		this.appBuild = appBuild;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAttributionCampaign(String attributionCampaign) {
		this.attributionCampaign = attributionCampaign;
	}

	public void setAttributionData(String attributionData) {
		this.attributionData = attributionData;
	}

	public void setAttributionNetwork(String attributionNetwork) {
		this.attributionNetwork = attributionNetwork;
	}

	public void setAttributionSentDate(Date attributionSentDate) {
		this.attributionSentDate = attributionSentDate;
	}

	public void setAttributionSource(String attributionSource) {
		this.attributionSource = attributionSource;
	}

	public void setAttributionTracker(String attributionTracker) {
		this.attributionTracker = attributionTracker;
	}

	public void setBannerAds(int bannerAds) {
		this.bannerAds = bannerAds;
	}

	public void setClickCountFreeWidget(long clickCountFreeWidget) {
		this.clickCountFreeWidget = clickCountFreeWidget;
	}

	public void setClickCountPremiumWidget(long clickCountPremiumWidget) {
		this.clickCountPremiumWidget = clickCountPremiumWidget;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setCreatedAtDate(Date createdAtDate) {
		this.createdAtDate = createdAtDate;
	}

	public void setCreatedAtTimestamp(long createdAtTimestamp) {
		this.createdAtTimestamp = createdAtTimestamp;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public void setDataAgreementOptInTimestamp_v1(String dataAgreementOptInTimestamp_v1) {
		this.dataAgreementOptInTimestamp_v1 = dataAgreementOptInTimestamp_v1;
	}

	public void setDataAgreementOptOutTimestamp_v1(String dataAgreementOptOutTimestamp_v1) {
		this.dataAgreementOptOutTimestamp_v1 = dataAgreementOptOutTimestamp_v1;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setEnteredMyThemes(Date enteredMyThemes) {
		this.enteredMyThemes = enteredMyThemes;
	}

	public void setEnteredStoreDate(Date enteredStoreDate) {
		this.enteredStoreDate = enteredStoreDate;
	}

	public void setFreeApiArray(String freeApiArray) {
		this.freeApiArray = freeApiArray;
	}

	public void setFreeApiFailArray(String freeApiFailArray) {
		this.freeApiFailArray = freeApiFailArray;
	}

	public void setFreeWidgetSessionCount(long freeWidgetSessionCount) {
		this.freeWidgetSessionCount = freeWidgetSessionCount;
	}

	public void setInstallTimeFreeWidget(long installTimeFreeWidget) {
		this.installTimeFreeWidget = installTimeFreeWidget;
	}

	public void setInstallTimePremiumWidget(long installTimePremiumWidget) {
		this.installTimePremiumWidget = installTimePremiumWidget;
	}

	public void setInstallVersion(String installVersion) {
		this.installVersion = installVersion;
	}

	public void setInterstitialAds(int interstitialAds) {
		this.interstitialAds = interstitialAds;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setIsBetaTester(Boolean isBetaTester) {
		this.isBetaTester = isBetaTester;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * Unlike the other flag setters, this one accepts null, because the field is a Boolean object.
	 */
	public void setLegacy(Boolean legacy) {
		this.legacy = legacy;
	}

	public void setLegacyBannerAds(int legacyBannerAds) {
		this.legacyBannerAds = legacyBannerAds;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setNativeAds(int nativeAds) {
		this.nativeAds = nativeAds;
	}

	public void setNativeAdsB(int nativeAdsB) {
		this.nativeAdsB = nativeAdsB;
	}

	public void setOSVersion(String OSVersion) {
		this.OSVersion = OSVersion;
	}

	public void setOneSignalUID(String oneSignalUID) {
		this.oneSignalUID = oneSignalUID;
	}

	public void setPremiumApiArray(String premiumApiArray) {
		this.premiumApiArray = premiumApiArray;
	}

	public void setPremiumWidgetSessionCount(long premiumWidgetSessionCount) {
		this.premiumWidgetSessionCount = premiumWidgetSessionCount;
	}

	public void setPushTags(String pushTags) {
		this.pushTags = pushTags;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public void setRateDate(Date rateDate) {
		this.rateDate = rateDate;
	}

	public void setRateValue(Boolean rateValue) {
		this.rateValue = rateValue;
	}

	public void setSessions(int sessions) {
		this.sessions = sessions;
	}

	public void setShareClicked(int shareClicked) {
		this.shareClicked = shareClicked;
	}

	public void setShareClickedDate(Date shareClickedDate) {
		this.shareClickedDate = shareClickedDate;
	}

	public void setShareConfirmed(int shareConfirmed) {
		this.shareConfirmed = shareConfirmed;
	}

	public void setSubExperimentName(String subExperimentName) {
		this.subExperimentName = subExperimentName;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setUpdatedAtDate(Date updatedAtDate) {
		this.updatedAtDate = updatedAtDate;
	}

	public void setUpdatedAtTimestamp(long updatedAtTimestamp) {
		this.updatedAtTimestamp = updatedAtTimestamp;
	}

	/**
	 * Sets the hash key, which must be in place before the record is written to the table.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setViralLoopClicked(Date viralLoopClicked) {
		this.viralLoopClicked = viralLoopClicked;
	}

	public void setViralLoopConfirmed(Boolean viralLoopConfirmed) {
		this.viralLoopConfirmed = viralLoopConfirmed;
	}

	public void setViralLoopPromptDate(Date viralLoopPromptDate) {
		this.viralLoopPromptDate = viralLoopPromptDate;
	}

	public void setViralLoopPromptValue(Boolean viralLoopPromptValue) {
		this.viralLoopPromptValue = viralLoopPromptValue;
	}
}
