/*
 * Converts JSON response text into lists or single instances of the application's value objects.
 * Most methods take text whose first character is an opening bracket and whose last `]` closes a
 * single object. They cut both off, look up one named array (or object) inside, and copy each
 * element's fields into a fresh value object through its setters. The class keeps no state, so
 * each call depends only on its argument and the methods can be called in any order. Most methods
 * catch `JSONException`, print it and return whatever was built so far. Other runtime exceptions,
 * such as a bad substring or number, reach the caller.
 */
package com.norvolix.lzTrafficPolice.util;

import com.norvolix.lzTrafficPolice.vo.AppImageVO;
import com.norvolix.lzTrafficPolice.vo.CarInfoVO;
import com.norvolix.lzTrafficPolice.vo.DataVO;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.FastNewsVO;
import com.norvolix.lzTrafficPolice.vo.IllegalInfoVO;
import com.norvolix.lzTrafficPolice.vo.LicenceMessageVO;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.TrafficData;
import com.norvolix.lzTrafficPolice.vo.TrafficFlowVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.VehicleInforVO;
import com.norvolix.lzTrafficPolice.vo.appointment.CGSYWAppointmentPlanVO;
import com.norvolix.lzTrafficPolice.vo.appointment.ExamAppointmentPlan;
import com.norvolix.lzTrafficPolice.vo.appointment.VehicleCheckAppointmentPlanVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so nothing carries over from one call to the next; each method works only on
 * the string passed in.
 */
public class JsonToObjectUtil {

	/***
	 * 构造车辆查询的扣车信息
	 * @param jsonStr
	 * @return
	 * List<DetainVehicleInfoVO>
	 */
    public List<DetainVehicleInfoVO> getDetainVOListFormJsonString(String jsonStr) {
    	// Created before any parsing so the caller gets a non-null list even when the JSON turns
    	// out to be unreadable.
    	List<DetainVehicleInfoVO> detainVOList = new ArrayList<DetainVehicleInfoVO>();
    	// Drops the first character and everything from the last `]` onward, so
    	// `[{"DetainVehickeInfoVO":[{...}]}]` becomes `{"DetainVehickeInfoVO":[{...}]}`. With no
    	// `]` in the text, `lastIndexOf` gives -1 and `substring(1, -1)` throws
    	// `StringIndexOutOfBoundsException`. That happens outside the try block, so it reaches the
    	// caller, and so does the `NullPointerException` for null input.
    	jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

        try {
        	JSONObject jsonObject = new JSONObject(jsonStr);
        	// The key must match the response exactly as spelled here. If it is missing or not an
        	// array, `getJSONArray` throws `JSONException`, and the method returns the still-empty
        	// list.
        	JSONArray detainArr = jsonObject.getJSONArray("DetainVehickeInfoVO");
            for (int i=0; i<detainArr.length(); i++) {
            	DetainVehicleInfoVO detainVo = new DetainVehicleInfoVO();
                // Each element is written back to text and parsed again as a standalone object. An
                // element that is not a JSON object makes this constructor throw `JSONException`.
                JSONObject jsonObject_in = new JSONObject(detainArr.get(i).toString());
                // 取出jsonObject里对应的值
                detainVo.setQZCSPZ(jsonObject_in.getString("QZCSPZ"));
                detainVo.setHPHM(jsonObject_in.getString("HPHM"));
                detainVo.setCLLX(jsonObject_in.getString("CLLX"));
                detainVo.setPPXH(jsonObject_in.getString("PPXH"));
                detainVo.setCLYS(jsonObject_in.getString("CLYS"));
                detainVo.setKCYY(jsonObject_in.getString("KCYY"));
                detainVo.setCLSBDM(jsonObject_in.getString("CLSBDM"));
                detainVo.setDSRXM(jsonObject_in.getString("DSRXM"));
                detainVo.setDSRSFZ(jsonObject_in.getString("DSRSFZ"));
                detainVo.setZQMJJH(jsonObject_in.getString("ZQMJJH"));
                detainVo.setZQMJXM(jsonObject_in.getString("ZQMJXM"));
                detainVo.setCHSJ(jsonObject_in.getString("CHSJ"));
                detainVo.setCHDD(jsonObject_in.getString("CHDD"));
                detainVo.setCKJC(jsonObject_in.getString("CKJC"));
                detainVo.setCNZYWP(jsonObject_in.getString("CNZYWP"));
                detainVo.setWTDW(jsonObject_in.getString("WTDW"));
                detainVo.setRKSJ(jsonObject_in.getString("RKSJ"));
                detainVo.setRKZXM(jsonObject_in.getString("RKZXM"));
                detainVo.setTCCMC(jsonObject_in.getString("TCCMC"));
                detainVo.setTCCDH(jsonObject_in.getString("TCCDH"));
                detainVo.setFCDBH(jsonObject_in.getString("FCDBH"));
                detainVo.setFCSJ(jsonObject_in.getString("FCSJ"));
                detainVo.setLCRXM(jsonObject_in.getString("LCRXM"));
                detainVo.setEWM(jsonObject_in.getString("EWM"));
                detainVo.setCKTS(jsonObject_in.getString("CKTS"));
                detainVo.setIFhandle(jsonObject_in.getString("IFhandle"));// 接收数据是否处理
                detainVo.setIFDetainPhoto(jsonObject_in.getString("IFDetainPhoto"));// 处理人是否拍摄扣车照片
                detainVo.setIFInGaragePhoto(jsonObject_in.getString("IFInGaragePhoto"));// 处理人是否拍摄进车库照片
                detainVo.setIFOutGaragePhoto(jsonObject_in.getString("IFOutGaragePhoto"));// 处理人是否拍摄出车库照片
                detainVo.setIFPayMoney(jsonObject_in.getString("IFPayMoney"));// 处理人是否输入扣车费
                detainVo.setDetainVehiclePicture_relation(jsonObject_in.getString("detainVehiclePicture_relation"));// 处理人是否拍摄扣车关联照片
                detainVo.setCLBGDW(jsonObject_in.getString("CLBGDW"));
                
                // Added only after every field is set, so an element that fails halfway never
                // enters the list.
                detainVOList.add(detainVo);
            }
            return detainVOList;
        } catch (JSONException e) {
            // After printing the trace, control falls through to the final return with the
            // elements parsed before the failure.
            e.printStackTrace();
        }
        return detainVOList;
    }
    
