/*
 * Central user record that nests most of the other service models. These include addresses, admin
 * roles, coupons, cars and a single admin, technician or user detail object. Most links have both
 * a single-object field and an ArrayList field, and each annotation's type names the element
 * class, because the list's generic type is erased at run time.
 */
package com.fenlarix.qcgj.servicemodel;

import com.prilevex.serialization.JsonField;

import java.util.ArrayList;

public class TSysUserBasisInfoSM {
	@JsonField(name = "autoID")
	public int autoID;
	@JsonField(name = "account")
	public String account;
	/**
	 * addresss holds a list and address further down holds one TPLoveCarAddressSM. The class does
	 * not link the two.
	 */
	@JsonField(name = "addresss", type = TPLoveCarAddressSM.class)
	public ArrayList<TPLoveCarAddressSM> addresss;
	@JsonField(name = "tSysAdminRoles", type = TSysAdminRoleSM.class)
	public ArrayList<TSysAdminRoleSM> tSysAdminRoles;
	/**
	 * md5Password and password are separate Strings, and nothing here derives one from the other.
	 */
	@JsonField(name = "md5Password")
	public String md5Password;
	@JsonField(name = "password")
	public String password;
	/**
	 * userCoupon and userCoupons below share the element type TFLoveCarUserCouponSM, in the same
	 * single-and-list pairing as car and cars.
	 */
	@JsonField(name = "userCoupon", type = TFLoveCarUserCouponSM.class)
	public TFLoveCarUserCouponSM userCoupon;
	@JsonField(name = "userCoupons", type = TFLoveCarUserCouponSM.class)
	public ArrayList<TFLoveCarUserCouponSM> userCoupons;
	/**
	 * infoType and infoAutoID are plain ints. This class does not use them to pick among the
	 * nested detail fields below.
	 */
	@JsonField(name = "infoType")
	public int infoType;
	@JsonField(name = "infoAutoID")
	public int infoAutoID;

	@JsonField(name = "sjuuid")
	public String sjuuid;
	@JsonField(name = "infoStatus")
	public int infoStatus;

	@JsonField(name = "address", type = TPLoveCarAddressSM.class)
	public TPLoveCarAddressSM address;

	/**
	 * tsLoveCarAdmin, tSLoveCarTechnician and tSLoveCarUser are independent fields, so any number
	 * of them may be set or null at once.
	 */
	@JsonField(name = "tsLoveCarAdmin", type = TSLoveCarAdminSM.class)
	public TSLoveCarAdminSM tsLoveCarAdmin;
	@JsonField(name = "cars", type = TPLoveCarCarSM.class)
	public ArrayList<TPLoveCarCarSM> cars;
	@JsonField(name = "car", type = TPLoveCarCarSM.class)
	public TPLoveCarCarSM car;
	@JsonField(name = "tSLoveCarTechnician", type = TSLoveCarTechnicianSM.class)
	public TSLoveCarTechnicianSM tSLoveCarTechnician;

	@JsonField(name = "tSLoveCarUser", type = TSLoveCarUserSM.class)
	public TSLoveCarUserSM tSLoveCarUser;
}
