/*
 * Handles a tap on a city row. The row's text goes into a Bundle under "intentextra_nametag" and
 * is returned to the caller with result code 24, and then the picker activity closes.
 */
package com.eltario.venuciaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorrirex.common.log.Logger;

final class CityPickUpItemClickListener implements AdapterView.OnItemClickListener {
    final CityPickUpActivity activity;

    CityPickUpItemClickListener(CityPickUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long l) {
        // Each row view is assumed to be a TextView; any other view type throws ClassCastException
        // here.
        TextView textView = (TextView) view;
        Logger.i(CityPickUpActivity.TAG, textView);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("intentextra_nametag", textView.getText().toString());
        intent.putExtras(bundle);
        // 将选中的城市名返回给调用方
        activity.setResult(24, intent);
        activity.finish();
    }
}
