package com.dorvefen.eudr_uni.data

/**
 * Users and, when built with its DAO, the polygon vertices of their parcel.
 */
class UserRepository(
    private val userDao: UserDao,
    private val parcelCoordinateDao: ParcelCoordinateDao? = null
) {
    suspend fun getUserByEmail(email: String): User? = userDao.getUserByEmail(email)

    suspend fun getAllUsers(): List<User> = userDao.getAllUsers()

    suspend fun insertUser(user: User): Long = userDao.insertUser(user)

    suspend fun updateUser(user: User) {
        userDao.updateUser(user)
    }

    /**
     * Needs the repository built with a ParcelCoordinateDao; without one this throws a
     * NullPointerException.
     */
    suspend fun insertParcelCoordinates(coordinates: List<ParcelCoordinate>) {
        parcelCoordinateDao!!.insertCoordinates(coordinates)
    }
}
