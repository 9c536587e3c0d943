/*
 * Both activities that implement this report 100 to the callback after a download and 101 once a
 * tour is started.
 */
package com.zalnenor.android.ui.browse

import com.zalnenor.android.ui.selection.view.ActionResultCallback
import com.zalnenor.android.ui.view.CardItem

/**
 * Carries out a tour card's download and start actions for the screens that show the cards; the
 * callback hears when the action is done.
 */
interface TourActionServiceable {
    fun onTourActionDownload(cardItem: CardItem, actionResultCallback: ActionResultCallback)
    fun onTourActionStart(cardItem: CardItem, actionResultCallback: ActionResultCallback)
}
