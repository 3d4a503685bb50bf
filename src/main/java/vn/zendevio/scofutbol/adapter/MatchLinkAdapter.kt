/*
 * Feeds a list widget one row per LinkMatch, showing each entry's name in the server-name text
 * view. Items are fetched by position, and each row id comes from the link's id. The list and
 * inflater are set once at construction.
 */
package vn.zendevio.scofutbol.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import vn.zendevio.scofutbol.R
import vn.zendevio.scofutbol.model.LinkMatch

class MatchLinkAdapter(context: Context, listMatchLink: List<LinkMatch>) : BaseAdapter() {

    var listMatchLink = listOf<LinkMatch>()
    var inflater: LayoutInflater? = null

    init {
        this.listMatchLink = listMatchLink
        inflater = LayoutInflater.from(context)
    }

    override fun getItem(position: Int): LinkMatch {
        return listMatchLink[position]
    }

    override fun getItemId(position: Int): Long {
        return listMatchLink[position].id.toLong()
    }

    override fun getCount(): Int {
        return listMatchLink.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A fresh row is inflated on every call without a parent, then given the entry's name.
        val view = inflater!!.inflate(R.layout.item_link_match, null)
        val tvName = view.findViewById<TextView>(R.id.tvServerName)
        tvName.text = listMatchLink[position].name
        return view
    }
}
