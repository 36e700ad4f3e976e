package com.garnevel.appuninstall;

public final class R {
  public static final class attr {
    public static int CheckBoxFont=2130968576;
    public static int CheckBoxFontWeight=2130968577;
    public static int CheckBoxIsItalic=2130968578;
    public static int CheckBoxShadowBehind=2130968579;
    public static int CheckBoxShadowColor=2130968580;
    public static int CheckBoxShadowOffsetX=2130968581;
    public static int CheckBoxShadowOffsetY=2130968582;
    public static int CheckBoxShadowRadius=2130968583;
    public static int CheckBoxStrokeColor=2130968584;
    public static int CheckBoxStrokeWidth=2130968585;
    public static int EditFontWeight=2130968586;
    public static int EditIsItalic=2130968587;
    public static int EditRegularFont=2130968588;
    public static int EditShadowBehind=2130968589;
    public static int EditShadowColor=2130968590;
    public static int EditShadowOffsetX=2130968591;
    public static int EditShadowOffsetY=2130968592;
    public static int EditShadowRadius=2130968593;
    public static int EditStrokeColor=2130968594;
    public static int EditStrokeWidth=2130968595;
    public static int RoundImage=2130968596;
    public static int TextRegularFont=2130968599;
    public static int border_color=2130968719;
    public static int border_width=2130968720;
    public static int corner_radius=2130968972;
    public static int fontWeight=2130969171;
    public static int isItalic=2130969249;
    public static int is_circle=2130969254;
    public static int is_oval=2130969255;
    public static int is_touch_select_mode_enabled=2130969256;
    public static int selected_border_color=2130969646;
    public static int selected_border_width=2130969647;
    public static int selected_mask_color=2130969648;
    public static int shadowBehind=2130969652;
    public static int shadowColor=2130969653;
    public static int shadowOffsetX=2130969654;
    public static int shadowOffsetY=2130969655;
    public static int shadowRadius=2130969656;
    public static int size=2130969700;
    public static int strokeColor=2130969742;
    public static int strokeWidth=2130969743;

    private attr() {}
  }

  public static final class color {
    public static int color_00FFFFFF=2131099695;
    public static int color_153069=2131099696;
    public static int color_1F1F1F=2131099697;
    public static int color_25FFFFFF=2131099698;
    public static int color_425F9E=2131099699;
    public static int color_5F78B1=2131099700;
    public static int color_808080=2131099701;
    public static int color_B0B0B0=2131099702;
    public static int color_BAB9B5=2131099703;
    public static int color_D3D3D3=2131099704;
    public static int color_D81E06=2131099705;
    public static int color_E0E0E0=2131099706;
    public static int color_EFEFF4=2131099707;
    public static int color_F6F6F6=2131099708;
    public static int color_FAFAFA=2131099709;
    public static int color_FF011B=2131099710;
    public static int color_FFFFFF=2131099711;

    private color() {}
  }

  public static final class dimen {
    public static int font_size_12=2131165333;
    public static int font_size_14=2131165334;
    public static int font_size_16=2131165335;
    public static int icon_height_25=2131165343;
    public static int icon_height_30=2131165344;
    public static int icon_height_45=2131165345;
    public static int icon_height_50=2131165346;
    public static int icon_height_72=2131165347;
    public static int layout_height_160=2131165351;
    public static int layout_height_20=2131165352;
    public static int layout_height_30=2131165353;
    public static int layout_height_39=2131165354;
    public static int layout_height_50=2131165355;
    public static int layout_height_72=2131165356;
    public static int layout_height_8=2131165357;
    public static int layout_margin_15=2131165358;
    public static int layout_margin_20=2131165359;
    public static int layout_margin_3=2131165360;
    public static int layout_margin_30=2131165361;
    public static int layout_margin_35=2131165362;
    public static int layout_margin_38=2131165363;
    public static int layout_margin_45=2131165364;
    public static int layout_margin_5=2131165365;
    public static int layout_margin_8=2131165366;
    public static int layout_margin_85=2131165367;

    private dimen() {}
  }

