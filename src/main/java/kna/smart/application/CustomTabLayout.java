package kna.smart.application;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Tabpage's tab strip: a TabLayout that scrolls when its tabs do not fit.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tabs keep their natural width and the strip scrolls, instead of squeezing to fit.
        setTabMode(MODE_SCROLLABLE);
    }
}
