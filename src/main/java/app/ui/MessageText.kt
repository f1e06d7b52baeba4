/*
 * Renders a message string in a layout chosen by an integer kind code.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class MessageText(
    private val message: String,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Kind 3 appends a CRLF line break and a support request. Kind 6 right-aligns the text in
        // a full-width box with 8 dp horizontal and 4 dp vertical padding. Kinds 0, 1, 2, 4 and 5
        // show plain text. Any other kind, for example 7 or -1, uses 4 dp padding and the onError
        // color.
        when (kind) {
            3 -> Text(message + ("\r\nPlease, write us to support@app.example about it."))
            6 -> Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                Text(message, modifier = Modifier.padding(8.dp, 4.dp))
            }

            0, 1, 2, 4, 5 -> Text(message)
            else -> {
                Text(
                    message,
                    modifier = Modifier.padding(4.dp),
                    color = MaterialTheme.colorScheme.onError,
                )
            }
        }
    }
}
