package com.evdatix.alofriendmake;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int in_left=0x7f040000;
        public static final int out_right=0x7f040001;
    }
    public static final class array {
        public static final int menu_arrays=0x7f050000;
    }
    public static final class attr {
        public static final int borderRadius=0x7f010003;
        /**  圆角border inside颜色
         */
        public static final int border_inside_color=0x7f010001;
        /**  圆角border  outside 颜色
         */
        public static final int border_outside_color=0x7f010002;
        /**  border 厚度
         */
        public static final int border_thickness=0x7f010000;
        public static final int cropImageStyle=0x7f010005;
        public static final int highlightColor=0x7f010006;
        public static final int showCircle=0x7f010008;
        public static final int showHandles=0x7f010009;
        public static final int showThirds=0x7f010007;
        /** AutoImageView
		 */
        public static final int type=0x7f010004;
    }
    public static final class color {
        /** 文本色
         */
        public static final int black=0x7f060002;
        /** 蓝色背景默认颜色
         */
        public static final int blue_bg=0x7f060017;
        /**  蓝色按钮默认背景颜色
         */
        public static final int blue_button_bg=0x7f060012;
        /**  底部栏背景颜色
         */
        public static final int bottom_background_color=0x7f060006;
        public static final int colorAccent=0x7f06001b;
        public static final int colorPrimary=0x7f060019;
        public static final int colorPrimaryDark=0x7f06001a;
        public static final int default_text=0x7f06001e;
        /**  获取验证码背景颜色
         */
        public static final int get_check_num_bg=0x7f060015;
        /**  背景色
         */
        public static final int grey=0x7f060004;
        public static final int grey_bg=0x7f060014;
        public static final int grey_stroke=0x7f060018;
        public static final int grey_text_color=0x7f060011;
        public static final int half_grey=0x7f060016;
        /** 半透明
         */
        public static final int half_transparent=0x7f060005;
        /** item默认的背景色
         */
        public static final int item_news_bg_color=0x7f060013;
        /** 界面之间的分割线
         */
        public static final int line_grey=0x7f060008;
        /**  子资讯分割线
         */
        public static final int line_grey_betweenNews=0x7f06000a;
        public static final int main_bottom_menu_selected_color=0x7f06000b;
        public static final int main_bottom_menu_unselect_color=0x7f06000c;
        /**  个人中心界面分割线
         */
        public static final int person_line_grey=0x7f060009;
        /**  个人中心字体颜色
         */
        public static final int personal_grid_text_color=0x7f06000d;
        /**  个人中心字体颜色
         */
        public static final int personal_grey=0x7f06000f;
        /**  个人中心字体颜色
         */
        public static final int personal_red=0x7f06000e;
        /**  红色
         */
        public static final int red=0x7f060001;
        public static final int seting_grey=0x7f060010;
        public static final int subscribe_item_disabled_bg=0x7f060027;
        public static final int subscribe_item_disabled_bg_night=0x7f060031;
        public static final int subscribe_item_disabled_stroke=0x7f060028;
        public static final int subscribe_item_drag_bg=0x7f060022;
        public static final int subscribe_item_drag_bg_night=0x7f060024;
        public static final int subscribe_item_drag_stroke=0x7f060021;
        public static final int subscribe_item_drag_stroke_night=0x7f060023;
        public static final int subscribe_item_focused_bg_night=0x7f06002d;
        public static final int subscribe_item_focused_stroke=0x7f060020;
        public static final int subscribe_item_focused_stroke_night=0x7f06002e;
        public static final int subscribe_item_normal_bg=0x7f06002b;
        public static final int subscribe_item_normal_stroke=0x7f06002c;
        public static final int subscribe_item_pressed_bg=0x7f060029;
        public static final int subscribe_item_pressed_stroke=0x7f06002a;
        public static final int subscribe_item_selected_bg=0x7f060025;
        public static final int subscribe_item_selected_bg_night=0x7f06002f;
        public static final int subscribe_item_selected_stroke=0x7f060026;
        public static final int subscribe_item_selected_stroke_night=0x7f060030;
        public static final int subscribe_item_text_color_normal=0x7f06001c;
        public static final int subscribe_item_text_color_pressed=0x7f06001d;
        public static final int subscribe_item_text_color_pressed_night=0x7f06001f;
        public static final int title_color=0x7f060007;
        public static final int transparent=0x7f060003;
        /**  白色
         */
        public static final int white=0x7f060000;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines.
		 */
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int abc_search_pic=0x7f020000;
        public static final int adc_clear_pic=0x7f020001;
        public static final int adc_delete_pic=0x7f020002;
        public static final int alipay_info_img=0x7f020003;
        public static final int app_logo=0x7f020004;
        public static final int app_welcome=0x7f020005;
        public static final int cash_alipay_img=0x7f020006;
        public static final int cash_chose_way_img=0x7f020007;
        public static final int cash_money_all_img=0x7f020008;
        public static final int checknum_left_shape=0x7f020009;
        public static final int checknum_left_shape2=0x7f02000a;
        public static final int checknum_right_shape=0x7f02000b;
        public static final int checknum_right_shape2=0x7f02000c;
        public static final int checknum_right_shape3=0x7f02000d;
        public static final int dialog_bg_shape=0x7f02000e;
        public static final int dialog_bg_shape2=0x7f02000f;
        public static final int ding_pic=0x7f020010;
        public static final int guide_pic1=0x7f020011;
        public static final int guide_pic2=0x7f020012;
        public static final int guide_pic3=0x7f020013;
        public static final int guide_user_now_pic=0x7f020014;
        public static final int ic_launcher=0x7f020015;
        public static final int icon_circle_logo=0x7f020016;
        public static final int icon_login_psd=0x7f020017;
        public static final int icon_login_title_bg=0x7f020018;
        public static final int icon_login_user=0x7f020019;
        public static final int icon_main_help=0x7f02001a;
        public static final int icon_menu_contral=0x7f02001b;
        public static final int icon_meun_delete=0x7f02001c;
        public static final int im_skin_icon_imageload_default=0x7f02001d;
        public static final int im_skin_icon_imageload_failed=0x7f02001e;
        public static final int main1_normal=0x7f02001f;
        public static final int main1_press=0x7f020020;
        public static final int main2_normal=0x7f020021;
        public static final int main2_press=0x7f020022;
        public static final int main_user_pic=0x7f020023;
        public static final int my_progress_dialog=0x7f020024;
        public static final int news_pic=0x7f020025;
        public static final int news_pic2=0x7f020026;
        public static final int person_back_bt=0x7f020027;
        public static final int person_banner_img=0x7f020028;
        public static final int person_lianxi_women_img=0x7f020029;
        public static final int person_message_img=0x7f02002a;
        public static final int person_other_img=0x7f02002b;
        public static final int person_qiandao_lingqian_img=0x7f02002c;
        public static final int person_shouyi_img=0x7f02002d;
        public static final int person_tixian_img=0x7f02002e;
        public static final int person_tixian_jilu_img=0x7f02002f;
        public static final int person_user_header=0x7f020030;
        public static final int person_wenti_fankui_img=0x7f020031;
        public static final int person_wode_tudi_img=0x7f020032;
        public static final int person_woyao_shoutu_img=0x7f020033;
        public static final int person_xinshou_xuetang_img=0x7f020034;
        public static final int person_xiugai_ziliao_img=0x7f020035;
        public static final int personal_shape_1=0x7f020036;
        public static final int personal_shape_2=0x7f020037;
        public static final int personal_shape_3=0x7f020038;
        public static final int personal_shape_4=0x7f020039;
        public static final int search_pic=0x7f02003a;
        public static final int selector_dialog_lbg=0x7f02003b;
        public static final int selector_dialog_rbg=0x7f02003c;
        public static final int selector_mine_item=0x7f02003d;
        public static final int set_about=0x7f02003e;
        public static final int set_change=0x7f02003f;
        public static final int set_clean=0x7f020040;
        public static final int set_operation=0x7f020041;
        public static final int set_quit=0x7f020042;
        public static final int set_right_bt=0x7f020043;
        public static final int set_update=0x7f020044;
        public static final int set_update_new=0x7f020045;
        public static final int shape_edittext_no_stroke=0x7f020046;
        public static final int shape_feedback_edittext=0x7f020047;
        public static final int shape_grey_stroke_bg=0x7f020048;
        public static final int shape_grey_stroke_soild_bg=0x7f020049;
        public static final int shape_grey_stroke_soild_bg2=0x7f02004a;
        public static final int shape_login_edittext=0x7f02004b;
        public static final int shape_mydialog_lbg=0x7f02004c;
        public static final int shape_mydialog_lbg2=0x7f02004d;
        public static final int shape_mydialog_rbg=0x7f02004e;
        public static final int shape_mydialog_rbg2=0x7f02004f;
        public static final int shape_red_circle_corner_bt=0x7f020050;
        public static final int shape_red_stroke_bg=0x7f020051;
        public static final int shape_red_stroke_bg2=0x7f020052;
        public static final int shape_search_bg=0x7f020053;
        public static final int shape_search_content_bg=0x7f020054;
        public static final int shape_search_edittext_bg=0x7f020055;
        public static final int shaper_change_name=0x7f020056;
        public static final int share_pic=0x7f020057;
        public static final int sign_close=0x7f020058;
        public static final int sign_tip_img=0x7f020059;
        public static final int ssdk_auth_title_back=0x7f02005a;
        public static final int ssdk_back_arr=0x7f02005b;
        public static final int ssdk_logo=0x7f02005c;
        public static final int ssdk_oks_classic_check_checked=0x7f02005d;
        public static final int ssdk_oks_classic_check_default=0x7f02005e;
        public static final int ssdk_oks_classic_platform_cell_back=0x7f02005f;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f020070;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f020071;
        public static final int ssdk_oks_classic_progressbar=0x7f020060;
        public static final int ssdk_oks_classic_wechat=0x7f020061;
        public static final int ssdk_oks_classic_wechatfavorite=0x7f020062;
        public static final int ssdk_oks_classic_wechatmoments=0x7f020063;
        public static final int ssdk_oks_ptr_ptr=0x7f020064;
        public static final int ssdk_title_div=0x7f020065;
        public static final int subscribe_item_bg=0x7f020066;
        public static final int subscribe_item_text_color=0x7f020067;
        public static final int user_income_appre_img=0x7f020068;
        public static final int user_income_circle_img=0x7f020069;
        public static final int user_income_event_img=0x7f02006a;
        public static final int user_income_line_img=0x7f02006b;
        public static final int user_income_sign_img=0x7f02006c;
        public static final int user_income_tip_img=0x7f02006d;
        public static final int user_income_visit_img=0x7f02006e;
        public static final int version_dialog_bg_shape=0x7f02006f;
    }
    public static final class id {
        public static final int always=0x7f0b0002;
        public static final int appre_cash_income_tip=0x7f0b0084;
        public static final int appre_cash_listview=0x7f0b0089;
        public static final int appre_cash_refresh=0x7f0b0088;
        public static final int apprentice_count_tip=0x7f0b00b6;
        public static final int apprentice_income_tip=0x7f0b00b7;
        public static final int bottom_above_line=0x7f0b003f;
        public static final int bottom_layout=0x7f0b0040;
        public static final int bottom_one_bt=0x7f0b0041;
        public static final int bottom_two_bt=0x7f0b0044;
        public static final int cash_alipay_back_img=0x7f0b0009;
        public static final int cash_alipay_number_edit=0x7f0b000b;
        public static final int cash_alipay_ok_bt=0x7f0b000f;
        public static final int cash_all_bt=0x7f0b000e;
        public static final int cash_record_back_img=0x7f0b0010;
        public static final int cash_record_webview=0x7f0b0011;
        public static final int cash_tmp_1=0x7f0b000a;
        public static final int change_cashphone_back_img=0x7f0b0012;
        public static final int change_cashphone_bt=0x7f0b0014;
        public static final int change_cashphone_edit=0x7f0b0013;
        public static final int change_head_cancle_bt=0x7f0b00e4;
        public static final int change_head_dimiss=0x7f0b00e0;
        public static final int change_name_back_img=0x7f0b0052;
        public static final int change_name_bt=0x7f0b0054;
        public static final int change_name_edit=0x7f0b0053;
        public static final int change_password_button=0x7f0b0018;
        public static final int changing=0x7f0b0003;
        public static final int circle=0x7f0b0000;
        public static final int connect_back_img=0x7f0b0019;
        public static final int dialog_button1=0x7f0b007e;
        public static final int dialog_button2=0x7f0b007f;
        public static final int dialog_title=0x7f0b007d;
        public static final int edit_alipay_bt=0x7f0b0036;
        public static final int edit_alipay_info_tip=0x7f0b0037;
        public static final int edit_back_bt=0x7f0b0026;
        public static final int edit_header_bt=0x7f0b0027;
        public static final int edit_header_img=0x7f0b0028;
        public static final int edit_id_bt=0x7f0b002d;
        public static final int edit_id_tip=0x7f0b002e;
        public static final int edit_login_phone_bt=0x7f0b0030;
        public static final int edit_login_phone_tip=0x7f0b0031;
        public static final int edit_name_bt=0x7f0b002a;
        public static final int edit_name_tip=0x7f0b002b;
        public static final int edit_tixian_phone_bt=0x7f0b0033;
        public static final int edit_tixian_phone_tip=0x7f0b0034;
        public static final int event_income_tip=0x7f0b0085;
        public static final int event_listview=0x7f0b008b;
        public static final int event_refresh=0x7f0b008a;
        public static final int feed_back_edit=0x7f0b001c;
        public static final int feed_back_img=0x7f0b001a;
        public static final int feed_back_publish_bt=0x7f0b001b;
        public static final int first_img=0x7f0b0042;
        public static final int first_page=0x7f0b0043;
        public static final int forgot_button=0x7f0b0022;
        public static final int forgot_check_num=0x7f0b001e;
        public static final int forgot_getCheckNum=0x7f0b001f;
        public static final int forgot_phone_number=0x7f0b001d;
        public static final int getCheckNum=0x7f0b0059;
        public static final int getpic_from_sd=0x7f0b00e3;
        public static final int head_layout=0x7f0b00e1;
        public static final int horizontal_list_menu=0x7f0b00a4;
        public static final int in_today_text=0x7f0b0094;
        public static final int in_today_view=0x7f0b0091;
        public static final int in_yesterday_text=0x7f0b0093;
        public static final int in_yesterday_view=0x7f0b008f;
        public static final int include_title1_left_bt=0x7f0b00ca;
        public static final int include_title1_title=0x7f0b00cb;
        public static final int income_frament_view=0x7f0b0025;
        public static final int income_line=0x7f0b0086;
        public static final int income_list_back_img=0x7f0b0024;
        public static final int income_user_active_text=0x7f0b009c;
        public static final int income_user_appre_text=0x7f0b009a;
        public static final int income_user_sign_text=0x7f0b0098;
        public static final int income_user_total_text=0x7f0b008e;
        public static final int income_user_visit_text=0x7f0b0096;
        public static final int income_viewPager=0x7f0b0087;
        public static final int info_alipay_account_edit=0x7f0b0007;
        public static final int info_alipay_back_bt=0x7f0b0005;
        public static final int info_alipay_change_bt=0x7f0b0008;
        public static final int info_alipay_name_edit=0x7f0b0006;
        public static final int item_delete_bt=0x7f0b007c;
        public static final int item_ding_img=0x7f0b00d5;
        public static final int item_income_date=0x7f0b00d6;
        public static final int item_income_money=0x7f0b00d8;
        public static final int item_income_resource=0x7f0b00d7;
        public static final int item_menu_type_line=0x7f0b00da;
        public static final int item_meun_type=0x7f0b00d9;
        public static final int item_search_key_t=0x7f0b00db;
        public static final int item_search_key_word=0x7f0b00dd;
        public static final int item_search_key_word_layout=0x7f0b00dc;
        public static final int item_share_bt=0x7f0b00ce;
        public static final int list_menu_contral_bt=0x7f0b00a5;
        public static final int list_menu_layout=0x7f0b00a3;
        public static final int listview_page=0x7f0b00a7;
        public static final int listview_refresh=0x7f0b00a6;
        public static final int login_button=0x7f0b003c;
        public static final int login_forget=0x7f0b003b;
        public static final int login_name=0x7f0b0039;
        public static final int login_password1=0x7f0b003a;
        public static final int login_register=0x7f0b003d;
        public static final int main_frame=0x7f0b003e;
        public static final int main_web=0x7f0b0079;
        public static final int menu_contral_bt=0x7f0b0049;
        public static final int more_category_text=0x7f0b004d;
        public static final int my_apprentice_back_img=0x7f0b0050;
        public static final int my_apprentice_webview=0x7f0b0051;
        public static final int my_category_tip_text=0x7f0b0048;
        public static final int never=0x7f0b0004;
        public static final int new_instruction=0x7f0b00d1;
        public static final int new_pw=0x7f0b0016;
        public static final int new_pw2=0x7f0b0017;
        public static final int new_school_back_img=0x7f0b0055;
        public static final int new_school_webview=0x7f0b0056;
        public static final int news_bit=0x7f0b00d2;
        public static final int news_click_money=0x7f0b00d4;
        public static final int news_cover=0x7f0b00cd;
        public static final int news_profile=0x7f0b00cc;
        public static final int news_reader_sum=0x7f0b00d3;
        public static final int news_t=0x7f0b00cf;
        public static final int news_title=0x7f0b00d0;
        public static final int old_pw=0x7f0b0015;
        public static final int otherGridView=0x7f0b004f;
        public static final int person_banner_view=0x7f0b00ab;
        public static final int person_lianxi_women_bt=0x7f0b00c7;
        public static final int person_message_bt=0x7f0b00a9;
        public static final int person_other_bt=0x7f0b00aa;
        public static final int person_qiandao_lingqian_bt=0x7f0b00bc;
        public static final int person_setting_about_bt=0x7f0b006f;
        public static final int person_setting_about_img=0x7f0b0070;
        public static final int person_setting_change_bt=0x7f0b006b;
        public static final int person_setting_change_img=0x7f0b006c;
        public static final int person_setting_clean_bt=0x7f0b006d;
        public static final int person_setting_clean_img=0x7f0b006e;
        public static final int person_setting_quit_bt=0x7f0b0075;
        public static final int person_setting_quit_img=0x7f0b0076;
        public static final int person_setting_update_bt=0x7f0b0071;
        public static final int person_setting_update_img=0x7f0b0072;
        public static final int person_shouyi_view=0x7f0b00af;
        public static final int person_title_view=0x7f0b00a8;
        public static final int person_tixian_jilu_bt=0x7f0b00bf;
        public static final int person_tixian_view=0x7f0b00ae;
        public static final int person_user_header_bt=0x7f0b00ad;
        public static final int person_wenti_fankui_bt=0x7f0b00c5;
        public static final int person_wode_tudi_bt=0x7f0b00be;
        public static final int person_woyao_shoutu_bt=0x7f0b00bd;
        public static final int person_xinshou_xuetang_bt=0x7f0b00c4;
        public static final int person_xiugai_ziliao_bt=0x7f0b00c6;
        public static final int pull_to_refresh_load_progress=0x7f0b00de;
        public static final int pull_to_refresh_loadmore_text=0x7f0b00df;
        public static final int register_button=0x7f0b005c;
        public static final int register_check_num=0x7f0b0058;
        public static final int register_name=0x7f0b0057;
        public static final int register_password1=0x7f0b005a;
        public static final int register_password2=0x7f0b005b;
        public static final int reset_psw1=0x7f0b0020;
        public static final int reset_psw2=0x7f0b0021;
        public static final int rl_subscribe=0x7f0b007a;
        public static final int round=0x7f0b0001;
        public static final int search_bt=0x7f0b0062;
        public static final int search_clear_bt=0x7f0b0065;
        public static final int search_edittext=0x7f0b0064;
        public static final int search_gridview=0x7f0b0066;
        public static final int search_histroy_listview=0x7f0b0067;
        public static final int search_key_delete_bt=0x7f0b0069;
        public static final int search_key_delete_layout=0x7f0b0068;
        public static final int search_lbt=0x7f0b0061;
        public static final int search_login_bt=0x7f0b00a0;
        public static final int search_refresh=0x7f0b005f;
        public static final int search_result_back_bt=0x7f0b005e;
        public static final int search_result_listview=0x7f0b0060;
        public static final int search_result_null=0x7f0b005d;
        public static final int search_title_help_bt=0x7f0b00a1;
        public static final int search_title_img=0x7f0b0063;
        public static final int search_title_layout=0x7f0b009f;
        public static final int second_page=0x7f0b0046;
        public static final int seconde_img=0x7f0b0045;
        public static final int seperate_line=0x7f0b004a;
        public static final int seperate_line2=0x7f0b004c;
        public static final int seperate_line3=0x7f0b004e;
        public static final int set_update_new_tip=0x7f0b0074;
        public static final int set_update_text=0x7f0b0073;
        public static final int setting_back_bt=0x7f0b006a;
        public static final int sign_close_bt=0x7f0b0080;
        public static final int sign_income_listview=0x7f0b008d;
        public static final int sign_income_refresh=0x7f0b008c;
        public static final int sign_income_tip=0x7f0b0083;
        public static final int statistics_today_tip=0x7f0b00b4;
        public static final int statistics_yesterday_tip=0x7f0b00b5;
        public static final int subscribe_main_layout=0x7f0b0047;
        public static final int take_apprentice_back_img=0x7f0b0077;
        public static final int take_apprentice_webview=0x7f0b0078;
        public static final int take_photos_bt=0x7f0b00e2;
        public static final int text_drag_item=0x7f0b007b;
        public static final int text_tixian_tip=0x7f0b000d;
        public static final int tip_tod_income_text=0x7f0b0092;
        public static final int tip_yest_income_text=0x7f0b0090;
        public static final int title_search_key=0x7f0b00a2;
        public static final int tmp_2=0x7f0b00b3;
        public static final int tmp_3=0x7f0b00b8;
        public static final int tmp_4=0x7f0b00ba;
        public static final int tmp_40=0x7f0b00b9;
        public static final int tmp_5=0x7f0b00bb;
        public static final int tmp_50=0x7f0b00c1;
        public static final int tmp_6=0x7f0b00c0;
        public static final int tmp_7=0x7f0b00c2;
        public static final int tmp_8=0x7f0b00c3;
        public static final int tmp_back_alipay_img=0x7f0b0038;
        public static final int tmp_back_header_img=0x7f0b0029;
        public static final int tmp_back_id_img=0x7f0b002f;
        public static final int tmp_back_login_phone_img=0x7f0b0032;
        public static final int tmp_back_name_img=0x7f0b002c;
        public static final int tmp_back_tixian_phone_img=0x7f0b0035;
        public static final int tmp_img_1=0x7f0b0095;
        public static final int tmp_img_2=0x7f0b0097;
        public static final int tmp_img_3=0x7f0b0099;
        public static final int tmp_img_4=0x7f0b009b;
        public static final int tmp_tixian_tip=0x7f0b000c;
        public static final int tmp_user_header=0x7f0b00ac;
        public static final int tmp_yue_id_view=0x7f0b00b0;
        public static final int userGridView=0x7f0b004b;
        public static final int user_cash_balance_tip=0x7f0b00b1;
        public static final int user_id_tip=0x7f0b00b2;
        public static final int user_income_tip=0x7f0b0081;
        public static final int user_now_button=0x7f0b00c8;
        public static final int version_button1=0x7f0b00e7;
        public static final int version_button2=0x7f0b00e8;
        public static final int version_discrible=0x7f0b00e6;
        public static final int version_name=0x7f0b00e5;
        public static final int viewPager=0x7f0b0023;
        public static final int visit_income_tip=0x7f0b0082;
        public static final int visit_income_title=0x7f0b00c9;
        public static final int visit_listview=0x7f0b009e;
        public static final int visit_refresh=0x7f0b009d;
    }
    public static final class layout {
        public static final int activity_alipay_info=0x7f030000;
        public static final int activity_cash=0x7f030001;
        public static final int activity_cash_record=0x7f030002;
        public static final int activity_cashphone_change=0x7f030003;
        public static final int activity_change_password=0x7f030004;
        public static final int activity_connect_us=0x7f030005;
        public static final int activity_feedback=0x7f030006;
        public static final int activity_forgot_password=0x7f030007;
        public static final int activity_guide=0x7f030008;
        public static final int activity_income_list=0x7f030009;
        public static final int activity_infor_edit=0x7f03000a;
        public static final int activity_login=0x7f03000b;
        public static final int activity_main=0x7f03000c;
        public static final int activity_menu_list_contral_view=0x7f03000d;
        public static final int activity_my_apprentices=0x7f03000e;
        public static final int activity_name_change=0x7f03000f;
        public static final int activity_new_school=0x7f030010;
        public static final int activity_register=0x7f030011;
        public static final int activity_search_result_view=0x7f030012;
        public static final int activity_search_view=0x7f030013;
        public static final int activity_setting=0x7f030014;
        public static final int activity_take_apprentice=0x7f030015;
        public static final int activity_webview=0x7f030016;
        public static final int activity_welcome=0x7f030017;
        public static final int adapter_mygridview_item=0x7f030018;
        public static final int dialog_exit_view=0x7f030019;
        public static final int dialog_sign=0x7f03001a;
        public static final int fragment_income=0x7f03001b;
        public static final int fragment_income_appre_cash=0x7f03001c;
        public static final int fragment_income_event=0x7f03001d;
        public static final int fragment_income_sign=0x7f03001e;
        public static final int fragment_income_user=0x7f03001f;
        public static final int fragment_income_visit=0x7f030020;
        public static final int fragment_main=0x7f030021;
        public static final int fragment_personal_center=0x7f030022;
        public static final int guide1_fragment=0x7f030023;
        public static final int guide2_fragment=0x7f030024;
        public static final int guide3_fragment=0x7f030025;
        public static final int include_title_income=0x7f030026;
        public static final int include_title_style_one=0x7f030027;
        public static final int item_article_view=0x7f030028;
        public static final int item_income_view=0x7f030029;
        public static final int item_listmenu_view=0x7f03002a;
        public static final int item_search_key=0x7f03002b;
        public static final int item_search_key_word=0x7f03002c;
        public static final int listview_footer=0x7f03002d;
        public static final int popup_change_headimg=0x7f03002e;
        public static final int version_dialog=0x7f03002f;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class string {
        /**  没有关注
         */
        public static final int _attention_null=0x7f080099;
        public static final int _bottom_menu_one=0x7f080060;
        public static final int _bottom_menu_two=0x7f080061;
        public static final int _cancel=0x7f08009b;
        public static final int _clear_histroy=0x7f080095;
        /**  加载对话框标题
         */
        public static final int _dialog_title=0x7f08009c;
        /**  没有互动
         */
        public static final int _hudong_null=0x7f080098;
        public static final int _make_sure=0x7f08009a;
        /**  确认退出
         */
        public static final int _make_sure_exit=0x7f08009d;
        /**  选择照片
         */
        public static final int _photo=0x7f0800a0;
        public static final int _pick_from_album=0x7f08009f;
        /**  没有商品
         */
        public static final int _product_null=0x7f080097;
        /**  搜索结果为空
         */
        public static final int _result_null=0x7f080096;
        /**  搜索按钮
         */
        public static final int _search=0x7f080092;
        /**  搜索关键词
         */
        public static final int _search_key_word=0x7f080093;
        public static final int _search_history_key_word=0x7f080094;
        public static final int _take_photo=0x7f08009e;
        /**  亲,网络异常
         */
        public static final int network_condition=0x7f0800a1;
        public static final int person_title_text=0x7f08005d;
        public static final int personal_back_text=0x7f080070;
        public static final int personal_edit_info_text=0x7f080071;
        public static final int personal_grid_text_1=0x7f080068;
        public static final int personal_grid_text_2=0x7f080069;
        public static final int personal_grid_text_3=0x7f08006a;
        public static final int personal_grid_text_4=0x7f08006b;
        public static final int personal_grid_text_5=0x7f08006c;
        public static final int personal_grid_text_6=0x7f08006d;
        public static final int personal_grid_text_7=0x7f08006e;
        public static final int personal_grid_text_8=0x7f08006f;
        public static final int personal_text_about=0x7f080064;
        public static final int personal_text_change=0x7f080066;
        public static final int personal_text_quit=0x7f080067;
        public static final int personal_text_shouyi=0x7f080063;
        public static final int personal_text_tixian=0x7f080062;
        public static final int personal_text_update=0x7f080065;
        public static final int register_right_now=0x7f08008c;
        /**  忘记密码
         */
        public static final int forght_psw=0x7f08008f;
        public static final int get_check_num=0x7f08008b;
        /**  有号码了？登录
         */
        public static final int have_num_already=0x7f08008d;
        /**  输入验证码
         */
        public static final int input_check_num=0x7f080088;
        /**  再次输入新密码
         */
        public static final int input_make_sure_psw=0x7f08008a;
        /**  输入新密码
         */
        public static final int input_new_psw=0x7f080089;
        /**  输入手机号码
         */
        public static final int input_phone_num=0x7f080085;
        /**  输入密码
         */
        public static final int input_psw=0x7f080086;
        /**  再次输入
         */
        public static final int input_psw_two=0x7f080087;
        /**  输入用户名
         */
        public static final int input_user_num=0x7f080084;
        public static final int login_right_now=0x7f08008e;
        public static final int register_right_now2=0x7f080090;
        /**  提交修改
         */
        public static final int submit_change_msg=0x7f080091;
        /**  软件名
         */
        public static final int app_name=0x7f08005e;
        public static final int edit_alipay_cash_name_tip=0x7f08007f;
        public static final int edit_alipay_name_tip=0x7f080080;
        public static final int edit_alipay_text=0x7f08007d;
        public static final int edit_alipay_tip=0x7f08007e;
        public static final int edit_header_text=0x7f080078;
        public static final int edit_id_text=0x7f08007a;
        public static final int edit_login_phone_text=0x7f08007b;
        public static final int edit_name_text=0x7f080079;
        public static final int edit_name_tip=0x7f080082;
        public static final int edit_tixian_phone_text=0x7f08007c;
        /**  提示文本
         */
        public static final int tip_alipay_text=0x7f080081;
        public static final int search_default_discrible=0x7f080083;
        public static final int set_about_text=0x7f080075;
        public static final int set_change_text=0x7f080073;
        public static final int set_clean_text=0x7f080074;
        /**  设置界面文本
         */
        public static final int set_operation_text=0x7f080072;
        public static final int set_quit_text=0x7f080077;
        public static final int set_update_text=0x7f080076;
        /**  sharepreference
         */
        public static final int sharepre_name=0x7f08005f;
        public static final int ssdk_alipay=0x7f08004b;
        public static final int ssdk_alipay_client_inavailable=0x7f08001b;
        public static final int ssdk_alipaymoments=0x7f08004c;
        public static final int ssdk_bluetooth=0x7f08003f;
        public static final int ssdk_dingding=0x7f08004f;
        public static final int ssdk_douban=0x7f08002c;
        public static final int ssdk_dropbox=0x7f080036;
        public static final int ssdk_email=0x7f080027;
        public static final int ssdk_evernote=0x7f08002e;
        public static final int ssdk_facebook=0x7f080023;
        public static final int ssdk_facebookmessenger=0x7f080048;
        public static final int ssdk_facebookmessenger_client_inavailable=0x7f08001c;
        public static final int ssdk_flickr=0x7f080034;
        public static final int ssdk_foursquare=0x7f080031;
        public static final int ssdk_gender_female=0x7f08005b;
        public static final int ssdk_gender_male=0x7f08005a;
        public static final int ssdk_google_plus_client_inavailable=0x7f080011;
        public static final int ssdk_googleplus=0x7f080030;
        public static final int ssdk_instagram=0x7f080038;
        public static final int ssdk_instagram_client_inavailable=0x7f080014;
        public static final int ssdk_instapager_email_or_password_incorrect=0x7f080047;
        public static final int ssdk_instapager_login_html=0x7f080000;
        public static final int ssdk_instapaper=0x7f080042;
        public static final int ssdk_instapaper_email=0x7f080043;
        public static final int ssdk_instapaper_login=0x7f080045;
        public static final int ssdk_instapaper_logining=0x7f080046;
        public static final int ssdk_instapaper_pwd=0x7f080044;
        public static final int ssdk_kaixin=0x7f080026;
        public static final int ssdk_kakaostory=0x7f08003d;
        public static final int ssdk_kakaostory_client_inavailable=0x7f080018;
        public static final int ssdk_kakaotalk=0x7f08003c;
        public static final int ssdk_kakaotalk_client_inavailable=0x7f080017;
        public static final int ssdk_laiwang=0x7f080049;
        public static final int ssdk_laiwang_client_inavailable=0x7f08001a;
        public static final int ssdk_laiwangmoments=0x7f08004a;
        public static final int ssdk_line=0x7f08003e;
        public static final int ssdk_line_client_inavailable=0x7f080016;
        public static final int ssdk_linkedin=0x7f08002f;
        public static final int ssdk_meipai=0x7f080050;
        public static final int ssdk_mingdao=0x7f08003b;
        public static final int ssdk_mingdao_share_content=0x7f080054;
        public static final int ssdk_neteasemicroblog=0x7f08002b;
        public static final int ssdk_oks_cancel=0x7f080006;
        public static final int ssdk_oks_confirm=0x7f080008;
        public static final int ssdk_oks_contacts=0x7f080009;
        public static final int ssdk_oks_multi_share=0x7f080007;
        public static final int ssdk_oks_pull_to_refresh=0x7f08000a;
        public static final int ssdk_oks_refreshing=0x7f08000c;
        public static final int ssdk_oks_release_to_refresh=0x7f08000b;
        public static final int ssdk_oks_share=0x7f080001;
        public static final int ssdk_oks_share_canceled=0x7f080005;
        public static final int ssdk_oks_share_completed=0x7f080004;
        public static final int ssdk_oks_share_failed=0x7f080003;
        public static final int ssdk_oks_sharing=0x7f080002;
        public static final int ssdk_pinterest=0x7f080033;
        public static final int ssdk_pinterest_client_inavailable=0x7f080013;
        public static final int ssdk_plurk=0x7f08004d;
        public static final int ssdk_pocket=0x7f080041;
        public static final int ssdk_qq=0x7f080032;
        public static final int ssdk_qq_client_inavailable=0x7f080012;
        public static final int ssdk_qzone=0x7f08001f;
        public static final int ssdk_renren=0x7f080025;
        public static final int ssdk_share_to_facebook=0x7f080053;
        public static final int ssdk_share_to_googleplus=0x7f080056;
        public static final int ssdk_share_to_mingdao=0x7f080055;
        public static final int ssdk_share_to_qq=0x7f080052;
        public static final int ssdk_share_to_qzone=0x7f080051;
        public static final int ssdk_share_to_qzone_default=0x7f080057;
        public static final int ssdk_share_to_youtube=0x7f080059;
        public static final int ssdk_shortmessage=0x7f080028;
        public static final int ssdk_sinaweibo=0x7f08001d;
        public static final int ssdk_sohumicroblog=0x7f080029;
        public static final int ssdk_sohusuishenkan=0x7f08002a;
        public static final int ssdk_symbol_ellipsis=0x7f08005c;
        public static final int ssdk_tencentweibo=0x7f08001e;
        public static final int ssdk_tumblr=0x7f080035;
        public static final int ssdk_twitter=0x7f080024;
        public static final int ssdk_use_login_button=0x7f080058;
        public static final int ssdk_vkontakte=0x7f080037;
        public static final int ssdk_website=0x7f08000e;
        public static final int ssdk_wechat=0x7f080020;
        public static final int ssdk_wechat_client_inavailable=0x7f080010;
        public static final int ssdk_wechatfavorite=0x7f080022;
        public static final int ssdk_wechatmoments=0x7f080021;
        public static final int ssdk_weibo_oauth_regiseter=0x7f08000d;
        public static final int ssdk_weibo_upload_content=0x7f08000f;
        public static final int ssdk_whatsapp=0x7f080040;
        public static final int ssdk_whatsapp_client_inavailable=0x7f080019;
        public static final int ssdk_yixin=0x7f080039;
        public static final int ssdk_yixin_client_inavailable=0x7f080015;
        public static final int ssdk_yixinmoments=0x7f08003a;
        public static final int ssdk_youdao=0x7f08002d;
        public static final int ssdk_youtube=0x7f08004e;
        public static final int version_ignoal=0x7f0800a3;
        public static final int version_name=0x7f0800a5;
        /**  查找最新版本
         */
        public static final int version_title=0x7f0800a4;
        public static final int version_update_discrible=0x7f0800a6;
        public static final int version_update_now=0x7f0800a2;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        /** Application theme.
		 */
        public static final int AppTheme=0x7f090001;
        /** 自定义的主题
		 */
        public static final int MyAppBaseTheme=0x7f090002;
        public static final int Mydialog=0x7f090003;
        public static final int SignDialog=0x7f090004;
        public static final int verThreme=0x7f090005;
    }
    public static final class styleable {
        /** Attributes that can be used with a AutoImageView.

           Includes the following attributes: {borderRadius, type},
           @see #AutoImageView_borderRadius
           @see #AutoImageView_type
         */
        public static final int[] AutoImageView={0x7f010003,0x7f010004};
        /**
		 * 圆角大小
		 */
        public static final int AutoImageView_borderRadius=0;
        /**
		 * 圆的类型
		 */
        public static final int AutoImageView_type=1;
        /** Attributes that can be used with a CropImageView.

           Includes the following attributes: {highlightColor, showThirds, showCircle, showHandles},
           @see #CropImageView_highlightColor
           @see #CropImageView_showCircle
           @see #CropImageView_showHandles
           @see #CropImageView_showThirds
         */
        public static final int[] CropImageView={0x7f010006,0x7f010007,0x7f010008,0x7f010009};
        public static final int CropImageView_highlightColor=0;
        public static final int CropImageView_showCircle=2;
        public static final int CropImageView_showHandles=3;
        public static final int CropImageView_showThirds=1;
        /** Attributes that can be used with a RoundImageView.

           Includes the following attributes: {border_thickness, border_inside_color, border_outside_color},
           @see #RoundImageView_border_inside_color
           @see #RoundImageView_border_outside_color
           @see #RoundImageView_border_thickness
         */
        public static final int[] RoundImageView={0x7f010000,0x7f010001,0x7f010002};
        /**  内外圆之间颜色
         */
        public static final int RoundImageView_border_inside_color=1;
        /**  外圆颜色
         */
        public static final int RoundImageView_border_outside_color=2;
        public static final int RoundImageView_border_thickness=0;
    }
}
