// Stand-in for Baidu's forward-geocode answer (the app never sends a forward geocode, it only implements the callback).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
