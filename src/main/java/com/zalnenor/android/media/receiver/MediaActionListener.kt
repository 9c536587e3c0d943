/*
 * Four parameterless callbacks with no default bodies, so an implementer must handle every action.
 */
package com.zalnenor.android.media.receiver

/**
 * Receives the four media actions that come from notification buttons and media keys.
 */
interface MediaActionListener {
    fun onMediaActionNext()
    fun onMediaActionPrevious()
    fun onMediaActionResume()
    fun onMediaActionStop()
}
