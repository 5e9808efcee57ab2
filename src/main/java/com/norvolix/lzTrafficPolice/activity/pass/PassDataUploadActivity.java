/*
 * Collects photos of the paper documents needed for one of six pass applications and submits them
 * with the applicant's details. The intent's "type" decides which labels show, which of seven
 * photo columns apply and the base photo type code. Each image button opens a picker, and the
 * chosen paths go into that column's list and are redrawn as thumbnails. The upload button starts
 * a worker thread that checks the required columns, posts each photo as a multipart request tagged
 * with a shared relation key, then sends the application form through MyAsyncTask. The worker
 * never touches views; it reports through numbered messages to a main-thread Handler, which closes
 * the progress dialog and shows the outcome.
 */
package com.norvolix.lzTrafficPolice.activity.pass;

import static com.norvolix.lzTrafficPolice.util.HttpUtils.closeQuietly;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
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

public class PassDataUploadActivity extends Activity {

	/**
	 * Request code for the picture chooser; onActivityResult accepts a result only when it carries
	 * this code together with result code 20.
	 */
	public static final int TO_SELECT_PHOTO = 3;

	/**
	 * relation joins the uploaded photos to the form record: the user's phone number (SJHM)
	 * followed by a 17-digit timestamp, fixed once in onCreate and sent with every photo and with
	 * the form.
	 */
	String relation, username;

	private String type, phone, operator;

	private String applicant;

	Button userinfo;

