package com.fenlarix.qcgj.viewmodel;

/**
 * 一种保养套餐类型：id、名称、服务费
 */
public class BaoyangVM {
	public String ID;
	public String name;
	public String tag;
	public double fwf;// 服务费
}
