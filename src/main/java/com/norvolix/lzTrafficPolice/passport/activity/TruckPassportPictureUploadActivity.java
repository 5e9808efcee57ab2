/*
 * Collects three columns of photos for a temporary truck pass application, uploads each photo as a
 * multipart POST, then submits the form fields carried in from the previous screen. onCreate reads
 * the intent extras and the locally stored user, builds a relation key, and wires the three add
 * buttons to a picture chooser. onActivityResult appends the returned paths to the list picked by
 * addTypeIndex, and initView redraws that column's thumbnails. Pressing upload shows a progress
 * dialog and starts a worker thread that runs uploadPicture and, only if it returns true,
 * uploadData. Both report back by sending what-codes to the main-thread handler, which dismisses
 * the dialog and either shows a toast or opens the audit list and closes the tracked activities.
 */
package com.norvolix.lzTrafficPolice.passport.activity;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.pass.SelectAuditListActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.util.ActivityUtil;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.UserVO;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class TruckPassportPictureUploadActivity extends Activity  {
	Button button_back;
	private View parentView;
	TextView menu;
	/**
	 * Paths for the first photo column; initView(1) draws from it and uploadPicture sends each
	 * entry with type "1". The next two lists mirror this for columns 2 and 3, and
	 * onActivityResult caps each at nine entries.
	 */
	public List<String> filecontent1 = new ArrayList();//选择图片之后选中的图片路径List的某一个item的值
	public List<String> filecontent2 = new ArrayList();
	public List<String> filecontent3 = new ArrayList();
	private ProgressDialog mDialog;
	/**
	 * Request code passed to startActivityForResult for the picture chooser; onActivityResult only
	 * handles results that carry this code.
	 */
	public static final int TO_SELECT_PHOTO = 3; //意图常量
	/**
	 * Form values read from the launching intent in onCreate and sent unchanged by uploadData; a
	 * missing extra stays null and goes into the map as null.
	 */
	String ownerusername,usernameStr,tel,goodsName,startTime,endTime,startPlace,endPlace,carNumber,carType,weight,route;//从上一个界面传过来的数据
	private LayoutInflater mInflater;
	/**
	 * Column (1 to 3) that the pending chooser result belongs to, set by the add buttons and read
	 * in onActivityResult. While it is still 0, a result falls to the default branch and is
	 * dropped.
	 */
	int addTypeIndex=0; //用于表示点击的是哪个添加按钮
	private ImageButton button1,button2,button3;
	/**
	 * Scratch field overwritten by initView for each thumbnail it decodes; the click handlers read
	 * the lists by position instead of this field.
	 */
	private String path;
	UserVO user;
	/**
	 * username is first read from the application object, then replaced in onCreate by the stored
	 * user's SJHM. relation joins that value with a timestamp and is sent with every photo and
	 * with the form, so the records share one key.
	 */
	String username=null,relation;
	private Button btn_upload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //自定义标题
		setContentView(R.layout.activity_passport_picture);
		// Registering here lets the success branch of the handler close this screen together with
		// the others through exit().
		ActivityUtil.getInstance().addActivity(this);// 首先将此Activity加入到ActivityUtil中维护

		parentView = this.getLayoutInflater().inflate(R.layout.activity_passport_picture, null);
		this.setContentView(parentView);

		// The custom title was requested before setContentView, so the title layout can only be
		// applied after the content is set.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.titlebar);
		button_back = (Button) this.findViewById(R.id.back);//返回上一个界面
		button_back.setOnClickListener(titleListener);

		menu =  (TextView)this.findViewById(R.id.menu); //界面的标题变量,默认隐藏
		menu.setVisibility(View.VISIBLE);//标题默认显示
		menu.setText("临时通行证申请"); //设置标题
		username = ((ApplicationUtil)getApplication()).getUsername();
		Intent intent = getIntent();
		ownerusername = intent.getStringExtra("ownerusername");
		usernameStr = intent.getStringExtra("username");
		tel = intent.getStringExtra("tel");
		goodsName = intent.getStringExtra("goodsName");
		startTime = intent.getStringExtra("startTime");
		endTime = intent.getStringExtra("endTime");
		startPlace = intent.getStringExtra("startPlace");
		endPlace = intent.getStringExtra("endPlace");
		carNumber = intent.getStringExtra("carNumber");
		carType = intent.getStringExtra("carType");
		weight = intent.getStringExtra("weight");
		route = intent.getStringExtra("route");
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		username = user.getSJHM();
		// Example: user value "abc" plus a 17-digit timestamp gives "abc" followed by those
		// digits. It is built once per screen, so a retry after a failed upload reuses the same
		// relation.
		relation = username+getCurrentTime();
		// 初始化进度对话框
		mDialog = new ProgressDialog(this);
		// Touches outside cannot close the dialog; only the handler's messages dismiss it.
		mDialog.setCanceledOnTouchOutside(false); // 设置不能点击的地方取消对话框
		mInflater = LayoutInflater.from(this);
		button1 = (ImageButton) findViewById(R.id.button1);
		button2 = (ImageButton) findViewById(R.id.button2);
		button3 = (ImageButton) findViewById(R.id.button3);
		button1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(TruckPassportPictureUploadActivity.this,PictureChooseActivity.class);
				// addTypeIndex is assigned after the launch, but the result arrives later on the
				// main thread, so the index is already set when onActivityResult reads it.
				startActivityForResult(intent, TO_SELECT_PHOTO);
				addTypeIndex = 1;
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(TruckPassportPictureUploadActivity.this,PictureChooseActivity.class);
				startActivityForResult(intent, TO_SELECT_PHOTO);
				addTypeIndex = 2;
			}

		});
		button3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(TruckPassportPictureUploadActivity.this,PictureChooseActivity.class);
				startActivityForResult(intent, TO_SELECT_PHOTO);
				addTypeIndex = 3;
			}
		});

		// 提交时弹出进度对话框并在后台线程上传
		btn_upload = (Button) findViewById(R.id.btn_upload);
		btn_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.setTitle("上传");
				mDialog.setMessage("正在提交数据，请稍后...");
				mDialog.show();

				// Android rejects network calls on the main thread, so both uploads run here and
				// reach the UI only through handler messages.
				new Thread(new Runnable() {
					public void run() {
						if (uploadPicture()) { // 上传照片，三栏都有照片时
							uploadData();	//上传文本数据
						}
					}
				}).start();
			}
		});
	}

	/**
	 * Returns true only when all three lists are non-empty and every file upload returned exactly
	 * "success". Columns are checked in order 1, 2, 3 and only the first empty one is reported,
	 * with code 10 plus its number. The first failed upload posts code 2 and stops, and photos
	 * sent before it stay sent. Either way false is returned, so uploadData is skipped.
	 */
	private boolean uploadPicture() {
		if(filecontent1 == null || filecontent1.size() == 0){//判断是否有选照片。
			//没有选了照片
			Message message = handler.obtainMessage();
			message.what = 1+10;
			handler.sendMessage(message);
		}else if(filecontent2 == null || filecontent2.size() == 0){
			//没有选了照片
			Message message = handler.obtainMessage();
			message.what = 2+10;
			handler.sendMessage(message);
		}else if(filecontent3 == null || filecontent3.size() == 0){
			//没有选了照片
			Message message = handler.obtainMessage();
			message.what = 3+10;
			handler.sendMessage(message);
		}else{
			for(int i=0;i<filecontent1.size();i++){
				String filewldz = filecontent1.get(i);
				// The server-side name is a prefix, the column digit, a timestamp and the
				// extension from the last dot. For example, ".../IMG_5.jpg" in column 1 gives
				// SFZMHM + "1" + 17 digits + ".jpg". Column 2 uses username (SJHM) as its prefix
				// instead.
				if(!"success".equals(uploadFile(filewldz,user.getSFZMHM()+"1"+getCurrentTime()+filewldz.substring(filewldz.lastIndexOf(".")),relation,"1"))){
					handler.sendEmptyMessage(2);
					return false;
				}
			}
			for(int i=0;i<filecontent2.size();i++){
				String filewldz = filecontent2.get(i);
				if(!"success".equals(uploadFile(filewldz,username+"2"+getCurrentTime()+filewldz.substring(filewldz.lastIndexOf(".")),relation,"2"))){
					handler.sendEmptyMessage(2);
					return false;
				}
			}
			for(int i=0;i<filecontent3.size();i++){
				String filewldz = filecontent3.get(i);
				if(!"success".equals(uploadFile(filewldz,user.getSFZMHM()+"3"+getCurrentTime()+filewldz.substring(filewldz.lastIndexOf(".")),relation,"3"))){
					handler.sendEmptyMessage(2);
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Runs on the upload thread only after every photo succeeded, and sends the form as action
	 * addApplyPassCard under the same relation key. passCardType is fixed at "0" and SQSJ carries
	 * the submission time.
	 */
	private void uploadData(){
		Map<String,String> map = new HashMap<String, String>();
		map.put("actionType","addApplyPassCard");
		map.put("applyPassCard_relation", relation);
		map.put("CLSYR", ownerusername);
		map.put("JBRXM", usernameStr);
		map.put("LXDH", tel);
		map.put("HWMC", goodsName);
		map.put("KSTXSJ", startTime);
		map.put("JSTXSJ", endTime);
		map.put("YSQD", startPlace);
		map.put("YSZD", endPlace);
		map.put("CLLX", carType);
		map.put("CLHM", carNumber);
		map.put("HDZZL", weight);
		map.put("XSLX", route);
		map.put("SQSJ", getCurrentDate());
		map.put("SJHM", username);
		map.put("YHDH", user.getYHDH());
		map.put("passCardType", "0");

		MyAsyncTask task = new MyAsyncTask(getApplicationContext(),
				MyConstant.passportData,"", map);
		try {
			// Blocks this worker thread until the task result is ready. Only the exact string
			// "success" posts code 1; any other result, including null, an interruption or an
			// execution failure, posts code 2.
			String result = task.execute("").get();
			System.out.println("result："+result);
			if(result != null && result.equals("success")){ //插入数据成功
				Message message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}else{
				Message message = handler.obtainMessage();
				message.what = 2;
				handler.sendMessage(message);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		} catch (ExecutionException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so it is bound to
	 * the main looper and may touch dialogs and views. Codes: 1 success, 2 failure, 11 to 13
	 * missing photos in column 1 to 3.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1:
					mDialog.dismiss();
					Intent intent = new Intent(getApplicationContext(),SelectAuditListActivity.class);
					startActivity(intent);
					// Starts the audit list first, then exit closes every activity registered in
					// ActivityUtil, this one included.
					ActivityUtil.getInstance().exit();
					break;
				case 2:
					mDialog.dismiss();
					Toast.makeText(getApplicationContext(),"提交失败",3000).show();
					break;
				case 1+10:  //第一栏没有照片
					mDialog.dismiss();
					Toast.makeText(getApplicationContext(),"第一栏没有添加照片",3000).show();
					break;
				case 2+10:  //第二栏没有照片
					mDialog.dismiss();
					Toast.makeText(getApplicationContext(),"第二栏没有添加照片",3000).show();
					break;
				case 3+10:  //第三栏没有照片
					mDialog.dismiss();
					Toast.makeText(getApplicationContext(),"第三栏没有添加照片",3000).show();
					break;
			}
		};
	};

	View.OnClickListener titleListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch(v.getId()){
				case R.id.back:
					finish();
					break;
			}
		}
	};

	/**
	 * Accepts only the chooser's result code 20 with non-null data. New paths are appended to the
	 * column's list, then trimmed from the end down to nine: 7 held plus 5 chosen makes 12, so the
	 * last 3 added are dropped. An empty returned list leaves the column and its view untouched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//接收返回的数据
		if (requestCode==TO_SELECT_PHOTO && resultCode==20 && data != null) {
			List<String> list = new ArrayList<String>();
			Bundle bundle = data.getExtras(); //获得组件传递过来的bundle包
			list = bundle.getStringArrayList(PictureChooseActivity.PICTURE);
			switch (addTypeIndex) {
				case 1:
					if(!list.isEmpty()){
						for(int i=0;i<list.size();i++){
							filecontent1.add(list.get(i));
						}
						while (filecontent1.size() > 9) {
							filecontent1.remove(filecontent1.size() - 1);
						}
						initView(1);
					}
					break;
				case 2:
					if(!list.isEmpty()){
						for(int i=0;i<list.size();i++){
							filecontent2.add(list.get(i));
						}
						while (filecontent2.size() > 9) {
							filecontent2.remove(filecontent2.size() - 1);
						}
						initView(2);
					}
					break;
				case 3:
					if(!list.isEmpty()){
						for(int i=0;i<list.size();i++){
							filecontent3.add(list.get(i));
						}
						while (filecontent3.size() > 9) {
							filecontent3.remove(filecontent3.size() - 1);
						}
						initView(3);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Rebuilds one column: it clears the container and inflates one thumbnail per path. A tap
	 * opens photoScrollActivity with that path. A confirmed long press removes the path and calls
	 * initView again, so the positions captured by the handlers match the new list.
	 */
	private void initView(final int index){
		//实例化图片container
		LinearLayout line=null;
		if(index == 1){
			line = (LinearLayout) findViewById(R.id.type1);
		}else if(index == 2){
			line = (LinearLayout) findViewById(R.id.type2);
		}else if(index == 3){
			line = (LinearLayout) findViewById(R.id.type3);
		}
		final LinearLayout line_final = line;
		// Clearing first keeps the container in step with the list; without it each redraw would
		// add the same thumbnails again.
		line_final.removeAllViewsInLayout();
		View view;
		ImageView img;
		if(index == 1){   //第一栏
			for (int i = 0; i < filecontent1.size(); i++) {
				final int position = i;
				path = filecontent1.get(i);
				// 加入图片
				view = mInflater.inflate(R.layout.activity_index_gallery_item,
						line_final, false);
				img = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 4 decodes at a quarter of the width and height, 1/16 of the pixels,
				// so a 4000×3000 photo becomes 1000×750. This only affects the preview; uploadFile
				// sends the full file.
				options.inSampleSize = 4;//图片压缩，节约内存
				img.setImageBitmap(BitmapFactory.decodeFile(path, options));
				// 加入点击事件
				img.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(TruckPassportPictureUploadActivity.this,photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent1.get(position));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				img.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog removeDialog = new AlertDialog.Builder(TruckPassportPictureUploadActivity.this).create();
						// 设置对话框标题
						removeDialog.setIcon(R.drawable.goh);
						removeDialog.setTitle("移除？");
						removeDialog.setMessage("确定要移除照片吗？");
						// 添加选择按钮并注册监听
						removeDialog.setButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Removes by value, so if the same path was added twice, the first
								// match is removed, which may not be the tapped thumbnail.
								filecontent1.remove(filecontent1.get(position));
								//重新刷新
								initView(index);
							}
						});
						// 显示对话框
						removeDialog.show();
						return true;
					}
				});
				line_final.addView(view);
			}
		}
		// Columns are handled in the order 1, 3, 2 here, which has no effect because index matches
		// only one branch.
		if(index == 3){ //第三栏
			for (int i = 0; i < filecontent3.size(); i++) {
				final int position = i;
				path = filecontent3.get(i);
				// 加入图片
				view = mInflater.inflate(R.layout.activity_index_gallery_item,
						line_final, false);
				img = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;//图片压缩，节约内存
				img.setImageBitmap(BitmapFactory.decodeFile(path, options));
				// 加入点击事件
				img.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(TruckPassportPictureUploadActivity.this,photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent3.get(position));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				img.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog removeDialog = new AlertDialog.Builder(TruckPassportPictureUploadActivity.this).create();
						// 设置对话框标题
						removeDialog.setIcon(R.drawable.goh);
						removeDialog.setTitle("移除？");
						removeDialog.setMessage("确定要移除照片吗？");
						// 添加选择按钮并注册监听
						removeDialog.setButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								filecontent3.remove(filecontent3.get(position));
								//重新刷新
								initView(index);
							}
						});
						// 显示对话框
						removeDialog.show();
						return true;
					}
				});
				line_final.addView(view);
			}
		}
		if(index == 2) { //第二栏
			for (int i = 0; i < filecontent2.size(); i++) {
				final int position = i;
				path = filecontent2.get(i);
				// 加入图片
				view = mInflater.inflate(R.layout.activity_index_gallery_item,
						line_final, false);
				img = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;//图片压缩，节约内存
				img.setImageBitmap(BitmapFactory.decodeFile(path, options));
				// 加入点击事件
				img.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(TruckPassportPictureUploadActivity.this,photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent2.get(position));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				img.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog removeDialog = new AlertDialog.Builder(TruckPassportPictureUploadActivity.this).create();
						// 设置对话框标题
						removeDialog.setIcon(R.drawable.goh);
						removeDialog.setTitle("移除？");
						removeDialog.setMessage("确定要移除照片吗？");
						// 添加选择按钮并注册监听
						removeDialog.setButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								filecontent2.remove(filecontent2.get(position));
								//重新刷新
								initView(index);
							}
						});
						// 显示对话框
						removeDialog.show();
						return true;
					}
				});
				line_final.addView(view);
			}
		}
	}

	/**
	 * Sends one photo as a multipart/form-data POST to passportPictureUpload. The body holds five
	 * text parts (display name, relation, column type, OS, app version), then the file bytes. The
	 * whole response is read as UTF-8 and DES-decrypted with DESKey. On a transport error the body
	 * stays empty and that empty text is what gets decrypted; null is returned when the connection
	 * gives no input stream.
	 */
	private String uploadFile(String fileName,String showname,String relation,String filetype) {
		String actionUrl = MyConstant.passportPictureUpload;

		String end = "\r\n";
		String twoHyphens = "--";
		// Must match the boundary in the Content-Type header. Each part opens with "--" +
		// boundary, and the body closes with "--" + boundary + "--".
		String boundary = "******";
		String result = "";
		HttpURLConnection con = null;
		DataOutputStream ds = null;
		FileInputStream fStream = null;
		InputStream is = null;
		try {
			URL url = new URL(actionUrl);
			con = (HttpURLConnection) url.openConnection();
			/* 允许Input、Output，不使用Cache */
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			/* 设置传送的method=POST */
			con.setRequestMethod("POST");
			/* setRequestProperty */
			con.setRequestProperty("Connection", "Keep-Alive");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type","multipart/form-data;boundary=" + boundary);
			/* 设置DataOutputStream */
			ds = new DataOutputStream(con.getOutputStream());
			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\" applyPassCardPhoto_Name \"" + end);
			ds.writeBytes(end);
			// writeBytes keeps only the low byte of each char; URL-encoding first turns any
			// non-ASCII text into %XX sequences, so no characters are lost.
			ds.writeBytes(URLEncoder.encode(showname,"UTF-8") + end);

			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\" applyPassCard_relation \"" + end);
			ds.writeBytes(end);
			ds.writeBytes(URLEncoder.encode(relation,"UTF-8") + end);

			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\" applyPassCardPhoto_Type  \"" + end);
			ds.writeBytes(end);
			ds.writeBytes(URLEncoder.encode(filetype,"UTF-8") + end);

			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\" versionSystem \"" + end);
			ds.writeBytes(end);
			ds.writeBytes(URLEncoder.encode("Android", "UTF-8") + end); //手机操作系统：  Android

			ds.writeBytes(twoHyphens + boundary + end);
			ds.writeBytes("Content-Disposition: form-data; name=\" versionNumber \"" + end);
			ds.writeBytes(end);
			ds.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8") + end);

			/* 取得文件的FileInputStream */
			ds.writeBytes(twoHyphens + boundary + end);
			// The filename header uses showname without encoding, so it reaches writeBytes as
			// built in uploadPicture.
			ds.writeBytes("Content-Disposition: form-data; name=\"file\"; " + "filename=\"" + showname + "\"" + end);
			ds.writeBytes(end);
			// 8192-byte chunks stream the file to the connection without holding the whole photo
			// in memory.
			fStream = new FileInputStream(fileName);
			/* 设置每次写入8192bytes */
			int bufferSize = 8192;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			/* 从文件读取数据到缓冲区 */
			while ((length = fStream.read(buffer)) != -1) {
				/* 将资料写入DataOutputStream中 */
				ds.write(buffer, 0, length);
			}
			fStream.close();
			ds.writeBytes(end);
			ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
			/* flush stream */
			ds.flush();
			/* 取得Response内容 */
			is = con.getInputStream();
			// Returning here skips decryption; the finally block still closes the streams and
			// disconnects.
			if( is == null ) return null;
			// 读取数据
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) != -1)
				outStream.write(buf, 0, len);
			byte[] info = outStream.toByteArray();
			// The bytes are decoded once as UTF-8; the outer String constructor only copies that
			// text.
			result = new String(new String(info, "UTF-8"));
			ds.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// These streams may already be closed in the try; closing again here covers exits by
			// exception or early return.
			closeQuietly(fStream);
			closeQuietly(ds);
			closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}
		System.out.println("解密前："+result);
		//1.DES解密
		try {
			// A decryption failure is caught and logged, leaving result as the raw response, which
			// the caller then compares with "success".
			result = DesUtil.decrypt(result, DESKey.getKey());
			// Re-encodes the text as UTF-8 and decodes it with the platform default charset.
			result = new String(result.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("解密后："+result);
		return result;
	}

	// 获取当前时间
	private String getCurrentTime() {
		// 17-digit timestamp with millisecond resolution, used in relation and in photo names. A
		// new formatter is made per call because SimpleDateFormat is not thread-safe, and this
		// runs on both the UI and upload threads.
		SimpleDateFormat formatter = new SimpleDateFormat( "yyyyMMddHHmmssSSS");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	//获取当前日期
	private String getCurrentDate(){
		// Readable submission time for SQSJ, with seconds resolution; also builds its own
		// formatter on each call.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss"); // 设置日期格式
		return simpleDateFormat.format(new Date());

	}
}
