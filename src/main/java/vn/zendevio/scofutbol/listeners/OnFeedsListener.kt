/*
 * Callback handing one Feeds item to the implementer's onFeedsDetail.
 */
package vn.zendevio.scofutbol.listeners

import vn.zendevio.scofutbol.model.Feeds

interface OnFeedsListener {
    fun onFeedsDetail(feeds: Feeds)
}
