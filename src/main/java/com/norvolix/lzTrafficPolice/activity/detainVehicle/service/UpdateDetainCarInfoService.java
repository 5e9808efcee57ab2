/*
 * Sends detained-vehicle records that already have an entry time (RKSJ) to the server on a
 * background thread, then deletes their local rows. For each such record with no exit time (FCSJ),
 * it first sends the four photos of any matching tricycle row. It then sends the record's stored
 * photos with retries and posts either the exit or the entry form. Only when the stored photos and
 * the form both succeed are the photo, record and tricycle rows deleted, so failed records stay
 * for the next start. Photo names are built from the user loaded in onCreate.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.norvolix.lzTrafficPolice.activity.main.theMoment.PictureUploadUtil;
import com.norvolix.lzTrafficPolice.dao.PicturePathDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.DetainCarDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.TricycleDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.DetainVehicleInfoVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.TricycleInforVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class UpdateDetainCarInfoService extends Service {
	private DetainCarDAO detainDAO = new DetainCarDAO(this);
	TricycleDAO tricycleDAO = new TricycleDAO(this);
	private PicturePathDAO picDAO = new PicturePathDAO(this);
	/**
	 * Loaded once in onCreate; getUserName() is called on it for every photo name, so a stored
	 * user is needed before any photo is sent.
	 */
	KCPTUserVO user = null;
	boolean threadDisable;

	class ServiceBinder extends Binder {
		public UpdateDetainCarInfoService getService() {
			return UpdateDetainCarInfoService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		UserInfoDAO userInfoDAO = new UserInfoDAO(
				UpdateDetainCarInfoService.this.getApplicationContext());
		user = userInfoDAO.SearchUserInfoToLocal();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The work runs off the main thread because the server calls below wait on get() for their
		// results.
		new Thread(new Runnable() {
					@Override
					public void run() {
						// Locking on the class lets only one run go at a time, so repeated starts
						// cannot send or delete the same rows at once.
						synchronized (UpdateDetainCarInfoService.class) {
						System.out.println("进入传输服务");
						int localDataNumber = detainDAO.getCount();
						// When the table is empty, nothing is sent and only a log line is written.
						if (localDataNumber > 0) {
							List<DetainVehicleInfoVO> detainDataList = new ArrayList<DetainVehicleInfoVO>();
							// Reads every row: the count just taken is passed as the limit,
							// starting at offset 0.
							detainDataList = detainDAO.getScrollData(0,
									localDataNumber);
							for (int i = 0; i < detainDataList.size(); i++) {
								DetainVehicleInfoVO detainVehicle = new DetainVehicleInfoVO();
								detainVehicle = detainDataList.get(i);
								// Only pound entries and exits (RKSJ set) are this service's; new
								// registrations are sent by UploadDetainCarInfoService.
								if (detainVehicle.getRKSJ() == null
										|| detainVehicle.getRKSJ().equals("")) {
									continue;
								}
								// Records without an exit time also send the tricycle's four
								// photos, with "slc" in the picture-type place; uploadFile's reply
								// is not checked here, so these photos do not decide whether rows
								// are deleted.
								if (detainVehicle.getFCSJ() == null
										|| detainVehicle.getFCSJ().equals("")) {
									TricycleInforVO tricycle = tricycleDAO
											.getTricycleByQZCSPZ(detainVehicle
													.getQZCSPZ());
									if (tricycle != null) {
										for (int m = 0; m < 4; m++) {
											String picPath = null;
											if (m == 0) {
												picPath = tricycle.getPicOne();
											} else if (m == 1) {
												picPath = tricycle.getPicTwo();
											} else if (m == 2) {
												picPath = tricycle
														.getPicThree();
											} else if (m == 3) {
												picPath = tricycle
														.getPicFour();
											}
											// The name is the user name, then a 17-digit
											// yyyyMMddHHmmssSSS time, then the extension. For
											// example, user "u1" and "/a/b.jpg" give "u1" + time +
											// ".jpg".
											String picturename = user
													.getUserName()
													+ getCurrentTime()
													+ picPath
															.substring(picPath
																	.lastIndexOf("."));
											PictureUploadUtil
													.uploadFile(
															picPath,
															MyConstant.DetainVehiclePictureUrl,
															picturename,
															detainVehicle
																	.getDetainVehiclePicture_relation(),
															detainVehicle
																	.getQZCSPZ(),
															"slc");
										}
									}
								}
								boolean photoSuccessFlag = uploadPhotoData(
										detainVehicle
												.getDetainVehiclePicture_relation(),
										detainVehicle.getQZCSPZ());
								// The local rows are kept until the photos and the record are sent.
								if (photoSuccessFlag == true
										&& uploadDetainData(detainVehicle)) {
									picDAO.DeletePhotoInfoByRelation(detainVehicle
											.getDetainVehiclePicture_relation());
									// Rows are deleted by relation and by QZCSPZ, the same keys
									// the photos and the record were sent under.
									detainDAO.deleteDetainCar(detainVehicle
											.getQZCSPZ());
									tricycleDAO
											.deleteByQZCSPZ(detainVehicle
													.getQZCSPZ());
								}
							}

							System.out.println("传输成功");
						} else {
							System.out.println("设备中没有扣车数据！");
						}
						}
					}
				}).start();
		onDestroy();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 有出库时间时上传出库信息，否则上传入库信息
	 * 
	 * @param detainVehicleInfo
	 * @return
	 */
	public boolean uploadDetainData(DetainVehicleInfoVO detainVehicleInfo) {
		// Returns false for a null record. With FCSJ set the exit form is sent, otherwise the
		// entry form; for example, a record with both RKSJ and FCSJ filled goes to
		// detaininfoOutGarageServer.
		boolean flag = false;
		if (detainVehicleInfo != null) {
			System.out.println("上传信息");
			boolean uploadSuccessFlag;
			if (detainVehicleInfo.getFCSJ() != null
					&& !detainVehicleInfo.getFCSJ().equals("")) {
				uploadSuccessFlag = detaininfoOutGarageServer(detainVehicleInfo);
			} else {
				uploadSuccessFlag = detaininfoInGarageServer(detainVehicleInfo);
			}
			if (uploadSuccessFlag == true) {
				flag = true;
				System.out.println("信息上传成功！");
			} else {
				System.out.println("上传失败！");
			}
		}
		return flag;
	}

	/**
	 * 上传本地保存的照片，失败时重试
	 * 
	 * @param relation
	 * @param qzcspz
	 * @return
	 */
	public boolean uploadPhotoData(String relation, String qzcspz) {
		// A record with no photos has none to send. Otherwise it is true only if every photo
		// was sent.
		boolean flag = true;
		// Set once a photo has used up the retry budget, so a later success cannot hide that
		// failure.
		boolean failed = false;
		List<PicturePathVO> tempPicList = new ArrayList<PicturePathVO>();
		tempPicList = detainDAO.findPhoto(relation);
		if (tempPicList.size() > 0) {
			flag = false;
			// One retry budget serves the whole record, not each photo. The first five failures in
			// total are retried by stepping i back; after that, each failed photo is tried once
			// and sets failed. For example, if photo A fails twice and then sends, and photo B
			// sends at once, two retries are used and the method returns true.
			int errorTime = 0;
			for (int i = 0; i < tempPicList.size(); i++) {
				String picturepath = tempPicList.get(i).getPicPath();
				// Names follow the same user, time and extension pattern as the tricycle photos;
				// the extension is taken from the last dot in the path.
				String photoname = user.getUserName() + getCurrentTime()
						+ picturepath.substring(picturepath.lastIndexOf("."));
				System.out.println("picturepath:" + picturepath);
				System.out.println("photoname:" + photoname);
				String pictureType = tempPicList.get(i).getPictureType();
				// Only a reply of exactly "true", after trimming, counts as sent.
				if (PictureUploadUtil
						.uploadFile(picturepath,
								MyConstant.DetainVehiclePictureUrl, photoname,
								relation, qzcspz, pictureType).trim()
						.equals("true")) {
					System.out.println("照片上传成功！");
					// flag holds only the outcome of the latest attempt; failed records any
					// earlier photo that was given up on.
					flag = true;
				} else {
					if (errorTime <= 4) {
						i--;
						errorTime++;
					} else {
						failed = true;
					}
					System.out.println("照片上传失败！");
					flag = false;
				}
			}
		} else {
			System.out.println("没有图片上传");
		}
		return flag && !failed;
	}

	/** 上传入库数据 ***/
	private boolean detaininfoInGarageServer(DetainVehicleInfoVO vehicle) {
		System.out.println("进入数据上传");
		System.out.println("update" + vehicle.toString());
		// Form fields for the entry request; JCR is filled from the same RKZXM value that RKZXM
		// itself gets.
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("QZCSPZ", vehicle.getQZCSPZ());
		parms.put("DetainVehiclePicture_relation",
				vehicle.getDetainVehiclePicture_relation());
		parms.put("CLLX", vehicle.getCLLX());
		parms.put("JCR", vehicle.getRKZXM());
		parms.put("CLBGDW", vehicle.getCLBGDW());
		parms.put("RKSJ", vehicle.getRKSJ());
		parms.put("RKZXM", vehicle.getRKZXM());
		parms.put("TCCMC", vehicle.getTCCMC());
		parms.put("TCCDH", vehicle.getTCCDH());
		parms.put("IFhandle", vehicle.getIFhandle());
		parms.put("IFInGaragePhoto", vehicle.getIFInGaragePhoto());
		TricycleInforVO tricycle = tricycleDAO.getTricycleByQZCSPZ(vehicle
				.getQZCSPZ());
		// Size, weight and pedal fields are sent only when a tricycle row matches the QZCSPZ.
		if (tricycle != null) {
			parms.put("length", tricycle.getLength());
			parms.put("height", tricycle.getHeight());
			parms.put("width", tricycle.getWidth());
			parms.put("weight", tricycle.getWeight());
			parms.put("pedal", tricycle.getPedal());
		}
		MyAsyncTaskNoCode myAsyncTaskNoCode = new MyAsyncTaskNoCode(
				this.getApplicationContext(),
				MyConstant.UpdateDetainVehicleInfoINUrl, "", parms);
		boolean flag;
		try {
			// get() blocks the calling thread until the task finishes; no reply (no network or
			// no answer from the server) is a failure.
			String result = myAsyncTaskNoCode.execute("").get();
			flag = result != null;
			System.out.println("入库：" + result);
		} catch (InterruptedException e) {
			e.printStackTrace();
			flag = false;
		} catch (ExecutionException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 上传出库数据
	 * 
	 * @param vehicle
	 */
	private boolean detaininfoOutGarageServer(DetainVehicleInfoVO vehicle) {
		System.out.println("进入出库数据上传");
		System.out.println("update" + vehicle.toString());
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("QZCSPZ", vehicle.getQZCSPZ());
		parms.put("FCSJ", vehicle.getFCSJ());
		parms.put("LCRXM", vehicle.getLCRXM());
		parms.put("IFhandle", vehicle.getIFhandle());
		parms.put("IFOutGaragePhoto", vehicle.getIFOutGaragePhoto());
		parms.put("DetainVehiclePicture_relation",
				vehicle.getDetainVehiclePicture_relation());
		MyAsyncTaskNoCode myAsyncTaskNoCode = new MyAsyncTaskNoCode(
				this.getApplicationContext(),
				MyConstant.UpdateDetainVehicleInfoOUTUrl, "", parms);
		boolean flag;
		try {
			String result = myAsyncTaskNoCode.execute("").get();
			// As with the entry form, any non-null reply counts as success; its content is not
			// checked.
			flag = result != null;
			System.out.println("出库：" + result);
		} catch (InterruptedException e) {
			e.printStackTrace();
			flag = false;
		} catch (ExecutionException e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	private String getCurrentTime() {
		// A new formatter is created on each call, so no formatter state is shared between
		// threads. Time is in the device's default zone, to the millisecond, so photos sent within
		// one second get different names.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		Date curDate = new Date();
		return df.format(curDate);
	}

	/**
	 * Binding returns null, so this service is used only through startService.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
