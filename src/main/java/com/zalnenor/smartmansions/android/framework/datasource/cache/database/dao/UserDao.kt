/*
 * Room DAO for user_info with insert, read-all and two deletes, one narrowed to a user name and
 * one emptying the table.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.user.UserEntity

@Dao
interface UserDao {

    /**
     * Returns the row id, or -1 when the ignore strategy skips a conflicting row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUser(userEntity: UserEntity): Long

    @Query("SELECT * FROM user_info")
    suspend fun getUsers(): List<UserEntity>

    /**
     * Removes every row whose userName equals the argument exactly; with no match nothing is
     * deleted.
     */
    @Query("DELETE FROM user_info WHERE userName = :userName")
    suspend fun deleteUserWithName(userName: String)

    @Query("DELETE FROM user_info")
    suspend fun deleteAllUsers()
}
