package com.zendavel.sdk.logic;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.http.HttpResponseHanlder;

import java.io.InputStream;

/**
 * 
 * 逻辑层基类
 *
 *
 */
public abstract class SuperLogic implements HttpResponseHanlder, SuperMsgWhat{
	
	/**
	 * Must be set through setHandler or setData before a failure for request codes 107 to 109
	 * arrives, because handleHttpResponseFail uses it without a null check.
	 */
	public Handler handler;
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public void setData(Handler handler){
		this.handler = handler;
	}
	
	
	/**
	 * 停止请求http
	 */
	public abstract void stopRequest();
	
	/**
	 * 清空使用的数据
	 */
	public abstract void clear();


	/**
	 * The callbacks here do nothing by default, so a subclass overrides only the ones it needs.
	 */
	@Override
	public void handleHttpResponse(String jsonRequest, int responseCode,
			int requestCode) {
		
	}
	
	/**
	 * 文件下载 回调函数
	 * @param jsonRequest json
	 * @param requestCode 请求对应码
	 * @param is  输入流
	 * @param filepath  下载文件路径
	 * @param namefile 下载的文件名
	 */
	@Override
	public void handleHttpResponse(String jsonRequest, int requestCode,
			InputStream is, String filepath, String namefile) {
		 
	}
	
	@Override
	public void handleHttpResponse(String jsonRequest, int requestCode,
			InputStream is) {
		
	}
	/**
	 * 处理http返回结果  成功
	 * @param result 返回响应正文
	 * @param requestCode 请求对应码
	 */
	public void handleHttpResponseSuccess(String result ,int requestCode) {
		
	}

	/**
	 * 处理http返回结果  失败，将响应正文通过handler发出
	 * @param result 返回响应正文
	 * @param requestCode 请求对应码
	 */
	public void handleHttpResponseFail(String result ,int requestCode) {
		// Only request codes 107, 108 and 109 are forwarded. The message's what equals the request
		// code and obj carries the raw response body. Any other code is dropped.
		switch (requestCode) {
		case SuperMsgWhat.SYSTEMERROR:
			Message msg = new Message();
			msg.what = SuperMsgWhat.SYSTEMERROR;
			msg.obj = result;
			handler.sendMessage(msg);
			break;
		case SuperMsgWhat.SESSIONOVER:
			Message msg1 = new Message();
			msg1.what = SuperMsgWhat.SESSIONOVER;
			msg1.obj = result;
			handler.sendMessage(msg1);
			break;
		case SuperMsgWhat.SYSMES:
			Message msg2 = new Message();
			msg2.what = SuperMsgWhat.SYSMES;
			msg2.obj = result;
			handler.sendMessage(msg2);
			break;
		default:
			break;
		}
	}
	/**
	 * 收到错误信息后回调该方法
	 * @param error
	 * @param msg
	 */
	@Override
	public void handleHttpException(HttpException error, String msg) {
		
	}
	
	/**
	 * 文件下载 成功
	 * @param response 返回响应正文
	 * @param requestCode 标记    
	 */
	public void handleHttpResponseDownSuccess(String response,int requestCode){
		
	}
}
