// Stand-in for the Baidu map SDK's overlay: something the code added to the map.
package com.baidu.mapapi.map;

/**
 * Baidu's overlays can be removed one by one; this stub offers no remove().
 */
public class Overlay {
    Overlay() {
    }
}
