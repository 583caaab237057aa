/* Stand-in for the AMap map SDK's Marker: its title and snippet, kept on its map until removed. Showing
 * the info window builds its view through the map's InfoWindowAdapter, as the SDK does. */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Marker {
    private final AMap map;
    private final List<Marker> owner;
    private final String title;
    private final String snippet;

    public Marker(AMap map, List<Marker> owner, MarkerOptions options) {
        this.map = map;
        this.owner = owner;
        title = options.title;
        snippet = options.snippet;
    }

    public void setPosition(LatLng position) {
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null && adapter.getInfoWindow(this) == null) adapter.getInfoContents(this);
    }

    public void remove() {
        owner.remove(this);
    }
}
