/*
 * Keeps the locally stored zydblb images in step with the server. appImageUpdate fetches that
 * type's list through a blocking MyAsyncTask POST and reads the local rows from ImageDateDAO. It
 * then hands the server list to addImageDate unless both lists have the same non-zero size and
 * ifequals finds every server ID locally with an equal date. The server fetches return an empty
 * list rather than null when the request yields nothing.
 */
package com.norvolix.lzTrafficPolice.util;

import android.content.Context;

import com.norvolix.lzTrafficPolice.dao.ImageDateDAO;
import com.norvolix.lzTrafficPolice.vo.AppImageVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ImageUploadUtil{
	
	/**
	 * Type values sent to the server as phoneAppImageType and used to pick local rows;
	 * appImageUpdate uses only type_zydblb.
	 */
	public static String type_mianTop="mainTop";
	public static String type_qidong= "qidong";
	public static String type_zydblb= "zydblb";


	
	public void appImageUpdate(Context context){
		ImageDateDAO dao = new ImageDateDAO(context);
		
		//图片更新部分
		List<AppImageVO> serverZydblbImage =getImageDateFromServerByType(context,type_zydblb);
		
		
		List<AppImageVO> localzydblbImage = dao.getLocalImageData(type_zydblb);
		// Size check comes first: an empty local store or a changed count skips the per-item
		// comparison and stores the server list straight away.
		if((localzydblbImage.size()>=1)&&(serverZydblbImage.size()==localzydblbImage.size())){
			if(ifequals(serverZydblbImage,localzydblbImage)){    //两个list判断是否相同
				//相同则停留在原地
				System.out.println("不必更新");
			}else{
				//不相同则用服务器数据更新本地
				System.out.println("更新图片2");
				dao.addImageDate(serverZydblbImage);
			}
		}else {
				//若是开始时，图片为空,或者list大小变化了，加载服务器数据
				System.out.println(" 图片为空，或者list大小变化，加载服务器数据");
				dao.addImageDate(serverZydblbImage);
		}
		
	}
	
	private boolean ifequals(List<AppImageVO> serverList,List<AppImageVO> localList) {
		boolean flag ;
		// Entries start at 0, so a server item with no matching ID in the local list counts as
		// changed.
		int a[] =new int[serverList.size()];
		for(int i=0;i<serverList.size();i++){
			for(int j=0;j<localList.size();j++){
				if(serverList.get(i).getPhoneAppImageID()==localList.get(j).getPhoneAppImageID()){//id相同才对比日期
						if(!serverList.get(i).getPhoneAppImageDate().equals(localList.get(j).getPhoneAppImageDate())){//若不相同
							a[i]=0;//a[i]=0
							System.out.println("出现0");
						}else{//相同
							a[i]=1;//a[i]=1
							System.out.println("出现1");
						}
				}
			}
		}
		// k is the product of all flags, so it is 1 only when every server item matched with an
		// equal date; for flags {1,0,1} k becomes 0 and the lists count as different.
		int k=1;
		for(int j=0;j<serverList.size();j++){
			 k =k*a[j];
		}
		
		if(k==1){flag =true;}
		else {flag=false;}
		
		return flag;	
	}
	/**
	 * 
	 * @方法描述：根据类型获取图片列表
	 */
	public List<AppImageVO> getImageDateFromServerByType(Context context,String type){
		Map<String,String> mapData = new HashMap<String,String>();
		List<AppImageVO> imageList = new ArrayList<AppImageVO>();
		System.out.println("type="+type);
		mapData.put("actionType", "getPhoneAppImageList");
		mapData.put("phoneAppImageType", type);

		MyAsyncTask myTask = new MyAsyncTask(context,
				MyConstant.getImageUploadDataUrl, "", mapData);
		try {
			// get() blocks the calling thread until the background request ends; a null result,
			// from no network or the stop notice in MyAsyncTask, leaves the empty list.
			String jsonResult = myTask.execute("").get();
			System.out.println("result:图片加载" + jsonResult);
			if(jsonResult!=null){
				JsonToObjectUtil jto = new JsonToObjectUtil();
				imageList = jto.getAppImageListByJsonStr(jsonResult);
			}else{
				System.out.println("图片返回值为空");
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return imageList;
	}
	
	/**
	 * 
	 * @方法描述：根据ID获取图片
	 */
	public List<AppImageVO> getImageDateFromServerByID(Context context,String cpID){
		Map<String,String> mapData = new HashMap<String,String>();
		List<AppImageVO> imageList = new ArrayList<AppImageVO>();

		mapData.put("phoneAppImageID", cpID);
		mapData.put("actionType", "getPhoneAppImageByID");
		MyAsyncTask myTask = new MyAsyncTask(context,
				MyConstant.getImageUploadDataUrl, "", mapData);
		try {
			String jsonResult = myTask.execute("").get();
			JsonToObjectUtil jto = new JsonToObjectUtil();
			imageList = jto.getAppImageListByJsonStr(jsonResult);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return imageList;
	}
	
	
	
}
