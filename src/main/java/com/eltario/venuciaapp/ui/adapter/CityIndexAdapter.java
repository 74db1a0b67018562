/*
 * Feeds city names to a letter-indexed list. The constructor turns each CityComparator's CITY_NAME
 * into a name-value pair, named by its source index, and passes the pairs to
 * IndexLetterBaseAdapter through setItems. createLetterItem builds header pairs named "letter",
 * and isLetterItem uses that name to tell headers from cities. Each view method inflates its own
 * TextView layout, or reuses the view it is given. getItem and getItemId work on the superclass's
 * items by position.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.CityComparator;
import com.eltario.venuciaapp.view.indexletter.IndexLetterBaseAdapter;
import com.lorrirex.widget.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CityIndexAdapter extends IndexLetterBaseAdapter {

    @SuppressWarnings("unused")
    private static final String TAG = CityIndexAdapter.class.getSimpleName();

    private BaseFragmentActivity activity;

    private LayoutInflater inflater;

    private ArrayList cities;

    public CityIndexAdapter(BaseFragmentActivity activity, ArrayList cities) {
        super();

        this.activity = activity;
        this.cities = cities;
        inflater = activity.getLayoutInflater();
        // Pair names are the index as text, such as "0" or "1", so no city pair is ever named
        // "letter" and only headers match isLetterItem.
        List<BasicNameValuePair> citynames = new ArrayList<BasicNameValuePair>();
        for (int i = 0; i < cities.size(); i++) {
            citynames.add(new BasicNameValuePair(String.valueOf(i), (String) ((CityComparator) cities.get(i)).getCity().get(
                    "CITY_NAME")));
        }

        setItems(citynames);
    }

    @Override
    public View getLetterView(int position, View view) {
        TextView letterItem = null;

        if (view == null) {
            // The layout's root must be a TextView because it is cast directly; a reused view is
            // assumed to be the same kind.
            letterItem = (TextView) inflater.inflate(R.layout.item_letter, null);
            letterItem.setGravity(Gravity.CENTER_VERTICAL);
            view = letterItem;
        } else {
            letterItem = (TextView) view;
        }

        // Reads the pair at this position from the superclass's items list, not from the
        // constructor's cities list.
        letterItem.setText(((NameValuePair) items.get(position)).getValue());

        return view;
    }

    @Override
    public Object createLetterItem(char c) {
        return new BasicNameValuePair("letter", String.valueOf(c));
    }

    @Override
    public String getItemText(Object item) {
        return ((NameValuePair) item).getValue();
    }

    @Override
    public View getCityView(int position, View view) {
        TextView letterItem = null;

        if (view == null) {
            letterItem = (TextView) inflater.inflate(R.layout.item_cityname, null);
            letterItem.setGravity(Gravity.CENTER_VERTICAL);
            view = letterItem;
        } else {
            letterItem = (TextView) view;
        }

        letterItem.setText(((NameValuePair) items.get(position)).getValue());

        return view;
    }

    @Override
    public boolean isLetterItem(Object item) {
        return ((NameValuePair) item).getName().equals("letter");
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
