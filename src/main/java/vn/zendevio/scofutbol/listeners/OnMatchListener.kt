/*
 * Callback handing one Match item to the implementer's onMatchDetail.
 */
package vn.zendevio.scofutbol.listeners

import vn.zendevio.scofutbol.model.Match

interface OnMatchListener {
    fun onMatchDetail(match: Match)
}
