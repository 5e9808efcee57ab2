package com.norvolix.lzTrafficPolice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 数据格式的校验与显示（身份证号、手机号、车牌号、邮箱）
 */
public class DataFormatUtil {

	/** 身份证前17位的加权因子（GB 11643） */
	private static final int[] ID_WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和模11后对应的校验码 */
	private static final char[] ID_CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/** 大陆手机号：1开头，第二位3~9，共11位 */
	private static final Pattern TEL = Pattern.compile("^1[3-9]\\d{9}$");

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/**
	 * 车牌号：省份简称 + 发牌机关字母（大写）+ 5位号码（末位可为挂学警港澳），
	 * 或新能源车牌的6位号码（D/F在首位或末位）
	 */
	private static final Pattern CAR_NUMBER = Pattern
			.compile("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z]"
					+ "([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[DF][A-HJ-NP-Z0-9]\\d{4}|\\d{5}[DF])$");

	/**
	 * 校验18位居民身份证号码：17位数字 + 校验码（数字或大写X），出生日期有效且不晚于今天，
	 * 校验码按GB 11643计算。15位的旧号码不接受：调用处都把它当作现行的身份证号（驾驶证号）使用。
	 */
	public static boolean isIDcard(String idCard) {
		if (idCard == null || !idCard.matches("^\\d{17}[\\dX]$")) {
			return false;
		}
		// 出生日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		sdf.setLenient(false);
		try {
			Date birthday = sdf.parse(idCard.substring(6, 14));
			if (birthday.after(new Date()) || Integer.parseInt(idCard.substring(6, 10)) < 1900) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		// 校验码
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * ID_WEIGHT[i];
		}
		return ID_CHECK[sum % 11] == idCard.charAt(17);
	}

	/**
	 * 根据身份证号第17位取性别：奇数为"男"，偶数为"女"；号码格式不对时返回空字符串
	 */
	public static String getGenderFromIdCard(String idCard) {
		if (idCard == null || idCard.length() != 18 || !Character.isDigit(idCard.charAt(16))) {
			return "";
		}
		return (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
	}

	/**
	 * 校验大陆手机号码
	 */
	public static boolean isTelNumber(String tel) {
		return tel != null && TEL.matcher(tel).matches();
	}

	/**
	 * 校验车牌号码（字母须为大写）
	 */
	public static boolean isChinaCarNumber(String carNumber) {
		return carNumber != null && CAR_NUMBER.matcher(carNumber).matches();
	}

	/**
	 * 校验电子邮箱
	 */
	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * 手机号显示：保留前3位和后4位，中间用*代替，例如138****1234
	 */
	public static String telShow(String tel) {
		return mask(tel, 3, 4);
	}

	/**
	 * 身份证号显示：保留前4位和后4位，中间用*代替
	 */
	public static String IdCardShow(String idCard) {
		return mask(idCard, 4, 4);
	}

	/**
	 * 保留前head位和后tail位，其余字符换成*；null显示为空，太短的原样返回
	 */
	private static String mask(String str, int head, int tail) {
		if (str == null) {
			return "";
		}
		if (str.length() <= head + tail) {
			return str;
		}
		StringBuilder sb = new StringBuilder(str.substring(0, head));
		for (int i = head; i < str.length() - tail; i++) {
			sb.append('*');
		}
		sb.append(str.substring(str.length() - tail));
		return sb.toString();
	}
}
