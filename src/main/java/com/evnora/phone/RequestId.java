/*
 * Declares a flat list of int constants and nothing else: no methods, no state. Each value is a
 * literal, so callers can compare it with == or use it as a switch case label. Values fall into
 * numeric bands, and names in one block share a prefix. Several names share a value, so an int
 * cannot always be traced back to a single name. Because every member is a static final literal,
 * Java copies the values into the classes that use them, so a changed value only takes effect once
 * those classes are recompiled.
 */
package com.evnora.phone;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries
 * nothing, and every member is read through the class name, for example RequestId.LOGIN.
 */
public class RequestId {

    /** 标识url请求成功，系统错误 业务查询为空 -1 */
    public static final int SYSTEMERROR = -1;

    /** 标识url请求成功,但是没有结果 */
    public static final int DATA_NONE = -2;

    /** 标识 查询为空 */
    public static final int NULL_DATA = -2;

    /**
     * 300148 sits inside the JJNJ run, between 300147 and 300149, rather than near the negative
     * codes; no other constant here uses it.
     */
    public static final int DATA_NUll= 300148;

    /**
     * 300160 is declared before 300147 but lies numerically between 300159 and 300161, so
     * declaration order in this block does not follow numeric order.
     */
    public static final int JJNJ_QUERY_JG= 300160;//机构

    public static final int JJNJ_XCJC_QUERYJGM= 300147;//自己机构人员信息

    public static final int JJNJ_XCJC_QUERY_DATA= 300149;//查询列表

    public static final int JJNJ_XCJC_QUERY_DATA_BYJID= 300150;//查询详情

    public static final int JJNJ_XCJC_SAVE_DATA=300151;//保存信息

    public static final int JJNJ_XCJC_SPYJ_QUERY_DATA_BYJID=300152;//查询审批意见


    public static final int JJNJ_XCJY_VOIDE_QUERY = 300153;//获取员工录取视屏
    public static final int JJNJ_XCJY_VOIDE_DELETE = 300154;//删除视频
    public static final int JJNJ_XCJY_VODIE_PUSHSUCESS = 300155;//上传视频成功
    /**
     * A lower-case name is still an ordinary constant. Its value, 300156, is distinct from
     * jjnj_xcjy_mainurl2 (300163) further down.
     */
    public static final int jjnj_xcjy_mainurl = 300156;
    public static final int JJNJ_XCJC_QY_SAVE_DATA=300157;//区域保存信息
    public static final int JJNJ_XCJY_SPJL = 300158;//审批人和审批意见
    public static final int JJNJ_XCJY_QUERY_CONTENT = 300159;
    public static final int JJNJ_XCJY_JYJL_SAVE = 300161;
    public static final int JJNJ_XCJY_JYJL_SUBMIT = 300162;
    public static final int jjnj_xcjy_mainurl2 = 300163;
    public static final int QUERY_VIDEO_VERSION = 300168;
    public static final int YXGL_QUERY_COUNTRY = 300169;
    public static final int YXGL_QUERY_VILLAGEBYCOUNTRYCODE = 300170;
    public static final int YXGL_QUERY_DATA = 300171;
    public static final int YXGL_CUSTOMER_DEL = 300172;
    /**
     * uploadFile and uploadFileFail are adjacent values, 300173 and 300174; neither is shared with
     * another name.
     */
    public static final int uploadFile = 300173;
    public static final int uploadFileFail = 300174;
    public static final int YXGL_ADD_KEHU = 300175;
    public static final int YXGL_QUERY_KEHU_BYCERTID = 300176;
    public static final int YXGL_UPDATE_KEHU_BYCERTID = 300177;
    public static final int YX_GL_KEHU_KHXXC_BYZJHM = 300178;
    public static final int YX_GL_KEHU_QUERY_BADDK = 300179;
    public static final int YX_GL_KEHU_QUERY_DKMX = 300180;


    public static final int DKH_MAN_QUERY = 300181;
    public static final int DKH_MAN_HFJL_QUERY = 300183;
    /**
     * Values in the DKH_MAN block do not follow declaration order; here 300182 comes after 300183.
     * Finding the next free number means checking the whole file, not the last line of the block.
     */
    public static final int DKH_MAN_HFJL_SAVE = 300182;
    public static final int DKH_MAN_YQFX_QUERY = 300185;
    public static final int DKH_MAN_YQFX_QUERY_LOOK = 300195;
    /**
     * Equal to QUERY_CUSTOMER_BYID (300194), so the two cannot be told apart by value.
     */
    public static final int DKH_MAN_YQFX_UPDATE = 300194;
    public static final int DKH_MAN_DBR_QUERY = 300188;
    public static final int DKH_MAN_DBR_SAVE = 300189;

