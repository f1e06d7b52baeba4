// Stand-in for androidx.compose.foundation.ImageKt.Image(painterResource(id), …) under the
// invented name app.image.Images (drawableImage: a drawable id, its description, modifier, content
// scale and colour filter; the defaults bits are Image's).
package app.image;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class Images {
    private Images() {
    }

    public static void drawableImage(int id, String description, Modifier modifier, ContentScale contentScale, ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        ImageKt.Image(PainterResources_androidKt.painterResource(id, composer, 0), description, modifier, Alignment.Companion.getCenter(), contentScale, 1f, colorFilter, composer, 0, 0);
    }
}
