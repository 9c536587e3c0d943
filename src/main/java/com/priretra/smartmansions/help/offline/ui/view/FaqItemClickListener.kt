/*
 * Callback handed to FaqDataAdapter to report which FAQ card was tapped.
 */
package com.priretra.smartmansions.help.offline.ui.view

interface FaqItemClickListener {
    fun onCardItemClick(faqCardItem: FaqCardItem)
}
