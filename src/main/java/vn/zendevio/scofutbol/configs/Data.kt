/*
 * Answers "act now?" questions from a private SharedPreferences file, remembering the last ad time
 * and the last feed and match ids. When a public check returns true, it also stores the new value
 * with a synchronous commit. A repeat call with the same input therefore returns false. One
 * editor, created at construction, is reused for every write.
 */
package vn.zendevio.scofutbol.configs

import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

class Data(context: Context) {

    private val SHARE_KEY = "vn.zendevio.scofutbol"
    private var sharedPreferences: SharedPreferences = context.getSharedPreferences(SHARE_KEY, Context.MODE_PRIVATE)
    private var editor: SharedPreferences.Editor = sharedPreferences.edit()

    private val TAG_LAST_TIME_SHOW_AD: String = "TAG_LAST_TIME_SHOW_AD"
    private val TAG_LAST_ID_FEEDS: String = "TAG_LAST_ID_FEEDS"
    private val TAG_LAST_ID_MATCH: String = "TAG_LAST_ID_MATCH"

    /**
     * Passes at most once per TIME_SHOW_AD (60 s). The stored default is 0, so the first call
     * passes. E.g. last shown at 100,000 ms and called at 150,000 gives 50,000, which is false.
     */
    fun isShowAd(): Boolean {
        val currentTime = Calendar.getInstance().timeInMillis
        if ((currentTime - getLastTimeShowAd()) > Utils.TIME_SHOW_AD) {
            setLastTimeShowAd(currentTime)
            return true
        }
        return false
    }

    private fun getLastTimeShowAd(): Long {
        return sharedPreferences.getLong(TAG_LAST_TIME_SHOW_AD, 0)
    }

    private fun setLastTimeShowAd(lastTime: Long) {
        editor.putLong(TAG_LAST_TIME_SHOW_AD, lastTime)
        editor.commit()
    }

    /**
     * The stored id defaults to 0, so id 0 on a fresh install returns false. Any other differing
     * id is saved and returns true.
     */
    fun isFeedsNotify(idFeeds: Int): Boolean {
        if (sharedPreferences.getInt(TAG_LAST_ID_FEEDS, 0) != idFeeds) {
            setLastIdFeeds(idFeeds)
            return true
        }
        return false
    }

    private fun setLastIdFeeds(idFeeds: Int) {
        editor.putInt(TAG_LAST_ID_FEEDS, idFeeds)
        editor.commit()
    }

    /**
     * Same rule as isFeedsNotify but under its own key, so feed and match ids never overwrite each
     * other.
     */
    fun isMatchNotify(idMatch: Int): Boolean {
        if (sharedPreferences.getInt(TAG_LAST_ID_MATCH, 0) != idMatch) {
            setLastIdMatch(idMatch)
            return true
        }
        return false
    }

    private fun setLastIdMatch(idMatch: Int) {
        editor.putInt(TAG_LAST_ID_MATCH, idMatch)
        editor.commit()
    }

}
