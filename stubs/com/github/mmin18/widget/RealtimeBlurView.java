/*
 * Stand-in for com.github.mmin18.widget.RealtimeBlurView (realtimeblurview, not served here).
 * Written from this project's callers (customViews/ResizeWithBlurRelativeLayout.kt, which inflates
 * it from a layout and shows or hides it): a plain View that blurs nothing and only fills itself
 * with its overlay colour. The colour is the layout's app:realtimeOverlayColor when the app
 * declares that attribute, otherwise transparent.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";

    private int overlayColor = Color.TRANSPARENT;

    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readOverlayColor(context, attrs);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readOverlayColor(context, attrs);
    }

    private void readOverlayColor(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        int resId = attrs.getAttributeResourceValue(NS_APP, "realtimeOverlayColor", 0);
        if (resId != 0) {
            overlayColor = context.getResources().getColor(resId, context.getTheme());
        } else {
            overlayColor = attrs.getAttributeIntValue(NS_APP, "realtimeOverlayColor", Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(overlayColor);
    }
}
