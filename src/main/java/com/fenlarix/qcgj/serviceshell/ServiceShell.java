/*
 * Static entry points that each issue one named remote request through L.service and hand the
 * parsed result to the caller's DataCallback. Each method builds the same chain: request with a
 * name equal to the method's own name, returns with the class to parse into, with carrying the
 * arguments, and whenDone attaching the callback. The methods return void, so a result exists only
 * inside the callback. Five methods append a fixed key string as the last argument, and the rest
 * send only caller values.
 */
package com.fenlarix.qcgj.serviceshell;

import com.fenlarix.qcgj.servicemodel.ApkSM;
import com.fenlarix.qcgj.servicemodel.DingdanLiebiaoSM;
import com.fenlarix.qcgj.servicemodel.DingdanSM;
import com.fenlarix.qcgj.servicemodel.PingjiaSM;
import com.fenlarix.qcgj.servicemodel.QuyuSM;
import com.fenlarix.qcgj.servicemodel.TFLoveCarComboListSM;
import com.fenlarix.qcgj.servicemodel.TFLoveCarDiscountCouponSM;
import com.fenlarix.qcgj.servicemodel.TFLoveCarUserCouponSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarAddressSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarBrandSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarDisplacementSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSeriesSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCheckInfoSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarComboSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarInvoiceSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarInvoiceTypeSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarKeepComboSM;
import com.fenlarix.qcgj.servicemodel.TPLoveCarYearsSM;
import com.fenlarix.qcgj.servicemodel.TSLoveCarTechnicianSM;
import com.fenlarix.qcgj.servicemodel.TSLoveCarUserSM;
import com.fenlarix.qcgj.servicemodel.TSysUserBasisInfoSM;
import com.fenlarix.qcgj.servicemodel.tingchechang.TingCheChangInfoListSM;
import com.fenlarix.qcgj.servicemodel.tingchechang.TingCheChangListSM;
import com.fenlarix.qcgj.servicemodel.weather.WeatherSM;
import com.fenlarix.qcgj.servicemodel.weizhang.WeiZhangCitySM;
import com.fenlarix.qcgj.servicemodel.weizhang.WeiZhangSM;
import com.fenlarix.qcgj.servicemodel.xianxing.XianxingSM;
import com.prilevex.lib.L;
import com.prilevex.service.DataCallback;

import java.io.File;
import java.util.ArrayList;

public class ServiceShell {

    /**
     * This method takes the user id as an int, while getDingdanLiebiao and the other user-id
     * methods take a String. The value is handed to with unchanged, so this request carries an
     * int.
     */
    public static void getMorenAicheXinxi(int yhAutoId, DataCallback<TPLoveCarCarSM> callback) {
        L.service.request("getMorenAicheXinxi").returns(TPLoveCarCarSM.class).with(yhAutoId).whenDone(callback);
    }

    /**
     * returns is given the element class DingdanLiebiaoSM, while the callback is typed for an
     * ArrayList of them. Every list-returning method below follows this same pairing.
     */
    public static void getDingdanLiebiao(String yhAutoId, DataCallback<ArrayList<DingdanLiebiaoSM>> callback) {
        L.service.request("getDingdanLiebiao").returns(DingdanLiebiaoSM.class).with(yhAutoId).whenDone(callback);
    }

    /**
     * The user id goes first and the order id second. with receives them in parameter order, so
     * swapping the arguments changes what the request sends.
     */
    public static void getDingdanXiangqing(String yhAutoId, String ddAutoId, DataCallback<DingdanSM> callback) {
        L.service.request("getDingdanXiangqing").returns(DingdanSM.class).with(yhAutoId, ddAutoId).whenDone(callback);
    }

    public static void getYonghuXinxi(String yhAutoId, DataCallback<TSLoveCarUserSM> callback) {
        L.service.request("getYonghuXinxi").returns(TSLoveCarUserSM.class).with(yhAutoId).whenDone(callback);
    }

    /**
     * The phone number, the code and the uuid are sent in that order. The callback receives a
     * TSysUserBasisInfoSM rather than the TSLoveCarUserSM used by getYonghuXinxi.
     */
    public static void denglu(String yhsjh, String yzm, String uuid, DataCallback<TSysUserBasisInfoSM> callback) {
        L.service.request("denglu").returns(TSysUserBasisInfoSM.class).with(yhsjh, yzm, uuid).whenDone(callback);
    }

    /**
     * The only argument is a File object rather than text or an id. The outcome comes back to the
     * callback as a plain String.
     */
    public static void doinsert(File fileData, DataCallback<String> callback) {
        L.service.request("doinsert").returns(String.class).with(fileData).whenDone(callback);
    }

    public static void getBaoyangTaocanLeixing(DataCallback<ArrayList<TPLoveCarKeepComboSM>> callback) {
        // with() is called with no arguments for requests that need no input. The chain stays the
        // same, so whenDone still attaches the callback.
        L.service.request("getBaoyangTaocanLeixing").returns(TPLoveCarKeepComboSM.class).with().whenDone(callback);
    }

