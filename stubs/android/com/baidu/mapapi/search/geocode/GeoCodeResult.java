// Stand-in for the Baidu search SDK's forward geocoding result (only passed through the listener here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
