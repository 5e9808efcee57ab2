// Part of the stand-in for the app's servers: the endpoints of the two home screens and the road
// videos (weather, registration rank, the home banner images and their files, the intersection video
// list), answered from the records in the form each caller parses.
package standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import static standin.StandInServer.records;
import static standin.StandInServer.str;
import static standin.StandInServer.where;

class HomeEndpoints {

    static void register(StandInServer server) {
        // fragmentmain PresenterImpl (Retrofit, decrypts) and police FragmentMain (MyAsyncTask):
        // DES {date, city, weather, temperature, wind, weatherCode, dayPictureUrl}, today's or the latest
        server.on("weatherServlet.do", "getWeather", r -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject shown = null;
            for (JsonObject day : records("weather")) {
                if (str(day, "date").compareTo(today) <= 0
                        && (shown == null || str(day, "date").compareTo(str(shown, "date")) > 0)) {
                    shown = day;
                }
            }
            return Reply.des(Reply.toJson(shown == null ? records("weather").get(0) : shown));
        });

        // FragmentMain (Retrofit) and FragmentMy (MyAsyncTask), YHDH: DES {userRankNum, userCountNum},
        // the account's place among all accounts by registration time
        server.on("userServlet.do", "getUserNum", r -> {
            List<JsonObject> users = new ArrayList<>(records("users"));
            users.sort((a, b) -> str(a, "ZCSJ").compareTo(str(b, "ZCSJ")));
            int rank = 0;
            for (int i = 0; i < users.size(); i++) {
                if (str(users.get(i), "YHDH").equals(r.get("YHDH"))) {
                    rank = i + 1;
                }
            }
            JsonObject num = new JsonObject();
            num.addProperty("userRankNum", String.valueOf(rank));
            num.addProperty("userCountNum", String.valueOf(users.size()));
            return Reply.des(Reply.toJson(num));
        });

        // util/ImageUploadUtil: MyAsyncTask phoneAppImageType; [{"PhoneAppImage":[...]}] of that type by level
        server.on("phoneAppImageServlet.do", "getPhoneAppImageList", r -> {
            List<JsonObject> images = new ArrayList<>(where("phoneAppImages", "phoneAppImageType", String.valueOf(r.get("phoneAppImageType"))));
            images.sort((a, b) -> str(a, "phoneAppImageLevel").compareTo(str(b, "phoneAppImageLevel")));
            return Reply.text(Reply.wrap("PhoneAppImage", images));
        });

        // the image files those records name (MyConstant.ip + path): a plain placeholder of one colour each
        for (JsonObject image : records("phoneAppImages")) {
            String path = str(image, "phoneAppImagePath").replace("\\", "/");
            Color colour = Color.decode(str(image, "colour"));
            server.on(path.substring(path.lastIndexOf('/') + 1), null, r -> Reply.bytes("image/png", png(colour)));
        }

        // activity/main/video/IntersectionVideoActivity: MyAsyncTask; [{"TrafficVideo":[...]}], each
        // stream address on this server
        server.on("trafficVideoServlet.do", "getTrafficVideoList", r -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : records("trafficVideos")) {
                JsonObject shown = video.deepCopy();
                shown.addProperty("trafficVideoSrc", server.url() + str(video, "trafficVideoSrc"));
                videos.add(shown);
            }
            return Reply.text(Reply.wrap("TrafficVideo", videos));
        });
    }

    static byte[] png(Color colour) throws Exception {
        BufferedImage image = new BufferedImage(64, 15, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