  public static final class drawable {
    public static int layer_un_bitmap=2131230878;
    public static int selector_item_code=2131230952;
    public static int selector_item_notify=2131230953;
    public static int selector_item_sms=2131230954;
    public static int selector_press_agree=2131230955;
    public static int selector_press_agree_dis=2131230956;
    public static int selector_press_blue=2131230957;
    public static int selector_press_gray=2131230958;
    public static int shape_solid_agree=2131230959;
    public static int shape_solid_agree_dark=2131230960;
    public static int shape_solid_agree_dis=2131230961;
    public static int shape_solid_agree_dis_dark=2131230962;
    public static int shape_solid_black=2131230963;
    public static int shape_solid_black_corners_360=2131230964;
    public static int shape_solid_blue=2131230965;
    public static int shape_solid_blue_cursor=2131230966;
    public static int shape_solid_blue_dark=2131230967;
    public static int shape_solid_gray=2131230968;
    public static int shape_solid_gray_dark=2131230969;
    public static int shape_solid_grey=2131230970;
    public static int shape_solid_grey_corners_25=2131230971;
    public static int shape_solid_oval=2131230972;
    public static int shape_solid_white=2131230973;
    public static int shape_stroke_dotted=2131230974;
    public static int shape_stroke_grey=2131230975;

    private drawable() {}
  }

  public static final class id {
    public static int cb_un_deep=2131296374;
    public static int check_box=2131296383;
    public static int check_box_scope=2131296384;
    public static int common_title_back=2131296405;
    public static int et_check_code=2131296466;
    public static int et_phone=2131296468;
    public static int get_code=2131296491;
    public static int image_base_load=2131296517;
    public static int image_close_support=2131296518;
    public static int image_close_warning=2131296519;
    public static int image_info_left=2131296520;
    public static int image_info_right=2131296521;
    public static int image_mine_right=2131296522;
    public static int image_un_left=2131296523;
    public static int image_un_right=2131296524;
    public static int img_go_back=2131296525;
    public static int img_mine=2131296526;
    public static int img_web_loading=2131296527;
    public static int item_apps_card=2131296535;
    public static int item_apps_icon=2131296536;
    public static int item_apps_size=2131296537;
    public static int item_apps_title=2131296538;
    public static int iv_ads_close=2131296541;
    public static int iv_close=2131296545;
    public static int layout_base_content=2131296552;
    public static int layout_base_load=2131296553;
    public static int layout_bottom=2131296554;
    public static int layout_describe=2131296555;
    public static int layout_device=2131296556;
    public static int layout_mine=2131296557;
    public static int layout_pay_service=2131296558;
    public static int layout_qq=2131296559;
    public static int layout_red_dot=2131296560;
    public static int layout_root=2131296561;
    public static int layout_support=2131296562;
    public static int layout_top=2131296563;
    public static int layout_un_deep=2131296564;
    public static int layout_un_info=2131296565;
    public static int layout_un_out=2131296566;
    public static int layout_un_policy=2131296567;
    public static int layout_un_service=2131296568;
    public static int layout_un_support=2131296569;
    public static int layout_un_user=2131296570;
    public static int layout_uninstall=2131296571;
    public static int layout_web=2131296572;
    public static int support_recycler=2131296791;
    public static int title_name=2131296825;
    public static int tv_agreement=2131296843;
    public static int tv_amount=2131296844;
    public static int tv_code=2131296846;
    public static int tv_confirm=2131296847;
    public static int tv_country=2131296851;
    public static int tv_deep_later=2131296853;
    public static int tv_deep_settings=2131296854;
    public static int tv_entitlement=2131296857;
    public static int tv_later=2131296860;
    public static int tv_manual_tip=2131296862;
    public static int tv_pay=2131296865;
    public static int tv_policy=2131296868;
    public static int tv_popup_tip=2131296869;
    public static int tv_remove=2131296872;
    public static int tv_remove_cancel=2131296873;
    public static int tv_remove_confirm=2131296874;
    public static int tv_remove_info=2131296875;
    public static int tv_remove_remind=2131296876;
    public static int tv_remove_title=2131296877;
    public static int tv_renew=2131296878;
    public static int tv_renew_info=2131296879;
    public static int tv_renew_version=2131296880;
    public static int tv_scope_agree=2131296883;
    public static int tv_scope_exit=2131296884;
    public static int tv_scope_pay_service=2131296885;
    public static int tv_scope_policy=2131296886;
    public static int tv_scope_service=2131296887;
    public static int tv_service=2131296888;
    public static int tv_skip=2131296889;
    public static int tv_support=2131296890;
    public static int tv_support_close=2131296891;
    public static int tv_un_clear=2131296894;
    public static int tv_un_login=2131296895;
    public static int tv_un_sign_out=2131296896;
    public static int tv_un_user_account=2131296897;
    public static int tv_un_user_name=2131296898;
    public static int tv_uninstall_toast=2131296899;
    public static int tv_version=2131296901;
    public static int tv_warning_confirm=2131296903;
    public static int uninstall_recycler=2131296906;
    public static int user_un_head=2131296910;
    public static int view_line=2131296913;
    public static int view_title_bar=2131296915;

