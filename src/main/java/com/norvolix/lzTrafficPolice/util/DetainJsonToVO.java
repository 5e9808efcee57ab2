/*
 * Turns JSON text from the vehicle-detention service into view objects. Two methods fill one
 * record each: a detained vehicle, and a vehicle whose ZFXLH comes from the
 * noOwnerVehicleMove_relation key. The other two build ranking lists, one per officer and one per
 * unit. Each method first deletes every square bracket so an array reply can be handed to org.json
 * as object text, and the ranking methods then cut that text into one object per element. On a
 * JSONException the stack trace is printed and the caller still gets the object or list built so
 * far, so callers must check fields for missing data.
 */
package com.norvolix.lzTrafficPolice.util;

import com.norvolix.lzTrafficPolice.vo.detainVehicle.CountMJDetainVehicleVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.CountUnitDetainVehicleVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.LosingVehicleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入扣车辆信息jsonStr转VO
 */
public class DetainJsonToVO {

    //使用工具类解析json
	public DetainVehicleInfoVO detainInfoJsonToVO(String jsonStr){
		// Returns a VO even when parsing fails, or when there was no reply (null, as offline).
		// Fields read before the first missing or unparsable key keep their values, and the rest
		// stay as the new object has them.
		DetainVehicleInfoVO detainVehicleInfoVO = new DetainVehicleInfoVO();
		if (jsonStr == null) {
			return detainVehicleInfoVO;
		}
		// Every '[' and ']' in the text is removed, not only the outer pair; a reply like [{...}]
		// becomes the bare object text {...} that JSONObject accepts.
		jsonStr = jsonStr.replace("[", "");
		jsonStr = jsonStr.replace("]", "");
		JSONObject jsonObject;
		try {
			// Invalid JSON throws here, before any setter runs, so the VO comes back with no field
			// set.
			jsonObject = new JSONObject(jsonStr);
			// getString throws JSONException for an absent key, which jumps to the catch; for
			// example, a reply that lacks CHSJ leaves QZCSPZ through ZQMJXM set and CHSJ through
			// CLBGDW untouched.
			String QZCSPZ = jsonObject.getString("QZCSPZ");
			detainVehicleInfoVO.setQZCSPZ(QZCSPZ);
			String HPHM = jsonObject.getString("HPHM");
			detainVehicleInfoVO.setHPHM(HPHM);
			String CLLX = jsonObject.getString("CLLX");
			detainVehicleInfoVO.setCLLX(CLLX);
			String PPXH = jsonObject.getString("PPXH");
			detainVehicleInfoVO.setPPXH(PPXH);
			String CLYS = jsonObject.getString("CLYS");
			detainVehicleInfoVO.setCLYS(CLYS);
			String KCYY = jsonObject.getString("KCYY");
			detainVehicleInfoVO.setKCYY(KCYY);
			String CLSBDM = jsonObject.getString("CLSBDM");
			detainVehicleInfoVO.setCLSBDM(CLSBDM);
			String DSRXM = jsonObject.getString("DSRXM");
			detainVehicleInfoVO.setDSRXM(DSRXM);
			String DSRSFZ = jsonObject.getString("DSRSFZ");
			detainVehicleInfoVO.setDSRSFZ(DSRSFZ);
			String ZQMJJH = jsonObject.getString("ZQMJJH");
			detainVehicleInfoVO.setZQMJJH(ZQMJJH);
			String ZQMJXM = jsonObject.getString("ZQMJXM");
			detainVehicleInfoVO.setZQMJXM(ZQMJXM);
			
			String CHSJ = jsonObject.getString("CHSJ");
			detainVehicleInfoVO.setCHSJ(CHSJ);
			String CHDD = jsonObject.getString("CHDD");
			detainVehicleInfoVO.setCHDD(CHDD);
			String CKJC = jsonObject.getString("CKJC");
			detainVehicleInfoVO.setCKJC(CKJC);
			String CNZYWP = jsonObject.getString("CNZYWP");
			detainVehicleInfoVO.setCNZYWP(CNZYWP);
			String WTDW = jsonObject.getString("WTDW");
			detainVehicleInfoVO.setWTDW(WTDW);
			String RKSJ = jsonObject.getString("RKSJ");
			detainVehicleInfoVO.setRKSJ(RKSJ);
			String RKZXM = jsonObject.getString("RKZXM");
			detainVehicleInfoVO.setRKZXM(RKZXM);
			String TCCMC = jsonObject.getString("TCCMC");
			detainVehicleInfoVO.setTCCMC(TCCMC);
			String TCCDH = jsonObject.getString("TCCDH");
			detainVehicleInfoVO.setTCCDH(TCCDH);
			String FCDBH = jsonObject.getString("FCDBH");
			detainVehicleInfoVO.setFCDBH(FCDBH);
			String FCSJ = jsonObject.getString("FCSJ");
			detainVehicleInfoVO.setFCSJ(FCSJ);
			String LCRXM = jsonObject.getString("LCRXM");
			detainVehicleInfoVO.setLCRXM(LCRXM);
			String EWM = jsonObject.getString("EWM");
			detainVehicleInfoVO.setEWM(EWM);
			String CKTS = jsonObject.getString("CKTS");
			detainVehicleInfoVO.setCKTS(CKTS);
			
			// The IF-prefixed values are stored as the text the reply holds; nothing here turns
			// them into booleans, so callers compare the strings themselves.
			String IFhandle = jsonObject.getString("IFhandle");
			detainVehicleInfoVO.setIFhandle(IFhandle);
			String IFDetainPhoto = jsonObject.getString("IFDetainPhoto");
			detainVehicleInfoVO.setIFDetainPhoto(IFDetainPhoto);
			String IFInGaragePhoto = jsonObject.getString("IFInGaragePhoto");
			detainVehicleInfoVO.setIFInGaragePhoto(IFInGaragePhoto);
			
			String IFOutGaragePhoto = jsonObject.getString("IFOutGaragePhoto");
			detainVehicleInfoVO.setIFOutGaragePhoto(IFOutGaragePhoto);
			String IFPayMoney = jsonObject.getString("IFPayMoney");
			detainVehicleInfoVO.setIFPayMoney(IFPayMoney);
			// This record's picture relation is read from its own key, unlike losingInfoJsonToVO,
			// which copies it from ZFXLH.
			String detainVehiclePicture_relation = jsonObject.getString("detainVehiclePicture_relation");
			detainVehicleInfoVO.setDetainVehiclePicture_relation(detainVehiclePicture_relation);
			String CLBGDW = jsonObject.getString("CLBGDW");
			detainVehicleInfoVO.setCLBGDW(CLBGDW);
			
		} catch (JSONException e) {
			// Only the stack trace is printed; the method still returns the object filled so far.
			e.printStackTrace();
		}
		return detainVehicleInfoVO;
	}
	
