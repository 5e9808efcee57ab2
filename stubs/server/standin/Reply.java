// Part of the stand-in for the app's servers: the reply forms the app's callers parse (plain text,
// DES+Base64 text with util.DESKey's key, JSON, and the wrapper [{"KEY":[...]}]), always UTF-8.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvolix.lzTrafficPolice.util.DESKey;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, String body) {
        if (status == 200) {
            remember(body);
        }
        this.status = status;
        this.contentType = contentType;
        this.body = body.getBytes(StandardCharsets.UTF_8);
    }

    /** Plain text, as is. */
    public static Reply text(String text) {
        return new Reply(200, "text/plain;charset=UTF-8", text);
    }

    /** Text DES-encrypted and Base64-encoded, for callers that decrypt the reply. */
    public static Reply des(String text) {
        remember(text);
        return text(encrypt(text));
    }

    /** An object (JsonObject, list, map, ...) as plain JSON. */
    public static Reply json(Object value) {
        return new Reply(200, "application/json;charset=UTF-8", toJson(value));
    }

    /** A page, as HTML. */
    public static Reply html(String page) {
        return new Reply(200, "text/html;charset=UTF-8", page);
    }

    static Reply status(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The app's wrapper form [{"KEY":items}]. */
    public static String wrap(String key, Object items) {
        JsonObject inner = new JsonObject();
        inner.add(key, GSON.toJsonTree(items));
        JsonArray outer = new JsonArray();
        outer.add(inner);
        return toJson(outer);
    }

    public static String encrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String base64) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        SecretKey key = SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(DESKey.getKey().getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher;
    }

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** The file name of a picture, as it stands at the end of an address. */
    static final Pattern PICTURE = Pattern.compile("[^/\\\\\"'<>\\s=:;,]+\\.(?:jpe?g|png|gif)", Pattern.CASE_INSENSITIVE);
    /** The pictures that replies have named. */
    private static final Set<String> NAMED = ConcurrentHashMap.newKeySet();

    private static void remember(String text) {
        Matcher picture = PICTURE.matcher(text);
        while (picture.find()) {
            NAMED.add(picture.group());
        }
    }

    /** True when a reply has named the picture. */
    static boolean named(String name) {
        return NAMED.contains(name);
    }

    /** A file's bytes as they are (an image). */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }
}
