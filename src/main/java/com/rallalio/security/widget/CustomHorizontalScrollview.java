package com.rallalio.security.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller around the calculator display, scrolled to the end as the text grows.
 */
public class CustomHorizontalScrollview extends HorizontalScrollView {

    public CustomHorizontalScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
