/*
 * Hands out the offline-help subcomponent to the screens that need injecting.
 */
package com.priretra.smartmansions.help.offline.di

interface OfflineHelpComponentProvider {

    fun provideOfflineHelpComponent(): OfflineHelpComponent
}
