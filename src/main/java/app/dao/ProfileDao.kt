/*
 * Declares the profile storage calls; ProfileDaoImpl backs them with SQLite, and getProfile gives
 * null when no name matches.
 */
package app.dao

import app.entity.HearingProfile

interface ProfileDao {
    fun getProfile(name: String): HearingProfile?

    fun getAll(): List<HearingProfile>

    // Inserts a new profile (id 0) or replaces the one with its id.
    fun save(profile: HearingProfile)

    fun delete(profile: HearingProfile)
}
