// Stand-in for the Baidu map SDK's InfoWindow: a pop-up shown over the map (the app only holds the type).
package com.baidu.mapapi.map;

public class InfoWindow {
}
