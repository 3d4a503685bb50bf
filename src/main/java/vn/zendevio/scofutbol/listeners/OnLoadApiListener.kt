/*
 * Load callbacks: start, success carrying untyped nullable data, and failure.
 */
package vn.zendevio.scofutbol.listeners

interface OnLoadApiListener {
    fun onStartLoad()
    fun onLoadSuccess(data: Any?)
    fun onLoadFail()
}
