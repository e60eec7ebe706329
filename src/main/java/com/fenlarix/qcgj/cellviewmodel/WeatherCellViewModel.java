/*
 * Pulls one weather reply apart into display strings for a weather card: city title, date and
 * time, conditions, temperature, wind, humidity, air quality, UV and PM2.5. Unlike the other row
 * models it has no view class of its own. It reads the nested reply directly and has no null
 * checks.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.servicemodel.weather.WeatherData;
import com.fenlarix.qcgj.servicemodel.weather.WeatherSM;

public class WeatherCellViewModel {


    public String city;
    public String time;
    public String tianqi;//天气
    public String tianqi_info;//天气温度
    public String wind;//风向
    public String windPower;//风向风速
    public String shidu;//湿度
    public String kongqiZhiliang;//空气质量
    public String zhiWaiXian;//紫外线
    public String pm;//PM2.5指标
    public String pmInfo;//PM2.5描述

    /**
     * Needs sm.result.data and its realtime, pm25 and life parts to be present. ziwaixian.get(0)
     * needs at least one entry, or an IndexOutOfBoundsException is thrown.
     */
    public WeatherCellViewModel(WeatherSM sm){

        WeatherData data=sm.result.data;
        // Adds a fixed suffix to the city name, so the field becomes a whole heading and not just
        // the city.
        this.city=  data.realtime.city_name+"市实时空气质量";
        // The newline puts the date and the time on separate lines of one text view.
        this.time=data.realtime.date+"\n"+data.realtime.time;
        this.tianqi=data.realtime.weather.info;
        this.tianqi_info=data.realtime.weather.temperature+"°";
        // Ends the direction with a colon so it reads as a label in front of windPower.
        this.wind=data.realtime.wind.direct+":";
        this.windPower=data.realtime.wind.power;
        this.shidu=data.realtime.weather.humidity;
        this.kongqiZhiliang=data.pm25.pm25Info.quality;
        this.zhiWaiXian=data.life.info.ziwaixian.get(0);
        this.pm=data.pm25.pm25Info.curPm;
        this.pmInfo=data.pm25.pm25Info.des;

    }
    
}