	TextView menu;
	/**
	 * Paths chosen for photo columns 1 to 7, one list per column; onActivityResult caps each at
	 * nine entries, initView draws them and uploadPicture sends them.
	 */
	private List<String> filecontent1 = new ArrayList<String>();
	private List<String> filecontent2 = new ArrayList<String>();
	private List<String> filecontent3 = new ArrayList<String>();
	private List<String> filecontent4 = new ArrayList<String>();
	private List<String> filecontent5 = new ArrayList<String>();
	private List<String> filecontent6 = new ArrayList<String>();
	private List<String> filecontent7 = new ArrayList<String>();
	/**
	 * Column (1–7) whose image button was tapped last, so the picker's result lands in the right
	 * list; 0 until the first tap.
	 */
	int addTypeIndex = 0;
	/**
	 * Scratch holder for the path being decoded in initView, overwritten for each thumbnail.
	 */
	private String path;
	private LayoutInflater mInflater;
	private View parentView;
	UserVO user;
	Button btn_upload;
	private ProgressDialog mDialog;
	ImageButton img_button1, img_button2, img_button3, img_button4,
			img_button5, img_button6, img_button7;
	TextView tv_data1, tv_data2, tv_data3, tv_data4, tv_data5, tv_data6,
			tv_data7;
	Button button_back;
	/**
	 * Base photo type code set from the pass type (101, 201 … 601); column n is sent as this plus
	 * n−1, so type "4", column 3 gives 403.
	 */
	int phototype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before the first setContentView; the title layout is
		// installed right after.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.passdataupload);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back = (Button) this.findViewById(R.id.back);
		button_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == R.id.back) {
					finish();
				}
			}
		});
		userinfo = (Button) this.findViewById(R.id.userinfo);
		menu = (TextView) this.findViewById(R.id.menu);
		menu.setVisibility(View.VISIBLE);
		menu.setText("通行证申请照片上传");
		ActivityUtil.getInstance().addActivity(this);
		// The content is inflated and set again; findView runs after this, so it binds the views
		// of the layout now on screen.
		parentView = getLayoutInflater().inflate(R.layout.passdataupload, null);
		setContentView(parentView);
		Intent intent = getIntent();
		// type is required: findView switches on it and the upload parses it as an int, and a
		// switch on a null String throws NullPointerException.
		type = intent.getStringExtra("type");
		phone = intent.getStringExtra("phone");
		applicant = intent.getStringExtra("applicant");
		operator = intent.getStringExtra("operator");
		findView();
		// The locally stored user supplies the phone number used here and in column-two file
		// names, plus the ID number (SFZMHM) and YHDH sent later.
		user = new UserInfoDAO(getApplicationContext()).SearchUserInfoToLocal();
		username = user.getSJHM();
		relation = username + getCurrentTime();
		mDialog = new ProgressDialog(this);
		// An outside tap cannot close the dialog, so it stays up until a Handler message closes
		// it.
		mDialog.setCanceledOnTouchOutside(false);
		btn_upload.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				mDialog.setTitle("上传");
				mDialog.setMessage("正在提交数据，请稍后...");
				mDialog.show();
				// Network work runs off the main thread; its outcome comes back only through
				// handler messages.
				new Thread() {
					public void run() {
						// uploadPicture has already posted its own message (empty column or
						// refused photo), and that message closes the dialog, so the form is not
						// sent.
						if (!uploadPicture()) {
							return;
						}
						Map<String, String> data = new HashMap<String, String>();
						data.put("actionType", "addApplyPassCard");
						data.put("applyPassCard_relation", relation);
						data.put("JBRXM", operator);
						data.put("CLSYR", applicant);
						data.put("SJHM", user.getSJHM());
						data.put("LXDH", phone);
						// parseInt followed by + "" normalises the type, so "06" is sent as "6"; a
						// non-numeric type throws NumberFormatException here, outside the try
						// below.
						data.put("passCardType",
								Integer.parseInt(type) + "");
						data.put("YHDH", user.getYHDH());
						data.put("SQSJ", getCurrentDate());
						MyAsyncTask myasyn = new MyAsyncTask(getApplicationContext(),
								MyConstant.passportData, "", data);
						String returnvalue = "";
						try {
							// get() blocks this worker thread until the task finishes, so the
							// reply can be checked inline; only the exact reply "success" counts.
							returnvalue = myasyn.execute("").get();
							if (returnvalue != null
									&& returnvalue.equals("success")) {
								Message msg = handler.obtainMessage();
								msg.what = 7;
								handler.sendMessage(msg);
							} else {
								Message msg = handler.obtainMessage();
								msg.what = 8;
								handler.sendMessage(msg);
							}
							Log.i("info", returnvalue);
						} catch (Exception e) {
							// Any exception from the task or the wait is reported as failure (code
							// 8).
							handler.sendEmptyMessage(8);
						}

					}
				}.start();
			}
		});

	}

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper and may touch views. Codes 1–6 and 101 name the first empty required column, 7 means
	 * success and 8 failure; column seven reports with 101 because 7 already means success.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message closes the progress dialog first, whatever its code.
			mDialog.dismiss();
			switch (msg.what) {
			case 1:
				Toast.makeText(getApplicationContext(), "第一栏没有添加照片",
						3000).show();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "第二栏没有添加照片",
						3000).show();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "第三栏没有添加照片",
						3000).show();
				break;
			case 4:
				Toast.makeText(getApplicationContext(), "第四栏没有添加照片",
						3000).show();
				break;
			case 5:
				Toast.makeText(getApplicationContext(), "第五栏没有添加照片",
						3000).show();
				break;
			case 6:
				Toast.makeText(getApplicationContext(), "第六栏没有添加照片",
						3000).show();
				break;
			case 101:
				Toast.makeText(getApplicationContext(), "第七栏没有添加照片",
						3000).show();
				break;
			case 7:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "上传成功",
						3000).show();
				// On success this opens FristPassCarActivity, then calls exit on the ActivityUtil
				// registry this activity joined in onCreate.
				Intent firstpage = new Intent(PassDataUploadActivity.this,
						FristPassCarActivity.class);
				startActivity(firstpage);
				ActivityUtil.getInstance().exit();
				break;
			case 8:
				mDialog.dismiss();
				Toast.makeText(getApplicationContext(), "上传失败",
						3000).show();
				break;
			}

		}
	};

	/**
	 * Binds the seven columns and gives every image button the shared listener, then fills the
	 * labels according to type. Types "1" and "2" hide column six, and type "6" shows column
	 * seven; other visibility comes from the layout. A type outside "1" to "6" leaves the labels
	 * as laid out and phototype at 0.
	 */
	private void findView() {
		img_button1 = (ImageButton) this.findViewById(R.id.img_button1);
		img_button2 = (ImageButton) this.findViewById(R.id.img_button2);
		img_button3 = (ImageButton) this.findViewById(R.id.img_button3);
		img_button4 = (ImageButton) this.findViewById(R.id.img_button4);
		img_button5 = (ImageButton) this.findViewById(R.id.img_button5);
		img_button6 = (ImageButton) this.findViewById(R.id.img_button6);
		img_button7 = (ImageButton) this.findViewById(R.id.img_button7);
		tv_data1 = (TextView) this.findViewById(R.id.tv_data1);
		tv_data2 = (TextView) this.findViewById(R.id.tv_data2);
		tv_data3 = (TextView) this.findViewById(R.id.tv_data3);
		tv_data4 = (TextView) this.findViewById(R.id.tv_data4);
		tv_data5 = (TextView) this.findViewById(R.id.tv_data5);
		tv_data6 = (TextView) this.findViewById(R.id.tv_data6);
		tv_data7 = (TextView) this.findViewById(R.id.tv_data7);
		mInflater = LayoutInflater.from(PassDataUploadActivity.this);
		btn_upload = (Button) this.findViewById(R.id.btn_upload);

		img_button1.setOnClickListener(img_clickListener);
		img_button2.setOnClickListener(img_clickListener);
		img_button3.setOnClickListener(img_clickListener);
		img_button4.setOnClickListener(img_clickListener);
		img_button5.setOnClickListener(img_clickListener);
		img_button6.setOnClickListener(img_clickListener);
		img_button7.setOnClickListener(img_clickListener);

		// Each case sets phototype to the type's hundred plus one, the code of its first column,
		// which uploadPicture offsets per column.
		switch (type) {
		case "1":
			tv_data1.setText("1、《剧毒化学品公路运输通行证申请表》");
			tv_data2
					.setText("2、《剧毒化学品购买凭证》或者《剧毒化学品准购证》。运输进口或者出口剧毒化学品的，应当提交危险化学品进口或者出口登记证");
			tv_data3.setText("3、承运单位从事危险货物道路运输的经营（运输）许可证（复印件）、"
					+ "机动车行驶证、运输车辆从事危险货物道路运输的道路运输证");
			tv_data4.setText("4、驾驶人的机动车驾驶证，驾驶人、押运人员的身份证件以及从事危险货物道路运输的上岗资格证");
			tv_data5
					.setText("5、随《剧毒化学品公路运输通行证申请表》附运输企业对每辆运输车辆制作的运输路线图和运行时间表，每辆车拟运输的载质量。运输路段应简明、准确，以确保最终录入“剧毒化学品公路运输管理系统”管理系统的运输线路能明确区分高速公路和普通公路，注明公路编号，注明进出城区路口、高速公路出入口和城市街道名称。");
			phototype = 101;
			tv_data6.setVisibility(View.GONE);
			img_button6.setVisibility(View.GONE);
			break;
		case "2":
			tv_data1
					.setText("1、《     市机动车运载超限(长宽高)物品通行申请表》（县（区）交警大队意见签署意见）");
			tv_data2.setText("2、车辆的行驶证");
			tv_data3.setText("3、驾驶人的驾驶证");
			tv_data4.setText("4、经办人的身份证");
			tv_data5.setText("5、通过公路运输的，取得公路主管部门的相关许可");
			tv_data6.setVisibility(View.GONE);
			phototype = 201;
			img_button6.setVisibility(View.GONE);
			break;
		case "3":
			tv_data1.setText("1、《在公路上设置交叉道口审批表》");
			tv_data2.setText("2、单位或者个人身份证明");
			tv_data3.setText("3、书面申请（含申请理由、线路名称、桩号地点等）");
			tv_data4.setText("4、设计方案\t");
			tv_data5.setText("5、施工方案");
			tv_data6.setText("6、公路经营管理者的意见");
			phototype = 301;
			break;
		case "4":
			tv_data1.setText("1、《柳州市城市道路挖掘、占用申请表》");
			tv_data2.setText("2、挖掘、占用城市道路平面示意图");
			tv_data3.setText("3、城市道路施工作业交通组织、交通管理设施设置等相关方案");
			tv_data4.setText("4、城市规划部门批准签发的文件和有关设计文件");
			tv_data5.setText("5、施工交通组织示意图（标示警示标志、占道区域、交通组织流线）");
			tv_data6.setText("6、施工现场图片");
			phototype = 401;
			break;
		case "5":
			tv_data1.setText("1、《    市铁轮车、履带车和其它可能损害公路路面机具在公路上行驶申请表》县（区）交警大队意见签署意见）");
			tv_data2.setText("2、书面申请及主要理由");
			tv_data3.setText("3、车辆或机具的合法证件及复印件");
			tv_data4.setText("4、驾驶人的驾驶证及复印件");
			tv_data5.setText("5、经办人的身份证及复印件");
			tv_data6.setText("6、通过公路运输的，取得公路主管部门的相关许可");
			phototype = 501;
			break;
		case "6":
			// Only this type asks for a seventh document, so only here are its button and label
			// made visible.
			this.img_button7.setVisibility(View.VISIBLE);
			this.tv_data7.setVisibility(View.VISIBLE);
			tv_data1.setText("1、《柳州市载货汽车市区禁行路段通行证办理申报表》");
			tv_data2
					.setText("2、车辆所有人为单位的，办理人需为申报单位工作人员，并提供单位证明或委托书，办理人居民身份证；车辆所有人为个人的，需提供车辆所有人居民身份证，需车主自行申报办理；委托他人办理的提供办理人居民身份证、委托书，个人委托办理的不得超过3辆次");
			tv_data3
					.setText("3、生产经营场所及通行路线书面证明材料或从事工程基建项目运输的须提供相关工程运输合同；从事建筑垃圾运输的提供柳州市建筑垃圾处置许可证及柳州市建筑垃圾准运证");
			tv_data4
					.setText("4、从事危化品运输的，提供车辆、驾驶员、押运员相关资质证明，罐式车辆还须提供罐体检测合格证明");
			tv_data5.setText("5、机动车行驶证");
			tv_data6.setText("6、车辆绿色环保标志");
			tv_data7.setText("7、属到期换证的,除以上材料外还须提供旧证原件");
			phototype = 601;
			break;
		}

	}

	/**
	 * Shared by all seven image buttons. It launches the picker first and records the column
	 * afterwards; the order is harmless because the result is delivered later on the main thread,
	 * after this method returns.
	 */
	OnClickListener img_clickListener = new OnClickListener() {
		public void onClick(View v) {

			Intent photointent = new Intent(PassDataUploadActivity.this,
					PictureChooseActivity.class);
			PassDataUploadActivity.this.startActivityForResult(photointent,
					TO_SELECT_PHOTO);
			switch (v.getId()) {
			case R.id.img_button1:
				addTypeIndex = 1;
				break;
			case R.id.img_button2:
				addTypeIndex = 2;
				break;
			case R.id.img_button3:
				addTypeIndex = 3;
				break;
			case R.id.img_button4:
				addTypeIndex = 4;
				break;
			case R.id.img_button5:
				addTypeIndex = 5;
				break;
			case R.id.img_button6:
				addTypeIndex = 6;
				break;
			case R.id.img_button7:
				addTypeIndex = 7;
				break;

			default:
				break;
			}

		}
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 20 is the result code this screen expects from PictureChooseActivity; any other result,
		// including a cancel, is ignored.
		if (requestCode == TO_SELECT_PHOTO && resultCode == 20) {
			if (data != null) {
				Bundle extras = data.getExtras();
				ArrayList<String> picNameList = extras
						.getStringArrayList(PictureChooseActivity.PICTURE);
				switch (addTypeIndex) {
				case 1:
					// An empty pick changes nothing and skips the redraw.
					if (!picNameList.isEmpty()) {
						for (int i = 0; i < picNameList.size(); i++) {
							filecontent1.add(picNameList.get(i));
						}
						// Trimming from the end keeps the earliest paths: 7 held plus 5 picked
						// gives 12, the three newest are removed and 9 remain.
						while (filecontent1.size() > 9) {
							filecontent1.remove(filecontent1.size() - 1);
						}
						initView(1);
					}
					break;
				case 2:
					if (!picNameList.isEmpty()) {
						for (int i = 0; i < picNameList.size(); i++) {
							filecontent2.add(picNameList.get(i));
						}
						while (filecontent2.size() > 9) {
							filecontent2.remove(filecontent2.size() - 1);
						}
						initView(2);
					}
					break;
				case 3:
					if (!picNameList.isEmpty()) {
						for (int i = 0; i < picNameList.size(); i++) {
							filecontent3.add(picNameList.get(i));
						}
						while (filecontent3.size() > 9) {
							filecontent3.remove(filecontent3.size() - 1);
						}
						initView(3);
					}
					break;
				case 4:
					if (!picNameList.isEmpty()) {
						for (int i = 0; i < picNameList.size(); i++) {
							filecontent4.add(picNameList.get(i));
						}
						while (filecontent4.size() > 9) {
							filecontent4.remove(filecontent4.size() - 1);
						}
						initView(4);
					}
					break;
				case 5:
					if (!picNameList.isEmpty()) {
						for (int i = 0; i < picNameList.size(); i++) {
							filecontent5.add(picNameList.get(i));
						}
						while (filecontent5.size() > 9) {
							filecontent5.remove(filecontent5.size() - 1);
						}
						initView(5);
					}
					break;
				case 6:
					if (!picNameList.isEmpty()) {
						for (int i = 0; i < picNameList.size(); i++) {
							filecontent6.add(picNameList.get(i));
						}
						while (filecontent6.size() > 9) {
							filecontent6.remove(filecontent6.size() - 1);
						}
						initView(6);
					}
					break;
				case 7:
					if (!picNameList.isEmpty()) {
						for (int i = 0; i < picNameList.size(); i++) {
							filecontent7.add(picNameList.get(i));
						}
						while (filecontent7.size() > 9) {
							filecontent7.remove(filecontent7.size() - 1);
						}
						initView(7);
					}
					break;

				}
			}

		}
	}

	/**
	 * Rebuilds the thumbnail strip of one column (tag 1–7) from its list; any other tag leaves
	 * typelayout null and the call throws NullPointerException. The listeners capture tag and the
	 * item index, so tag must stay effectively final.
	 */
	private void initView(int tag) {
		LinearLayout typelayout = null;
		if (tag == 1) {
			typelayout = (LinearLayout) findViewById(R.id.type1);
		} else if (tag == 2) {
			typelayout = (LinearLayout) findViewById(R.id.type2);
		} else if (tag == 3) {
			typelayout = (LinearLayout) findViewById(R.id.type3);
		} else if (tag == 4) {
			typelayout = (LinearLayout) findViewById(R.id.type4);
		} else if (tag == 5) {
			typelayout = (LinearLayout) findViewById(R.id.type5);
		} else if (tag == 6) {
			typelayout = (LinearLayout) findViewById(R.id.type6);
		} else if (tag == 7) {
			typelayout = (LinearLayout) findViewById(R.id.type7);
		}
		// Clears the old thumbnails so a redraw after an add or a removal shows each path exactly
		// once.
		typelayout.removeAllViewsInLayout();
		if (tag == 1) {
			for (int i = 0; i < filecontent1.size(); i++) {
				final int itemIndex = i;
				path = filecontent1.get(i);
				View view = mInflater.inflate(
						R.layout.activity_index_gallery_item, typelayout, false);
				ImageView mImg = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inSampleSize 4 decodes at a quarter of the width and height, a sixteenth of the
				// pixels: a 4000×3000 photo becomes a 1000×750 bitmap.
				options.inSampleSize = 4;
				Bitmap bit = BitmapFactory.decodeFile(path, options);

				mImg.setImageBitmap(bit);
				// A tap opens photoScrollActivity with the full path of this item.
				mImg.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(PassDataUploadActivity.this,
								photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent1.get(itemIndex));
						intent.putExtras(bundle);
						startActivity(intent);

					}
				});
				// A long press asks for confirmation; returning true consumes the press, so no tap
				// is fired after it.
				mImg.setOnLongClickListener(new OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog dialog = new AlertDialog.Builder(
								PassDataUploadActivity.this).create();
						dialog.setIcon(R.drawable.goh);
						dialog.setTitle("移除？");
						dialog.setMessage("确定要移除照片吗？");
						dialog.setButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int i) {
										// Removes by value, so if the same path was added twice
										// the first copy goes; the column is then redrawn so the
										// captured indices match the list again.
										filecontent1.remove(filecontent1
												.get(itemIndex));
										initView(tag);
									}
								});
						dialog.show();

						return true;
					}
				});
				typelayout.addView(view);
			}
		}
		// Columns 2 to 7 repeat column one's steps, each with its own list and container.
		if (tag == 3) {
			for (int i = 0; i < filecontent3.size(); i++) {
				final int itemIndex = i;
				path = filecontent3.get(i);
				View view = mInflater.inflate(
						R.layout.activity_index_gallery_item, typelayout, false);
				ImageView mImg = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bit = BitmapFactory.decodeFile(path, options);

				mImg.setImageBitmap(bit);
				mImg.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(PassDataUploadActivity.this,
								photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent3.get(itemIndex));
						intent.putExtras(bundle);
						startActivity(intent);

					}
				});
				mImg.setOnLongClickListener(new OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog dialog = new AlertDialog.Builder(
								PassDataUploadActivity.this).create();
						dialog.setIcon(R.drawable.goh);
						dialog.setTitle("移除？");
						dialog.setMessage("确定要移除照片吗？");
						dialog.setButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int i) {
										filecontent3.remove(filecontent3
												.get(itemIndex));
										initView(tag);
									}
								});
						dialog.show();
						return true;
					}
				});
				typelayout.addView(view);
			}
		}
		if (tag == 2) {
			for (int i = 0; i < filecontent2.size(); i++) {
				final int itemIndex = i;
				path = filecontent2.get(i);
				View view = mInflater.inflate(
						R.layout.activity_index_gallery_item, typelayout, false);
				ImageView mImg = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bit = BitmapFactory.decodeFile(path, options);

				mImg.setImageBitmap(bit);
				mImg.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(PassDataUploadActivity.this,
								photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent2.get(itemIndex));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				mImg.setOnLongClickListener(new OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog dialog = new AlertDialog.Builder(
								PassDataUploadActivity.this).create();
						dialog.setIcon(R.drawable.goh);
						dialog.setTitle("移除？");
						dialog.setMessage("确定要移除照片吗？");
						dialog.setButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int i) {
										filecontent2.remove(filecontent2
												.get(itemIndex));
										initView(tag);
									}
								});
						dialog.show();

						return true;
					}
				});

				typelayout.addView(view);
			}
		}
		if (tag == 4) {
			for (int i = 0; i < filecontent4.size(); i++) {
				final int itemIndex = i;
				path = filecontent4.get(i);
				View view = mInflater.inflate(
						R.layout.activity_index_gallery_item, typelayout, false);
				ImageView mImg = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bit = BitmapFactory.decodeFile(path, options);

				mImg.setImageBitmap(bit);
				mImg.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(PassDataUploadActivity.this,
								photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent4.get(itemIndex));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				mImg.setOnLongClickListener(new OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog dialog = new AlertDialog.Builder(
								PassDataUploadActivity.this).create();
						dialog.setIcon(R.drawable.goh);
						dialog.setTitle("移除？");
						dialog.setMessage("确定要移除照片吗？");
						dialog.setButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int i) {
										filecontent4.remove(filecontent4
												.get(itemIndex));
										initView(tag);
									}
								});
						dialog.show();

						return true;
					}
				});

				typelayout.addView(view);
			}
		}
		if (tag == 5) {
			for (int i = 0; i < filecontent5.size(); i++) {
				final int itemIndex = i;
				path = filecontent5.get(i);
				View view = mInflater.inflate(
						R.layout.activity_index_gallery_item, typelayout, false);
				ImageView mImg = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bit = BitmapFactory.decodeFile(path, options);

				mImg.setImageBitmap(bit);
				mImg.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(PassDataUploadActivity.this,
								photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent5.get(itemIndex));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				mImg.setOnLongClickListener(new OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog dialog = new AlertDialog.Builder(
								PassDataUploadActivity.this).create();
						dialog.setIcon(R.drawable.goh);
						dialog.setTitle("移除？");
						dialog.setMessage("确定要移除照片吗？");
						dialog.setButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int i) {
										filecontent5.remove(filecontent5
												.get(itemIndex));
										initView(tag);
									}
								});
						dialog.show();

						return true;
					}
				});

				typelayout.addView(view);
			}
		}
		if (tag == 6) {
			for (int i = 0; i < filecontent6.size(); i++) {
				final int itemIndex = i;
				path = filecontent6.get(i);
				View view = mInflater.inflate(
						R.layout.activity_index_gallery_item, typelayout, false);
				ImageView mImg = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bit = BitmapFactory.decodeFile(path, options);

				mImg.setImageBitmap(bit);
				mImg.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(PassDataUploadActivity.this,
								photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path", filecontent6.get(itemIndex));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				mImg.setOnLongClickListener(new OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog dialog = new AlertDialog.Builder(
								PassDataUploadActivity.this).create();
						dialog.setIcon(R.drawable.goh);
						dialog.setTitle("移除？");
						dialog.setMessage("确定要移除照片吗？");
						dialog.setButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface di,
											int i) {
										filecontent6.remove(filecontent6
												.get(itemIndex));
										initView(tag);
									}
								});
						dialog.show();

						return true;
					}
				});
				typelayout.addView(view);
			}
		}
		if (tag == 7) {
			for (int i = 0; i < filecontent7.size(); i++) {
				final int itemIndex = i;
				path = filecontent7.get(i);
				View view = mInflater.inflate(
						R.layout.activity_index_gallery_item, typelayout,
						false);
				ImageView mImg = (ImageView) view
						.findViewById(R.id.id_index_gallery_item_image);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bit = BitmapFactory.decodeFile(path, options);

				mImg.setImageBitmap(bit);
				mImg.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						System.out.println("vID:" + v.getId());
						Intent intent = new Intent(
								PassDataUploadActivity.this,
								photoScrollActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("path",
								filecontent7.get(itemIndex));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				mImg.setOnLongClickListener(new OnLongClickListener() {
					public boolean onLongClick(View v) {
						AlertDialog dialog = new AlertDialog.Builder(
								PassDataUploadActivity.this).create();
						dialog.setIcon(R.drawable.goh);
						dialog.setTitle("移除？");
						dialog.setMessage("确定要移除照片吗？");
						dialog.setButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface di, int i) {
										filecontent7.remove(filecontent7
												.get(itemIndex));
										initView(tag);
									}
								});
						dialog.show();

						return true;
					}
				});
				typelayout.addView(view);
			}
		}
	}

	/**
	 * 上传单张照片，返回解密后的服务器响应
	 */
	private String uploadFile(String filepath, String filename,
			String pictureRelation, String applyPassCardPhoto_Type) {
		// Stays empty if the request fails before the reply is read.
		String result = "";
		String end = "\r\n";
		String prefix = "--";
		// Every part starts with "--******" and the body ends with "--******--"; this must match
		// the boundary in the Content-Type header.
		String boundary = "******"; // 数据分隔线
		String urlstr = MyConstant.passportPictureUpload;
		HttpURLConnection httpURLConnection = null;
		DataOutputStream dos = null;
		FileInputStream fis = null;
		InputStream is = null;
		try {
			URL url = new URL(urlstr);
			httpURLConnection = (HttpURLConnection) url
					.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			httpURLConnection.setRequestProperty("Content-Type",
					"multipart/form-data;" + "boundary=" + boundary);
			// writeBytes sends only the low eight bits of each char, so every text value is
			// URL-encoded to ASCII first; a raw non-ASCII value would be garbled.
			dos = new DataOutputStream(
					httpURLConnection.getOutputStream());
			// Each text part is a boundary line, a Content-Disposition line, a blank line, the
			// value and a CRLF. The field names are sent exactly as written, spaces inside the
			// quotes included.
			dos.writeBytes(prefix + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\" applyPassCardPhoto_Name \""
					+ end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(filename, "UTF-8") + end);
			dos.writeBytes(prefix + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\" applyPassCard_relation \""
					+ end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(pictureRelation, "UTF-8") + end);
			dos.writeBytes(prefix + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\" applyPassCardPhoto_Type  \""
					+ end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(applyPassCardPhoto_Type, "UTF-8")
					+ end);
			dos.writeBytes(prefix + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\" versionSystem \""
					+ end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode("Android", "UTF-8")
					+ end);
			dos.writeBytes(prefix + boundary + end);
			dos.writeBytes("Content-Disposition: form-data; name=\" versionNumber \""
					+ end);
			dos.writeBytes(end);
			dos.writeBytes(URLEncoder.encode(MyConstant.versionNumber, "UTF-8")
					+ end);
			dos.writeBytes(prefix + boundary + end);
			// The file name is written without encoding, so it must stay ASCII; uploadPicture
			// builds it from the ID or phone number, the type code, the timestamp and the
			// extension.
			dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""
					+ filename + "\"" + end);
			dos.writeBytes(end);
			fis = new FileInputStream(filepath);
			// The file is copied in 8 KB chunks, so a large photo is never held in memory whole.
			byte[] buffer = new byte[8192]; // 8k
			int count = 0;
			while ((count = fis.read(buffer)) != -1) {
				dos.write(buffer, 0, count);
			}
			fis.close();
			dos.writeBytes(end);
			dos.writeBytes(prefix + boundary + prefix + end);
			// Flushing completes the body; getInputStream then sends the request and waits, and an
			// HTTP error status throws into the catch with result still empty.
			dos.flush();
			is = httpURLConnection.getInputStream();
			if (is == null) {
				return null;
			}
			// The whole reply is collected before decoding, so multi-byte UTF-8 characters split
			// across reads stay intact.
			ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
			byte[] byte10 = new byte[1024];
			int ch;
			while ((ch = is.read(byte10)) != -1) {
				bytestream.write(byte10, 0, ch);
			}
			byte[] data1 = bytestream.toByteArray();
			result = new String(new String(data1, "UTF-8"));
			dos.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including exceptions, so the file, the streams and the
			// connection are released.
			closeQuietly(fis);
			closeQuietly(dos);
			closeQuietly(is);
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		System.out.println("解密前：" + result);
		try {
			// The reply goes through DesUtil.decrypt with DESKey's key; if that throws, result
			// keeps the raw reply text.
			result = DesUtil.decrypt(result, DESKey.getKey());
			result = new String(result.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("解密后：" + result);
		return result;
	}

	/**
	 * Posts failure code 8 and returns false, so a caller can return its result in one step.
	 */
	private boolean uploadFailed() {
		handler.sendEmptyMessage(8);
		return false;
	}

	/** Uploads every column's photos; false (after its message) when a required column has none or a photo is refused. */
	private boolean uploadPicture() {
		// Columns are checked in order and only the first empty required one is reported; its
		// branch posts the code and falls through to return false.
		if (filecontent1 == null || filecontent1.size() == 0) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		} else if (filecontent2 == null || filecontent2.size() == 0) {
			Message msg = handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		} else if (filecontent3 == null || filecontent3.size() == 0) {
			Message msg = handler.obtainMessage();
			msg.what = 3;
			handler.sendMessage(msg);
		} else if (filecontent4 == null || filecontent4.size() == 0) {
			Message msg = handler.obtainMessage();
			msg.what = 4;
			handler.sendMessage(msg);
		} else if (filecontent5 == null || filecontent5.size() == 0) {
			Message msg = handler.obtainMessage();
			msg.what = 5;
			handler.sendMessage(msg);
		} else if (filecontent6 == null || filecontent6.size() == 0
				&& !(type.equals("1") || type.equals("2"))) {
			// && binds tighter than ||, and the lists are never null, so this branch means column
			// six is empty and the type is neither "1" nor "2": column six is required only for
			// types 3 to 6.
			Message msg = handler.obtainMessage();
			msg.what = 6;
			handler.sendMessage(msg);
		} else if (filecontent7 == null || filecontent7.size() == 0
				&& type.equals("6")) {
			// Likewise column seven is required only when type is "6".
			Message msg = handler.obtainMessage();
			msg.what = 101;
			handler.sendMessage(msg);
		} else {
			// Photos go one at a time, column by column; the first reply other than "success"
			// stops the run and posts failure, and photos sent earlier are not withdrawn here.
			for (int i = 0; i < filecontent1.size(); i++) {
				String filepath = filecontent1.get(i);
				// Name = ID number + type code + 17-digit timestamp + extension from the last '.':
				// phototype 301 and "dir/a.jpg" give SFZMHM + "301" + timestamp + ".jpg". A path
				// with no '.' makes lastIndexOf -1, and substring throws.
				String filename = user.getSFZMHM()
						+ phototype
						+ getCurrentTime()
						+ filepath.substring(filepath
								.lastIndexOf("."));
				if (!"success".equals(uploadFile(filepath, filename, relation, phototype + ""))) {
					return uploadFailed();
				}
			}
			for (int i = 0; i < filecontent2.size(); i++) {
				String filepath = filecontent2.get(i);
				// Column two's name starts with the phone number (username) rather than the ID
				// number.
				String filename = username
						+ (phototype + 1)
						+ getCurrentTime()
						+ filepath.substring(filepath
								.lastIndexOf("."));
				if (!"success".equals(uploadFile(filepath, filename, relation, phototype + 1 + ""))) {
					return uploadFailed();
				}
			}
			for (int i = 0; i < filecontent3.size(); i++) {
				String filepath = filecontent3.get(i);
				String filename = user.getSFZMHM()
						+ (phototype + 2)
						+ getCurrentTime()
						+ filepath.substring(filepath
								.lastIndexOf("."));
				if (!"success".equals(uploadFile(filepath, filename, relation, phototype + 2 + ""))) {
					return uploadFailed();
				}
			}
			for (int i = 0; i < filecontent4.size(); i++) {
				String filepath = filecontent4.get(i);
				String filename = user.getSFZMHM()
						+ (phototype + 3)
						+ getCurrentTime()
						+ filepath.substring(filepath
								.lastIndexOf("."));
				if (!"success".equals(uploadFile(filepath, filename, relation, phototype + 3 + ""))) {
					return uploadFailed();
				}
			}
			for (int i = 0; i < filecontent5.size(); i++) {
				String filepath = filecontent5.get(i);
				String filename = user.getSFZMHM()
						+ (phototype + 4)
						+ getCurrentTime()
						+ filepath.substring(filepath
								.lastIndexOf("."));
				if (!"success".equals(uploadFile(filepath, filename, relation, phototype + 4 + ""))) {
					return uploadFailed();
				}
			}
			// Column six is sent only for the types that show it, matching the check above.
			if (!(type.equals("1") || type.equals("2"))) {
				for (int i = 0; i < filecontent6.size(); i++) {
					String filepath = filecontent6.get(i);
					String filename = user.getSFZMHM()
							+ (phototype + 5)
							+ getCurrentTime()
							+ filepath.substring(filepath
									.lastIndexOf("."));
					if (!"success".equals(uploadFile(filepath, filename, relation,
							phototype + 5 + ""))) {
						return uploadFailed();
					}
				}
			}
			// Column seven is sent only for type "6", the only type that shows it.
			if (type.equals("6")) {
				for (int i = 0; i < filecontent7.size(); i++) {
					String filepath = filecontent7.get(i);
					String filename = user.getSFZMHM()
							+ (phototype + 6)
							+ getCurrentTime()
							+ filepath.substring(filepath
									.lastIndexOf("."));
					if (!"success".equals(uploadFile(filepath, filename, relation,
							phototype + 6 + ""))) {
						return uploadFailed();
					}
				}
			}
			// Reached only when every required column had a photo and every reply was "success".
			return true;
		}
		return false;
	}

	/**
	 * 获取当前时间
	 */
	private String getCurrentTime() {
		// 17 digits, from year down to millisecond; two calls in the same millisecond return the
		// same value. A fresh formatter per call keeps this usable from both the main thread and
		// the upload thread, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * 获取当前时间
	 */
	private String getCurrentDate() {
		// A 19-character "yyyy-MM-dd HH:mm:ss" stamp, sent with the form as SQSJ.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}
}
