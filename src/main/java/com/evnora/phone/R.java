package com.evnora.phone;

public final class R {
    public static final class anim {
        public static final int scale=0x7f040000;
        public static final int scalesamall_big=0x7f040001;
        public static final int scalesbig_small=0x7f040002;
    }
    public static final class array {
        public static final int marketing_type=0x7f060000;
        public static final int marketing_cg_return_type=0x7f060001;
        public static final int client_type=0x7f060003;
        public static final int date=0x7f060002;
        public static final int client_selFlag=0x7f060004;
        public static final int cq_nc=0x7f060005;
        public static final int finish_flag=0x7f060006;
        public static final int receiveStatusText=0x7f060007;
        public static final int receiveStatusValue=0x7f060008;
        public static final int isornot=0x7f060009;
        public static final int selectsex=0x7f06000a;
        public static final int selectmarket=0x7f06000b;
        public static final int customerType=0x7f06000c;
        public static final int fundStatus=0x7f06000d;
        public static final int monthfundStatus=0x7f06000e;
        public static final int dxfundStatus=0x7f06000f;
        public static final int jdbjText=0x7f060010;
        public static final int roleSelectText=0x7f060011;
        public static final int eduSelectText=0x7f060012;
        public static final int healSelectText=0x7f060013;
        public static final int marriageSelectText=0x7f060014;
        public static final int whkhSelectText=0x7f060015;
        public static final int jobSelectText=0x7f060016;
        public static final int job2SelectText=0x7f060018;
        public static final int sexSelectText=0x7f060017;
        public static final int mykh_yjfs=0x7f060019;
        public static final int mykh_yxmb=0x7f06001a;
        public static final int mykh_ckbdfx=0x7f06001b;
        public static final int mykh_xjlbdfx=0x7f06001c;
        public static final int maintainStatus=0x7f06001d;
        public static final int sxbjSelectText=0x7f06001e;
        public static final int zdkhStatus=0x7f06001f;
        public static final int zdkhIsrl=0x7f060020;
        public static final int sxyxflSelectText=0x7f060021;
        public static final int sxkhlxSelectText=0x7f060022;
        public static final int sxtgSelect=0x7f060023;
        public static final int sxYwhGX=0x7f060024;
        public static final int sxzxpf=0x7f060025;
        public static final int sxdcmblx=0x7f060026;
        public static final int bzsds=0x7f060027;
        public static final int sxdcqx=0x7f060028;
        public static final int sxdclx=0x7f060029;
        public static final int sxtgSelect1=0x7f06002b;
        public static final int sxdc_yjkrgx=0x7f06002a;
        public static final int jfpj=0x7f06002c;
        public static final int cxly=0x7f06002d;
        public static final int gyrk=0x7f06002e;
        public static final int fwlx=0x7f06002f;
        public static final int jydw=0x7f060032;
        public static final int ccbx=0x7f060031;
        public static final int posfcyjy=0x7f060030;
        public static final int fmxx=0x7f060033;
        public static final int jtjjly=0x7f060034;
        public static final int dcsqQuerylx=0x7f060035;
        public static final int KHRLTYPE=0x7f060036;
        public static final int KHRLJTJS=0x7f060037;
        public static final int KHRLQYJS=0x7f060038;
        public static final int MyClientsSavingsKHLX=0x7f060039;
        public static final int jjnj_jczt=0x7f06003a;
        public static final int jjnj_ywxz=0x7f06003b;
        public static final int jjnj_bhjszh=0x7f06003c;
        public static final int jjnj_psl=0x7f06003d;
        public static final int jjnj_scyj=0x7f06003e;
        public static final int jjnj_xsyjdkzc=0x7f06003f;
        public static final int jjnj_jzc=0x7f060040;
        public static final int jjnj_xshsr=0x7f060041;
        public static final int jjnj_zhzjlqk=0x7f060042;
        public static final int jjnj_zcfzl=0x7f060043;
        public static final int jjnj_bqpdjgw=0x7f060044;
        public static final int jjnj_dbzkztpj=0x7f060045;
        public static final int jjnj_fcw_fzqj=0x7f060046;
        public static final int jjnj_dbrdcyy=0x7f060047;
        public static final int jjnj_sfxyxcjy=0x7f060048;
        public static final int jjnj_cfl=0x7f060049;
        public static final int jjnj_cfl_qy=0x7f06004a;
        public static final int jjnj_sxed=0x7f06004b;
        public static final int jjnj_fcw_jyhdbh=0x7f06004c;
        public static final int jjnj_fcw_ygqk=0x7f06004d;
        public static final int jjnj_fcw_zzxs=0x7f06004e;
        public static final int jjnj_fcw_jynl=0x7f06004f;
        public static final int jjnj_fcw_zjhl=0x7f060050;
        public static final int jjnj_fcw_schq=0x7f060051;
        public static final int jjnj_bxnl=0x7f060052;
        public static final int jjnj_dbgs_fxis=0x7f060053;
        public static final int jjnj_xsyjdkhlzc=0x7f060054;
        public static final int yx_man_kehu_certtype=0x7f060055;
        public static final int is=0x7f060056;
    }
    public static final class attr {
        public static final int SwipeBackLayoutStyle=0x7f010000;
        public static final int EdgeSize=0x7f010001;
        public static final int EdgeFlag=0x7f010002;
        public static final int ShadowLeft=0x7f010003;
        public static final int ShadowRight=0x7f010004;
        public static final int ShadowBottom=0x7f010005;
        public static final int buttonBarStyle=0x7f010006;
        public static final int buttonBarButtonStyle=0x7f010007;
        public static final int sidebuffer=0x7f010008;
        public static final int activeColor=0x7f010009;
        public static final int inactiveColor=0x7f01000a;
        public static final int radius=0x7f01000b;
        public static final int centered=0x7f01000c;
        public static final int fadeOut=0x7f01000d;
        public static final int inactiveType=0x7f01000e;
        public static final int activeType=0x7f01000f;
        public static final int circleSeparation=0x7f010010;
        public static final int activeRadius=0x7f010011;
        public static final int labelText=0x7f010012;
        public static final int value=0x7f010017;
        public static final int key=0x7f010016;
        public static final int defaultText=0x7f010015;
        public static final int resource_value_arrayName=0x7f010013;
        public static final int resource_text_arrayName=0x7f010014;
        public static final int lazy=0x7f010019;
        public static final int url=0x7f010018;
        public static final int radius1=0x7f01001a;
        public static final int strokeWidth=0x7f01001b;
        public static final int circleColor=0x7f01001c;
        public static final int ringColor=0x7f01001d;
        public static final int showProgressBar=0x7f01001e;
        public static final int showMenu=0x7f01001f;
    }
    public static final class color {
        public static final int blackselected = 0x7f080000;

