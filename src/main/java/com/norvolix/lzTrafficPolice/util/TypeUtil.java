package com.norvolix.lzTrafficPolice.util;

/**
 * 各种类型代码与名称的转换。
 * 未知的代码或名称（例如下拉框的提示项）转换为空字符串。
 */
public class TypeUtil {

	/**
	 * 号牌种类（HPZL，公安交通管理代码），与BindingOneselfActivity、AddVehicleActiivity中的列表一致
	 */
	private static final String[][] HPZL = {
			{ "01", "大型汽车" }, { "02", "小型汽车" }, { "03", "使馆汽车" },
			{ "04", "领馆汽车" }, { "05", "境外汽车" }, { "06", "外籍汽车" },
			{ "07", "普通摩托车" }, { "08", "轻便摩托车" }, { "09", "使馆摩托车" },
			{ "10", "领馆摩托车" }, { "11", "境外摩托车" }, { "12", "外籍摩托车" },
			{ "13", "低速车" }, { "14", "拖拉机" }, { "15", "挂车" },
			{ "16", "教练汽车" }, { "17", "教练摩托车" }, { "18", "试验汽车" },
			{ "19", "试验摩托车" }, { "20", "临时入境汽车" }, { "21", "临时入境摩托车" },
			{ "22", "临时行驶车" }, { "23", "警用汽车" }, { "24", "警用摩托" },
			{ "25", "原农机号牌" }, { "26", "香港入境汽车" }, { "27", "澳门入境汽车" },
			{ "31", "武警号牌" }, { "32", "军队号牌" }, { "41", "无号牌" },
			{ "42", "假号牌" }, { "43", "挪用号牌" }, { "51", "大型新能源汽车" },
			{ "52", "小型新能源汽车" }, { "99", "其他号牌" } };

	/**
	 * 扣车、失联车辆的车辆类型（CLLX），"01"~"03"与LosingVehicleShowActivity一致，"6"为三轮车
	 */
	private static final String[][] CLLX = {
			{ "01", "大型车" }, { "02", "小型车" }, { "03", "摩托车" }, { "6", "三轮车" } };

	/**
	 * 车检预约安排的车辆类型
	 */
	private static final String[][] CHECK_TYPE = {
			{ "01", "大型汽车" }, { "02", "小型汽车" }, { "07", "摩托车" }, { "15", "挂车" } };

	/**
	 * 考试科目
	 */
	private static final String[][] EXAM_TYPE = {
			{ "1", "科目一" }, { "2", "科目二" }, { "3", "科目三" }, { "4", "科目四" } };

	/**
	 * 电动自行车号牌种类
	 */
	private static final String[][] DDZXC_HPZL = {
			{ "01", "正式号牌" }, { "02", "临时号牌" } };

	private static String nameOf(String[][] table, String code) {
		for (String[] row : table) {
			if (row[0].equals(code)) {
				return row[1];
			}
		}
		return "";
	}

	private static String codeOf(String[][] table, String name) {
		for (String[] row : table) {
			if (row[1].equals(name)) {
				return row[0];
			}
		}
		return "";
	}

	/**
	 * 号牌种类名称 -> 代码，例如"小型汽车" -> "02"
	 */
	public static String getTypeIDByName(String name) {
		return codeOf(HPZL, name);
	}

	/**
	 * 号牌种类代码 -> 名称，例如"02" -> "小型汽车"
	 */
	public static String getTypeNameByID(String id) {
		return nameOf(HPZL, id);
	}

	/**
	 * 车辆类型名称 -> 代码，例如"三轮车" -> "6"
	 */
	public static String getCarTypeIDByName(String name) {
		return codeOf(CLLX, name);
	}

	/**
	 * 车辆类型代码 -> 名称。有的界面传入的是号牌种类，不在车辆类型中的代码按号牌种类转换
	 */
	public static String getCarTypeNameByID(String id) {
		String name = nameOf(CLLX, id);
		if (name.equals("")) {
			name = nameOf(HPZL, id);
		}
		return name;
	}

	/**
	 * 车检车辆类型名称 -> 代码
	 */
	public static String getCheckTypeIDByName(String name) {
		return codeOf(CHECK_TYPE, name);
	}

	/**
	 * 车检车辆类型代码 -> 名称
	 */
	public static String getCheckTypeNameByID(String id) {
		return nameOf(CHECK_TYPE, id);
	}

	/**
	 * 考试科目名称 -> 代码，例如"科目一" -> "1"
	 */
	public static String getExamTypeCodeByStr(String str) {
		return codeOf(EXAM_TYPE, str);
	}

	/**
	 * 考试科目代码 -> 名称
	 */
	public static String getExamTypeStrByCode(String code) {
		return nameOf(EXAM_TYPE, code);
	}

	/**
	 * 电动自行车号牌种类名称 -> 代码
	 */
	public static String getDdzxc_hpzl(String name) {
		return codeOf(DDZXC_HPZL, name);
	}

	/**
	 * 电动自行车号牌种类代码 -> 名称
	 */
	public static String getDdzxc_hpzl_Value(String code) {
		return nameOf(DDZXC_HPZL, code);
	}
}
