/*
 * Holds the six text views of one charging-station row, found once at inflation and reused through
 * the row's tag.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.widget.TextView;

final class ChargePileViewHolder {
    public TextView name;

    public TextView distance;

    public TextView location;

    public TextView type;

    public TextView phone;

    public TextView businessTime;
}
