/*
 * Passes each harvest group operation straight to HarvestGroupDao with no extra logic, offering
 * both a live Flow and a one-shot list.
 */
package com.dorvefen.eudr_uni.data

import kotlinx.coroutines.flow.Flow

class HarvestGroupRepository(private val harvestGroupDao: HarvestGroupDao) {
    /**
     * Obtained once at construction, and each collector of it runs the DAO's ordered query.
     */
    val allHarvestGroups: Flow<List<HarvestGroup>> = harvestGroupDao.getAllHarvestGroups()

    suspend fun insertHarvestGroup(harvestGroup: HarvestGroup) {
        harvestGroupDao.insertHarvestGroup(harvestGroup)
    }

    suspend fun updateHarvestGroup(harvestGroup: HarvestGroup) {
        harvestGroupDao.updateHarvestGroup(harvestGroup)
    }

    suspend fun getAllHarvestGroups(): List<HarvestGroup> {
        return harvestGroupDao.getAllHarvestGroupsList()
    }
}
