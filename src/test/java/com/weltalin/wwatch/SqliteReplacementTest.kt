/*
 * Builds a version 5 video-history database with the platform's SQLite classes, then opens it with
 * SqliteHistoryYoutube so the helper upgrades it, and checks insert, update, read, delete and
 * count on the result.
 */
package com.weltalin.wwatch

import com.weltalin.wwatch.packets.PacketChooseChannelVideo
import com.weltalin.wwatch.service.SqliteHistoryYoutube
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The video-history helper's own SQL, run through the org.sqlite.database replacement. */
@RunWith(RobolectricTestRunner::class)
class SqliteReplacementTest {
    @Test
    fun videoHistoryUpgradesFromVersion5ThenWritesAndReadsBack() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath("hi_youtube.db")
        // The folder is made first so the old database file can be created at the path the helper
        // opens.
        file.parentFile!!.mkdirs()
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE history_youtube(youtube_id TEXT NOT NULL UNIQUE, content_json TEXT NOT NULL, datetime INTEGER NOT NULL)")
            old.execSQL("INSERT INTO history_youtube VALUES ('oldVideo001', '{\"id\":\"oldVideo001\"}', 1)")
            // Version 5 makes the helper's open treat the file as older and upgrade it, keeping
            // the old row.
            old.version = 5
        }

        val history = SqliteHistoryYoutube(context)
        history.open()
        val video = PacketChooseChannelVideo.AssetsVideo(JSONObject("""{"id":"newVideo002","assetType":"Video"}"""))
        // Insert reports true for a new id and false when the same id is inserted again.
        assertTrue(history.insertIfNotExists(video, video.selfJson))
        assertFalse(history.insertIfNotExists(video, video.selfJson))
        assertTrue(history.update(video, video.selfJson, 12.5, 60.0))

        val rows = history.getAll()
        // The old row and the new one, with the new video first carrying its updated play time.
        assertEquals(2, rows.size)
        assertEquals(12.5, rows[0].playTime, 0.0)
        assertEquals(0.0, rows[1].playTime, 0.0) // the column the upgrade added
        // Deleting the old video's id leaves only the new row.
        assertTrue(history.delete("oldVideo001"))
        assertEquals(1, history.getCount())
        history.close()
    }
}
