/*
 * Opens hearing_aid.db at version 1 and owns the single ProfileDaoImpl that all profile calls use;
 * the table is created and seeded on first open.
 */
package com.main.amihear.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.dao.ProfileDao
import app.dao.ProfileDaoImpl
import com.main.amihear.R

/** The app's database; it starts with one profile named by R.string.DefaultProfile. */
class AdvancedHearingAidDatabase(private val context: Context) : SQLiteOpenHelper(context, "hearing_aid.db", null, 1) {
    private val profileDao = ProfileDaoImpl(this)

    fun profileDao(): ProfileDao = profileDao

    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT ids start at 1 and are not reused after deletes, so no stored row has the
        // id 0 that ProfileDao.save reads as new.
        db.execSQL("CREATE TABLE ${ProfileDaoImpl.TABLE} (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, icon INTEGER NOT NULL)")
        val values = ContentValues()
        values.put("name", context.getString(R.string.DefaultProfile))
        values.put("icon", 0)
        db.insert(ProfileDaoImpl.TABLE, null, values)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
