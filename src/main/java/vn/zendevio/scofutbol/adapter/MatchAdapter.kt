/*
 * Shows football matches in a RecyclerView, where a null entry in the same list stands for a
 * "loading more" row at the end. Callers add pages through addMatches, which skips matches whose
 * id is already present, raises index when something new was added and sets finished when nothing
 * was. Live score updates are matched to rows by match id and followed by one full redraw.
 * getItemViewType picks the row kind from whether the entry is null, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills match rows through MatchViewHolder.setData with
 * the current click listener.
 */
package vn.zendevio.scofutbol.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import vn.zendevio.scofutbol.R
import vn.zendevio.scofutbol.configs.Utils
import vn.zendevio.scofutbol.listeners.OnMatchListener
import vn.zendevio.scofutbol.model.Match
import vn.zendevio.scofutbol.model.Score

open class MatchAdapter(context: Context, matches: List<Match>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds matches mixed with null markers; a null entry is the load-more row, so every reader
     * checks for null before using an item.
     */
    private val items: MutableList<Match?> = mutableListOf()

    /**
     * Codes returned by getItemViewType: 1 for a match row, 0 for a null loading entry.
     */
    private val VIEW_TYPE_ITEM: Int = 1
    private val VIEW_TYPE_LOAD_MORE: Int = 0

    var loading: Boolean = false
    open var visibleThreshold = 5
    open var lastVisibleItem: Int = 0
    open var totalItemCount: Int = 0
    private lateinit var context: Context
    /**
     * Starts at 1 and rises by one after each addMatches call that adds at least one new match, so
     * after two such pages it is 3.
     */
    var index = 1
    open var onMatchListener: OnMatchListener? = null
    /**
     * Set true by addMatches when a page brings no new match; this adapter never sets it back to
     * false.
     */
    var finished = false

    init {
        this.items.addAll(matches)
        this.context = context
        this.index = 1
    }

    /**
     * Each score goes to every row with the same match id, and the list is redrawn once at the
     * end; an empty score list causes no redraw.
     */
    open fun updateScores(scores: List<Score>) {
        var updated = false
        scores.forEach { score ->
            this.updateScore(score)
            updated = true
        }
        if (updated) notifyDataSetChanged()
    }

    /**
     * Skips null loading markers, and does not stop at the first hit, so rows sharing an id are
     * all updated.
     */
    private fun updateScore(score: Score) {
        this.items.forEach { item ->
            if (item != null && score.matchId == item.id) {
                item.updateScore(score)
            }
        }
    }

    /**
     * Appends a null marker, which getItemViewType turns into the load-more row; calling it twice
     * adds two markers.
     */
    open fun addLoadingItem() {
        this.items.add(null)
        notifyDataSetChanged()
    }

    /**
     * Clears loading first. Example: with ids 1 and 2 shown, a page of 2 and 3 adds only 3 and
     * raises index, while a page of 1 and 2, or an empty page, adds nothing and sets finished.
     */
    open fun addMatches(matches: List<Match>) {
        var added = false
        loading = false
        matches.forEach { match ->
            if (!this.checkExists(match)) {
                this.items.add(match)
                added = true
            }
        }
        if (added) {
            index++
            notifyDataSetChanged()
        } else {
            finished = true
        }
    }

    /**
     * Linear search by id over the non-null entries, so a page costs rows times page size
     * comparisons.
     */
    private fun checkExists(match: Match): Boolean {
        this.items.forEach { item ->
            if (item != null && match.id == item.id) return true
        }
        return false
    }

    /**
     * Walks backwards so removeAt does not shift entries still to be visited; every null marker is
     * removed, not only the last one.
     */
    open fun removeLoadingItem() {
        var removed = false
        for (i in this.items.size - 1 downTo 0) {
            if (this.items[i] == null) {
                this.items.removeAt(i)
                removed = true
            }
        }
        if (removed) notifyDataSetChanged()
    }

    /**
     * Any view type other than VIEW_TYPE_ITEM gets the endless-loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == this.VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(this.context).inflate(
                R.layout.item_match,
                parent,
                false
            )
            MatchViewHolder(view)
        } else {
            val viewLoadmore = LayoutInflater.from(this.context).inflate(
                R.layout.layout_endless,
                parent,
                false
            )
            LoadMoreViewHolder(viewLoadmore)
        }
    }

    /**
     * Match rows are filled through setData; load-more rows have nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MatchViewHolder) {
            val match = items[position]
            if (match != null) holder.setData(context, match, onMatchListener)
        } else if (holder is LoadMoreViewHolder) {

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] != null) this.VIEW_TYPE_ITEM else this.VIEW_TYPE_LOAD_MORE
    }

    /**
     * Looks up every child view once when the holder is created, so later binds only set values.
     */
    class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layoutMatch: ConstraintLayout = itemView.findViewById(R.id.layoutMatch)

        var tvTournamentName: TextView = itemView.findViewById(R.id.tvTournamentName)
        var tvDate: TextView = itemView.findViewById(R.id.tvDate)

        var layoutTeamHome: LinearLayout = itemView.findViewById(R.id.layoutTeamHome)
        var imgTeamHomeLogo: ImageView = itemView.findViewById(R.id.imgTeamHomeLogo)
        var tvTeamHomeName: TextView = itemView.findViewById(R.id.tvTeamHomeName)

        var layoutTeamAway: LinearLayout = itemView.findViewById(R.id.layoutTeamAway)
        var imgTeamAwayLogo: ImageView = itemView.findViewById(R.id.imgTeamAwayLogo)
        var tvTeamAwayName: TextView = itemView.findViewById(R.id.tvTeamAwayName)

        var layoutInfo: LinearLayout = itemView.findViewById(R.id.layoutInfo)
        var tvVS: TextView = itemView.findViewById(R.id.tvVS)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)

        var tvScore: TextView = itemView.findViewById(R.id.tvScore)

        /**
         * Holders are reused, so each text, logo, visibility, typeface and background is set on
         * every bind. This stops a row from keeping a previous match's state.
         */
        fun setData(context: Context, match: Match, onMatchListener: OnMatchListener?) {
            // Cleared first so a match without season, tournament or date shows blank text.
            tvTournamentName.text = ""
            tvDate.text = ""

            val season = match.season
            if (season != null) {
                val tournament = season.tournament
                if (tournament != null) {
                    tvTournamentName.text = tournament.name
                }
            }

            val date = match.date
            if (date != null) {
                // Time is built from hour and minute through Utils.formatNumber, followed by the
                // date formatted for the context.
                tvDate.text = Utils.formatNumber(match.hour) + ":" + Utils.formatNumber(match.minute) + " " +
                        Utils.formatDate(context, date)
            }

            tvTeamHomeName.text = ""
            // Loading a null path makes Picasso show the placeholder, so a team with an empty logo
            // or no team at all does not keep the old image.
            Picasso.get().load(null as String?).placeholder(R.drawable.ic_team_placeholder)
                .into(imgTeamHomeLogo)
            val teamHome = match.teamHome
            if (teamHome != null) {
                tvTeamHomeName.text = teamHome.name
                if (teamHome.logo.isNotEmpty()) {
                    Picasso.get().load(teamHome.logo).placeholder(R.drawable.ic_team_placeholder)
                        .into(imgTeamHomeLogo)
                }
            }

            tvTeamAwayName.text = ""
            Picasso.get().load(null as String?).placeholder(R.drawable.ic_team_placeholder)
                .into(imgTeamAwayLogo)
            val teamAway = match.teamAway
            if (teamAway != null) {
                tvTeamAwayName.text = teamAway.name
                if (teamAway.logo.isNotEmpty()) {
                    Picasso.get().load(teamAway.logo).placeholder(R.drawable.ic_team_placeholder)
                        .into(imgTeamAwayLogo)
                }
            }

            // Force-judged matches hide both logos; other matches make them visible again.
            if (match.isForceJudge) {
                imgTeamHomeLogo.visibility = View.GONE
                imgTeamAwayLogo.visibility = View.GONE
            } else {
                imgTeamHomeLogo.visibility = View.VISIBLE
                imgTeamAwayLogo.visibility = View.VISIBLE
            }

            // A new listener replaces the previous row's, so a click always reports the match
            // bound last.
            layoutMatch.setOnClickListener {
                onMatchListener?.onMatchDetail(match)
            }

            // Live with timeGame shows the time and "home - away", e.g. goals 2 and 1 give "2 -
            // 1"; live without timeGame shows only the live label; not live shows only the VS
            // text.
            if (match.isLive) {
                tvVS.visibility = View.GONE

                tvTime.visibility = View.VISIBLE
                tvScore.visibility = View.VISIBLE
                if (match.timeGame.isNotEmpty()) {
                    tvTime.text = match.timeGame
                    tvScore.text = match.goalHome.toString() + " - " + match.goalAway
                } else {
                    tvScore.visibility = View.GONE
                    tvTime.text = context.getString(R.string.live)
                }
            } else {
                tvVS.visibility = View.VISIBLE
                tvTime.visibility = View.GONE
                tvScore.visibility = View.GONE
            }

            // Any level other than LEVEL_NORMAL gets the highlight background and bold team names.
            if (match.level != Match.LEVEL_NORMAL) {
                layoutMatch.setBackgroundColor(context.resources.getColor(R.color.match_item_bg_hot))
                tvTeamHomeName.setTypeface(Typeface.DEFAULT_BOLD)
                tvTeamAwayName.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                layoutMatch.setBackgroundColor(context.resources.getColor(R.color.match_item_bg_normal))
                tvTeamHomeName.setTypeface(Typeface.DEFAULT)
                tvTeamAwayName.setTypeface(Typeface.DEFAULT)
            }
        }
    }

    /**
     * Holder for the loading row; it keeps no views and gets no data.
     */
    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