	/**
	 * Same flow as detainInfoJsonToVO: it returns a partly filled object when a key is missing,
	 * an empty one when there was no reply, and brackets are stripped the same way.
	 */
	public LosingVehicleInfo losingInfoJsonToVO(String jsonStr){
		// Prints the raw reply to standard output before the null check, so a null reply shows as
		// jsonStrnull.
		System.out.println("jsonStr"+jsonStr);
		LosingVehicleInfo losingVehicleInfo = new LosingVehicleInfo();
		if (jsonStr == null) {
			return losingVehicleInfo;
		}
		jsonStr = jsonStr.replace("[", "");
		jsonStr = jsonStr.replace("]", "");
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			// ZFXLH is filled from the noOwnerVehicleMove_relation key, not a ZFXLH key; it is
			// read first, so a reply without that key leaves every field unset.
			String ZFXLH = jsonObject.getString("noOwnerVehicleMove_relation");
			losingVehicleInfo.setZFXLH(ZFXLH);
			String HPHM = jsonObject.getString("HPHM");
			losingVehicleInfo.setHPHM(HPHM);
			String CLLX = jsonObject.getString("CLLX");
			losingVehicleInfo.setCLLX(CLLX);
			String PPXH = jsonObject.getString("PPXH");
			losingVehicleInfo.setPPXH(PPXH);
			String CLYS = jsonObject.getString("CLYS");
			losingVehicleInfo.setCLYS(CLYS);
			String KCYY = jsonObject.getString("KCYY");
			losingVehicleInfo.setKCYY(KCYY);
			String CLSBDM = jsonObject.getString("CLSBDM");
			losingVehicleInfo.setCLSBDM(CLSBDM);
			
			String DSRXM = jsonObject.getString("DSRXM");
			losingVehicleInfo.setDSRXM(DSRXM);
			String DSRSFZ = jsonObject.getString("DSRSFZ");
			losingVehicleInfo.setDSRSFZ(DSRSFZ);
			String ZQMJJH = jsonObject.getString("ZQMJJH");
			losingVehicleInfo.setZQMJJH(ZQMJJH);
			String ZQMJXM = jsonObject.getString("ZQMJXM");
			losingVehicleInfo.setZQMJXM(ZQMJXM);
			
			String CHSJ = jsonObject.getString("CHSJ");
			losingVehicleInfo.setCHSJ(CHSJ);
			String CHDD = jsonObject.getString("CHDD");
			losingVehicleInfo.setCHDD(CHDD);
			String CKJC = jsonObject.getString("CKJC");
			losingVehicleInfo.setCKJC(CKJC);
			String CNZYWP = jsonObject.getString("CNZYWP");
			losingVehicleInfo.setCNZYWP(CNZYWP);
			String WTDW = jsonObject.getString("WTDW");
			losingVehicleInfo.setWTDW(WTDW);
			String RKSJ = jsonObject.getString("RKSJ");
			losingVehicleInfo.setRKSJ(RKSJ);
			String RKZXM = jsonObject.getString("RKZXM");
			losingVehicleInfo.setRKZXM(RKZXM);
			String TCCMC = jsonObject.getString("TCCMC");
			losingVehicleInfo.setTCCMC(TCCMC);
			String TCCDH = jsonObject.getString("TCCDH");
			losingVehicleInfo.setTCCDH(TCCDH);
			String FCDBH = jsonObject.getString("FCDBH");
			losingVehicleInfo.setFCDBH(FCDBH);
			String FCSJ = jsonObject.getString("FCSJ");
			losingVehicleInfo.setFCSJ(FCSJ);
			String LCRXM = jsonObject.getString("LCRXM");
			losingVehicleInfo.setLCRXM(LCRXM);
			String EWM = jsonObject.getString("EWM");
			losingVehicleInfo.setEWM(EWM);
			String CKTS = jsonObject.getString("CKTS");
			losingVehicleInfo.setCKTS(CKTS);
			
			String IFhandle = jsonObject.getString("IFhandle");
			losingVehicleInfo.setIFhandle(IFhandle);
			String IFDetainPhoto = jsonObject.getString("IFDetainPhoto");
			losingVehicleInfo.setIFDetainPhoto(IFDetainPhoto);
			String IFInGaragePhoto = jsonObject.getString("IFInGaragePhoto");
			losingVehicleInfo.setIFInGaragePhoto(IFInGaragePhoto);
			String IFOutGaragePhoto = jsonObject.getString("IFOutGaragePhoto");
			losingVehicleInfo.setIFOutGaragePhoto(IFOutGaragePhoto);
			String IFPayMoney = jsonObject.getString("IFPayMoney");
			losingVehicleInfo.setIFPayMoney(IFPayMoney);
			// No JSON key is read for the picture relation: it reuses the ZFXLH value set at the
			// top, so both fields hold the same text.
			losingVehicleInfo.setDetainVehiclePicture_relation(losingVehicleInfo.getZFXLH());
			String CLBGDW = jsonObject.getString("CLBGDW");
			losingVehicleInfo.setCLBGDW(CLBGDW);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return losingVehicleInfo;
	}
	
