/*
 * Creates and migrates the app's local SQLite database through the Android SQLiteOpenHelper
 * lifecycle. The framework calls onCreate once when the database file does not exist, and
 * onUpgrade when the stored schema version is lower than VERSION. onCreate issues a CREATE TABLE
 * for each local table, covering vehicles, drivers, users, detained and lost vehicles, accidents,
 * offences, parking lots and location history. It also seeds data: a counter row in carnum,
 * offence codes through OffenceTypeInitData and parking rows through ParkingInitData. onUpgrade
 * runs steps gated on oldVersion that drop and rebuild some tables or add the KCFS column, so the
 * statements it repeats must stay identical to those in onCreate.
 */
package com.norvolix.lzTrafficPolice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 
*此类目的描述 :数据库助手类
* 
*/
public class DBOpenHelper extends SQLiteOpenHelper
{
	
    /**
     * File name passed to SQLiteOpenHelper. Android resolves it inside the app's private databases
     * directory, so changing it starts a new, empty database instead of upgrading the old one.
     */
    private static final String DBNAME       = "CGTdata.db";//数据库名字
    /**
     * Schema version stored in the database file. Raising it makes the framework call onUpgrade
     * with the old stored value, so each raise needs a matching oldVersion step there; a fresh
     * install skips onUpgrade and relies on onCreate alone.
     */
    private static final int    VERSION      = 7;//数据库版本
    
    /**
     * Table names used to build DDL. Only some statements concatenate these constants; others,
     * such as carnum, handleBusiness and PoliceInformation, spell the name as a literal, so
     * editing a constant renames only the tables actually built from it.
     */
    private static final String JDCJXXX      ="singleCarInfo";//机动车基本信息
    private static final String DRIVERMESSAGE="driverMessage";//驾驶证基本信息
    private static final String UserInfo = "userInfo";//用户信息表
    private static final String DetainCar = "detainCar";//拘留车
    private static final String PicturePath = "picturePath";//图片路径
    private static final String IllegalInfo = "illegalInfo";//违法信息
    private static final String RegisterInfor = "registerInfor";//注册
    private static final String CarNum="carnum";//记录出勤次数表
    private static final String Unti ="Unti";//单位信息表
    private static final String CheckingRecord = "checkingRecord";//盘查记录表
    private static final String AccidentRecord = "accidentRecord";//事故记录表
    private static final String AccidentPeople = "accidentPeople";//事故相对人信息表
    private static final String AccidentPhoto = "accidentPhoto";//事故图片表
    private static final String OffencePhoto = "offencePhoto";//违法图片表
    private static final String OffenceRecord = "offenceRecord";//违法记录表
    private static final String OffenceType = "offencetype";//违法作用域范围参考
    private static final String tricycle = "Tricycle";//三轮车
    private static final String LocationHistory = "locationHistory";//轨迹表
    private static final String KCPTUser="KCPTUser";//看车平台用户表
    private static final String LosingVehicle= "LosingVehicle";//遗失的车辆表    
    private static final String NoDataCarInGarage = "NoDataCarInGarage";//无数据车辆关联的拘留车
    private static final String HandleBusiness = "handleBusiness";//办理业务表
    private static final String PoliceInformation = "PoliceInformation";//警员信息表
    
    private static final String AppointmentUserOfLicence = "AppointmentUserOfLicence";//预约业务驾驶员表
    private static final String AppointmentUserOfVehicle = "AppointmentUserOfVehicle";//预约业务车辆表
    private static final String E_BikeUser = "E_BikeUser";//电动车用户表
    
    /**
     * Seeder for the offencetype table, kept as a field and called from onCreate once that table
     * exists.
     */
    OffenceTypeInitData initdate = new OffenceTypeInitData();
	/**
	 * 构造方法
	 * @param context
	 */
    public DBOpenHelper(Context context)
    {
        // A null CursorFactory selects the default cursor. The constructor only records the name
        // and version; the file is opened, and onCreate or onUpgrade run, on the first
        // getWritableDatabase or getReadableDatabase call.
        super(context, DBNAME, null, VERSION);
    }