    private id() {}
  }

  public static final class layout {
    public static int activity_begin=2131492892;
    public static int activity_home=2131492893;
    public static int activity_login=2131492894;
    public static int activity_mine=2131492895;
    public static int activity_remove=2131492896;
    public static int activity_remove_result=2131492897;
    public static int activity_rule_web=2131492898;
    public static int activity_uninstall=2131492899;
    public static int activity_user_manual=2131492900;
    public static int item_apps=2131492919;
    public static int item_support=2131492920;
    public static int view_base_activity=2131492992;
    public static int view_base_title=2131492993;
    public static int view_dialog_deed=2131492994;
    public static int view_dialog_pay_info=2131492995;
    public static int view_dialog_remove=2131492996;
    public static int view_dialog_renew=2131492997;
    public static int view_dialog_scope=2131492998;
    public static int view_dialog_support=2131492999;
    public static int view_dialog_warning=2131493000;
    public static int view_load_popup=2131493001;
    public static int view_uninstall_toast=2131493002;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_un_back=2131623936;
    public static int ic_un_close=2131623937;
    public static int ic_un_describe=2131623938;
    public static int ic_un_enter=2131623939;
    public static int ic_un_huawei=2131623940;
    public static int ic_un_install=2131623941;
    public static int ic_un_login_qq=2131623942;
    public static int ic_un_logo=2131623943;
    public static int ic_un_mine=2131623944;
    public static int ic_un_notify=2131623945;
    public static int ic_un_paid=2131623946;
    public static int ic_un_pay_ali=2131623947;
    public static int ic_un_round=2131623948;
    public static int ic_un_succeed=2131623949;
    public static int ic_un_support=2131623950;
    public static int ic_un_switch_check=2131623951;
    public static int ic_un_switch_uncheck=2131623952;
    public static int ic_un_uninstall=2131623953;
    public static int ic_uninstall=2131623954;
    public static int icon_launcher=2131623955;
    public static int icon_launcher_foreground=2131623956;
    public static int icon_launcher_round=2131623957;
    public static int icon_logo_round=2131623958;
    public static int icon_waiting=2131623959;

    private mipmap() {}
  }