    public static final int DKH_MAN_YQFX_SAVE = 300186;
    /**
     * A seven-digit literal, 3001890, so it sorts far above the surrounding six-digit 3001xx
     * values; no other constant here uses it.
     */
    public static final int TASKS_ITEM_QUERY = 3001890;
    public static final int DKH_MAN_YQFX_UPDATA = 300187;

    public static final int TASKS_SP_SAVE = 300191;
    public static final int YX_GL_VILL_QUERYBY_ID = 300192;
    /**
     * KEHU_SP_SAVE and download on the next line both hold 300193. A value check for either
     * matches both, and one switch cannot carry both as case labels.
     */
    public static final int KEHU_SP_SAVE = 300193;
    public static final int download = 300193;
    /**
     * Equal to DKH_MAN_YQFX_UPDATE (300194).
     */
    public static final int QUERY_CUSTOMER_BYID = 300194;

    public static final int TASK_LX_QUERY = 300166;


    public static final int MARKETING_PLAY_QUERYYXJH = 300184;//营销计划查询
//营销策划
    public static final int QUERY_YXR_ID = 100015;
    public static final int QUERY_YXJG_ID = 100014;
    /**
     * GETYRL is 6001. The next two are separate literals, 6001002 and 6001003; nothing here
     * computes them from GETYRL.
     */
    public static final int GETYRL = 6001;
    public static final int GETYRLZHQK = 6001002;
    public static final int GETYRLSQ = 6001003;
    /**
     * Equal to MYTASKS (20001) in the task block below.
     */
    public static final int GETTARGET = 20001;
    public static final int SX_OUTDATA_QUERY_ID = 100001;
    public static final int SX_OUTDATA_ZTQUERY_BY_JGM_ID = 100002;
    public static final int SX_BASEDATA_SAVE_URL_ID = 100003;
    public static final int SX_MYDATA_QUERY_URL_ID = 100004;
    public static final int SXMYDATA_SAVE_URL_ID = 100005;
    public static final int SXZXCQ_QUERY_URL_ID = 100006;
    public static final int SXZXDATA_SAVE_URL_ID = 100007;
    public static final int SXZXXT_QUERY_URL_ID = 100008;
    public static final int SXZXXT_SAVE_URL_ID = 100009;
    public static final int SXZXXT_UPDATE_URL_ID = 100010;
    public static final int SXCSJG_QUERY_INFOR_URL_ID = 100011;
    public static final int SXCSJG_SAVE_INFOR_URL_ID = 100012;
    public static final int SXBASE_QUERY_CDT_URL_ID = 100013;
    public static final int YRLXXC_SPXX_QUERY = 60003;
    public static final int YRLXXC_SPXX_ZHQK_QUERY = 60004;
    public static final int YRLXXC_SQJL_QUERY = 60002;
    //我的客户
    public static final int QUERY_EMPLY_JL = 400013;
    public static final int MYCLIENTS_CLIENTSQUERY = 60000;
    public static final int MYCLIENTS_CLIENTSZHQK = 60006;
    public static final int MYCLIENTS_FAMILYINFOADD_QUERY = 300010;
    public static final int MYCLIENTS_FAMILYINFOADD = 300012;
    public static final int MYCLIENTS_FAMILYINFOQUERY2 = 300011;
    public static final int MYCLIENTS_FAMILYINFOADD2 = 300013;
    public static final int MYCLIENTS_FAMILYINFOQUERY = 300014;
    public static final int MYCLIENTS_FAMILYINFODELETE = 300015;
    public static final int MYCLIENT_FAMILYPICQUERY = 300016;
    public static final int MYCLIENT_FAMILYPICDELETE = 300017;
    public static final int MYCLIENT_FAMILYPICDDOWNLOAD = 300018;
    /**
     * 300020, 300021 and 300022 here equal FULLMARKET_MYCLIENTS_SITUATION,
     * FULLMARKET_ADDCUSTOMER_QUERY and FULLMARKET_ADDCUSTOMER_COMMIT. Each of these three lines
     * shares its value with one of those names.
     */
    public static final int MYCLIENT_FAMILYINFOQUERY = 300020;
    public static final int MYCLIENT_FAMILYINFODEL = 300021;
    public static final int MYCLIENT_FAMILYINFOSEP = 300022;
    public static final int MYCLIENT_FAMILYINFO_FAIL = 300023;
    public static final int MYCLIENTS_VIPCUSTOMERAPPLY_QUERY = 300064;
    public static final int MYCLIENTS_VIPCUSTOMERAPPLYADD_COMMIT = 300066;
    public static final int MYCLIENTS_VIPCUSTOMERQUERY_SYBZH = 300067;
    public static final int MYCLIENTS_VIPCUSTOMERQUERY_QUERY = 300068;
    public static final int MYCLIENTS_VIPCUSTOMERQUERY_ZH = 300069;
    public static final int MYCLIENTS_VIPCUSTOMERAPPLYADD_QUERY = 300065;
    public static final int MYCLIENTS_VIPCUSTOMERAPPLY_LOOK = 300070;
    public static final int MYCLIENTS_VIPCUSTOMERAPPLY_APPROVE = 300071;

