/*
 * Room DAO for the menu_item table: inserts items, reads all of them or only those of one
 * menuType, and clears the table.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.MenuEntity

@Dao
interface MenuDao {

    /**
     * Returns the row id, or -1 when a conflicting row makes the insert be skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMenuItem(menuEntity: MenuEntity): Long

    @Query("SELECT * FROM menu_item")
    suspend fun getMenuItemList(): List<MenuEntity>

    /**
     * Exact match on menuType; a type with no rows yields an empty list.
     */
    @Query("SELECT * FROM menu_item where menuType = :menuType")
    suspend fun getMenuItemsListForType(menuType: String): List<MenuEntity>

    @Query("DELETE FROM menu_item")
    suspend fun clearMenuItems()
}
