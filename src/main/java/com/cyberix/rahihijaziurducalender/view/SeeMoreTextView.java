/*
 * Keeps the full text in content and an expanded flag. show() renders the text in one of two forms
 * depending on that flag, and onClick flips the flag and renders again. setContent always starts
 * in the short form.
 */
package com.cyberix.rahihijaziurducalender.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A post's text: long text is shown cut short with "... see more"; a tap shows all of it, and
 * a second tap cuts it short again.
 */
public class SeeMoreTextView extends AppCompatTextView implements View.OnClickListener {
    public static final int SHORT_LENGTH = 250;
    private String content = "";
    private boolean expanded;

    public SeeMoreTextView(Context context) {
        super(context);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        expanded = false;
        // The click listener is attached only when there is something to expand; text of 250
        // characters or fewer gets null and is shown whole.
        setOnClickListener(content.length() > SHORT_LENGTH ? this : null);
        show();
    }

    private void show() {
        if (expanded || content.length() <= SHORT_LENGTH) {
            setText(content);
        } else {
            // A 300-character text shows its first 250 characters followed by the marker, giving
            // 262 in all.
            setText(content.substring(0, SHORT_LENGTH) + "... see more");
        }
    }

    @Override
    public void onClick(View view) {
        expanded = !expanded;
        show();
    }
}
