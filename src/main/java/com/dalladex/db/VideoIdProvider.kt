/*
 * Reads the largest stored video id once and then counts up from it in memory. nextId is
 * synchronized, so callers sharing one provider never get the same id.
 */
package com.dalladex.db

/**
 * Hands out the ids of new video rows for one update, counting up from the highest id the VIDEOS
 * table held when the update started, so that mapped works, interviews and films never reuse the
 * id of a stored video.
 */
class VideoIdProvider(lastId: Long) {
    /**
     * With a stored maximum of 41, the first call returns 42 and the next returns 43.
     */
    private var nextId = lastId + 1

    @Synchronized
    fun nextId(): Long = nextId++

    companion object {
        fun of(database: DCHDatabaseV2): VideoIdProvider {
            database.getDatabase(false).rawQuery("SELECT MAX(\"_id\") FROM \"${VideoDao.TABLENAME}\"", arrayOf()).use { cursor ->
                return VideoIdProvider(if (cursor.moveToFirst()) cursor.getLong(0) else 0L)
            }
        }
    }
}
