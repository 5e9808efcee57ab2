/*
 * Shows one postal agency order, fetched by the order number in the launching intent, and lets the
 * user cancel it, open its state records, or scan a QR code to confirm an order. onCreate reads
 * the locally stored user. It then starts a worker thread that calls getDateFormService, which
 * blocks on MyAsyncTask.get() and parses the reply into a ChinaPostAgency, and fills the views
 * through runOnUiThread. Cancelling goes through a confirmation dialog and a second worker thread,
 * whose server reply becomes a message code that handler turns into a toast. Scanning starts
 * MipcaActivityCapture for a result. onActivityResult decrypts the text with decode, parses it as
 * JSON and forwards the fields to ConfirmOrderActivity only when they match the stored user.
 */
package com.norvolix.lzTrafficPolice.postal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.postal.vo.ChinaPostAgency;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.zxing.zxingview.MipcaActivityCapture;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostalOrderManager extends Activity {
	private TextView TV_name;
	private TextView TV_tel;
	private TextView TV_state;
	private TextView TV_applyTime;
	private TextView TV_businessType;
	private TextView TV_busineesName;
	private TextView TV_ReceiptTime;
	private TextView TV_ReceiptorName;
	private TextView TV_ReceiptorTel;
	
	/**
	 * TV_DDH shows the fetched order number and TV_YZDH shows its sendExpressNum.
	 */
	private TextView TV_DDH;
	private TextView TV_YZDH;
	/**
	 * Underlined in onCreate; once an order is loaded, tapping it opens the state-record list for
	 * that order.
	 */
	private TextView TV_orderRecord;
	/**
	 * Set by the loading thread in onCreate and null when the fetch failed; the cancel dialog and
	 * the record link read it later.
	 */
	ChinaPostAgency postal = null;
	        
	private Button btn_cancel;
	private ImageView picOne;
	private ImageView picTwo;
	/**
	 * Loaded from local storage in onCreate; the cancel request sends its SFZMHM and SJHM, and the
	 * scan confirmation compares against them.
	 */
	UserVO user=null;
	/**
	 * Shown while a cancellation request runs and closed by each of handler's cases 1 to 4.
	 */
	private ProgressDialog mDialog;
	
	/**
	 * Created on the main thread, so handleMessage runs there. The cancel thread sends 1 for a
	 * "success" reply, 2 for "failed1", 3 for "failed2" and 4 for anything else. onCreate also
	 * sends 4 when loading fails, and there the progress dialog was never shown.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mDialog.cancel();
				Toast.makeText(PostalOrderManager.this, "提交成功", 2000).show();
				// Only a successful cancellation closes the screen; the other codes leave it open
				// so the user can try again.
				finish();
				break;
			case 2:
				mDialog.cancel();
				Toast.makeText(PostalOrderManager.this, "添加信息错误", 2000).show();
				break;
			case 3:
				mDialog.cancel();
				Toast.makeText(PostalOrderManager.this, "传入参数为空，操作失败", 2000).show();
				break;
			case 4:
				mDialog.cancel();
				Toast.makeText(PostalOrderManager.this, "网络异常", 2000).show();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Passed to startActivityForResult and matched in onActivityResult to recognise the scanner's
	 * reply.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	private Button button_back;	
	private Button setting;		
	private TextView menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//使用自定义标题栏
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.postal_manager);
		// The custom title layout can only be installed here because FEATURE_CUSTOM_TITLE was
		// requested before setContentView.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		button_back=(Button)findViewById(R.id.back);
		button_back.setOnClickListener(titleListener);
		setting=(Button)findViewById(R.id.userinfo);
		// The title bar's userinfo button is reused as the scan trigger; titleListener routes its
		// id to the QR scanner.
		setting.setText("扫一扫");//设置名称
		setting.setVisibility(View.VISIBLE);
		setting.setOnClickListener(titleListener);
		menu=(TextView)findViewById(R.id.menu);
		menu.setText("订单信息");//设置名称
		menu.setVisibility(View.VISIBLE);
		
		mDialog = new ProgressDialog(PostalOrderManager.this);
		TV_name = (TextView) findViewById(R.id.SQRXM);
		TV_tel = (TextView) findViewById(R.id.SQRDH);
		TV_state = (TextView) findViewById(R.id.SLZT);
		TV_applyTime = (TextView) findViewById(R.id.SQSJ);
		
		TV_businessType = (TextView) findViewById(R.id.YWLX);
		TV_busineesName= (TextView) findViewById(R.id.YWMC);
		TV_ReceiptTime = (TextView) findViewById(R.id.LSSJ);
		TV_ReceiptorName = (TextView) findViewById(R.id.LSR);
		
		TV_ReceiptorTel= (TextView) findViewById(R.id.LSRDH);
		btn_cancel=(Button) findViewById(R.id.btn_cancel);
		picOne=(ImageView)findViewById(R.id.picOne); 
		picTwo=(ImageView)findViewById(R.id.picTwo);
		TV_DDH= (TextView) findViewById(R.id.DDH);
		TV_YZDH=(TextView) findViewById(R.id.YZDH);
		TV_orderRecord=(TextView) findViewById(R.id.orderRecord);
		TV_orderRecord.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		TV_orderRecord.getPaint().setAntiAlias(true);//去除锯齿
		
		ApplicationUtil aplicationUtil = (ApplicationUtil) getApplicationContext();
		aplicationUtil.getUsername();
		// 读取本地存储的用户信息
		UserInfoDAO dao = new UserInfoDAO(getApplicationContext());
		user = dao.SearchUserInfoToLocal();
		 Intent intent = PostalOrderManager.this.getIntent();
		 // orderNo is sent to the server. state is only display text shown as-is, while the cancel
		 // button's visibility uses the server's own state field.
		 final String orderNo=intent.getStringExtra("orderID");
		 final String state=intent.getStringExtra("state");
		// The fetch runs off the main thread because getDateFormService waits on the task's get().
		// Views are touched only inside runOnUiThread.
		new Thread() {
			public void run() {
		 postal = getDateFormService(orderNo);
		runOnUiThread(new Runnable() {
			public void run() {
		 // A null postal means an empty reply, an interrupted or failed task, or malformed JSON;
		 // the else branch hides cancel and reports code 4.
		 if(postal!=null){
			 TV_name.setText(postal.getName());
				TV_tel.setText(postal.getTel());
				TV_state.setText(state);
				TV_applyTime.setText(postal.getApplyDate());
				TV_businessType.setText(postal.getBusinessType());
				TV_busineesName.setText(postal.getBusinessName());
				TV_ReceiptTime.setText(postal.getRecipientDate());
				TV_ReceiptorName.setText(postal.getRecipientName());
				TV_ReceiptorTel.setText(postal.getRecipientTel());
				TV_DDH.setText(postal.getOrderNO());
				TV_YZDH.setText(postal.getSendExpressNum());
			
		 btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(v.getId()==R.id.btn_cancel){
						// cancel's dialog reads the order number from postal again when it builds
						// the request.
						cancel(postal.getOrderNO());	
					}
				}
			});
		 // Hidden by default and shown only when the server state parses to 2 or less. For
		 // example, "1" shows it, while "3", null or "" keep it hidden.
		 btn_cancel.setVisibility(View.GONE);
		if(postal.getState()!=null&&!postal.getState().equals("")){
			int stateID=Integer.valueOf(postal.getState()).intValue();
			//设置状态
			if (stateID<=2) {
				btn_cancel.setVisibility(View.VISIBLE);
			}
		}
			//订单记录
			 TV_orderRecord.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),PostalOrderRecordActivity.class);
						intent.putExtra("orderNo", postal.getOrderNO());
						startActivity(intent);
					}
				});
				
					// A picture path is used only when it is longer than two characters. Its first
					// two characters are dropped and the rest is appended to MyConstant.ip, so
					// "xy/img/a.jpg" becomes MyConstant.ip + "/img/a.jpg".
					if (postal.getPicOne() != null
					&& postal.getPicOne().length() > 2) {
				ImageSize imageSize = new ImageSize(200, 200);// 设置图片像素大小
				String picUrl = postal.getPicOne();
				picUrl = MyConstant.ip + picUrl.substring(2);
				
				// The image is loaded at the requested 200x200 size. Only onLoadingComplete is
				// overridden, so a failed load leaves picOne unchanged.
				ImageLoader.getInstance().loadImage(picUrl, imageSize,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								super.onLoadingComplete(imageUri, view,
										loadedImage);
								picOne.setImageBitmap(loadedImage);
							}
						});
			}
			// Same path rule and loading as the first picture, with picTwo as the target.
			if (postal.getPicTwo() != null
					&& postal.getPicTwo().length() > 2) {
				ImageSize imageSize = new ImageSize(200, 200);// 设置图片像素大小
				String picUrl = postal.getPicTwo();
				picUrl = MyConstant.ip + picUrl.substring(2);
				ImageLoader.getInstance().loadImage(picUrl, imageSize,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								super.onLoadingComplete(imageUri, view,
										loadedImage);
								picTwo.setImageBitmap(loadedImage);
							}
						});
			}
	   }else{
		   btn_cancel.setVisibility(View.GONE);
		   // Reuses the network-error code; cancelling a dialog that was never shown leaves it
		   // closed.
		   handler.sendEmptyMessage(4);
	   }
			}
		});
			}
		}.start();
	}
	/**
	 * Nothing is refreshed here: the order is fetched once in onCreate, so returning to this
	 * screen shows the same data.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		
	}

	// 根据orderID获得相关数据
	private ChinaPostAgency getDateFormService(String orderNo) {
		// Runs synchronously, starting MyAsyncTask and blocking on get() until the reply arrives,
		// so the caller runs it on a worker thread. It returns null on an empty reply, a reply
		// without ']' after its first character, interruption, task failure or malformed JSON.
		ChinaPostAgency postal = new ChinaPostAgency();
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderNo", orderNo);
		map.put("functionName", "findChinaPostAgencyByOrderNo");
		MyAsyncTask ayncTask = new MyAsyncTask(getApplicationContext(),
				MyConstant.getMyPostalServiceByOrderNo, "", map);
		try {
			String result = ayncTask.execute("").get();
			if (result != null && !result.equals("") && result.lastIndexOf("]") > 0) {

				System.out.println(result);
				// Drops the first character and everything from the last ']' onward. For example,
				// "[{"ChinaPostAgency":[...]}]" becomes "{"ChinaPostAgency":[...]}", which must
				// hold a "ChinaPostAgency" array.
				String sub = result.substring(1, result.lastIndexOf("]"));
				JSONObject jsonObject = new JSONObject(sub);
				JSONArray jsonArray = jsonObject
						.getJSONArray("ChinaPostAgency");
				// Every element writes into the same object, so with several elements the last one
				// wins. An empty array returns an object with no fields set rather than null. A
				// missing key makes getString throw JSONException, which turns the whole result
				// into null.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = new JSONObject(jsonArray.get(i)
							.toString());
					postal.setOrderNO(object.getString("orderNo"));
					postal.setName(object.getString("name"));
					postal.setTel(object.getString("tel"));
					postal.setSFZHM(object.getString("SFZHM"));
					postal.setAddress(object.getString("address"));
					postal.setIfOneself(object.getString("ifOneself"));
					postal.setBusinessType(object.getString("businessType"));
					postal.setBusinessName(object.getString("businessName"));
					postal.setNeedData(object.getString("needData"));
					postal.setApplyDate(object.getString("applyDate"));
					postal.setIfHandle(object.getString("ifHandle"));
					postal.setState(object.getString("state"));
					postal.setSendExpressNum(object.getString("sendExpressNum"));
					postal.setBackExpressNum(object.getString("backExpressNum"));
					postal.setIfCompleteData(object.getString("ifCompleteData"));
					postal.setRecipientName(object.getString("recipientName"));
					postal.setRecipientTel(object.getString("recipientTel"));
					postal.setRecipientDate(object.getString("recipientDate"));
					postal.setConfirm(object.getString("confirm"));
					postal.setRemark(object.getString("remark"));
					postal.setPicOne(object.getString("picOne"));
					postal.setPicTwo(object.getString("picTwo"));
				}
			} else {
				postal = null;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			postal = null;
		} catch (ExecutionException e) {
			e.printStackTrace();
			postal = null;
		} catch (JSONException e) {
			e.printStackTrace();
			postal = null;
		}
		return postal;
	}

	
	// 点击退出或关闭提示框
		protected void cancel(final String orderNo) {
			
			// Only the positive button sends a request; the negative button just closes the
			// dialog.
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("您要取消这次订单吗？")
					.setPositiveButton("确定",

							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									
									// The progress dialog opens here and is closed by whichever
									// handler code the worker thread sends.
									mDialog.setTitle("提交");
									mDialog.setMessage("正在提交数据，请稍后...");
									mDialog.show();			
									Map<String, String> map = new HashMap<String, String>();
									map.put("orderNo", postal.getOrderNO());
									// The request identifies the user by the locally stored SFZMHM
									// and SJHM, alongside the order number taken from postal.
									map.put("SFZHM", user.getSFZMHM());
									map.put("tel", user.getSJHM());
									map.put("functionName", "cancelChinaPostAgency");
									// The task is built here but executed and awaited on the
									// worker thread below, since get() blocks.
									final MyAsyncTask ayncTask = new MyAsyncTask(getApplicationContext(),
											MyConstant.cancelChinaPostAgency, "", map);
									new Thread() {
										public void run() {
									try {
										String result = ayncTask.execute("").get();
										Message message=handler.obtainMessage();
										// Reply mapping: "success" gives 1 (toast and close),
										// "failed1" gives 2, "failed2" gives 3, and any other text
										// or a null or empty reply gives 4.
										if (result != null && !result.equals("")) {
											if (result.equals("success")) {
												message.what = 1;
												handler.sendMessage(message);										
											}else if(result.equals("failed1")){
												message.what = 2;
												handler.sendMessage(message);
											}else if(result.equals("failed2")){
												message.what = 3;
												handler.sendMessage(message);
											}else{
												message.what = 4;
												handler.sendMessage(message);
											}
										} else {
											message.what=4;
											handler.sendMessage(message);
										}
									} catch (InterruptedException e) {
										e.printStackTrace();
									} catch (ExecutionException e) {
										e.printStackTrace();
									}
										}
									}.start();
									
								}
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).create();
			alertDialog.show();
			// Back while the prompt is open closes both the dialog and the activity; returning
			// false leaves the key event unconsumed.
			alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						System.out.println("dismiss  listener----------");
						alertDialog.dismiss();
						finish();
						return false;
					}
					return false;
				}
			});
			// Touching outside does not dismiss the prompt, so the user must pick a button or
			// press back.
			alertDialog.setCanceledOnTouchOutside(false);
		}

		/**
		 * Shared by the title-bar buttons: back closes the activity, and userinfo opens the QR
		 * scanner and waits for its result.
		 */
		View.OnClickListener titleListener = new View.OnClickListener() {			
			@Override
			public void onClick(View v) {	
				switch(v.getId()) {
				case R.id.back: {finish();break;}
				case R.id.userinfo:{
					//实例化扫二维码Activity并且进行回调
					Intent intent1=new Intent(getApplicationContext(),MipcaActivityCapture.class);
					// If the scanner is already in the task, the activities above it are cleared
					// and it is brought forward.
					intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent1, SCANNIN_GREQUEST_CODE);
				break;}
			default: break;
			}
			}
		};			
		
		/**
		 * These hold the last scan's decrypted text and parsed fields, so the confirm button's
		 * listener can still read them after onActivityResult returns.
		 */
		private String ewm_result = "";
		private String decryptedStr;
		String orderNo,tel, SFZHM, name, address, businessName;
		 @Override
		    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		        super.onActivityResult(requestCode, resultCode, intent);
		        // Only results for SCANNIN_GREQUEST_CODE are handled, and a scan that does not end
		        // with RESULT_OK does nothing.
		        switch (requestCode) {
		        case SCANNIN_GREQUEST_CODE:
		        {
		            ewm_result = "";
		            if (resultCode == Activity.RESULT_OK) {
		                Bundle bundle = intent.getExtras();
		                ewm_result = bundle.getString("result");
		                //显示扫描到的内容
		                System.out.println("结果："+ewm_result);
		                // decode returns the scanned text unchanged when decryption fails, so
		                // plain text still reaches the check below.
		                decryptedStr = decode(ewm_result);
		                //判断是否含有orderNo字段	                
		                if(decryptedStr.contains("orderNo")){
		                	// Six display lines, one per field, shown as the dialog's list items;
		                	// tapping an item does nothing.
		                	String orderDetail[] = new String[6];
		                	try {
		                		JSONObject jsonObject = new JSONObject(decryptedStr);
		                		orderNo = jsonObject.getString("orderNo");
		                		tel =  jsonObject.getString("tel");
		                		SFZHM =  jsonObject.getString("SFZHM");
		                		name =  jsonObject.getString("name");
		                		address =  jsonObject.getString("address");
		                		businessName =  jsonObject.getString("businessName");
		                	 orderDetail[0] = "订单号："+orderNo;
		                	 orderDetail[1] = "电话："+tel;
		                	 orderDetail[2] = "身份证："+SFZHM;
		                	 orderDetail[3] = "姓名："+name;
		                	 orderDetail[4] = "地址："+address;
		                	 orderDetail[5] = "业务类型："+businessName;
		                	 AlertDialog alertDialog = new AlertDialog.Builder(this)
		     					.setTitle("二维码扫描结果,是否确认订单")
		     					.setItems(orderDetail, new DialogInterface.OnClickListener() {
								//空实现
								@Override
								public void onClick(DialogInterface dialog, int which) {
									 	
								}
		     					})
		     					.setPositiveButton("确定",

		     							new DialogInterface.OnClickListener() {
		     								public void onClick(DialogInterface dialog,
		     										int which) {
		     									// Confirmation goes ahead only when the scanned
		     									// SFZHM and tel equal the stored user's SFZMHM and
		     									// SJHM. Otherwise a toast is shown and the dialog
		     									// closes.
		     									if(SFZHM.equals(user.getSFZMHM())&&tel.equals(user.getSJHM())){
		     										Intent intent1=new Intent();
		     										// ConfirmOrderActivity receives all six scanned
		     										// fields as string extras under their JSON key
		     										// names.
		     										intent1.setClass(PostalOrderManager.this,ConfirmOrderActivity.class);
		     										intent1.putExtra("orderNo", orderNo);
		     										intent1.putExtra("tel", tel);
		     										intent1.putExtra("SFZHM", SFZHM);
		     										intent1.putExtra("name", name);
		     										intent1.putExtra("address", address);
		     										intent1.putExtra("businessName", businessName);
		     										startActivity(intent1);
		     										
		     										}else{
		     										Toast.makeText(getApplicationContext(), "不是本人订单无法确认", 3000).show();
		     									}
		     								}
		     							}).setNegativeButton("取消",
		     							new DialogInterface.OnClickListener() {
		     								public void onClick(DialogInterface dialog,
		     										int which) {
		     									// Declining the scanned order closes this whole
		     									// screen, not just the dialog.
		     									finish();
		     								}
		     							}).create();
		     					alertDialog.show();
		     					// As in cancel, pressing back closes both the dialog and the
		     					// activity.
		     					alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
		     						@Override
		     						public boolean onKey(DialogInterface dialog, int keyCode,
		     								KeyEvent event) {
		     							if (keyCode == KeyEvent.KEYCODE_BACK) {
		     								System.out.println("dismiss  listener----------");
		     								alertDialog.dismiss();
		     								finish();
		     								return false;
		     							}
		     							return false;
		     						}
		     					});
		     					alertDialog.setCanceledOnTouchOutside(false);
		                	}catch (JSONException e1) {
		                		e1.printStackTrace();
		                	}
		                }else{
		                	Toast.makeText(getApplicationContext(), "扫描有误，重新扫描", 3000).show();

		            }
		                
		            }
		        }
		        break;
		    }}
		    /**
		     * Decrypts with DesUtil under a fixed key. Any exception is logged and the text as it
		     * stood is returned, which is the original input if decryption itself failed.
		     */
		    private String decode(String source) {
				String result = source;
				try {
					try {
						result = DesUtil.decrypt(source, "Lzcgt!00");
						
						// Encodes as UTF-8 and decodes with the platform default charset, which is
						// UTF-8 on Android.
						result=new String(result.getBytes("UTF-8"));
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("解密后结果：" + result);
				return result;
			}
}
