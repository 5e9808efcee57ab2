// Part of the stand-in for the app's servers: office locations (workPlaceServlet.do), answered from the
// records "workPlaceTypes" and "workPlaces" (GPS "lng,lat").
package standin;

import static standin.StandInServer.records;
import static standin.StandInServer.where;

class WorkPlaceEndpoints {

    static void register(StandInServer server) {
        // WorkPlaceTypeListActivity: [{"WorkPlaceType":[{workPlaceTypeID, workPlaceTypeName}]}]
        server.on("workPlaceServlet.do", "findAllWorkPlaceType",
                r -> Reply.des(Reply.wrap("WorkPlaceType", records("workPlaceTypes"))));

        // WorkPlaceListActivity, SettingAndPayActivity, the appointment place lists, ...: the places of
        // workPlaceTypeID, [{"WorkPlace":[...]}] (empty when the type has none)
        server.on("workPlaceServlet.do", "getWorkPlaceListByType",
                r -> Reply.des(Reply.wrap("WorkPlace", where("workPlaces", "workPlaceTypeID", r.get("workPlaceTypeID")))));
    }
}
