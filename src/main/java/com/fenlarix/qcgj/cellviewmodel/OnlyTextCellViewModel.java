/*
 * Holds an id and a name for a text-only list row, filled either from an area record or later by
 * the caller.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.OnlyTextCellView;
import com.fenlarix.qcgj.servicemodel.QuyuSM;
import com.prilevex.model.IViewModel;

public class OnlyTextCellViewModel implements IViewModel {
    public int autoId;
    public String name;



    @Override
    public Class<?> getViewClass() {
        return OnlyTextCellView.class;
    }

    /**
     * Leaves autoId at 0 and name null, so the caller must assign both before the row is shown.
     */
    public OnlyTextCellViewModel() {

    }
    /**
     * Uses the area record's dqmc as the shown name.
     */
    public OnlyTextCellViewModel(QuyuSM sm) {
        autoId = sm.autoId;
        name = sm.dqmc;
    }

}