    /***
	 * 通过登录获取的信息构造UserVO
	 * @param jsonStr
	 * @return
	 * List<UserVO>
	 */
    public List<UserVO> getUserVOListByJsonString(String jsonStr) {
    	List<UserVO> userVOList = new ArrayList<UserVO>();
    	// Same bracket stripping as the other list methods. Text without `]` throws here, before
    	// the try block.
    	jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

        try {
        	JSONObject jsonObject = new JSONObject(jsonStr);
        	// This method reads `"HLWFWPTZCYHXX"` as an array, while `getUserVOdsfdl` reads the
        	// same key as a single object. A response suits only one of the two.
        	JSONArray userArr = jsonObject.getJSONArray("HLWFWPTZCYHXX");
            for (int i=0; i<userArr.length(); i++) {
            	UserVO userVO = new UserVO();
                JSONObject jsonObject_in = new JSONObject(userArr.get(i).toString());
                // 取出jsonObject里对应的值
                userVO.setYHDH(jsonObject_in.getString("YHDH"));
                userVO.setMM(jsonObject_in.getString("MM"));
                userVO.setYHLX(jsonObject_in.getString("YHLX"));
                userVO.setSFZMMC(jsonObject_in.getString("SFZMMC"));
                userVO.setSFZMHM(jsonObject_in.getString("SFZMHM"));
                userVO.setSJHM(jsonObject_in.getString("SJHM"));
                userVO.setXM(jsonObject_in.getString("XM"));
                userVO.setFZJG(jsonObject_in.getString("FZJG"));
                userVO.setDZYX(jsonObject_in.getString("DZYX"));
                userVO.setLXZSXZQH(jsonObject_in.getString("LXZSXZQH"));
                userVO.setLXZSXXDZ(jsonObject_in.getString("LXZSXXDZ"));
                userVO.setDWSX(jsonObject_in.getString("DWSX"));
                userVO.setDWMC(jsonObject_in.getString("DWMC"));
                userVO.setDWDD(jsonObject_in.getString("DWDD"));
                userVO.setQYBH(jsonObject_in.getString("QYBH"));
                userVO.setZZJGDM(jsonObject_in.getString("ZZJGDM"));
                userVO.setXZQHLB(jsonObject_in.getString("XZQHLB"));
                userVO.setTZFSFW(jsonObject_in.getString("TZFSFW"));
                userVO.setSZZSID(jsonObject_in.getString("SZZSID"));
                userVO.setSZZSZZ(jsonObject_in.getString("SZZSZZ"));
                userVO.setSZZSMY(jsonObject_in.getString("SZZSMY"));
                userVO.setSDRQ(jsonObject_in.getString("SDRQ"));
                userVO.setSQSJ(jsonObject_in.getString("SQSJ"));
                userVO.setZCSJ(jsonObject_in.getString("ZCSJ"));
                userVO.setGXSJ(jsonObject_in.getString("GXSJ"));
                userVO.setZT(jsonObject_in.getString("ZT"));
                userVO.setJLZT(jsonObject_in.getString("JLZT"));
                userVO.setBZ(jsonObject_in.getString("BZ"));
                userVO.setZJZMLJ(jsonObject_in.getString("ZJZMLJ"));
                userVO.setZJFMLJ(jsonObject_in.getString("ZJFMLJ"));
                userVO.setSQZT(jsonObject_in.getString("SQZT"));
                // These keys are mixed case, unlike the upper-case keys above, and must match the
                // response exactly or `JSONException` ends the loop.
                userVO.setUserType(jsonObject_in.getString("userType"));
                userVO.setDrivingSchool(jsonObject_in.getString("drivingSchool"));
                userVO.setUserLoginDayLogCountNum(jsonObject_in.getString("userLoginDayLogCountNum"));
                
                // One `UserVO` per array element, in array order. An empty array gives an empty
                // list.
                userVOList.add(userVO);
            }
            return userVOList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userVOList;
    }

	/***
	 * 登录接口
	 * 
	 * @param jsonStr
	 * @return UserVO 返回类型
	 */
	public UserVO getUserVOdsfdl(String jsonStr) {
		UserVO userVO = null;
		// The substring runs outside the try block, so missing brackets surface as
		// `StringIndexOutOfBoundsException` rather than a null or empty result.
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
		// The object exists before parsing starts, so this method does not return null on a JSON
		// failure. It returns an empty or partly filled `UserVO` instead.
		userVO = new UserVO();

		try {
			JSONObject jsonObject1 = new JSONObject(jsonStr);
			// Expects `"HLWFWPTZCYHXX"` to hold one object. If the response carries an array
			// there, `getJSONObject` throws `JSONException` and the caller receives a `UserVO`
			// with no fields set.
			JSONObject jsonObject_in = new JSONObject(jsonObject1.getJSONObject("HLWFWPTZCYHXX").toString());
			// 取出jsonObject里对应的值
			userVO.setYHDH(jsonObject_in.getString("YHDH"));
			userVO.setMM(jsonObject_in.getString("MM"));
			userVO.setYHLX(jsonObject_in.getString("YHLX"));
			userVO.setSFZMMC(jsonObject_in.getString("SFZMMC"));
			userVO.setSFZMHM(jsonObject_in.getString("SFZMHM"));
			userVO.setSJHM(jsonObject_in.getString("SJHM"));
			userVO.setXM(jsonObject_in.getString("XM"));
			userVO.setFZJG(jsonObject_in.getString("FZJG"));
			userVO.setDZYX(jsonObject_in.getString("DZYX"));
			userVO.setLXZSXZQH(jsonObject_in.getString("LXZSXZQH"));
			userVO.setLXZSXXDZ(jsonObject_in.getString("LXZSXXDZ"));
			userVO.setDWSX(jsonObject_in.getString("DWSX"));
			userVO.setDWMC(jsonObject_in.getString("DWMC"));
			userVO.setDWDD(jsonObject_in.getString("DWDD"));
			userVO.setQYBH(jsonObject_in.getString("QYBH"));
			userVO.setZZJGDM(jsonObject_in.getString("ZZJGDM"));
			userVO.setXZQHLB(jsonObject_in.getString("XZQHLB"));
			userVO.setTZFSFW(jsonObject_in.getString("TZFSFW"));
			userVO.setSZZSID(jsonObject_in.getString("SZZSID"));
			userVO.setSZZSZZ(jsonObject_in.getString("SZZSZZ"));
			userVO.setSZZSMY(jsonObject_in.getString("SZZSMY"));
			userVO.setSDRQ(jsonObject_in.getString("SDRQ"));
			userVO.setSQSJ(jsonObject_in.getString("SQSJ"));
			userVO.setZCSJ(jsonObject_in.getString("ZCSJ"));
			userVO.setGXSJ(jsonObject_in.getString("GXSJ"));
			userVO.setZT(jsonObject_in.getString("ZT"));
			userVO.setJLZT(jsonObject_in.getString("JLZT"));
			userVO.setBZ(jsonObject_in.getString("BZ"));
			userVO.setZJZMLJ(jsonObject_in.getString("ZJZMLJ"));
			userVO.setZJFMLJ(jsonObject_in.getString("ZJFMLJ"));
			userVO.setSQZT(jsonObject_in.getString("SQZT"));
			userVO.setUserType(jsonObject_in.getString("userType"));
			userVO.setDrivingSchool(jsonObject_in.getString("drivingSchool"));
			userVO.setUserLoginDayLogCountNum(jsonObject_in.getString("userLoginDayLogCountNum"));

			// Both this return and the one after the catch hand back the same instance; only how
			// complete its fields are differs.
			return userVO;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userVO;
	}

	/**
	 * 通过登录获取的信息构造UserVO
	 * 
	 * @param jsonStr
	 * @return
	 */
	public UserVO getLoginUserInforByJSON(String jsonStr) {
		// Stays null when the array is empty, so callers must check for null before use.
		UserVO userVO = null;
		// Text without `]`, or null text, throws here, before the try block.
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray userArr = jsonObject.getJSONArray("HLWFWPTZCYHXX");
			for (int i = 0; i < userArr.length(); i++) {
				// A new object replaces the previous one on every pass, so only the last element
				// is returned. With two users in the array, the second one wins.
				userVO = new UserVO();
				JSONObject jsonObject_in = new JSONObject(userArr.get(i)
						.toString());
				// 取出jsonObject里对应的值
				userVO.setYHDH(jsonObject_in.getString("YHDH"));
				userVO.setMM(jsonObject_in.getString("MM"));
				userVO.setYHLX(jsonObject_in.getString("YHLX"));
				userVO.setSFZMMC(jsonObject_in.getString("SFZMMC"));
				userVO.setSFZMHM(jsonObject_in.getString("SFZMHM"));
				userVO.setSJHM(jsonObject_in.getString("SJHM"));
				userVO.setXM(jsonObject_in.getString("XM"));
				userVO.setFZJG(jsonObject_in.getString("FZJG"));
				userVO.setDZYX(jsonObject_in.getString("DZYX"));
				userVO.setLXZSXZQH(jsonObject_in.getString("LXZSXZQH"));
				userVO.setLXZSXXDZ(jsonObject_in.getString("LXZSXXDZ"));
				userVO.setDWSX(jsonObject_in.getString("DWSX"));
				userVO.setDWMC(jsonObject_in.getString("DWMC"));
				userVO.setDWDD(jsonObject_in.getString("DWDD"));
				userVO.setQYBH(jsonObject_in.getString("QYBH"));
				userVO.setZZJGDM(jsonObject_in.getString("ZZJGDM"));
				userVO.setXZQHLB(jsonObject_in.getString("XZQHLB"));
				userVO.setTZFSFW(jsonObject_in.getString("TZFSFW"));
				userVO.setSZZSID(jsonObject_in.getString("SZZSID"));
				userVO.setSZZSZZ(jsonObject_in.getString("SZZSZZ"));
				userVO.setSZZSMY(jsonObject_in.getString("SZZSMY"));
				userVO.setSDRQ(jsonObject_in.getString("SDRQ"));
				userVO.setSQSJ(jsonObject_in.getString("SQSJ"));
				userVO.setZCSJ(jsonObject_in.getString("ZCSJ"));
				userVO.setGXSJ(jsonObject_in.getString("GXSJ"));
				userVO.setZT(jsonObject_in.getString("ZT"));
				userVO.setJLZT(jsonObject_in.getString("JLZT"));
				userVO.setBZ(jsonObject_in.getString("BZ"));
				userVO.setZJZMLJ(jsonObject_in.getString("ZJZMLJ"));
				userVO.setZJFMLJ(jsonObject_in.getString("ZJFMLJ"));
				userVO.setSQZT(jsonObject_in.getString("SQZT"));
				userVO.setUserType(jsonObject_in.getString("userType"));
				userVO.setUserLoginDayLogCountNum(jsonObject_in.getString("userLoginDayLogCountNum"));
				// The setter order here differs from `getUserVOListByJsonString`, but each setter
				// reads its own key, so the result is the same.
				userVO.setDrivingSchool(jsonObject_in.getString("drivingSchool"));
			}

		} catch (JSONException e) {
			// If a key is missing partway through an element, the returned object is the one being
			// filled, with only the fields before the failure set.
			e.printStackTrace();
		}
		return userVO;
	}

	/**
	 * 通过登录获取的信息构造PoliceInformationVO
	 * 
	 * @param jsonStr
	 * @return
	 */
	public PoliceInformationVO getPoliceInforByJSON(String jsonStr) {
		// Null is returned for an empty `"PoliceInformation"` array, and when parsing fails before
		// the first element is created.
		PoliceInformationVO policeVO = null;
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Like the login method above, every element overwrites `policeVO`, so a multi-element
			// array yields only its last entry.
			JSONArray policeArr = jsonObject.getJSONArray("PoliceInformation");
			for (int i = 0; i < policeArr.length(); i++) {
				policeVO = new PoliceInformationVO();
				JSONObject jsonObject_in = new JSONObject(policeArr.get(i)
						.toString());
				// 取出jsonObject里对应的值
				policeVO.setPolice_userid(jsonObject_in
						.getString("police_userid"));
				policeVO.setUserName(jsonObject_in.getString("userName"));
				policeVO.setName(jsonObject_in.getString("name"));
				policeVO.setPassword(jsonObject_in.getString("password"));
				policeVO.setCreateDate(jsonObject_in.getString("createDate"));
				policeVO.setUpdateDate(jsonObject_in.getString("updateDate"));
				policeVO.setTelephone(jsonObject_in.getString("telephone"));
				policeVO.setTelephoneID(jsonObject_in.getString("telephoneID"));
				policeVO.setUnitID(jsonObject_in.getString("unitID"));
				policeVO.setStatus(jsonObject_in.getString("status"));
				policeVO.setBirthDay(jsonObject_in.getString("birthDay"));
				policeVO.setSex(jsonObject_in.getString("sex"));
				policeVO.setIsAdmin(jsonObject_in.getString("isAdmin"));
				policeVO.setAddress(jsonObject_in.getString("address"));
				policeVO.setDeptID(jsonObject_in.getString("deptID"));
				policeVO.setDeptName(jsonObject_in.getString("deptName"));
				policeVO.setPostID(jsonObject_in.getString("postID"));
				policeVO.setPostName(jsonObject_in.getString("postName"));
				policeVO.setLastLocation(jsonObject_in
						.getString("lastLocation"));
				// `Integer.parseInt` accepts only whole-number text. A value such as `"36.5"`
				// throws `NumberFormatException`, which the `JSONException` handler does not
				// catch, so it propagates to the caller.
				policeVO.setLatitude(Integer.parseInt(jsonObject_in
						.getString("latitude")));
				policeVO.setLongitude(Integer.parseInt(jsonObject_in
						.getString("longitude")));
				policeVO.setLactionTime(jsonObject_in
						.getString("lactionTime"));
				policeVO.setStates(jsonObject_in.getString("states"));
				// `optString` returns a default instead of throwing, so a response without
				// `"policeNum"` still parses. This is the only optional key in this method.
				policeVO.setPoliceNumber(jsonObject_in.optString("policeNum"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return policeVO;
	}

	/**
	 * 通过登录获取的信息构造KCPTUserVO
	 * 
	 * @param jsonStr
	 * @return
	 */
	public KCPTUserVO getKCPTUserInforByJSON(String jsonStr) {
		KCPTUserVO kCPTUserVO = null;
		// The exact text `"[null]"` is treated as no user and returns null without parsing. Null
		// input throws `NullPointerException` at `equals`.
		if (!jsonStr
				.equals("[null]")) {
			// Any other text must still contain `]`, or `substring` throws before the try block.
			jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONArray userArr = jsonObject.getJSONArray("KCPTUser");
				// 解析完成后才返回结果，解析失败时返回null
				KCPTUserVO parsedUserVO = null;
				for (int i = 0; i < userArr.length(); i++) {
					// As in the other single-result methods, the last element of the array is the
					// one kept.
					parsedUserVO = new KCPTUserVO();
					JSONObject jsonObject_in = new JSONObject(userArr.get(i)
							.toString());
					// 取出jsonObject里对应的值
					parsedUserVO.setUserID(jsonObject_in.getString("userID"));
					parsedUserVO.setUserName(jsonObject_in.getString("userName"));
					parsedUserVO.setPassword(jsonObject_in.getString("password"));
					parsedUserVO.setTrueName(jsonObject_in.getString("trueName"));
					parsedUserVO.setJurisdictionId(jsonObject_in
							.getString("jurisdictionId"));
					parsedUserVO.setUnitID(jsonObject_in.getString("unitID"));
				}
				// An empty `"KCPTUser"` array also ends with null here, because the loop never
				// creates an object.
				kCPTUserVO = parsedUserVO;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return kCPTUserVO;
	}

	/***
	 * 获取路段的当前车流量
	 * @param jsonStr @return
	 * List<TrafficFlowVO>
	 */
	public List<TrafficFlowVO> getTrafficFlowVOByJsonString(String jsonStr) {
		List<TrafficFlowVO> trafficFlowVOList = new ArrayList<TrafficFlowVO>();
		// Same bracket stripping, outside the try block, as the other list methods.
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Each element needs all five keys. The flow value is kept as text, so any numeric
			// conversion is left to the caller.
			JSONArray flowArr = jsonObject.getJSONArray("TRAFFICFLOW");
			for (int i = 0; i < flowArr.length(); i++) {
				TrafficFlowVO trafficFlowVO = new TrafficFlowVO();
				JSONObject jsonObject_in = new JSONObject(flowArr.get(i)
						.toString());
				// 取出jsonObject里对应的值
				trafficFlowVO.setAreaID(jsonObject_in.getString("areaID"));
				trafficFlowVO.setAreaName(jsonObject_in.getString("areaName"));
				trafficFlowVO.setRoadID(jsonObject_in.getString("roadID"));
				trafficFlowVO.setRoadName(jsonObject_in.getString("roadName"));
				trafficFlowVO.setTrafficFlow(jsonObject_in.getString("trafficFlow"));

				// Added after all five fields are read, so an element missing a key is left out
				// entirely.
				trafficFlowVOList.add(trafficFlowVO);
			}
			return trafficFlowVOList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return trafficFlowVOList;
	}

	/***
	 * 不解析传入的数据，始终返回空列表
	 * @param jsonStr @return
	 * List<TrafficData>
	 */
	public List<TrafficData> getTrafficDataByJsonString(String jsonStr) {
		// A new list on each call, so a caller that adds to the result does not affect later
		// calls.
		return new ArrayList<TrafficData>();
	}
	/***
	 * 获取违法信息
	 * @param jsonStr @return
	 * List<IllegalInfoVO>
	 */
	public List<IllegalInfoVO> getIllegalInfoVOByJsonString(String jsonStr) {
		List<IllegalInfoVO> illegalInfoList = new ArrayList<IllegalInfoVO>();
		
		try {
			// Unlike most methods, the substring sits inside the try block. A missing `]` still
			// escapes, though, because `StringIndexOutOfBoundsException` is not a `JSONException`.
			jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Elements are read from the array stored under this key. An absent key leaves the
			// list empty.
			JSONArray illegalArr = jsonObject.getJSONArray("FXCJTWFJXXX");
			for (int i = 0; i < illegalArr.length(); i++) {
				IllegalInfoVO illegalInfoVO = new IllegalInfoVO();
				JSONObject jsonObject_in = new JSONObject(illegalArr.get(i).toString());
				// 取出jsonObject里对应的值
				illegalInfoVO.setXH(jsonObject_in.getString("XH"));
				illegalInfoVO.setHPZL(jsonObject_in.getString("HPZL"));
				illegalInfoVO.setHPHM(jsonObject_in.getString("HPHM"));
				illegalInfoVO.setFZJG(jsonObject_in.getString("FZJG"));
				illegalInfoVO.setGXSJ(jsonObject_in.getString("GXSJ"));
				illegalInfoVO.setWFSJ(jsonObject_in.getString("WFSJ"));
				illegalInfoVO.setWFDZ(jsonObject_in.getString("WFDZ"));
				illegalInfoVO.setWFXW(jsonObject_in.getString("WFXW"));
				illegalInfoVO.setCLJGMC(jsonObject_in.getString("CLJGMC"));
				illegalInfoVO.setJKBJ(jsonObject_in.getString("JKBJ"));
				illegalInfoVO.setPZBH(jsonObject_in.getString("PZBH"));
				illegalInfoVO.setWFJFS(jsonObject_in.getString("WFJFS"));

				illegalInfoVO.setPZBH(jsonObject_in.getString("PZBH"));
				illegalInfoVO.setWFJFS(jsonObject_in.getString("WFJFS"));
				illegalInfoVO.setFKJE(jsonObject_in.getString("FKJE"));
				illegalInfoVO.setCLBJ(jsonObject_in.getString("CLBJ"));
				illegalInfoVO.setCJJG(jsonObject_in.getString("CJJG"));
				illegalInfoVO.setCJJGMC(jsonObject_in.getString("CJJGMC"));
				illegalInfoVO.setJDSBH(jsonObject_in.getString("JDSBH"));
				// `"table"` is required here but is not read by `getnewIllegalInfoVOByJsonString`.
				// A response without it fails on its first element.
				illegalInfoVO.setTable(jsonObject_in.getString("table"));
				
				// Elements keep the server's array order.
				illegalInfoList.add(illegalInfoVO);
			}
			return illegalInfoList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return illegalInfoList;
	}
	/***
	 * 获取交通违法信息（数据无外层方括号）
	 * @param jsonStr @return
	 * List<IllegalInfoVO>
	 */
	public List<IllegalInfoVO> getnewIllegalInfoVOByJsonString(String jsonStr) {
		List<IllegalInfoVO> illegalInfoList = new ArrayList<IllegalInfoVO>();
		
		try {
			// Parses the argument as given, with no bracket stripping, so it must already be a
			// bare object such as `{"FXCJTWFJXXX":[...]}`. Passing the bracketed form used by
			// `getIllegalInfoVOByJsonString` fails with `JSONException` and returns an empty list.
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray illegalArr = jsonObject.getJSONArray("FXCJTWFJXXX");
			for (int i = 0; i < illegalArr.length(); i++) {
				IllegalInfoVO illegalInfoVO = new IllegalInfoVO();
				// Reads the same keys as the bracketed variant, except `"table"`, so the two can
				// share element data that lacks that key.
				JSONObject jsonObject_in = new JSONObject(illegalArr.get(i).toString());
				// 取出jsonObject里对应的值
				illegalInfoVO.setXH(jsonObject_in.getString("XH"));
				illegalInfoVO.setHPZL(jsonObject_in.getString("HPZL"));
				illegalInfoVO.setHPHM(jsonObject_in.getString("HPHM"));
				illegalInfoVO.setFZJG(jsonObject_in.getString("FZJG"));
				illegalInfoVO.setGXSJ(jsonObject_in.getString("GXSJ"));
				illegalInfoVO.setWFSJ(jsonObject_in.getString("WFSJ"));
				illegalInfoVO.setWFDZ(jsonObject_in.getString("WFDZ"));
				illegalInfoVO.setWFXW(jsonObject_in.getString("WFXW"));
				illegalInfoVO.setCLJGMC(jsonObject_in.getString("CLJGMC"));
				illegalInfoVO.setJKBJ(jsonObject_in.getString("JKBJ"));
				illegalInfoVO.setPZBH(jsonObject_in.getString("PZBH"));
				illegalInfoVO.setWFJFS(jsonObject_in.getString("WFJFS"));

				illegalInfoVO.setPZBH(jsonObject_in.getString("PZBH"));
				illegalInfoVO.setWFJFS(jsonObject_in.getString("WFJFS"));
				illegalInfoVO.setFKJE(jsonObject_in.getString("FKJE"));
				illegalInfoVO.setCLBJ(jsonObject_in.getString("CLBJ"));
				illegalInfoVO.setCJJG(jsonObject_in.getString("CJJG"));
				illegalInfoVO.setCJJGMC(jsonObject_in.getString("CJJGMC"));
				illegalInfoVO.setJDSBH(jsonObject_in.getString("JDSBH"));
				
				illegalInfoList.add(illegalInfoVO);
			}
			return illegalInfoList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return illegalInfoList;
	}
	/***
	 * 获取驾驶人信息
	 * @param jsonStr @return
	 * List<DriverInfoMessageVO>
	 */
	public List<DriverInfoMessageVO> getDriverInfoByJsonString(String jsonStr) {
		List<DriverInfoMessageVO> driverInfoMessageList = new ArrayList<DriverInfoMessageVO>();
		
		try {
			// Inside the try block, but a missing `]` still propagates, as in the other methods
			// that strip inside the try.
			jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Every element must carry all nineteen keys below. A missing one stops the loop, and
			// the list keeps only the earlier drivers.
			JSONArray driverArr = jsonObject.getJSONArray("JSRJXXX");
			for (int i = 0; i < driverArr.length(); i++) {
				DriverInfoMessageVO driverInfoMessageVO = new DriverInfoMessageVO();
				JSONObject jsonObject_in = new JSONObject(driverArr.get(i).toString());
				// 取出jsonObject里对应的值
				driverInfoMessageVO.setXH(jsonObject_in.getString("XH"));
				driverInfoMessageVO.setSFZMHM(jsonObject_in.getString("SFZMHM"));
				driverInfoMessageVO.setSFZMMC(jsonObject_in.getString("SFZMMC"));
				driverInfoMessageVO.setDABH(jsonObject_in.getString("DABH"));
				driverInfoMessageVO.setXM(jsonObject_in.getString("XM"));
				driverInfoMessageVO.setZJCX(jsonObject_in.getString("ZJCX"));
				driverInfoMessageVO.setXCZJCX(jsonObject_in.getString("XCZJCX"));
				driverInfoMessageVO.setFZJG(jsonObject_in.getString("FZJG"));
				driverInfoMessageVO.setSYRQ(jsonObject_in.getString("SYRQ"));
				driverInfoMessageVO.setSYYXQZ(jsonObject_in.getString("SYYXQZ"));
				driverInfoMessageVO.setZT(jsonObject_in.getString("ZT"));
				driverInfoMessageVO.setQFRQ(jsonObject_in.getString("QFRQ"));
				// Point totals such as `"LJJF"` stay as text; nothing here converts them to
				// numbers.
				driverInfoMessageVO.setLJJF(jsonObject_in.getString("LJJF"));
				driverInfoMessageVO.setYXQZ(jsonObject_in.getString("YXQZ"));
				driverInfoMessageVO.setSXQLJJF1(jsonObject_in.getString("SXQLJJF1"));
				driverInfoMessageVO.setSXQLJJF2(jsonObject_in.getString("SXQLJJF2"));
				driverInfoMessageVO.setSJHM(jsonObject_in.getString("SJHM"));
				driverInfoMessageVO.setDZYX(jsonObject_in.getString("DZYX"));
				driverInfoMessageVO.setGXSJ(jsonObject_in.getString("GXSJ"));
				
				driverInfoMessageList.add(driverInfoMessageVO);
			}
			return driverInfoMessageList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return driverInfoMessageList;
	}
	/***
	 * 获取车辆信息
	 * @param jsonStr @return
	 * List<CarInfoVO>
	 */
	public List<CarInfoVO> getCarInfoVOByJsonString(String jsonStr) {
		List<CarInfoVO> carInfoVOList = new ArrayList<CarInfoVO>();
		
		try {
			// Same stripping step as the other list methods; only `JSONException` is caught below.
			jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Each element of `"JDCJXXX"` becomes one `CarInfoVO`, in array order.
			JSONArray carArr = jsonObject.getJSONArray("JDCJXXX");
			for (int i = 0; i < carArr.length(); i++) {
				CarInfoVO carInfoVO = new CarInfoVO();
				JSONObject jsonObject_in = new JSONObject(carArr.get(i).toString());
				// 取出jsonObject里对应的值
				carInfoVO.setXH(jsonObject_in.getString("XH"));
				carInfoVO.setHPZL(jsonObject_in.getString("HPZL"));
				carInfoVO.setHPHM(jsonObject_in.getString("HPHM"));
				carInfoVO.setDJZSBH(jsonObject_in.getString("DJZSBH"));
				carInfoVO.setSFZMHM(jsonObject_in.getString("SFZMHM"));
				carInfoVO.setSFZMMC(jsonObject_in.getString("SFZMMC"));
				carInfoVO.setYYQZ(jsonObject_in.getString("YYQZ"));
				carInfoVO.setYQJYQZBFQZ(jsonObject_in.getString("YQJYQZBFQZ"));
				carInfoVO.setQZBFQZ(jsonObject_in.getString("QZBFQZ"));
				carInfoVO.setFZJG(jsonObject_in.getString("FZJG"));
				carInfoVO.setZT(jsonObject_in.getString("ZT"));
				carInfoVO.setSJHM(jsonObject_in.getString("SJHM"));
				carInfoVO.setDZYX(jsonObject_in.getString("DZYX"));
				carInfoVO.setCLPP1(jsonObject_in.getString("CLPP1"));
				carInfoVO.setFDJH(jsonObject_in.getString("FDJH"));
				carInfoVO.setSYR(jsonObject_in.getString("SYR"));
				carInfoVO.setGXSJ(jsonObject_in.getString("GXSJ"));
				
				// A `CarInfoVO` reaches the list only after all seventeen fields are read.
				carInfoVOList.add(carInfoVO);
			}
			return carInfoVOList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return carInfoVOList;
	}
	/**
	 * 解析WORKGUIDE数据构造DataVO
	 * 
	 * @param jsonStr
	 * @return
	 */
	public List<DataVO> getDataVOByJsonStr(String jsonStr) {
		List<DataVO> dataList = new ArrayList<DataVO>();
		
		try {
			// Missing `]` throws `StringIndexOutOfBoundsException` to the caller despite the
			// surrounding try.
			jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray dataArr = jsonObject.getJSONArray("WORKGUIDE");
			for (int i = 0; i < dataArr.length(); i++) {
				JSONObject jsonObject_in = new JSONObject(dataArr.get(i).toString());
				DataVO dataVO = new DataVO();
				// `"wgID"` must be whole-number text. Anything else throws
				// `NumberFormatException`, which escapes the `JSONException` handler and discards
				// the partial list.
				dataVO.setDataID(Integer.parseInt(jsonObject_in.getString("wgID")));
				// The `wg`-prefixed keys map onto `DataVO`'s generic title, content, date and type
				// fields.
				dataVO.setTitle(jsonObject_in.getString("wgTitle"));
				dataVO.setContent(jsonObject_in.getString("wgContent"));
				dataVO.setUpdateDate(jsonObject_in.getString("wgDate"));
				dataVO.setType(jsonObject_in.getString("wgType"));
				dataList.add(dataVO);
			}
			return dataList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}
	/**
	 * 构造FastNewsVO列表
	 * 
	 * @param jsonStr
	 * @return
	 * @throws JSONException
	 */
	public List<FastNewsVO> getFastNewsListByJson(String jsonStr) throws JSONException{
		// Returned empty when the input is null or has no `]`, so both cases need no exception
		// handling by the caller.
		List<FastNewsVO> listFastNewsVO = new ArrayList<FastNewsVO>();

		if (jsonStr != null) {
			// Checking for `]` first guarantees `lastIndexOf` is at least 0, so the substring
			// below cannot get -1 as its end.
			if(jsonStr.contains("]")){
				// 转换成json数据处理
				FastNewsVO fastNewsVO = null;
				// Only the closing bracket is checked; the first character is dropped whatever it
				// is.
				jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
				// 转换成java对象
				
					JSONObject jsonObject = new JSONObject(jsonStr);
					JSONArray fastNewsArr = jsonObject.getJSONArray("FastNews");
					for (int i = 0; i < fastNewsArr.length(); i++) {
						// A fresh object is made for each element, so every entry added is a
						// distinct instance even though the variable is declared outside the loop.
						fastNewsVO = new FastNewsVO();
						JSONObject jsonObject_in = new JSONObject(fastNewsArr.get(i).toString());
						// 取出jsonObject里对应的值
						fastNewsVO.setFastNewsID(Integer.parseInt(jsonObject_in.getString("fastNewsID")));
						fastNewsVO.setTitle(jsonObject_in.getString("title"));
						fastNewsVO.setContent(jsonObject_in.getString("content"));
						fastNewsVO.setUpdateDate(jsonObject_in.getString("updateDate"));
						listFastNewsVO.add(fastNewsVO);
					}
			}
		}

		return listFastNewsVO;
	}
	/***
	 * 获取用户绑定的车辆信息
	 * @param jsonStr @return
	 * List<VehicleInforVO>
	 */
	public List<VehicleInforVO> getVehicleInforByJsonString(String jsonStr) {
		List<VehicleInforVO> vehicleInforVOList = new ArrayList<VehicleInforVO>();
		// Stripping runs before the try block, so text without `]` never reaches the JSON parser.
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// The array key must match the response exactly. An absent key yields an empty list
			// after the stack trace is printed.
			JSONArray vehicleArr = jsonObject.getJSONArray("SQ_HLWZCYHBDJDCXX");
			for (int i = 0; i < vehicleArr.length(); i++) {
				VehicleInforVO vehicleInforVO = new VehicleInforVO();
				JSONObject jsonObject_in = new JSONObject(vehicleArr.get(i)
						.toString());
				// 取出jsonObject里对应的值
				vehicleInforVO.setYHDH(jsonObject_in.getString("YHDH"));
				vehicleInforVO.setYHLX(jsonObject_in.getString("YHLX"));
				vehicleInforVO.setSXH(jsonObject_in.getString("SXH"));
				vehicleInforVO.setJDCXH(jsonObject_in.getString("JDCXH"));
				vehicleInforVO.setHPZL(jsonObject_in.getString("HPZL"));
				vehicleInforVO.setHPHM(jsonObject_in.getString("HPHM"));
				vehicleInforVO.setSYR(jsonObject_in.getString("SYR"));
				vehicleInforVO.setFZJG(jsonObject_in.getString("FZJG"));
				vehicleInforVO.setCCBDSJ(jsonObject_in.getString("CCBDSJ"));
				vehicleInforVO.setGXSJ(jsonObject_in.getString("GXSJ"));
				vehicleInforVO.setBZ(jsonObject_in.getString("BZ"));
				vehicleInforVO.setJLZT(jsonObject_in.getString("JLZT"));
				vehicleInforVO.setXSZCLLJ(jsonObject_in.getString("XSZCLLJ"));
				vehicleInforVO.setXSZ1LJ(jsonObject_in.getString("XSZ1LJ"));
				vehicleInforVO.setXSZ2LJ(jsonObject_in.getString("XSZ2LJ"));
				vehicleInforVO.setBDSH(jsonObject_in.getString("BDSH"));
				vehicleInforVO.setFDJH(jsonObject_in.getString("FDJH"));
				vehicleInforVO.setCLDJZSLJ(jsonObject_in.getString("CLDJZSLJ"));
				// Each vehicle is added only after all eighteen fields are read.
				vehicleInforVOList.add(vehicleInforVO);
			}
			return vehicleInforVOList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return vehicleInforVOList;
	}
	
	/**
	 * Builds the image list from a response holding a `"PhoneAppImage"` array, returning an empty
	 * list instead of throwing on null, too-short or bracketless input.
	 */
	public List<AppImageVO> getAppImageListByJsonStr(String jsonObjectAppImage) {
		List<AppImageVO> listImage  = new ArrayList<AppImageVO>();

		// Length must exceed 2, so `"[]"` (length 2) and null both skip parsing and return the
		// empty list.
		if (jsonObjectAppImage != null && jsonObjectAppImage.length() > 2) {
			// Ensures `lastIndexOf` finds a bracket before `substring` uses it as an end index.
			if(jsonObjectAppImage.contains("]")){
				// 转换成json数据处理
				jsonObjectAppImage = jsonObjectAppImage.substring(1, jsonObjectAppImage.lastIndexOf("]"));
				// 转换成java对象
				try {
					JSONObject jsonObject = new JSONObject(jsonObjectAppImage);
					JSONArray phoneAppImage = jsonObject.getJSONArray("PhoneAppImage");
					for (int i = 0; i < phoneAppImage.length(); i++) {
						AppImageVO appImageVO = new AppImageVO();
						JSONObject jsonObject_in = new JSONObject(phoneAppImage.get(i).toString());
						// 取出jsonObject里对应的值
						appImageVO.setPhoneAppImageID(jsonObject_in.getInt("phoneAppImageID"));
						appImageVO.setPhoneAppImageName(jsonObject_in.getString("phoneAppImageName"));
						appImageVO.setPhoneAppImageDate(jsonObject_in.getString("phoneAppImageDate"));
						appImageVO.setPhoneAppImageType(jsonObject_in.getString("phoneAppImageType"));
						appImageVO.setPhoneAppImageLevel(jsonObject_in.getString("phoneAppImageLevel"));
						appImageVO.setPhoneAppImagePath(jsonObject_in.getString("phoneAppImagePath"));
						listImage.add(appImageVO);
					}
				} catch (JSONException e) {
					// The list keeps the images parsed before the failing element.
					e.printStackTrace();
				}
			}
		}

		return listImage;
	}

	/***
	 * 获取考试预约计划
	 * 
	 * @param jsonStr
	 * @return List<ExamAppointmentPlan> 返回类型
	 */
	public List<ExamAppointmentPlan> getExamAppointmentPlan(String jsonStr) {
		List<ExamAppointmentPlan> examAppointmentPlanVOList = new ArrayList<ExamAppointmentPlan>();
		// Same bracket stripping, outside the try block, as the other plan parsers.
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Each plan element must carry all ten keys. Counts such as `"peopleSurplusNum"` are
			// kept as text.
			JSONArray planArr = jsonObject.getJSONArray("ExamAppointmentPlan");
			for (int i = 0; i < planArr.length(); i++) {
				ExamAppointmentPlan examAppointmentPlanVO = new ExamAppointmentPlan();
				JSONObject jsonObject_in = new JSONObject(planArr.get(i)
						.toString());
				// 取出jsonObject里对应的值
				examAppointmentPlanVO.setPlanID(jsonObject_in
						.getString("planID"));
				examAppointmentPlanVO.setPlanDate(jsonObject_in
						.getString("planDate"));
				examAppointmentPlanVO.setExamType(jsonObject_in
						.getString("examType"));
				examAppointmentPlanVO.setPlaceName(jsonObject_in
						.getString("placeName"));
				examAppointmentPlanVO.setExamNumber(jsonObject_in
						.getString("examNumber"));
				examAppointmentPlanVO.setExamStartTime(jsonObject_in
						.getString("examStartTime"));
				examAppointmentPlanVO.setExamEndTime(jsonObject_in
						.getString("examEndTime"));
				examAppointmentPlanVO.setLicenseType(jsonObject_in
						.getString("licenseType"));
				examAppointmentPlanVO.setPeopleCountNum(jsonObject_in
						.getString("peopleCountNum"));
				examAppointmentPlanVO.setPeopleSurplusNum(jsonObject_in
						.getString("peopleSurplusNum"));
				// Plans are added in array order after every field is set.
				examAppointmentPlanVOList.add(examAppointmentPlanVO);
			}
			return examAppointmentPlanVOList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return examAppointmentPlanVOList;
	}

	/***
	 * 获取本人证件信息
	 * 
	 * @param jsonStr
	 * @return LicenceMessageVO 返回类型
	 */
	public LicenceMessageVO getLicenceMessageVOByJsonStr(String jsonStr) {
		LicenceMessageVO licenceMessageVO = null;
		// Text without `]` throws here, before the try block.
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray licenceArr = jsonObject.getJSONArray("LicenceMessageVO");
			// Only the first element is used. Any further entries are ignored, and an empty array
			// returns null.
			if (licenceArr.length() > 0) {
				// Created before the fields are read, so a `JSONException` partway through returns
				// this partly filled object rather than null.
				licenceMessageVO = new LicenceMessageVO();
				JSONObject jsonObject_in = new JSONObject(licenceArr.get(0)
						.toString());
				// 取出jsonObject里对应的值
				licenceMessageVO.setYHDH(jsonObject_in.getString("YHDH"));
				licenceMessageVO.setYHLX(jsonObject_in.getString("YHLX"));
				licenceMessageVO.setSXH(jsonObject_in.getString("SXH"));
				licenceMessageVO.setSFZMMC(jsonObject_in.getString("SFZMMC"));
				licenceMessageVO.setSFZMHM(jsonObject_in.getString("SFZMHM"));
				licenceMessageVO.setDABH(jsonObject_in.getString("DABH"));
				licenceMessageVO.setXH(jsonObject_in.getString("XH"));
				licenceMessageVO.setXM(jsonObject_in.getString("XM"));
				licenceMessageVO.setFZJG(jsonObject_in.getString("FZJG"));
				licenceMessageVO.setCCBDSJ(jsonObject_in.getString("CCBDSJ"));
				licenceMessageVO.setGXSJ(jsonObject_in.getString("GXSJ"));
				licenceMessageVO.setBZ(jsonObject_in.getString("BZ"));
				licenceMessageVO.setJLZT(jsonObject_in.getString("JLZT"));
				licenceMessageVO.setJSZ1LJ(jsonObject_in.getString("JSZ1LJ"));
				licenceMessageVO.setJSZ2LJ(jsonObject_in.getString("JSZ2LJ"));
				licenceMessageVO.setJSZ2LJ(jsonObject_in.getString("BDSH"));
				return licenceMessageVO;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return licenceMessageVO;
	}

	/***
	 * 获取年审预约计划
	 * 
	 * @param jsonStr
	 * @return List<VehicleCheckAppointmentPlanVO> 返回类型
	 */
	public List<VehicleCheckAppointmentPlanVO> getYearAppointmentPlan(
			String jsonStr) {
		List<VehicleCheckAppointmentPlanVO> vehicleCheckAppointmentPlanVOList = new ArrayList<VehicleCheckAppointmentPlanVO>();
		// Stripping happens before the try, as in the other plan parsers.
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray planArr = jsonObject
					.getJSONArray("VehicleCheckAppointmentPlan");
			for (int i = 0; i < planArr.length(); i++) {
				VehicleCheckAppointmentPlanVO vehicleCheckAppointmentPlanVO = new VehicleCheckAppointmentPlanVO();
				JSONObject jsonObject_in = new JSONObject(planArr.get(i)
						.toString());
				// 取出jsonObject里对应的值
				vehicleCheckAppointmentPlanVO.setPlanID(jsonObject_in
						.getString("planID"));
				vehicleCheckAppointmentPlanVO.setPlanDate(jsonObject_in
						.getString("planDate"));
				vehicleCheckAppointmentPlanVO.setVehicleType(jsonObject_in
						.getString("vehicleType"));
				vehicleCheckAppointmentPlanVO.setPlaceName(jsonObject_in
						.getString("placeName"));
				vehicleCheckAppointmentPlanVO.setCheckStartTime(jsonObject_in
						.getString("checkStartTime"));
				vehicleCheckAppointmentPlanVO.setCheckEndTime(jsonObject_in
						.getString("checkEndTime"));
				vehicleCheckAppointmentPlanVO.setPeopleCountNum(jsonObject_in
						.getString("peopleCountNum"));
				vehicleCheckAppointmentPlanVO.setPeopleSurplusNum(jsonObject_in
						.getString("peopleSurplusNum"));
				// Each plan is added only after its eight fields are read.
				vehicleCheckAppointmentPlanVOList
						.add(vehicleCheckAppointmentPlanVO);
			}
			return vehicleCheckAppointmentPlanVOList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return vehicleCheckAppointmentPlanVOList;
	}

	/***
	 * 获取业务预约计划
	 * 
	 * @param jsonStr
	 * @return List<CGSYWAppointmentPlanVO> 返回类型
	 */
	public List<CGSYWAppointmentPlanVO> getCGSAppointmentPlan(String jsonStr) {
		List<CGSYWAppointmentPlanVO> cGSYWAppointmentPlanVOList = new ArrayList<CGSYWAppointmentPlanVO>();
		// Same stripping step as the other plan parsers; text without `]` throws before the try.
		jsonStr = jsonStr.substring(1, jsonStr.lastIndexOf("]"));

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// The seven keys read with `getString` below are required for each element.
			JSONArray planArr = jsonObject
					.getJSONArray("CGSYWAppointmentPlan");
			for (int i = 0; i < planArr.length(); i++) {
				CGSYWAppointmentPlanVO cGSYWAppointmentPlanVO = new CGSYWAppointmentPlanVO();
				JSONObject jsonObject_in = new JSONObject(planArr.get(i)
						.toString());
				// 取出jsonObject里对应的值
				cGSYWAppointmentPlanVO.setPlanID(jsonObject_in
						.getString("planID"));
				cGSYWAppointmentPlanVO.setPlanDate(jsonObject_in
						.getString("planDate"));
				cGSYWAppointmentPlanVO.setPlaceName(jsonObject_in
						.getString("placeName"));
				cGSYWAppointmentPlanVO.setCheckStartTime(jsonObject_in
						.getString("checkStartTime"));
				cGSYWAppointmentPlanVO.setCheckEndTime(jsonObject_in
						.getString("checkEndTime"));
				cGSYWAppointmentPlanVO.setPeopleCountNum(jsonObject_in
						.getString("peopleCountNum"));
				cGSYWAppointmentPlanVO.setPeopleSurplusNum(jsonObject_in
						.getString("peopleSurplusNum"));

				// These three use `optString`, so an element lacking `"window"`, `"service"` or
				// `"workPlaceID"` still parses, with a default value in place of an exception.
				cGSYWAppointmentPlanVO.setWindow(jsonObject_in.optString("window"));
				cGSYWAppointmentPlanVO.setService(jsonObject_in.optString("service"));
				// The response key `"workPlaceID"` fills the place ID.
				cGSYWAppointmentPlanVO.setPlaceID(jsonObject_in.optString("workPlaceID"));

				// Plans keep the server's array order; a failure on any required key returns only
				// the plans before it.
				cGSYWAppointmentPlanVOList.add(cGSYWAppointmentPlanVO);
			}
			return cGSYWAppointmentPlanVOList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cGSYWAppointmentPlanVOList;
	}


}
