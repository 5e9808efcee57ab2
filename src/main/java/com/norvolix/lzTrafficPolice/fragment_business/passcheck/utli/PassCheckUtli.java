/*
 * Lookup helpers: one finds the key for a value in a string map, the other turns a two-character
 * code into its label.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli;

import android.util.Log;

import java.util.Map;

public class PassCheckUtli {
    public static String Map_getkey(Map<String, String> map, String value) {
        for (Object key : map.keySet()) {
            Log.i("info", key + ".." + value + ".." + map.get(key));
            // Returns the first matching key in the map's iteration order. A null stored value
            // throws NullPointerException.
            if (map.get(key).equals(value)) {
                return key + "";
            }
        }
        // An empty string means no entry held the value.
        return "";
    }

    /**
     * Entries are a two-character code plus a label, as in hpzl. With no match, code comes back
     * unchanged.
     */
    public static String StringReplace(String[] labels, String code) {
        for (int i=0;i<labels.length;i++){
            Log.i("info",code+"..."+labels[i]);
            // Any label shorter than two characters throws StringIndexOutOfBoundsException. For
            // example, code "02" against "02小型汽车牌号" returns "小型汽车牌号".
            if (labels[i].substring(0,2).equals(code)){
                return labels[i].substring(2,labels[i].length());
            }
        }
        return code;
    }

    static String[] hpzl = {"01大型汽车牌号", "02小型汽车牌号", "15挂车", "51大型新能源汽车", "52小型新能源汽车"};
}
