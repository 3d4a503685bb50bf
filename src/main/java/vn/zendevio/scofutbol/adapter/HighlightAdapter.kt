/*
 * Backs a paged RecyclerView list of Highlight items in which null entries mark a load-more row.
 * The class and most of its members are open, so a subclass can change paging or listener
 * handling. addHighlights clears loading, appends only highlights with an id not yet listed, and
 * then advances index or sets finished when a page adds nothing. Null entries are added and
 * removed through addLoadingItem and removeLoadingItem. getItemViewType picks each row's layout
 * from whether its entry is null. Taps on a row reach onHighlightListener.onDetailHighlight.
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
import vn.zendevio.scofutbol.listeners.OnHighlightListener
import vn.zendevio.scofutbol.model.Highlight

open class HighlightAdapter(context: Context, highlights: List<Highlight>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<Highlight?>()
    private var context: Context = context
    private val VIEW_TYPE_ITEM = 1
    private var VIEW_TYPE_LOAD_MORE = 0

    var index = 1
    var loading = false
    var finished = false

    open var totalItemCount = 0
    open var lastVisibleItem = 0
    open var visibleThreshold = 5

    open var onHighlightListener: OnHighlightListener? = null

    init {
        this.items.addAll(highlights)
    }

    /**
     * Example: with ids 5 and 6 listed, input ids 6 and 7 append 7 and raise index from 1 to 2.
     * Input ids 5 and 6 append nothing, so finished is set and no refresh is sent. An empty list
     * also sets finished.
     */
    open fun addHighlights(highlights: List<Highlight>) {
        this.loading = false
        var exists = false

        for (highlight: Highlight in highlights) {
            if(!checkExists(highlight)) {
                this.items.add(highlight)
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
     * Compares by id only, so an updated highlight with a known id is dropped rather than
     * replaced. Null placeholders are skipped.
     */
    private fun checkExists(highlight: Highlight): Boolean {
        for (item: Highlight? in this.items) {
            if(item != null && highlight.id == item.id) {
                return true
            }
        }
        return false
    }

    open fun addLoadingItem() {
        // A null entry stands for the load-more row
        this.items.add(null)
        this.notifyDataSetChanged()
    }

    /**
     * The backward loop lets removeAt run without skipping the next entry. All nulls go, and the
     * list refreshes only if at least one was removed.
     */
    open fun removeLoadingItem() {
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

    class HighlightViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var layoutHighlightItem: ConstraintLayout = itemView.findViewById(R.id.layoutHighlightItem)
        var imgBannerHighlight: ImageView = itemView.findViewById(R.id.imgBannerHighlight)
        var tvTitleHighlight: TextView = itemView.findViewById(R.id.tvTitleHighlight)

        fun setData (context:Context, highlight: Highlight, onHighlightListener: OnHighlightListener?) {
            // An empty image string means no download; the placeholder replaces the recycled row's
            // image.
            Picasso.get().load(null as String?).placeholder(R.drawable.ic_feeds_placeholder)
                    .into(this.imgBannerHighlight)
            if(highlight.image.length > 0) {
                Picasso.get()
                        .load(highlight.image)
                        .placeholder(R.drawable.ic_feeds_placeholder)
                        .into(this.imgBannerHighlight)
            }

            this.tvTitleHighlight.setText(highlight.title)

            // The listener is rebound on every bind, so a recycled row opens the highlight it now
            // shows.
            this.layoutHighlightItem.setOnClickListener {
                onHighlightListener?.onDetailHighlight(highlight)
            }
        }
    }

    /**
     * Only VIEW_TYPE_ITEM inflates item_highlight. Every other value, including
     * VIEW_TYPE_LOAD_MORE, inflates layout_endless.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == VIEW_TYPE_ITEM) {
            HighlightViewHolder(LayoutInflater.from(context).inflate(R.layout.item_highlight, parent, false))
        } else {
            LoadMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_endless, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is HighlightViewHolder) {
            val highlight:Highlight? = this.items.get(position)
            // A HighlightViewHolder is only created for non-null entries, so this check holds. It
            // gives the non-null type setData needs.
            if (highlight != null) {
                holder.setData(this.context, highlight, this.onHighlightListener)
            }

        } else if (holder is LoadMoreViewHolder) {
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Null means the load-more row (0), and any Highlight means an item row (1).
     */
    override fun getItemViewType(position: Int): Int {
        return if(this.items.get(position) != null) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_LOAD_MORE
        }
    }
}
