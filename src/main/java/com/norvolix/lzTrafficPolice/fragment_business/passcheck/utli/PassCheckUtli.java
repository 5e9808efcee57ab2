package com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli;

import android.util.Log;

import java.util.Map;

public class PassCheckUtli {
    /**
     * Returns the first key whose value equals value, or "" if none does.
     */
    public static String Map_getkey(Map<String, String> map, String value) {
        for (Object key : map.keySet()) {
            Log.i("info", key + ".." + value + ".." + map.get(key));
            if (map.get(key).equals(value)) {
                return key + "";
            }
        }
        return "";
    }

    /**
     * Entries are a two-character code plus a label, as in hpzl. With no match, string comes back
     * unchanged.
     */
    public static String StringReplace(String[] str, String string) {
        for (int i=0;i<str.length;i++){
            Log.i("info",string+"..."+str[i]);
            if (str[i].substring(0,2).equals(string)){
                return str[i].substring(2,str[i].length());
            }
        }
        return string;
    }

    static String[] hpzl = {"01大型汽车牌号", "02小型汽车牌号", "15挂车", "51大型新能源汽车", "52小型新能源汽车"};
}
