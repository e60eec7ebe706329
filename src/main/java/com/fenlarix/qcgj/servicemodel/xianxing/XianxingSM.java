/*
 * Top-level response type for ServiceShell.getXianXingInfo: reason and error_code are kept as
 * text, and result is parsed into a nested XianXingInfo.
 */
package com.fenlarix.qcgj.servicemodel.xianxing;

import com.prilevex.serialization.JsonField;

public class XianxingSM {

    @JsonField(name = "reason")
    public String reason;
    /**
     * type is given here even though the field is a single object, not a list, matching how the
     * nested class is named for des in XianXingInfo.
     */
    @JsonField(name = "result", type = XianXingInfo.class)
    public XianXingInfo result;
    @JsonField(name = "error_code")
    public String error_code;

    @Override
    public String toString() {
        return "XianxingSM [reason=" + reason + ", result=" + result + ", error_code=" + error_code + "]";
    }
}
