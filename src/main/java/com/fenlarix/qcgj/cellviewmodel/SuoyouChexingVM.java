/*
 * Holds one car series for a list row: its id as text, the series name, and its brand's name and
 * image URL. Every field starts as an empty string, so a row built with the no-arg constructor
 * shows blanks rather than null.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.SuoyouchexingCellView;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarSeriesSM;
import com.prilevex.model.IViewModel;

public class SuoyouChexingVM implements IViewModel {

    public String Id="";
    public String cxmc="",pptpUrl="",brand="";



    @Override
    public Class<?> getViewClass() {
        return SuoyouchexingCellView.class;
    }

    public SuoyouChexingVM(){

    }
    /**
     * Converts the numeric id to text, so autoId 12 becomes "12". Reads sm.tpLoveCarCarBrand with
     * no null check, and stores its image URL unchanged.
     */
    public SuoyouChexingVM(TPLoveCarCarSeriesSM sm){
        Id=sm.autoId+"";
        cxmc=sm.xlmc;
        pptpUrl=sm.tpLoveCarCarBrand.pptpUrl;
        brand=sm.tpLoveCarCarBrand.ppmc;
    }

    @Override
    public String toString() {
        return "SuoyouChexingVM [Id=" + Id + ", cxmc=" + cxmc + ", pptpUrl="
                + pptpUrl + ", brand=" + brand + "]";
    }

}
