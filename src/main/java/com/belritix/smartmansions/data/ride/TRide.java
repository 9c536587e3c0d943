/*
 * Describes a ride tour built from its name and download path rather than from JSON. The
 * three-argument constructor takes the zip file name from the path and derives the content folder,
 * database, KML, hotel PDF and waypoints paths from it. The constructor that also takes stops
 * derives only the database and KML names and keys the content folder on the tour name. Stops,
 * cross points, set number, download flag and expiry date are set later through setters.
 */
package com.belritix.smartmansions.data.ride;

import android.text.TextUtils;
import android.util.Log;

import com.belritix.smartmansions.app.SmartMansion;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;

import java.util.ArrayList;

public class TRide implements RideUserConstants {

	private ArrayList<TourStop> tourStops;
	private String name;
	private String downloadPath;
	private String contentZipName;
	private String contentPath;
	private final String databaseName;
	private boolean isGoogleMapsTour;
	private ArrayList<TourCrossPoint> crossPointList;
	/**
	 * Starts at 1; resetOngoingSetValue puts it back to 1.
	 */
	private int ongoingSetValue = 1;
	/**
	 * Final, like databaseName, so clear leaves both in place.
	 */
	private final String kmlPath;
	private boolean isDownloading;
	private String wayPointsFilePath;
	private String appStartPage;
	private String hotelPdfPath;

	private String expiryDate;

	public TRide() {
		tourStops = null;
		name = null;
		downloadPath = null;
		contentZipName = null;
		contentPath = null;
		databaseName = null;
		kmlPath = null;
		wayPointsFilePath = null;
		hotelPdfPath = null;
	}

	public TRide(final String tour_name, final String tour_path, final String app_start_page) {
		this.name = tour_name;
		this.downloadPath = tour_path;
		this.appStartPage=app_start_page;
		// Takes the text between the last "/" and the last ".", so "tours/ride1.zip" gives
		// "ride1". A non-null path must have a "." after its last "/", otherwise substring throws
		// StringIndexOutOfBoundsException; a null path gives "".
		this.contentZipName = (tour_path != null ? tour_path.substring(
				tour_path.lastIndexOf("/") + 1, tour_path.lastIndexOf("."))
				: "");

		// For "ride1": contentPath is <storage>/ride1, databaseName ride1.sqlite, kmlPath
		// <storage>/ride1/ride1.kml, hotelPdfPath <storage>/ride1/ride1.pdf and waypoints
		// <storage>/ride1/waypoints.txt.
		if (!TextUtils.isEmpty(contentZipName)) {
			this.contentPath = SmartMansion.getContentStoragePath() + "/"
					+ contentZipName;
			this.databaseName = contentZipName.concat(DATABASE_EXTENSION);
			this.kmlPath = ("").concat(contentPath).concat("/")
					.concat(contentZipName).concat(KML_EXTENSION);
			this.hotelPdfPath = contentPath.concat("/").concat(contentZipName)
					.concat(PDF_EXTENSION);
			this.wayPointsFilePath = ("").concat(contentPath).concat("/")
					.concat("waypoints" + ".txt");
			Log.d("DEBUG", "WayPoints File Path is :" + wayPointsFilePath);

		} else {
			// With no zip name the folder is the storage path plus a trailing "/", and
			// hotelPdfPath and wayPointsFilePath stay null.
			this.contentPath = SmartMansion.getContentStoragePath() + "/"
					+ contentZipName;
			this.databaseName = "";
			this.kmlPath = "";
		}
		this.tourStops = null;

	}

	public TRide(ArrayList<TourStop> tourstops, final String tour_name,
			final String tour_path) {
		this.tourStops = tourstops;
		this.name = tour_name;
		this.downloadPath = tour_path;

		// As in the three-argument constructor, the start index skips the "/", so
		// "a/ride1.zip" gives "ride1", database "ride1.sqlite", and the KML name is not under
		// the content folder.
		String dbName = (tour_path != null ? tour_path.substring(
				tour_path.lastIndexOf("/") + 1, tour_path.lastIndexOf("."))
				: "");

		if (!TextUtils.isEmpty(dbName)) {
			this.databaseName = dbName.concat(".sqlite");
			this.kmlPath = dbName.concat(".kml");
		} else {
			this.databaseName = "";
			this.kmlPath = "";
		}
		// Unlike the three-argument constructor, this keys the folder on the tour name and leaves
		// appStartPage, hotelPdfPath and wayPointsFilePath null.
		this.contentPath = SmartMansion.getContentStoragePath() + "/"
				+ this.name;
	}

	/**
	 * @return the tourStops
	 */
	public ArrayList<TourStop> getTourStops() {
		return tourStops;
	}
	
	

	public String getHotelPdfPath() {
		return hotelPdfPath;
	}

	/**
	 * @param tourStops
	 *            the tourStops to set
	 */
	public void setTourStops(final ArrayList<TourStop> tourStops) {
		this.tourStops = tourStops;
	}

	/**
	 * @return the tourName
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param tourName
	 *            the tourName to set
	 */
	public void setName(final String tourName) {
		this.name = tourName;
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
	
	public String getAppStartPage(){
		// Never returns null: rides built without a start page report "".
		return appStartPage !=null ? appStartPage : "";
	}


	public int getOngoingSetValue() {
		return ongoingSetValue;
	}

	public void setOngoingSetValue(final int nextSetId) {
		ongoingSetValue = nextSetId;
	}

	public void resetOngoingSetValue() {
		ongoingSetValue = 1;
	}

	public String getKmlPath() {
		return kmlPath;
	}

	public String getWayPointsFilePath() {
		return wayPointsFilePath;
	}

	public boolean isGoogleMapEnabled() {
		return isGoogleMapsTour;
	}

	public void setGoogleMapEnabled(final boolean enabled) {
		isGoogleMapsTour = enabled;
	}

	public boolean isDownloading() {
		return isDownloading;
	}

	public void setDownloading(final boolean isDownloading) {
		this.isDownloading = isDownloading;
	}

	public void setExpiryDate(String date) {
		this.expiryDate = date;
	}

	public String getExpiryDate() {
		return this.expiryDate;
	}

	public void setCrossPointList(final ArrayList<TourCrossPoint> cps) {
		this.crossPointList = cps;
	}

	public ArrayList<TourCrossPoint> getCrossPointList() {
		return crossPointList;
	}

	/**
	 * Releases the stops and nulls name, downloadPath and contentPath. The final database and KML
	 * names and the derived PDF and waypoint paths keep their values.
	 */
	public void clear() {
		if (this.tourStops != null) {
			this.tourStops.clear();
			this.tourStops = null;
		}
		this.name = null;
		this.downloadPath = null;
		this.contentPath = null;
	}
}
