/*
 * Looks up one stored text row by its string id through the greenDAO TextDao, and hands the
 * unique-row query to DCHDatabaseV2.queryUnique as a Single.
 */
package com.dalladex.db

import io.reactivex.Single

/**
 * Reads the text contents (legal texts and the like) that the catalogue update stores by key.
 */
class TextManager(db: DCHDatabaseV2) {

    private val textDao: TextDao = db.daoSession.textDao

    /** Errors when no text is stored under the key. */
    fun getByKey(key: String): Single<TextEntity> {
        return DCHDatabaseV2.queryUnique(textDao.queryBuilder().where(TextDao.Properties.Id.eq(key)), "TextManager.getByKey($key)")
    }
}
