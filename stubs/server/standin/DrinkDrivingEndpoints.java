// Part of the stand-in for the app's servers: the drink-driving test records (drinkDrivingServlet.do,
// records "drinkDrivingRecords") and their photos, each a plain placeholder image of one colour.
package standin;

import com.google.gson.JsonObject;

import java.awt.Color;

import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class DrinkDrivingEndpoints {

    private static final String[] PICTURES = {"picture1", "picture11", "picture2", "picture3", "picture4"};
    private static final Color[] COLOURS = {new Color(0xC62828), new Color(0x6A1B9A), new Color(0x1565C0),
            new Color(0x2E7D32), new Color(0xEF6C00)};

    static void register(StandInServer server) {
        // SelectDrunkDriving: MyAsyncTask SFZMHM (typed) or policeNum (the officer's); a plain JSON array of
        // DrinkDrivingVO, DES-encrypted
        server.on("drinkDrivingServlet.do", "getDrinkDrivingListBySFZMHM",
                r -> Reply.des(Reply.toJson(where("drinkDrivingRecords", "SFZMHM", String.valueOf(r.get("SFZMHM"))))));
        server.on("drinkDrivingServlet.do", "getDrinkDrivingListByPoliceNum",
                r -> Reply.des(Reply.toJson(where("drinkDrivingRecords", "policeNum", String.valueOf(r.get("policeNum"))))));

        // DrunkDrivingDetails and SelectImage: MyConstant.ip + "/JingMinTongServer/" + pictureN
        for (JsonObject record : records("drinkDrivingRecords")) {
            for (int i = 0; i < PICTURES.length; i++) {
                String path = str(record, PICTURES[i]);
                Color colour = COLOURS[i];
                if (!path.isEmpty()) {
                    server.on(path.substring(path.lastIndexOf('/') + 1), null, r -> Reply.bytes("image/png", HomeEndpoints.png(colour)));
                }
            }
        }
    }
}
