package com.norvolix.lzTrafficPolice.fragmentmain.bean;

/**
 * Today's weather for the home page, mapped by Gson from weatherServlet's reply; week is filled
 * in on the device and date is reformatted there.
 */
public class Wether {
    private String date;//日期
    private String week;//星期
    private String city;//城市
    private String weather;//天气
    private String temperature;//温度
    private String wind;//风向风力

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWind() {
        return wind;
    }
}
