/*
 * Binds the views of FriendShareChargePileAddTwoFragment's layout to its fields through
 * ButterKnife's Finder and attaches a FriendShareAddTwoClickListener to the submit button. reset
 * sets the same seven fields back to null.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class FriendShareChargePileAddTwoFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FriendShareChargePileAddTwoFragment target, Object source)
    {
        // findRequiredView throws instead of returning null when an id is missing from the layout,
        // so every field is non-null after inject. Each cast must match the widget type declared
        // in the layout.
        target.chargepile_q = ((EditText)finder.findRequiredView(source, R.id.chargepile_q, "field 'chargepile_q'"));
        View view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'submitToShareChargePile'");
        target.submit_btn = ((Button)view);
        // The listener is given the target fragment. The message on the line above names
        // submitToShareChargePile as the method bound to this click.
        view.setOnClickListener(new FriendShareAddTwoClickListener(target));
        target.chargepile_name = ((EditText)finder.findRequiredView(source, R.id.chargepile_name, "field 'chargepile_name'"));
        target.chargepile_shareperson = ((EditText)finder.findRequiredView(source, R.id.chargepile_shareperson, "field 'chargepile_shareperson'"));
        target.chargepile_s = ((EditText)finder.findRequiredView(source, R.id.chargepile_s, "field 'chargepile_s'"));
        target.chargepile_city = ((TextView)finder.findRequiredView(source, R.id.chargepile_city, "field 'chargepile_city'"));
        target.chargepile_address = ((EditText)finder.findRequiredView(source, R.id.chargepile_address, "field 'chargepile_address'"));
    }

    /**
     * Clears every field that inject assigned, but leaves the click listener on the button.
     */
    public static void reset(FriendShareChargePileAddTwoFragment target)
    {
        target.chargepile_q = null;
        target.submit_btn = null;
        target.chargepile_name = null;
        target.chargepile_shareperson = null;
        target.chargepile_s = null;
        target.chargepile_city = null;
        target.chargepile_address = null;
    }
}