    /**
     * 创建表
     * 机动车基本信息表：
     * XH,HPZL,HPHM,DJZSBH,SFZMHM,SFZMMC,YYQZ,YQJYQZBFQZ,QZBFQZ,FZJG,
     * ZT,SJHM,DZYX,CLPP1,FDJH,SYR,GXSJ
     */
    @Override
    public void onCreate(final SQLiteDatabase db)
    {
    	// Runs only when no database file exists yet; on Android, System.out output shows up in
    	// logcat.
    	System.out.println("进入DB-onCreate");
        // XH is a text primary key, so SQLite rejects a second row with the same XH rather than
        // assigning one.
        String sql = "create table " + JDCJXXX + "(XH varchar primary key," +
                "HPZL varchar,HPHM varchar,DJZSBH varchar,SFZMHM varchar,SFZMMC varchar" +
                ",YYQZ varchar,YQJYQZBFQZ varchar,QZBFQZ varchar,FZJG varchar,ZT varchar," +
                "SJHM varchar,DZYX varchar,CLPP1 varchar,FDJH varchar,SYR varchar,GXSJ varchar" +
                ")";
        db.execSQL(sql);
        
        
        // Driver-licence table, also keyed by a text XH that callers must supply on every insert.
        String sqlDRIVE = "create table " + DRIVERMESSAGE + "(XH varchar primary key," +
                "SFZMHM varchar,SFZMMC varchar,DABH varchar,XM varchar,ZJCX varchar" +
                ",XCZJCX varchar,FZJG varchar,SYRQ varchar,SYYXQZ varchar,ZT varchar,QFRQ varchar" +
                ",LJJF varchar,YXQZ varchar,SXQLJJF1 varchar,SXQLJJF2 varchar,SJHM varchar,DZYX varchar,GXSJ varchar" +
                ")";
        db.execSQL(sqlDRIVE);
        
        
        // No primary key or unique column is declared here, so several rows with the same YHDH can
        // coexist. onUpgrade rebuilds this table with an identical statement for versions below 5.
        String sqlUserInfo = "create table "+UserInfo+"(YHDH varchar "
        	    +",MM varchar"
        	    +",YHLX varchar"
        	    +",SFZMMC varchar"
        	    +",SFZMHM varchar"
        	    +",SJHM varchar"
        	    +",XM varchar"
        	    +",FZJG varchar"
        	    +",DZYX varchar"
        	    +",LXZSXZQH varchar"
        	    +",LXZSXXDZ varchar"
        	    +",DWSX varchar"
        	    +",DWMC varchar"
        	    +",DWDD varchar"
        	    +",QYBH varchar"
        	    +",ZZJGDM varchar"
        	    +",XZQHLB varchar"
        	    +",TZFSFW varchar"
        	    +",SZZSID varchar"
        	    +",SZZSZZ varchar"
        	    +",SZZSMY varchar"
        	    +",SDRQ varchar"
        	    +",SQSJ varchar"
        	    +",ZCSJ varchar"
        	    +",GXSJ varchar"
        	    +",ZT varchar"
        	    +",JLZT varchar"
        	    +",BZ varchar"
        	    +",ZJZMLJ varchar"//证件照目录
        		+",ZJFMLJ varchar"//证件封面照目录
        		+",SQZT varchar"
        		+",userType varchar" //用户类型 用于驾校
        		+",drivingSchool varchar" //驾校
        	    +")";
       db.execSQL(sqlUserInfo);

      // detainID is declared Integer primary key, which makes it SQLite's rowid alias: inserting
      // null or omitting it assigns the next id. This column list must stay in step with the
      // rebuild in onUpgrade, which already includes KCFS.
      String sqlDetainCar = "create table "+DetainCar+"(detainID Integer primary key"			
    			+",QZCSPZ varchar"
    			+",HPHM varchar"
				+",CLLX varchar"
				+",PPXH  varchar"
    			+",CLYS varchar"
				+",KCYY  varchar"
				+",CLSBDM varchar"
				+",DSRXM  varchar"
				+",DSRSFZ  varchar"
				+",ZQMJJH  varchar"
				+",ZQMJXM varchar"
				+",CHSJ  varchar" 
				+",CHDD  varchar"
				+",CKJC  varchar"
				+",CNZYWP  varchar"
				+",WTDW  varchar"
    		    +",RKSJ varchar"
    		    +",RKZXM varchar"
    		    +",TCCMC varchar"
    		    +",TCCDH varchar"
    		    +",FCDBH varchar"
    		    +",FCSJ varchar"
    		    +",LCRXM varchar"
    		    +",EWM varchar"
    		    +",CKTS varchar"
    		    +",IFhandle varchar"
    		    +",IFDetainPhoto varchar"
    		    +",IFInGaragePhoto varchar"
    		    +",IFOutGaragePhoto varchar"
    		    +",IFPayMoney varchar"
    		    +",detainVehiclePicture_relation varchar"
    		    +",CLBGDW varchar"
    		  	+",KCFS varchar"
    			+ ")"; 
           db.execSQL(sqlDetainCar);
           
        // Pictures are tied to a vehicle only by equal strings in detainVehiclePicture_relation, a
        // column also present in detainCar and LosingVehicle. No foreign key is declared, so
        // deleting a vehicle leaves its picture rows in place.
        String sqlpicturePath = "create table "+PicturePath+"(picID Integer primary key"
        			+",detainVehiclePicture_relation varchar"
        			+",picPath varchar"
        			+",pictureType varchar"
        			+ ")";
           db.execSQL(sqlpicturePath);
           
        // The tableName column lets rows from different sources share this one table; illID is an
        // auto-assigned rowid alias.
        String sqlIllegalInfo = "create table "+IllegalInfo+"(illID Integer primary key"
	    		+",WFBH varchar,JDSBH varchar,JSZH varchar,HPZL varchar,HPHM varchar,WFSJ varchar"
	    		+",WFDZ varchar,WFXW varchar,CLJGMC varchar,JKBJ varchar,GXSJ varchar,PZBH varchar"
	    		+",WFJFS varchar,FKJE  varchar,XH varchar,FZJG varchar,CLBJ varchar,CJJG varchar,CJJGMC varchar"
	    		+",tableName varchar"
	    		+")";
	   db.execSQL(sqlIllegalInfo);
	   
	   String sqlRegisterInfo = "create table "+RegisterInfor+"(registerID Integer primary key"
   		+",registerIDCard varchar"
   		+",registerTel varchar"
   		+", registerPassword varchar"
   		+",registerPictureP varchar"
   		+",registerPictureN varchar"
   		+",registDate varchar"
   		+",relationStr varchar"
   		+",code varchar"
   		+")";
   db.execSQL(sqlRegisterInfo);
   
   // Literal table name with no matching constant; its auto-assigned fastNewsID is the only key.
   String sqlfastNews="create table fastNews (fastNewsID Integer primary key,title varchar,content varchar,updateDate varchar);";
   db.execSQL(sqlfastNews);
   
   // unitID is text and must be supplied by the caller, unlike the Integer keys that SQLite fills
   // in.
   String sqlUnti = "create table "+Unti+"(unitID varchar primary key"
			+",jurisdictionId varchar"
			+",unitName varchar"
			+",GPS varchar"
			+",telphone varchar"
			+",area varchar"
			+",address varchar"
			+",allName varchar"
			+",busLine varchar"
			+",connectionPeople varchar"
			+",chief varchar"
			+")";
	db.execSQL(sqlUnti);
	
   String newsDataSql="create table NewsData (dataID Integer primary key,title varchar,content varchar,updateDate varchar,dataType varchar);";
   db.execSQL(newsDataSql);
   
  // Keyed by YHDH, so each user code holds at most one licence-binding row.
  String licenceSql="create table licence"
		  			+"(YHDH varchar primary key"
		  			+",YHLX varchar"
		  			+",SXH varchar"
		  			+",SFZMMC varchar"
		  			+",SFZMHM varchar"
		  			+",DABH varchar"
		  			+",XH varchar"
		  			+",XM varchar"
		  			+",FZJG varchar"
		  			+",CCBDSJ varchar"
		  			+",GXSJ varchar"
		  			+",BZ varchar"
		  			+",JLZT varchar"
		  			+",JSZ1LJ varchar"
		  			+",JSZ2LJ varchar"
		  			+",BDSH varchar"
		  			+");";
  	db.execSQL(licenceSql);
  	
  	// Copies the singleCarInfo columns and adds BGSJHM, BGDZYX, SQSJ, SQZT and BZ, keeping pending
  	// changes separate from the base vehicle record.
  	String carSql="create table updateVehicleInfor "
  			+"(XH varchar primary key"
  			+",HPZL varchar"
  			+",HPHM varchar"
  			+",DJZSBH varchar"
  			+",SFZMHM varchar"
  			+",SFZMMC varchar"
  			+",YYQZ varchar"
  			+",YQJYQZBFQZ varchar"
  			+",QZBFQZ varchar"
  			+",FZJG varchar"
  			+",ZT varchar"
  			+",SJHM varchar"
  			+",DZYX varchar"
  			+",CLPP1 varchar"
  			+",FDJH varchar"
  			+",SYR varchar"
  			+",GXSJ varchar"
  			+",BGSJHM varchar"
  			+",BGDZYX varchar"
  			+",SQSJ varchar"
  			+",SQZT varchar"
  			+",BZ varchar"
  			+")";
  	db.execSQL(carSql);
  	
  	String imageDateSql="create table imageDate "
  			+"(phoneAppImageID Integer primary key"
  			+",phoneAppImageType varchar"
  			+",phoneAppImageName varchar"
  			+",phoneAppImagePath varchar"
  			+",phoneAppImageDate varchar"
  			+",phoneAppImageLevel varchar"
  			+");";
  	db.execSQL(imageDateSql);
  	
  	String examNameSql="create table examName "
  			+"(examNameListID varchar primary key"
  			+",examType varchar"
  			+",importDate  varchar "
  			+",userID  varchar "
  			+",userName varchar "
  			+",status varchar"
  			+");";
  	db.execSQL(examNameSql);
  	
  	// Literal name equal to the HandleBusiness constant; keep both in step if one changes.
  	String handleBusinessSql="create table handleBusiness"
  			+"(handleBusinessID varchar primary key"
  			+",handleBusinessName varchar"
  			+",workPlaceTypeID varchar"
  			+",needContent varchar"
  			+",handleBusinessType varchar"
  			+");";
  	db.execSQL(handleBusinessSql);
  	
  	String E_BikeUserSql="create table E_BikeUser "
			+"(e_bikeUserID varchar primary key"
			+",userID varchar"
			+",userTel varchar"
			+",userName varchar"
			+",ifAgent varchar"
			+",syrName varchar"
			+",syrZJLX varchar"
			+",syrZJHM varchar"
			+",syrTel varchar"
			+");";
	db.execSQL(E_BikeUserSql);
	
		
  	// The licence and vehicle appointment tables both use appUserID as a text key and share the
  	// name, ID and tel columns; the vehicle table adds owner and plate fields.
  	String AppointmentUserOfLicenceInfor="create table AppointmentUserOfLicence "
  			+"(appUserID varchar primary key"
  			+",name varchar"
  			+",IDType varchar"
  			+",IDNumber varchar"
  			+",tel varchar"
  			+",ZJCX varchar"
  			+");";
  	db.execSQL(AppointmentUserOfLicenceInfor);
  	
  	String AppointmentUserOfVehicleInfor="create table AppointmentUserOfVehicle "
  			+"(appUserID varchar primary key"
  			+",name varchar"
  			+",IDType varchar"
  			+",IDNumber varchar"
  			+",tel varchar"
  			+",frameLast6Number varchar"
  			+",otherPlaceID_self varchar"
  			+",selfhandling varchar"
  			+",vehicles_name varchar"
  			+",vehicles_IDType varchar"
  			+",vehicles_IDNumber varchar"
  			+",otherPlaceID_vehicles varchar"
  			+",vehicle_Number varchar"
  			+",vehicle_Type varchar"
  			+");";
  	db.execSQL(AppointmentUserOfVehicleInfor);
  	
  	// Police user records keyed by text userID, holding the last reported position as latitude,
  	// longitude and lactionTime text columns.
  	String PoliceInformationSql="create table PoliceInformation"
  			+"(userID varchar primary key"
  			+",userName varchar"
  			+",name varchar"
  			+",password varchar"
  			+",createDate varchar"
  			+",updateDate varchar"
  			+",telephone varchar"
  			+",telephoneID varchar"
  			+",unitID varchar"
  			+",status varchar"
  			+",birthDay varchar"
  			+",sex varchar"
  			+",isAdmin varchar"
  			+",address varchar"
  			+",deptID varchar"
  			+",deptName varchar"
  			+",postID varchar"
  			+",postName varchar"
  			+",lastLocation varchar"
  			+",latitude varchar"
  			+",longitude varchar"
  			+",lactionTime varchar"
  			+",states varchar"
  			+",policeNumber varchar"
  			+");";
  	db.execSQL(PoliceInformationSql);
  	
   // Single-row counter table: carnum_id is the rowid alias and carnum holds the count.
   String Carnum="create table carnum(carnum_id Integer primary key,carnum Integer)";
   db.execSQL(Carnum);
   // Seeds row 1 with count 0 so that code updating row 1 finds it on a fresh install. Only
   // onCreate inserts it; no onUpgrade step adds this row.
   String Sql="INSERT INTO carnum VALUES (1,0)";
   db.execSQL(Sql);
    
   // Accident header row. accident_relation is the string that accidentPhoto and accidentPeople
   // rows repeat to belong to it. The same statement is repeated in onUpgrade for versions below
   // 3.
   String AccidentRecordSql="create table accidentRecord (accident_ID Integer primary key"
    		+",user_ID varchar"
    		+",accident_relation varchar"
    		+",accident_date varchar"
    		+",accident_weather varchar"
    		+",accident_address varchar"
    		+",accident_GPS varchar"
    		+",accident_behaviour varchar"
    		+",accident_behaviourDescription varchar"
    		+",accident_type varchar"
    		+",accident_typeDescription varchar"
    		+",accident_result varchar"
    		+",accident_remarks varchar"
    		+",accident_province varchar"
    		+",accident_plate_number varchar"
    		+",ifBridge varchar"
    		+", ifDispute varchar"
    		+")";
    db.execSQL(AccidentRecordSql);
    
   String accidentPhotoSql="create table accidentPhoto(photo_ID Integer primary key"
    		+",accident_relation varchar"
    		+",photo_Name varchar"
    		+",photo_path varchar"
    		+",photo_type varchar"
    		+")";
    db.execSQL(accidentPhotoSql);
    
    // accidentPeople_vehicleType has no declared type, so SQLite gives it no type affinity and
    // stores values exactly as bound.
    String accidentPeopleSql ="create table accidentPeople (accidentPeople_ID Integer primary key"
    		+",accident_relation varchar"
    		+",accidentPeople_Name varchar"
    		+",accidentPeople_license varchar"
    		+",accidentPeople_vehicleType"
    		+",accidentPeople_insurance varchar"
    		+",accidentPeople_impactDescription varchar"
    		+",accidentPeople_responsibility varchar"
    		+",accidentPeople_Telephone varchar"
    		+",accidentPeople_plantnumber varchar"
    		+",accidentPeople_Behavior varchar"
    		+",accidentPeople_insCompany varchar"
    		+")";
    db.execSQL(accidentPeopleSql);
    
   String checkingRecordSql="create table checkingRecord (checking_ID Integer primary key"
    		+",user_ID varchar"
    		+",checking_GPS varchar"
    		+",checking_address varchar"
    		+",checking_date varchar"
    		+",checking_type varchar"
    		+")";
    db.execSQL(checkingRecordSql);
    
   // No key is declared, so seeding twice would duplicate codes. SQLiteOpenHelper wraps onCreate
   // in one transaction, so if the seeding throws, every table created here is rolled back with
   // it.
   String offenceTypeSql="create table offencetype(offenceCode varchar,offenceName varchar)";
	db.execSQL(offenceTypeSql);
	//初始化违法代码数据
	initdate.initDate(db);
	
	// Offence photos join offenceRecord through matching photo_relation strings.
	String offencePhotoSql="create table offencePhoto(offencePhoto_ID Integer primary key"
    		+",photo_relation varchar"
    		+",offencePhoto_Name varchar"
    		+",offencePhoto_path varchar"
    		+")";
    db.execSQL(offencePhotoSql);
    
   // offence_Description is declared without a type, like accidentPeople_vehicleType, so it keeps
   // no affinity.
   String offencerecordSql="create table offenceRecord (offence_ID Integer primary key"
    		+",plate_number varchar"
    		+",plate_number_location varchar"
    		+",offence_Type varchar"
    		+",offence_Description"
    		+",offence_GPS varchar"
    		+",offence_address varchar"
    		+",offence_date varchar"
    		+",user_ID varchar"
    		+",photo_relation varchar"
    		+",OtherMessage varchar"
    		+",vehicle_type varchar"//车辆类型
    		+")";
    db.execSQL(offencerecordSql);
    
	//停车场
	String dxggtccsql = "CREATE TABLE dxggtcc (id varchar primary key,Xh varchar,XQ varchar," +
	"TCCMC varchar, DZ varchar,JDCBWSL varchar,BZ varchar) ";
	db.execSQL(dxggtccsql);
	String dxgjpjtccsql = "CREATE TABLE dxgjpjtcc (id varchar primary key,XQ varchar,XH varchar," +
	"DD varchar, TCCMC varchar,JDCBWS varchar) ";
	db.execSQL(dxgjpjtccsql);
	String cqlntcsql = "CREATE TABLE cqlntc (id varchar primary key,QY varchar,XH varchar," +
	"LM varchar, TCCSZDZ varchar,SZBCWQK varchar,TCLX varchar) ";
	db.execSQL(cqlntcsql);
	String shggtccbwsql = "CREATE TABLE shggtccbws (id varchar primary key,TCCBH varchar,TCCMC varchar," +
	"DLWZ varchar, SSPQ varchar,YDGM varchar,GHBCWS varchar,TCFS varchar,BZ varchar) ";
	db.execSQL(shggtccbwsql);		
	
	//初始化停车场数据
	new ParkingInitData().initData(db);
	
   String userKCPTUserSq="create table KCPTUser(userID varchar primary key"
			+",userName varchar"
			+",password varchar"
			+",trueName varchar"
			+",jurisdictionId varchar"
			+",unitID varchar"
			+")";
	db.execSQL(userKCPTUserSq);
	
	// Same columns as detainCar except that indexID replaces detainID as the key and ZFXLH takes
	// the place of QZCSPZ. KCFS is included here, which is why only devices already at version 4
	// or above receive it through ALTER in onUpgrade.
	String losingVehicleSql="create table LosingVehicle"
		    		+"(indexID Integer primary key"			
		  			+",ZFXLH varchar"
		  			+",HPHM varchar"
		  			+",CLLX varchar"
		  			+",PPXH  varchar"
		  			+",CLYS varchar"
		  			+",KCYY  varchar"
		  			+",CLSBDM varchar"
		  			+",DSRXM  varchar"
		  			+",DSRSFZ  varchar"
		  			+",ZQMJJH  varchar"
		  			+",ZQMJXM varchar"
		  			+",CHSJ  varchar" 
		  			+",CHDD  varchar"
		  			+",CKJC  varchar"
		  			+",CNZYWP  varchar"
		  			+",WTDW  varchar"
		  		    +",RKSJ varchar"
		  		    +",RKZXM varchar"
		  		    +",TCCMC varchar"
		  		    +",TCCDH varchar"
		  		    +",FCDBH varchar"
		  		    +",FCSJ varchar"
		  		    +",LCRXM varchar"
		  		    +",EWM varchar"
		  		    +",CKTS varchar"
		  		    +",IFhandle varchar"		  		    
		  		    +",IFDetainPhoto varchar"//是否上传 入场照片
		  		    +",IFInGaragePhoto varchar"//是否上传 取类照片
		  		    +",IFOutGaragePhoto varchar"//是否上传 出场照片
		  		    +",IFPayMoney varchar"//是否上传 收费清单照片
		  		    +",detainVehiclePicture_relation varchar"
		  		    +",CLBGDW varchar"//更车辆状态
		  		  	+",KCFS varchar"//看车方式
		  		    +")";
	db.execSQL(losingVehicleSql); 

	// Ties a car with no vehicle data, by QZCSPZ, to a relation string; indexID is an
	// auto-assigned rowid alias.
	String noData_keepCarSql="create table NoDataCarInGarage("
								+"indexID Integer primary key"
								+",QZCSPZ varchar"
								+",relation varchar"
								+",RKSJ varchar"
								+",RKZXM varchar"
							+")";
	db.execSQL(noData_keepCarSql);
	//添加三轮车
	String tricycleSql="create table Tricycle(QZCSPZ varchar primary key"
			+",length varchar"
			+",width varchar"
			+",height varchar"
			+",weight varchar"
			+",pedal varchar"
			+",picOne varchar"
			+",picTwo varchar"
			+",picThree varchar"
			+",picFour varchar"
			+")";
    // Tricycle is keyed by QZCSPZ, the same column name detainCar uses, so one tricycle row per
    // QZCSPZ value.
    db.execSQL(tricycleSql);   

    // Also created in onUpgrade for versions below 4 with the same statement, which must be kept
    // identical.
    String locationHistorySql="create table locationHistory(historyID Integer primary key"
			+",userID varchar"
			+",myPointStr varchar"
			+",date varchar"
			+")";
    db.execSQL(locationHistorySql); 
   
    }

