/*
 * Base for the action of the button a swiped row reveals; a subclass implements onRightClicked for
 * the tapped row.
 */
package com.belritix.smartmansions.ui;

import com.belritix.smartmansions.tools.TourState;

/**
 * What a tap on the button revealed by swiping a row does; it gets the row's position and its
 * tour's state.
 */
public abstract class SwipeControllerActions {

    public abstract void onRightClicked(int position, TourState tourState);
}