	//滞留排行Json转VO
	
	public List<CountMJDetainVehicleVO> rankingJsonToMJVO(String jsonStr){
		List<CountMJDetainVehicleVO> list = new ArrayList<CountMJDetainVehicleVO>();
		jsonStr = jsonStr.replace("[", "");
		jsonStr = jsonStr.replace("]", "");
		// Elements must be flat objects whose values contain neither "},{" nor AAA, since both
		// sequences serve as cut points.
		jsonStr = jsonStr.replace("},{", "}AAA{");
		
		// An empty array [] becomes "", which split returns as one empty string; parsing it throws
		// and is caught, so the result is an empty list.
		String[] stra = jsonStr.split("AAA");
		
		for(int i = 0 ; i < stra.length ; i++){
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(stra[i]);
				// The VO is added only after all three keys are read, so an element missing any
				// key is left out while the other elements are kept.
				CountMJDetainVehicleVO countMJDetainVehicleVO = new CountMJDetainVehicleVO();
				String num = jsonObject.getString("num");
				countMJDetainVehicleVO.setNum(num);
				String ZQMJJH = jsonObject.getString("ZQMJJH");
				countMJDetainVehicleVO.setZQMJJH(ZQMJJH);
				String ZQMJXM = jsonObject.getString("ZQMJXM");
				countMJDetainVehicleVO.setZQMJXM(ZQMJXM);
				
				list.add(countMJDetainVehicleVO);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		return list;
	}
	
	/**
	 * Same splitting as rankingJsonToMJVO, reading num, unitName and wtdw per element; elements
	 * missing a key are skipped, and an empty array gives an empty list.
	 */
	public List<CountUnitDetainVehicleVO> rankingJsonToUnitVO(String jsonStr){
		List<CountUnitDetainVehicleVO> list_unit = new ArrayList<CountUnitDetainVehicleVO>();
		jsonStr = jsonStr.replace("[", "");
		jsonStr = jsonStr.replace("]", "");
		jsonStr = jsonStr.replace("},{", "}AAA{");
		
		String[] stra = jsonStr.split("AAA");
		
		for(int i = 0 ; i < stra.length ; i++){
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(stra[i]);
				CountUnitDetainVehicleVO countUnitDetainVehicleVO = new CountUnitDetainVehicleVO();
				String num = jsonObject.getString("num");
				countUnitDetainVehicleVO.setNum(num);
				String unitName = jsonObject.getString("unitName");
				countUnitDetainVehicleVO.setUnitName(unitName);
				String wtdw = jsonObject.getString("wtdw");
				countUnitDetainVehicleVO.setWtdw(wtdw);
				
				list_unit.add(countUnitDetainVehicleVO);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		return list_unit;
	}
	
}