    /**
     * 更新表，解决以前版本没有表的问题
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion)
    {
    	
    	// Every step tests oldVersion on its own, so a device several versions behind runs all
    	// matching steps in order. For example, oldVersion 2 rebuilds the accident tables, creates
    	// locationHistory, rebuilds userInfo and detainCar, and creates LosingVehicle. newVersion
    	// is not read.
    	if (oldVersion<3) {
    		// CREATE TABLE fails on an existing name, so the three accident tables are dropped
    		// first; any accident rows stored before version 3 are discarded.
    		db.execSQL("drop table accidentPeople");
    		db.execSQL("drop table accidentRecord");
    		db.execSQL("drop table accidentPhoto");
    		String accidentPeopleSql ="create table accidentPeople (accidentPeople_ID Integer primary key"
    	    		+",accident_relation varchar"
    	    		+",accidentPeople_Name varchar"
    	    		+",accidentPeople_license varchar"
    	    		+",accidentPeople_vehicleType"
    	    		+",accidentPeople_insurance varchar"
    	    		+",accidentPeople_impactDescription varchar"
    	    		+",accidentPeople_responsibility varchar"
    	    		+",accidentPeople_Telephone varchar"
    	    		+",accidentPeople_plantnumber varchar"
    	    		+",accidentPeople_Behavior varchar"
    	    		+",accidentPeople_insCompany varchar"
    	    		+")";
    	    db.execSQL(accidentPeopleSql);
    	    
           String AccidentRecordSql="create table accidentRecord (accident_ID Integer primary key"
 	    		+",user_ID varchar"
 	    		+",accident_relation varchar"
 	    		+",accident_date varchar"
 	    		+",accident_weather varchar"
 	    		+",accident_address varchar"
 	    		+",accident_GPS varchar"
 	    		+",accident_behaviour varchar"
 	    		+",accident_behaviourDescription varchar"
 	    		+",accident_type varchar"
 	    		+",accident_typeDescription varchar"
 	    		+",accident_result varchar"
 	    		+",accident_remarks varchar"
 	    		+",accident_province varchar"
 	    		+",accident_plate_number varchar"
 	    		+",ifBridge varchar"
 	    		+", ifDispute varchar"
 	    		+")";
 	    db.execSQL(AccidentRecordSql);
 	    
           String accidentPhotoSql="create table accidentPhoto(photo_ID Integer primary key"
		    		+",accident_relation varchar"
		    		+",photo_Name varchar"
		    		+",photo_path varchar"
		    		+",photo_type varchar"
 	    		+")";
 	    db.execSQL(accidentPhotoSql);
    	}
    	// Databases created before version 4 get locationHistory here. Newer ones already have it
    	// from onCreate and never reach this step.
    	if (oldVersion<4) {
    		String locationHistorySql="create table locationHistory(historyID Integer primary key"
    				+",userID varchar"
    				+",myPointStr varchar"
    				+",date varchar"
    				+")";
    		db.execSQL(locationHistorySql); 
    	}
    	
	if (oldVersion < 5) {
		// userInfo is dropped and rebuilt with the current column list, so user rows saved before
		// version 5 are discarded and must be fetched again.
		db.execSQL("drop table userInfo");
		 String sqlUserInfo = "create table "+UserInfo+"(YHDH varchar "
		        	    +",MM varchar"
		        	    +",YHLX varchar"
		        	    +",SFZMMC varchar"
		        	    +",SFZMHM varchar"
		        	    +",SJHM varchar"
		        	    +",XM varchar"
		        	    +",FZJG varchar"
		        	    +",DZYX varchar"
		        	    +",LXZSXZQH varchar"
		        	    +",LXZSXXDZ varchar"
		        	    +",DWSX varchar"
		        	    +",DWMC varchar"
		        	    +",DWDD varchar"
		        	    +",QYBH varchar"
		        	    +",ZZJGDM varchar"
		        	    +",XZQHLB varchar"
		        	    +",TZFSFW varchar"
		        	    +",SZZSID varchar"
		        	    +",SZZSZZ varchar"
		        	    +",SZZSMY varchar"
		        	    +",SDRQ varchar"
		        	    +",SQSJ varchar"
		        	    +",ZCSJ varchar"
		        	    +",GXSJ varchar"
		        	    +",ZT varchar"
		        	    +",JLZT varchar"
		        	    +",BZ varchar"
		        	    +",ZJZMLJ varchar"//证件照目录
		        		+",ZJFMLJ varchar"//证件封面照目录
		        		+",SQZT varchar"
		        		+",userType varchar" //用户类型 用于驾校
		        		+",drivingSchool varchar" //驾校
		        	    +")";
		       db.execSQL(sqlUserInfo);
	}
	// Picks one of two detainCar paths. With oldVersion 4 or 5 the table keeps its rows and gains
	// KCFS; with 3 or lower it is rebuilt. With 6 neither branch runs, because the column already
	// exists. The '' default fills KCFS with an empty string, not null, in existing rows.
	if (oldVersion < 6 && oldVersion >= 4) {
		//表detainCar结构不变化，增添字段KCFS（看车方式），默认值为空
		db.execSQL("alter table detainCar add KCFS varchar default '' ");//做字段的更新
	} else if(oldVersion < 4){
		// The rebuilt definition already contains KCFS, so this path needs no ALTER and discards
		// earlier detainCar rows.
		db.execSQL("drop table detainCar");
		String sqlDetainCar = "create table "+DetainCar+"(detainID Integer primary key"			
    			+",QZCSPZ varchar"
    			+",HPHM varchar"
				+",CLLX varchar"
				+",PPXH  varchar"
    			+",CLYS varchar"
				+",KCYY  varchar"
				+",CLSBDM varchar"
				+",DSRXM  varchar"
				+",DSRSFZ  varchar"
				+",ZQMJJH  varchar"
				+",ZQMJXM varchar"
				+",CHSJ  varchar" 
				+",CHDD  varchar"
				+",CKJC  varchar"
				+",CNZYWP  varchar"
				+",WTDW  varchar"
    		    +",RKSJ varchar"
    		    +",RKZXM varchar"
    		    +",TCCMC varchar"
    		    +",TCCDH varchar"
    		    +",FCDBH varchar"
    		    +",FCSJ varchar"
    		    +",LCRXM varchar"
    		    +",EWM varchar"
    		    +",CKTS varchar"
    		    +",IFhandle varchar"
    		    +",IFDetainPhoto varchar"
    		    +",IFInGaragePhoto varchar"
    		    +",IFOutGaragePhoto varchar"
    		    +",IFPayMoney varchar"
    		    +",detainVehiclePicture_relation varchar"
    		    +",CLBGDW varchar"
    		  	+",KCFS varchar"
    			+ ")";
		 db.execSQL(sqlDetainCar);
	}
	// Same split for LosingVehicle, with a limit of 7: oldVersion 6 takes the ALTER even though
	// detainCar was left alone above, while 4 and 5 alter both tables.
	if (oldVersion < 7 && oldVersion >= 4) {
		//表LosingVehicle结构不变化，增添字段KCFS（看车方式），默认值为空
		db.execSQL("alter table LosingVehicle add KCFS varchar default '' ");//做字段的更新
	} else if(oldVersion < 4){
		// Below version 4 the table is created with KCFS already in place. No drop precedes this
		// statement, unlike the detainCar path above.
		String losingVehicleSql="create table LosingVehicle"
    		+"(indexID Integer primary key"			
  			+",ZFXLH varchar"
  			+",HPHM varchar"
  			+",CLLX varchar"
  			+",PPXH  varchar"
  			+",CLYS varchar"
  			+",KCYY  varchar"
  			+",CLSBDM varchar"
  			+",DSRXM  varchar"
  			+",DSRSFZ  varchar"
  			+",ZQMJJH  varchar"
  			+",ZQMJXM varchar"
  			+",CHSJ  varchar" 
  			+",CHDD  varchar"
  			+",CKJC  varchar"
  			+",CNZYWP  varchar"
  			+",WTDW  varchar"
  		    +",RKSJ varchar"
  		    +",RKZXM varchar"
  		    +",TCCMC varchar"
  		    +",TCCDH varchar"
  		    +",FCDBH varchar"
  		    +",FCSJ varchar"
  		    +",LCRXM varchar"
  		    +",EWM varchar"
  		    +",CKTS varchar"
  		    +",IFhandle varchar"		  		    
  		    +",IFDetainPhoto varchar"//是否上传 入场照片
  		    +",IFInGaragePhoto varchar"//是否上传 取类照片
  		    +",IFOutGaragePhoto varchar"//是否上传 出场照片
  		    +",IFPayMoney varchar"//是否上传 收费清单照片
  		    +",detainVehiclePicture_relation varchar"
  		    +",CLBGDW varchar"//更车辆状态
  		  	+",KCFS varchar"//看车方式
  		    +")";
		db.execSQL(losingVehicleSql); 
	}
    }
}
