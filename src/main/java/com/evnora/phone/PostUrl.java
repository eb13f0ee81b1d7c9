/*
 * Holds, as public static strings, the server endpoint paths, prebuilt page and report URLs, and
 * on-device storage paths that the rest of the app reads. Most values are paths starting with /xt
 * or /File that carry no host, so whatever sends a request has to put a base in front of them. The
 * others are built at class initialization by prefixing url or image_url, both read from the
 * server.url system property with a fixed default. Static fields initialize top to bottom, so url
 * is assigned before every field that concatenates it, and root_url, taken from
 * Environment.getExternalStorageDirectory(), is assigned before hc_image_url, photo, pic_path_bd
 * and DataBase. Fields declared final with a literal are compile-time constants that callers
 * inline; the non-final fields can be reassigned at runtime, but every value already concatenated
 * from url keeps the base it was built with.
 */
package com.evnora.phone;

import android.os.Environment;


/**
 * PostUrl declares no constructor, methods or instance fields, so it serves only as a namespace of
 * static values. Final literal fields and plain mutable static fields are mixed through the class,
 * and upper- or lower-case naming does not tell them apart, so check the modifier before relying
 * on a value being fixed.
 */
public class PostUrl {
	/**
	 * ADD_MARKETING_CG through ADD_MARKETING_PLAY are compile-time constants: the compiler copies
	 * each literal into every class that reads it, so an edit here takes effect only once those
	 * classes are recompiled, and reading one never triggers PostUrl's static initialization or
	 * the storage lookup that initialization performs.
	 */
	public static final String ADD_MARKETING_CG = "/xt/Sx_sh_yxglAction/AddYXCG";
	public static final String ADD_MARKETING_JL = "/xt/Sx_sh_yxglAction/AddYXJL";
	public static final String ADD_MARKETING_PLAY = "/xt/Sx_sh_yxglAction/AddYXJH";
	/**
	 * The DEL_ paths sit on the same Sx_sh_yxglAction controller as the ADD_ and QUERY_ paths and
	 * differ only in the last segment, DelYXCG, DelYXJL and DelYXJH mirroring AddYXCG, AddYXJL and
	 * AddYXJH.
	 */
	public static final String DEL_MARKETING_CG = "/xt/Sx_sh_yxglAction/DelYXCG";
	public static final String DEL_MARKETING_JL = "/xt/Sx_sh_yxglAction/DelYXJL";
	public static final String DEL_MARKETING_PLAY = "/xt/Sx_sh_yxglAction/DelYXJH";
	/**
	 * The DKH_MAN_ paths are split across two controllers: the DBR and YQFX list queries go to
	 * Sx_sh_yxglAction, while the HFJL paths, the main query and the YQFX look, save and update go
	 * to Yxgl_DKAction, so a change to either controller's mount point touches only part of this
	 * group.
	 */
	public static final String DKH_MAN_DBR_QUERY = "/xt/Sx_sh_yxglAction/GetDhDbrList";
	public static final String DKH_MAN_DBR_SAVE = "/xt/Sx_sh_yxglAction/ShIDhDbr";
	/**
	 * Query and save for HFJL share Yxgl_DKAction; the query goes to getHfjlValues and the save to
	 * doInserHfjl, the last segment as it stands in the path.
	 */
	public static final String DKH_MAN_HFJL_QUERY = "/xt/Yxgl_DKAction/getHfjlValues";
	public static final String DKH_MAN_HFJL_SAVE = "/xt/Yxgl_DKAction/doInserHfjl";
	public static final String DKH_MAN_QUERY = "/xt/Yxgl_DKAction/getValues";
	/**
	 * DKH_MAN_YQFX_QUERY lists through Sx_sh_yxglAction, but the look, save and update paths that
	 * follow use Yxgl_DKAction with underscore-separated handler names such as queryByid_yqfxyy.
	 */
	public static final String DKH_MAN_YQFX_QUERY = "/xt/Sx_sh_yxglAction/GetDhYqfxList";
	public static final String DKH_MAN_YQFX_QUERY_LOOK = "/xt/Yxgl_DKAction/queryByid_yqfxyy";
	public static final String DKH_MAN_YQFX_SAVE = "/xt/Yxgl_DKAction/doinsert_yqfxyy";
	public static final String DKH_MAN_YQFX_UPDATE = "/xt/Yxgl_DKAction/doupdate_yqfxyy";
	/**
	 * The JJNJ_ constants use Jjnj_zbAction for most query and save steps, Jjnj_spjgAction for the
	 * SP_ and SPYJ steps, and Jjnj_fileAction further down for the file paths.
	 */
	public static final String JJNJ_QUERY_JG = "/xt/Jjnj_zbAction/toAddJsp_ygh";
	public static final String JJNJ_SP_SAVE = "/xt/Jjnj_spjgAction/doJjnjsp";
	/**
	 * JJNJ_SP_XJR holds the same path as JJNJ_XCJC_SPYJ_QUERY_DATA_BYJID,
	 * /xt/Jjnj_spjgAction/doGetList; they are separate literals, so editing one leaves the other
	 * pointing at the old path.
	 */
	public static final String JJNJ_SP_XJR = "/xt/Jjnj_spjgAction/doGetList";
	/**
	 * The trailing M or A letters are part of the path text, so toListJsp_FpdatacjrM and
	 * doGetValueM are different paths from any unsuffixed toListJsp_Fpdatacjr or doGetValue; keep
	 * the suffix when copying one.
	 */
	public static final String JJNJ_XCJC_QUERYJGM = "/xt/Jjnj_zbAction/toListJsp_FpdatacjrM";
	public static final String JJNJ_XCJC_QUERY_DATA = "/xt/Jjnj_zbAction/doGetValueM";
	public static final String JJNJ_XCJC_QUERY_DATA_BYJID = "/xt/Jjnj_zbAction/toAddXcjyZrrJspA";
	/**
	 * QY_SAVE and SAVE both post to Jjnj_zbAction but to different handlers, doUpdateXcjyQy and
	 * doUpdateXcjyZrr, so the two saves are not interchangeable even though their constant names
	 * differ by two letters.
	 */
	public static final String JJNJ_XCJC_QY_SAVE_DATA = "/xt/Jjnj_zbAction/doUpdateXcjyQy";
	public static final String JJNJ_XCJC_SAVE_DATA = "/xt/Jjnj_zbAction/doUpdateXcjyZrr";
	public static final String JJNJ_XCJC_SPYJ_QUERY_DATA_BYJID = "/xt/Jjnj_spjgAction/doGetList";
	/**
	 * Saving and submitting a JYJL record use separate paths, doUpdateJyjl and doSubmitJyjl, so
	 * they are two requests rather than one path with a flag.
	 */
	public static final String JJNJ_XCJY_JYJL_SAVE = "/xt/Jjnj_zbAction/doUpdateJyjl";
	public static final String JJNJ_XCJY_JYJL_SUBMIT = "/xt/Jjnj_zbAction/doSubmitJyjl";
	public static final String JJNJ_XCJY_QUERY_CONTENT = "/xt/Jjnj_zbAction/doGetJgYg";
	public static final String JJNJ_XCJY_SPJL = "/xt/Jjnj_zbAction/toAddJyjlJspA";
	/**
	 * The three Jjnj_fileAction paths have the same save, delete and query shape as
	 * CREDITLOAN_YXZL_PUSHSUCESS, CREDITLOAN_YXZL_Delete and CREDITLOAN_YXZL_QUERY on
	 * Sx_fileAction, and the save handler name doSaveUpload is identical in both groups.
	 */
	public static final String JJNJ_XCJY_VODIE_PUSHSUCESS = "/xt/Jjnj_fileAction/doSaveUpload";
	public static final String JJNJ_XCJY_VOIDE_DELETE = "/xt/Jjnj_fileAction/doDelete";
	public static final String JJNJ_XCJY_VOIDE_QUERY = "/xt/Jjnj_fileAction/doGetValue2";
	/**
	 * KEHU_SP_SAVE and TASKS_SP_SAVE both live on Yxgl_DKAction but name different handlers,
	 * keHuSpSave and doSpInsert.
	 */
	public static final String KEHU_SP_SAVE = "/xt/Yxgl_DKAction/keHuSpSave";
	/**
	 * MARKETING_PLAY_QUERYYXJH goes to queryYxjhById, a different handler from the GetYXJHList
	 * path held by QUERY_MARKETING_PLAY.
	 */
	public static final String MARKETING_PLAY_QUERYYXJH = "/xt/Sx_sh_yxglAction/queryYxjhById";
	/**
	 * These two final Khjl_ck_jyqkhxxAction paths pair with the non-final
	 * myClient_MCMAINTAIN_JYQF_QUERY, MYCLIENT_MCMAINTAIN_JYQF_SAVE and
	 * MYCLIENT_MCMAINTAIN_JYQF_MDY further down, so this one controller is reached through a mix
	 * of inlined constants and reassignable fields.
	 */
	public static final String MYCLIENT_MCMAINTAIN_DEL = "/xt/Khjl_ck_jyqkhxxAction/doDelete";
	public static final String MYCLIENT_MCMAINTAIN_JYQF_QUERYBYID = "/xt/Khjl_ck_jyqkhxxAction/getMdyInfo";
	/**
	 * QUERY_MARKETING_* are the list counterparts of the ADD_ and DEL_ constants, all on
	 * Sx_sh_yxglAction with the same CG, JL and PLAY split.
	 */
	public static final String QUERY_MARKETING_CG = "/xt/Sx_sh_yxglAction/GetYXCGList";
	public static final String QUERY_MARKETING_JL = "/xt/Sx_sh_yxglAction/GetYXJLList";
	public static final String QUERY_MARKETING_PLAY = "/xt/Sx_sh_yxglAction/GetYXJHList";
	/**
	 * QUERY_VIDEO_VERSION holds the same path as the mutable getVersion field further down,
	 * /xt/mobileLogin/getVideoVersion; the two are separate declarations.
	 */
	public static final String QUERY_VIDEO_VERSION = "/xt/mobileLogin/getVideoVersion";
	/**
	 * Three fields hold /xt/Sx_sxsqb_zbAction/doGetSxsqbProcess: this one,
	 * MYKH_LOAD_APPLY_PROCESS_QUERY and credit_sx_jd_query, each a separate literal.
	 */
	public static final String SXDC_PROCESS_QUERY = "/xt/Sx_sxsqb_zbAction/doGetSxsqbProcess";
	/**
	 * Unlike most paths this one already carries a query string, ?IDU=U, so extra parameters must
	 * be joined with &; appending ?id=5 would give toMainDCTypeMJsp?IDU=U?id=5, where the second ?
	 * becomes part of the IDU value instead of starting a new parameter.
	 */
	public static final String SXDC_TASK_QUERY_DCQUERY = "/xt/Sx_sxdcb_zbAction/toMainDCTypeMJsp?IDU=U";
	/**
	 * Same path as sxdc_start_url, doUpdateZBDCType on Sx_sxdcb_zbAction; this one is inlined at
	 * compile time while sxdc_start_url is read from its field at runtime.
	 */
	public static final String SXDC_TASK_QUERY_UPDATE_MODEL_COMMIT = "/xt/Sx_sxdcb_zbAction/doUpdateZBDCType";
	/**
	 * Same path as SXDC_KHSX_QUERY, /xt/Kh_khsxAction/doGetValue; the related SXDC_KHSX_HISTORY
	 * goes to Kh_khsx_mxAction instead.
	 */
	public static final String SX_DC_CZD_QUERYDATA = "/xt/Kh_khsxAction/doGetValue";
	/**
	 * TASKS_ITEM_QUERY and TASKS_SP_SAVE are on Yxgl_DKAction, while TASK_LX_QUERY belongs with
	 * the other /xt/task paths such as setTaskFinish.
	 */
	public static final String TASKS_ITEM_QUERY = "/xt/Yxgl_DKAction/doGetSpxx";
	public static final String TASKS_SP_SAVE = "/xt/Yxgl_DKAction/doSpInsert";
	public static final String TASK_LX_QUERY = "/xt/task/doGetSpLxByLx";
	public static final String UPDATE_MARKETING_CG = "";
	public static final String UPDATE_MARKETING_JL = "";
	public static final String UPDATE_MARKETING_PLAY = "";
	/**
	 * The three YX_GL_KEHU_ paths call Sx_sh_yxglAction handlers whose names start with Get:
	 * GetKHXXCByZjhm, GetDKXXGobeyondYe and GetDKMX.
	 */
	public static final String YX_GL_KEHU_KHXXC_BYZJHM = "/xt/Sx_sh_yxglAction/GetKHXXCByZjhm";
	public static final String YX_GL_KEHU_QUERY_BADDK = "/xt/Sx_sh_yxglAction/GetDKXXGobeyondYe";
	public static final String YX_GL_KEHU_QUERY_DKMX = "/xt/Sx_sh_yxglAction/GetDKMX";
	/**
	 * YX_GL_VILL_EMP_QUERY goes to GetJGM, not to a village handler, although it is grouped with
	 * the VILL_ constants.
	 */
	public static final String YX_GL_VILL_EMP_QUERY = "/xt/Sx_sh_yxglAction/GetJGM";
	/**
	 * The VILL_MNG_ add, delete, query and update paths and the VILL_NMG_ sign-in, sign-out and
	 * today paths all address VillageOffice-named handlers on Sx_sh_yxglAction; MNG and NMG are
	 * different name prefixes, so a search for one misses the other.
	 */
	public static final String YX_GL_VILL_MNG_ADD = "/xt/Sx_sh_yxglAction/AddVillageOffice";
	public static final String YX_GL_VILL_MNG_DELETE = "/xt/Sx_sh_yxglAction/DelVillageOffice";
	public static final String YX_GL_VILL_MNG_QUERY = "/xt/Sx_sh_yxglAction/GetVillageList";
	public static final String YX_GL_VILL_MNG_UPDATA = "/xt/Sx_sh_yxglAction/UpdateVillageOffice";
	public static final String YX_GL_VILL_NMG_SIGNIN = "/xt/Sx_sh_yxglAction/SignVillageOffice";
	public static final String YX_GL_VILL_NMG_SIGNOUT = "/xt/Sx_sh_yxglAction/OutSignVillageOffice";
	public static final String YX_GL_VILL_NMG_TODAY = "/xt/Sx_sh_yxglAction/GetTodayVillageOffice";
	/**
	 * ZX_SP posts to Sx_sxdcb_spjgAction/doZxsp, the same controller as SXDC_SP_SAVE's doSxsp and
	 * the page path sx_zx_sp_url.
	 */
	public static final String ZX_SP = "/xt/Sx_sxdcb_spjgAction/doZxsp";
	/**
	 * Despite its lower-case name this field is final with a literal, so it is inlined like the
	 * upper-case constants; getMyTasks and TaskPush share its /xt/task prefix but end in
	 * doGetTodoList and doGetTodoListSize rather than doGetTodoSum.
	 */
	public static final String mytask_todo_lists_query_url = "/xt/task/doGetTodoSum";

