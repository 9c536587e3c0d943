/*
 * Room DAO for the customer_info table, offering insert, read-all and delete-all operations that
 * cache customer details as whole rows.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.CustomerEntity

@Dao
interface CustomerDao {

    /**
     * Returns the row id, or -1 if a conflicting row already exists and the insert is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCustomerDetails(customerEntity: CustomerEntity): Long

    @Query("SELECT * FROM customer_info")
    suspend fun getCustomerDetails(): List<CustomerEntity>

    @Query("DELETE FROM customer_info")
    suspend fun clearCustomerDetails()
}
