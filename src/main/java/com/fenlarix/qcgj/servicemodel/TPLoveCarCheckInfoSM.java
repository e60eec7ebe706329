/*
 * Flat data holder with no nested types and no methods. Every JsonField name matches its Java
 * field name, so renaming a field without its annotation would change the serialized key.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.DateTime;
import com.prilevex.serialization.JsonField;

public class TPLoveCarCheckInfoSM {
    @JsonField(name = "autoId")
     public int autoId;

     @JsonField(name = "carAutoId")
     public int carAutoId;

     @JsonField(name = "dateTime")
     public DateTime dateTime;

     @JsonField(name = "fdybd")
     public String fdybd;

     @JsonField(name = "lslj")
     public String lslj;

     /**
      * orderAutoId is a String, while autoId and carAutoId above are ints.
      */
     @JsonField(name = "orderAutoId")
     public String orderAutoId;

     @JsonField(name = "taishendu")
     public String taishendu;

     @JsonField(name = "taiya")
     public String taiya;

     /**
      * The four zdg fields differ only by an L or R and an A or B suffix.
      */
     @JsonField(name = "zdgLA")
     public String zdgLA;
     @JsonField(name = "zdgLB")
     public String zdgLB;
     @JsonField(name = "zdgRA")
     public String zdgRA;
     @JsonField(name = "zdgRB")
     public String zdgRB;

     /**
      * The zdp group below uses the same suffixes but declares LB before LA, unlike the zdg group.
      */
     @JsonField(name = "zdpLB")
     public String zdpLB;
     @JsonField(name = "zdpLA")
     public String zdpLA;
     @JsonField(name = "zdpRB")
     public String zdpRB;
     @JsonField(name = "zdpRA")
     public String zdpRA;
}
