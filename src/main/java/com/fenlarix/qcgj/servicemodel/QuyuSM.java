package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

/** 区域SM */
public class QuyuSM {

	/** autoId */
	@JsonField(name = "autoId")
	public int autoId;
	/** 地区名称 */
	@JsonField(name = "dqmc")
	public String dqmc;
	/** 下属地区 */
	@JsonField(name = "children", type = QuyuSM.class)
	public ArrayList<QuyuSM> children;
}
