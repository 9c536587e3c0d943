/*
 * Reports a tap on a child row's icon by its group and child position.
 */
package com.belritix.smartmansions.tools;

/**
 * Told when the icon of a child row of an expandable list is tapped.
 */
public interface OnChildIconClickListener {

    void onChildIconClicked(int groupPosition, int childPosition);
}
