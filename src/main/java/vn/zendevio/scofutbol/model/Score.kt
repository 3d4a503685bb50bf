/*
 * Gson-mapped live score for one match; Match.updateScore copies its goals and time text into a
 * match and marks that match live.
 */
package vn.zendevio.scofutbol.model

import com.google.gson.annotations.SerializedName

class Score(matchId: Int, goalHome: Int, goalAway: Int, timeGame: String) {
    @SerializedName("match_id")
    var matchId: Int = matchId

    @SerializedName("goal_home")
    var goalHome: Int = goalHome

    @SerializedName("goal_away")
    var goalAway: Int = goalAway

    @SerializedName("time_game")
    var timeGame: String = timeGame

}
