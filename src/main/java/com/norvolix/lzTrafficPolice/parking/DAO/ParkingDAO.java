/*
 * Runs filtered lookups over four local SQLite tables of parking data and returns each match as a
 * value object. Each method gets the database from the helper and queries one table, matching
 * three caller strings with LIKE. It copies each row into a new object by column position, then
 * closes the cursor and the database. The db field is reassigned and closed by every call, so it
 * holds no open connection between calls.
 */
package com.norvolix.lzTrafficPolice.parking.DAO;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvolix.lzTrafficPolice.db.DBOpenHelper;
import com.norvolix.lzTrafficPolice.parking.vo.Parking1;
import com.norvolix.lzTrafficPolice.parking.vo.Parking2;
import com.norvolix.lzTrafficPolice.parking.vo.Parking3;
import com.norvolix.lzTrafficPolice.parking.vo.Parking4;

import java.util.ArrayList;
import java.util.List;

public class ParkingDAO {
	/**
	 * Created once per DAO; each query asks it for a database and closes that database before
	 * returning.
	 */
	private DBOpenHelper helper;
	private SQLiteDatabase db;
	
	/**
	 * Only builds the helper; no database is opened until a query method runs.
	 */
	public ParkingDAO(Context context){
		this.helper = new DBOpenHelper(context);
	}
	//条件查询
	public List<Parking1> getParking1ByCondition(String xq,String tccmc,String dz){
		List<Parking1> tccList = new ArrayList<Parking1>();
		// Opened per call and closed at the end of this method, after the cursor.
		this.db = this.helper.getWritableDatabase();
		// Each filter is wrapped as %value%, so a row matches when the column contains the value
		// anywhere; for example xq "A" becomes "%A%". A null argument becomes the text "%null%"
		// through string concatenation. Results come back ordered by XH ascending.
		Cursor cursor = db.query("dxggtcc", new String[]{"XH","XQ","TCCMC","DZ","JDCBWSL","BZ"}, "XQ LIKE ? and TCCMC LIKE ? and DZ LIKE ?", new String[]{String.valueOf("%"+xq+"%"),String.valueOf("%"+tccmc+"%"),String.valueOf("%"+dz+"%")}, null, null, "XH asc");
	    while (cursor.moveToNext()) {
	    	Parking1 tcc= new Parking1();
	    	// Indices follow the projection above (0 XH through 5 BZ), so reordering the column
	    	// array means changing these indices too.
	    	tcc.setXH(cursor.getString(0));
	    	tcc.setXQ(cursor.getString(1));
	    	tcc.setTCCMC(cursor.getString(2));
	    	tcc.setDZ(cursor.getString(3));
	    	tcc.setJDCBWSL(cursor.getString(4));
	    	tcc.setBZ(cursor.getString(5));
	        tccList.add(tcc);
	    }
	    // The cursor is closed before the database it reads from.
	    cursor.close();
	    this.db.close();
	   
		return tccList;
	}
	//条件查询
		public List<Parking2> getParking2ByCondition(String xq,String tccmc,String dd){
			List<Parking2> tccList = new ArrayList<Parking2>();
			this.db = this.helper.getWritableDatabase();
			// Filter arguments follow the selection order (xq, tccmc, dd), but the projection puts
			// DD before TCCMC, so the read indices below differ from the parameter order.
			Cursor cursor = db.query("dxgjpjtcc", new String[]{"XH","XQ","DD","TCCMC","JDCBWS"}, "XQ LIKE ? and TCCMC LIKE ? and DD LIKE ?", new String[]{String.valueOf("%"+xq+"%"),String.valueOf("%"+tccmc+"%"),String.valueOf("%"+dd+"%")}, null, null, "XH asc");
		    while (cursor.moveToNext()) {
		    	Parking2 tcc= new Parking2();
		    	tcc.setXH(cursor.getString(0));
		    	tcc.setXQ(cursor.getString(1));
		    	// Index 2 is DD and index 3 is TCCMC, matching the projection rather than the
		    	// parameter list.
		    	tcc.setDD(cursor.getString(2));
		    	tcc.setTCCMC(cursor.getString(3));
		    	tcc.setJDCBWS(cursor.getString(4));
		       
		        tccList.add(tcc);
		    }
		    cursor.close();
		    this.db.close();
		   
			return tccList;
		}
		//条件查询
				public List<Parking3> getParking3ByCondition(String qy,String tccszdz,String lm){
					List<Parking3> tccList = new ArrayList<Parking3>();
					this.db = this.helper.getWritableDatabase();
					// Parameters are qy, tccszdz, lm in selection order, while the projection
					// reads LM at index 2 and TCCSZDZ at index 3.
					Cursor cursor = db.query("cqlntc", new String[]{"XH","QY","LM","TCCSZDZ","SZBCWQK","TCLX"}, "QY LIKE ? and TCCSZDZ LIKE ? and LM LIKE ?", new String[]{String.valueOf("%"+qy+"%"),String.valueOf("%"+tccszdz+"%"),String.valueOf("%"+lm+"%")}, null, null, "XH asc");
				    while (cursor.moveToNext()) {
				    	Parking3 tcc= new Parking3();
				    	tcc.setXH(cursor.getString(0));
				    	tcc.setQY(cursor.getString(1));
				    	tcc.setLM(cursor.getString(2));
				    	tcc.setTCCSZDZ(cursor.getString(3));
				    	tcc.setSZBCWQK(cursor.getString(4));
				    	tcc.setTCLX(cursor.getString(5));
				        tccList.add(tcc);
				    }
				    cursor.close();
				    this.db.close();
				   
					return tccList;
				}
		/**
		 * Queries shggtccbws with filters in the order sspq, dlwz, tccmc. Unlike the other three
		 * methods, it sorts by TCCBH and copies eight columns per row.
		 */
		public List<Parking4> getParking4ByCondition(String sspq,String dlwz,String tccmc){
			List<Parking4> tccList = new ArrayList<Parking4>();
			this.db = this.helper.getWritableDatabase();
			Cursor cursor = db.query("shggtccbws", new String[]{"TCCBH","TCCMC","DLWZ","SSPQ","YDGM","GHBCWS","TCFS","BZ"}, "SSPQ LIKE ? and DLWZ LIKE ? and TCCMC LIKE ?", new String[]{String.valueOf("%"+sspq+"%"),String.valueOf("%"+dlwz+"%"),String.valueOf("%"+tccmc+"%")}, null, null, "TCCBH asc");
		    while (cursor.moveToNext()) {
		    	Parking4 tcc= new Parking4();
		    	// Indices 0 to 7 follow the eight-column projection in the query above.
		    	tcc.setTCCBH(cursor.getString(0));
		    	tcc.setTCCMC(cursor.getString(1));
		    	tcc.setDLWZ(cursor.getString(2));
		    	tcc.setSSPQ(cursor.getString(3));
		    	tcc.setYDGM(cursor.getString(4));
		    	tcc.setGHBCWS(cursor.getString(5));
		    	tcc.setTCFS(cursor.getString(6));
		    	tcc.setBZ(cursor.getString(7));
		        tccList.add(tcc);
		    }
		    cursor.close();
		    this.db.close();
		   
			return tccList;
		}
}
