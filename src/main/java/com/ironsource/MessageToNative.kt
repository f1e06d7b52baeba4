/*
 * Holds a message for native code, parsed from JSON with required adId and command strings and an
 * optional params object.
 */
package com.ironsource

import org.json.JSONException
import org.json.JSONObject

data class MessageToNative(
    val adId: String,
    val command: String,
    val params: JSONObject?
)
{
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun parse(jsonStr: String): MessageToNative {
            val obj = JSONObject(jsonStr)
            val adId = obj.getString("adId")
            val command = obj.getString("command")
            // A missing or non-object params becomes null, while a missing adId or command makes
            // getString throw JSONException.
            val params = obj.optJSONObject("params")

            return MessageToNative(
                adId,
                command,
                params
            )
        }
    }

}
