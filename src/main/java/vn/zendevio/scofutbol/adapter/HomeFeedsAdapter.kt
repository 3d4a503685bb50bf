/*
 * Shows a list of feeds in a RecyclerView, where the first row uses a larger layout with a banner
 * image and every other row shows only a title. getItemViewType picks the row kind by position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the shared
 * items list. Tapping a row passes its Feeds to onFeedsListener, if one is set.
 */
package vn.zendevio.scofutbol.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import vn.zendevio.scofutbol.R
import vn.zendevio.scofutbol.listeners.OnFeedsListener
import vn.zendevio.scofutbol.model.Feeds

class HomeFeedsAdapter(private val context: Context, listFeeds: List<Feeds>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once in init from the constructor list, so later changes to that list do not appear
     * here.
     */
    private val items: MutableList<Feeds> = ArrayList()

    private var TYPE_ITEM: Int = 0
    private val TYPE_TOP: Int = 1

    /**
     * Each bind passes the value this field holds at that moment, and the click lambdas keep it.
     * Setting it after rows are bound leaves those rows with the old value until they are bound
     * again.
     */
    var onFeedsListener: OnFeedsListener? = null

    init {
        items.addAll(listFeeds)
    }

    class TopFeedestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layoutFeedsItem: ConstraintLayout = itemView.findViewById(R.id.layoutFeedsItem)
        var imgBannerFeeds: ImageView = itemView.findViewById(R.id.imgBannerFeeds)
        var tvTitleFeeds: TextView = itemView.findViewById(R.id.tvTitleFeeds)

        fun setData(context: Context, feeds: Feeds, onFeedsListener: OnFeedsListener?) {
            //Image
            if (feeds.image.isNotEmpty()) {
                Picasso.get()
                        .load(feeds.image)
                        .placeholder(R.drawable.ic_feeds_placeholder)
                        .into(imgBannerFeeds)
            }
            //Title
            tvTitleFeeds.text = feeds.title
            //Event
            layoutFeedsItem.setOnClickListener {
                onFeedsListener?.let { feedsEvent ->
                    feedsEvent.onFeedsDetail(feeds)
                }
            }
        }
    }

    class FeedestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layoutFeedsItem: ConstraintLayout = itemView.findViewById(R.id.layoutFeedsItem)
        var tvTitleFeeds: TextView = itemView.findViewById(R.id.tvTitleFeeds)

        fun setData(feeds: Feeds, onFeedsListener: OnFeedsListener?) {
            //Title
            tvTitleFeeds.text = feeds.title
            //Event
            layoutFeedsItem.setOnClickListener {
                onFeedsListener?.let { feedsEvent ->
                    feedsEvent.onFeedsDetail(feeds)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any viewType other than TYPE_TOP falls to the plain title layout.
            TYPE_TOP -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_top_feedest, parent, false)
                TopFeedestViewHolder(itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_feedest, parent, false)
                FeedestViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both branches index items by the same adapter position, so each holder kind only decides
        // which setData is used.
        when (holder) {
            is TopFeedestViewHolder -> {
                val item = items[position]
                holder.setData(context, item, onFeedsListener)
            }
            is FeedestViewHolder -> {
                val item = items[position]
                holder.setData(item, onFeedsListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // With five items, position 0 gets the banner layout and positions 1 to 4 get the plain
        // one. An empty list gives no rows at all.
        return when (position) {
            0 -> TYPE_TOP
            else -> TYPE_ITEM
        }
    }
}
