/*
 * Contract for storing, listing and wiping cached user entities, with every operation suspending
 * for coroutine callers.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.user.UserEntity

interface AuthenticationDaoService {
    suspend fun insertAppUser(appUserEntity: UserEntity): Long

    suspend fun getUsers(): List<UserEntity>

    suspend fun clearUsers()
}