    //VIP客户
    public static final int CUSTOMERMAINTAINAPPLY_ROLEQUERY = 300062;
    /**
     * This block uses the seven-digit values 2000061 to 2000066. They do not collide with the
     * six-digit 20001x to 20005x task values.
     */
    public static final int PERFORMANCEQUERY = 2000065;
    public static final int CUSTOMER_STATISTICS_QUERY_CQ = 2000062;
    public static final int CUSTOMER_STATISTICS_QUERY_NC = 2000063;
    public static final int CUSTOMER_QUERY = 2000061;
    public static final int CUSTOMERQUERY = 2000064;
    public static final int CUSTOMERCONDITIONQUERY = 2000066;

    //商贷互联
    public static final int MYCLIENTS_CUSTOMRECLAIM_QUERY = 300136;
    public static final int MYCLIENTS_CUSTOMRECLAIM_RLCOMMIT = 300137;
    public static final int MYCLIENTS_DEPRECLAIMPOOL_QUERY = 300138;
    public static final int MYCLIENTS_DEPRECLAIMPOOL_ZHQK_QUERY = 300139;
    public static final int MYCLIENTS_DEPRECLAIMPOOL_SPXX_QUERY = 300140;
    public static final int MYCLIENTS_DEPRECLAIMPOOL_RLJL_QUERY = 300141;
    public static final int MYCLIENTS_SAVINGS_QUERY = 300142;
    public static final int MYCLIENTS_SAVINGS_KHFX_QUERY = 300143;
    public static final int MYCLIENTS_SAVINGS_ZHQK_QUERY = 300144;
    public static final int MYCLIENTS_CLAIM_SP_QUERY = 300145;
    public static final int MYCLIENTS_CLAIM_SP_COMMIT = 300146;


//    首页
    public static final int MYTASKS_ONLINEQUERY = 200011;
    public static final int MYTASKS_ONLINECLAIMQUERY = 200012;
    public static final int MYTASKS_MOBILEPHONEQUERY = 200021;
    public static final int MYTASKS_MOBILEPHONECLAIMQUERY = 200022;
    public static final int MYTASKS_HUAXTQUERY = 200051;
    public static final int MYTASKS_HUAXTCLAIMQUERY = 200052;
    public static final int MYTASKS_HUAXTALLOTQUERY = 200054;


    //我的任务
    public static final int LOGINERROR = 10000;
    public static final int MALLOTQUERY = 3;
    public static final int MALLOTCOMMITQUERY = 4;
    public static final int HXTALLOTQUERY = 5;
    public static final int HXTALLOTCOMMITQUERY = 6;
    public static final int MYTASKS_ONLINECLAIM = 200013;
    public static final int TEST = 1000;
    public static final int MYTASKS_FALSE = 200010;

    /**
     * Shares 20001 with GETTARGET.
     */
    public static final int MYTASKS = 20001;

    public static final int CREDITLOAN_QUERY = 72001;
    public static final int SELECT_QUERY = 72002;
    public static final int ZH_SELECT_QUERY = 72003;
    public static final int KHJL_SELECT_QUERY = 72004;
    public static final int PROCESSDATANULL = 72005;


    public static final int CREDITLOAN_F_NEW = 90001;
    public static final int CREDITLOAN_F_QUERY = 90002;
    public static final int CREDITLOAN_F_INSERT = 90003;
    public static final int CREDITLOAN_F_UPDATE = 90004;
    /**
     * The CREDITLOAN names mix widths: 90001 to 90004 and 90006 to 90008 have five digits, 900005
     * to 900008 six, 9000010 and 9000011 seven, and CREDITLOAN_YXZL_NATIVE eight (90000101).
     * Closeness of digits therefore says nothing about which names belong together numerically.
     */
    public static final int CREDITLOAN_SXS_PUSH = 900007;
    public static final int CREDITLOAN_SXS_PUSH1 = 900008;
    public static final int CREDITLOAN_SXS_NEXT = 9000080;
    public static final int CREDITLOAN_YXZL_PUSHSUCESS = 9000010;
    public static final int CREDITLOAN_YXZL_NATIVE = 90000101;
    public static final int CREDITLOAN_YXZL_PUSH = 9000092;
    public static final int CREDITLOAN_SXS_QUERY = 900006;
    public static final int CREDIT_SX_JD_QUERY_RequestId = 60005;
    public static final int sx_sxdcb_toMainDCType_RequestId = 60007;

