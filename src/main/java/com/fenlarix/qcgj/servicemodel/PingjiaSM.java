/*
 * Data holder with three int scores (pf1 to pf3), text and time as Strings, a zt flag, and three
 * nested objects whose classes come from the @JsonField type attribute. It has no methods, so
 * nothing checks score ranges or links ddId, yhId and jsId to the nested objects.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

/** 服务评价*/
public class PingjiaSM {
	/** 订单ID */
	@JsonField(name="ddId")
	public int ddId;
	/** 用户ID */
	@JsonField(name="yhId")
	public int yhId;
	/** 技师ID */
	@JsonField(name="jsId")
	public int jsId;
	/** 项目得分 */
	@JsonField(name="pf1")
	public int pf1;
	/** 服务得分*/
	@JsonField(name="pf2")
	public int pf2;
	/** 服务得分*/
	@JsonField(name="pf3")
	public int pf3;
	/** 评论内容 */
	@JsonField(name="plnr")
	public String plnr;
	/** 评论时间 */
	@JsonField(name="plsj")
	public String plsj;
	/** 是否已阅读 */
	@JsonField(name="zt")
	public int zt;
	@JsonField(name="autoId")
	public int autoId;
	/** 订单 */
	@JsonField(name="tfLoveCarOrder", type = TFLoveCarOrderSM.class)
	public TFLoveCarOrderSM tfLoveCarOrder;
	/** 技师 */
	@JsonField(name="tsLoveCarTechnician", type = TSLoveCarTechnicianSM.class)
	public TSLoveCarTechnicianSM tsLoveCarTechnician;
	/** 用户 */
	@JsonField(name="tsLoveCarUser", type = TSLoveCarUserSM.class)
	public TSLoveCarUserSM tsLoveCarUser;

}
