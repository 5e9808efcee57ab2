/*
 * Lets the locally stored user bind a driving licence to their account by typing an archive number
 * (dabh), picking two photos and submitting. Submission runs on a worker thread in three blocking
 * steps. First existLicense asks the server whether the licence exists. Then uploadPicture sends
 * each photo through uploadFile and keeps the path the server returns. Finally the binding fields
 * and both returned paths are posted. Each outcome reaches the screen as a numbered Message to
 * handler, which runs on the UI thread, closes the progress dialog and shows a toast.
 */
package com.norvolix.lzTrafficPolice.activity.main.business.inforBonding;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.PicturePathVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class LicenseBondingActivity extends Activity {


	/**
	 * Loaded from local storage in onCreate. Its YHDH and SFZMHM go into both server requests, and
	 * SFZMHM also prefixes every uploaded file name.
	 */
	UserVO user;
	private EditText dabh;
	private LinearLayout jszzjzp, jszfyzp;
	private LayoutInflater mInflater;
	private TextView yhdh;
	String username;
	/**
	 * Rebuilt by uploadPicture on each submit with two entries, path_zj first. Index 0 therefore
	 * fills JSZ1LJ and index 1 fills JSZ2LJ.
	 */
	List<PicturePathVO> picList = new ArrayList<PicturePathVO>();
	/**
	 * Set in onActivityResult from the picker. Nulled when its preview is removed, which makes the
	 * next submit report message 17.
	 */
	private String path_fy;
	private String path_zj;
	private ImageButton button_jszzjzp, button_jszfyzp;
	private Button btn_submit;
	/**
	 * Each holds the first comma-separated field of one photo's upload reply. They are sent in the
	 * binding request, so they only hold this submit's values after uploadPicture succeeds.
	 */
	private String JSZ1LJ;
	private String JSZ2LJ;
	/**
	 * Written by uploadPicture and read by the submit thread right after it returns. It is true
	 * only when both uploads returned a parsable reply.
	 */
	boolean uploadPicture = false;
	private ProgressDialog mDialog;

	/**
	 * Request codes for the picker; only these tell onActivityResult which photo slot to fill.
	 */
	public static final int TO_SELECT_zjPHOTO = 3;
	public static final int TO_SELECT_fyPHOTO = 4;

	Button button_back;
	TextView menu;

	Button userinfo;

	/**
	 * Created with the no-argument constructor while the activity is constructed, so messages run
	 * on the UI thread's looper. The worker thread reports through it rather than touching the
	 * dialog itself. Every case but 111 cancels the dialog, and case 1 also finishes the activity.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			System.out.println("msg.what----" + msg.what);

			switch (msg.what) {
			case 1:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "提交成功，我们会在一周内给你短信提醒", 3000)
						.show();
				finish();
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "已存在绑定信息或该信息目前待审核",
						3000).show();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "上传失败", 3000).show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "照片文件上传失败", 2000).show();
				break;
			case 11:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "身份证号码为空", 2000).show();
				break;
			case 12:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "顺序号为空", 2000).show();
				break;
			case 13:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "档案编号为空,或者格式不对", 2000)
						.show();
				break;
			case 14:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "机动车序号为空", 2000).show();
				break;
			case 15:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "所有人为空", 2000).show();
				break;
			case 17:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "有照片为空", 2000).show();
				break;
			case 6:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "驾驶证信息有误", 2000).show();
				break;
			case 7:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "驾驶证信息有误", 2000).show();
				break;
			case 44:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "不存在该驾驶证", 2000).show();
				break;

			case 99:
				mDialog.cancel();
				Toast.makeText(LicenseBondingActivity.this, "出错", 2000).show();
				break;

			// Retitles the dialog for the upload phase and leaves it open.
			case 111:
				msg.what = 1;
				mDialog.setTitle("上传照片");
				mDialog.setMessage("正在上传照片请稍后......");

				break;
			default:
				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.licence_bonding_more);

		// Applied after setContentView so the titlebar layout replaces the default title.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		button_back = (Button) findViewById(R.id.back);
		userinfo = (Button) findViewById(R.id.userinfo);
		button_back.setOnClickListener(titleListener);
		userinfo.setOnClickListener(titleListener);
		userinfo.setText("快捷绑定");
		userinfo.setVisibility(View.VISIBLE);
		menu = (TextView) findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("驾驶证信息绑定");

		// Keeps the keyboard hidden on entry and pans the window rather than resizing it when the
		// keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		mInflater = LayoutInflater.from(this);

		mDialog = new ProgressDialog(this);

		ApplicationUtil applicationUtil = (ApplicationUtil) getApplication();
		username = applicationUtil.getUsername();

		UserInfoDAO userDao = new UserInfoDAO(getApplicationContext());
		user = userDao.SearchUserInfoToLocal();

		yhdh = (TextView) findViewById(R.id.yhdh);
		yhdh.setText(user.getYHDH());

		dabh = (EditText) findViewById(R.id.dabh);


		button_jszzjzp = (ImageButton) findViewById(R.id.button_jszzjzp);
		jszzjzp = (LinearLayout) findViewById(R.id.jszzjzp);
		// Both photo buttons open the same picker; only the request code differs.
		button_jszzjzp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent toSelectPhotoIntent = new Intent(
						LicenseBondingActivity.this,
						PictureChooseActivity.class);
				startActivityForResult(toSelectPhotoIntent, TO_SELECT_zjPHOTO);
			}
		});

		button_jszfyzp = (ImageButton) findViewById(R.id.button_jszfyzp);
		jszfyzp = (LinearLayout) findViewById(R.id.jszzjzp);
		button_jszfyzp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent toSelectPhotoIntent = new Intent(
						LicenseBondingActivity.this,
						PictureChooseActivity.class);
				startActivityForResult(toSelectPhotoIntent, TO_SELECT_fyPHOTO);
			}
		});

		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// checkInputData sends its own error message, so the dialog is shown only once the
				// archive number passes.
				if (checkInputData()) {
					mDialog.setTitle("验证");
					mDialog.setMessage("正在验证数据是否正确，请稍后...");
					mDialog.show();

					// Each step below blocks on a server reply, so they run off the UI thread and
					// report results only through handler.
					new Thread(new Runnable() {

						@Override
						public void run() {

							picList.clear();
							// Photos are uploaded only after the server confirms the licence. When
							// existLicense returns false it has already sent its error message, so
							// nothing more is sent here.
							if (existLicense()) {
								uploadPicture();
								Message msg = handler.obtainMessage();
								if (uploadPicture) {
									String dabhText = dabh.getText().toString();
									Map<String, String> params = new HashMap<String, String>();
									params.put("YHDH", user.getYHDH());
									params.put("SFZMHM", user.getSFZMHM());
									params.put("YHLX", "1");
									params.put("XM", user.getXM());
									params.put("DABH", dabhText);
									params.put("JSZ1LJ", JSZ1LJ);
									params.put("JSZ2LJ", JSZ2LJ);
									params.put("functionName", "JSZBDXX");

									@SuppressWarnings("rawtypes")
									MyAsyncTask task = new MyAsyncTask(
											getApplicationContext(),
											MyConstant.LicenceBondingMoreUrl, "",
											params);
									try {
										String dataresult = null;
										// get() blocks this worker thread until the task finishes.
										// Interruption and a task failure both map to message 99.
										dataresult = task.execute(new String[] { "" })
												.get();
										System.out.println("dataresult:"
												+ dataresult);
										// Reply words mean different things per endpoint. Here
										// failed1 becomes 2 (already bound or awaiting review),
										// while in existLicense the same word becomes 7.
										if (dataresult == null) {
											msg.what = 99;
											handler.sendMessage(msg);
										} else if (dataresult != null
												&& dataresult.equals("success")) {
											msg.what = 1;
											handler.sendMessage(msg);
										} else if (dataresult.equals("failed1")) {
											msg.what = 2;
											handler.sendMessage(msg);
										} else if (dataresult.equals("failed4")) {
											msg.what = 44;
											handler.sendMessage(msg);
										} else {
											msg.what = 3;
											handler.sendMessage(msg);
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
										msg.what = 99;
										handler.sendMessage(msg);
									} catch (ExecutionException e) {
										e.printStackTrace();
										msg.what = 99;
										handler.sendMessage(msg);
									}
								} else {
									msg.what = 4;
									handler.sendMessage(msg);
								}
							}

						}

						// Returns true only for the reply existJSZ. Any other reply sends one
						// message: existBD gives 2, failed1 gives 7, failed2 gives 6, and anything
						// else, an empty or null reply, or an exception gives 99. All of these
						// return false.
						private boolean existLicense() {
							boolean flag = false;
							Map<String, String> params = new HashMap<String, String>();
							params.put("YHDH", user.getYHDH());
							params.put("SFZMHM", user.getSFZMHM());
							params.put("DABH", dabh.getText().toString());

							@SuppressWarnings("rawtypes")
							MyAsyncTask task = new MyAsyncTask(
									getApplicationContext(),
									MyConstant.checkDriverInformation, "", params);

							Message msg = handler.obtainMessage();
							try {
								String dataresult = null;
								dataresult = task.execute(new String[] { "" }).get();

								if (dataresult != null && !dataresult.equals("")) {

									if (dataresult.equals("existJSZ")) {
										flag = true;
									} else if (dataresult.equals("existBD")) {
										msg.what = 2;
										handler.sendMessage(msg);
									} else if (dataresult.equals("failed1")) {
										msg.what = 7;
										handler.sendMessage(msg);
									} else if (dataresult.equals("failed2")) {
										msg.what = 6;
										handler.sendMessage(msg);
									} else {
										msg.what = 99;
										handler.sendMessage(msg);
									}
								} else {
									msg.what = 99;
									handler.sendMessage(msg);
								}

							} catch (InterruptedException e) {
								e.printStackTrace();
								msg.what = 99;
								handler.sendMessage(msg);
							} catch (ExecutionException e) {

								e.printStackTrace();
								msg.what = 99;
								handler.sendMessage(msg);
							}
							return flag;
						}
					}).start();
				}

			}
		});
	}

	/**
	 * Resets the flag first, so a skipped or failed run never keeps a true from an earlier submit.
	 * Both paths are checked before any upload, so one missing photo sends 17 and nothing is
	 * uploaded.
	 */
	protected void uploadPicture() {
		uploadPicture = false;
		picList.clear();
		PicturePathVO pathZM = new PicturePathVO();
		pathZM.setPicPath(path_zj);
		pathZM.setPictureType("JSZ1LJ");
		pathZM.setPicture_relation(username + "jszzm");
		picList.add(pathZM);
		PicturePathVO pathFY = new PicturePathVO();
		pathFY.setPicPath(path_fy);
		pathFY.setPictureType("JSZ2LJ");
		pathFY.setPicture_relation(username + "jszfy");
		picList.add(pathFY);

		if (path_zj == null || path_zj.equals("") || path_fy == null
				|| path_fy.equals("") || picList.size() <= 0) {
			System.out.println("照片为空 ");
			Message msg = handler.obtainMessage();
			msg.what = 17;
			handler.sendMessage(msg);
			return;
		}
		else {
			for (int i = 0; i < picList.size(); i++) {

				String picturepath = picList.get(i).getPicPath();
				System.out.println("picturepath:" + picturepath);
				// The server file name is SFZMHM, then the slot type, then the original extension.
				// For a path ending in photo.jpg in the JSZ1LJ slot, it is SFZMHM followed by
				// JSZ1LJ.jpg.
				String name = user.getSFZMHM() + picList.get(i).getPictureType()
						+ picturepath.substring(picturepath.lastIndexOf("."));
				String picResult = uploadFile(picturepath, name, picList
						.get(i).getPicture_relation(), picList.get(i)
						.getPictureType());
				// A missing or malformed reply counts as a failed upload
				if (picResult == null || picResult.equals("failed")
						|| picResult.lastIndexOf("}") < 1) {
					uploadPicture = false;
					System.out.println("照片上传失败！");
					break;
				} else {
					// Drops the first character and everything from the last closing brace, then
					// splits on commas. A reply {a/b.jpg,x} yields a/b.jpg for this slot. If the
					// second photo then fails, the flag goes back to false, so success needs both
					// uploads.
					String[] resultStrings = picResult.substring(1,
							picResult.lastIndexOf("}")).split(",");
					if (i == 0) {
						JSZ1LJ = resultStrings[0];
					} else {
						JSZ2LJ = resultStrings[0];
					}
					uploadPicture = true;
					System.out.println("照片上传成功！");
				}
			}
		}
	}

	// Posts the picture as multipart form data and returns the decrypted server reply
	private String uploadFile(String uploadFile, String fileName,
			String picture_relation, String picType) {
		// Stays empty unless the reply is fully read. The catch returns it without decrypting, so
		// a failed upload usually yields an empty string, which uploadPicture rejects because it
		// has no closing brace.
		String result = "";
		String actionUrl = MyConstant.LicenceBondingPicUrl;
		String end = "\r\n";
		String twoHyphens = "--";
		// Each part starts with two hyphens and this boundary, and the body ends with it wrapped
		// in hyphens. It must match the Content-Type header value below.
		String boundary = "******";
		HttpURLConnection httpUrlConnection = null;
		DataOutputStream dos = null;
		InputStream is = null;
		try {
			URL uploadUrl = new URL(actionUrl);
			httpUrlConnection = (HttpURLConnection) uploadUrl
					.openConnection();
			httpUrlConnection.setDoInput(true);
			httpUrlConnection.setDoOutput(true);
			httpUrlConnection.setUseCaches(false);
			httpUrlConnection.setRequestMethod("POST");
			httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
			httpUrlConnection.setRequestProperty("Charset", "UTF-8");
			httpUrlConnection.setRequestProperty("Content-Type",
					"multipart/form-data;" + "boundary=" + boundary);
			dos = new DataOutputStream(httpUrlConnection
					.getOutputStream());

			// Three text parts come first, each value URL-encoded as UTF-8 after a blank line; the
			// file part comes last.
			dos.writeBytes(twoHyphens + boundary + end);
			dos
					.writeBytes("Content-Disposition: form-data; name=\" picName \""
							+ end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(fileName, "UTF-8") + end);
			dos.writeBytes(twoHyphens + boundary + end);
			dos
					.writeBytes("Content-Disposition: form-data; name=\" picture_relation \""
							+ end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(picture_relation, "UTF-8") + end);
			dos.writeBytes(twoHyphens + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\" picType "
					+ " \"" + end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(picType, "UTF-8") + end);
			dos.writeBytes(twoHyphens + boundary + end);
			dos
					.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""
							+ fileName + "\"" + end);
			dos.writeBytes(end);
			// Streams the photo in 8192-byte chunks rather than loading it whole. The finally
			// closes the file even if a read or write throws.
			int bufSize = 8192;
			FileInputStream fis = new FileInputStream(uploadFile);
			try {
				byte[] buffer = new byte[bufSize];
				int count = 0;
				while ((count = fis.read(buffer)) != -1) {
					dos.write(buffer, 0, count);
				}
			} finally {
				fis.close();
			}
			dos.writeBytes(end);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
			dos.flush();

			is = httpUrlConnection.getInputStream();
			if (is == null) {
				return null;
			}
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			byte[] bb = new byte[1024];
			int bcount = 0;
			while ((bcount = is.read(bb)) != -1) {
				bs.write(bb, 0, bcount);
			}
			byte[] bs64 = bs.toByteArray();
			result = new String(new String(bs64, "UTF-8"));
			dos.close();
			is.close();

		} catch (Exception e) {
			e.printStackTrace();
			return result;
		} finally {
			try {
				if (dos != null) {
					dos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (httpUrlConnection != null) {
				httpUrlConnection.disconnect();
			}
		}
		try {
			// Decrypted with DesUtil and the DESKey key. If decryption throws, the undecrypted
			// reply is returned as it is.
			result = DesUtil.decrypt(result, DESKey.getKey());
			result = new String(result.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case TO_SELECT_zjPHOTO:
			// PictureChooseActivity reports a pick with result code 20. Any other code, such as a
			// cancel, leaves the slot unchanged.
			if (resultCode == 20) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					ArrayList<String> list = bundle
							.getStringArrayList(PictureChooseActivity.PICTURE);
					if (!list.isEmpty()) {
						// When several paths come back, only the last is kept, since each slot
						// holds one photo.
						for (int i = 0; i < list.size(); i++) {
							path_zj = list.get(i);
						}
					}
					initView(path_zj, "JSZ1LJ");
				}
			}
			break;

		case TO_SELECT_fyPHOTO:
			if (resultCode == 20) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					ArrayList<String> list = bundle
							.getStringArrayList(PictureChooseActivity.PICTURE);
					if (!list.isEmpty()) {
						for (int i = 0; i < list.size(); i++) {
							path_fy = list.get(i);
						}
					}
					initView(path_fy, "JSZ2LJ");
				}
			}
			break;
		}

	}

	/**
	 * Shows one preview per slot. The container is cleared before the new view is added, so
	 * picking again replaces the old image. Any layoutStr other than JSZ1LJ or JSZ2LJ falls back
	 * to the jszzjzp container.
	 */
	private void initView(String path, final String layoutStr) {
		LinearLayout geng;
		if ("JSZ1LJ".equals(layoutStr)) {
			geng = (LinearLayout) findViewById(R.id.jszzjzp);
		} else if ("JSZ2LJ".equals(layoutStr)) {
			geng = (LinearLayout) findViewById(R.id.jszfyzp);
		} else {

			geng = (LinearLayout) findViewById(R.id.jszzjzp);
		}

		geng.removeAllViewsInLayout();

		View view = mInflater.inflate(R.layout.activity_index_gallery_item,
				geng, false);

		final ImageView img = (ImageView) view
				.findViewById(R.id.id_index_gallery_item_image);

		img.setVisibility(View.VISIBLE);
		geng.setVisibility(View.VISIBLE);

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of each dimension, a sixteenth of the pixels: a 4000x3000 photo
		// becomes 1000x750. Only the preview is scaled; uploadFile reads the original file.
		options.inSampleSize = 4;
		Bitmap bm = BitmapFactory.decodeFile(path, options);
		img.setImageBitmap(bm);
		final String url = path;
		// A tap opens photoScrollActivity with the file path under the key path.
		img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(LicenseBondingActivity.this,
						photoScrollActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("path", url);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		final LinearLayout mGallery = geng;
		// A long press asks before removing. Confirming hides the slot and nulls the matching
		// path, so submits fail with message 17 until a new photo is picked.
		img.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				AlertDialog alert = new AlertDialog.Builder(
						LicenseBondingActivity.this).create();
				alert.setIcon(R.drawable.goh);
				alert.setTitle("移除？");
				alert.setMessage("确定要移除照片吗？");
				alert.setButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						mGallery.removeAllViewsInLayout();
						img.setVisibility(View.GONE);
						mGallery.setVisibility(View.GONE);
						if ("JSZ1LJ".equals(layoutStr)) {
							path_zj = null;
						} else {
							path_fy = null;
						}

					}
				});
				alert.show();

				return false;
			}
		});

		geng.addView(view);
	}

	/**
	 * Back finishes this activity. The userinfo button opens LicenseBondingFastActivity on top
	 * without finishing this one.
	 */
	View.OnClickListener titleListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.userinfo: {
				Intent intent = new Intent(LicenseBondingActivity.this,
						LicenseBondingFastActivity.class);
				startActivity(intent);

				break;
			}
			default:
				break;
			}
		}
	};

	/**
	 * Runs on the UI thread before any network work. The length test alone already rejects an
	 * empty entry: "" or "123" sends 13 and stops submission, while "1234" passes.
	 */
	protected boolean checkInputData() {

		String dabhText = dabh.getText().toString();
		Message msg = handler.obtainMessage();
		if (dabhText.equals("") || dabhText.length() < 4) {
			msg.what = 13;
			handler.sendMessage(msg);
			return false;
		}
		return true;

	}
}
