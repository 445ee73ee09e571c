/*
 * Extends the support ViewPager so one flag gates both touch handling and touch interception.
 * While the flag is false, both methods answer false without reaching the superclass, so drags
 * neither turn pages nor are taken from child views.
 */
package kna.smart.application;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swipe paging can be turned off; the tabs still change its page.
 */
public class ViewPager1 extends ViewPager {

    private boolean enabled = true;

    public ViewPager1(Context context) {
        super(context);
    }

    public ViewPager1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return enabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return enabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
