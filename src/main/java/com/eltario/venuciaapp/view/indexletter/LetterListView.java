/*
 * Builds a list with a vertical strip of index letters laid over its right edge. The constructor
 * creates both views. Each letter's click handler asks the adapter given to setAdapter for the
 * first row of that letter and scrolls the list there. The adapter field is shared between
 * setAdapter and the click handlers, so clicks before setAdapter do nothing.
 */
package com.eltario.venuciaapp.view.indexletter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带字母索引的列表：左侧为列表，右侧一列 A-Z、#，点击字母跳到该字母的条目。
 */
public class LetterListView extends FrameLayout {
    /**
     * One clickable label is made per character, in this order from top to bottom.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final ListView listView;
    private IndexLetterBaseAdapter adapter;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout sideBar = new LinearLayout(context);
        sideBar.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < LETTERS.length(); i++) {
            final char letter = LETTERS.charAt(i);
            TextView letterView = new TextView(context);
            letterView.setText(String.valueOf(letter));
            letterView.setTextColor(Color.DKGRAY);
            // The size is in sp, the default unit of TextView.setTextSize.
            letterView.setTextSize(11);
            letterView.setGravity(Gravity.CENTER);
            letterView.setPadding(16, 0, 16, 0);
            letterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the adapter has no row for the letter, so the list
                    // stays where it is.
                    int position = adapter == null ? -1 : adapter.getLetterPosition(letter);
                    if (position >= 0)
                        listView.setSelection(position);
                }
            });
            // Zero height with weight 1 gives every letter an equal share of the strip, e.g. 1/27
            // of the height for the 27 characters.
            sideBar.addView(letterView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
        }
        // Added after the list, so the strip is drawn on top of it and gets touches first.
        addView(sideBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setAdapter(IndexLetterBaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