	// ************************************************************新接口url路径************************************************
	public static String url = System.getProperty("server.url", "http://203.0.113.1:8090");
	/**
	 * url, assigned just above, takes the server.url system property when set and the built-in
	 * default otherwise, evaluated once when PostUrl initializes. yxgl_pic ends in a slash, so a
	 * file name can be appended to it with no separator.
	 */
	public static String yxgl_pic = "/xt/housePics/";
	public static String download = "/xt/commonAction/downLoadPic";
	/**
	 * image_url reads server.url a second time rather than copying url, so the two start equal;
	 * assigning a new value to url afterwards leaves image_url, MAINTIAN_APPLY_UPLOADPIC,
	 * CREDITLOAN_YXZL_PUSH and pic_path on the old host.
	 */
	public static String image_url = System.getProperty("server.url", "http://203.0.113.1:8090");

	/**
	 * new_yrl is concatenated once when PostUrl initializes: with server.url unset it is the
	 * default base followed by /xt/khrlAction/toJsp?jsp=yrlxxc. A later assignment to url does not
	 * rebuild it, and because it already contains ?jsp=, further parameters need &.
	 */
	public static String new_yrl = url + "/xt/khrlAction/toJsp?jsp=yrlxxc";
	/**
	 * new_khrl and new_khck follow the same pattern as new_yrl and differ only in the controller,
	 * khrlAction or wdkhAction, and the jsp value.
	 */
	public static String new_khrl = url + "/xt/khrlAction/toJsp?jsp=khrl";
	public static String new_khck = url + "/xt/wdkhAction/toJsp?jsp=wdkh";

	// ************************************************************本地路径*****************************************************************
	public static String root_url = Environment.getExternalStorageDirectory()
			.toString();

	// 拍照路径
	public static String hc_image_url = root_url + "/credit/";

	// 头像路径
	public static String photo = hc_image_url + "photo";

	// 语音缓存路径
	public static String soundCacheUrl = "/Credit_picCache/";
	// 备份文件路径
	public static String pic_path_bd = root_url + "/creditservice/";
	// 语音路径
	public static String soundUrl = "/Credit/picCache/";

	// ****************************************************接口URL路径**********************************************************************

	// gps上传
	public static String gpsurl = "/xt/mobileLogin/gps";
	// 获取图片小图
	public static String imageurl = "/File/getThumb/fileid/";
	// 获取图片大图
	public static String bigimageurl = "/File/getImg/fileid/";

	/**
	 * The storage fields above are not all rooted alike: hc_image_url, photo and pic_path_bd start
	 * from root_url, but soundCacheUrl and soundUrl are bare paths beginning with / and carry no
	 * storage root. photo has no trailing slash, so with a root of /storage/emulated/0 it is
	 * /storage/emulated/0/credit/photo. getVersion equals QUERY_VIDEO_VERSION but is mutable, so
	 * reassigning it does not affect code compiled against the constant.
	 */
	public static String getVersion = "/xt/mobileLogin/getVideoVersion";

	// 获取语音url
	public static String autio = "/File/getAudio/fileid/";
	// 上传语音
	public static String upload_autio = "/File/uploadAudio";
	// 登录
	public static String longin = "/xt/mobileLogin/doMobileLogin2";
	// 获取我的待办
	public static String getMyTasks = "/xt/task/doGetTodoList";
	// 获取目标客户列表
	public static String getTargetClient = "/xt/khxxcAction/doGetMbkhxxc";
	// 获取认领客户
	public static String getYrlClient = "/xt/khxxcAction/doGetYrlkhxxc";
	/**
	 * /port/80 is two path segments after startBusiness; it is part of the request path and does
	 * not choose the connection port, which comes from whatever base is put in front.
	 */
	public static String getYrlSq = "/xt/task/startBusiness/port/80";
	// 无纸化（华夏通）——查询
	public static String getMyTasksHuaxtQuery = "/xt/ywlrl/doGetYwlrl/hxt/cx";
	// 无纸化（华夏通）——认领查询
	public static String getMyTasksHuaxtClaimQuery = "/xt/ywlrl/doGetYwlrl/hxt/rl";
	// 无纸化（华夏通）——认领
	public static String getMyTasksHuaxtClaim = "/xt/ywlrl/doYwlrl/hxt";
	// 无纸化（华夏通）——分配查询
	public static String getMyTasksHuaxtAllotQuery = "/xt/ywlrl/doGetYwlrl/hxt/fp";
	// 无纸化（华夏通）——分配
	public static String getMyTasksHuaxtAllot = "/xt/ywlrl/doYwlfp/hxt";
	// 无纸化（华夏通）——提交审批
	public static String getMyTasksHuaxtAllotSubmit = "/xt/ywlrl/doPostCheck/hxt";
	// 无纸化（支付宝）——认领查询
	public static String getAlipayClaimQuery = "/xt/ywlrl/doGetYwlrl/zfb/rl";
	// 无纸化（支付宝）——认领
	public static String getAlipayClaim = "/xt/ywlrl/doYwlrl/zfb";
	// 无纸化（支付宝）——分配查询
	public static String getAlipayAllotQuery = "/xt/ywlrl/doGetYwlrl/zfb/fp";
	// 无纸化（支付宝）——分配
	public static String getAlipayAllot = "/xt/ywlrl/doYwlfp/zfb";
	// 无纸化（支付宝）——查询
	public static String getAlipayQuery = "/xt/ywlrl/doGetYwlrl/zfb/cx";
	// 无纸化（支付宝）——提交审批
	public static String getAlipayAllotCommit = "/xt/ywlrl/doPostCheck/zfb";
	/**
	 * getCustomer uses khjlkhcxAction while the statistics paths and CustomerQuery below use
	 * khcxAction; the two controller names differ only by the jl letters.
	 */
	public static String getCustomer = "/xt/khjlkhcxAction/doGetKh";
	/**
	 * The two statistics paths differ only in the handler name, doGetCqKhtj versus doGetNcKhtj, on
	 * the same khcxAction controller.
	 */
	public static String getCustomerManagerStatisticsCQ = "/xt/khcxAction/doGetCqKhtj";
	public static String getCustomerManagerStatisticsNC = "/xt/khcxAction/doGetNcKhtj";
	/**
	 * CustomerQuery begins with a capital letter, but it is an ordinary mutable field like its
	 * neighbours.
	 */
	public static String CustomerQuery = "/xt/khcxAction/GetKhList";

	/**
	 * These commonAction paths are two of many on that controller; doGetZh, doGetSjzd and GetSpxx
	 * each appear under more than one field name elsewhere in the class.
	 */
	public static String yx_gl_doGetValue = "/xt/commonAction/doGetValue";
	public static String yx_gl_doGetCountry = "/xt/commonAction/doGetCountry";
	/**
	 * getSyb targets khjlkhcxAction/doGetSelect; three other fields name a doGetSelect on
	 * qyyxJxcxAction, khckXjSmAction and zdkhAction, so the handler name alone does not identify
	 * the endpoint.
	 */
	public static String getSyb = "/xt/khjlkhcxAction/doGetSelect";
	/**
	 * uploadFile is a relative path under /xt, whereas the image uploads MAINTIAN_APPLY_UPLOADPIC
	 * and CREDITLOAN_YXZL_PUSH are full URLs under /File built from image_url, and
	 * CREDITLOAN_SXS_PUSH is a relative /File path.
	 */
	public static String uploadFile = "/xt/commonAction/uploadFile";
	
	/**
	 * getZh and fullMarket_performancesituation_branch hold the same /xt/commonAction/doGetZh path
	 * as separate literals.
	 */
	public static String getZh = "/xt/commonAction/doGetZh";
	// 获取客户经理
	public static String getKhjl = "/xt/commonAction/doGetKhjl";
	// 无纸化（网上（个人）银行）——查询
	public static String getMyTasksOnlineQuery = "/xt/ywlrl/doGetYwlrl/wsyh/cx";
	// 无纸化（网上（个人）银行）——认领查询
	public static String getMyTasksOnlineClaimQuery = "/xt/ywlrl/doGetYwlrl/wsyh/rl";
	// 无纸化（网上（个人）银行）——认领
	public static String getMyTasksOnlineClaim = "/xt/ywlrl/doYwlrl/wsyh";
	// 无纸化（网上（个人）银行）——分配查询
	public static String getMyTasksOnlineAllotQuery = "/xt/ywlrl/doGetYwlrl/wsyh/fp";
	// 无纸化（网上（个人）银行）——分配
	public static String getMyTasksOnlineAllot = "/xt/ywlrl/doYwlfp/wsyh";
	// 无纸化（网上（个人）银行）——提交审批
	public static String getMyTasksOnlineAllotSumbit = "/xt/ywlrl/doPostCheck/wsyh";
	// 无纸化（手机银行）——查询
	public static String getMobileBankQuery = "/xt/ywlrl/doGetYwlrl/sjyh/cx";
	// 无纸化（手机银行）——认领查询
	public static String getMobileBankClaimQuery = "/xt/ywlrl/doGetYwlrl/sjyh/rl";
	// 无纸化（手机银行）——提交认领
	public static String getMobileBankDoClaim = "/xt/ywlrl/doYwlrl/sjyh";
	// 无纸化（手机银行）——分配查询
	public static String getMobileBankAllotQuery = "/xt/ywlrl/doGetYwlrl/sjyh/fp";
	// 无纸化（手机银行）——分配
	public static String getMobileBankDoAllot = "/xt/ywlrl/doYwlfp/sjyh";
	// 无纸化（手机银行）——提交
	public static String getMobileBankAllotSubmit = "/xt/ywlrl/doPostCheck/sjyh";
	/**
	 * The three ywlrl select paths differ only in the middle of the handler name, Jgm, Yxjg and
	 * Ygh. They share the ywlrl controller with the groups above, where doGetYwlrl/<group>/cx, rl
	 * or fp, doYwlrl/<group>, doYwlfp/<group> and doPostCheck/<group> repeat for each group hxt,
	 * zfb, wsyh and sjyh; for example the sjyh query is /xt/ywlrl/doGetYwlrl/sjyh/cx.
	 */
	public static String queryOwnerOrg = "/xt/ywlrl/doGetJgmSelectValue";
	public static String queryMarketingOrg = "/xt/ywlrl/doGetYxjgSelectValue";
	public static String queryAllotEmp = "/xt/ywlrl/doGetYghSelectValue";

	/**
	 * The YXGL_ customer add, update and delete paths use Sx_sh_yxglAction handlers ShICustomer,
	 * ShUCustomer and ShDCustomer, whose I, U and D letters are the same ones the IDU query values
	 * carry in MYKH_ADD_YXJL, MYKH_UPDATE_YXJL and MYKH_DELETE_YXJL.
	 */
	public static final String YXGL_UPDATE_KEHU_BYCERTID = "/xt/Sx_sh_yxglAction/ShUCustomer";
	public static final String YXGL_ADD_KEHU = "/xt/Sx_sh_yxglAction/ShICustomer";
	public static final String YXGL_CUSTOMER_DEL = "/xt/Sx_sh_yxglAction/ShDCustomer";
	/**
	 * YXGL_QUERY_COUNTRY and YXGL_QUERY_VILLAGEBYCOUNTRYCODE both hold
	 * /xt/Sx_sh_yxglAction/GetVillage, so despite the COUNTRY name this one reaches the GetVillage
	 * handler.
	 */
	public static final String YXGL_QUERY_COUNTRY = "/xt/Sx_sh_yxglAction/GetVillage";

	/**
	 * YX_GL_VILL_QUERYBY_ID uses queryVillageById, a different handler from the list path
	 * GetVillageList held by YX_GL_VILL_MNG_QUERY.
	 */
	public static final String YX_GL_VILL_QUERYBY_ID = "/xt/Sx_sh_yxglAction/queryVillageById";

	/**
	 * YXGL_QUERY_KEHU_BYCERTID reaches GetCustomer, while YXGL_QUERY_DATA and QUERY_CUSTOMER_BYID
	 * reach getCustomerList and queryCustomerById; GetCustomer and getCustomerList differ in the
	 * case of their first letter as well as in the suffix.
	 */
	public static final String YXGL_QUERY_KEHU_BYCERTID = "/xt/Sx_sh_yxglAction/GetCustomer";

	public static final String YXGL_QUERY_DATA = "/xt/Sx_sh_yxglAction/getCustomerList";
	public static final String YXGL_QUERY_VILLAGEBYCOUNTRYCODE = "/xt/Sx_sh_yxglAction/GetVillage";
	public static final String QUERY_CUSTOMER_BYID = "/xt/Sx_sh_yxglAction/queryCustomerById";
	/**
	 * YXGL_DOGETALLORG is named like a constant but is not final, so it is read from the field at
	 * runtime instead of being inlined.
	 */
	public static String YXGL_DOGETALLORG = "/xt/commonAction/doGetAllOrg";

