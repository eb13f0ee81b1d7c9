/*
 * Adds the read and write operations on both tables to DBHelper. Each method fetches a database
 * through getWritableDatabase or getReadableDatabase on every call, and the caller closes the
 * helper when finished, as UpLoadDFile does. Picture rows are inserted with the current day,
 * updated, deleted by id, name or employee number, and read back per employee as string arrays.
 * Notify rows are inserted, listed as one flat string list, deleted, and have their two flags
 * updated.
 */
package com.zendavel.comm.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 对数据库操作的实现类
 * 
 */
public class PicDBImpl extends DBHelper {

	public PicDBImpl(Context context) {
		super(context);
	}

	/***
	 * 保存图片信息
	 * 
	 * @param name
	 *            名称
	 * @param empno
	 *            工号
	 * @param jd
	 *            经度
	 * @param wd
	 *            纬度
	 */
	public void savePicInfo(String name, String empno, String jd, String wd) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("picname", name); //picname
		contentValues.put("empno", empno);
		Date date = new Date();
		// The date has day precision only, so every photo saved on the same day gets the same time
		// value.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		contentValues.put("time", simpleDateFormat.format(date));
		contentValues.put("longitude", jd);
		contentValues.put("latitude", wd);
		// An error opening or writing the database is printed and swallowed, so callers never see
		// it and the row is simply not stored.
		try {
			this.getWritableDatabase().insert("pic", null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("报错了");
		}
	}

	/***
	 * 上传完成之后，更改数据库标识
	 * 
	 * @param count
	 *            上传标识
	 * @param id
	 *            _id
	 */
	public void updatePicInfo(int count, String id) {
		// The count is written into isupload as given; nothing here limits it to 0 or 1.
		this.getWritableDatabase().execSQL(
				"update pic set isupload = ? where _id = ?", new Object[] { count, id });
	}

	/***
	 * 通过id删除
	 * 
	 * @param id
	 *            _id
	 */
	public void del(String id) {
		this.getWritableDatabase().execSQL(
				"delete from  pic where _id = ?", new Object[] { id });
	}
	/**
	 * 通过pic_name图片名称删除图片
	 * @param pic_name
	 */
	public void delByName(String pic_name){
		// Removes every row with this name, so duplicate names are all deleted together;
		// UpLoadDFile calls this after a successful upload.
		this.getWritableDatabase().execSQL("delete from  pic where picname = ?", new Object[] { pic_name });
	}
	/***
	 * 通过工号删除
	 * 
	 * @param empno
	 *            工号
	 */
	public void delByEmpNo(String empno) {
		this.getWritableDatabase().execSQL(
				"delete from  pic where empno = ?", new Object[] { empno });
	}

	/***
	 * 通过id删除图片信息
	 */
	public void delPic(int count) {
		// The id is passed as text; SQLite applies the INTEGER affinity of _id, so "5" still
		// matches the row with id 5.
		this.getWritableDatabase().delete("pic", "_id = ?",
				new String[] { count + "" });
	}

	/***
	 * 通过图片名称删除图片信息
	 */
	public void delPic(String picname) {
		// Appending "" turns a null name into the string "null", so the argument is never null.
		this.getWritableDatabase().delete("pic", "picname = ?",
				new String[] { picname + "" });
	}

	/***
	 * 返回所有图片信息
	 * @param name 工号
	 */
	public List<String[]> getPicInfos(String name) {
		// A null column list returns all seven columns in table order, and "_id desc" puts the
		// newest photo first.
		Cursor cursor = this.getReadableDatabase().query("pic", null,
				"empno = ?", new String[] { name }, null, null, "_id desc");
		if (cursor != null) {
			List<String[]> lists = new ArrayList<String[]>();
			while (cursor.moveToNext()) {
				// The array layout is 0 = id, 1 = picname, 2 = empno, 3 = time, 4 = longitude, 5 =
				// latitude, 6 = isupload; for example, row 3 not yet uploaded gives "3" at index 0
				// and "0" at index 6.
				String[] str = new String[] { cursor.getInt(0) + "",
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getInt(6) + "" };
				lists.add(str);
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
			// An employee with no rows gets an empty list, not null.
			return lists;
		}
		return null;
	}

	/*---------------------下面是操作推送消息-------------------------------------*/
	public void saveNotifyInfo(String shorttitle,String title,String context,String time){
		ContentValues contentValues = new ContentValues();
		contentValues.put("shorttitle", shorttitle);
		contentValues.put("title", title);
		contentValues.put("context", context);
		contentValues.put("time", time);
		// isdownload and islook are omitted, so they take their column default of 0.
		this.getWritableDatabase().insert("notify1", null, contentValues);
	}
	
	//返回所有推送消息
	public List<String> getAllNotify(){
		// Each message adds seven entries in column order, so message k occupies indexes 7k to
		// 7k+6; index 7k+5 is isdownload and 7k+6 is islook, both as text.
		Cursor cursor = this.getReadableDatabase().query("notify1", null, null, null, null, null, "_id desc");
		if (cursor != null) {
			List<String> lists = new ArrayList<String>();
			while (cursor.moveToNext()) {
				lists.add(cursor.getInt(0)+"");
				lists.add(cursor.getString(1));
				lists.add(cursor.getString(2));
				lists.add(cursor.getString(3));
				lists.add(cursor.getString(4));
				lists.add(cursor.getString(5));
				lists.add(cursor.getString(6));
			}
			if (!cursor.isClosed()) {
				cursor.close();
			}
			return lists;
		}	
		return null;
	}
	/*------------ 更改数据库中“推送消息”的
	---------添加删除、更改数据库中是否已经查看过的状态、添加删除、更改数据库中是否已经下载图片的状态-----------*/
	//删除指定Id的推送消息
	public void deleteNotify(String id){
		this.getWritableDatabase().delete("notify1", "_id = ?",new String[] { "" + id });
	}
	//删除所有的推送消息
	public void deleteNotifyAll(){
		// Clears the whole table, but AUTOINCREMENT keeps counting, so new messages get ids above
		// any that were deleted.
		this.getWritableDatabase().execSQL("delete from notify1");
	}
	//根据是否下载过图片更新推送消息
	public void updateIsDownLoad(int count,String id){
		this.getWritableDatabase().execSQL("update notify1 set isdownload = ? where _id = ?", new Object[] { count, id });
	}
	/*根据是否已经查看过此条信息更新数据库*/
	public void updateIslook(int count,String id){
		this.getWritableDatabase().execSQL("update notify1 set islook = ? where _id = ?", new Object[] { count, id });
	}
}
