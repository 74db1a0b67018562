/*
 * Empty type used as the value type of ClickableListAdapter's listeners map.
 */
package com.eltario.venuciaapp.ui.adapter;

public interface ItemAction {

}
