package com.solnodor.driver.alimap;

import java.util.List;

/**
 * Answer of the map web API's driving direction call: status "1" is success, each path carries
 * its distance (m) and duration (s) as text.
 */
public class DistanceEntity {

    private String status;
    private Route route;

    public String getStatus() {
        return status;
    }

    public Route getRoute() {
        return route;
    }

    public static class Route {
        private List<Path> paths;

        public List<Path> getPaths() {
            return paths;
        }
    }

    public static class Path {
        private String distance;
        private String duration;

        public int getDistanceInt() {
            return Integer.parseInt(distance);
        }

        public long getDurationL() {
            return Long.parseLong(duration);
        }
    }
}
