// Stand-in for the Baidu map SDK's icon factory.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    /** The image is loaded when the map first draws it. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