    public static void getFaPiaoLeiXin(DataCallback<ArrayList<TPLoveCarInvoiceTypeSM>> callback) {
        L.service.request("getFaPiaoLeiXin").returns(TPLoveCarInvoiceTypeSM.class).with().whenDone(callback);
    }

    /**
     * carId is an int, like the ids in getMorenAicheXinxi and getAicheLiebiao, unlike the String
     * ids used elsewhere.
     */
    public static void getCarCheckInfo(int carId, DataCallback<TPLoveCarCheckInfoSM> callback) {
        L.service.request("getCarCheckInfo").returns(TPLoveCarCheckInfoSM.class).with(carId).whenDone(callback);
    }

    public static void getQuyuXinxi(DataCallback<ArrayList<QuyuSM>> callback) {
        L.service.request("getQuyuXinxi").returns(QuyuSM.class).with().whenDone(callback);
    }

    public static void getAicheLiebiao(int yonghuAutoID, DataCallback<ArrayList<TPLoveCarCarSM>> callback) {
        L.service.request("getAicheLiebiao").returns(TPLoveCarCarSM.class).with(yonghuAutoID).whenDone(callback);
    }

    public static void getYzm(String yhsjh, DataCallback<String> callback) {
        L.service.request("getYzm").returns(String.class).with(yhsjh).whenDone(callback);
    }

    public static void getYouhuiquan(String yhAutoId, String yhqAutoId, DataCallback<TFLoveCarUserCouponSM> callback) {
        L.service.request("getYouhuiquan").returns(TFLoveCarUserCouponSM.class).with(yhAutoId, yhqAutoId).whenDone(callback);
    }

    public static void getYouhuiquanLiebiao(String yhAutoId, DataCallback<ArrayList<TFLoveCarDiscountCouponSM>> callback) {
        L.service.request("getYouhuiquanLiebiao").returns(TFLoveCarDiscountCouponSM.class).with(yhAutoId).whenDone(callback);
    }

    /**
     * The whole TPLoveCarInvoiceSM object is sent as one argument. The result comes back only as a
     * String.
     */
    public static void setKaiPiao(TPLoveCarInvoiceSM invoice, DataCallback<String> callback) {
        L.service.request("setKaiPiao").returns(String.class).with(invoice).whenDone(callback);
    }

    public static void setPingjiaDingdan(PingjiaSM sm, DataCallback<String> callback) {
        L.service.request("setPingjiaDingdan").returns(String.class).with(sm).whenDone(callback);
    }

    /**
     * The TPLoveCarCarSM sent is also the class parsed from the reply, so the callback receives a
     * car object rather than a status string.
     */
    public static void setAiche(TPLoveCarCarSM sm, DataCallback<TPLoveCarCarSM> callback) {
        L.service.request("setAiche").returns(TPLoveCarCarSM.class).with(sm).whenDone(callback);
    }

    public static void setChangyongDizhi(TPLoveCarAddressSM sm, DataCallback<TPLoveCarAddressSM> callback) {
        L.service.request("setChangyongDizhi").returns(TPLoveCarAddressSM.class).with(sm).whenDone(callback);
    }

    /**
     * Four strings are sent in the order fwyhlx, yhAutoId, yysj, fwdd. The callback receives the
     * matching TSLoveCarTechnicianSM entries as a list.
     */
    public static void getZhandianLiebiao(String fwyhlx, String yhAutoId, String yysj, String fwdd, DataCallback<ArrayList<TSLoveCarTechnicianSM>> callback) {
        L.service.request("getZhandianLiebiao").returns(TSLoveCarTechnicianSM.class).with(fwyhlx, yhAutoId, yysj, fwdd).whenDone(callback);
    }

    public static void getQichePailiangLiebiao(String cxAutoId, DataCallback<ArrayList<TPLoveCarCarDisplacementSM>> callback) {
        L.service.request("getQichePailiangLiebiao").returns(TPLoveCarCarDisplacementSM.class).with(cxAutoId).whenDone(callback);
    }

    public static void getQicheNianfenLiebiao(String plAutoId, DataCallback<ArrayList<TPLoveCarYearsSM>> callback) {
        L.service.request("getQicheNianfenLiebiao").returns(TPLoveCarYearsSM.class).with(plAutoId).whenDone(callback);
    }

    public static void getQichePinpaiLiebiao(String ppmc, DataCallback<ArrayList<TPLoveCarCarBrandSM>> callback) {
        L.service.request("getQichePinpaiLiebiao").returns(TPLoveCarCarBrandSM.class).with(ppmc).whenDone(callback);
    }

    /**
     * bytcId is passed before nfAutoId. Both are Strings, so the compiler will not catch them
     * being swapped by a caller.
     */
    public static void getTaocanLiebiao(String bytcId, String nfAutoId, DataCallback<ArrayList<TPLoveCarComboSM>> callback) {
        L.service.request("getTaocanLiebiao").returns(TPLoveCarComboSM.class).with(bytcId, nfAutoId).whenDone(callback);
    }

    public static void getTaocanFuwuxiangLiebiao(String tcId, DataCallback<ArrayList<TFLoveCarComboListSM>> callback) {
        L.service.request("getTaocanFuwuxiangLiebiao").returns(TFLoveCarComboListSM.class).with(tcId).whenDone(callback);
    }

