/*
 * Maps HearingProfile objects to rows of the profiles table, with every read going through one
 * query helper that returns rows ordered by id.
 */
package app.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.entity.HearingProfile

/** ProfileDao over the profiles table of a plain SQLite database. */
class ProfileDaoImpl(private val database: SQLiteOpenHelper) : ProfileDao {
    /**
     * With duplicate names the lowest id wins, because query sorts by id.
     */
    override fun getProfile(name: String) = query("name = ?", arrayOf(name)).firstOrNull()

    override fun getAll() = query(null, null)

    override fun save(profile: HearingProfile) {
        val values = ContentValues()
        // Leaving id out for 0 lets the AUTOINCREMENT column assign one, while a non-zero id makes
        // CONFLICT_REPLACE swap out the stored row; for example, profile 3 after a rename
        // overwrites row 3.
        if (profile.id != 0) values.put("id", profile.id)
        values.put("name", profile.name)
        values.put("icon", profile.icon)
        database.writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun delete(profile: HearingProfile) {
        database.writableDatabase.delete(TABLE, "id = ?", arrayOf(profile.id.toString()))
    }

    private fun query(selection: String?, args: Array<String>?): List<HearingProfile> =
        database.readableDatabase.query(TABLE, arrayOf("id", "name", "icon"), selection, args, null, null, "id").use {
            // toList runs inside use because the sequence is lazy and use closes the cursor on
            // return; getInt(0), getString(1) and getInt(2) follow the projection order id, name,
            // icon.
            generateSequence { if (it.moveToNext()) HearingProfile(it.getInt(0), it.getString(1), it.getInt(2)) else null }.toList()
        }

    companion object {
        const val TABLE = "profiles"
    }
}
