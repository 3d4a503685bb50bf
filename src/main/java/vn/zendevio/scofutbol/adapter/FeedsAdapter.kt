/*
 * Feeds a RecyclerView a growing list of Feeds in which null entries stand for a load-more row.
 * Paging state lives in index, loading and finished. addListFeeds clears loading, appends only
 * feeds whose id is not already listed, and then either moves index to the next page or sets
 * finished when nothing new arrived. getItemViewType picks the row layout by whether an entry is
 * null, and onCreateViewHolder and onBindViewHolder follow that choice. Item clicks go to
 * onFeedsListener.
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

class FeedsAdapter(context: Context, listFeeds: List<Feeds>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<Feeds?>()
    private var context: Context = context
    private val VIEW_TYPE_ITEM = 1
    private var VIEW_TYPE_LOAD_MORE = 0

    var index = 1
    var loading = false
    var finished = false

    var totalItemCount = 0
    var lastVisibleItem = 0
    var visibleThreshold = 5

    var onFeedsListener: OnFeedsListener? = null

    init {
        this.items.addAll(listFeeds)
    }

    /**
     * "exists" turns true once any feed is appended. For example, with ids 1 and 2 listed, input
     * ids 2 and 3 append 3 and move index from 1 to 2. Input ids 1 and 2, or an empty list, set
     * finished and skip the refresh.
     */
    fun addListFeeds(listFeeds: List<Feeds>) {
        this.loading = false
        var exists = false

        for (feeds: Feeds in listFeeds) {
            if(!checkExists(feeds)) {
                this.items.add(feeds)
                exists = true
            }
        }

        if(exists) {
            this.index = this.index + 1
            this.notifyDataSetChanged()
        } else {
            this.finished = true
        }
    }

    /**
     * This is a linear scan, so each added feed is checked against every listed entry. Load-more
     * nulls are passed over.
     */
    private fun checkExists(feeds:Feeds): Boolean {
        for (item:Feeds? in this.items) {
            if(item != null && feeds.id == item.id) {
                return true
            }
        }
        return false
    }

    fun addLoadingItem() {
        // A null entry stands for the load-more row
        this.items.add(null)
        this.notifyDataSetChanged()
    }

    /**
     * Walks from the end so that removeAt does not shift entries still to be checked. Every null
     * is removed, not only the last one.
     */
    fun removeLoadingItem() {
        val size: Int = this.items.size
        var exists = false
        for (i in size - 1 downTo 0) {
            if (this.items.get(i) == null) {
                this.items.removeAt(i)
                exists = true
            }
        }
        if(exists) {
            this.notifyDataSetChanged()
        }
    }

    class LoadMoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {}
    class FeedsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var layoutFeedsItem: ConstraintLayout = itemView.findViewById(R.id.layoutFeedsItem)
        var imgBannerFeeds: ImageView = itemView.findViewById(R.id.imgBannerFeeds)
        var tvTitleFeeds: TextView = itemView.findViewById(R.id.tvTitleFeeds)

        /**
         * The click listener is set again on each bind, so a recycled row reports the feeds it
         * shows now.
         */
        fun setData (context:Context, feeds: Feeds, onFeedsListener: OnFeedsListener?) {
            // An empty image string skips the download, and the placeholder replaces the
            // recycled row's image.
            Picasso.get().load(null as String?).placeholder(R.drawable.ic_feeds_placeholder)
                    .into(this.imgBannerFeeds)
            if(feeds.image.length > 0) {
                Picasso.get()
                        .load(feeds.image)
                        .placeholder(R.drawable.ic_feeds_placeholder)
                        .into(this.imgBannerFeeds)
            }

            this.tvTitleFeeds.setText(feeds.title)

            this.layoutFeedsItem.setOnClickListener {
                onFeedsListener?.onFeedsDetail(feeds)
            }
        }

    }

    /**
     * Every view type other than VIEW_TYPE_ITEM gets the load-more layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == VIEW_TYPE_ITEM) {
            FeedsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feeds, parent, false))
        } else {
            LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_endless, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is FeedsViewHolder) {
            val feeds:Feeds? = this.items.get(position)
            // Only non-null entries get a FeedsViewHolder, so this check should always pass. It
            // keeps the smart cast to Feeds.
            if (feeds != null) {
                holder.setData(this.context, feeds, this.onFeedsListener)
            }

        } else if (holder is LoadMoreViewHolder) {
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * A null entry maps to VIEW_TYPE_LOAD_MORE (0), and any Feeds maps to VIEW_TYPE_ITEM (1).
     */
    override fun getItemViewType(position: Int): Int {
        return if(this.items.get(position) != null) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_LOAD_MORE
        }
    }
}
