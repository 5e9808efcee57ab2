// Part of the stand-in for the app's servers: the news servlet (topNewsServlet.do), answered from the
// "topNews" records (topNewsType "1" = headlines of the home page, "2" = traffic notices).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.str;
import static standin.StandInServer.where;

class NewsEndpoints {

    static void register(StandInServer server) {
        // AdvertisementActivity, road/TrafficInforShowActivity: MyAsyncTask form topNewsID, topNewsType;
        // [{"TopNews":[news]}], an empty list when no news of that type has the ID
        server.on("topNewsServlet.do", "findTopNewsByID", r -> Reply.des(
                Reply.wrap("TopNews", where("topNews", "topNewsID", r.get("topNewsID"), "topNewsType", r.get("topNewsType")))));

        // fragmentmain PresenterImpl, ConsultationPresenterImpl: Retrofit query pageCount (page, from 1),
        // pageSize, topNewsType; plain [{"TopNews":[...]}], newest first
        server.on("topNewsServlet.do", "getTopNewsList", NewsEndpoints::page);
    }

    private static Reply page(Request r) {
        List<JsonObject> news = new ArrayList<>(where("topNews", "topNewsType", r.get("topNewsType")));
        news.sort((a, b) -> str(b, "topNewsDate").compareTo(str(a, "topNewsDate")));
        int size = Integer.parseInt(r.get("pageSize"));
        int from = Math.min(news.size(), (Integer.parseInt(r.get("pageCount")) - 1) * size);
        int to = Math.min(news.size(), from + size);
        return Reply.text(Reply.wrap("TopNews", news.subList(from, to)));
    }
}
