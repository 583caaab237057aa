package com.amap.api.maps.model;

import android.view.View;

import com.amap.api.maps.AMap;

import java.util.List;

/**
 * Stand-in for the AMap map SDK's Marker. Showing the info window builds its view through the
 * map's InfoWindowAdapter, as the SDK does, and keeps it.
 */
public final class Marker {
    private final AMap map;
    private final List<Marker> owner;
    private LatLng position;
    private final String title;
    private final String snippet;
    private View infoWindow;

    public Marker(AMap map, List<Marker> owner, MarkerOptions options) {
        this.map = map;
        this.owner = owner;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter == null) return;
        infoWindow = adapter.getInfoWindow(this);
        if (infoWindow == null) infoWindow = adapter.getInfoContents(this);
    }

    public void remove() {
        owner.remove(this);
    }
}
