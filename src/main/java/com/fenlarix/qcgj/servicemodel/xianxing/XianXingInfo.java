/*
 * Holds the result object of an XianxingSM response. Every scalar value is kept as a String bound
 * from the JSON key of the same name. des holds XianXingDes entries and xxweihao holds a list of
 * strings. toString prints all eleven fields and relies on ArrayList's own toString, which in turn
 * calls each XianXingDes's toString.
 */
package com.fenlarix.qcgj.servicemodel.xianxing;

import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

public class XianXingInfo {

    @JsonField(name = "date")
    public String date;
    @JsonField(name = "week")
    public String week;
    @JsonField(name = "city")
    public String city;
    @JsonField(name = "cityname")
    public String cityname;
    /**
     * The type attribute names XianXingDes as the element class, since the ArrayList's generic
     * argument is erased at runtime and cannot be read from the field's class alone.
     */
    @JsonField(name = "des", type = XianXingDes.class)
    public ArrayList<XianXingDes> des;
    @JsonField(name = "fine")
    public String fine;
    @JsonField(name = "remarks")
    public String remarks;
    /**
     * isxianxing is a String rather than a boolean, so callers must compare its text instead of
     * testing it directly.
     */
    @JsonField(name = "isxianxing")
    public String isxianxing;
    @JsonField(name = "xxweihao", type = String.class)
    public ArrayList<String> xxweihao;
    @JsonField(name = "holiday")
    public String holiday;
    /**
     * This error_code is bound separately from the error_code on the enclosing XianxingSM, so the
     * two can hold different values.
     */
    @JsonField(name = "error_code")
    public String error_code;

    @Override
    public String toString() {
        // String concatenation prints "null" for any field that was never set, so this works on a
        // partly filled object.
        return "XianXingInfo [date=" + date + ", week=" + week + ", city=" + city + ", cityname=" + cityname + ", des=" + des + ", fine=" + fine + ", remarks=" + remarks
                + ", isxianxing=" + isxianxing + ", xxweihao=" + xxweihao + ", holiday=" + holiday + ", error_code=" + error_code + "]";
    }
}