  public static final class string {
    public static int UMENG_CHANNEL_VALUE=2131820544;
    public static int and=2131820575;
    public static int app_name=2131820577;
    public static int clear_cut=2131820594;
    public static int crash_error=2131820596;
    public static int dialog_notify_content=2131820597;
    public static int dialog_notify_title=2131820598;
    public static int dialog_permission_hint=2131820599;
    public static int dialog_permission_open=2131820600;
    public static int dialog_storage_permission=2131820601;
    public static int find_version=2131820607;
    public static int has_logged=2131820608;
    public static int has_sign_out=2131820609;
    public static int index_describe=2131820612;
    public static int index_exit_tip=2131820613;
    public static int index_mine=2131820614;
    public static int index_uninstall=2131820615;
    public static int is_checked=2131820616;
    public static int login_device=2131820618;
    public static int login_other=2131820619;
    public static int login_qq=2131820620;
    public static int login_sms=2131820621;
    public static int login_success=2131820622;
    public static int mine_app_record=2131820662;
    public static int mine_email=2131820663;
    public static int mine_email_info=2131820664;
    public static int mine_link_string=2131820665;
    public static int mine_login=2131820666;
    public static int mine_notify=2131820667;
    public static int mine_policy=2131820668;
    public static int mine_service=2131820669;
    public static int mine_sign_out=2131820670;
    public static int mine_support=2131820671;
    public static int mine_support_info=2131820672;
    public static int mine_write_off=2131820673;
    public static int not_checked=2131820742;
    public static int not_logged_in=2131820743;
    public static int pay_confirming=2131820749;
    public static int pay_fail=2131820750;
    public static int pay_need_set=2131820751;
    public static int pay_result=2131820752;
    public static int pay_success=2131820753;
    public static int pay_support_ali=2131820754;
    public static int pay_support_end=2131820755;
    public static int pay_support_fail=2131820756;
    public static int pay_support_money=2131820757;
    public static int pay_support_show=2131820758;
    public static int pay_support_thanks=2131820759;
    public static int pay_sure=2131820760;
    public static int pay_unload=2131820761;
    public static int pay_warning=2131820762;
    public static int privacy_policy=2131820763;
    public static int signing_out=2131820770;
    public static int smssdk_busy_hint=2131820778;
    public static int smssdk_code_error=2131820783;
    public static int smssdk_code_error_3=2131820784;
    public static int smssdk_code_error_md5=2131820785;
    public static int smssdk_code_hint=2131820786;
    public static int smssdk_default_country=2131820793;
    public static int smssdk_get_code=2131820957;
    public static int smssdk_network_error=2131820977;
    public static int smssdk_phone_hint=2131820980;
    public static int smssdk_sms_verify=2131820996;
    public static int terms_of_service=2131821008;
    public static int tv_ads=2131821009;
    public static int tv_app_info_fail=2131821010;
    public static int tv_browser=2131821011;
    public static int tv_download_browser=2131821012;
    public static int tv_notify_cancel=2131821013;
    public static int tv_notify_confirm=2131821014;
    public static int tv_pay_amount=2131821015;
    public static int tv_pay_entitlement=2131821016;
    public static int tv_pay_info=2131821017;
    public static int tv_pay_marks_left=2131821018;
    public static int tv_pay_marks_right=2131821019;
    public static int tv_pay_methods=2131821020;
    public static int tv_pay_pay_now=2131821021;
    public static int tv_pay_rmb=2131821022;
    public static int tv_pay_service=2131821023;
    public static int tv_pay_uninstall_entitlement=2131821024;
    public static int tv_prompt_1=2131821025;
    public static int tv_prompt_2=2131821026;
    public static int tv_prompt_3=2131821027;
    public static int tv_prompt_4=2131821028;
    public static int tv_prompt_5=2131821029;
    public static int tv_prompt_6=2131821030;
    public static int tv_qq_fail=2131821031;
    public static int tv_qq_info_fail=2131821032;
    public static int tv_qq_info_time_out=2131821033;
    public static int tv_qq_login_cancel=2131821034;
    public static int tv_qq_login_fail=2131821035;
    public static int tv_services=2131821036;
    public static int tv_skip=2131821037;
    public static int tv_skips=2131821038;
    public static int tv_support_title=2131821039;
    public static int tv_update=2131821040;
    public static int tv_update_later=2131821041;
    public static int uninstall=2131821042;
    public static int uninstall_busy=2131821043;
    public static int uninstall_describe=2131821044;
    public static int uninstall_help=2131821045;
    public static int uninstall_help_huawei=2131821046;
    public static int uninstall_inform=2131821047;
    public static int uninstall_loading=2131821048;
    public static int uninstall_preface=2131821049;
    public static int uninstall_preface_huawei=2131821050;
    public static int uninstall_tip=2131821051;
    public static int uninstalled=2131821052;
    public static int warm_agree=2131821053;
    public static int warm_prompt=2131821054;
    public static int warm_reject=2131821055;
    public static int warm_theme=2131821056;
    public static int write_off_1=2131821057;
    public static int write_off_2=2131821058;
    public static int write_off_3=2131821059;
    public static int write_off_apply=2131821060;
    public static int write_off_ask=2131821061;
    public static int write_off_cancel=2131821062;
    public static int write_off_confirm=2131821063;
    public static int write_off_dialog_info=2131821064;
    public static int write_off_hint=2131821065;
    public static int write_off_info_1=2131821066;
    public static int write_off_info_2=2131821067;
    public static int write_off_info_3=2131821068;
    public static int write_off_instructions=2131821069;
    public static int write_off_remind=2131821070;
    public static int write_off_reminds=2131821071;
    public static int write_off_succeed=2131821072;
    public static int write_off_succeed_info=2131821073;
    public static int write_off_title=2131821074;
    public static int writing_off=2131821075;

