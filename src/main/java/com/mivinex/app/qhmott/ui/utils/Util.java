package com.mivinex.app.qhmott.ui.utils;

public final class Util {

	// 获得固定位数的数字 如：参数5 位数不足时，拼“0” 5-->00005；要是位数足够，就正常显示
	// 如：参数6 465 -->000465
	public static String autoGenericNumber(int number, int length) {
		// Zero-pads to at least length digits. -465 with length 6 gives -00465, because the sign
		// counts toward the width.
		return String.format("%0" + length + "d", number);
	}
}
