/*
 * Callback handing one Highlight item to onDetailHighlight.
 */
package vn.zendevio.scofutbol.listeners

import vn.zendevio.scofutbol.model.Highlight

interface OnHighlightListener {
    fun onDetailHighlight(highlight: Highlight)
}
