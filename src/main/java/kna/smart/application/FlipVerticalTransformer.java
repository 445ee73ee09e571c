/*
 * Slider page transformer that flips pages about their horizontal centre line, rotating -180° per
 * unit of position.
 */
package kna.smart.application;

import android.view.View;

import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.nineoldandroids.view.ViewHelper;

public class FlipVerticalTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        float rotation = -180f * position;
        // Hides a page once it turns past 90°: at position 0.6 the rotation is -108°, so alpha
        // becomes 0.
        ViewHelper.setAlpha(view, rotation > 90f || rotation < -90f ? 0 : 1);
        ViewHelper.setPivotY(view, view.getHeight() * 0.5f);
        ViewHelper.setPivotX(view, view.getWidth() * 0.5f);
        ViewHelper.setRotationX(view, rotation);
    }

}
