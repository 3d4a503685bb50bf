/*
 * Gson-mapped response that splits feeds into a hot list and a newest list, both empty by default.
 */
package vn.zendevio.scofutbol.model

import com.google.gson.annotations.SerializedName

class ListFeedsModel {

    @SerializedName("list_news_hot")
    var listFeedsHot: MutableList<Feeds> = mutableListOf()

    @SerializedName("list_news")
    var listFeedsNewest: MutableList<Feeds> = mutableListOf()
}
