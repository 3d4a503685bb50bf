/*
 * Gson-mapped generic server reply: an integer success code, a message text and a string data
 * payload.
 */
package vn.zendevio.scofutbol.model

import com.google.gson.annotations.SerializedName

class Message {
    @SerializedName("success")
    var success: Int = 0

    @SerializedName("message")
    var message: String = ""

    @SerializedName("data")
    var data: String = ""
}
