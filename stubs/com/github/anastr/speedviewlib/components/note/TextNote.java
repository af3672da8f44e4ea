// Replaces com.github.anastr.speedviewlib.components.note.TextNote (speedviewlib, which no registry
// serves). A small stand-in written from the app's callers (adapter/NotificationHistoryAdapter.java):
// a Note holding its text, text colour and text size (px).
package com.github.anastr.speedviewlib.components.note;

import android.content.Context;

public class TextNote extends Note<TextNote> {

    private final CharSequence text;
    private int textColor = 0xff000000;
    private float textSize;

    public TextNote(Context context, CharSequence text) {
        this.text = text;
        this.textSize = 12 * context.getResources().getDisplayMetrics().density;
    }

    public TextNote setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextNote setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }
}