        public static final int blackunselected = 0x7f080001;
        public static final int black = 0x7f080002;

        public static final int yellow = 0x7f080003;

        public static final int popup_line = 0x7f080005;

        public static final int gray = 0x7f080004;


        public static final int white_transparent = 0x7f080008;

        public static final int blue_8BC21F_color = 0x7f080006;

        public static final int recording_time_elapsed_text = 0x7f080009;

        public static final int recording_time_remaining_text = 0x7f08000a;

        public static final int rose_red = 0x7f08000b;

        public static final int encode_view = 0x7f08001c;

        public static final int encode_viewx = 0x7f08001d;

        public static final int help_button_view = 0x7f08001e;

        public static final int help_view = 0x7f08001f;

        public static final int possible_result_points = 0x7f080020;

        public static final int result_image_border = 0x7f080021;

        public static final int result_minor_text = 0x7f080022;

        public static final int result_points = 0x7f080023;

        public static final int result_text = 0x7f080024;

        public static final int result_view = 0x7f080025;

        public static final int sbc_header_text = 0x7f080026;

        public static final int sbc_header_view = 0x7f080027;

        public static final int sbc_list_item = 0x7f080028;

        public static final int sbc_layout_view = 0x7f080029;

        public static final int sbc_page_number_text = 0x7f08002a;

        public static final int share_text = 0x7f08002b;

        public static final int share_view = 0x7f08002c;

        public static final int status_view = 0x7f08002d;

        public static final int status_text = 0x7f08002e;

