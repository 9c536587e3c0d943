/*
 * Implements the user cache contract by logging each call and passing it straight to UserDao, so
 * results and conflict handling come from the DAO's Room queries.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache

import android.util.Log
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.UserDao
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.user.UserEntity

class AuthenticationDaoServiceImpl(
    private val userDao: UserDao
) : AuthenticationDaoService {
    companion object {
        private const val LOG_TAG = "AuthenticationDaoServiceImpl"
    }

    /**
     * Returns the new row id, or -1 when the ignore conflict strategy skips a row whose key
     * already exists.
     */
    override suspend fun insertAppUser(appUserEntity: UserEntity): Long {
        Log.d(LOG_TAG, "insertAppUser ${appUserEntity.userName}")
        return userDao.insertUser(appUserEntity)
    }

    override suspend fun getUsers(): List<UserEntity> {
        Log.d(LOG_TAG, "getUsers")
        return userDao.getUsers()
    }

    override suspend fun clearUsers() {
        Log.d(LOG_TAG, "clearAppConfiguration")
        userDao.deleteAllUsers()
    }
}
