/*
 * Groups the cache, network and interactor modules so a component installs one module.
 */
package com.zalnenor.smartmansions.android.di

import dagger.Module

@Module(
    includes = [
        CacheModule::class,
        NetworkModule::class,
        InteractorModule::class
    ]
)
class ModelModule