    public static final int CREDITLOAN_YXZL_QUERY = 9000091;
    public static final int SETTASKFINISH = 90006;
    public static final int SETTASKFINISHF = 90007;
    public static final int SLECT_ERROR = 90008;
    public static final int CREDITLOAN_F_DELETE = 900005;
    public static final int CREDITLOAN_YXZL_Delete = 9000011;
    /**
     * A four-digit value, 9001; it collides with nothing here.
     */
    public static final int CREDITLOAN_F_Cancel = 9001;

    public static final int  ADD_MARKETING_PLAY = 400001;
    /**
     * ADD_MARKETING_PLAY (400001), UPDATE_MARKETING_PLAY (400002) and DEL_MARKETING_PLAY (400003)
     * equal MYCLIENT_CUSTOMERBSY_QUERY, MYTASKS_YXQK_QUERY_ID and MYTASKS_YXJL_ADD_ID.
     * QUERY_MARKETING_GJ (400012) equals MYKH_DKXX_QUERY_BYID.
     */
    public static final int  DEL_MARKETING_PLAY = 400003;
    public static final int  UPDATE_MARKETING_PLAY = 400002;
    public static final int QUERY_MARKETING_PLAY = 400000;
    public static final int QUERY_MARKETING_GJ = 400012;


    /**
     * Each value from here through QUERY_MARKETING_JL (400004 to 400011) also belongs to a name in
     * the MYKH/MYTASKS block below. For example, ADD_MARKETING_CG 400009 equals
     * MYKH_CKXX_QUERY_ID, and DEL_MARKETING_JL 400007 equals MYKH_KHXX_QUERY.
     */
    public static final int ADD_MARKETING_CG = 400009;
    public static final int DEL_MARKETING_CG = 400011;
    public static final int UPDATE_MARKETING_CG = 400010;
    public static final int QUERY_MARKETING_CG = 400008;
    public static final int UPDATE_MARKETING_JL = 400006;
    public static final int DEL_MARKETING_JL = 400007;
    public static final int ADD_MARKETING_JL = 400005;
    public static final int QUERY_MARKETING_JL = 400004;
    /**
     * Holds 400004, the same value as QUERY_MARKETING_JL on the line above, so a result tested
     * against COMMON_FAIL also matches that query name.
     */
    public static final int COMMON_FAIL = 400004;


    /**
     * 400014 to 400019 in this block equal MYKH_DKXX_DELETE, MYKH_LOAD_APPLY_QUERY_ID,
     * MYKH_LOAD_APPLY_QUERY_ZH, MYKH_LOAD_APPLY_QUERY_JL, MYKH_LOAD_APPLY_SAVE and
     * MYKH_LOAD_APPLY_QUERY_PROCESS_ID. Only SIGNOUT_VILLAGE_OFFICE (400020) is unshared.
     */
    public static final int ADD_VILLAGE_OFFICE_PL = 400015;
    public static final int QUERY_VILLAGE_OFFICE_JL = 400014;
    public static final int UPDATA_VILLAGE_OFFICE_PL = 400016;
    public static final int DELETE_VILLAGE_OFFICE_PL = 400017;
    public static final int QUERY_VILLAGE_TODAY_OFFJL = 400018;
    public static final int SIGNIN_VILLAGE_OFFICE = 400019;
    public static final int SIGNOUT_VILLAGE_OFFICE = 400020;




