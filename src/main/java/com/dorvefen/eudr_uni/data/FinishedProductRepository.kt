/*
 * Forwards each call unchanged to FinishedProductDao.
 */
package com.dorvefen.eudr_uni.data

import kotlinx.coroutines.flow.Flow

class FinishedProductRepository(private val finishedProductDao: FinishedProductDao) {

    /**
     * Created once at construction. Each collector runs its own query and gets its own updates.
     */
    val allFinishedProducts: Flow<List<FinishedProduct>> = finishedProductDao.getAllFinishedProducts()

    /**
     * Returns the row id Room assigned to the new product.
     */
    suspend fun insert(product: FinishedProduct): Long = finishedProductDao.insert(product)

    fun getFinishedProductsByStatus(status: String): Flow<List<FinishedProduct>> =
        finishedProductDao.getFinishedProductsByStatus(status)

    suspend fun getFinishedProductById(id: Long): FinishedProduct? = finishedProductDao.getFinishedProductById(id)

    suspend fun updateSyncStatusWithMessage(id: Long, status: String, message: String) {
        finishedProductDao.updateSyncStatusWithMessage(id, status, message)
    }
}
