/*
 * Holds one tour's details as read from a server JSON object, plus state the app sets later: stop
 * and cross-point lists, download flags, licence availability and the current set number. The JSON
 * constructor copies each known key into a field and uses an empty string when a key is absent. It
 * then derives the local content folder from the tour name and splits the comma-separated password
 * and rating-stop strings into arrays. Path getters build file locations under that content
 * folder. asJson writes a subset of the fields back under the same keys, and clear drops most of
 * them when the tour is no longer needed.
 */
package com.belritix.smartmansions.data;

import android.text.TextUtils;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.data.json.MansionConstants;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Objects of this class keep the tour details which are received from the
 * server.
 */
public class TTour implements MansionConstants {
	/**
	 * Stays null until setStopList is called; clear empties the list it holds before dropping it.
	 */
	private ArrayList<TourStop> tourStops;
	private String introduction;
	private String name;
	private String displayName;
	private String language;
	private String languageDisplayName;
	private String languageDescription;
	private String languageIconName;
	/**
	 * icon and databaseName are final, so clear leaves them as they are; the no-arg constructor
	 * sets both to null.
	 */
	private final String icon;
	private String downloadPath;
	private String contentPath;
	private final String databaseName;
	private boolean isGoogleMapsTour;
	/**
	 * The set number a tour starts on; resetOngoingSetValue puts ongoingSetValue back to this
	 * value.
	 */
	public static final int DEFAULT_SET_VALUE = 1;
	private ArrayList<TourCrossPoint> crossPointList;
	private int ongoingSetValue = DEFAULT_SET_VALUE;
	private String tourSkuName;
	private String licenseFeesIcon;
	private String tourType;
	private String kmlPath;
	private String mainTourName;
	private String mansionId;
	private boolean isDownloading;
	/**
	 * Read through isLicenceAvailable only when tourType is "paid"; for every other type the
	 * getter ignores it.
	 */
	private boolean isLicenceAvailable;
	private boolean isAutoDownloadNow = false;
	private String link;
	/**
	 * Both arrays stay null when their JSON key is missing or empty, so callers get null rather
	 * than an empty array.
	 */
	private String[] tourPassword;
	private String[] rateStopName;

	/**
	 * Leaves every string field null, including tourType. isLicenceAvailable then returns true and
	 * isDemoTour returns false, while getKmlFilePath and getWayPointsFilePath return null.
	 */
	public TTour() {
		tourStops = null;
		introduction = null;
		name = null;
		displayName = null;
		language = null;
		icon = null;
		downloadPath = null;
		contentPath = null;
		databaseName = null;
		kmlPath = null;
		isDownloading = false;
	}

