/*
 * Renders every page of the PDF bytes passed in the intent into bitmaps stacked in a vertical
 * layout. The bytes are first written to a cache file, which PdfRenderer opens read-only. Each
 * page is drawn at screen width and added as an ImageView, and any failure on the way shows a
 * toast instead.
 */
package kna.smart.application;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the PDF passed as the "picture" byte array, one image per page.
 */
public class PDFPreview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfpreview);
        LinearLayout pages = (LinearLayout) findViewById(R.id.pdf_pages);
        byte[] picture = getIntent().getExtras().getByteArray("picture");
        try {
            // PdfRenderer needs a seekable file descriptor, so the bytes go to a fixed cache file
            // that each preview overwrites.
            File file = new File(getCacheDir(), "preview.pdf");
            FileOutputStream out = new FileOutputStream(file);
            out.write(picture);
            out.close();
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // The height keeps the page's aspect ratio using integer division. For example, a
                // 612 by 792 page on a 1080-pixel-wide screen gives 1080*792/612 = 1397 pixels.
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // Filled white first, because rendering paints only what the page itself draws
                // onto the bitmap.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // Closed before the next openPage, since the renderer allows only one open page at
                // a time.
                page.close();
                ImageView image = new ImageView(this);
                image.setImageBitmap(bitmap);
                image.setAdjustViewBounds(true);
                pages.addView(image);
            }
            renderer.close();
        } catch (Exception e) {
            Toast.makeText(this, "لا يوجد ملف للعرض", Toast.LENGTH_LONG).show();
        }
    }
}
