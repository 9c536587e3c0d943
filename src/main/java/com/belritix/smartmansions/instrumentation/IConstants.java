/*
 * Constants shared by the implementing classes; each string is the category passed as the first
 * value of a recorded hit.
 */
package com.belritix.smartmansions.instrumentation;

/**
 * Marks the classes that report to the instrumentation; the category names they report under.
 */
public interface IConstants {

    String CATEGORY_SCREEN = "screen";
    String CATEGORY_EVENT = "event";
    String CATEGORY_BUTTON_CLICK = "button_click";
    String CATEGORY_IN_APP_PURCHASE = "in_app_purchase";
}
