// Part of the stand-in for the app's servers: the feedback (意见反馈) endpoint, keeping each
// suggestion sent in the "feedbacks" records.
package standin;

import com.google.gson.JsonObject;

class FeedbackEndpoints {

    static void register(StandInServer server) {
        // more/SuggestionActivity: MyAsyncTask form SJHM, content; "success" or "failed"
        server.on("feedbackServlet.do", "addFeedback", r -> {
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) {
                return Reply.des("failed");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("SJHM", r.get("SJHM") == null ? "" : r.get("SJHM"));
            feedback.addProperty("content", content);
            feedback.addProperty("time", CoreEndpoints.now());
            StandInServer.records("feedbacks").add(feedback);
            return Reply.des("success");
        });
    }
}
