/*
 * Opens the app's SQLite database with two tables: pic, which holds one row per photo with
 * employee number, date, coordinates and an upload flag, and notify1, which holds push messages
 * with downloaded and read flags. The static block runs once when the class loads. If external
 * storage is mounted, it points the database at a file inside the PostUrl.DataBase folder and
 * creates that folder if needed; otherwise the plain name zendavel.db is kept. Any version upgrade
 * drops and recreates both tables.
 */
package com.zendavel.comm.upload;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.evnora.phone.PostUrl;

import java.io.File;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Not final because the static block may replace it with the external-storage path before any
	 * constructor runs.
	 */
	private static String DB_NAME = "zendavel.db";
	/**
	 * Raising this number makes existing databases go through onUpgrade the next time they are
	 * opened.
	 */
	private static final int DB_VERSION = 2;
	
	//存放图片信息
	private static final String CREATE_STORE_PIC = "create table if not exists pic(_id integer primary key autoincrement,picname text,"
			+ "empno text,time text,longitude text,latitude text,isupload integer default '0')";
	//存放推送消息
	private static final String CREATE_NOTIFY = "create table if not exists notify1(_id integer primary key autoincrement,"
			+ "shorttitle text,title text,context text,time text,isdownload integer default '0',islook integer default '0')";
	
	/***
	 * 判断sdcard卡是否存在,若存在将数据保存到数据库中
	 */
	static {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			String db_name = PostUrl.DataBase;

			File dbFolder = new File(db_name);
			if (!dbFolder.exists()) {
				dbFolder.mkdirs();
			}

			DB_NAME = db_name + "/tranmange.db";
		}
	}

	/**
	 * Uses DB_NAME as the static block resolved it, so every helper built this way opens the same
	 * file.
	 */
	public DBHelper(Context context){
		super(context,DB_NAME,null,DB_VERSION);
	}
	
	public DBHelper(Context context, String name, CursorFactory factory,int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_STORE_PIC);
		db.execSQL(CREATE_NOTIFY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No data is carried across versions; both tables come back empty.
		db.execSQL("drop table pic");
		db.execSQL(CREATE_STORE_PIC);
		
		db.execSQL("drop table notify1");
		db.execSQL(CREATE_NOTIFY);
	}

}