	/**
	 * getMyClientsQuery and getMyClientsZhqk are on khfxAction; the fullMarket_ fields further
	 * down call handlers of the same names, doGetWdkh and doGetWdkhZhqk, on qyyxAction instead.
	 */
	public static String getMyClientsQuery = "/xt/khfxAction/doGetWdkh";
	public static String getMyClientsZhqk = "/xt/khfxAction/doGetWdkhZhqk";
	/**
	 * YrlxxcSqjlQuery lists through sqjlAction/GetSqjlList; YrlxxcSpxxZhqkQuery uses the same
	 * controller with GetSQ2List.
	 */
	public static String YrlxxcSqjlQuery = "/xt/sqjlAction/GetSqjlList";
	/**
	 * From here many fields are complete URLs, each url plus a path concatenated once during class
	 * initialization, so they are opened as-is; putting the base in front again would yield it
	 * twice, as in base followed by base/xt/jxAction/toWdjxJsp.
	 */
	public static String getCkjxUrl = url + "/xt/jxAction/toWdjxJsp";
	public static String getYwljxUrl = url + "/xt/ywlWdjxAction/toYwlWdjxJsp";
	/**
	 * The serviceName value is already percent-encoded and the snapshot parameter is fixed in the
	 * string. Passing the whole URL through an encoder again would turn each % into %25, so a
	 * sequence such as %E6 would reach the server as %25E6 and name a different service.
	 */
	public static String getSqjdUrl = url
			+ "/teamworks/executeServiceByName?processApp=UPDATE&serviceName=%E6%88%91%E7%9A%84%E7%94%B3%E8%AF%B7%E8%BF%9B%E5%BA%A6%E6%9F%A5%E8%AF%A2&snapshot=V5.3";
	/**
	 * getQsfxUrl is a plain /xt page on loginTimesAction, built from url like the two jx pages
	 * above it.
	 */
	public static String getQsfxUrl = url + "/xt/loginTimesAction/toLoginTimesJsp";
	/**
	 * The report links share one shape: /p2pd/servlet/dispatch with a viewer b_action,
	 * ui.action=run, a ui.object path of folder, package and report names, a ui.name, an empty
	 * run.outputFormat, and run.prompt, cv.toolbar and cv.header all false. This one writes the
	 * path brackets as %5b and %5d; most later links write [ and ] directly, and both forms decode
	 * to the same characters.
	 */
	public static String queryanalysisy_middlebusiness_atmkhzzurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%27%5d%2fpackage%5b%40name%3d%27%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e8%80%83%e6%a0%b8%e5%8c%85%27%5d%2freport%5b%40name%3d%27ATM%e8%b7%a8%e8%a1%8c%e8%bd%ac%e8%b4%a6%e7%bb%9f%e8%ae%a1%e8%a1%a8%27%5d&ui.name=ATM%e8%b7%a8%e8%a1%8c%e8%bd%ac%e8%b4%a6%e7%bb%9f%e8%ae%a1%e8%a1%a8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * Unlike its neighbours this middle-business link points at an /xt page on dzyh_rlqkcxAction,
	 * not at the report dispatcher.
	 */
	public static String queryanalysisy_middlebusiness_huaxtsyurl = url
			+ "/xt/dzyh_rlqkcxAction/toDzyhRlqkcxJsp";
	/**
	 * This string is identical, character for character, to queryanalysisy_gyywljcb further down;
	 * both are concatenated separately, so changing the report path means editing both.
	 */
	public static String queryanalysisy_middlebusiness_zhtdlurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E3%80%81%E6%94%AF%E8%A1%8C%E9%95%BF%E3%80%81%E4%BA%8B%E4%B8%9A%E9%83%A8%E6%80%BB%E7%BB%8F%E7%90%86%E7%AD%89%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E8%AE%A1%E9%85%AC%EF%BC%88%E5%85%A8%E9%83%A8%EF%BC%89%27]&ui.name=%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E8%AE%A1%E9%85%AC%EF%BC%88%E5%85%A8%E9%83%A8%EF%BC%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * This link uses a different b_action, xts.run, with m=portal/cc.xts and an empty gohome
	 * parameter, so it carries no ui.object or ui.name and none of the run and cv flags the report
	 * links use.
	 */
	public static String queryanalysisy_middlebusiness_huaxtmtjyurl = url
			+ "/p2pd/servlet/dispatch?b_action=xts.run&m=portal/cc.xts&gohome=";
	/**
	 * The folder, package and report names inside ui.object are percent-encoded, with quotes as
	 * %27 and = as %3d; when editing one, keep that encoding, since a raw & would end the
	 * ui.object value early and a raw # would start a fragment.
	 */
	public static String queryanalysisy_middlebusiness_huaxtfyurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E8%8A%B1%E4%B9%A1%E9%80%9A%E8%B4%B9%E7%94%A8%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E8%8A%B1%E4%B9%A1%E9%80%9A%E5%95%86%E6%88%B7%E8%A1%A5%E8%B4%B4%E6%B1%87%E6%80%BB%27]&ui.name=%E8%8A%B1%E4%B9%A1%E9%80%9A%E5%95%86%E6%88%B7%E8%A1%A5%E8%B4%B4%E6%B1%87%E6%80%BB&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * In each report link the report name appears twice, once inside ui.object and once as
	 * ui.name; the two copies are independent text, so renaming a report means changing both.
	 */
	public static String queryanalysisy_middlebusiness_dzyhwxhurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E8%8A%B1%E9%A6%99%E9%80%9A%27]%2freport[%40name%3d%27%E8%8A%B1%E9%A6%99%E9%80%9A%E8%B4%B9%E7%94%A8%27]&ui.name=%E8%8A%B1%E9%A6%99%E9%80%9A%E8%B4%B9%E7%94%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * dzyhyxurl, dzyhgryxurl, zjywydkhurl and zjywxsrwkhurl name the same package in ui.object and
	 * differ only in the report name and matching ui.name, so a renamed package has to be edited
	 * in all four.
	 */
	public static String queryanalysisy_middlebusiness_dzyhyxurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E9%97%B4%E4%B8%9A%E5%8A%A1%E9%94%80%E5%94%AE%E6%8A%A5%E8%A1%A8%E6%96%B0%27]%2freport[%40name%3d%27%E4%B8%AA%E4%BA%BA%E7%BD%91%E9%93%B6%E9%94%80%E5%94%AE%E6%97%A5%E6%8A%A5%E8%A1%A8%27]&ui.name=%E4%B8%AA%E4%BA%BA%E7%BD%91%E9%93%B6%E9%94%80%E5%94%AE%E6%97%A5%E6%8A%A5%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_middlebusiness_dzyhgryxurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E9%97%B4%E4%B8%9A%E5%8A%A1%E9%94%80%E5%94%AE%E6%8A%A5%E8%A1%A8%E6%96%B0%27]%2freport[%40name%3d%27%E4%BC%81%E4%B8%9A%E7%BD%91%E9%93%B6%E9%94%80%E5%94%AE%E6%97%A5%E6%8A%A5%E8%A1%A8%27]&ui.name=%E4%BC%81%E4%B8%9A%E7%BD%91%E9%93%B6%E9%94%80%E5%94%AE%E6%97%A5%E6%8A%A5%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_middlebusiness_zjywydkhurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E9%97%B4%E4%B8%9A%E5%8A%A1%E9%94%80%E5%94%AE%E6%8A%A5%E8%A1%A8%E6%96%B0%27]%2freport[%40name%3d%27%E6%89%8B%E6%9C%BA%E9%93%B6%E8%A1%8C%E9%94%80%E5%94%AE%E6%97%A5%E6%8A%A5%E8%A1%A8%27]&ui.name=%E6%89%8B%E6%9C%BA%E9%93%B6%E8%A1%8C%E9%94%80%E5%94%AE%E6%97%A5%E6%8A%A5%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_middlebusiness_zjywxsrwkhurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E9%97%B4%E4%B8%9A%E5%8A%A1%E9%94%80%E5%94%AE%E6%8A%A5%E8%A1%A8%E6%96%B0%27]%2freport[%40name%3d%27%E6%94%AF%E4%BB%98%E5%AE%9D%E5%8D%A1%E9%80%9A%E9%94%80%E5%94%AE%E6%97%A5%E6%8A%A5%E8%A1%A8%27]&ui.name=%E6%94%AF%E4%BB%98%E5%AE%9D%E5%8D%A1%E9%80%9A%E9%94%80%E5%94%AE%E6%97%A5%E6%8A%A5%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * zjywbb_yhkrb and zjywbb_atmrb, like atmkhzzurl, queryanalysisy_cdkfx and
	 * queryanalysisy_ckxb, nest two package levels under the swzx folder, where most report links
	 * have two folders and one package.
	 */
	public static String zjywbb_yhkrb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%27%5d%2fpackage%5b%40name%3d%27%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e8%80%83%e6%a0%b8%e5%8c%85%27%5d%2freport%5b%40name%3d%27%e9%93%b6%e8%a1%8c%e5%8d%a1%ef%bc%88%e6%97%a5%e6%8a%a5%ef%bc%89%27%5d&ui.name=%e9%93%b6%e8%a1%8c%e5%8d%a1%ef%bc%88%e6%97%a5%e6%8a%a5%ef%bc%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String zjywbb_atmrb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%27%5d%2fpackage%5b%40name%3d%27%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e8%80%83%e6%a0%b8%e5%8c%85%27%5d%2freport%5b%40name%3d%27ATM%e4%ba%a4%e6%98%93%ef%bc%88%e6%97%a5%e6%8a%a5%ef%bc%89%27%5d&ui.name=ATM%e4%ba%a4%e6%98%93%ef%bc%88%e6%97%a5%e6%8a%a5%ef%bc%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * These two fields carry their own complete hosts and do not start from url, so setting
	 * server.url leaves them unchanged; they differ only in the host and share the
	 * /bank/weixin/menu_getRecommends.do path.
	 */
	public static String zjywbb_bhwxyhyxmx_ww = "http://203.0.113.2/bank/weixin/menu_getRecommends.do";
	public static String zjywbb_bhwxyhyxmx_nw = "http://203.0.113.3/bank/weixin/menu_getRecommends.do";
	/**
	 * String.valueOf on a String returns that same string, so this field equals url as it stood at
	 * class initialization, the base with no path; url cannot be null here because
	 * System.getProperty is given a default.
	 */
	public static String zjywbb_dzyhyxqjfxyb = String.valueOf(url);
	/**
	 * gmzrssckurl and dkjzy name the same package and differ only in the report; the following
	 * swbzjl, wphj, gh and dzyh links change package and report through the same dispatcher.
	 */
	public static String queryanalysisy_liabilities_gmzrssckurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E7%BB%A9%E6%95%88%E5%88%86%E6%9E%90%E5%9B%BE%27]%2freport[%40name%3d%27%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E7%BB%A9%E6%95%88%E5%88%86%E6%9E%90%E5%9B%BE%E8%A1%A8%27]&ui.name=%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E7%BB%A9%E6%95%88%E5%88%86%E6%9E%90%E5%9B%BE%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_dkjzy = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E7%BB%A9%E6%95%88%E5%88%86%E6%9E%90%E5%9B%BE%27]%2freport[%40name%3d%27%E8%B4%B7%E6%AC%BE%E8%AE%B0%E8%B4%A6%E5%91%98%E7%BB%A9%E6%95%88%E5%88%86%E6%9E%90%E5%9B%BE%27]&ui.name=%E8%B4%B7%E6%AC%BE%E8%AE%B0%E8%B4%A6%E5%91%98%E7%BB%A9%E6%95%88%E5%88%86%E6%9E%90%E5%9B%BE&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * swbzjl and wphj share one package and differ only in the report name and ui.name.
	 */
	public static String queryanalysisy_swbzjl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%BA%8B%E4%B8%9A%E9%83%A8%E3%80%81%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%E5%88%86%E6%9E%90%E5%9B%BE%27]%2freport[%40name%3d%27%E4%BA%8B%E4%B8%9A%E9%83%A8%E6%80%BB%E7%BB%8F%E7%90%86%E5%88%86%E6%9E%90%E5%9B%BE%27]&ui.name=%E4%BA%8B%E4%B8%9A%E9%83%A8%E6%80%BB%E7%BB%8F%E7%90%86%E5%88%86%E6%9E%90%E5%9B%BE&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_wphj = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%BA%8B%E4%B8%9A%E9%83%A8%E3%80%81%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%E5%88%86%E6%9E%90%E5%9B%BE%27]%2freport[%40name%3d%27%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%E5%88%86%E6%9E%90%E5%9B%BE%27]&ui.name=%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%E5%88%86%E6%9E%90%E5%9B%BE&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_gh = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E7%BB%A9%E6%95%88%E5%88%86%E6%9E%90%E5%9B%BE%27]%2freport[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E5%88%86%E6%9E%90%E5%9B%BE%27]&ui.name=%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E5%88%86%E6%9E%90%E5%9B%BE&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_dzyh = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E7%94%B5%E5%AD%90%E9%93%B6%E8%A1%8C%E8%90%A5%E9%94%80%E5%88%86%E6%9E%90%E5%9B%BE%27]%2freport[%40name%3d%27%E7%94%B5%E5%AD%90%E9%93%B6%E8%A1%8C%E8%90%A5%E9%94%80%E5%88%86%E6%9E%90%E5%9B%BE%E8%A1%A8%27]&ui.name=%E7%94%B5%E5%AD%90%E9%93%B6%E8%A1%8C%E8%90%A5%E9%94%80%E5%88%86%E6%9E%90%E5%9B%BE%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * The _sd and _rj links are the same string except for the parenthesised end of the report
	 * name, which appears in both ui.object and ui.name and uses raw ( and ) here.
	 */
	public static String queryanalysisy_liabilities_gmzrssckurl_sd = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%e6%95%b0%e6%8d%ae%e5%8c%85%27%5d%2freport%5b%40name%3d%27%e6%9f%9c%e9%9d%a2%e8%87%aa%e7%84%b6%e4%b8%8a%e5%8d%87%e5%ad%98%e6%ac%be%e6%97%a5%e6%8a%a5%e8%a1%a8(%e6%97%b6%e7%82%b9)%27%5d&ui.name=%e6%9f%9c%e9%9d%a2%e8%87%aa%e7%84%b6%e4%b8%8a%e5%8d%87%e5%ad%98%e6%ac%be%e6%97%a5%e6%8a%a5%e8%a1%a8(%e6%97%b6%e7%82%b9)&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_liabilities_gmzrssckurl_rj = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%e6%95%b0%e6%8d%ae%e5%8c%85%27%5d%2freport%5b%40name%3d%27%e6%9f%9c%e9%9d%a2%e8%87%aa%e7%84%b6%e4%b8%8a%e5%8d%87%e5%ad%98%e6%ac%be%e6%97%a5%e6%8a%a5%e8%a1%a8(%e6%97%a5%e5%9d%87)%27%5d&ui.name=%e6%9f%9c%e9%9d%a2%e8%87%aa%e7%84%b6%e4%b8%8a%e5%8d%87%e5%ad%98%e6%ac%be%e6%97%a5%e6%8a%a5%e8%a1%a8(%e6%97%a5%e5%9d%87)&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * Ends with an empty p_khh; the caller appends the login id when the page opens, as PostUrl is
	 * initialized before login. fullmarketingMyJX points at an object path with the same encoded
	 * bytes, written in lowercase hex with %5b and %5d.
	 */
	public static String queryanalysisy_achievements_gyywlurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27swzx%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E7%BB%A9%E6%95%88%E7%AE%A1%E7%90%86%E6%95%B0%E6%8D%AE%E5%8C%85%27]%2freport[%40name%3d%27%E6%88%91%E7%9A%84%E7%BB%A9%E6%95%88%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%EF%BC%89%27]&ui.name=%E6%88%91%E7%9A%84%E7%BB%A9%E6%95%88%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%EF%BC%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false&p_khh=";
	/**
	 * gyjxurl runs a different report under the same swzx package as gyywlurl above and, unlike
	 * it, does not end with a p_khh parameter.
	 */
	public static String queryanalysisy_achievements_gyjxurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27swzx%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E7%BB%A9%E6%95%88%E7%AE%A1%E7%90%86%E6%95%B0%E6%8D%AE%E5%8C%85%27]%2freport[%40name%3d%27%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E6%AF%8F%E5%A4%A9%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%27]&ui.name=%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E6%AF%8F%E5%A4%A9%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * The four qyyxJxcxAction page links are full URLs on the same controller that the relative
	 * fullMarket_performance paths further down call.
	 */
	public static String queryanalysisy_ckjxcxurl = url + "/xt/qyyxJxcxAction/toQyyxJxcxJsp";
	public static String queryanalysisy_khjljxpm = url + "/xt/qyyxJxcxAction/toQyyxDayJxpmJsp";
	public static String queryanalysisy_cdkmx = url + "/xt/qyyxJxcxAction/toQyyxMonthJxcxJsp";
	public static String queryanalysisy_yxck = url + "/xt/qyyxJxcxAction/toQyyxJxqkJsp";
	/**
	 * queryanalysisy_khjlmtjx and queryanalysisy_khjlkhrbb are identical strings, built
	 * separately.
	 */
	public static String queryanalysisy_khjlmtjx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E6%AC%BE%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E8%A1%A8%27]&ui.name=%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjlkhrbb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E6%AC%BE%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E8%A1%A8%27]&ui.name=%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * khjlwcqkpm, khjlkhrb, qyyxdkjx, qyyxckmxb, qyyxdkmxb, khjldkjx and khjldkjxpm all name one
	 * package and differ only in the report, so that package text appears seven times.
	 */
	public static String khjlwcqkpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E8%B4%B7%E6%AC%BE%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%2b%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%EF%BC%89%27]%2freport[%40name%3d%27%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%27]&ui.name=%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjlkhrb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E8%B4%B7%E6%AC%BE%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%2b%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%EF%BC%89%27]%2freport[%40name%3d%27%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E5%89%8D%E4%B8%89%E5%8D%81%E5%90%8D%27]&ui.name=%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E5%89%8D%E4%B8%89%E5%8D%81%E5%90%8D&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_qyyxdkjx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E8%B4%B7%E6%AC%BE%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%2b%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%EF%BC%89%27]%2freport[%40name%3d%27%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E8%B4%B7%E6%AC%BE%E8%A1%A8%27]&ui.name=%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E8%B4%B7%E6%AC%BE%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_qyyxckmxb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E8%B4%B7%E6%AC%BE%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%2b%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%EF%BC%89%27]%2freport[%40name%3d%27%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E6%AC%BE%E6%98%8E%E7%BB%86%E8%A1%A8%27]&ui.name=%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%E5%AD%98%E6%AC%BE%E6%98%8E%E7%BB%86%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_qyyxdkmxb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E8%B4%B7%E6%AC%BE%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%2b%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%EF%BC%89%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E6%98%8E%E7%BB%86%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E6%98%8E%E7%BB%86%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * khjlcdkjx and khjlcdkhxpm use the same package as khjlmtjx; khjlcdkjx differs from khjlmtjx
	 * only in the report name.
	 */
	public static String queryanalysisy_khjlcdkjx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E6%AC%BE%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjlcdkhxpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E6%AC%BE%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * The nc and cq links share a package and differ only in the final part of the report name.
	 */
	public static String queryanalysisy_khjlcdkjxnc = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%EF%BC%88%E6%8C%89%E5%8C%BA%E5%9F%9F%EF%BC%89%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%E8%A1%A8%EF%BC%88%E5%86%9C%E6%9D%91%EF%BC%89%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%E8%A1%A8%EF%BC%88%E5%86%9C%E6%9D%91%EF%BC%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjlcdkjxcq = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%EF%BC%88%E6%8C%89%E5%8C%BA%E5%9F%9F%EF%BC%89%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%E8%A1%A8%EF%BC%88%E5%9F%8E%E5%8C%BA%EF%BC%89%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%E8%A1%A8%EF%BC%88%E5%9F%8E%E5%8C%BA%EF%BC%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * khjlckjx, khjlckjxmx and khjlckjxpm sit in one package and differ only in the report.
	 */
	public static String queryanalysisy_khjlckjx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjlckjxmx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E6%98%8E%E7%BB%86%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E6%98%8E%E7%BB%86%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjlckjxpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E6%8E%92%E5%90%8D&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * queryanalysisy_khjlckkhqd is an /xt page on ldmkAction selected by jsp=khqd2excel, not a
	 * dispatcher report, and already carries a query string.
	 */
	public static String queryanalysisy_khjlckkhqd = url + "/xt/ldmkAction/toJsp?jsp=khqd2excel";
	public static String queryanalysisy_khjldkjx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E8%B4%B7%E6%AC%BE%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%2b%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%EF%BC%89%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjldkjxpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AD%98%E8%B4%B7%E6%AC%BE%EF%BC%88%E5%85%A8%E5%91%98%E8%90%A5%E9%94%80%2b%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%EF%BC%89%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E6%8E%92%E5%90%8D%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E6%8E%92%E5%90%8D%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * khjlckrb and khjldkrb use different packages as well as different reports; cqyxzxbb below
	 * reuses khjldkrb's package with another report.
	 */
	public static String queryanalysisy_khjlckrb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E6%97%A5%E6%8A%A5%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjldkrb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_zdkhyxsj = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E9%87%8D%E7%82%B9%E5%AE%A2%E6%88%B7%E8%90%A5%E9%94%80%E5%AE%9E%E7%BB%A9%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%90%A5%E9%94%80%E5%AE%9E%E7%BB%A9%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%90%A5%E9%94%80%E5%AE%9E%E7%BB%A9%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_cqyxzxbb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%27]%2freport[%40name%3d%27%E5%9F%8E%E5%8C%BA%E8%90%A5%E9%94%80%E4%B8%AD%E5%BF%83%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8%27]&ui.name=%E5%9F%8E%E5%8C%BA%E8%90%A5%E9%94%80%E4%B8%AD%E5%BF%83%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E5%AD%98%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * These three equal SXJLDCTJ_QUERY, SQJGSXTJ_QUERY and SXJGSXTJ_QUERY further down; each pair
	 * is concatenated from url separately, so they stay equal only while both copies are edited
	 * together.
	 */
	public static String queryanalypsl_sxjldctj = url + "/xt/Tj_sxjlsxAction/toListJsp";
	public static String queryanalypsl_sqjgsxtj = url + "/xt/Tj_sqjgsxyxAction/toListJsp";
	public static String queryanalypsl_sxjgsxtj = url + "/xt/Tj_sxjgsxAction/toListJsp";
	/**
	 * sxpsgdf and sxjlclfhzb each name their own package and report under the common work
	 * subfolder.
	 */
	public static String queryanalypsl_sxpsgdf = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%8E%88%E4%BF%A1%27]%2freport[%40name%3d%27%E6%8E%88%E4%BF%A1%E8%AF%84%E5%AE%A1%E5%AE%98%E8%80%83%E6%A0%B8%E5%BE%97%E5%88%86%E8%A1%A8%27]&ui.name=%E6%8E%88%E4%BF%A1%E8%AF%84%E5%AE%A1%E5%AE%98%E8%80%83%E6%A0%B8%E5%BE%97%E5%88%86%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalypsl_sxjlclfhzb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%8E%88%E4%BF%A1%E7%BB%8F%E7%90%86%E5%B7%AE%E6%97%85%E8%B4%B9%27]%2freport[%40name%3d%27%E6%8E%88%E4%BF%A1%E7%BB%8F%E7%90%86%E5%B7%AE%E6%97%85%E8%B4%B9%E6%B1%87%E6%80%BB%E8%A1%A8%27]&ui.name=%E6%8E%88%E4%BF%A1%E7%BB%8F%E7%90%86%E5%B7%AE%E6%97%85%E8%B4%B9%E6%B1%87%E6%80%BB%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * queryanalysisy_wphjdf and queryanalysisy_wphjjx are the same string.
	 */
	public static String queryanalysisy_wphjdf = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%27]%2freport[%40name%3d%27%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%E7%BB%A9%E6%95%88%E8%A1%A8%27]&ui.name=%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%E7%BB%A9%E6%95%88%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * khjlkhzbpm and zhzkhzbpm share a package and differ only in the report; zhtkhzbpm uses a
	 * different package.
	 */
	public static String queryanalysisy_zhtkhzbpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E8%80%83%E6%A0%B8%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D%27]%2freport[%40name%3d%27%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E8%80%83%E6%A0%B8%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D%E8%A1%A8%27]&ui.name=%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E8%80%83%E6%A0%B8%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_khjlkhzbpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E3%80%81%E6%94%AF%E8%A1%8C%E9%95%BF%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D%27]%2freport[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%80%83%E6%A0%B8%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D%E8%A1%A8%27]&ui.name=%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E8%80%83%E6%A0%B8%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_zhzkhzbpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E3%80%81%E6%94%AF%E8%A1%8C%E9%95%BF%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D%27]%2freport[%40name%3d%27%E6%94%AF%E8%A1%8C%E9%95%BF%E8%80%83%E6%A0%B8%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D%27]&ui.name=%E6%94%AF%E8%A1%8C%E9%95%BF%E8%80%83%E6%A0%B8%E6%8C%87%E6%A0%87%E6%8E%92%E5%90%8D&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * dkjzyjc, ztjc and ztdf use the same package as zhtdlurl and gyywljcb, each with a different
	 * report.
	 */
	public static String queryanalysisy_dkjzyjc = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E3%80%81%E6%94%AF%E8%A1%8C%E9%95%BF%E3%80%81%E4%BA%8B%E4%B8%9A%E9%83%A8%E6%80%BB%E7%BB%8F%E7%90%86%E7%AD%89%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E8%B4%B7%E6%AC%BE%E8%AE%B0%E8%B4%A6%E5%91%98%E8%AE%A1%E9%85%AC%27]&ui.name=%E8%B4%B7%E6%AC%BE%E8%AE%B0%E8%B4%A6%E5%91%98%E8%AE%A1%E9%85%AC&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * dkjzyjxjczb, zhtryjxjchzb and zhtrydfb share one package and differ only in the report.
	 */
	public static String queryanalysisy_dkjzyjxjczb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E5%8F%B0%27]%2freport[%40name%3d%27%E8%B4%B7%E6%AC%BE%E8%AE%B0%E8%B4%A6%E5%91%98%E7%BB%A9%E6%95%88%E8%AE%A1%E9%85%AC%E6%B1%87%E6%80%BB%E8%A1%A8%27]&ui.name=%E8%B4%B7%E6%AC%BE%E8%AE%B0%E8%B4%A6%E5%91%98%E7%BB%A9%E6%95%88%E8%AE%A1%E9%85%AC%E6%B1%87%E6%80%BB%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_zhtryjxjchzb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E5%8F%B0%27]%2freport[%40name%3d%27%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E7%BB%A9%E6%95%88%E8%AE%A1%E9%85%AC%E6%B1%87%E6%80%BB%E8%A1%A8%27]&ui.name=%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E7%BB%A9%E6%95%88%E8%AE%A1%E9%85%AC%E6%B1%87%E6%80%BB%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_zhtrydfb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%B8%AD%E5%8F%B0%27]%2freport[%40name%3d%27%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E5%BE%97%E5%88%86%E8%A1%A8%27]&ui.name=%E4%B8%AD%E5%90%8E%E5%8F%B0%E4%BA%BA%E5%91%98%E5%BE%97%E5%88%86%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_ztjc = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E3%80%81%E6%94%AF%E8%A1%8C%E9%95%BF%E3%80%81%E4%BA%8B%E4%B8%9A%E9%83%A8%E6%80%BB%E7%BB%8F%E7%90%86%E7%AD%89%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E4%B8%AD%E5%8F%B0%E8%AE%A1%E9%85%AC%27]&ui.name=%E4%B8%AD%E5%8F%B0%E8%AE%A1%E9%85%AC&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_ztdf = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E3%80%81%E6%94%AF%E8%A1%8C%E9%95%BF%E3%80%81%E4%BA%8B%E4%B8%9A%E9%83%A8%E6%80%BB%E7%BB%8F%E7%90%86%E7%AD%89%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E4%B8%AD%E5%8F%B0%E5%BE%97%E5%88%86%27]&ui.name=%E4%B8%AD%E5%8F%B0%E5%BE%97%E5%88%86&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * Like zjywbb_dzyhyxqjfxyb, this is the bare base from url with no path, so opening it as-is
	 * requests the server root.
	 */
	public static String queryanalypsl_jxsh = String.valueOf(url);
	/**
	 * queryanalypsl_jxcx is a plain /xt page on jxSearchAction, built from url.
	 */
	public static String queryanalypsl_jxcx = url + "/xt/jxSearchAction/toJxSearchJsp";
	/**
	 * cdkfx and ckxb use the two-package swzx layout with %5b and %5d brackets and lower-case hex,
	 * as atmkhzzurl does.
	 */
	public static String queryanalysisy_cdkfx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%27%5d%2fpackage%5b%40name%3d%27%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e8%80%83%e6%a0%b8%e5%8c%85%27%5d%2freport%5b%40name%3d%27%e5%ad%98%e8%b4%b7%e6%ac%be%e5%88%86%e6%9e%90%27%5d&ui.name=%e5%ad%98%e8%b4%b7%e6%ac%be%e5%88%86%e6%9e%90&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_ckxb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%27%5d%2fpackage%5b%40name%3d%27%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e8%80%83%e6%a0%b8%e5%8c%85%27%5d%2freport%5b%40name%3d%27%e5%ad%98%e8%b4%b7%e6%ac%be%e6%97%ac%e6%8a%a5%27%5d&ui.name=%e5%ad%98%e8%b4%b7%e6%ac%be%e6%97%ac%e6%8a%a5&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * queryanalypsl sits under the swzx folder, while queryanalypsl_psljg uses the other work
	 * subfolder that most report links use.
	 */
	public static String queryanalypsl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%e6%95%b0%e6%8d%ae%e5%8c%85%27%5d%2freport%5b%40name%3d%27%e6%b4%be%e7%94%9f%e7%8e%87%ef%bc%88%e6%9c%88%e6%8a%a5%ef%bc%89-%e6%9b%b2%e7%ba%bf%e5%9b%be%27%5d&ui.name=%e6%b4%be%e7%94%9f%e7%8e%87%ef%bc%88%e6%9c%88%e6%8a%a5%ef%bc%89-%e6%9b%b2%e7%ba%bf%e5%9b%be&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalypsl_psljg = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%B4%BE%E7%94%9F%E7%8E%87%27]%2freport[%40name%3d%27%E6%B4%BE%E7%94%9F%E7%8E%871%27]&ui.name=%E6%B4%BE%E7%94%9F%E7%8E%871&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * qdywlfx and yqdywlzb nest a folder below the package and another folder inside that before
	 * the report; tdlfx has one folder below the package.
	 */
	public static String queryanalysisy_qdywlfx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e6%95%b0%e6%8d%ae%e5%8c%85%27%5d%2ffolder%5b%40name%3d%27%e4%b8%9a%e5%8a%a1%e9%87%8f%27%5d%2ffolder%5b%40name%3d%27swzxbb%27%5d%2freport%5b%40name%3d%27%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e4%b8%9a%e5%8a%a1%e9%87%8f%e5%88%86%e6%9e%90%e6%8a%a5%e8%a1%a8%27%5d&ui.name=%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e4%b8%9a%e5%8a%a1%e9%87%8f%e5%88%86%e6%9e%90%e6%8a%a5%e8%a1%a8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_yqdywlzb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e6%95%b0%e6%8d%ae%e5%8c%85%27%5d%2ffolder%5b%40name%3d%27%e4%b8%9a%e5%8a%a1%e9%87%8f%27%5d%2ffolder%5b%40name%3d%27swzxbb%27%5d%2freport%5b%40name%3d%27%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e6%b8%a0%e9%81%93%e4%b8%9a%e5%8a%a1%e9%87%8f%e5%8d%a0%e6%af%94%27%5d&ui.name=%e7%94%b5%e5%ad%90%e9%93%b6%e8%a1%8c%e6%b8%a0%e9%81%93%e4%b8%9a%e5%8a%a1%e9%87%8f%e5%8d%a0%e6%af%94&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * ywlpm and gyywlmxb share a package and differ in the report.
	 */
	public static String queryanalysisy_ywlpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E6%98%8E%E7%BB%86%EF%BC%88%E5%88%98%EF%BC%89%27]%2freport[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1l%E9%87%8F%E5%8D%A0%E6%AF%94%E5%9B%BE%27]&ui.name=%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1l%E9%87%8F%E5%8D%A0%E6%AF%94%E5%9B%BE&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_tdlfx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e6%95%b0%e6%8d%ae%e5%8c%85%27%5d%2ffolder%5b%40name%3d%27%e4%b8%9a%e5%8a%a1%e9%87%8f%27%5d%2freport%5b%40name%3d%27%e6%9c%ba%e6%9e%84%e6%9b%bf%e4%bb%a3%e7%8e%87%e5%88%86%e6%9e%90%27%5d&ui.name=%e6%9c%ba%e6%9e%84%e6%9b%bf%e4%bb%a3%e7%8e%87%e5%88%86%e6%9e%90&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_ywlfx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9B%BF%E4%BB%A3%E7%8E%87%27]%2freport[%40name%3d%27%E5%85%A8%E8%A1%8C%E6%9B%BF%E4%BB%A3%E7%8E%87%E6%8E%92%E5%90%8D%27]&ui.name=%E5%85%A8%E8%A1%8C%E6%9B%BF%E4%BB%A3%E7%8E%87%E6%8E%92%E5%90%8D&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_wphjjx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%27]%2freport[%40name%3d%27%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%E7%BB%A9%E6%95%88%E8%A1%A8%27]&ui.name=%E5%A7%94%E6%B4%BE%E4%BC%9A%E8%AE%A1%E7%BB%A9%E6%95%88%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * jgywlurl, qhgyywlpm and gyywlmxb each run a different report; only gyywlmxb shares its
	 * package with another link here, ywlpm.
	 */
	public static String queryanalysisy_achievements_jgywlurl = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9C%BA%E6%9E%84%E6%9F%9C%E5%91%98%E5%B9%B3%E5%9D%87%E4%B8%9A%E5%8A%A1%E9%87%8F%27]%2freport[%40name%3d%27%E6%9C%BA%E6%9E%84%E6%9F%9C%E5%91%98%E5%B9%B3%E5%9D%87%E4%B8%9A%E5%8A%A1%E9%87%8F%E8%A1%A8%27]&ui.name=%E6%9C%BA%E6%9E%84%E6%9F%9C%E5%91%98%E5%B9%B3%E5%9D%87%E4%B8%9A%E5%8A%A1%E9%87%8F%E8%A1%A8&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_qhgyywlpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E6%8E%92%E5%90%8D%27]%2freport[%40name%3d%27%E5%85%A8%E8%A1%8C%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E5%89%8D%E4%B8%89%E5%8D%81%E5%90%8D%27]&ui.name=%E5%85%A8%E8%A1%8C%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E5%89%8D%E4%B8%89%E5%8D%81%E5%90%8D&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalysisy_gyywlmxb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E6%98%8E%E7%BB%86%EF%BC%88%E5%88%98%EF%BC%89%27]%2freport[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E6%98%8E%E7%BB%86%27]&ui.name=%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E6%98%8E%E7%BB%86&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * Same string as queryanalysisy_middlebusiness_zhtdlurl.
	 */
	public static String queryanalysisy_gyywljcb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E6%9F%9C%E5%91%98%E3%80%81%E6%94%AF%E8%A1%8C%E9%95%BF%E3%80%81%E4%BA%8B%E4%B8%9A%E9%83%A8%E6%80%BB%E7%BB%8F%E7%90%86%E7%AD%89%E6%B1%87%E6%80%BB%27]%2freport[%40name%3d%27%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E8%AE%A1%E9%85%AC%EF%BC%88%E5%85%A8%E9%83%A8%EF%BC%89%27]&ui.name=%E6%9F%9C%E5%91%98%E4%B8%9A%E5%8A%A1%E9%87%8F%E8%AE%A1%E9%85%AC%EF%BC%88%E5%85%A8%E9%83%A8%EF%BC%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * querymtckjxpm uses the %5b and %5d brackets and lower-case hex of the swzx links rather than
	 * the raw brackets most links use.
	 */
	public static String querymtckjxpm = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%e6%95%b0%e6%8d%ae%e5%8c%85%27%5d%2freport%5b%40name%3d%27%e5%85%a8%e5%91%98%e8%90%a5%e9%94%80%e6%af%8f%e5%a4%a9%e5%ad%98%e6%ac%be%e7%bb%a9%e6%95%88%e6%8e%92%e5%90%8d%27%5d&ui.name=%e5%85%a8%e5%91%98%e8%90%a5%e9%94%80%e6%af%8f%e5%a4%a9%e5%ad%98%e6%ac%be%e7%bb%a9%e6%95%88%e6%8e%92%e5%90%8d&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * The household paths below all address hjqyAction except the dictionary load, which goes to
	 * commonAction/doGetSjzd.
	 */
	public static String getMyClientsFamilyInfoQuery = "/xt/hjqyAction/GetHjList";
	/**
	 * TaskPush calls doGetTodoListSize, a separate handler from getMyTasks' doGetTodoList and
	 * mytask_todo_lists_query_url's doGetTodoSum, all under /xt/task.
	 */
	public static String TaskPush = "/xt/task/doGetTodoListSize";
	/**
	 * commonAction/GetSpxx is reached through four fields: this one, CUSTOMERMAINTAINSEEDETAIL,
	 * VipCustomerApply_approve and depreClaimPoolSPXXQuery.
	 */
	public static String YrlxxcSpxxQuery = "/xt/commonAction/GetSpxx";
	public static String YrlxxcSpxxZhqkQuery = "/xt/sqjlAction/GetSQ2List";
	public static String getYrlZhqkClient = "/xt/khxxcAction/doGetYrlZhqk";
	/**
	 * myClient_query_familyInfo and myClient_query_familyInfoadd hold the same GetGrxxList path.
	 */
	public static String myClient_query_familyInfo = "/xt/hjqyAction/GetGrxxList";
	public static String myClient_query_familyInfoadd = "/xt/hjqyAction/GetGrxxList";
	/**
	 * commonAction/doGetSjzd is shared with myClient_fundDesc_reason_Query and
	 * CUSTOMERMAINTAINAPPLY_ROLEQUERY; since the path is identical, any difference between the
	 * three uses has to come from what each request sends.
	 */
	public static String myClient_familyInfoadd_load = "/xt/commonAction/doGetSjzd";
	public static String myClient_familyInfoadd = "/xt/hjqyAction/doSave";
	public static String myClient_familyInfoadd_query = "/xt/hjqyAction/doSearchFromMaster";
	/**
	 * The household group has two delete paths with different handlers, doDelHjByHjbh and
	 * doDelCyById.
	 */
	public static String myClient_familyInfoDelete = "/xt/hjqyAction/doDelHjByHjbh";
	public static String myClient_del_familyInfo = "/xt/hjqyAction/doDelCyById";
	public static String myClient_separation_family = "/xt/hjqyAction/doSaveSplitCy";
	public static String myClient_PicQuery_family = "/xt/hjqyAction/doGetPhotoByHjbh";
	public static String myClient_PicDel_family = "/xt/hjqyAction/doDelPhotoById";
	public static String myClient_PicDownload_family = "/xt/hjqyAction/doGetPhotoByHjbhAndPhotoName";
	/**
	 * The fullMarket_ client paths call handlers with the same names as the khfxAction and
	 * khxxcAction ones above (doGetWdkh, doGetWdkhZhqk, doGetYrlkhxxc, doGetYrlZhqk) but on
	 * qyyxAction, so the two sets reach different controllers.
	 */
	public static String fullMarket_myClients_query = "/xt/qyyxAction/doGetWdkh";
	/**
	 * Ends with ?sfz= and nothing after it, so the value is appended directly; a value holding &
	 * or # has to be percent-encoded, because appending 12&x=1 unencoded would give sfz=12 and a
	 * separate x parameter.
	 */
	public static String getFullMarketMyClientsAnalyseUrl = "/xt/khfxAction/toKhfxWdkhJsp?sfz=";
	public static String fullMarket_myClients_familySituation = "/xt/qyyxAction/doGetWdkhZhqk";
	public static String fullMarket_perClaim_query = "/xt/qyyxAction/doGetYrlkhxxc";
	/**
	 * The literal words CARDID and NAME stand where the sfz and xm values go, and nothing in this
	 * class replaces them, so a caller has to substitute both before use; each occurs once in the
	 * string, so a plain replace of one cannot hit the other, and the values still need
	 * percent-encoding like any query value.
	 */
	public static String fullMarket_perClaim_clientsanalyse = "/xt/khfxAction/toKhfxWdkhJsp?sfz=CARDID&xm=NAME";
	public static String fullMarket_perClaim_wholeFamily_query = "/xt/qyyxAction/doGetYrlZhqk";
	/**
	 * The claim-record paths use qyyxWdkhAction, the same controller as
	 * fullMarket_customer_commit's doSaveKh.
	 */
	public static String fullMarket_perClaim_claimRecord_query = "/xt/qyyxWdkhAction/GetRljlList";
	public static String fullMarket_perClaim_claimRecord_wholeFamily_query = "/xt/qyyxWdkhAction/GetZhqkList";
	public static String fullMarket_customer_commit = "/xt/qyyxWdkhAction/doSaveKh";
	/**
	 * Ends with an empty p_khh; the menu appends the login id after login, as PostUrl is
	 * initialized before it.
	 */
	public static String fullmarketingMyJX = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder%5b%40name%3d%27work%27%5d%2ffolder%5b%40name%3d%27swzx%27%5d%2fpackage%5b%40name%3d%27%e5%ae%a2%e6%88%b7%e7%bb%8f%e7%90%86%e7%bb%a9%e6%95%88%e7%ae%a1%e7%90%86%e6%95%b0%e6%8d%ae%e5%8c%85%27%5d%2freport%5b%40name%3d%27%e6%88%91%e7%9a%84%e7%bb%a9%e6%95%88%ef%bc%88%e5%85%a8%e5%91%98%e8%90%a5%e9%94%80%ef%bc%89%27%5d&ui.name=%e6%88%91%e7%9a%84%e7%bb%a9%e6%95%88%ef%bc%88%e5%85%a8%e5%91%98%e8%90%a5%e9%94%80%ef%bc%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false&p_khh=";
	/**
	 * The fullMarket_performance paths split across controllers: query, doublequery, busdepart,
	 * situation and the two rank paths go to qyyxJxcxAction, while branch and empno go to
	 * commonAction.
	 */
	public static String fullMarket_performance_query = "/xt/qyyxJxcxAction/doGetJxcx";
	public static String fullMarket_performance_doublequery = "/xt/qyyxJxcxAction/doGetKhxx";
	public static String fullMarket_performancesituation_busdepart = "/xt/qyyxJxcxAction/doGetSelect";
	public static String fullMarket_performancesituation_branch = "/xt/commonAction/doGetZh";
	public static String fullMarket_performancesituation_empno = "/xt/commonAction/doGetYxry";
	public static String fullMarket_performancesituation = "/xt/qyyxJxcxAction/doGetJxqk";
	/**
	 * The two rank handlers differ in more than the period: doGetDayJxpm ends in Jxpm while
	 * doGetmonthJxcx ends in Jxcx and has a lower-case m.
	 */
	public static String fullMarket_performanRankDay = "/xt/qyyxJxcxAction/doGetDayJxpm";
	public static String fullMarket_performanRankMonth = "/xt/qyyxJxcxAction/doGetmonthJxcx";
	/**
	 * khckXjSmAction/doGetCkXjInfo is the value of five fields: this one,
	 * myClient_customer_bsy_query, myClient_fundDescdayquery_query,
	 * MYCLIENT_CUSTOMERDDFROMLASTMONTH_QUERY and FUNDDESCCUSTOMER_BSX, each a separate literal.
	 */
	public static String myClient_fundAscCustomer_Query = "/xt/khckXjSmAction/doGetCkXjInfo";
	public static String myClient_fundDesc_reason_Query = "/xt/commonAction/doGetSjzd";
	public static String myClient_fundDesc_reason_commit = "/xt/khckXjSmAction/doSaveCkXjSm";
	/**
	 * myClient_fundcashflow_query and myClient_customer_bsy_cash_query both hold
	 * khckXjSmAction/doGetKhZjLx.
	 */
	public static String myClient_fundcashflow_query = "/xt/khckXjSmAction/doGetKhZjLx";
	/**
	 * This is the khckXjSmAction doGetSelect, distinct from the doGetSelect paths in getSyb and
	 * fullMarket_performancesituation_busdepart.
	 */
	public static String myClient_fundcashflow_busdepart = "/xt/khckXjSmAction/doGetSelect";
	public static String myClient_customer_bsy_query = "/xt/khckXjSmAction/doGetCkXjInfo";
	public static String myClient_customer_bsy_cash_query = "/xt/khckXjSmAction/doGetKhZjLx";
	public static String myClient_fundDescdayquery_query = "/xt/khckXjSmAction/doGetCkXjInfo";
	public static String MYCLIENT_CUSTOMERDDFROMLASTMONTH_QUERY = "/xt/khckXjSmAction/doGetCkXjInfo";
	/**
	 * getJtorcompanyQuery uses Khjl_ck_qykhxxAction, a controller no other field here names.
	 */
	public static String getJtorcompanyQuery = "/xt/Khjl_ck_qykhxxAction/toJtOrQy";
	/**
	 * MYCLIENT_JT_SITUATIONINITQUERY goes to vipAction/CheckData, while the list, add, update and
	 * delete paths of the same group use Khjl_ck_khjbxxAction; despite their upper-case names none
	 * of these fields are final.
	 */
	public static String MYCLIENT_JT_SITUATIONINITQUERY = "/xt/vipAction/CheckData";
	public static String MYCLIENT_JT_SITUATIONLISTQUERY = "/xt/Khjl_ck_khjbxxAction/doGetValue";
	public static String MYCLIENT_JT_SITUATIONADD = "/xt/Khjl_ck_khjbxxAction/doInsert";
	/**
	 * Updating uses two paths on one controller, getMdyInfo and doUpdate; that pair recurs on
	 * vipAction, Khjl_ck_jyqkhxxAction, Khjl_ck_khywgxAction and Khjl_ck_khdkxxAction.
	 */
	public static String MYCLIENT_JT_SITUATIONUPDATE_QUERY = "/xt/Khjl_ck_khjbxxAction/getMdyInfo";
	public static String MYCLIENT_JT_SITUATIONUPDATE_UPDATE = "/xt/Khjl_ck_khjbxxAction/doUpdate";
	public static String MYCLIENT_JT_SITUATIONDELETE = "/xt/Khjl_ck_khjbxxAction/doDelete";
	public static String FUNDDESCCUSTOMER_BSX = "/xt/khckXjSmAction/doGetCkXjInfo";
	public static String FUNDDESC_YYTXQKTJ_QUERY = "/xt/khckXjSmAction/doGetCkSmTj";
	/**
	 * MYTASKS_YXQK_QUERY also uses vipAction, with doGetYxjl, alongside the IDU paths below.
	 */
	public static String MYTASKS_YXQK_QUERY = "/xt/vipAction/doGetYxjl";
	public static String MYKH_ADD_YXJL = "/xt/vipAction/doInsert?IDU=I";
	public static String MYKH_UPDATE_YXJL_QUERY = "/xt/vipAction/getMdyInfo";
	public static String MYKH_UPDATE_YXJL = "/xt/vipAction/doUpdate?IDU=U";
	public static String MYKH_DELETE_YXJL = "/xt/vipAction/doDel?IDU=D";
	/**
	 * The four MAINTAINQPQ paths are the plain doGetValue, doInsert, doUpdate and doDelete set on
	 * Khjl_ck_khpyqAction, with no getMdyInfo step.
	 */
	public static String MYCLIENT_MAINTAINQPQ_QUERY = "/xt/Khjl_ck_khpyqAction/doGetValue";
	public static String MYCLIENT_MAINTAINQPQ_ADD = "/xt/Khjl_ck_khpyqAction/doInsert";
	public static String MYCLIENT_MAINTAINQPQ_UPDATE = "/xt/Khjl_ck_khpyqAction/doUpdate";
	public static String MYCLIENT_MAINTAINQPQ_DELETE = "/xt/Khjl_ck_khpyqAction/doDelete";
	/**
	 * The CUSTOMERINFOMAINTAIN and CUSTOMERMAINTAIN fields use khpoAction except
	 * CUSTOMERMAINTAINSEEDETAIL, which goes to commonAction/GetSpxx, and
	 * CUSTOMERMAINTAINAPPLY_ROLEQUERY, which goes to commonAction/doGetSjzd.
	 */
	public static String CUSTOMERINFOMAINTAINQUERY = "/xt/khpoAction/doGetKhpowhList";
	public static String CUSTOMERINFOMAINTAINDETAIL = "/xt/khpoAction/doGetKhpowhById";
	public static String CUSTOMERMAINTAINSEEDETAIL = "/xt/commonAction/GetSpxx";
	public static String CUSTOMERMAINTAINTIMEAXIS = "/xt/khpoAction/doGetTimeLine";
	public static String CUSTOMERMAINTAINAPPLY_QUERY = "/xt/khpoAction/doGetKhjlKhxx";
	/**
	 * myClient_MCMAINTAIN_JYQF_QUERY starts in lower case while its SAVE and MDY siblings are
	 * upper case; all three are mutable, while the delete and by-id paths for this controller are
	 * the final constants near the top.
	 */
	public static String myClient_MCMAINTAIN_JYQF_QUERY = "/xt/Khjl_ck_jyqkhxxAction/doGetValue";
	public static String MYCLIENT_MCMAINTAIN_JYQF_SAVE = "/xt/Khjl_ck_jyqkhxxAction/doInsert";
	public static String MYCLIENT_MCMAINTAIN_JYQF_MDY = "/xt/Khjl_ck_jyqkhxxAction/doUpdate";
	/**
	 * MYKH_KHXX_QUERY and the MYKH_CKXX_ paths share Khjl_ck_khywgxAction, so the KHXX query and
	 * the CKXX edits reach one controller despite their different prefixes.
	 */
	public static String MYKH_KHXX_QUERY = "/xt/Khjl_ck_khywgxAction/doGetValue";
	public static String MYKH_CKXX_ADD = "/xt/Khjl_ck_khywgxAction/doInsert";
	public static String MYKH_CKXX_QUERY_ID = "/xt/Khjl_ck_khywgxAction/getMdyInfo";
	public static String MYKH_CKXX_UPDATE = "/xt/Khjl_ck_khywgxAction/doUpdate";
	public static String MYKH_CKXX_DELETE_ID = "/xt/Khjl_ck_khywgxAction/doDelete";
	public static String MYKH_DKXX_QUERY = "/xt/Khjl_ck_khdkxxAction/doGetValue";
	public static String MYKH_DKXX_QUERY_BYID = "/xt/Khjl_ck_khdkxxAction/getMdyInfo";
	public static String MYKH_DKXX_ADD = "/xt/Khjl_ck_khdkxxAction/doInsert";
	public static String MYKH_DKXX_DELETE = "/xt/Khjl_ck_khdkxxAction/doDelete";
	/**
	 * MAINTIAN_APPLY_UPLOADPIC is built from image_url, not url, and holds the same full URL as
	 * CREDITLOAN_YXZL_PUSH; it is already absolute, so no base goes in front of it.
	 */
	public static String MAINTIAN_APPLY_UPLOADPIC = image_url + "/File/uploadImg";
	public static String MYKH_DKXX_UPDATE = "/xt/Khjl_ck_khdkxxAction/doUpdate";
	/**
	 * The MYKH_LOAD_APPLY_ paths share Sx_sxsqb_zbAction with many CREDITLOAN_ and sx_ paths;
	 * doGetValue, doGetSxsqbProcess, getZhSelect, doGetKhjlByJGM and doInsert are five separate
	 * handlers there.
	 */
	public static String MYKH_LOAD_APPLY_QUERY = "/xt/Sx_sxsqb_zbAction/doGetValue";
	public static String MYKH_LOAD_APPLY_PROCESS_QUERY = "/xt/Sx_sxsqb_zbAction/doGetSxsqbProcess";
	public static String MYKH_LOAD_APPLY_QUERY_ZH = "/xt/Sx_sxsqb_zbAction/getZhSelect";
	public static String MYKH_LOAD_APPLY_QUERY_JL = "/xt/Sx_sxsqb_zbAction/doGetKhjlByJGM";
	public static String MYKH_LOAD_APPLY_SAVE = "/xt/Sx_sxsqb_zbAction/doInsert";
	/**
	 * The value is the mobileLogin doModifyPwd path, on the same controller as the login path
	 * doMobileLogin2 and the getVideoVersion path.
	 */
	public static String UPDATE_MODIFY_ = "/xt/mobileLogin/doModifyPwd";
	public static String CUSTOMERMAINTAINAPPLY_COMMIT = "/xt/khpoAction/doSaveKhjlKhxxWhsq";
	public static String CUSTOMERMAINTAINAPPLY_ROLEQUERY = "/xt/commonAction/doGetSjzd";
	/**
	 * CREDITLOAN_QUERY, CREDITLOAN_F_Cancel and CREDITLOAN_F_NEW are Sx_sxsqb_zbAction handlers,
	 * while the CREDITLOAN_F_ record paths move to Sx_sxsqb_ryxxAction and, for the _DC set, to
	 * Sx_sxdcb_ryxxAction.
	 */
	public static String CREDITLOAN_QUERY = "/xt/Sx_sxsqb_zbAction/doGetSxsqKhjlValue";
	/**
	 * preloan_apply_onlineQuery ends in toAddLwhcMJsp and, like the other toAdd...MJsp paths, has
	 * no host.
	 */
	public static String preloan_apply_onlineQuery = "/xt/Sx_sxsqb_zbAction/toAddLwhcMJsp";
	public static String CREDITLOAN_F_Cancel = "/xt/Sx_sxsqb_zbAction/doCancelSxsqb";
	public static String CREDITLOAN_F_NEW = "/xt/Sx_sxsqb_zbAction/doGetSxsqb";
	/**
	 * Each _DC path differs from its twin here only by sxsqb becoming sxdcb in the controller
	 * name, e.g. /xt/Sx_sxsqb_ryxxAction/doInsert versus /xt/Sx_sxdcb_ryxxAction/doInsert.
	 */
	public static String CREDITLOAN_F_QUERY = "/xt/Sx_sxsqb_ryxxAction/doGetValue";
	public static String CREDITLOAN_F_INSERT = "/xt/Sx_sxsqb_ryxxAction/doInsert";
	public static String CREDITLOAN_F_UPDATE = "/xt/Sx_sxsqb_ryxxAction/doUpdate";
	public static String CREDITLOAN_F_DELETE = "/xt/Sx_sxsqb_ryxxAction/doDelete";
	/**
	 * CREDITLOAN_F_QUERY_DC holds the same path as sxdc_dyfxryxxquery_url.
	 */
	public static String CREDITLOAN_F_QUERY_DC = "/xt/Sx_sxdcb_ryxxAction/doGetValue";
	public static String CREDITLOAN_F_INSERT_DC = "/xt/Sx_sxdcb_ryxxAction/doInsert";
	public static String CREDITLOAN_F_UPDATE_DC = "/xt/Sx_sxdcb_ryxxAction/doUpdate";
	public static String CREDITLOAN_F_DELETE_DC = "/xt/Sx_sxdcb_ryxxAction/doDelete";
	/**
	 * CREDITLOAN_SXS_PUSH is a relative /File path ending in uploadImgByBase64, whereas
	 * CREDITLOAN_YXZL_PUSH below is a full URL on image_url ending in uploadImg; only the first
	 * needs a base added.
	 */
	public static String CREDITLOAN_SXS_QUERY = "/xt/Sx_sxsqb_zbAction/toAddZxsqsMJsp";
	public static String CREDITLOAN_SXS_PUSH = "/File/uploadImgByBase64";
	public static String CREDITLOAN_SXS_NEXT = "/xt/Sx_sxsqb_zbAction/doUpdateZxsqs";
	/**
	 * The YXZL paths pair Sx_fileAction handlers (doGetValue, doSaveUpload, doDelete) with image
	 * paths under /File; only CREDITLOAN_YXZL_PUSH and pic_path carry a host.
	 */
	public static String CREDITLOAN_YXZL_QUERY = "/xt/Sx_fileAction/doGetValue";
	public static String CREDITLOAN_YXZL_PUSH = image_url + "/File/uploadImg";
	/**
	 * pic_path is image_url followed by the same thumbnail prefix as imageurl, ending in a slash,
	 * so a file id is appended directly: id 123 gives the image base plus
	 * /File/getThumb/fileid/123. pic_getime_path equals bigimageurl and, like it, has no host.
	 */
	public static String pic_path = image_url + "/File/getThumb/fileid/";
	public static String pic_getime_path = "/File/getImg/fileid/";
	public static String CREDITLOAN_YXZL_PUSHSUCESS = "/xt/Sx_fileAction/doSaveUpload";
	public static String CREDITLOAN_YXZL_Delete = "/xt/Sx_fileAction/doDelete";
	/**
	 * setTaskFinish sits under /xt/task with the to-do paths.
	 */
	public static String setTaskFinish = "/xt/task/doSetTaskFinish";
	public static String credit_sx_jd_query = "/xt/Sx_sxsqb_zbAction/doGetSxsqbProcess";
	/**
	 * The Vip paths split between zdkhsqAction for the apply list, add query, add commit and by-id
	 * look, and zdkhAction for the select and query; approve goes to commonAction/GetSpxx.
	 */
	public static String VipCustomerApplyQuery = "/xt/zdkhsqAction/doGetZdkhsqList";
	public static String VipCustomerApplyAddQuery = "/xt/zdkhsqAction/doGetKhjlKhxx";
	public static String VipCustomerApplyAddCommit = "/xt/zdkhsqAction/doSaveKhjlKhxxZdkhsq";
	public static String VipCustomerQuery_sybzh = "/xt/zdkhAction/doGetSelect";
	public static String VipCustomerQuery_query = "/xt/zdkhAction/doGetZdkh";
	public static String VipCustomerApply_look = "/xt/zdkhsqAction/doGetZdkhsqById";
	public static String VipCustomerApply_approve = "/xt/commonAction/GetSpxx";
	/**
	 * The sx_ and sx lower-case paths below use Sx_sxsqb_zbAction for most steps, Sx_zx_userAction
	 * for the toAddMJsp2 and doInsert pair, and Sx_sxsqb_zbAction/doUpdateZxFromZXSystem for the
	 * update.
	 */
	public static String sx_outdata_query = "/xt/Sx_sxsqb_zbAction/doAddBaseMJsp";
	public static String sx_outdata_ztquery_by_jgm = "/xt/Sx_sxsqb_zbAction/doGetZTByJGM";
	public static String sx_basedata_save_url = "/xt/Sx_sxsqb_zbAction/doUpdateBase";
	public static String sx_mydata_query_url = "/xt/Sx_sxsqb_zbAction/toAddWhsjMJsp";
	public static String sxmydata_save_url = "/xt/Sx_sxsqb_zbAction/doUpdateWjsh";
	public static String sxzxcq_query_url = "/xt/Sx_sxsqb_zbAction/toAddZxMJsp";
	public static String sxzxbg_query_url = "/xt/Sx_sxsqb_zbAction/toAddZxviewJsp";
	/**
	 * sxzxxt_query_url, sxzxxt_save_url and sxzxxt_update_url hold exactly the same values as
	 * their _dc variants further down, and sxdc_dbfxzxqueyrq_url is a fourth copy of toAddMJsp2.
	 */
	public static String sxzxxt_query_url = "/xt/Sx_zx_userAction/toAddMJsp2";
	public static String sxzxxt_save_url = "/xt/Sx_zx_userAction/doInsert";
	public static String sxzxxt_update_url = "/xt/Sx_sxsqb_zbAction/doUpdateZxFromZXSystem";
	public static String sxzxdata_save_url = "/xt/Sx_sxsqb_zbAction/doUpdateZx";
	/**
	 * Among the _dc variants only sxzxcq_query_url_dc, sxzxdata_save_url_dc and the two
	 * sxzxdata_po*_dc paths switch to Sx_sxdcb_zbAction; sxzxbg_query_url_dc keeps
	 * Sx_sxsqb_zbAction and equals sxzxbg_query_url.
	 */
	public static String sxzxcq_query_url_dc = "/xt/Sx_sxdcb_zbAction/toAddZxMJsp";
	public static String sxzxbg_query_url_dc = "/xt/Sx_sxsqb_zbAction/toAddZxviewJsp";
	public static String sxzxxt_query_url_dc = "/xt/Sx_zx_userAction/toAddMJsp2";
	public static String sxzxxt_save_url_dc = "/xt/Sx_zx_userAction/doInsert";
	public static String sxzxxt_update_url_dc = "/xt/Sx_sxsqb_zbAction/doUpdateZxFromZXSystem";
	public static String sxzxdata_save_url_dc = "/xt/Sx_sxdcb_zbAction/doUpdateZx";
	public static String sxzxdata_poqm_dc = "/xt/Sx_sxdcb_zbAction/toAddZxsqsMJsp";
	public static String sxzxdata_posave_dc = "/xt/Sx_sxdcb_zbAction/doUpdateZxsqs";
	/**
	 * sxcsjg_save_info_url submits through doSubmitSxsqb, and sxbase_query_cdt_url, despite its
	 * query name, holds doUpdateCdt.
	 */
	public static String sxcsjg_query_info_url = "/xt/Sx_sxsqb_zbAction/toAddCsjlMJsp";
	public static String sxcsjg_save_info_url = "/xt/Sx_sxsqb_zbAction/doSubmitSxsqb";
	public static String sxbase_query_cdt_url = "/xt/Sx_sxsqb_zbAction/doUpdateCdt";
	/**
	 * query_yxr_url uses doGetJgYg on Sx_sxsqb_zbAction, the same handler name that
	 * JJNJ_XCJY_QUERY_CONTENT calls on Jjnj_zbAction.
	 */
	public static String query_yxjg_url = "/xt/Sx_sxsqb_zbAction/toAddBaseyxrMJsp";
	public static String query_yxr_url = "/xt/Sx_sxsqb_zbAction/doGetJgYg";
	/**
	 * The CERDIT_SCDC_ query and save are toAddSxmtMJsp and doUpdateSxmt on Sx_sxdcb_zbAction.
	 */
	public static String CERDIT_SCDC_QUERY = "/xt/Sx_sxdcb_zbAction/toAddSxmtMJsp";
	public static String CERDIT_SCDC_SAVE = "/xt/Sx_sxdcb_zbAction/doUpdateSxmt";
	/**
	 * This is the same path as SXDC_TASK_QUERY_DCQUERY without its ?IDU=U query string, so
	 * parameters start with ? here but with & there.
	 */
	public static String sx_sxdcb_toMainDCType_url = "/xt/Sx_sxdcb_zbAction/toMainDCTypeMJsp";
	public static String sxdc_start_url = "/xt/Sx_sxdcb_zbAction/doUpdateZBDCType";
	public static String sxdc_starttoreload_url = "/xt/Sx_sxdcb_zbAction/toMainSxdcbMJsp";
	public static String sxdc_xjlquery_url = "/xt/Sx_sxdcb_zbAction/toAddXjlfxMJsp";
	public static String sxdc_xjlsave_url = "/xt/Sx_sxdcb_zbAction/doUpdateXjlfx";
	/**
	 * Each sxdc_ sub-record group here (gdzc, zxcf, yszk, ckmx, dbfx, dyfx) has a doGetValue list,
	 * a toAddMJsp form path, and doInsert, doUpdate and doDelete, all on one Sx_sxdcb_ controller
	 * per group.
	 */
	public static String sxdc_gdzcquery_url = "/xt/Sx_sxdcb_gdzcAction/doGetValue";
	public static String sxdc_gdzcsave_url = "/xt/Sx_sxdcb_gdzcAction/doInsert";
	public static String sxdc_gdzcupdateq_url = "/xt/Sx_sxdcb_gdzcAction/toAddMJsp";
	public static String sxdc_gdzcupdates_url = "/xt/Sx_sxdcb_gdzcAction/doUpdate";
	public static String sxdc_gdzcdelete_url = "/xt/Sx_sxdcb_gdzcAction/doDelete";
	/**
	 * The zxcf fields point at Sx_sxdcb_fzmxAction, and the ckmx fields below at
	 * Sx_sxdcb_chmxAction, so trace these by the controller in the value rather than by the field
	 * prefix.
	 */
	public static String sxdc_zxcfzquery_url = "/xt/Sx_sxdcb_fzmxAction/doGetValue";
	public static String sxdc_zxcfupdateq_url = "/xt/Sx_sxdcb_fzmxAction/toAddMJsp";
	public static String sxdc_zxcfadd_url = "/xt/Sx_sxdcb_fzmxAction/doInsert";
	public static String sxdc_zxcfupdates_url = "/xt/Sx_sxdcb_fzmxAction/doUpdate";
	public static String sxdc_zxcfdelete_url = "/xt/Sx_sxdcb_fzmxAction/doDelete";
	public static String sxdc_yszkquery_url = "/xt/Sx_sxdcb_yszkAction/doGetValue";
	public static String sxdc_yszkdelete_url = "/xt/Sx_sxdcb_yszkAction/doDelete";
	public static String sxdc_yszkupdateq_url = "/xt/Sx_sxdcb_yszkAction/toAddMJsp";
	public static String sxdc_yszkadd_url = "/xt/Sx_sxdcb_yszkAction/doInsert";
	public static String sxdc_yszkupdates_url = "/xt/Sx_sxdcb_yszkAction/doUpdate";
	public static String sxdc_ckmxquery_url = "/xt/Sx_sxdcb_chmxAction/doGetValue";
	public static String sxdc_ckmxdelet_url = "/xt/Sx_sxdcb_chmxAction/doDelete";
	public static String sxdc_ckmxupdateq_url = "/xt/Sx_sxdcb_chmxAction/toAddMJsp";
	public static String sxdc_ckmxadd_url = "/xt/Sx_sxdcb_chmxAction/doInsert";
	public static String sxdc_ckmxupdates_url = "/xt/Sx_sxdcb_chmxAction/doUpdate";
	public static String sxdc_dbfxquery_url = "/xt/Sx_sxdcb_dbfxAction/doGetValue";
	public static String sxdc_dbfxdelet_url = "/xt/Sx_sxdcb_dbfxAction/doDelete";
	public static String sxdc_dbfxupdateq_url = "/xt/Sx_sxdcb_dbfxAction/toAddMJsp";
	public static String sxdc_dbfxadd_url = "/xt/Sx_sxdcb_dbfxAction/doInsert";
	public static String sxdc_dbfxupdates_url = "/xt/Sx_sxdcb_dbfxAction/doUpdate";
	/**
	 * Beyond the common five, the dbfx group has doGetWhsj, toAddZxsqsMJsp, doUpdateZxsqs,
	 * toAddZxMJsp and doUpdateZx on Sx_sxdcb_dbfxAction, plus toAddMJsp2 on Sx_zx_userAction.
	 */
	public static String sxdc_dbfxqueryzx_url = "/xt/Sx_sxdcb_dbfxAction/doGetWhsj";
	public static String sxdc_dbfxdbrzxquery_url = "/xt/Sx_sxdcb_dbfxAction/toAddZxsqsMJsp";
	public static String sxdc_dyfxquery_url = "/xt/Sx_sxdcb_dyfxAction/doGetValue";
	public static String sxdc_dyfxdelete_url = "/xt/Sx_sxdcb_dyfxAction/doDelete";
	public static String sxdc_dyfxadd_url = "/xt/Sx_sxdcb_dyfxAction/doInsert";
	public static String sxdc_dyfxupdates_url = "/xt/Sx_sxdcb_dyfxAction/doUpdate";
	public static String sxdc_dyfxupdateq_url = "/xt/Sx_sxdcb_dyfxAction/toAddMJsp";
	/**
	 * sxdc_dyfxryxxquery_url leaves the dyfx controller for Sx_sxdcb_ryxxAction/doGetValue.
	 */
	public static String sxdc_dyfxryxxquery_url = "/xt/Sx_sxdcb_ryxxAction/doGetValue";
	public static String sxdc_dbfxsave_url = "/xt/Sx_sxdcb_dbfxAction/doUpdateZxsqs";
	public static String sxdc_dbfxzxquery_url = "/xt/Sx_sxdcb_dbfxAction/toAddZxMJsp";
	public static String sxdc_dbfxzxqueyrq_url = "/xt/Sx_zx_userAction/toAddMJsp2";
	public static String sxdc_dbfxzxqusave_url = "/xt/Sx_sxdcb_dbfxAction/doUpdateZx";
	/**
	 * creditloancount_getjgmc and SXDC_COUNT_QUERY are relative paths on Tj_sxjlsxAction, the
	 * controller whose toListJsp page appears as full URLs in queryanalypsl_sxjldctj and
	 * SXJLDCTJ_QUERY.
	 */
	public static String creditloancount_getjgmc = "/xt/Tj_sxjlsxAction/toListMJsp";
	public static String SXDC_COUNT_QUERY = "/xt/Tj_sxjlsxAction/doGetValue";
	public static String SXDC_KHSX_QUERY = "/xt/Kh_khsxAction/doGetValue";
	/**
	 * SXDC_KHSX_HISTORY ends in ?KHH= so the key is appended directly, e.g. key 1001 gives
	 * /xt/Kh_khsx_mxAction/doGetValue?KHH=1001; a second parameter would start with &.
	 */
	public static String SXDC_KHSX_HISTORY = "/xt/Kh_khsx_mxAction/doGetValue?KHH=";
	/**
	 * These SXDC_ sections pair a toAdd...MJsp path with a doUpdate... path on Sx_sxdcb_zbAction
	 * (Syjb, Cwjb, Sxmxjl with doUpdateZb, Jyxx); the Syjb pair uses the different prefixes JJ_
	 * and JY_ yet both reach Syjb handlers.
	 */
	public static String SXDC_JJ_SYJB_QUERY = "/xt/Sx_sxdcb_zbAction/toAddSyjbMJsp";
	public static String SXDC_JY_SYJB_SAVE = "/xt/Sx_sxdcb_zbAction/doUpdateSyjb";
	public static String SXDC_CWJB_QUERY = "/xt/Sx_sxdcb_zbAction/toAddCwjbMJsp";
	public static String SXDC_CWJB_SAVE = "/xt/Sx_sxdcb_zbAction/doUpdateCwjb";
	public static String SXDC_SXJL_QUERY = "/xt/Sx_sxdcb_zbAction/toAddSxmxjlMJsp";
	public static String SXDC_SXJL_SAVE = "/xt/Sx_sxdcb_zbAction/doUpdateZb";
	/**
	 * SXDC_SXJL_JY and its FJ save use Sx_sxdcb_spjgAction, the controller also behind
	 * SXDC_SPYJ_QUERY, SXDC_SP_QUERY, SXDC_SP_SAVE and ZX_SP.
	 */
	public static String SXDC_SXJL_JY = "/xt/Sx_sxdcb_spjgAction/toFoujueMJsp";
	public static String SXDC_SXJL_JY_FJ_SAVE = "/xt/Sx_sxdcb_spjgAction/doFoujue";
	public static String SXDC_SXJL_COMMIT = "/xt/Sx_sxdcb_zbAction/doSubmit";
	/**
	 * SXDC_SPYJ_QUERY and SXDC_SP_QUERY hold the same doGetList path; the JJNJ constants use a
	 * doGetList of their own on Jjnj_spjgAction.
	 */
	public static String SXDC_SPYJ_QUERY = "/xt/Sx_sxdcb_spjgAction/doGetList";
	/**
	 * SXDC_QUERY and SXDC_ZTFK_QUERY are the only SXDC_ fields built from url, so they are opened
	 * as-is while the other SXDC_ paths need a base.
	 */
	public static String SXDC_QUERY = url + "/xt/Sx_sxdcb_zbAction/toListJsp";
	public static String SXDC_JBXX_QUERY = "/xt/Sx_sxdcb_zbAction/toAddJyxxMJsp";
	public static String SXDC_JBXX_SAVE = "/xt/Sx_sxdcb_zbAction/doUpdateJyxx";
	public static String SXDC_SP_QUERY = "/xt/Sx_sxdcb_spjgAction/doGetList";
	public static String SXDC_SP_SAVE = "/xt/Sx_sxdcb_spjgAction/doSxsp";
	public static String LLSR_QUERY_URL = "/xt/Sx_sxdcb_lljsrAction/doGetValue";
	public static String LLSR_INSERT_URL = "/xt/Sx_sxdcb_lljsrAction/doInsert";
	public static String LLSR_UPDATE_URL = "/xt/Sx_sxdcb_lljsrAction/doUpdate";
	public static String LLSR_DELETE_URL = "/xt/Sx_sxdcb_lljsrAction/doDelete";
	/**
	 * SDDC_INSERT_URL holds doUpdateSddc on Sx_sxdcb_zbAction, paired with the toAddSddcMJsp
	 * query.
	 */
	public static String SDDC_QUERY_URL = "/xt/Sx_sxdcb_zbAction/toAddSddcMJsp";
	public static String SDDC_INSERT_URL = "/xt/Sx_sxdcb_zbAction/doUpdateSddc";
	/**
	 * The SXYKH_SY_ and SXYKH_XY_ groups, like LLSR_ above, each cover doGetValue, doInsert,
	 * doUpdate and doDelete on one controller, without the toAddMJsp step the sxdc_ groups have.
	 */
	public static String SXYKH_SY_QUERY_RUL = "/xt/Sx_sxdcb_khsygysAction/doGetValue";
	public static String SXYKH_SY_INSERT_URL = "/xt/Sx_sxdcb_khsygysAction/doInsert";
	public static String SXYKH_SY_UPDATE_URL = "/xt/Sx_sxdcb_khsygysAction/doUpdate";
	public static String SXYKH_SY_DELETE_URL = "/xt/Sx_sxdcb_khsygysAction/doDelete";
	public static String SXYKH_XY_QUERY_URL = "/xt/Sx_sxdcb_khxykhAction/doGetValue";
	public static String SXYKH_XY_INSERT_URL = "/xt/Sx_sxdcb_khxykhAction/doInsert";
	public static String SXYKH_XY_UPDATE_URL = "/xt/Sx_sxdcb_khxykhAction/doUpdate";
	public static String SXYKH_XY_DELETE_URL = "/xt/Sx_sxdcb_khxykhAction/doDelete";
	/**
	 * SXDC_ZTFK_QUERY is the full page URL on Zt_fk_zbAction and CREDITLOAN_ZTFK_QUERY the
	 * relative doGetValue on the same controller.
	 */
	public static String SXDC_ZTFK_QUERY = url + "/xt/Zt_fk_zbAction/toListJsp";
	public static String CREDITLOAN_ZTFK_QUERY = "/xt/Zt_fk_zbAction/doGetValue";
	/**
	 * SXDC_TASK_QUERY_UPDATE_MODEL_QUERY pairs with the final SXDC_TASK_QUERY_UPDATE_MODEL_COMMIT
	 * near the top: the query here is mutable and the commit is inlined.
	 */
	public static String SXDC_TASK_QUERY = "/xt/Sx_sxdcb_zbAction/doGetValue";
	public static String SXDC_TASK_QUERY_UPDATE_MODEL_QUERY = "/xt/Sx_sxdcb_zbAction/toUpdateDCTypeMJsp";
	/**
	 * Like every field built from url, these are evaluated after url in declaration order; moving
	 * one above url's declaration would not compile, since a static initializer may not use a
	 * later static field by simple name.
	 */
	public static String SXJLDCTJ_QUERY = url + "/xt/Tj_sxjlsxAction/toListJsp";
	public static String SQJGSXTJ_QUERY = url + "/xt/Tj_sqjgsxyxAction/toListJsp";
	public static String SXJGSXTJ_QUERY = url + "/xt/Tj_sxjgsxAction/toListJsp";
	/**
	 * upDebug is a full URL to commonAction/doUploadFile2Ftp, unlike the relative uploadFile path
	 * on the same controller.
	 */
	public static String upDebug = url + "/xt/commonAction/doUploadFile2Ftp";
	/**
	 * Six fields hold /xt/khrlAction/doMapFunc and three hold /xt/wdkhAction/doMapFunc, so the
	 * path cannot tell these queries and commits apart; whatever separates them must be in the
	 * request each caller sends.
	 */
	public static String customerClaimQuery = "/xt/khrlAction/doMapFunc";
	public static String customerClaimRLCommit = "/xt/khrlAction/doMapFunc";
	public static String depreClaimPoolQuery = "/xt/khrlAction/doMapFunc";
	public static String depreClaimPoolZHQKQuery = "/xt/khrlAction/doMapFunc";
	/**
	 * depreClaimPoolSPXXQuery breaks the doMapFunc run and goes to commonAction/GetSpxx.
	 */
	public static String depreClaimPoolSPXXQuery = "/xt/commonAction/GetSpxx";
	public static String myClientsSavingsQuery = "/xt/wdkhAction/doMapFunc";
	public static String myClientsSavingsKhfxQuery = "/xt/wdkhAction/doMapFunc";
	/**
	 * myClientsSavingsKhfx already has a jsp parameter and ends in data= with nothing after it, so
	 * a value with & or # must be percent-encoded to stay inside data.
	 */
	public static String myClientsSavingsKhfx = "/xt/wdkhAction/toJsp?jsp=khfx&data=";
	public static String myClientsSavingsZhqkQuery = "/xt/wdkhAction/doMapFunc";
	public static String myClientsClaimSpQuery = "/xt/khrlAction/doMapFunc";
	public static String myClientsClaimSpCommit = "/xt/khrlAction/doMapFunc";
	/**
	 * queryanalysisy_ckjgfx has a shorter ui.object than the other report links: its package sits
	 * directly under the work folder with no second folder.
	 */
	public static String queryanalysisy_ckjgfx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2fpackage[%40name%3d%27%E5%AD%98%E6%AC%BE%E7%BB%A9%E6%95%88%E6%B5%8B%E8%AF%95%27]%2freport[%40name%3d%27%E5%AD%98%E6%AC%BE3%27]&ui.name=%E5%AD%98%E6%AC%BE3&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * dk_rb and xydkrb each name their own package and report under the work subfolder most links
	 * use.
	 */
	public static String queryanalypsl_dk_rb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A50226%E6%96%B0%27]%2freport[%40name%3d%27%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A80226%E6%96%B0%27]&ui.name=%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A80226%E6%96%B0&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalypsl_xydkrb = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E4%BF%A1%E7%94%A8%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8%27]%2freport[%40name%3d%27%E4%BF%A1%E7%94%A8%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5%27]&ui.name=%E4%BF%A1%E7%94%A8%E8%B4%B7%E6%AC%BE%E6%97%A5%E6%8A%A5&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * queryanalypsl_ckbdkrbb opens an otherAction JSP selected by jsp=ckbdjd_kh_day rather than a
	 * dispatcher report.
	 */
	public static String queryanalypsl_ckbdkrbb = url + "/xt/otherAction/toJsp?jsp=ckbdjd_kh_day";
	/**
	 * The two gmscsfx links differ only in the parenthesised end of their report name, written as
	 * %28 and %29 in both ui.object and ui.name.
	 */
	public static String queryanalypsl_gmscsfx = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27swzx%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E7%BB%A9%E6%95%88%E7%AE%A1%E7%90%86%E6%95%B0%E6%8D%AE%E5%8C%85%27]%2freport[%40name%3d%27%E6%9F%9C%E9%9D%A2%E8%87%AA%E7%84%B6%E4%B8%8A%E5%8D%87%E5%AD%98%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8%28%E6%97%B6%E7%82%B9%29%27]&ui.name=%E6%9F%9C%E9%9D%A2%E8%87%AA%E7%84%B6%E4%B8%8A%E5%8D%87%E5%AD%98%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8%28%E6%97%B6%E7%82%B9%29&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalypsl_gmscsfx_rj = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27swzx%27]%2fpackage[%40name%3d%27%E5%AE%A2%E6%88%B7%E7%BB%8F%E7%90%86%E7%BB%A9%E6%95%88%E7%AE%A1%E7%90%86%E6%95%B0%E6%8D%AE%E5%8C%85%27]%2freport[%40name%3d%27%E6%9F%9C%E9%9D%A2%E8%87%AA%E7%84%B6%E4%B8%8A%E5%8D%87%E5%AD%98%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8%28%E6%97%A5%E5%9D%87%29%27]&ui.name=%E6%9F%9C%E9%9D%A2%E8%87%AA%E7%84%B6%E4%B8%8A%E5%8D%87%E5%AD%98%E6%AC%BE%E6%97%A5%E6%8A%A5%E8%A1%A8%28%E6%97%A5%E5%9D%87%29&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * dknnjgfxt, dkyejgfxt and dkjejgfxt share one package and differ only near the end of the
	 * report name and the matching ui.name.
	 */
	public static String queryanalypsl_dknnjgfxt = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E6%96%B0%27]%2freport[%40name%3d%27%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E8%A1%A8%EF%BC%88%E5%B9%B4%E9%BE%84%EF%BC%89%27]&ui.name=%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E8%A1%A8%EF%BC%88%E5%B9%B4%E9%BE%84%EF%BC%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalypsl_dkyejgfxt = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E6%96%B0%27]%2freport[%40name%3d%27%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E8%A1%A8%EF%BC%88%E8%B4%B7%E6%AC%BE%E4%BD%99%E9%A2%9D%EF%BC%89%27]&ui.name=%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E8%A1%A8%EF%BC%88%E8%B4%B7%E6%AC%BE%E4%BD%99%E9%A2%9D%EF%BC%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	public static String queryanalypsl_dkjejgfxt = url
			+ "/p2pd/servlet/dispatch?b_action=cognosViewer&ui.action=run&ui.object=%2fcontent%2ffolder[%40name%3d%27work%27]%2ffolder[%40name%3d%27%E7%BB%A9%E6%95%882015%27]%2fpackage[%40name%3d%27%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E6%96%B0%27]%2freport[%40name%3d%27%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E8%A1%A8%EF%BC%88%E8%B4%B7%E6%AC%BE%E9%87%91%E9%A2%9D%EF%BC%89%27]&ui.name=%E8%B4%B7%E6%AC%BE%E7%BB%93%E6%9E%84%E5%88%86%E6%9E%90%E8%A1%A8%EF%BC%88%E8%B4%B7%E6%AC%BE%E9%87%91%E9%A2%9D%EF%BC%89&run.outputFormat=&run.prompt=false&cv.toolbar=false&cv.header=false";
	/**
	 * jjnj_xcjy_mainurl is a relative page path on Jjnj_zbAction ending in A, the suffix several
	 * JJNJ_ handlers on that controller also carry.
	 */
	public static String jjnj_xcjy_mainurl = "/xt/Jjnj_zbAction/toMainFrameTreeJspA";
	/**
	 * sx_zx_sp_url is the page path on Sx_sxdcb_spjgAction next to ZX_SP's doZxsp on the same
	 * controller.
	 */
	public static String sx_zx_sp_url = "/xt/Sx_sxdcb_spjgAction/toZxspJspM";
	/**
	 * Declared final but not a compile-time constant, because it depends on root_url, which comes
	 * from Environment.getExternalStorageDirectory() at class load. Reading it therefore
	 * initializes PostUrl, makes that Android call and evaluates every other static field. If
	 * initialization throws, Java reports
	 * ExceptionInInitializerError on first use and NoClassDefFoundError on every later use. For an
	 * external storage root of /storage/emulated/0 the value is /storage/emulated/0/Credit/db.
	 * Credit here is capitalised while hc_image_url uses lowercase credit; they are different
	 * strings, and whether they reach the same folder depends on the storage's file system.
	 */
	public static final String DataBase = root_url + "/Credit/db";
}
