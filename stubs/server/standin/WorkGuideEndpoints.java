// Part of the stand-in for the app's servers: the work guides and announcements (workGuideServlet.do)
// that GuideProcessesActivity lists by type and WebViewActivity shows, from the records "workGuides".
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.where;

class WorkGuideEndpoints {

    /** GuideProcessesActivity shows "下一页" when a page comes back full. */
    private static final int PAGE_SIZE = 20;

    static void register(StandInServer server) {
        // GuideProcessesActivity: wgType, currentPage (from 1); one page of that type,
        // [{"WORKGUIDE":[{wgID, wgTitle, wgContent, wgDate, wgType}]}], empty past the last page
        server.on("workGuideServlet.do", "findWorkGuideList", r -> {
            List<JsonObject> ofType = where("workGuides", "wgType", String.valueOf(r.get("wgType")));
            int page = Integer.parseInt(r.get("currentPage") == null ? "1" : r.get("currentPage"));
            List<JsonObject> onPage = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < ofType.size() && i < page * PAGE_SIZE; i++) {
                onPage.add(ofType.get(i));
            }
            return Reply.des(Reply.wrap("WORKGUIDE", onPage));
        });

        // WebViewActivity: workGuideID; [{"WORKGUIDE":[the guide]}], empty when unknown
        server.on("workGuideServlet.do", "findWorkGuideByID",
                r -> Reply.des(Reply.wrap("WORKGUIDE", where("workGuides", "wgID", String.valueOf(r.get("workGuideID"))))));
    }
}
