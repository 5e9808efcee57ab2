// Part of the stand-in for the app's servers: restricted roads, traffic notices, traffic-police news
// (with their pages) and the live traffic flow, answered from the records "forbiddenRoads",
// "topNews", "trafficManagementInformation" and "trafficFlows".
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.first;
import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class RoadEndpoints {

    static void register(StandInServer server) {
        // ForbiddenRoad: the roads of forbiddenType, overlayPoints "name#marker:x,y#polyline:x,y;x,y#..."
        server.on("forbiddenRoadServlet.do", "findForbiddenRoadMsgByType", r -> Reply.des(
                Reply.wrap("ForbiddenRoad", where("forbiddenRoads", "forbiddenType", String.valueOf(r.get("forbiddenType"))))));

        // TrafficInforListActivity: every news item of topNewsType, [{"TopNews":[...]}]
        server.on("topNewsServlet.do", "getTopNewsALLList",
                r -> Reply.des(Reply.wrap("TopNews", where("topNews", "topNewsType", String.valueOf(r.get("topNewsType"))))));

        // TrafficManageConsult: the news, newest first, each with the address of its page here
        server.on("trafficManagementInformationServlet.do", "getTrafficManagementInformationList", r -> {
            List<JsonObject> news = withPages(server, records("trafficManagementInformation"));
            news.sort((a, b) -> str(b, "trafficMIDate").compareTo(str(a, "trafficMIDate")));
            return Reply.des(Reply.wrap("TrafficManagementInformation", news));
        });

        // TrafficManagerDateShowActivity opened by a push message's id: [{"TrafficManagementInformation":[...]}]
        // with the item of trafficMIID and the address of its page here, an empty list when none has it
        server.on("trafficManagementInformationServlet.do", "findTrafficManagementInformationByID", r -> Reply.des(Reply.wrap(
                "TrafficManagementInformation", withPages(server, where("trafficManagementInformation", "trafficMIID", String.valueOf(r.get("trafficMIID")))))));

        // TrafficManagerDateShowActivity (WebView): the page of one news item, a plain placeholder
        server.on("trafficManagementInformationPage.do", null, r -> {
            JsonObject item = first("trafficManagementInformation", "trafficMIID", r.get("trafficMIID"));
            return Reply.text(item == null ? "没有该资讯" : str(item, "trafficMITitle"));
        });

        // TrafficOnlineFullScreen: the current flow of every watched road, [{"TRAFFICFLOW":[...]}]
        server.on("trafficFlowServlet.do", "getTrafficFlowMessageList",
                r -> Reply.des(Reply.wrap("TRAFFICFLOW", records("trafficFlows"))));

        // TrafficOnlineFullScreen: the course and congestion level of roadID, in the form
        // TrafficData.getTrafficDataByString reads: "pointsList:Longitude:x,Latitude:y#...#level:n"
        server.on("trafficFlowServlet.do", "getRoadHighwayValueByRoadID", r -> {
            JsonObject road = first("trafficFlows", "roadID", r.get("roadID"));
            StringBuilder value = new StringBuilder("pointsList:");
            if (road != null) {
                for (String point : str(road, "points").split(";")) {
                    String[] lngLat = point.split(",");
                    value.append("Longitude:").append(lngLat[0]).append(",Latitude:").append(lngLat[1]).append('#');
                }
            }
            return Reply.des(value.append("level:").append(road == null ? "0" : str(road, "level")).toString());
        });
    }

    /** Copies of the news items, each with the full address of its page here. */
    private static List<JsonObject> withPages(StandInServer server, List<JsonObject> items) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject copy = item.deepCopy();
            copy.addProperty("trafficMIURL", server.url() + str(item, "trafficMIURL"));
            shown.add(copy);
        }
        return shown;
    }
}