	/**
	 * Constructs TTour object with the data present in the JSONObject that's
	 * parsed from the response received from the server.
	 * 
	 * @param camera_stops
	 *            : JSONObject
	 * @throws JSONException
	 */
	public TTour(final JSONObject camera_stops, final String mansionId)
			throws JSONException {
		// Every read goes through has() first, so a missing key yields "" instead of a
		// JSONException; a present key is still read by getString.
		this.name = camera_stops.has("tourName") ? camera_stops
				.getString("tourName") : "";
		this.displayName = camera_stops.has("tourDisplayName") ? camera_stops
				.getString("tourDisplayName") : "";
		this.language = camera_stops.has("language") ? camera_stops
				.getString("language") : "";

		this.languageDisplayName = camera_stops
				.has("languageDisplayName") ? camera_stops
				.getString("languageDisplayName") : "";
		this.languageDescription = camera_stops.has("languageDescription") ? camera_stops
				.getString("languageDescription") : "";
		this.languageIconName = camera_stops
				.has("languageIcon") ? camera_stops
				.getString("languageIcon") : "";

		this.icon = camera_stops.has("tourIcon") ? camera_stops
				.getString("tourIcon") : "";
		this.tourType = camera_stops.has("tourType") ? camera_stops
				.getString("tourType") : "";
		this.downloadPath = camera_stops.has("path") ? camera_stops
				.getString("path") : "";
		this.databaseName = camera_stops.has("database") ? camera_stops
				.getString("database") : "";
		this.tourSkuName = camera_stops.has("tourSkuName") ? camera_stops
				.getString("tourSkuName") : "";
		this.licenseFeesIcon = camera_stops.has("tourLicenceFeeImage") ? camera_stops
				.getString("tourLicenceFeeImage") : "";
		this.kmlPath = camera_stops.has("kmlName") ? camera_stops
				.getString("kmlName") : "";
		this.link = camera_stops.has("link") ? camera_stops
				.getString("link") : "";

		this.mainTourName = camera_stops.has("mainTourName") ? camera_stops
				.getString("mainTourName") : "";
		this.mansionId = mansionId;
		isDownloading = false;
		isAutoDownloadNow = false;

		this.tourStops = null;
		this.introduction = (camera_stops.has("tourDescription") ? camera_stops
				.getString("tourDescription") : "");
		// Built after name is assigned, so a tour named "castle" gets <content storage
		// path>/castle; with no tourName the folder ends in a bare "/".
		this.contentPath = SmartMansion.getContentStoragePath() + "/"
				+ this.name;
		String tourPassword = camera_stops.has("tourPassword") ? camera_stops
				.getString("tourPassword") : "";

		// A value such as "a,b" becomes {"a","b"}, and a value without commas becomes a
		// one-element array. split keeps spaces, so "a, b" gives " b", and it drops trailing empty
		// pieces from "a,b,".
		if (!TextUtils.isEmpty(tourPassword)) {
			if (tourPassword.contains(",")) {
				this.tourPassword = tourPassword.split(",");
			} else {
				this.tourPassword = new String[] { tourPassword };
			}
		}

		String rateAndReviews = camera_stops.has("RateAndReviewStop") ? camera_stops
				.getString("RateAndReviewStop") : ""; // Don't open
														// Rate-Stop
														// by default
		if (!TextUtils.isEmpty(rateAndReviews)) {
			if (rateAndReviews.contains(",")) {
				this.rateStopName = rateAndReviews.split(",");
			} else {
				this.rateStopName = new String[] { rateAndReviews };
			}
		}

	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @return the tourStops
	 */
	public ArrayList<TourStop> getTourStopList() {
		return tourStops;
	}

	/**
	 * @param tourStops
	 *            the tourStops to set
	 */
	public void setStopList(final ArrayList<TourStop> tourStops) {
		this.tourStops = tourStops;
	}

	/**
	 * @return the tourDescription
	 */
	public String getIntroduction() {
		return introduction;
	}

	/**
	 * @return the tourName
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the displayingTourName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @param tourName
	 *            the tourName to set
	 */
	public void setName(final String tourName) {
		this.name = tourName;
	}

	/**
	 * @return the tourLanguage
	 */
	public String getLanguage() {
		return language;
	}

	
	
	public String getLanguageDisplayName(){
		return languageDisplayName;
	}
	
	public String getLanguageDescription(){
		return languageDescription;
	}
	
	public String getLanguageIconName(){
		return languageIconName;
	}
	
	/**
	 * @param tourLanguage
	 *            the tourLanguage to set
	 */
	public void setLanguage(final String tourLanguage) {
		this.language = tourLanguage;
	}

	/**
	 * @return the path
	 */
	public String getDownloadPath() {
		return downloadPath;
	}

	/**
	 * @return the contentPath
	 */
	public String getContentPath() {
		return contentPath;
	}

	/**
	 * @param contentPath
	 *            the contentPath to set
	 */
	public void setContentPath(final String contentPath) {
		this.contentPath = contentPath;
	}

	/**
	 * @return the databaseName
	 */
	public String getDatabaseName() {
		return databaseName;
	}

	/**
	 * @return the icon name
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @return true if google map enabled for this tour
	 */
	public boolean isGoogleMapEnabled() {
		return isGoogleMapsTour;
	}

	/**
	 * @param enabled
	 *            Enable the google maps for this tour.
	 */
	public void setGoogleMapEnabled(final boolean enabled) {
		isGoogleMapsTour = enabled;
	}

	/**
	 * Returns tour sku name
	 * 
	 * @return String
	 */
	public String getTourSkuName() {
		return tourSkuName;
	}

	/**
	 * Returns license fees icon
	 * 
	 * @return String
	 */
	public String getLicenseFeesIcon() {
		return licenseFeesIcon;
	}

	public void setLicenseAvailable(boolean isLicenceAvailable) {
		this.isLicenceAvailable = isLicenceAvailable;
	}

	/**
	 * Any tourType other than "paid", including null or "", counts as licensed. Only paid tours
	 * depend on setLicenseAvailable, and the flag is false until that is called.
	 */
	public boolean isLicenceAvailable() {
		if (TextUtils.equals(this.tourType, "paid")) {
			return isLicenceAvailable;
		}
		return true;
	}

	/**
	 * @return the tourType
	 */
	public String getTourType() {
		return tourType;
	}

	public void setCrossPointList(final ArrayList<TourCrossPoint> cps) {
		this.crossPointList = cps;
	}

	public ArrayList<TourCrossPoint> getCrossPointList() {
		return crossPointList;
	}

	public void setOngoingSetValue(final int nextSetId) {
		ongoingSetValue = nextSetId;
	}

	public void resetOngoingSetValue() {
		ongoingSetValue = DEFAULT_SET_VALUE;
	}

	public int getOngoingSetValue() {
		return ongoingSetValue;
	}

	public String getMainTourName() {
		return mainTourName;
	}

	/**
	 * Joins contentPath and kmlName, e.g. <content path>/castle/route.kml; returns null when no
	 * KML name came from the server or after clear.
	 */
	public String getKmlFilePath() {
		if (!TextUtils.isEmpty(kmlPath)) {
			return contentPath + "/" + kmlPath;
		}
		return null;
	}

	/**
	 * Needs only the content folder, so it returns a path whether or not the file exists. It
	 * returns null after clear or when contentPath is set empty.
	 */
	public String getWayPointsFilePath() {
		if (!TextUtils.isEmpty(contentPath)) {
			return contentPath + "/waypoints.txt";
		}
		return null;
	}
	
	public String[] getTourPassword() {
		return tourPassword;
	}

	public String getMansionId() {
		return mansionId;
	}

	/**
	 * @return true if the tour is being downloaded.
	 */
	public boolean isDownloading() {
		return isDownloading;
	}

	public boolean isDemoTour() {
		return TextUtils.equals(tourType, "demo");
	}

	public void setDownloading(final boolean isDownloading) {
		this.isDownloading = isDownloading;
	}

	public void setAutoDownloadNow(final boolean isAutoDownloadNow) {
		this.isAutoDownloadNow = isAutoDownloadNow;
	}

	public boolean isAutoDownloadNow() {
		return isAutoDownloadNow;
	}

	public String[] getRateStopNames() {
		return rateStopName;
	}

	/** Puts the extras that TourActivity opens this tour by: its database, content folder and rating stops. */
	public void putTourExtras(android.content.Intent intent) {
		intent.putExtra("tour_database_name", databaseName);
		intent.putExtra("tour_content_path", contentPath);
		// The rating stops travel as one comma-joined string, the reverse of the split in the
		// constructor; with no rating stops the extra is null.
		intent.putExtra("tour_rating_stops", rateStopName != null ? TextUtils.join(",", rateStopName) : null);
	}

	/**
	 * Returns the basic tour details as a JSONObject.
	 * 
	 * @return JSONObject
	 * @throws JSONException
	 */
	JSONObject asJson() throws JSONException {
		// Writes only the eight keys the constructor reads for these fields, so a TTour rebuilt
		// from the result keeps them while the other fields come back empty or null. A null field
		// removes its key rather than storing a value.
		final JSONObject obj = new JSONObject();
		obj.put("tourName", name);

		obj.put("tourDisplayName", displayName);

		obj.put("language", language);

		obj.put("tourIcon", icon);

		obj.put("tourType", tourType);

		obj.put("path", downloadPath);

		obj.put("database", databaseName);
		obj.put("kmlName", kmlPath);

		return obj;
	}

	/**
	 * Drops the stop list and most string fields. It leaves icon, databaseName, mansionId, SKU and
	 * fee icon, flags, cross points and both arrays untouched. Afterwards getKmlFilePath and
	 * getWayPointsFilePath return null.
	 */
	public void clear() {
		if (this.tourStops != null) {
			this.tourStops.clear();
			this.tourStops = null;
		}

		this.introduction = null;
		this.name = null;
		this.displayName = null;
		this.language = null;
		this.tourType = null;
		this.downloadPath = null;
		this.contentPath = null;
		this.kmlPath = null;
	}
}