        public static final int transparent = 0x7f08002f;

        public static final int viewfinder_mask = 0x7f080032;

        public static final int viewfinder_laser = 0x7f080031;

        public static final int viewfinder_frame = 0x7f080030;

        public static final int black_overlay = 0x7f080033;

        public static final int black_overlay1 = 0x7f080034;

        public static final int none_color = 0x7f080035;

        public static final int bule_overlay = 0x7f080036;

        public static final int page_bule_overlay = 0x7f080037;

        public static final int red_overlay = 0x7f080038;

        public static final int sbc_snippet_text = 0x7f080039;

        public static final int black_overlay_unselect = 0x7f08003b;

        public static final int gray_font = 0x7f08003a;

        public static final int blue_8BC21F_color1 = 0x7f080007;

        public static final int color_dark_grey = 0x7f08003d;

        public static final int nocolor = 0x7f08003c;

        public static final int green = 0x7f08003e;

        public static final int red_sxdc = 0x7f08003f;

        public static final int menu_green = 0x7f080040;

        public static final int whitbe = 0x7f08000d;

        public static final int white = 0x7f08000e;

        public static final int half_ff = 0x7f08000f;

        public static final int half_f = 0x7f080010;

        public static final int half_fff = 0x7f080011;

        public static final int color_pink = 0x7f08000c;

        public static final int logincolor = 0x7f080014;

        public static final int circle_color = 0x7f080012;

        public static final int ring_color = 0x7f080013;

        public static final int title_bg = 0x7f080015;

        public static final int title_goback = 0x7f080016;

        public static final int title_lbbj = 0x7f080017;

        public static final int title_bmxbj = 0x7f080018;

        public static final int title_ztys = 0x7f080019;

        public static final int title_bt =0x7f08001a;

        public static final int contents_text = 0x7f08001b;

        public static final int bg = 0x7f080041;

        public static final int dailog_bg = 0x7f080043;

