/*
 * A plain AppCompatTextView subclass whose only constructor is the one the layout inflater calls
 * with XML attributes.
 */
package com.midavia.weatherapps;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the weather page; its typeface is set by the page.
 */
public class StyledTextView extends AppCompatTextView {

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
