/*
 * Turns an invoice-type record into a list row holding its id and its type name, which is shown by
 * FapiaoneirongCellView.
 */
package com.fenlarix.qcgj.cellviewmodel;

import com.fenlarix.qcgj.cellview.FapiaoneirongCellView;
import com.fenlarix.qcgj.servicemodel.TPLoveCarInvoiceTypeSM;
import com.prilevex.model.IViewModel;

public class FapiaoneirongCellViewModel implements IViewModel {
	public int autoId;
	public String name;

	@Override
	public Class<?> getViewClass() {
		return FapiaoneirongCellView.class;
	}

	/**
	 * Copies sm.fplx into name, so the row shows the invoice type text exactly as the record holds
	 * it.
	 */
	public FapiaoneirongCellViewModel(TPLoveCarInvoiceTypeSM sm) {
		autoId = sm.autoId;
		name = sm.fplx;
	}

}