    /**
     * Every value in this run, from 400002 to 400019, repeats a name declared above in the
     * marketing, village-office, QUERY_EMPLY_JL or MYCLIENT_CUSTOMERBSY_QUERY lines. A switch over
     * these names cannot mix the blocks.
     */
    public static final int MYKH_KHXX_QUERY  =400007  ;
    public static final int MYKH_CKXX_QUERY_ID  =400009  ;
    public static final int MYKH_CKXX_ADD  =400008  ;
    public static final int MYKH_CKXX_DELETE_ID=400010   ;
    public static final int MYKH_DKXX_QUERY    =400011     ;
    public static final int MYKH_DKXX_QUERY_BYID    =400012     ;
    public static final int MYKH_DKXX_ADD    =400013    ;
    public static final int MYKH_DKXX_DELETE   =400014  ;
    public static final int MYKH_LOAD_APPLY_QUERY_ID    =400015     ;
    public static final int MYKH_LOAD_APPLY_QUERY_JL    =400017     ;
    public static final int MYKH_LOAD_APPLY_SAVE    =400018     ;
    public static final int MYKH_LOAD_APPLY_QUERY_ZH    =400016     ;
    public static final int MYKH_LOAD_APPLY_QUERY_PROCESS_ID    =400019     ;
    public static final int   MYTASKS_YXQK_QUERY_ID  =400002  ;
    public static final int   MYTASKS_YXJL_ADD_ID  =400003  ;
    public static final int   MYTASKS_YXJL_UPDATE_QUERY_ID  =400005  ;
    public static final int   MYKH_DELETE_YXJL_ID  =400006  ;
    /**
     * The only constant equal to 0. An int field that is never assigned also reads 0, so an unset
     * int compares equal to this name.
     */
    public static final int MYTASKS_ZFBQUERY =   0;
    public static final int ALIPAY_FLASE =200040 ;
    public static final int ALIPAY_QUERY=200041 ;
    public static final int ALIPAY_CLAIMQUERY=200042 ;
    public static final int ALIPAY_CLAIM =200043 ;
    public static final int ALIPAY_ALLOTQUERY=200044 ;
    public static final int ALIPAY_ALLOT =200045 ;
    /**
     * A seven-digit value, 2000046, unlike the six-digit 200040 to 200045 around it. It does not
     * clash with the 2000061 to 2000066 block.
     */
    public static final int ALIPAY_COMMIT =2000046 ;
    /**
     * ONLINE and MOBILEPHONE pairs share values. Both ALLOTQUERY names are 200014, both ALLOT
     * names 200015, and both ALLOTCOMMIT names 200016, so the two channels cannot be told apart by
     * these ints alone.
     */
    public static final int MYTASKS_ONLINEALLOTQUERY =200014 ;
    public static final int MYTASKS_MOBILEPHONEALLOTQUERY =200014 ;
    public static final int MYTASKS_ONLINEALLOTCOMMIT =200016;
    public static final int MYTASKS_MOBILEPHONECLAIM=200023 ;
    public static final int MYTASKS_MOBILEPHONEALLOT=200015 ;
    public static final int MYTASKS_MOBILEPHONEALLOTCOMMIT=200016 ;
    public static final int MYTASKS_ONLINEALLOT=200015 ;
    public static final int MYTASKS_HUAXTALLOT=200055 ;
    public static final int MYTASKS_HUAXTCLAIM=200053 ;
    public static final int MYTASKS_HUAXTALLOTSUBMIT=200056 ;

    /**
     * 700001 to 700003 are the only values in the 700000 band.
     */
    public static final int  FUNDDESCCUSTOMER_BSX =700001;
    public static final int  FUNDDESCCUSTOMER_BSX_QUERY =700002;
    public static final int  FUNDDESC_YYTXQKTJ_QUERY =700003;


    /**
     * 80001 to 80009 are all distinct. 80006 to 80008 follow DEL at 80005 numerically but are
     * declared next to the save, modify and delete names they pair with.
     */
    public static final int  MCMAINTAIN_JYQF_QUERY =80001;
    public static final int  MCMAINTAIN_JYQF_SAVE =80002;
    public static final int  MCMAINTAIN_JYQF_SAVE_FLASE =80006;
    public static final int  MCMAINTAIN_JYQF_MDY =80003;
    public static final int  MCMAINTAIN_JYQF_MDY_QUERY =80004;
    public static final int  MCMAINTAIN_JYQF_MDY_FALSE =80007;
    public static final int  MCMAINTAIN_JYQF_DEL =80005;
    public static final int  MCMAINTAIN_JYQF_DEL_FALSE =80008;
    public static final int  MYTASK_TODO_LISTS_QUERY =80009;



