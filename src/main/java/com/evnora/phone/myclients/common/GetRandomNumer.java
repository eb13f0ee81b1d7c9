/*
 * Builds a random string of the given length from one of three alphabets chosen by flg: 0 gives
 * letters and digits, 1 gives letters only, and any other value gives digits. generateString
 * writes the result into a shared static field, and each getter returns its own field right after
 * calling it.
 */
package com.evnora.phone.myclients.common;

import java.util.Random;

/**
 * @Description: 获取随机数
 * 
 */
public class GetRandomNumer {
	public static final String allChar = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"; // 生成字母 +数字
	public static final String letterChar = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"; // 生成字母
	public static final String numberChar = "0123456789"; // 生成数字
	private static String allString; // 生成字母+数字
	private static String letterString; // 生成字母
	private static String numberString; // 生成数字
	
	private static final GetRandomNumer INSTANCE = new GetRandomNumer();
    
    public static GetRandomNumer getInstance(){
        return INSTANCE;
    }
	
	/**
	 * Returns allString, which generateString refreshes only when flg is 0; other flg values fill
	 * letterString or numberString instead.
	 */
	public static String getAllrString(int length,int flg) {
		generateString(length,flg);
		return allString;
	}

	public static String getLetterString(int length,int flg) {
		generateString(length,flg);
		return letterString;
	}

	public static String getNumberString(int length,int flg) {
		generateString(length,flg);
		return numberString;
	}
	
	/**
	 * Creates a new Random on each call and rewrites the chosen field after every append, so it
	 * ends up holding all length characters. With length 0 or less the loop never runs and the
	 * field keeps its earlier value, which is null before any call.
	 */
	public static void generateString(int length,int flg) {
		StringBuffer sb = new StringBuffer();
		Random random = new Random();
		for (int i = 0; i < length; i++) {
			if(flg==0){
				sb.append(allChar.charAt(random.nextInt(allChar.length())));
				allString = sb.toString();
			}else if(flg==1){
				sb.append(letterChar.charAt(random.nextInt(letterChar.length())));
				letterString = sb.toString();
			}else{
				sb.append(numberChar.charAt(random.nextInt(numberChar.length())));
				numberString = sb.toString();
			}
		}
	}

}
