/*
 * Turns request input into another form chosen by the constructor's kind: 0 wraps a byte array in
 * a ByteBuffer, 1 maps a local Uri to a File, 2 takes a ParsedUrl's text, 3 and 4 build
 * android.resource Uris with numeric ids, and any other kind parses a String as a Uri. Input that
 * a kind rejects gives null.
 */
package app.fetch

import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import request.RequestContext
import util.UriUtils
import web.ParsedUrl

class DataMapper(@JvmField val kind: Int) {
    fun map(data: Any, requestContext: RequestContext): Any? {
        return when(kind) {
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                // Branches are tried in order and the first match wins, so asset Uris, non-file
                // schemes, relative paths and empty paths all give null.
                when {
                    UriUtils.isAssetUri(uri) -> null
                    uri.scheme != null && uri.scheme != "file" -> null
                    !uri.path.orEmpty().startsWith('/') -> null
                    uri.pathSegments.firstOrNull() == null -> null
                    // Only a null scheme gets here, so the whole string is the path, e.g.
                    // "/sdcard/a.png" becomes File("/sdcard/a.png").
                    uri.scheme != "file" -> File(uri.toString())
                    else -> {
                        val path = uri.path
                        path?.let { File(it) }
                    }
                }
            }
            2 -> (data as ParsedUrl).text
            3 -> {
                val context = requestContext.context
                val resId = (data as Number).toInt()
                try {
                    // A missing id throws NotFoundException, which becomes null.
                    if (context.resources.getResourceEntryName(resId) == null) return null
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://${context.packageName}/$resId")
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme != "android.resource" || uri.authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                    null
                } else {
                    val context = requestContext.context
                    val authority = uri.authority ?: ""
                    val resources = context.packageManager.getResourcesForApplication(authority)
                    val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], authority)
                    // getIdentifier returns 0 for an unknown name, so this throws
                    // IllegalStateException.
                    check(id != 0) { "Invalid android.resource URI: $uri" }
                    Uri.parse("android.resource://$authority/$id")
                }
            }
            else -> Uri.parse(data as String)
        }
    }

}