    public static final int  FULLMARKET_MYCLIENTS_QUERY =300019;
    /**
     * 300020 to 300022 repeat the MYCLIENT_FAMILYINFOQUERY, MYCLIENT_FAMILYINFODEL and
     * MYCLIENT_FAMILYINFOSEP values declared earlier.
     */
    public static final int  FULLMARKET_MYCLIENTS_SITUATION =300020;
    public static final int  FULLMARKET_ADDCUSTOMER_QUERY =300021;
    public static final int  FULLMARKET_ADDCUSTOMER_COMMIT =300022;
    public static final int  FULLMARKET_PERCLAIM_QUERY=300031;
    public static final int  FULLMARKET_PERCLAIM_WHOLEFAMILY_QUERY=300032;
    public static final int  FULLMARKET_PERCLAIM_CLAIMRECORD_QUERY=300033;
    public static final int  FULLMARKET_PERCLAIM_CLAIMRECORD_WHOLEFAMILY_QUERY=300034;
    public static final int  FULLMARKET_PERFORMANCE_QUERY=300035;
    public static final int  FULLMARKET_PERFORMANCE_DOUBLEQUERY=300036;
    public static final int  FULLMARKET_PERSITUATION_BUSDEPART=300037;
    public static final int  FULLMARKET_PERSITUATION_BRANCH=300038;
    public static final int  FULLMARKET_PERSITUATION_EMPNO=300039;
    public static final int  FULLMARKET_PERSITUATION=300040;
    public static final int  FULLMARKET_PERFORMANCE_DAY=300041;
    public static final int  FULLMARKET_PERFORMANCE_MONTH=300042;

    public static final int  MYCLIENT_JT_SITUATIONUPDATE_QUERY=300051;
    public static final int  MYCLIENT_JT_SITUATIONUPDATE=300052;
    public static final int  MYCLIENT_JT_SITUATIONADD=300050;
    public static final int  MYCLIENT_JTORCOM_QUERY=300049;
    public static final int  MYCLIENT_CUSTOMERDDFROMLASTMONTH_QUERY=300048;
    /**
     * 400001 sits in the 4000xx band among 3000xx neighbours and equals ADD_MARKETING_PLAY.
     */
    public static final int  MYCLIENT_CUSTOMERBSY_QUERY=400001;
    //	基金说原因

    public static final int  MYCLIENT_FUNDDESCCUS_QUERY=300043;
    public static final int  MYCLIENT_FUNDDESC_REASON_QUERY=300044;
    public static final int  MYCLIENT_FUNDDESC_REASON_COMMIT=300045;
    public static final int  MYCLIENT_FUNDCASHFLOW_QUERY=300046;
    public static final int  MYCLIENT_FUNDDESCDAYQUERY_QUERY=300047;

    public static final int  MYCLIENT_JT_SITUATIONDELETE=300053;
    public static final int  MYCLIENT_JT_SITUATIONINITQUERY=300054;
    public static final int  MYCLIENT_JT_SITUATIONLISTQUERY=300055;

    public static final int  MYCLIENT_CUSTOMERMAINTAIN_QUERY=300056;
    public static final int  MYCLIENT_CUSTOMERMAINTAIN_DETAIL=300057;

    public static final int MYCLIENT_MAINTAINSEE_DETAIL_QUERY=300058;

    public static final int MYCLIENT_MAINTAINSEE_TIMEAXIS=300059;
    public static final int MYCLIENT_MAINTAINSEE_APPLYQUERY=300060;
    public static final int MYCLIENT_MAINTAINAPPLY_COMMIT=300061;
    public static final int PRELOAN_APPLY_ONLINEQUERY=300063;
    /**
     * 71001 to 71005 form a contiguous run used by no other name.
     */
    public static final int MYCLIENT_MAINTAINQPQ_QUERY=71001;
    public static final int MYCLIENT_MAINTAINQPQ_ADD=71002;
    public static final int MYCLIENT_MAINTAINQPQ_UPDATE=71003;
    public static final int MYCLIENT_MAINTAINQPQ_DELETE=71004;
    public static final int MYCLIENT_MAINTAINQPQ_ERROR=71005;

    /**
     * Together with SXDC_PROCESS_QUERY_ID and CREDITLOAN_ZTFK_QUERY further down, the names from
     * here fill 70015 to 70029 without gaps or repeats.
     */
    public static final int SDDC_QUERY_ID=70015;
    public static final int SDDC_INSERT_ID=70016;

    public static final int  SXYKH_SY_QUERY_ID=70017;
    public static final int  SXYKH_SY_INSERT_ID=70018;
    public static final int  SXYKH_SY_UPDATE_ID=70019;
    public static final int  SXYKH_SY_DELETE_ID=70020;
    public static final int  SXYKH_ERROR_ID=70021;
    public static final int  SXYKH_XY_QUERY_ID=70022;
    public static final int  SXYKH_XY_INSERT_ID=70023;
    public static final int  SXYKH_XY_UPDATE_ID=70024;
    public static final int  SXYKH_XY_DELETE_ID=70025;
    public static final int  SXYKH_SY_DEFAULT=70026;
    public static final int  SXYKH_XY_DEFAULT=70027;

