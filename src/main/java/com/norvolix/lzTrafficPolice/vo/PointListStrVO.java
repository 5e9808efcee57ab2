/*
 * Pairs a road ID with a stored point string, and turns an encoded point string into a list of
 * Baidu map LatLng objects.
 */
package com.norvolix.lzTrafficPolice.vo;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 违法信息轨迹系列点集合
 *
 */
public class PointListStrVO {


    private String roadID;//路径ID

    private String pointsStr;//路径点集合


    public String getRoadID() {
        return roadID;
    }

    public void setRoadID(String roadID) {
        this.roadID = roadID;
    }

    public String getPointsStr() {
        return pointsStr;
    }

    public void setPointsStr(String pointsStr) {
        this.pointsStr = pointsStr;
    }

    /**
     * Returns null, not an empty list, for null or empty input; e.g. "xAAA1.5,2.5;3,4" yields two
     * points, (1.5, 2.5) and (3, 4).
     */
    public List<LatLng> getLatLngListBystr(String str){
        List<LatLng> points = new ArrayList<>();
        if(str != null && !"".equals(str)){
            // 点集合在 "AAA" 之后，各点以 ";" 分隔，纬度与经度以 "," 分隔
            String pointsStr = str.split("AAA")[1];
            String[] points1 = pointsStr.split(";");
            if(points1.length > 0){
                for(int i =0;i<points1.length;i++){
                    LatLng point = null;
                    String[] points2 = points1[i].split(",");
                    // A piece without a comma throws ArrayIndexOutOfBoundsException and a
                    // non-numeric part throws NumberFormatException, either of which aborts the
                    // whole list.
                    point = new LatLng(Double.parseDouble(points2[0]), Double.parseDouble(points2[1]));
                    points.add(point);
                }
                return points;
            }else{
                return null;
            }
        }else{
            return null;
        }
    }
}
