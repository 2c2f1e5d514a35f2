/*
 * Stores and reads strings in several private SharedPreferences files, each under a fixed name:
 * "phones", "firstLoginInfo", "userinfo", "userinfoid" and "Car", plus any name passed to
 * setShare. Every write uses commit, which writes synchronously on the calling thread. Readers
 * return their default (null or "") when a key was never saved.
 */
package com.gm.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 
* decribe：存东西的
* 
 */
public class UserInfoDB {

	/**
	 * A process-wide static value that starts as null.
	 */
	public  static  String userid=null;
	
	public static String url="http://www.server.example/energyBar";
	
	/*保存用户的手机号*/
	public static void saveUserInfo(String phone,String pw,Context con){
		// This writes the same file and key as the two-argument saveUserInfo, so either overload
		// overwrites the other's phone.
		SharedPreferences sp=con.getSharedPreferences("phones", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("phone", phone);
		editor.commit();
	}
	//保存第一次登录成功返回的key
	public static void saveFirstLoginKey(Context con,String key){
		SharedPreferences sp=con.getSharedPreferences("firstLoginInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("key", key);
		editor.commit();
	}
	//获取第一次登录成功返回的key
	public static String getFirstLoginkey(Context con){
		SharedPreferences sp=con.getSharedPreferences("firstLoginInfo", Context.MODE_PRIVATE);
		// Returns null until saveFirstLoginKey has committed a key.
		return sp.getString("key", null);
	}
	
	//保存共享参数
	public static void setShare(Context con,String fileName,String key,String value){
		SharedPreferences sp=con.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/*保存用户的手机号*/
	public static void saveUserInfo(String phone,Context con){
		SharedPreferences sp=con.getSharedPreferences("phones", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("phone", phone);
		editor.commit();
	}
	/*获取用户的手机号*/
	public static String getUserInfo(Context con){
		SharedPreferences sp=con.getSharedPreferences("phones", Context.MODE_PRIVATE);
		
		// Returns "" rather than null when no phone was saved.
		return sp.getString("phone", "");
	}
	
	/*获取用户的PW*/
	public static String getPW(Context con){
		// Reads the "userinfo" file, which is separate from the "userinfoid" file used by save,
		// getValueByKey and ClearData.
		SharedPreferences sp=con.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		
		return sp.getString("pw", null);
	}
	/*根据Key得到value*/
	public static String getValueByKey(Context con,String key){
		SharedPreferences sp=con.getSharedPreferences("userinfoid", Context.MODE_PRIVATE);
		// Reads the file that save writes and ClearData empties; returns null when the key is
		// absent.
		String postedStr=sp.getString(key, null);
		return postedStr;
	}
	/*根据key存放值*/
	public static void save(Context con,String key,String value) {
		SharedPreferences sp=con.getSharedPreferences("userinfoid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/*清空数据*/
	public static void ClearData(Context con){
		SharedPreferences sp=con.getSharedPreferences("userinfoid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		// Clears only "userinfoid". The phone, first-login key and car values live in other files
		// and remain.
		editor.clear();
		editor.commit();
	}
	
	/**保存carid和car*/
	public static void setcaridandcar(Context context,String carid,String car){
		SharedPreferences sp=context.getSharedPreferences("Car", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("carid", carid);
		editor.putString("car", car);
		editor.commit();
		Log.e("存储成功",carid+car );
	}
	/**
	 * 取出carid和car
	 * 0是carid 1是car
	 */
	public static String []  getcaridandcar(Context con){
		String strings[]=new String[2];
		try{
			SharedPreferences sp=con.getSharedPreferences("Car", Context.MODE_PRIVATE);
			// Index 0 holds carid and index 1 holds car, each "" when unset. If a
			// NullPointerException occurs, for example from a null con, both entries stay null and
			// the array is still returned.
			strings[0]=sp.getString("carid", "");
			strings[1]=sp.getString("car", "");
			Log.e("取出", strings[0]+strings[1]);
		}catch(NullPointerException e){
			
		}
		return  strings;
	}
	
}
