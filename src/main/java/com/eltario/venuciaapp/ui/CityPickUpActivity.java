/*
 * Shows a letter-indexed list for picking a city. onCreate sets up the list with an adapter over
 * an empty list and a click listener, then hands the list to a background task.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.CityListTask;
import com.eltario.venuciaapp.ui.adapter.CityIndexAdapter;
import com.eltario.venuciaapp.view.indexletter.LetterListView;

import java.util.ArrayList;

public class CityPickUpActivity extends SwipeBackBaseFragmentActivity {
    static final String TAG = CityPickUpActivity.class.getSimpleName();
    private LetterListView letterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citypickup);
        ButterKnife.inject(this);
        initHeader(getResources().getString(R.string.citypick_title));
        letterList = (LetterListView) this
                .findViewById(R.id.letterListView);
        // The adapter starts over an empty list, so nothing shows before the task has run. The
        // list view is found with findViewById rather than injected.
        ArrayList<String> stringArrayList = new ArrayList<String>();
        letterList.setAdapter(new CityIndexAdapter(this, stringArrayList));
        letterList.setOnItemClickListener(new CityPickUpItemClickListener(this));
        // Loads the city list in the background and fills the letter list.
        executeTask(new CityListTask(this, application, letterList));
    }
}
