/*
 * Bundle keys written by JNICommon.order and read back by GameHandler when it starts a payment.
 */
package com.teldafen.lz.andDK;

public class Constant {
	public static final String RATIO = "excharge_ratio";
	public static final String GAMEBI_NAME = "gamebi_name";
	public static final String ORDER = "ordered";
	public static final String AMOUNT = "amount";
	public static final String PAY_DESC = "paydesc";
}