    /**
     * The SXDC seven-digit names, spread over several sub-blocks, cover 9000012 to 9000051 exactly
     * once each. That range sits between CREDITLOAN_YXZL_Delete (9000011) and CREDITLOAN_SXS_NEXT
     * (9000080), so nothing else collides with it.
     */
    public static final int  SXDC_CKMXQUERY_ID=9000028;
    public static final int  SXDC_CKMXDELET_ID=9000029;
    public static final int  SXDC_CKMXUPDATEQ_ID=9000030;
    public static final int  SXDC_CKMXADD_ID=9000031;
    public static final int  SXDC_CKMXUPDATES_ID=9000032;

    public static final int  SXDC_DBFXADD_ID=9000036;
    public static final int  SXDC_DBFXSAVE_ID=9000048;
    public static final int  SXDC_DBFXUPDATEQ_ID=9000035;
    public static final int  SXDC_DBFXDELET_ID=9000034;
    public static final int  SXDC_DBFXQUERY_ID=9000033;
    public static final int  SXDC_DBFXZXQUERY_ID=9000049;
    public static final int  SXDC_DBFXZXQUSAVE_ID=9000051;
    public static final int  SXDC_DBFXZXQUERYQ_ID=9000050;
    public static final int  SXDC_DBFXUPDATES_ID=9000037;
    public static final int  SXDC_DBFXQUERYZX_ID=9000038;
    public static final int  SXDC_DBFXDBRZXQUERY_ID=9000039;

    public static final int  SXDC_DYFXQUERY_ID=9000040;
    public static final int  SXDC_DYFXDELETE_ID=9000041;
    public static final int  SXDC_DYFXADD_ID=9000042;
    public static final int  SXDC_DYFXUPDATEQ_ID=9000044;
    public static final int  SXDC_DYFXRYXXQUERY_ID=9000045;
    public static final int  SXDC_DYFXUPDATES_ID=9000043;

    public static final int  SXDC_XJLQUERY_ID=9000012;
    public static final int  SXDC_XJLSAVE_ID=9000046;
    public static final int  SXDC_XJLDATA_ID=9000047;

    public static final int  SXDC_PROCESS_QUERY_ID=70028;
    public static final int  CREDITLOAN_ZTFK_QUERY=70029;

    public static final int  SXDC_GDZCQUERY_ID=9000013;
    public static final int  SXDC_GDZCSAVE_ID=9000014;
    public static final int  SXDC_GDZCUPDATEQ_ID=9000015;
    public static final int  SXDC_GDZCDELETE_ID=9000017;
    public static final int  SXDC_GDZCUPDATES_ID=9000016;

    public static final int  SXDC_ZXCFZQUERY_ID=9000018;
    public static final int  SXDC_ZXCFADD_ID=9000020;
    public static final int  SXDC_ZXCFDELETE_ID=9000022;
    public static final int  SXDC_ZXCFUPDATEQ_ID=9000019;
    public static final int  SXDC_ZXCFUPDATES_ID=9000021;

    public static final int  SXDC_YSZKQUERY_ID=9000023;
    public static final int  SXDC_YSZKDELETE_ID=9000024;
    public static final int  SXDC_YSZKADD_ID=9000026;
    public static final int  SXDC_YSZKUPDATEQ_ID=9000025;
    public static final int  SXDC_YSZKUPDATES_ID=9000027;

    /**
     * The SXDC six-digit names from here to SXDC_BZ_SXJL_YJ cover 300072 to 300135 once each, and
     * no other constant in the class falls in that range. A new value added inside it would clash
     * with one of these.
     */
    public static final int  SXDC_JBXX_QUERY=300126;
    public static final int  SXDC_JBXX_SAVE=300127;

    public static final int  SXDC_TASK_QUERY=300128;
    public static final int  SXDC_TASK_QUERY_UPDATE_MODEL_QUERY=300129;
    public static final int  SXDC_TASK_QUERY_UPDATE_MODEL_COMMIT=300130;
    public static final int  SXDC_TASK_QUERY_DCQUERY=300131;

    public static final int  SXDC_SXYJQM_UPLOAD=300078;

    public static final int  SXDC_JY_SYJB_QUERY=300079;
    public static final int  SXDC_JY_SYJB_SAVE=300080;
    public static final int  SXDC_JY_CWJB_QUERY=300087;
    public static final int  SXDC_JY_CWJB_SAVE=300088;
    public static final int  SXDC_GX_SYJB_QUERY=300081;
    public static final int  SXDC_GX_SYJB_SAVE=300084;
    public static final int  SXDC_GX_CWJB_QUERY=300089;
    public static final int  SXDC_GX_CWJB_SAVE=300090;
    public static final int  SXDC_GS_SYJB_QUERY=300082;
    public static final int  SXDC_GS_SYJB_SAVE=300083;
    public static final int  SXDC_GS_CWJB_QUERY=300091;
    public static final int  SXDC_GS_CWJB_SAVE=300092;
    public static final int  SXDC_BZ_SYJB_QUERY=300085;
    public static final int  SXDC_BZ_SYJB_SAVE=300086;
    public static final int  SXDC_BZ_CWJB_QUERY=300093;
    public static final int  SXDC_BZ_CWJB_SAVE=300094;

