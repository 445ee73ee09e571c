/*
 * Stand-in for a page of the host's PDF renderer under Robolectric: it has the size ShadowPdfRenderer read
 * for it, and rendering leaves the bitmap as it is. Registered for every run in robolectric.properties.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {

    private int[] size;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        size = ((ShadowPdfRenderer) Shadow.extract(renderer)).sizes.get(index);
    }

    @Implementation
    protected int getWidth() {
        return size[0];
    }

    @Implementation
    protected int getHeight() {
        return size[1];
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
    }

    @Implementation
    protected void close() {
    }
}
