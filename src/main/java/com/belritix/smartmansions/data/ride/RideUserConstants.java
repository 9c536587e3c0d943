/*
 * Shared string keys, separators and file extensions for ride tours; TRide implements the
 * interface and appends the .sqlite, .kml and .pdf extensions to a ride's zip name.
 */
package com.belritix.smartmansions.data.ride;

public interface RideUserConstants {
	String RIDE_TOUR_START_DATE = "tour_start_date";
	String RIDE_TOUR_URLS = "tour_link";
	String RIDE_TOUR_NAMES = "tour_name";
	String RIDE_GROUP_NAME = "Group_Name";
	String RIDE_SEPERATOR = ",";
	String RIDE_ZIP_NAME_SEPERATOR = "/";
	String DOT_SEPERATOR = ".";
	String RIDE_AUTH_PASSCODE = "password";
	String RIDE_AUTH_USERNAME = "user_name";
	String RIDE_AUTH_EXPIRY_DATE = "expiry_date";
	String RIDE_AUTH_TOUR_DISTANCE = "distance";
	String RIDE_TOUR_END_DATE = "Tour_End_Date";
	String PDF_EXTENSION = ".pdf";
	String RIDE_PDF_LINK = "pdf_link";
	String DATABASE_EXTENSION = ".sqlite";
	String KML_EXTENSION = ".kml";
			
}
