// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: wraps an icon source into a BitmapDescriptor.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}
}