    private string() {}
  }

  public static final class style {
    public static int AppBaseTheme_NoActionBar=2131886091;
    public static int AppTheme=2131886092;
    public static int AppTheme_NoActionBar=2131886093;
    public static int SplashTheme=2131886534;
    public static int Support_Dialog=2131886535;
    public static int UninstallCheckBox=2131886914;
    public static int UninstallTheme=2131886915;
    public static int horizontal_line=2131887330;

    private style() {}
  }

  public static final class styleable {
    public static int[] CheckBoxRegular;
    public static int CheckBoxRegular_CheckBoxFont;
    public static int CheckBoxRegular_CheckBoxFontWeight=1;
    public static int CheckBoxRegular_CheckBoxIsItalic=2;
    public static int CheckBoxRegular_CheckBoxShadowBehind=3;
    public static int CheckBoxRegular_CheckBoxShadowColor=4;
    public static int CheckBoxRegular_CheckBoxShadowOffsetX=5;
    public static int CheckBoxRegular_CheckBoxShadowOffsetY=6;
    public static int CheckBoxRegular_CheckBoxShadowRadius=7;
    public static int CheckBoxRegular_CheckBoxStrokeColor=8;
    public static int CheckBoxRegular_CheckBoxStrokeWidth=9;
    public static int[] EditTextRegular;
    public static int EditTextRegular_EditFontWeight;
    public static int EditTextRegular_EditIsItalic=1;
    public static int EditTextRegular_EditRegularFont=2;
    public static int EditTextRegular_EditShadowBehind=3;
    public static int EditTextRegular_EditShadowColor=4;
    public static int EditTextRegular_EditShadowOffsetX=5;
    public static int EditTextRegular_EditShadowOffsetY=6;
    public static int EditTextRegular_EditShadowRadius=7;
    public static int EditTextRegular_EditStrokeColor=8;
    public static int EditTextRegular_EditStrokeWidth=9;
    public static int[] LoadPopup;
    public static int LoadPopup_android_color;
    public static int LoadPopup_size=1;
    public static int[] RoundImage;
    public static int RoundImage_border_color;
    public static int RoundImage_border_width=1;
    public static int RoundImage_corner_radius=2;
    public static int RoundImage_is_circle=3;
    public static int RoundImage_is_oval=4;
    public static int RoundImage_is_touch_select_mode_enabled=5;
    public static int RoundImage_selected_border_color=6;
    public static int RoundImage_selected_border_width=7;
    public static int RoundImage_selected_mask_color=8;
    public static int[] TextRegular;
    public static int TextRegular_TextRegularFont;
    public static int TextRegular_fontWeight=1;
    public static int TextRegular_isItalic=2;
    public static int TextRegular_shadowBehind=3;
    public static int TextRegular_shadowColor=4;
    public static int TextRegular_shadowOffsetX=5;
    public static int TextRegular_shadowOffsetY=6;
    public static int TextRegular_shadowRadius=7;
    public static int TextRegular_strokeColor=8;
    public static int TextRegular_strokeWidth=9;

    static {
      CheckBoxRegular = new int[] {
        2130968576, 2130968577, 2130968578, 2130968579,
        2130968580, 2130968581, 2130968582, 2130968583,
        2130968584, 2130968585
      };
      EditTextRegular = new int[] {
        2130968586, 2130968587, 2130968588, 2130968589,
        2130968590, 2130968591, 2130968592, 2130968593,
        2130968594, 2130968595
      };
      int[] loadPopupAttrs=new int[2];
      loadPopupAttrs[0]=16843173;
      loadPopupAttrs[1]=2130969700;
      LoadPopup=loadPopupAttrs;
      RoundImage = new int[] {
        2130968719, 2130968720, 2130968972, 2130969254,
        2130969255, 2130969256, 2130969646, 2130969647,
        2130969648
      };
      TextRegular = new int[] {
        2130968599, 2130969171, 2130969249, 2130969652,
        2130969653, 2130969654, 2130969655, 2130969656,
        2130969742, 2130969743
      };
    }

    private styleable() {}
  }

  public static final class xml {
    public static int data_extraction_rules=2132017152;
    public static int file_paths=2132017153;
    public static int network=2132017158;

    private xml() {}
  }
}