    /**
     * xlmc comes first and ppAutoId second, the reverse of the id-then-name pattern a caller might
     * expect.
     */
    public static void getQicheXinghaoLiebiao(String xlmc, String ppAutoId, DataCallback<ArrayList<TPLoveCarCarSeriesSM>> callback) {
        L.service.request("getQicheXinghaoLiebiao").returns(TPLoveCarCarSeriesSM.class).with(xlmc, ppAutoId).whenDone(callback);
    }

    public static void getChangyongDizhiLiebiao(String yhAutoId, DataCallback<ArrayList<TPLoveCarAddressSM>> callback) {
        L.service.request("getChangyongDizhiLiebiao").returns(TPLoveCarAddressSM.class).with(yhAutoId).whenDone(callback);
    }

    public static void setXiadan(DingdanSM sm, DataCallback<String> callback) {
        L.service.request("setXiadan").returns(String.class).with(sm).whenDone(callback);
    }

    /**
     * The int sfyx sits between two String ids. with receives the three values in exactly this
     * order.
     */
    public static void setQuxiaoDingdan(String ddAutoId, int sfyx, String jsAutoId, DataCallback<String> callback) {
        L.service.request("setQuxiaoDingdan").returns(String.class).with(ddAutoId, sfyx, jsAutoId).whenDone(callback);
    }

    public static void setDingdan(DingdanSM sm, DataCallback<String> callback) {
        L.service.request("setDingdan").returns(String.class).with(sm).whenDone(callback);
    }

    public static void setYonghuXinxi(TSLoveCarUserSM sm, DataCallback<String> callback) {
        L.service.request("setYonghuXinxi").returns(String.class).with(sm).whenDone(callback);
    }

    /**
     * All three values, jsAutoId, yhlx and fkyj, are Strings sent in parameter order. A swap here
     * also compiles without error.
     */
    public static void setYijianFankui(String jsAutoId, String yhlx, String fkyj, DataCallback<String> callback) {
        L.service.request("setYijianFankui").returns(String.class).with(jsAutoId, yhlx, fkyj).whenDone(callback);
    }

    public static void setZhuxiao(String yhAutoId, DataCallback<String> callback) {
        L.service.request("setZhuxiao").returns(String.class).with(yhAutoId).whenDone(callback);
    }

    /**
     * bbh and lypt are sent in that order. The reply is parsed into a single ApkSM rather than a
     * list.
     */
    public static void getXinbanben(String bbh, String lypt, DataCallback<ApkSM> callback) {
        L.service.request("getXinbanben").returns(ApkSM.class).with(bbh, lypt).whenDone(callback);
    }

    public static void getTingCheChang(String JD, String WD, String TCCFL, String JLCX, String SDXX, DataCallback<TingCheChangListSM> callback) {
        // The five caller values are followed by a fixed key string, so the request carries six
        // arguments with the key last.
        L.service.request("getTingCheChang").returns(TingCheChangListSM.class).with(JD, WD, TCCFL, JLCX, SDXX, "YOUR_TINGCHECHANG_API_KEY").whenDone(callback);
    }

    /**
     * Unlike getTingCheChang, the key here comes from the caller instead of being filled in by
     * this method.
     */
    public static void getTingCheChangInfo(String CCID, String key, DataCallback<TingCheChangInfoListSM> callback) {
        L.service.request("getTingCheChangInfo").returns(TingCheChangInfoListSM.class).with(CCID, key).whenDone(callback);
    }

    public static void getXianXingInfo(String city, int type, DataCallback<XianxingSM> dataCallback) {
        // city and the int type are followed by the fixed key. The reply is parsed into
        // XianxingSM, whose result holds a nested XianXingInfo.
        L.service.request("getXianXingInfo").returns(XianxingSM.class).with(city, type, "YOUR_XIANXING_API_KEY").whenDone(dataCallback);
    }

    public static void getWeather(String cityname, DataCallback<WeatherSM> dataCallback) {
        // Only cityname comes from the caller. The fixed key is appended as the second argument.
        L.service.request("getWeather").returns(WeatherSM.class).with(cityname, "YOUR_WEATHER_API_KEY").whenDone(dataCallback);
    }

    public static void getWeizhangCitys(DataCallback<WeiZhangCitySM> dataCallback) {
        // The fixed key is the only argument sent. It is the same string that getWeizhangData
        // appends.
        L.service.request("getWeizhangCitys").returns(WeiZhangCitySM.class).with("YOUR_WEIZHANG_API_KEY").whenDone(dataCallback);
    }

    public static void getWeizhangData(String cityid, String carno, String engineno, String classno, String cartype, DataCallback<WeiZhangSM> dataCallback) {
        // The five vehicle and city values are sent in parameter order, followed by the same fixed
        // key used by getWeizhangCitys.
        L.service.request("getWeizhangData").returns(WeiZhangSM.class).with(cityid, carno, engineno, classno, cartype, "YOUR_WEIZHANG_API_KEY").whenDone(dataCallback);
    }
}
