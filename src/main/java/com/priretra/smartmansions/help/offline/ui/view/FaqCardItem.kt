/*
 * Question and answer text of one FAQ entry; FaqFragment treats an empty answer as a section.
 */
package com.priretra.smartmansions.help.offline.ui.view

interface FaqCardItem {
    val question: String
    val answer: String
}
