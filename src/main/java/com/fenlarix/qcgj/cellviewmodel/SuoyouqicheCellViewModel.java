/*
 * Turns a car brand record into a list row holding the id, the brand name and an image URL built
 * by AppUtil.getTpUrl.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.SuoyouqicheCellView;
import com.fenlarix.qcgj.servicemodel.TPLoveCarCarBrandSM;
import com.fenlarix.qcgj.util.AppUtil;
import com.prilevex.model.IViewModel;

public class SuoyouqicheCellViewModel implements IViewModel {
    public int ID;
    public String cheleixing;
    public String suoyouqiche_cellimageURL;

    @Override
    public Class<?> getViewClass() {
        return SuoyouqicheCellView.class;
    }

    /**
     * Leaves ID at 0 and both strings null, for callers that fill the fields themselves.
     */
    public SuoyouqicheCellViewModel() {

    }
    public SuoyouqicheCellViewModel(TPLoveCarCarBrandSM sm) {

        ID = sm.autoId;
        cheleixing=sm.ppmc;
        // Passes the stored brand image value through AppUtil.getTpUrl rather than keeping it raw.
        suoyouqiche_cellimageURL= AppUtil.getTpUrl(sm.pptpUrl);
    }

}
