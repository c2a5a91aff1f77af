/*
 * Room access to users: insert, full-row update by primary key, lookup by email, and all rows by
 * id.
 */
package com.dorvefen.eudr_uni.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface UserDao {
    @Insert
    suspend fun insertUser(user: User): Long

    @Update
    suspend fun updateUser(user: User)

    /**
     * With duplicate emails, only one matching row comes back.
     */
    @Query("SELECT * FROM users WHERE email = :email LIMIT 1")
    suspend fun getUserByEmail(email: String): User?

    @Query("SELECT * FROM users ORDER BY id ASC")
    suspend fun getAllUsers(): List<User>
}