    public static final int  SXDC_START_ID=300072;
    public static final int  SXDC_STARTRELOAD_ID=300073;
    public static final int SXDC_COUNT_GETJGMC=300074;
    public static final int SXDC_COUNT_QUERY=300075;

    public static final int SXDC_KHSX_QUERY =300076;
    public static final int SXDC_KHSX_HISTORY =300077;

    public static final int SXDC_JY_SXJL_QUERY=300095;
    public static final int SXDC_JY_SXJL_SAVE=300096;
    public static final int SXDC_JY_SXJL_TH=300132;
    public static final int SXDC_JY_SXJL_YS=300098;
    public static final int SXDC_JY_SXJL_FJ=300097;
    public static final int SXDC_JY_SXJL_YJ=300099;

    public static final int SXDC_SXJL_JY_FJ_SAVE=300100;
    public static final int SXDC_SXJL_JY_YJ_SAVE=300101;
    public static final int SXDC_SXJL_COMMIT=300103;
    public static final int XDC_SXJL_JY_COMMIT_UPLOAD=300102;

    public static final int SXDC_GX_SXJL_QUERY=300104;
    public static final int SXDC_GX_SXJL_SAVE=300105;
    public static final int SXDC_GX_SXJL_YS=300109;
    public static final int SXDC_GX_SXJL_TH=300134;
    public static final int SXDC_GX_SXJL_YJ=300110;
    public static final int SXDC_GX_SXJL_FJ=300108;

    public static final int XDC_SXJL_GX_COMMIT_UPLOAD=300106;
    public static final int SXDC_SXJL_GX_COMMIT=300107;

    public static final int SXDC_GS_SXJL_QUERY=300111;
    public static final int SXDC_GS_SXJL_SAVE=300112;
    public static final int SXDC_GS_SXJL_YS=300116;
    public static final int SXDC_GS_SXJL_TH=300135;
    public static final int SXDC_GS_SXJL_YJ=300117;
    public static final int SXDC_GS_SXJL_FJ=300115;

    public static final int XDC_SXJL_GS_COMMIT_UPLOAD=300113;
    public static final int SXDC_SXJL_GS_COMMIT=300114;

    public static final int SXDC_BZ_SXJL_QUERY=300118;
    public static final int SXDC_BZ_SXJL_SAVE=300119;
    public static final int SXDC_BZ_SXJL_TH=300133;
    public static final int SXDC_BZ_SXJL_YS=300123;
    public static final int SXDC_BZ_SXJL_FJ=300122;
    public static final int SXDC_BZ_SXJL_YJ=300124;

    public static final int SXDC_SXJL_BZ_COMMIT=300121;
    public static final int XDC_SXJL_BZ_COMMIT_UPLOAD=300120;


    public static final int  SXDC_SPYJ_QUERY=300125;

    /**
     * With the 6000x names elsewhere in the file, these fill 60000 and 60002 to 60009 without
     * repeats.
     */
    public static final int  CERDIT_SCDC_QUERY=60008;
    public static final int  CERDIT_SCDC_SAVE=60009;

    /**
     * 300165 and 300167 sit between download_apk (300164), TASK_LX_QUERY (300166) and
     * QUERY_VIDEO_VERSION (300168); each is unique.
     */
    public static final int SX_DC_CZD_QUERYDATA = 300165;
    public static final int SX_ZX_SP_URL = 300167;



    /** 标识url请求成功 */
    public static final int LOGIN = 20000;

    /** 标识url请求成功 */
    public static final int sounddown = 7;

    /**
     * Distinct from download (300193).
     */
    public static final int download_apk = 300164;

    /** 标识url请求成功 */
    public static final int allotquery = 1;
    public static final int submitquery = 2;



    /**
     * The 70000 band holds 70000, 70001 and 70011 upward; 70002 to 70010 are not used by any name
     * here.
     */
    public static final int requesetBPM = 70001;

    public static final int RECORD_INCOME_ERROR = 70000;
    public static final int RECORD_INCOME_QUERY = 70011;
    public static final int RECORD_INCOME_INSERT = 70012;
    public static final int RECORD_INCOME_UPDATE = 70013;
    public static final int RECORD_INCOME_DELETE = 70014;
}
