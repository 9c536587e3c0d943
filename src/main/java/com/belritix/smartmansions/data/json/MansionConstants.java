/*
 * Key names of the catalogue JSON. TMansion and Mansions implement this interface to use the names
 * unqualified, so changing a value changes which key both parsers read.
 */
package com.belritix.smartmansions.data.json;

/**
 * Keys of the mansion catalogue JSON: {"mansions": [{mansionId, name, introduction, imageId,
 * link, licenseRequired, licenseFeesIcon, tours: [tour, ...]}]}; each tour object is read by
 * TTour(JSONObject, mansionId).
 */
public interface MansionConstants {
    String MANSIONS = "mansions";
    String MANSION_ID = "mansionId";
    String MANSION_NAME = "name";
    String MANSION_INTRODUCTION = "introduction";
    String MANSION_IMAGE_ID = "imageId";
    String MANSION_LINK = "link";
    String MANSION_LICENSE_REQUIRED = "licenseRequired";
    String MANSION_LICENSE_FEES_ICON = "licenseFeesIcon";
    String MANSION_TOURS = "tours";
    String TOUR_TYPE_DEMO = "demo";
}
