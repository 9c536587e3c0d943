/*
 * Two hooks that report the start and the completion of a tour deletion.
 */
package com.zalnenor.smartmansions.android.framework.presentation

interface OnTourDeletionCallback {
    fun onTourDeletionStarted()

    fun onTourDeletionCompleted()
}
