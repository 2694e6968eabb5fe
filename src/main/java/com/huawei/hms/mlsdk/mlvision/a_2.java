/*
 * Exposes one static method that returns what com.huawei.hms.adapter.a_2.h gives for the string.
 */
package com.huawei.hms.mlsdk.mlvision;

public class a_2 {
	public static StringBuilder a(String str) {
		return com.huawei.hms.adapter.a_2.h(str);
	}
}
