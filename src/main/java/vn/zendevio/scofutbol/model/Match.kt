/*
 * Represents one football match that arrives from JSON under Gson field names and moves between
 * Android components as a Bundle. toBundle and the Bundle constructor use the same companion key
 * strings, so a match written by one is read back field for field by the other. The Season, Date
 * and Team parts travel as Parcelables. updateScore folds a Score into the match in place, and the
 * companion also names three level values.
 */
package vn.zendevio.scofutbol.model

import android.os.Bundle
import com.google.gson.annotations.SerializedName

class Match {

    /**
     * Assigns every parameter to its like-named property; the property initializers below run
     * first, so each default is overwritten at once.
     */
    constructor(
        id: Int,
        season: Season?,
        date: Date?,
        teamHome: Team?,
        teamAway: Team?,
        goalHome: Int,
        goalAway: Int,
        hour: Int,
        minute: Int,
        isLive: Boolean,
        isFinished: Boolean,
        isOpenSite: Boolean,
        view: Int,
        judge: String,
        level: Int,
        isJudge: Boolean,
        isForceJudge: Boolean,
        timeGame: String,
        isLicense: Boolean
    ) {
        this.id = id
        this.season = season
        this.date = date
        this.teamHome = teamHome
        this.teamAway = teamAway
        this.goalHome = goalHome
        this.goalAway = goalAway
        this.hour = hour
        this.minute = minute
        this.isLive = isLive
        this.isFinished = isFinished
        this.isOpenSite = isOpenSite
        this.view = view
        this.judge = judge
        this.level = level
        this.isJudge = isJudge
        this.isForceJudge = isForceJudge
        this.timeGame = timeGame
        this.isLicense = isLicense
    }

    /**
     * Reads the keys that toBundle writes. A missing key gives 0, false or null rather than the
     * property defaults, so isOpenSite becomes false, not true; judge and timeGame fall back to an
     * empty string.
     */
    constructor(bundle: Bundle) {
        id = bundle.getInt(ID)
        season = bundle.getParcelable(SEASON)
        date = bundle.getParcelable(DATE)
        teamHome = bundle.getParcelable(CLUB_HOME)
        teamAway = bundle.getParcelable(CLUB_AWAY)
        goalHome = bundle.getInt(GOAL_HOME)
        goalAway = bundle.getInt(GOAL_AWAY)
        hour = bundle.getInt(HOUR)
        minute = bundle.getInt(MINUTE)
        isLive = bundle.getBoolean(IS_LIVE)
        isFinished = bundle.getBoolean(IS_FINISHED)
        isOpenSite = bundle.getBoolean(IS_OPEN_SITE)
        view = bundle.getInt(VIEW)
        judge = bundle.getString(JUDGE, "")
        level = bundle.getInt(LEVEL)
        isJudge = bundle.getBoolean(IS_JUDGE)
        timeGame = bundle.getString(TIME_GAME, "")
        isForceJudge = bundle.getBoolean(IS_FORCE_JUDGE)
        isLicense = bundle.getBoolean(IS_LICENSE)
    }

    /**
     * Each JSON name equals the matching companion Bundle key, so both forms share one set of
     * names.
     */
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("season")
    var season: Season? = null

    @SerializedName("date")
    var date: Date? = null

    @SerializedName("club_home")
    var teamHome: Team? = null

    @SerializedName("club_away")
    var teamAway: Team? = null

    @SerializedName("goal_home")
    var goalHome: Int = 0

    @SerializedName("goal_away")
    var goalAway: Int = 0

    @SerializedName("hour")
    var hour: Int = 0

    @SerializedName("minute")
    var minute: Int = 0

    @SerializedName("is_live")
    var isLive: Boolean = false

    @SerializedName("is_finished")
    var isFinished: Boolean = false

    @SerializedName("is_open_site")
    var isOpenSite: Boolean = true

    @SerializedName("view")
    var view: Int = 0

    @SerializedName("judge")
    var judge: String = ""

    @SerializedName("level")
    var level: Int = 0

    @SerializedName("is_judge")
    var isJudge: Boolean = false

    @SerializedName("is_force_judge")
    var isForceJudge: Boolean = false

    @SerializedName("time_game")
    var timeGame: String = ""

    @SerializedName("is_license")
    var isLicense: Boolean = false

    /**
     * Builds a new Bundle under the companion keys; a null season, date or team is stored as null
     * and read back as null by the Bundle constructor. Example: a match with id 7 and goals 2 and
     * 1 gives a Bundle whose "id" is 7, "goal_home" is 2 and "goal_away" is 1.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt(ID, id)
        bundle.putParcelable(SEASON, season)
        bundle.putParcelable(DATE, date)
        bundle.putParcelable(CLUB_HOME, teamHome)
        bundle.putParcelable(CLUB_AWAY, teamAway)
        bundle.putInt(GOAL_HOME, goalHome)
        bundle.putInt(GOAL_AWAY, goalAway)
        bundle.putInt(HOUR, hour)
        bundle.putInt(MINUTE, minute)
        bundle.putBoolean(IS_LIVE, isLive)
        bundle.putBoolean(IS_FINISHED, isFinished)
        bundle.putBoolean(IS_OPEN_SITE, isOpenSite)
        bundle.putInt(VIEW, view)
        bundle.putString(JUDGE, judge)
        bundle.putInt(LEVEL, level)
        bundle.putBoolean(IS_JUDGE, isJudge)
        bundle.putString(TIME_GAME, timeGame)
        bundle.putBoolean(IS_FORCE_JUDGE, isForceJudge)
        bundle.putBoolean(IS_LICENSE, isLicense)
        return bundle
    }

    /**
     * Copies the goals and time text from score and marks the match live; score.matchId is not
     * compared with id, and isFinished is left as it was. Example: a 1-0 match given Score(id, 2,
     * 0, "67'") ends as 2-0, time "67'", live.
     */
    fun updateScore(score: Score) {
        goalHome = score.goalHome
        goalAway = score.goalAway
        timeGame = score.timeGame
        isLive = true
    }

    /**
     * Bundle keys shared by toBundle and the Bundle constructor; renaming one stops Bundles
     * written under the old name from being read.
     */
    companion object {
        val ID = "id"
        val SEASON = "season"
        val DATE = "date"
        val CLUB_HOME = "club_home"
        val CLUB_AWAY = "club_away"
        val GOAL_HOME = "goal_home"
        val GOAL_AWAY = "goal_away"
        val HOUR = "hour"
        val MINUTE = "minute"
        val IS_LIVE = "is_live"
        val IS_FINISHED = "is_finished"
        val IS_OPEN_SITE = "is_open_site"
        val VIEW = "view"
        val JUDGE = "judge"
        val LEVEL = "level"
        val IS_JUDGE = "is_judge"
        val IS_FORCE_JUDGE = "is_force_judge"
        val TIME_GAME = "time_game"
        val IS_LICENSE = "is_license"

        /**
         * Named values for level; nothing in this class limits level to 0, 1 or 2.
         */
        val LEVEL_NORMAL = 0
        val LEVEL_HIGHLIGHT = 1
        val LEVEL_HOT = 2
    }

}
