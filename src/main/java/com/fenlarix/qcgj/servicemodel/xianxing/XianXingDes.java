/*
 * Holds one entry of the des list inside XianXingInfo: three text values bound from the JSON keys
 * time, place and info, plus a toString that prints them.
 */
package com.fenlarix.qcgj.servicemodel.xianxing;

import com.prilevex.serialization.JsonField;

public class XianXingDes {

    @JsonField(name = "time")
    public String time;
    @JsonField(name = "place")
    public String place;
    @JsonField(name = "info")
    public String info;

    @Override
    public String toString() {
        return "XianXingDes [time=" + time + ", place=" + place + ", info=" + info + "]";
    }
}
