/*
 * Pairs a list of map points with an integer traffic level and turns the pair into text and back:
 * toString writes each point's longitude and latitude and then the level, and
 * getTrafficDataByString splits that text to build a new object.
 */
package com.norvolix.lzTrafficPolice.vo;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TrafficData {
    /**
     * The setter stores the caller's list reference, so later changes made to that list show up
     * here.
     */
    private List<LatLng> pointsList;

    private int heavyTrafficLevel;

    public List<LatLng> getPointsList() {
        return pointsList;
    }

    public void setPointsList(List<LatLng> pointsList) {
        this.pointsList = pointsList;
    }

    public int getHeavyTrafficLevel() {
        return heavyTrafficLevel;
    }

    public void setHeavyTrafficLevel(int heavyTrafficLevel) {
        this.heavyTrafficLevel = heavyTrafficLevel;
    }

	/**
	 * pointsList must be set first or this throws. One point at latitude 1.5, longitude 2.5 with
	 * level 3 prints as "pointsList:Longitude:2.5,Latitude:1.5#level:3", which
	 * getTrafficDataByString reads back.
	 */
	@Override
	public String toString() {
		String string = "pointsList:";
		for (int i = 0; i < pointsList.size(); i++) {
			string+="Longitude:"+pointsList.get(i).longitude+",Latitude:"+pointsList.get(i).latitude+"#";
		}

		string+="level:"+heavyTrafficLevel;
		return string;
	}

	/**
	 * Builds a fresh object and leaves this one untouched. Text without "pointsList:" throws
	 * ArrayIndexOutOfBoundsException, text without "level:" returns null, and a level that is not
	 * an integer throws NumberFormatException.
	 */
	public TrafficData getTrafficDataByString(String string){

		TrafficData trafficData = new TrafficData();
		List<LatLng> list = new ArrayList<LatLng>();

		String[] temps1 = string.split("pointsList:");
		String tempString = temps1[1];
		String temps2[] = tempString.split("level:");

		if(temps2.length>1){
			trafficData.setHeavyTrafficLevel(Integer.parseInt(temps2[1]));
			String temp3[] = temps2[0].split("#");
			for (int i = 0; i < temp3.length; i++) {
				// Each "#"-separated segment is printed to standard output before it is parsed.
				System.out.println(temp3[i]);
				String temp4[] = temp3[i].split("Longitude:");
				// Segments without the longitude marker are skipped, so "pointsList:level:0"
				// yields an empty point list with level 0.
				if(temp4.length>1){
					String temp5[] = temp4[1].split(",Latitude:");
					// The second piece is passed first: "Longitude:2.5,Latitude:1.5" splits into
					// "2.5" and "1.5" and gives latitude 1.5, longitude 2.5.
					list.add(new LatLng(Double.parseDouble(temp5[1]),Double.parseDouble(temp5[0])));// LatLng(纬度, 经度)
				}
			}
			trafficData.setPointsList(list);
			return trafficData;
		}
		return null;
	}
}
