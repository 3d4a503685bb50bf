/*
 * Gson-mapped container for one home-screen response: today's matches, top matches, top news and
 * top videos, each starting as an empty mutable list.
 */
package vn.zendevio.scofutbol.model

import com.google.gson.annotations.SerializedName

class HomeModel {
    @SerializedName("list_match_today")
    var listMatchToday: MutableList<Match> = mutableListOf()

    @SerializedName("top_match_today")
    var topMatches: MutableList<Match> = mutableListOf()

    @SerializedName("top_news")
    var topFeeds: MutableList<Feeds> = mutableListOf()

    @SerializedName("top_videos")
    var topHighlights: MutableList<Highlight> = mutableListOf()
}