        public static final int red = 0x7f080042;


    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;
        public static final int content_title_height1 = 0x7f090002;
        public static final int content_title_height1_im = 0x7f090003;
        public static final int content_title_expandable_list = 0x7f090004;
        public static final int content_title_width2 = 0x7f090005;
        public static final int content_title_height2 = 0x7f090006;
        public static final int content_title_textSize = 0x7f090007;
        public static final int content_title_textSize_h = 0x7f090008;
        public static final int content_title_textSize_sxy = 0x7f090009;
        public static final int content_title_textSize_3 = 0x7f09000a;
        public static final int content_title_textSize_4 = 0x7f09000b;
        public static final int content_title_textSize_5 = 0x7f09000c;
        public static final int content_title_textSize1 = 0x7f09000d;
        public static final int content_jtwh_text = 0x7f09000e;
        public static final int content_jtwh_imagew = 0x7f090010;
        public static final int content_jtwh_imageh = 0x7f09000f;
        public static final int login_main_10 = 0x7f090011;
        public static final int login_main_20 = 0x7f090012;
        public static final int login_main_30 = 0x7f090013;
        public static final int login_imagebutton_xlw = 0x7f090014;
        public static final int login_imagebutton_xlh = 0x7f090015;
        public static final int login_main_title = 0x7f090016;
        public static final int login_image_titlew = 0x7f090017;
        public static final int login_image_titleh = 0x7f090018;
        public static final int login_image_button_w = 0x7f090019;
        public static final int login_image_button_h = 0x7f09001a;
        public static final int login_image_button_ts = 0x7f09001b;
        public static final int main_title_h = 0x7f09001c;
        public static final int main_title_img = 0x7f09001d;
        public static final int main_title_s = 0x7f09001e;
        public static final int main_title_changepage = 0x7f09001f;
        public static final int main_title_changepagesmall = 0x7f090021;
        public static final int main_button_item = 0x7f090020;
        public static final int sp15 = 0x7f090022;
        public static final int sp20 = 0x7f090023;
        public static final int title_size = 0x7f090025;
        public static final int sp12 = 0x7f090024;
        public static final int sp14 = 0x7f090026;
        public static final int creditO1_dialog_h = 0x7f090027;
        public static final int checkboxstyle = 0x7f090028;
        public static final int checkboxstyle1 = 0x7f090029;
        public static final int creditO1_dialog_w = 0x7f09002a;
        public static final int content_title_textSize_s = 0x7f09002b;
        public static final int credit_sxdc_spyj = 0x7f09002c;
        public static final int credit_sxdc_spqm = 0x7f09002d;
        public static final int content_title_textSize12 = 0x7f09002e;
        public static final int sx_dc_button_size = 0x7f09002f;
        public static final int sx_dc_sign = 0x7f090030;
        public static final int to_right = 0x7f090031;
        public static final int to_top = 0x7f090032;
        public static final int to_bottom = 0x7f090034;
        public static final int to_height = 0x7f090033;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int back_press=0x7f020001;
        public static final int back_yellow=0x7f020002;
        public static final int background=0x7f020003;
        public static final int background_login=0x7f020004;
        public static final int background_login_div_bg=0x7f020005;
        public static final int bg_bombbox=0x7f020006;
        public static final int bg_bombbox_bottom=0x7f020007;
        public static final int bg_bombbox_top=0x7f020008;
        public static final int blue=0x7f020009;
        public static final int btn_bg01=0x7f02000a;
        public static final int btn_cancel=0x7f02000b;
        public static final int btn_cancel_pressed=0x7f02000c;
        public static final int btn_cancel_selector=0x7f02000d;
        public static final int btn_ok_normal=0x7f02000e;
        public static final int btn_ok_pressed=0x7f02000f;
        public static final int btn_ok_selector=0x7f020010;
        public static final int btn_white_nor=0x7f020011;
        public static final int btn_white_press=0x7f020012;
        public static final int button=0x7f020013;
        public static final int button_login=0x7f020014;
        public static final int buttontitle=0x7f020015;
        public static final int camera_default=0x7f020016;
        public static final int camera_photo_bg=0x7f020017;
        public static final int ch_logo=0x7f020018;
        public static final int checkbox=0x7f020019;
        public static final int checkbox_pressed=0x7f02001a;
        public static final int choosebar_press_down=0x7f02001b;
        public static final int choosebar_press_up=0x7f02001c;
        public static final int city_item_title=0x7f02001d;
        public static final int city_listview_devider=0x7f02001e;
        public static final int com_ttshrk_view_scroll_picker_background=0x7f02001f;
        public static final int com_ttshrk_view_scroll_picker_bar=0x7f020020;
        public static final int datebox_arrow=0x7f020021;
        public static final int default_image=0x7f020022;
        public static final int dialog=0x7f020023;
        public static final int dialog_bottom_bg=0x7f020024;
        public static final int dian=0x7f020025;
        public static final int dian0=0x7f020026;
        public static final int divider_horizontal_timeline=0x7f020027;
        public static final int down_arrow=0x7f020028;
        public static final int downloadbg=0x7f020029;
        public static final int dropdown=0x7f02002a;
        public static final int edittext1=0x7f02002b;
        public static final int edittextbg_nor=0x7f02002c;
        public static final int edittextbg_press=0x7f02002d;
        public static final int edittextbgs=0x7f02002e;
        public static final int emotionstore_progresscancelbtn=0x7f02002f;
        public static final int footer=0x7f020030;
        public static final int forward=0x7f020031;
        public static final int forward_press=0x7f020032;
        public static final int goback=0x7f020033;
        public static final int golook=0x7f020034;
        public static final int gpslogo=0x7f020035;
        public static final int gpslogo_main=0x7f020036;
        public static final int gpslogo_other=0x7f020037;
        public static final int gpspop_pic=0x7f020038;
        public static final int gradient_bg=0x7f020039;
        public static final int gray=0x7f02003a;
        public static final int ic_launcher=0x7f02003b;
        public static final int ic_pulltorefresh_arrow=0x7f02003c;
        public static final int iconbg=0x7f02003d;
        public static final int jd=0x7f02003e;
        public static final int jdcontent=0x7f02003f;
        public static final int jdtitle=0x7f020040;
        public static final int lachu=0x7f020041;
        public static final int loadfailed=0x7f020042;
        public static final int login_bg2=0x7f020043;
        public static final int login_btn_bg=0x7f020044;
        public static final int login_btn_bg01=0x7f020045;
        public static final int login_c_bg=0x7f020046;
        public static final int login_title=0x7f020047;
        public static final int loginbg=0x7f020048;
        public static final int loginbg01=0x7f020049;
        public static final int loginbg02=0x7f02004a;
        public static final int main_1_1dbsx=0x7f02004b;
        public static final int main_1_2sjyh=0x7f02004c;
        public static final int main_1_3wsyh=0x7f02004d;
        public static final int main_1_4zfb=0x7f02004e;
        public static final int main_1_5hxt=0x7f02004f;
        public static final int main_1_6sqjd=0x7f020050;
        public static final int main_2_1khlb=0x7f020051;
        public static final int main_2_2yrl=0x7f020052;
        public static final int main_2_3mbkh=0x7f020053;
        public static final int main_2_4jtwh=0x7f020054;
        public static final int main_2_5khjlyy=0x7f020055;
        public static final int main_3_1ckjx=0x7f020056;
        public static final int main_3_2ywljx=0x7f020057;
        public static final int main_4_1=0x7f020058;
        public static final int main_4_2=0x7f020059;
        public static final int main_4_3=0x7f02005a;
        public static final int main_4_4=0x7f02005b;
        public static final int main_4_5=0x7f02005c;
        public static final int main_select=0x7f02005d;
        public static final int mainbg=0x7f02005e;
        public static final int menu_bg=0x7f02005f;
        public static final int menu_bg_shade=0x7f020060;
        public static final int menu_pressed_left_bg=0x7f020061;
        public static final int menu_pressed_right_bg=0x7f020062;
        public static final int mm_title_act_btn=0x7f020063;
        public static final int mm_title_act_btn_disable=0x7f020064;
        public static final int mm_title_act_btn_focused=0x7f020065;
        public static final int mm_title_act_btn_normal=0x7f020066;
        public static final int mm_title_act_btn_pressed=0x7f020067;
        public static final int mm_title_btn_focused=0x7f020068;
        public static final int mm_title_btn_normal=0x7f020069;
        public static final int mm_title_btn_pressed=0x7f02006a;
        public static final int mm_title_btn_right=0x7f02006b;
        public static final int my_checkbox=0x7f02006c;
        public static final int my_progress=0x7f02006d;
        public static final int pic_choose_selector=0x7f02006e;
        public static final int pic_loading=0x7f02006f;
        public static final int pic_loading_failed=0x7f020070;
        public static final int play=0x7f020071;
        public static final int popup=0x7f020072;
        public static final int popup_down=0x7f020073;
        public static final int popup_middle=0x7f020074;
        public static final int popup_side=0x7f020075;
        public static final int progress_1=0x7f020076;
        public static final int progress_2=0x7f020077;
        public static final int progress_3=0x7f020078;
        public static final int progress_4=0x7f020079;
        public static final int progress_round=0x7f02007a;
        public static final int progressbg=0x7f02007b;
        public static final int pulldown=0x7f02007c;
        public static final int radio_selected=0x7f02007d;
        public static final int radio_unselected=0x7f02007e;
        public static final int record=0x7f02007f;
        public static final int recording_led=0x7f020080;
        public static final int refresh_press=0x7f020081;
        public static final int replacepic=0x7f020082;
        public static final int rq_1=0x7f020083;
        public static final int search_bar_edit_normal=0x7f020084;
        public static final int search_bar_edit_pressed=0x7f020085;
        public static final int search_bar_icon_normal=0x7f020086;
        public static final int selector_btn_white=0x7f020087;
        public static final int selector_btn_white01=0x7f020088;
        public static final int selector_btn_white02=0x7f020089;
        public static final int selector_btn_white03=0x7f02008a;
        public static final int setbar_bg=0x7f02008b;
        public static final int shadow_bottom=0x7f02008c;
        public static final int shadow_left=0x7f02008d;
        public static final int shadow_right=0x7f02008e;
        public static final int shouqi=0x7f02008f;
        public static final int sidebar_background=0x7f020090;
        public static final int singleline_item_bg=0x7f020091;
        public static final int sound=0x7f020092;
        public static final int stop=0x7f020093;
        public static final int tab1=0x7f020094;
        public static final int tab2=0x7f020095;
        public static final int tab_body_bg=0x7f020096;
        public static final int tab_body_bg01=0x7f020097;
        public static final int tab_normal=0x7f020098;
        public static final int tab_normal01=0x7f020099;
        public static final int tab_sel=0x7f02009a;
        public static final int tab_sel01=0x7f02009b;
        public static final int tb1=0x7f02009c;
        public static final int tb1_click=0x7f02009d;
        public static final int tb1_normal=0x7f02009e;
        public static final int vumeter=0x7f02009f;
        public static final int wheel_bg=0x7f0200a0;
        public static final int wheel_val=0x7f0200a1;
        public static final int wordbg=0x7f0200a2;
        public static final int yincang=0x7f0200a3;
        public static final int zhankai=0x7f0200a4;
    }
    public static final class id {
        public static final int BJSJ=0x7f070421;
        public static final int CARD_ID=0x7f070500;
        public static final int CUSTOMER_TYPE=0x7f070501;
        public static final int CREATE_DATE=0x7f070507;
        public static final int ADDRESS=0x7f070502;
        public static final int id=0x7f070596;
        public static final int BS_DBTYPE=0x7f070195;
        public static final int BS_CBTD=0x7f070191;
        public static final int BS_ZYQJ2=0x7f0701a2;
        public static final int BS_DWJJQK2=0x7f0701a1;
        public static final int BS_DWLB2=0x7f07019f;
        public static final int BS_GW2=0x7f0701a3;
        public static final int BS_JYNX2=0x7f0701a5;
        public static final int BS_ZC2=0x7f0701a4;
        public static final int BS_ZFZ2=0x7f0701a7;
        public static final int BS_ZFZL2=0x7f0701a8;
        public static final int BS_NJLR2=0x7f0701a6;
        public static final int BS_SQJE2=0x7f0701a9;
        public static final int BS_YT2=0x7f0701aa;
        public static final int CERTTYPE=0x7f07049a;
        public static final int CERTID=0x7f0702c3;
        public static final int CNZCHKJE=0x7f07029d;
        public static final int CW_CK=0x7f07048a;
        public static final int CW_CH=0x7f07048c;
        public static final int CW_YSK=0x7f07048b;
        public static final int CW_GDZC=0x7f07048d;
        public static final int CW_FZ=0x7f07048e;
        public static final int CW_JZC=0x7f070489;
        public static final int CW_REMARK=0x7F070438;
        public static final int CW_JYCB_JQN=0x7F070437;
        public static final int CW_JYCB=0x7F070436;
        public static final int CW_FZ_JQN=0x7F070433;
        public static final int CW_ZYSR_JQN=0x7F070435;
        public static final int CW_ZYSR=0x7F070434;
        public static final int DBGS_FXIS=0x7F07043b;
        public static final int DBR_XM=0x7F0702b2;
        public static final int DBRXM=0x7f070298;
        public static final int DBRSJH=0x7f07029a;

        public static final int DBGS_YJIS=0x7F07043c;
        public static final int DBGS_REMARK=0x7F07043d;
        public static final int DB_DZYWJZCS=0x7F0703e6;
        public static final int CKYE=0x7F0704a8;
        public static final int CKJE=0x7F0704bc;
        public static final int DH=0x7F0704b7;
        public static final int CZ_DW=0x7F0702e7;
        public static final int CZ_CS=0x7F0702e9;
        public static final int CZ_YJ=0x7F0702eb;

        public static final int DKJE=0x7f07028d;
        public static final int DKYE=0x7f07028e;
        public static final int DKCSPL=0x7f0702e5;
        public static final int DKCSSFSS=0x7f0702e6;
        public static final int DKTS=0x7f0702CA;
        public static final int DKZL=0x7f0702CF;
        public static final int DKZL4=0x7f0702D6;
        public static final int April1=0x7f0706cf;
        public static final int April2=0x7f0706db;
        public static final int April3=0x7f0706ff;
        public static final int August1=0x7f0706d3;
        public static final int August2=0x7f0706df;
        public static final int August3=0x7f070703;
    }
}
