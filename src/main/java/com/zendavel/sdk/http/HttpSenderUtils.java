/*
 * Sends HTTP requests through an xUtils HttpUtils client and routes every outcome into a
 * SuperLogic callback. The sendMsgImpl variants pick GET or POST. They then either block on
 * sendSync and pass the raw stream on, or send asynchronously and classify the string body: an
 * empty body is a system error, an HTML doctype page passes through as a response, the
 * page-expired text means the session is over, and JSON with success true is a response while
 * false is a failure carrying its msg. getFile serves a file from one of three local locations, or
 * else downloads it into the cache directory. sendFileRequest posts each listed file as a binary
 * body and reports a result for each one, tagged with its list index.
 */
package com.zendavel.sdk.http;

import android.os.Environment;
import android.os.Handler;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.MyApplication;
import com.evnora.phone.PostUrl;
import com.evnora.phone.RequestId;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.logic.SuperLogic;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.entity.FileEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpSenderUtils {
	
	/**
	 * Only 0 selects GET in the send methods; any other value, including METHOD_POST's 1, sends
	 * POST.
	 */
	public static final byte METHOD_GET = 0;
	public static final byte METHOD_POST = 1;
	private static final String TAG = "HttpUtils";
	private static final char[] DELIM = {'&'};
	
	/**
	 * 实现具体发送消息逻辑
	 * @param params 请求的参数
	 * @param requestMethod  提交的方式，POST/GET等  
	 * @param http HttpUtils对象，用于发送请求
	 * @param requestId 请求的id
	 * @param logic 逻辑，用于返回响应或者异常
	 * @param isSync 是否同步
	 * @param url 请求发送的地址
	 */
	public static HttpHandler<String> sendMsgImpl(final RequestParams params,
			int requestMethod, final HttpUtils http,
			final int requestId, final SuperLogic logic, boolean isSync, String url) {
		// Stays null on the synchronous path, so callers get a cancellable handler back only for
		// asynchronous sends.
		HttpHandler<String> httpHandler = null;
		HttpRequest.HttpMethod httpMethod;
		if (requestMethod == METHOD_GET) {
			httpMethod = HttpRequest.HttpMethod.GET;
		} else {
			httpMethod = HttpRequest.HttpMethod.POST;
		}
		// The synchronous path blocks the calling thread and hands the raw ResponseStream over
		// with an empty string, so no body classification happens here; an HttpException goes to
		// handleHttpException instead of being thrown.
		if (isSync) {
			try {
				ResponseStream soReq = null;
				soReq = http.sendSync(httpMethod, url, params);
				logic.handleHttpResponse("", requestId, soReq);
			} catch (HttpException e) {
				logic.handleHttpException(e, e.getMessage());
			}
		} else {
			AppLog.out("请求的地址：", url, (byte) 1);
			httpHandler = http.send(httpMethod, url,
				params, new RequestCallBack<String>() {
		
			        @Override
			        public void onStart() {
			        }
		
			        @Override
			        public void onFailure(HttpException error, String msg) {
			        	AppLog.out(TAG, "返回异常响应：exceptionCode=" + error.getExceptionCode() + ";msg=" + msg, (byte) 1);
			        	logic.handleHttpException(error, msg);
			        }
		
			        @Override
			        public void onSuccess(ResponseInfo<String> responseInfo) {
			        	AppLog.out(TAG, "返回响应：" + responseInfo.result, (byte) 1);
			        	String re = responseInfo.result;
						if (StringUtils.isEmpty(re)) {
							// 系统错误
							logic.handleHttpResponseFail("系统错误！", SuperMsgWhat.SYSTEMERROR);
						} else {
							// 需要进行判断是否请求成功
							// 会话过期
							try {
								// Order matters: an HTML page is passed through as a normal
								// response before the page-expired test, so a doctype page that
								// contains the expiry text still counts as a response.
								if (re.startsWith("<!DOCTYPE")) {
									logic.handleHttpResponse(responseInfo.result, requestId, null);
								} else if (re.contains("页面过期")){
									logic.handleHttpResponseFail("页面过期", SuperMsgWhat.SESSIONOVER);
								} else {
									// A body that is not JSON makes this throw JSONException, and
									// the catch below then delivers it as a normal response rather
									// than a failure.
									JSONObject obj = new JSONObject(responseInfo.result);
									// optBoolean yields false when the key is missing or not a
									// boolean, so a body like {"msg":"x"} is reported as a failure
									// with message "x"; optString gives "" when msg is absent.
									Boolean isSuccess = obj.optBoolean("success");
									if (isSuccess) {
										// 请求成功
										logic.handleHttpResponse(responseInfo.result, requestId, null);
									} else {
										// 未发送成功
										String msg = obj.optString("msg");
										logic.handleHttpResponseFail(msg, SuperMsgWhat.SYSMES);
									}
								}
							} catch (JSONException e) {
								logic.handleHttpResponse(responseInfo.result, requestId, null);
							}
						}
			        }
			});
		}
		return httpHandler;
	}

	/**
	 * 实现具体发送消息逻辑，成功时带回额外参数pos1、pos2
	 * @param params 请求的参数
	 * @param requestMethod  提交的方式，POST/GET等  
	 * @param http HttpUtils对象，用于发送请求
	 * @param requestId 请求的id
	 * @param logic 逻辑，用于返回响应或者异常
	 * @param isSync 是否同步
	 * @param url 请求发送的地址
	 */
	public static HttpHandler<String> sendMsgImpl(final RequestParams params,
			int requestMethod, final HttpUtils http,
			final int requestId, final SuperLogic logic, boolean isSync, String url, final String pos1, final String pos2) {
		// Same flow as the overload above, except that successful and non-JSON responses go to the
		// five-argument handleHttpResponse with pos1 and pos2 passed through unchanged; failures
		// do not carry them.
		HttpHandler<String> httpHandler = null;
		HttpRequest.HttpMethod httpMethod;
		if (requestMethod == METHOD_GET) {
			httpMethod = HttpRequest.HttpMethod.GET;
		} else {
			httpMethod = HttpRequest.HttpMethod.POST;
		}
		if (isSync) {
			try {
				ResponseStream soReq = null;
				soReq = http.sendSync(httpMethod, url, params);
				logic.handleHttpResponse("", requestId, soReq);
			} catch (HttpException e) {
				logic.handleHttpException(e, e.getMessage());
			}
		} else {
			AppLog.out("请求的地址：", url, (byte) 1);
			httpHandler = http.send(httpMethod, url,
				params, new RequestCallBack<String>() {
		
			        @Override
			        public void onStart() {
			        }
		
			        @Override
			        public void onFailure(HttpException error, String msg) {
			        	AppLog.out(TAG, "返回异常响应：exceptionCode=" + error.getExceptionCode() + ";msg=" + msg, (byte) 1);
			        	logic.handleHttpException(error, msg);
			        }
		
			        @Override
			        public void onSuccess(ResponseInfo<String> responseInfo) {
			        	AppLog.out(TAG, "返回响应：" + responseInfo.result, (byte) 1);
			        	String re = responseInfo.result;
						if (StringUtils.isEmpty(re)) {
							// 系统错误
							logic.handleHttpResponseFail("系统错误！", SuperMsgWhat.SYSTEMERROR);
						} else {
							// 需要进行判断是否请求成功
							// 会话过期
							try {
								if (re.startsWith("<!DOCTYPE")) {
									logic.handleHttpResponse(responseInfo.result, requestId, null);
								} else if (re.contains("页面过期")){
									logic.handleHttpResponseFail("页面过期", SuperMsgWhat.SESSIONOVER);
								} else {
									JSONObject obj = new JSONObject(responseInfo.result);
									Boolean isSuccess = obj.optBoolean("success");
									if (isSuccess) {
										// 请求成功
										logic.handleHttpResponse(responseInfo.result, requestId, null, pos1, pos2);
									} else {
										// 未发送成功
										String msg = obj.optString("msg");
										logic.handleHttpResponseFail(msg, SuperMsgWhat.SYSMES);
									}
								}
							} catch (JSONException e) {
								logic.handleHttpResponse(responseInfo.result, requestId, null, pos1, pos2);
							}
						}
			        }
			});
		}
		return httpHandler;
	}

	/**
	 * 实现具体发送消息逻辑
	 * @param params 请求的参数
	 * @param requestMethod  提交的方式，POST/GET等  
	 * @param http HttpUtils对象，用于发送请求
	 * @param requestId 请求的id
	 * @param logic 逻辑，用于返回响应或者异常
	 * @param isSync 是否同步
	 * @param url 请求发送的地址
	 */
	public static HttpHandler<String> sendMsgImpl2(final RequestParams params,
			int requestMethod, final HttpUtils http,
			final int requestId, final SuperLogic logic, boolean isSync, String url) throws HttpException {
		HttpHandler<String> httpHandler = null;
		HttpRequest.HttpMethod httpMethod;
		if (requestMethod == METHOD_GET) {
			httpMethod = HttpRequest.HttpMethod.GET;
		} else {
			httpMethod = HttpRequest.HttpMethod.POST;
		}
		// The only difference from sendMsgImpl is on this synchronous path: an HttpException from
		// sendSync propagates to the caller instead of reaching handleHttpException.
		if (isSync) {
			ResponseStream soReq = null;
			soReq = http.sendSync(httpMethod, url, params);
			logic.handleHttpResponse("", requestId, soReq);
		} else {
		
			AppLog.out("请求的地址：", url, (byte) 1);
			httpHandler = http.send(httpMethod, url,
				params, new RequestCallBack<String>() {
		
			        @Override
			        public void onStart() {
			        }
		
			        @Override
			        public void onFailure(HttpException error, String msg) {
			        	AppLog.out(TAG, "返回异常响应：exceptionCode=" + error.getExceptionCode() + ";msg=" + msg, (byte) 1);
			        	logic.handleHttpException(error, msg);
			        }
		
			        @Override
			        public void onSuccess(ResponseInfo<String> responseInfo) {
			        	AppLog.out(TAG, "返回响应：" + responseInfo.result, (byte) 1);
			        	String re = responseInfo.result;
						if (StringUtils.isEmpty(re)) {
							// 系统错误
							logic.handleHttpResponseFail("系统错误！", SuperMsgWhat.SYSTEMERROR);
						} else {
							// 需要进行判断是否请求成功
							// 会话过期
							try {
								if (re.startsWith("<!DOCTYPE")) {
									logic.handleHttpResponse(responseInfo.result, requestId, null);
								} else if (re.contains("页面过期")){
									logic.handleHttpResponseFail("页面过期", SuperMsgWhat.SESSIONOVER);
								} else {
									JSONObject obj = new JSONObject(responseInfo.result);
									Boolean isSuccess = obj.optBoolean("success");
									if (isSuccess) {
										// 请求成功
										logic.handleHttpResponse(responseInfo.result, requestId, null);
									} else {
										// 未发送成功
										String msg = obj.optString("msg");
										logic.handleHttpResponseFail(msg, SuperMsgWhat.SYSMES);
									}
								}
							} catch (JSONException e) {
								logic.handleHttpResponse(responseInfo.result, requestId, null);
							}
						}
			        }
			});
		}
		return httpHandler;
	}
	
	/**
	 * Delegates to getFile with the same path, filename, result id and logic.
	 */
	public static HttpHandler downLoad1(final String path, final String filename, final int resultid, final SuperLogic logic, Handler handler){
			String version = MyApplication.VERSION;
			 return getFile(path, filename, resultid, logic);
		 
	}
	/**
	 * 获取文件：本地已有则直接返回本地路径，否则下载到缓存目录
	 */
	public static HttpHandler getFile(final String path,final String filename,final int resultid, final SuperLogic logic){
		// Uses the application-wide HttpUtils instance, so downloads share its configuration with
		// other requests.
		HttpUtils http = CreditserviceApp.http;
		     // Candidate local locations are built from the external storage root, a PostUrl
		     // subdirectory and the file name; the download target newPath is built from
		     // PostUrl.root_url instead.
		     final  String newCacheUrl = Environment.getExternalStorageDirectory().toString()+PostUrl.soundCacheUrl+ filename;
	         final String newUrl = Environment.getExternalStorageDirectory().toString()+PostUrl.soundUrl+ filename;
	         final String picBd = Environment.getExternalStorageDirectory()+PostUrl.pic_path_bd+filename;
	         final  String  newPath =PostUrl.root_url+PostUrl.soundCacheUrl;
	         HttpHandler<File> handler_down=null;
	         try {  
	        	    // Percent-decoding turns escapes into characters, for example "a%20b.amr" into
	        	    // "a b.amr", so the existence checks below match the name on disk; picBd is
	        	    // checked without decoding.
	        	    String newCacheUrl1 = URLDecoder.decode(newCacheUrl+"","UTF-8"); 
	        	    String newUrl1 = URLDecoder.decode(newUrl+"","UTF-8");  
	        	  
	 	         File file3=new File(newPath);
	 	         if(!file3.exists()) //文件不存在
	 	         {
	 	        	 // mkdir creates only the last directory level, so the cache directory is made
	 	        	 // only if its parent already exists.
	 	        	 file3.mkdir(); //创建文件夹
	 	         }
	        	    File fileBd=new File(picBd); //判断BD的目录
	 	         // Lookup order is the BD picture path, then the sound directory, then the cache.
	 	         // The first hit is reported at once through handleHttpResponseDownSuccess and no
	 	         // request is made, so the returned handler is null.
	 	         if(fileBd.exists())
	 	         {
	 	        	logic.handleHttpResponseDownSuccess(picBd, resultid);
	 	         }else if(new File(newUrl1).exists())//如果在原始目录有下载
	 	         {
	 	        	 logic.handleHttpResponseDownSuccess(newUrl1, resultid);
	 	         }else if(new File(newCacheUrl1).exists()){//如果在缓存目录有下载过，
	 	        	 logic.handleHttpResponseDownSuccess(newCacheUrl1, resultid);
	 	         }else //下载
	 	         {
	 	        	     String posturl = path;
	 	        	     // The remote address is decoded before download, the same way as the
	 	        	     // local paths.
	 	        	     posturl=URLDecoder.decode(posturl+"","UTF-8");  //解码下载地址
			        	 AppLog.out("下载文件地址", newPath+filename, (byte) 1);
			        	 // With xUtils' download signature, the flags mean no resume of a partial
			        	 // file and auto-rename from the response; progress, failure and success
			        	 // arrive later on the callback.
			        	 handler_down = http.download(posturl,newPath+filename,false,true, new RequestCallBack<File>(){
				         	@Override
				         	public void onStart(){
				         		AppLog.out("下载开始", "下载开始", (byte) 2);
				         	}
				         	@Override
				         	public void onFailure(HttpException error, String msg) {
				         		AppLog.out("下载开始", msg, (byte) 2);
				         		// Download failures reach the logic as a system-error failure with
				         		// the library's message; there is no distinct download-failure
				         		// code.
				         		logic.handleHttpResponseFail(msg, SuperMsgWhat.SYSTEMERROR);
				         	}
				         	@Override
							public void onLoading(long total, long current,
									boolean isUploading) {
				         		 AppLog.out("文件下载中","total"+total+";current"+current, (byte) 2);
								super.onLoading(total, current, isUploading);
							}
				         	@Override
				         	public void onSuccess(ResponseInfo<File> responseInfo){
				         		AppLog.out("下载文件成功", responseInfo.result, (byte) 2);
				         		// Reports the absolute path through the same callback used for
				         		// local hits, so callers handle a cached file and a fresh download
				         		// alike.
				         		logic.handleHttpResponseDownSuccess(responseInfo.result.getAbsolutePath(), resultid);
				         	}
				         }); 
	 	         }
	 	         }  catch (UnsupportedEncodingException e) {  
			            // Only logged, with no callback and a null return; UTF-8 is a charset Java
			            // must support, so this is not expected in practice.
			            e.printStackTrace();  
	         }  
	         return handler_down;
	}
	
	/**
	 * Count of successful uploads. Each sendFileRequest call resets it and the upload callbacks
	 * increment it, so batches that overlap share one counter.
	 */
	private static int now = 0;
	/**
	 * 文件上传  xutils
	 */
	public static HttpHandler<String> sendFileRequest(List urlList,final SuperLogic logic) {
		// Returned as is: the handles from each http.send are not stored, so this method always
		// returns null and results arrive only through logic.
		HttpHandler<String> httpHandler = null;
		HttpUtils http = CreditserviceApp.http;
		
		// 上传文件
		AppLog.out("需要上传的文件总数为： ", urlList.size(), (byte) 1);
		//上传成功的文件计数清零
		now = 0;
		// Each entry gets its own asynchronous POST, and all of them start in this loop without
		// waiting, so results can arrive in any order. The captured index is appended after "|" to
		// failure messages so the caller can tell which entry failed; for example, the third entry
		// yields "上传失败！|2".
		for (int i = 0; i < urlList.size(); i++) {
			//当前标志
			final int indexs = i;
			RequestParams params = new RequestParams();
			//将文件 的 URL地址先得到
			String path;
			try {
					// The decoded path is used to open the file, while the header name below comes
					// from the undecoded entry.
					path = URLDecoder.decode(urlList.get(i) + "", "UTF-8");
					//查看当前文件是否存在
					File file = new File(path);
					//有些文件的名字有spx ;amr ;jpg了 这就是对文件名字拿出来；
					String fileName = getName(urlList.get(i) + "");
					//名字加进来
					if (file.exists()) {
						// The server receives the file name in a "filename" header because the
						// body carries only raw bytes.
						params.setHeader("filename", fileName + "");
						String url = PostUrl.url +PostUrl.uploadFile;
						
						AppLog.out("请求的地址：", url, (byte) 1);
						AppLog.out("请求的参数：", urlList.get(i), (byte) 1);

						// The whole file is sent as a single octet-stream entity, not as a
						// multipart form.
						FileEntity filee = new FileEntity(file,"binary/octet-stream");
						filee.setContentEncoding("UTF-8");
						//编码
						params.setBodyEntity(filee);
						http.send(HttpRequest.HttpMethod.POST,
								url, params, new RequestCallBack<String>() {
									@Override
									public void onStart() {
									}

									@Override
									public void onSuccess(
											ResponseInfo<String> responseInfo) {
										AppLog.out("HttpUtils",
												"返回响应："
														+ responseInfo.result,
												(byte) 1);
										//文件上传成功回调接口
										//根据接口上传文件成功失败回调
										try {
												// An empty body is reported as a system error
												// without the index suffix, unlike the other upload
												// failures.
												if (StringUtils.isEmpty(responseInfo.result)) {
													// 系统错误
													logic.handleHttpResponseFail("系统错误！", SuperMsgWhat.SYSTEMERROR);
												} else
													if (responseInfo.result.startsWith("<script")){
														// A body starting with <script is treated as an
														// upload failure and forwarded whole, followed by
														// "|" and the index.
														logic.handleHttpResponseFail(responseInfo.result+"|"+indexs, RequestId.uploadFileFail);
													}else{   
														JSONObject obj = new JSONObject(responseInfo.result);
														Boolean isSuccess = obj.optBoolean("success");
														// Success needs both the JSON success flag and HTTP
														// status 200; the success callback gets the file
														// name, not the index, under RequestId.uploadFile.
														if (isSuccess&&responseInfo.statusCode == 200) {
															// 发送消息的状态值为成功200
															now++;
															AppLog.out("HttpUtils","上传成功文件个数为： "+ now, (byte) 1);
															logic.handleHttpResponseSuccess(fileName,RequestId.uploadFile);
														    AppLog.out("HttpUtils","文件上传成功回调接口！",(byte) 1);
														    
														} else {
															// 未发送成功
															String msg = "上传文件失败！";
															AppLog.out("HttpUtils","文件上传失败回调接口！",(byte) 1);
															logic.handleHttpResponseFail(msg+"|"+indexs, RequestId.uploadFileFail);
														}
												}
											}catch (JSONException e) {
												e.printStackTrace();
												// A body that is neither empty, script nor JSON is
												// reported as a generic upload failure for that
												// index.
												logic.handleHttpResponseFail("上传失败！|"+indexs, RequestId.uploadFileFail);
											}
									}
									@Override
									public void onFailure(HttpException error,
											String msg) {
										AppLog.out("HttpUtils",
														"返回异常响应：exceptionCode="
																+ error.getExceptionCode()
																+ ";msg=" + msg,
														(byte) 1);
									    // Network or HTTP errors keep the library message with the
									    // index appended, so handleHttpException can map it back
									    // to the entry.
									    logic.handleHttpException(error, msg+"|"+indexs);
									}
								});
					} else {
						//判断上传文件不存在的
						AppLog.out("HttpUtils","文件上传成功回调接口(没有)！",(byte) 1);
						// No request is sent for a missing file; the failure is reported under
						// RequestId.uploadFile, not uploadFileFail, with the index suffix.
						logic.handleHttpResponseFail("上传的文件不存在！|"+indexs, RequestId.uploadFile);
					}
			
		}  catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// A decode failure stops the whole loop, since the catch sits outside it; only the
			// current index is reported.
			logic.handleHttpResponseFail("上传失败！|"+indexs, RequestId.uploadFileFail);
		}
	}
	return httpHandler;
}
	/**
	 * 根据路径返回文件名字
	 * @param str URL的路径
	 * @return 文件名字
	 */
	private static String getName(String str) {
		//定义一个字符串数组，来存储字符串内容
		String strs[] = str.split("/");
		// Returns the text after the last "/", for example "/sdcard/a/b.jpg" gives "b.jpg"; a
		// string with no "/" comes back whole.
		return strs[strs.length - 1];
	}
}
