/*
 * Turns a list sorted by pinyin into rows, with a letter header before each new initial, and
 * serves both row kinds to a ListView. Subclasses supply the letter item, the text of each row and
 * the two views. An item's letter comes from CommonUtil.toPinyin.
 */
package com.eltario.venuciaapp.view.indexletter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.eltario.venuciaapp.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引列表的适配器：setItems 接收按拼音排好序的条目，并在每个首字母第一次出现处插入一个字母条目。
 * 字母条目不可点击。
 */
public abstract class IndexLetterBaseAdapter extends BaseAdapter {
    /** Letter items and the given items, in display order. */
    protected List items = new ArrayList();

    public IndexLetterBaseAdapter() {
        super();
    }

    @SuppressWarnings("unchecked")
    public void setItems(List sortedItems) {
        List list = new ArrayList();
        // Starts at 0, which no letter equals, so the first item always gets a header. For
        // example, 北京, 长沙, 成都 become B, 北京, C, 长沙, 成都. Unsorted input repeats headers.
        char current = 0;
        for (Object item : sortedItems) {
            char letter = indexLetter(getItemText(item));
            if (letter != current) {
                list.add(createLetterItem(letter));
                current = letter;
            }
            list.add(item);
        }
        items = list;
        notifyDataSetChanged();
    }

    /** A-Z from the pinyin of the text, '#' for anything else. */
    static char indexLetter(String text) {
        String pinyin = CommonUtil.toPinyin(text);
        char c = pinyin.length() == 0 ? '#' : pinyin.charAt(0);
        // Digits, Latin punctuation and empty text all fall under '#'.
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    /** Position of the letter item for the letter, or -1 when no item starts with it. */
    public int getLetterPosition(char letter) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Relies on getItemText of a letter item starting with its letter.
            if (isLetterItem(item) && getItemText(item).charAt(0) == letter)
                return i;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for headers and 1 for the others, matching the two types of getViewTypeCount, so
        // recycled views keep to their kind.
        return isLetterItem(items.get(position)) ? 0 : 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, which keeps letter headers
        // from being clicked.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isLetterItem(items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isLetterItem(items.get(position)))
            return getLetterView(position, convertView);
        return getCityView(position, convertView);
    }

    public abstract View getLetterView(int position, View view);

    public abstract View getCityView(int position, View view);

    public abstract Object createLetterItem(char c);

    public abstract String getItemText(Object item);

    public abstract boolean isLetterItem(Object item);
}
