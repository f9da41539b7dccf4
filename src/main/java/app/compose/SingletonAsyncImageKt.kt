/*
 * Wraps Coil's AsyncImage so callers get the image loader from LocalImageLoader instead of passing
 * one. The wrapper reads that loader during composition and hands it to Coil together with the
 * caller's model, description, modifier and content scale.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import app.compose.LocalImageLoader

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String,
    modifier: Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
) {
    // Reading current ties the loader to this point in the composition, so different subtrees can
    // supply different loaders.
    val imageLoader = LocalImageLoader.current

    // Only model, contentDescription, modifier and contentScale come from the caller; every other
    // argument is set to a fixed value here.
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        transform = AsyncImagePainter.DefaultTransform,
        onState = null,
        alignment = Alignment.Center,
        contentScale = contentScale,
        alpha = 1.0f,
        colorFilter = null,
        filterQuality = DrawScope.DefaultFilterQuality
    )
}
