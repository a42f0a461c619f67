package torbevo.ATA2012;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int fade=0x7f040000;
        public static final int hyperspace_jump=0x7f040001;
        public static final int popup_show=0x7f040002;
        public static final int slide1=0x7f040003;
        public static final int slide2=0x7f040004;
        public static final int slide_in=0x7f040005;
        public static final int slide_in_bottom=0x7f040006;
        public static final int slide_out=0x7f040007;
        public static final int slide_right_in=0x7f040008;
        public static final int slide_right_out=0x7f040009;
        public static final int splashfadeout=0x7f04000a;
    }
    public static final class animator {
        public static final int info=0x7f050000;
    }
    public static final class attr {
        /** <p>One of the GoogleMap map types.</p>
         */
        public static final int mapType=0x7f010000;
        /** <p>A bearing for the camera, in degrees.</p>
         */
        public static final int cameraBearing=0x7f010001;
        /** <p>The latitude of the camera target.</p>
         */
        public static final int cameraTargetLat=0x7f010002;
        /** <p>The longitude of the camera target.</p>
         */
        public static final int cameraTargetLng=0x7f010003;
        /** <p>The tilt angle of the camera, in degrees.</p>
         */
        public static final int cameraTilt=0x7f010004;
        /** <p>The zoom level for the camera.</p>
         */
        public static final int cameraZoom=0x7f010005;
        /** <p>Enables or disables the compass.</p>
         */
        public static final int uiCompass=0x7f010006;
        /** <p>Enables or disables rotation gestures.</p>
         */
        public static final int uiRotateGestures=0x7f010007;
        /** <p>Enables or disables the scrolling gestures (panning).</p>
         */
        public static final int uiScrollGestures=0x7f010008;
        /** <p>Enables or disables tilt gestures.</p>
         */
        public static final int uiTiltGestures=0x7f010009;
        /** <p>Enables or disables the zoom controls.</p>
         */
        public static final int uiZoomControls=0x7f01000a;
        /** <p>Enables or disables zooming gestures.</p>
         */
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int Gray=0x7f080027;
        public static final int LightGray=0x7f08002c;
        public static final int Manufacturing=0x7f08002f;
        public static final int Mopar=0x7f080030;
        public static final int SCM=0x7f080032;
        public static final int SkyBlue=0x7f08002a;
        public static final int Skyblue=0x7f08002b;
        public static final int Supplier_Quality=0x7f080033;
        public static final int black=0x7f080026;
        public static final int blue=0x7f08002d;
        public static final int busy_indicator=0x7f08001b;
        public static final int button_normal=0x7f08001c;
        public static final int button_pressed=0x7f08001d;
        public static final int canvas=0x7f080018;
        public static final int contents_text=0x7f080000;
        public static final int encode_view=0x7f080001;
        public static final int header_color=0x7f080034;
        public static final int help_button_view=0x7f080002;
        public static final int help_view=0x7f080003;
        public static final int list_separator=0x7f08002e;
        public static final int page_indicator=0x7f08001a;
        public static final int parent_bg=0x7f080035;
        public static final int possible_result_points=0x7f080004;
        public static final int procurement=0x7f080031;
        public static final int qdelegate_background=0x7f080028;
        public static final int qdelegate_list_click=0x7f080029;
        public static final int result_image_border=0x7f080005;
        public static final int result_minor_text=0x7f080006;
        public static final int result_points=0x7f080007;
        public static final int result_text=0x7f080008;
        public static final int result_view=0x7f080009;
        public static final int sbc_header_text=0x7f08000a;
        public static final int sbc_header_view=0x7f08000b;
        public static final int sbc_layout_view=0x7f08000d;
        public static final int sbc_list_item=0x7f08000c;
        public static final int sbc_page_number_text=0x7f08000e;
        public static final int sbc_snippet_text=0x7f08000f;
        public static final int seek_progress=0x7f080024;
        public static final int seek_thumb=0x7f080023;
        public static final int share_text=0x7f080010;
        public static final int share_view=0x7f080011;
        public static final int status_text=0x7f080013;
        public static final int status_view=0x7f080012;
        public static final int text_border_focused=0x7f080022;
        public static final int text_border_normal=0x7f080020;
        public static final int text_border_pressed=0x7f080021;
        public static final int text_normal=0x7f08001e;
        public static final int text_pressed=0x7f08001f;
        public static final int toolbar=0x7f080019;
        public static final int transparent=0x7f080014;
        public static final int viewfinder_frame=0x7f080015;
        public static final int viewfinder_laser=0x7f080016;
        public static final int viewfinder_mask=0x7f080017;
        public static final int white=0x7f080025;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int add_att_sendmessage=0x7f020001;
        public static final int alert_unread=0x7f020002;
        public static final int alphabetbar=0x7f020003;
        public static final int aplhabetbar=0x7f020004;
        public static final int arrow=0x7f020005;
        public static final int arrow1=0x7f020006;
        public static final int arrow2=0x7f020007;
        public static final int arrow3=0x7f020008;
        public static final int arrow4=0x7f020009;
        public static final int arrow_right=0x7f02000a;
        public static final int att_detail_header=0x7f02000b;
        public static final int back=0x7f02000c;
        public static final int background=0x7f02000d;
        public static final int bg85=0x7f02000e;
        public static final int bg_textbox_share=0x7f02000f;
        public static final int blue_header_1=0x7f020010;
        public static final int blue_header_bg_2=0x7f020011;
        public static final int btn_addtoschedule_off=0x7f020012;
        public static final int btn_addtoschedule_off_detail=0x7f020013;
        public static final int btn_addtoschedule_on=0x7f020014;
        public static final int btn_addtoschedule_on_detail=0x7f020015;
        public static final int btn_back=0x7f020016;
        public static final int btn_back1=0x7f020017;
        public static final int btn_cancel=0x7f020018;
        public static final int btn_go=0x7f020019;
        public static final int btn_go_active=0x7f02001a;
        public static final int btn_more_about_me=0x7f02001b;
        public static final int btn_send_message1=0x7f02001c;
        public static final int btn_send_message2=0x7f02001d;
        public static final int btn_signin=0x7f02001e;
        public static final int btn_social_signedsel1=0x7f02001f;
        public static final int btn_social_signedsel2=0x7f020020;
        public static final int busy=0x7f020021;
        public static final int button=0x7f020022;
        public static final int buttonformyschedule=0x7f020023;
        public static final int by_category_off=0x7f020024;
        public static final int by_category_on=0x7f020025;
        public static final int by_time_off=0x7f020026;
        public static final int by_time_on=0x7f020027;
        public static final int camera_off=0x7f020028;
        public static final int cancel=0x7f020029;
        public static final int cancel_login=0x7f02002a;
        public static final int cancel_message=0x7f02002b;
        public static final int cancel_on=0x7f02002c;
        public static final int connect_to=0x7f02002d;
        public static final int contact_us=0x7f02002e;
        public static final int darkdenim3=0x7f02002f;
        public static final int dash_about=0x7f020030;
        public static final int dash_alert=0x7f020031;
        public static final int dash_attendees_icon=0x7f020032;
        public static final int dash_directory=0x7f020033;
        public static final int dash_download=0x7f020034;
        public static final int dash_exhibitor=0x7f020035;
        public static final int dash_fb=0x7f020036;
        public static final int dash_home_new=0x7f020037;
        public static final int dash_live=0x7f020038;
        public static final int dash_logiostics3=0x7f020039;
        public static final int dash_logistics=0x7f02003a;
        public static final int dash_maps=0x7f02003b;
        public static final int dash_matches=0x7f02003c;
        public static final int dash_messages=0x7f02003d;
        public static final int dash_myaccount_new=0x7f02003e;
        public static final int dash_qrcode=0x7f02003f;
        public static final int dash_schedule=0x7f020040;
        public static final int dash_search=0x7f020041;
        public static final int dash_social=0x7f020042;
        public static final int dash_speakers=0x7f020043;
        public static final int dash_sponsor=0x7f020044;
        public static final int dash_survey=0x7f020045;
        public static final int details=0x7f020046;
        public static final int divider=0x7f020047;
        public static final int done=0x7f020048;
        public static final int download=0x7f020049;
        public static final int download_off=0x7f02004a;
        public static final int download_on=0x7f02004b;
        public static final int downloadshare=0x7f02004c;
        public static final int edittext=0x7f02004d;
        public static final int esicon=0x7f02004e;
        public static final int event_code_bg=0x7f02004f;
        public static final int event_login=0x7f020050;
        public static final int f=0x7f020051;
        public static final int facebook_icon=0x7f020052;
        public static final int footer_bar=0x7f020053;
        public static final int forgot_password=0x7f020054;
        public static final int forgot_password2=0x7f020055;
        public static final int fshare=0x7f020056;
        public static final int get_direction=0x7f020057;
        public static final int gradientbackground=0x7f020058;
        public static final int graybar=0x7f020059;
        public static final int greybar=0x7f02005a;
        public static final int torbevo_icon=0x7f02005b;
        public static final int header=0x7f02005c;
        public static final int header1=0x7f02005d;
        public static final int header_plan=0x7f02005e;
        public static final int header_plan1=0x7f02005f;
        public static final int header_plan_schd=0x7f020060;
        public static final int home1=0x7f020061;
        public static final int hor_line=0x7f020062;
        public static final int horizontal_line=0x7f020063;
        public static final int i_icon=0x7f020064;
        public static final int ic_action_search=0x7f020065;
        public static final int ic_arrow_left=0x7f020066;
        public static final int ic_arrow_right=0x7f020067;
        public static final int ic_arrow_up=0x7f020068;
        public static final int ic_cancel=0x7f020069;
        public static final int ic_clipboard=0x7f02006a;
        public static final int ic_dir=0x7f02006b;
        public static final int ic_doc=0x7f02006c;
        public static final int ic_launcher=0x7f02006d;
        public static final int ic_link=0x7f02006e;
        public static final int ic_list=0x7f02006f;
        public static final int ic_magnifying_glass=0x7f020070;
        public static final int ic_reflow=0x7f020071;
        public static final int ic_select=0x7f020072;
        public static final int ic_strike=0x7f020073;
        public static final int ic_updir=0x7f020074;
        public static final int ico_twitter=0x7f020075;
        public static final int icon=0x7f020076;
        public static final int icon_live=0x7f020077;
        public static final int icon_logistics3=0x7f020078;
        public static final int icon_mail=0x7f020079;
        public static final int icon_old=0x7f02007a;
        public static final int icon_phone=0x7f02007b;
        public static final int icon_title=0x7f02007c;
        public static final int icon_web=0x7f02007d;
        public static final int inbox_off=0x7f02007e;
        public static final int inbox_on=0x7f02007f;
        public static final int left=0x7f020080;
        public static final int legal_notice=0x7f020081;
        public static final int linkedin=0x7f020082;
        public static final int list_bg=0x7f020083;
        public static final int list_bg_click=0x7f020084;
        public static final int list_bg_h2=0x7f020085;
        public static final int list_bg_h3=0x7f020086;
        public static final int list_bg_heading=0x7f020087;
        public static final int list_bg_select=0x7f020088;
        public static final int listview_header=0x7f020089;
        public static final int live_default=0x7f02008a;
        public static final int load_more=0x7f02008b;
        public static final int login_background=0x7f02008c;
        public static final int loginbutton=0x7f02008d;
        public static final int logout=0x7f02008e;
        public static final int main_bg=0x7f02008f;
        public static final int main_txt=0x7f020090;
        public static final int map=0x7f020091;
        public static final int map_pin=0x7f020092;
        public static final int match=0x7f020093;
        public static final int match_l=0x7f020094;
        public static final int match_small=0x7f020095;
        public static final int matches=0x7f020096;
        public static final int menu_bg=0x7f020097;
        public static final int minus=0x7f020098;
        public static final int my_program_off=0x7f020099;
        public static final int my_program_on=0x7f02009a;
        public static final int next_black=0x7f02009b;
        public static final int no_image_1=0x7f02009c;
        public static final int no_image_2=0x7f02009d;
        public static final int no_sel=0x7f02009e;
        public static final int note=0x7f02009f;
        public static final int note_h=0x7f0200a0;
        public static final int notes=0x7f0200a1;
        public static final int opt_share=0x7f0200a2;
        public static final int page_num=0x7f0200a3;
        public static final int photo_library_off=0x7f0200a4;
        public static final int privacy_policy=0x7f0200a5;
        public static final int program_off=0x7f0200a6;
        public static final int program_on=0x7f0200a7;
        public static final int read_message=0x7f0200a8;
        public static final int redborder=0x7f0200a9;
        public static final int refresh=0x7f0200aa;
        public static final int register_image=0x7f0200ab;
        public static final int register_now=0x7f0200ac;
        public static final int resource_map=0x7f0200ad;
        public static final int right=0x7f0200ae;
        public static final int save=0x7f0200af;
        public static final int schedule_header=0x7f0200b0;
        public static final int search=0x7f0200b1;
        public static final int section_header_bg=0x7f0200b2;
        public static final int seek_progress=0x7f0200b3;
        public static final int seek_thumb=0x7f0200b4;
        public static final int send=0x7f0200b5;
        public static final int send_off=0x7f0200b6;
        public static final int send_on=0x7f0200b7;
        public static final int share=0x7f0200b8;
        public static final int share_button=0x7f0200b9;
        public static final int share_doc=0x7f0200ba;
        public static final int share_h=0x7f0200bb;
        public static final int share_opt=0x7f0200bc;
        public static final int share_via_barcode=0x7f0200bd;
        public static final int shareallpages=0x7f0200be;
        public static final int sharethispage=0x7f0200bf;
        public static final int shopper_icon=0x7f0200c0;
        public static final int show_more=0x7f0200c1;
        public static final int sign_in=0x7f0200c2;
        public static final int socialarrow=0x7f0200c3;
        public static final int splashbackground=0x7f0200c4;
        public static final int splashimage=0x7f0200c5;
        public static final int submit=0x7f0200c6;
        public static final int switch_event=0x7f0200c7;
        public static final int t=0x7f0200c8;
        public static final int textview_color=0x7f0200c9;
        public static final int themed_listview=0x7f0200ca;
        public static final int tiled_background=0x7f0200cb;
        public static final int top_bar=0x7f0200cc;
        public static final int tweeter=0x7f0200cd;
        public static final int unread_message=0x7f0200ce;
        public static final int view_off=0x7f0200cf;
        public static final int view_on=0x7f0200d0;
        public static final int webpage_btn=0x7f0200d1;
        public static final int whitebox=0x7f0200d2;
        public static final int workforce=0x7f0200d3;
    }
    public static final class id {
        public static final int HomeLayoutId=0x7f0a00b7;
        public static final int LinearLayout01=0x7f0a00be;
        public static final int MoreAboutMe=0x7f0a004a;
        public static final int SecondaryphoneLayoutId=0x7f0a0054;
        public static final int aboutTorbevo=0x7f0a0016;
        public static final int aboutHeaderId=0x7f0a0012;
        public static final int aboutId=0x7f0a0015;
        public static final int aboutInnerLayoutId=0x7f0a0017;
        public static final int aboutLayoutId=0x7f0a0011;
        public static final int about_txt=0x7f0a0018;
        public static final int abt_eventListBtn=0x7f0a0013;
        public static final int abt_heading=0x7f0a0014;
        public static final int add_button=0x7f0a0166;
        public static final int add_session_btn=0x7f0a015d;
        public static final int alertBackBtn=0x7f0a0027;
        public static final int alertCount=0x7f0a00f8;
        public static final int alertHeaderId=0x7f0a0026;
        public static final int alertLayout=0x7f0a00f7;
        public static final int alertLayoutId=0x7f0a0025;
        public static final int alertList=0x7f0a002b;
        public static final int alert_heading=0x7f0a0028;
        public static final int alertsRefreshBtn=0x7f0a0029;
        public static final int alerts_date=0x7f0a002e;
        public static final int alerts_text=0x7f0a002f;
        public static final int app_button=0x7f0a0197;
        public static final int arrow_img12=0x7f0a0164;
        public static final int attNameTextId=0x7f0a0182;
        public static final int att_Bio=0x7f0a003f;
        public static final int att_details_Institution=0x7f0a0047;
        public static final int att_details_city=0x7f0a0048;
        public static final int att_details_company=0x7f0a003c;
        public static final int att_details_img=0x7f0a0036;
        public static final int att_details_name=0x7f0a0037;
        public static final int att_details_state=0x7f0a0049;
        public static final int att_email=0x7f0a003d;
        public static final int att_img_progress=0x7f0a0139;
        public static final int att_keyword=0x7f0a0059;
        public static final int att_primary_phone=0x7f0a003e;
        public static final int att_secondary_phone=0x7f0a0055;
        public static final int att_title=0x7f0a003b;
        public static final int attendeeDetailasHeaderId=0x7f0a0045;
        public static final int attendeeDetailasLayoutId=0x7f0a0044;
        public static final int attendee_back_btn=0x7f0a0033;
        public static final int attendee_company_title=0x7f0a0043;
        public static final int attendee_content=0x7f0a013c;
        public static final int attendee_details_heading=0x7f0a0034;
        public static final int attendee_image=0x7f0a0040;
        public static final int attendee_list=0x7f0a00d9;
        public static final int attendee_name=0x7f0a0041;
        public static final int attendee_title=0x7f0a013b;
        public static final int attendeesBioText=0x7f0a0056;
        public static final int attendeesKeywordText=0x7f0a0057;
        public static final int auto_focus=0x7f0a0000;
        public static final int back_button=0x7f0a00fd;
        public static final int back_event_home=0x7f0a00a0;
        public static final int background_image=0x7f0a00e5;
        public static final int bannerImageViewId=0x7f0a002a;
        public static final int barcode_image_view=0x7f0a007f;
        public static final int bookmark_button=0x7f0a0198;
        public static final int bookmark_title=0x7f0a005d;
        public static final int bookmark_url=0x7f0a005e;
        public static final int booth_name=0x7f0a0105;
        public static final int bottomHeaderId=0x7f0a0075;
        public static final int bottomRel=0x7f0a00e7;
        public static final int btn_LinkedIn=0x7f0a01ac;
        public static final int btn_fb=0x7f0a01ae;
        public static final int btn_schd_bytime=0x7f0a016e;
        public static final int btn_schd_bytrack=0x7f0a016f;
        public static final int btn_schd_next=0x7f0a0173;
        public static final int btn_schd_prev=0x7f0a0171;
        public static final int btnbackId=0x7f0a0060;
        public static final int buttnlayout=0x7f0a004c;
        public static final int buttonLayout=0x7f0a0157;
        public static final int buttonsImagesId=0x7f0a01a8;
        public static final int buttonsImagesIdMain=0x7f0a01a7;
        public static final int cameraButton=0x7f0a009c;
        public static final int cancel=0x7f0a006b;
        public static final int cancelBtn=0x7f0a017f;
        public static final int cancelButton=0x7f0a009b;
        public static final int cancelSelectButton=0x7f0a0070;
        public static final int childSessionId=0x7f0a0163;
        public static final int clipboard_button=0x7f0a019a;
        public static final int color_image=0x7f0a008f;
        public static final int contactInfoTxtId=0x7f0a004f;
        public static final int contact_button=0x7f0a0199;
        public static final int contactsButton=0x7f0a004b;
        public static final int contactsButton_small=0x7f0a004d;
        public static final int contents_text_view=0x7f0a0088;
        public static final int copySelectButton=0x7f0a0072;
        public static final int dashAttendees=0x7f0a00f2;
        public static final int dashExhibitor=0x7f0a00ee;
        public static final int dashHome=0x7f0a00e8;
        public static final int dashLive=0x7f0a00eb;
        public static final int dashLogistic=0x7f0a00ed;
        public static final int dashMaps=0x7f0a00ef;
        public static final int dashMsg=0x7f0a00f3;
        public static final int dashMyAcc=0x7f0a00f0;
        public static final int dashSchedule=0x7f0a00e9;
        public static final int dashSocial=0x7f0a00ea;
        public static final int dashSpeaker=0x7f0a00ec;
        public static final int dashSurveys=0x7f0a00f1;
        public static final int decode=0x7f0a0001;
        public static final int decode_failed=0x7f0a0002;
        public static final int decode_succeeded=0x7f0a0003;
        public static final int description_area=0x7f0a00b3;
        public static final int detail_eventListBtn=0x7f0a0097;
        public static final int detailattendlayout=0x7f0a0046;
        public static final int detailsHeaderId=0x7f0a0096;
        public static final int detailsLayoutId=0x7f0a0095;
        public static final int docNameText=0x7f0a0064;
        public static final int done_button=0x7f0a00fe;
        public static final int downloadList=0x7f0a00a2;
        public static final int editLink=0x7f0a0038;
        public static final int edit_bg=0x7f0a00e0;
        public static final int edtTxt_social=0x7f0a01a3;
        public static final int emailImageViewId=0x7f0a0051;
        public static final int emailLayoutId=0x7f0a0050;
        public static final int encode_failed=0x7f0a0004;
        public static final int encode_succeeded=0x7f0a0005;
        public static final int encode_view=0x7f0a00a3;
        public static final int eventImage=0x7f0a015a;
        public static final int eventListBtn=0x7f0a00af;
        public static final int eventScreen_heading=0x7f0a00c0;
        public static final int eventScreen_subheading=0x7f0a00c3;
        public static final int event_back_btn=0x7f0a00bf;
        public static final int event_desc_layout=0x7f0a0093;
        public static final int event_desc_txt=0x7f0a0094;
        public static final int event_img=0x7f0a00a6;
        public static final int event_info_heading=0x7f0a00b0;
        public static final int event_search_edttxt=0x7f0a00c2;
        public static final int eventspecificFrame=0x7f0a00c5;
        public static final int exbHeaderId=0x7f0a00c7;
        public static final int exbLayoutId=0x7f0a00c6;
        public static final int exb_back_btn=0x7f0a00cf;
        public static final int exb_desc=0x7f0a00d7;
        public static final int exb_img_01=0x7f0a00d0;
        public static final int exb_list_item_title=0x7f0a00fb;
        public static final int exb_txt_01=0x7f0a00d1;
        public static final int exb_txt_02=0x7f0a00d2;
        public static final int exb_web_btn=0x7f0a00d3;
        public static final int exb_webview=0x7f0a00c8;
        public static final int exb_webview__back_btn=0x7f0a0022;
        public static final int exb_webview_heading=0x7f0a0023;
        public static final int exhibitorDetailHeaderId=0x7f0a00ce;
        public static final int exhibitorDetailLayoutId=0x7f0a00cd;
        public static final int exhibitorEventListBtn=0x7f0a00dc;
        public static final int exhibitorFrameLayout=0x7f0a00e1;
        public static final int exhibitorList=0x7f0a00c9;
        public static final int exhibitorSearchList=0x7f0a00cc;
        public static final int exhibitor_filter_edtTxt=0x7f0a00df;
        public static final int exhibitor_resoucrec_list=0x7f0a00d5;
        public static final int exlist1=0x7f0a00b8;
        public static final int expandedList=0x7f0a0167;
        public static final int fImage=0x7f0a01a6;
        public static final int fImageButton=0x7f0a01ad;
        public static final int footer=0x7f0a001e;
        public static final int footer_pb=0x7f0a00e2;
        public static final int format_text_view=0x7f0a0081;
        public static final int format_text_view_label=0x7f0a0080;
        public static final int frmMain=0x7f0a0101;
        public static final int frmlayout=0x7f0a0103;
        public static final int galleryButton=0x7f0a009d;
        public static final int goToWebSite=0x7f0a01b8;
        public static final int gridImage=0x7f0a00f6;
        public static final int gridText=0x7f0a00f9;
        public static final int gridview=0x7f0a00f5;
        public static final int header=0x7f0a0133;
        public static final int headerOfAttendee=0x7f0a00d8;
        public static final int headerOfDescription=0x7f0a00d6;
        public static final int headerText=0x7f0a00e6;
        public static final int help_contents=0x7f0a00fc;
        public static final int homeHeaderId=0x7f0a00ae;
        public static final int home_Contact_us=0x7f0a00ab;
        public static final int home_ads=0x7f0a00b1;
        public static final int home_dir=0x7f0a00ad;
        public static final int home_map=0x7f0a00ac;
        public static final int home_spon_type_txt=0x7f0a0100;
        public static final int home_sponsor_type_reltv=0x7f0a00ff;
        public static final int hybrid=0x7f0a0010;
        public static final int icon=0x7f0a0149;
        public static final int image=0x7f0a0021;
        public static final int image_view=0x7f0a00a4;
        public static final int inboxMessageButton=0x7f0a0141;
        public static final int info=0x7f0a007b;
        public static final int launch_product_query=0x7f0a0006;
        public static final int layoutId=0x7f0a002c;
        public static final int layout_att_keyword=0x7f0a0058;
        public static final int leftButtonId=0x7f0a0076;
        public static final int lin1=0x7f0a016d;
        public static final int lin2=0x7f0a0170;
        public static final int linearForSendMessage=0x7f0a0039;
        public static final int linearLayout1=0x7f0a0099;
        public static final int linkButton=0x7f0a0065;
        public static final int linkedInImage=0x7f0a01a5;
        public static final int linkedInImageButton=0x7f0a01ab;
        public static final int list=0x7f0a0122;
        public static final int list_item_desc=0x7f0a00b4;
        public static final int list_item_title=0x7f0a00b2;
        public static final int list_separator=0x7f0a00fa;
        public static final int listing_arrow=0x7f0a0042;
        public static final int liveHeaderId=0x7f0a010b;
        public static final int liveLayoutId=0x7f0a010a;
        public static final int liveList=0x7f0a0111;
        public static final int liveRefreshBtn=0x7f0a010e;
        public static final int live_heading=0x7f0a010d;
        public static final int live_tweet=0x7f0a0109;
        public static final int live_tweet_time=0x7f0a0107;
        public static final int live_twitter_name=0x7f0a0108;
        public static final int liveeventListBtn=0x7f0a010c;
        public static final int lnrBack=0x7f0a0102;
        public static final int lnrWebview=0x7f0a00c1;
        public static final int loadMessagebutton=0x7f0a0143;
        public static final int location=0x7f0a0161;
        public static final int loginBackButton=0x7f0a00b9;
        public static final int loginBtn=0x7f0a00bc;
        public static final int loginHeaderId=0x7f0a0114;
        public static final int loginImgId=0x7f0a0117;
        public static final int loginMainLayoutId=0x7f0a0113;
        public static final int loginRegisterationBtn=0x7f0a0116;
        public static final int logincancelBtn=0x7f0a00bd;
        public static final int logisticsHeaderId=0x7f0a011d;
        public static final int logisticsLayoutId=0x7f0a011c;
        public static final int logisticsList=0x7f0a0120;
        public static final int logistics_elem=0x7f0a0121;
        public static final int logistics_heading=0x7f0a011f;
        public static final int logisticseventListBtn=0x7f0a011e;
        public static final int logout=0x7f0a0035;
        public static final int lowerButtons=0x7f0a0073;
        public static final int lstEvent=0x7f0a00c4;
        public static final int mainFrame=0x7f0a01b1;
        public static final int main_heading=0x7f0a00dd;
        public static final int map=0x7f0a0135;
        public static final int mapHeaderId=0x7f0a0125;
        public static final int mapLayoutId=0x7f0a0124;
        public static final int mapList=0x7f0a0127;
        public static final int mapMainBackBtn=0x7f0a0126;
        public static final int mapWebHeaderId=0x7f0a0129;
        public static final int mapWebLayoutId=0x7f0a0128;
        public static final int map_back_btn=0x7f0a0131;
        public static final int map_location=0x7f0a0130;
        public static final int map_name=0x7f0a0156;
        public static final int maps_eventListBtn=0x7f0a012a;
        public static final int mapsession_name=0x7f0a012d;
        public static final int mapsession_time=0x7f0a012e;
        public static final int mapsessionlistid=0x7f0a012b;
        public static final int mapsimage=0x7f0a0098;
        public static final int mapview=0x7f0a0132;
        public static final int matchesHeaderId=0x7f0a0137;
        public static final int matchesLayoutId=0x7f0a0136;
        public static final int matches_eventListBtn=0x7f0a0138;
        public static final int menu_settings=0x7f0a01c9;
        public static final int message=0x7f0a014b;
        public static final int messageDetailsList=0x7f0a013d;
        public static final int messageEditTextId=0x7f0a0185;
        public static final int messageHeaderId=0x7f0a009f;
        public static final int messageHeaderId1=0x7f0a013f;
        public static final int messageLayoutId=0x7f0a009e;
        public static final int messageList=0x7f0a0142;
        public static final int message_date=0x7f0a013a;
        public static final int message_image=0x7f0a012f;
        public static final int message_webview=0x7f0a0145;
        public static final int messagebuttonId=0x7f0a0140;
        public static final int meta_text_view=0x7f0a0087;
        public static final int meta_text_view_label=0x7f0a0086;
        public static final int more_textId=0x7f0a0030;
        public static final int myAccountHeaderId=0x7f0a0032;
        public static final int myAccountLayoutId=0x7f0a0031;
        public static final int myacc_eventListBtn=0x7f0a0146;
        public static final int myscheduleList=0x7f0a0147;
        public static final int name=0x7f0a014e;
        public static final int networkStatus=0x7f0a0148;
        public static final int noDataId=0x7f0a00e4;
        public static final int nodata=0x7f0a0179;
        public static final int none=0x7f0a000c;
        public static final int normal=0x7f0a000d;
        public static final int note_note=0x7f0a001f;
        public static final int note_share=0x7f0a0020;
        public static final int note_social_btn=0x7f0a0195;
        public static final int notes_back=0x7f0a014f;
        public static final int notes_done=0x7f0a0152;
        public static final int notes_edit=0x7f0a0154;
        public static final int notes_main=0x7f0a0153;
        public static final int notes_save=0x7f0a0155;
        public static final int outlineButton=0x7f0a0067;
        public static final int page=0x7f0a014d;
        public static final int pageNumber=0x7f0a007a;
        public static final int pageSlider=0x7f0a0074;
        public static final int page_number_view=0x7f0a017d;
        public static final int pager=0x7f0a001d;
        public static final int phoneImageViewId=0x7f0a0053;
        public static final int phoneLayoutId=0x7f0a0052;
        public static final int poweredby=0x7f0a0019;
        public static final int ppt_back=0x7f0a001b;
        public static final int ppt_share=0x7f0a001c;
        public static final int preview_view=0x7f0a007c;
        public static final int pwd=0x7f0a00bb;
        public static final int query_button=0x7f0a017b;
        public static final int query_text_view=0x7f0a017a;
        public static final int quit=0x7f0a0007;
        public static final int readUnreadImage=0x7f0a002d;
        public static final int reflowButton=0x7f0a0068;
        public static final int refreshBtnForAttendess=0x7f0a00de;
        public static final int registerationTextId=0x7f0a0115;
        public static final int relative_add_button=0x7f0a0165;
        public static final int relayout_ed=0x7f0a00a5;
        public static final int resourceDownloadbutton=0x7f0a0092;
        public static final int resourceViewbutton=0x7f0a0158;
        public static final int resourcesTitleId=0x7f0a00d4;
        public static final int restart_preview=0x7f0a0008;
        public static final int result_button_view=0x7f0a0089;
        public static final int result_list_view=0x7f0a017c;
        public static final int result_view=0x7f0a007e;
        public static final int return_scan_result=0x7f0a0009;
        public static final int rightButtonId=0x7f0a0079;
        public static final int rightarrow=0x7f0a0091;
        public static final int rowheaderlayout=0x7f0a012c;
        public static final int satellite=0x7f0a000e;
        public static final int scheduleEventListBtn=0x7f0a016a;
        public static final int scheduleHeaderId=0x7f0a0169;
        public static final int scheduleLayoutId=0x7f0a0168;
        public static final int schedule_date_txt=0x7f0a0172;
        public static final int schedule_full=0x7f0a016b;
        public static final int schedule_list=0x7f0a00e3;
        public static final int schedule_my=0x7f0a016c;
        public static final int schedulefrmlayout=0x7f0a0176;
        public static final int searchBack=0x7f0a006d;
        public static final int searchBar=0x7f0a0177;
        public static final int searchButton=0x7f0a0069;
        public static final int searchForward=0x7f0a006e;
        public static final int searchList=0x7f0a0178;
        public static final int searchText=0x7f0a006c;
        public static final int search_book_contents_failed=0x7f0a000a;
        public static final int search_book_contents_succeeded=0x7f0a000b;
        public static final int sec_header=0x7f0a0151;
        public static final int sectionlist=0x7f0a0123;
        public static final int selectButton=0x7f0a0066;
        public static final int sendMessageButton=0x7f0a003a;
        public static final int sendMessageButton_small=0x7f0a004e;
        public static final int sendMessageSendBtn=0x7f0a0181;
        public static final int sendmessage_heading=0x7f0a0180;
        public static final int sentId=0x7f0a013e;
        public static final int sessionHeader=0x7f0a005a;
        public static final int sessionHeaderId=0x7f0a0194;
        public static final int sessionLayoutId=0x7f0a005c;
        public static final int session_back_btn=0x7f0a0186;
        public static final int session_description=0x7f0a0193;
        public static final int session_description_title=0x7f0a0191;
        public static final int session_description_title_down=0x7f0a0192;
        public static final int session_description_title_up=0x7f0a018f;
        public static final int session_details_heading=0x7f0a0187;
        public static final int session_name=0x7f0a0188;
        public static final int session_name_title=0x7f0a0196;
        public static final int session_speakers_list=0x7f0a018e;
        public static final int session_time=0x7f0a018a;
        public static final int session_track=0x7f0a008d;
        public static final int session_track_name=0x7f0a0175;
        public static final int sessionsList=0x7f0a005b;
        public static final int sessions_link_list=0x7f0a0190;
        public static final int shareButton=0x7f0a01a2;
        public static final int shareButtonId=0x7f0a0078;
        public static final int shareDocID=0x7f0a0061;
        public static final int shareDownloadbutton=0x7f0a0159;
        public static final int shareHeader=0x7f0a005f;
        public static final int share_all=0x7f0a019c;
        public static final int share_butt=0x7f0a00a1;
        public static final int share_cancel=0x7f0a019d;
        public static final int share_document=0x7f0a0150;
        public static final int share_only=0x7f0a019b;
        public static final int share_social_btn=0x7f0a0189;
        public static final int shopper_button=0x7f0a008a;
        public static final int showMoreButt=0x7f0a00ca;
        public static final int sideIndex=0x7f0a00cb;
        public static final int signInLayout=0x7f0a011b;
        public static final int snippet_view=0x7f0a017e;
        public static final int socialHeader=0x7f0a01a1;
        public static final int socialHeaderId=0x7f0a019f;
        public static final int socialLayoutId=0x7f0a019e;
        public static final int socialeventListBtn=0x7f0a01a0;
        public static final int speakerHeaderId=0x7f0a00db;
        public static final int speakerLayoutId=0x7f0a00da;
        public static final int speakerTitle=0x7f0a018c;
        public static final int speakerTitle_down=0x7f0a018d;
        public static final int speakerTitle_up=0x7f0a018b;
        public static final int speakers_filter_edtTxt=0x7f0a01af;
        public static final int speakers_list1=0x7f0a01b0;
        public static final int spon_row_lo=0x7f0a008e;
        public static final int sponsersHeader=0x7f0a01b5;
        public static final int sponsorHeaderId=0x7f0a01be;
        public static final int sponsorHeaderLayout=0x7f0a01ba;
        public static final int sponsorHeaderTxt=0x7f0a01bb;
        public static final int sponsorInfoHeaderId=0x7f0a01b3;
        public static final int sponsorInfoLayoutId=0x7f0a01b2;
        public static final int sponsorLayoutId=0x7f0a01bd;
        public static final int sponsorList=0x7f0a00b6;
        public static final int sponsorNameTxt=0x7f0a01bc;
        public static final int sponsor_View=0x7f0a00b5;
        public static final int sponsor_info_back_btn=0x7f0a01b4;
        public static final int sponsor_info_img=0x7f0a01b6;
        public static final int sponsor_info_name=0x7f0a01b7;
        public static final int sponsor_row_layout=0x7f0a01b9;
        public static final int sponsor_web_page_back_btn=0x7f0a01bf;
        public static final int sponsor_webview=0x7f0a01c0;
        public static final int sponsors_eventListBtn=0x7f0a01c1;
        public static final int status_view=0x7f0a008b;
        public static final int strikeOutButton=0x7f0a0071;
        public static final int subject=0x7f0a014a;
        public static final int subjectEditTextId=0x7f0a0184;
        public static final int subjectTextId=0x7f0a0183;
        public static final int surveyHeaderId=0x7f0a01c3;
        public static final int surveyLayoutId=0x7f0a01c2;
        public static final int surveyList=0x7f0a01c6;
        public static final int surveyListBtn=0x7f0a01c4;
        public static final int survey_heading=0x7f0a01c5;
        public static final int switchEvent=0x7f0a00f4;
        public static final int switcher=0x7f0a0062;
        public static final int tImage=0x7f0a01a4;
        public static final int tImageButton=0x7f0a01a9;
        public static final int takeNoteButtonId=0x7f0a0077;
        public static final int terrain=0x7f0a000f;
        public static final int text=0x7f0a0104;
        public static final int textView1=0x7f0a009a;
        public static final int time_text_view=0x7f0a0085;
        public static final int time_text_view_label=0x7f0a0084;
        public static final int title=0x7f0a014c;
        public static final int topBar=0x7f0a0063;
        public static final int topBar2=0x7f0a006a;
        public static final int topBar3=0x7f0a006f;
        public static final int top_header=0x7f0a001a;
        public static final int trackLayoutId=0x7f0a008c;
        public static final int trackList=0x7f0a01c7;
        public static final int trackNameLayoutId=0x7f0a0174;
        public static final int twitter_event_name=0x7f0a010f;
        public static final int twitter_hashtag=0x7f0a0110;
        public static final int twitter_image=0x7f0a0106;
        public static final int twitter_login_btn=0x7f0a01aa;
        public static final int txtDate=0x7f0a015c;
        public static final int txtEventName=0x7f0a015b;
        public static final int txtPassword=0x7f0a011a;
        public static final int txtView_Email=0x7f0a0119;
        public static final int txt_sc1=0x7f0a015e;
        public static final int txt_sc2=0x7f0a015f;
        public static final int txt_sc3=0x7f0a0160;
        public static final int txt_sc4=0x7f0a0162;
        public static final int txt_spon_nm=0x7f0a0090;
        public static final int txta=0x7f0a00a7;
        public static final int txtb=0x7f0a00a8;
        public static final int txtc=0x7f0a00a9;
        public static final int txtd=0x7f0a00aa;
        public static final int type_text_view=0x7f0a0083;
        public static final int type_text_view_label=0x7f0a0082;
        public static final int userName=0x7f0a00ba;
        public static final int userNameLayout=0x7f0a0118;
        public static final int videoview=0x7f0a0024;
        public static final int viewfinder_view=0x7f0a007d;
        public static final int webViewHeaderId=0x7f0a01c8;
        public static final int web__back_btn=0x7f0a0144;
        public static final int webkitWebView1=0x7f0a0112;
        public static final int zoom=0x7f0a0134;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_single_page=0x7f030002;
        public static final int activity_video=0x7f030003;
        public static final int alerts=0x7f030004;
        public static final int alerts_layout=0x7f030005;
        public static final int attendee_details=0x7f030006;
        public static final int attendee_item=0x7f030007;
        public static final int attendeedetails_learning_main=0x7f030008;
        public static final int atteneedetails_learning=0x7f030009;
        public static final int bookmark_picker_list_item=0x7f03000a;
        public static final int buttons=0x7f03000b;
        public static final int capture=0x7f03000c;
        public static final int child_layout=0x7f03000d;
        public static final int desc=0x7f03000e;
        public static final int details=0x7f03000f;
        public static final int dialog_layout=0x7f030010;
        public static final int downloadfile=0x7f030011;
        public static final int encode=0x7f030012;
        public static final int event_details=0x7f030013;
        public static final int event_details_2=0x7f030014;
        public static final int event_info=0x7f030015;
        public static final int event_info_login=0x7f030016;
        public static final int eventscreen=0x7f030017;
        public static final int eventspecificsplash=0x7f030018;
        public static final int exb_webview_layout=0x7f030019;
        public static final int exhibitor_frame_layout_child=0x7f03001a;
        public static final int exhibitor_frame_layout_search_child=0x7f03001b;
        public static final int exhibitor_layout=0x7f03001c;
        public static final int exhibitor_list_child_layout=0x7f03001d;
        public static final int exhibitor_list_layout=0x7f03001e;
        public static final int exhibitor_main_layout=0x7f03001f;
        public static final int footer=0x7f030020;
        public static final int fullschedulelist=0x7f030021;
        public static final int gridhome=0x7f030022;
        public static final int gridhome2=0x7f030023;
        public static final int gridrow=0x7f030024;
        public static final int header=0x7f030025;
        public static final int header_exhibitor_sections=0x7f030026;
        public static final int help=0x7f030027;
        public static final int home_scn_sponsor_type=0x7f030028;
        public static final int homescreen=0x7f030029;
        public static final int item=0x7f03002a;
        public static final int list_item=0x7f03002b;
        public static final int live_child=0x7f03002c;
        public static final int live_layout=0x7f03002d;
        public static final int ln_dialog=0x7f03002e;
        public static final int loginpage=0x7f03002f;
        public static final int logistics=0x7f030030;
        public static final int logistics_list_child=0x7f030031;
        public static final int main=0x7f030032;
        public static final int main_section=0x7f030033;
        public static final int map_main_page=0x7f030034;
        public static final int maps=0x7f030035;
        public static final int mapsession=0x7f030036;
        public static final int mapsession_adapter_layout=0x7f030037;
        public static final int mapsqr=0x7f030038;
        public static final int mapview=0x7f030039;
        public static final int mapviewfragact=0x7f03003a;
        public static final int matches=0x7f03003b;
        public static final int message_adapter_layout=0x7f03003c;
        public static final int message_details_adapter_page=0x7f03003d;
        public static final int message_details_page=0x7f03003e;
        public static final int message_main=0x7f03003f;
        public static final int messagereply=0x7f030040;
        public static final int messages=0x7f030041;
        public static final int myaccount=0x7f030042;
        public static final int myschedule=0x7f030043;
        public static final int network=0x7f030044;
        public static final int nodata=0x7f030045;
        public static final int nodatalayout=0x7f030046;
        public static final int notification=0x7f030047;
        public static final int outline_entry=0x7f030048;
        public static final int picker_entry=0x7f030049;
        public static final int pptnotes=0x7f03004a;
        public static final int resource_link=0x7f03004b;
        public static final int row_eventlist=0x7f03004c;
        public static final int schd_child=0x7f03004d;
        public static final int schedule_layout=0x7f03004e;
        public static final int search=0x7f03004f;
        public static final int search_book_contents=0x7f030050;
        public static final int search_book_contents_header=0x7f030051;
        public static final int search_book_contents_list_item=0x7f030052;
        public static final int sendmessage=0x7f030053;
        public static final int session_layout=0x7f030054;
        public static final int session_layout_particular=0x7f030055;
        public static final int sessionlistfor_speaker=0x7f030056;
        public static final int share=0x7f030057;
        public static final int share_dialog=0x7f030058;
        public static final int social=0x7f030059;
        public static final int speakers_main_layout=0x7f03005a;
        public static final int splashscreen=0x7f03005b;
        public static final int sponsor_info=0x7f03005c;
        public static final int sponsor_layout=0x7f03005d;
        public static final int sponsor_name_row=0x7f03005e;
        public static final int sponsor_web_page=0x7f03005f;
        public static final int sponsors=0x7f030060;
        public static final int survey=0x7f030061;
        public static final int textentry=0x7f030062;
        public static final int track_list_layout=0x7f030063;
        public static final int video_view=0x7f030064;
        public static final int webview_notes=0x7f030065;
    }
    public static final class menu {
        public static final int activity_main=0x7f0c0000;
    }
    public static final class raw {
        public static final int beep=0x7f070000;
        public static final int socket=0x7f070001;
    }
    public static final class string {
        public static final int about=0x7f0b00b4;
        public static final int aboutText=0x7f0b00b2;
        public static final int allow=0x7f0b009d;
        public static final int app_name=0x7f0b0073;
        public static final int app_picker_name=0x7f0b0000;
        public static final int areyousure=0x7f0b00a4;
        public static final int auth_client_availability_notification_title=0x7f0b0098;
        public static final int auth_client_play_services_err_notification_msg=0x7f0b0099;
        public static final int auth_client_requested_by_msg=0x7f0b009a;
        public static final int bookmark_picker_name=0x7f0b0001;
        public static final int button_add_calendar=0x7f0b0002;
        public static final int button_add_contact=0x7f0b0003;
        public static final int button_back=0x7f0b0004;
        public static final int button_book_search=0x7f0b0005;
        public static final int button_cancel=0x7f0b0006;
        public static final int button_clipboard_empty=0x7f0b0007;
        public static final int button_custom_product_search=0x7f0b0008;
        public static final int button_dial=0x7f0b0009;
        public static final int button_done=0x7f0b000a;
        public static final int button_email=0x7f0b000b;
        public static final int button_get_directions=0x7f0b000c;
        public static final int button_google_shopper=0x7f0b000d;
        public static final int button_mms=0x7f0b000e;
        public static final int button_ok=0x7f0b000f;
        public static final int button_open_browser=0x7f0b0010;
        public static final int button_product_search=0x7f0b0011;
        public static final int button_read_book=0x7f0b0012;
        public static final int button_search_book_contents=0x7f0b0013;
        public static final int button_share_app=0x7f0b0014;
        public static final int button_share_bookmark=0x7f0b0015;
        public static final int button_share_by_email=0x7f0b0016;
        public static final int button_share_by_sms=0x7f0b0017;
        public static final int button_share_clipboard=0x7f0b0018;
        public static final int button_share_contact=0x7f0b0019;
        public static final int button_show_map=0x7f0b001a;
        public static final int button_sms=0x7f0b001b;
        public static final int button_web_search=0x7f0b001c;
        public static final int button_wifi=0x7f0b001d;
        public static final int cancel=0x7f0b007b;
        public static final int common_google_play_services_enable_button=0x7f0b0090;
        public static final int common_google_play_services_enable_text=0x7f0b008f;
        public static final int common_google_play_services_enable_title=0x7f0b008e;
        public static final int common_google_play_services_install_button=0x7f0b008d;
        public static final int common_google_play_services_install_text_phone=0x7f0b008b;
        public static final int common_google_play_services_install_text_tablet=0x7f0b008c;
        public static final int common_google_play_services_install_title=0x7f0b008a;
        public static final int common_google_play_services_unknown_issue=0x7f0b0093;
        public static final int common_google_play_services_unsupported_text=0x7f0b0095;
        public static final int common_google_play_services_unsupported_title=0x7f0b0094;
        public static final int common_google_play_services_update_button=0x7f0b0096;
        public static final int common_google_play_services_update_text=0x7f0b0092;
        public static final int common_google_play_services_update_title=0x7f0b0091;
        public static final int common_signin_button_text_long=0x7f0b0097;
        public static final int contact=0x7f0b00a3;
        public static final int content_failure=0x7f0b007a;
        public static final int contents_contact=0x7f0b001e;
        public static final int contents_email=0x7f0b001f;
        public static final int contents_location=0x7f0b0020;
        public static final int contents_phone=0x7f0b0021;
        public static final int contents_sms=0x7f0b0022;
        public static final int contents_text=0x7f0b0023;
        public static final int copy=0x7f0b0088;
        public static final int deny=0x7f0b00a2;
        public static final int enter_password=0x7f0b0081;
        public static final int errorPhone=0x7f0b00a6;
        public static final int forgotPassword=0x7f0b00ad;
        public static final int hello=0x7f0b009b;
        public static final int hello_world=0x7f0b0074;
        public static final int history_clear_text=0x7f0b0024;
        public static final int history_email_title=0x7f0b0025;
        public static final int history_send=0x7f0b0026;
        public static final int history_title=0x7f0b0027;
        public static final int information=0x7f0b009f;
        public static final int link_control=0x7f0b0084;
        public static final int lblLoading=0x7f0b00a5;
        public static final int logistics=0x7f0b00b0;
        public static final int menu_about=0x7f0b0028;
        public static final int menu_help=0x7f0b0029;
        public static final int menu_history=0x7f0b002a;
        public static final int menu_settings=0x7f0b002b;
        public static final int menu_share=0x7f0b002c;
        public static final int more=0x7f0b009c;
        public static final int msg_about=0x7f0b002d;
        public static final int msg_buggy=0x7f0b002e;
        public static final int msg_bulk_mode_scanned=0x7f0b002f;
        public static final int msg_camera_framework_bug=0x7f0b0030;
        public static final int msg_default_contents=0x7f0b0031;
        public static final int msg_default_format=0x7f0b0032;
        public static final int msg_default_meta=0x7f0b0033;
        public static final int msg_default_mms_subject=0x7f0b0034;
        public static final int msg_default_status=0x7f0b0035;
        public static final int msg_default_time=0x7f0b0036;
        public static final int msg_default_type=0x7f0b0037;
        public static final int msg_encode_barcode_failed=0x7f0b0038;
        public static final int msg_encode_contents_failed=0x7f0b0039;
        public static final int msg_google_shopper_missing=0x7f0b003a;
        public static final int msg_install_google_shopper=0x7f0b003b;
        public static final int msg_intent_failed=0x7f0b003c;
        public static final int msg_loading_apps=0x7f0b003d;
        public static final int msg_not_our_results=0x7f0b003e;
        public static final int msg_sbc_book_not_searchable=0x7f0b003f;
        public static final int msg_sbc_failed=0x7f0b0040;
        public static final int msg_sbc_no_page_returned=0x7f0b0041;
        public static final int msg_sbc_page=0x7f0b0042;
        public static final int msg_sbc_searching_book=0x7f0b0043;
        public static final int msg_sbc_snippet_unavailable=0x7f0b0044;
        public static final int msg_sbc_unknown_page=0x7f0b0045;
        public static final int msg_share_explanation=0x7f0b0046;
        public static final int msg_share_subject_line=0x7f0b0047;
        public static final int msg_unmount_usb=0x7f0b0048;
        public static final int newUserPassword=0x7f0b00ae;
        public static final int noData=0x7f0b00b1;
        public static final int noSession=0x7f0b00b3;
        public static final int no_further_occurences_found=0x7f0b0085;
        public static final int no_media_hint=0x7f0b0078;
        public static final int no_media_warning=0x7f0b0077;
        public static final int ok=0x7f0b009e;
        public static final int open_failed=0x7f0b0079;
        public static final int outline_title=0x7f0b0080;
        public static final int password=0x7f0b00ab;
        public static final int passwordHint=0x7f0b00ac;
        public static final int picker_title=0x7f0b007f;
        public static final int preferences_actions_title=0x7f0b0049;
        public static final int preferences_bulk_mode_summary=0x7f0b004a;
        public static final int preferences_bulk_mode_title=0x7f0b004b;
        public static final int preferences_copy_to_clipboard_title=0x7f0b004c;
        public static final int preferences_custom_product_search_summary=0x7f0b004d;
        public static final int preferences_custom_product_search_title=0x7f0b004e;
        public static final int preferences_decode_1D_title=0x7f0b004f;
        public static final int preferences_decode_Data_Matrix_title=0x7f0b0050;
        public static final int preferences_decode_QR_title=0x7f0b0051;
        public static final int preferences_front_light_summary=0x7f0b0052;
        public static final int preferences_front_light_title=0x7f0b0053;
        public static final int preferences_general_title=0x7f0b0054;
        public static final int preferences_name=0x7f0b0055;
        public static final int preferences_play_beep_title=0x7f0b0056;
        public static final int preferences_result_title=0x7f0b0057;
        public static final int preferences_scanning_title=0x7f0b0058;
        public static final int preferences_vibrate_title=0x7f0b0059;
        public static final int registrationPassword=0x7f0b00af;
        public static final int remindme=0x7f0b00a8;
        public static final int result_address_book=0x7f0b005a;
        public static final int result_calendar=0x7f0b005b;
        public static final int result_email_address=0x7f0b005c;
        public static final int result_geo=0x7f0b005d;
        public static final int result_isbn=0x7f0b005e;
        public static final int result_product=0x7f0b005f;
        public static final int result_sms=0x7f0b0060;
        public static final int result_tel=0x7f0b0061;
        public static final int result_text=0x7f0b0062;
        public static final int result_uri=0x7f0b0063;
        public static final int result_wifi=0x7f0b0064;
        public static final int sbc_name=0x7f0b0065;
        public static final int search=0x7f0b0087;
        public static final int search_backwards=0x7f0b007c;
        public static final int search_document=0x7f0b007e;
        public static final int search_forwards=0x7f0b007d;
        public static final int searching_=0x7f0b0083;
        public static final int select=0x7f0b0086;
        public static final int send=0x7f0b00a1;
        public static final int share_name=0x7f0b0066;
        public static final int skip=0x7f0b00a0;
        public static final int strike_out=0x7f0b0089;
        public static final int text_not_found=0x7f0b0082;
        public static final int title_about=0x7f0b0067;
        public static final int title_activity_main=0x7f0b0075;
        public static final int userName=0x7f0b00a9;
        public static final int userNameHint=0x7f0b00aa;
        public static final int validPhone=0x7f0b00a7;
        public static final int version=0x7f0b0076;
        public static final int wa_name=0x7f0b0068;
        public static final int wifi_changing_network=0x7f0b0069;
        public static final int wifi_connect_failed=0x7f0b006f;
        public static final int wifi_connected=0x7f0b006a;
        public static final int wifi_creating_network=0x7f0b006b;
        public static final int wifi_modifying_network=0x7f0b006c;
        public static final int wifi_ssid_label=0x7f0b0070;
        public static final int wifi_ssid_missing=0x7f0b006d;
        public static final int wifi_type_incorrect=0x7f0b006e;
        public static final int wifi_type_label=0x7f0b0071;
        public static final int zxing_url=0x7f0b0072;
    }
    public static final class style {
        public static final int AppTheme=0x7f090001;
        public static final int DialogAnimation=0x7f090003;
        public static final int DialogSlideAnim=0x7f090004;
        public static final int NewDialog=0x7f090000;
        public static final int Theme_Custom=0x7f090006;
        public static final int ThemedListView=0x7f090002;
        public static final int YourTheme=0x7f090005;
    }
    public static final class styleable {
        /** 
         	<code><declare-styleable name="MapAttrs"></code>.
    
    
        */
        public static final int[] MapAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link torbevo.ATA2012.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
    
    
          @attr description
        */
        public static final int MapAttrs_zOrderOnTop = 13;
        /** Attributes for the svg drawables.
 
           <p>Includes the following attributes:</p>
           <br/>
           <br/><table border="2" width="85%" align="center" cellpadding="5">
               <thead>
                   <tr><th>Attribute</th><th>Description</th></tr>
               </thead>
               <tr><td><code>{@link #SvgDrawable_android_src android:src}</code></td><td>Svg image resource.</td></tr>
               <tr><td><code>{@link #SvgDrawable_android_antialias android:antialias}</code></td><td> Enable or disable antialiasing.</td></tr>
               <tr><td><code>{@link #SvgDrawable_android_filter android:filter}</code></td><td> Enable or disable bitmap filtering.</td></tr>
             <tr><td><code>{@link #SvgDrawable_android_dither android:dither}</code></td><td> Enable or disable dithering.</td></tr>
             <tr><td><code>{@link #SvgDrawable_android_gravity android:gravity}</code></td><td> Placement of the drawable within its bounds.</td></tr>
           </table>
           @see #SvgDrawable_android_antialias
           @see #SvgDrawable_android_dither
           @see #SvgDrawable_android_filter
           @see #SvgDrawable_android_gravity
           @see #SvgDrawable_android_src
         */
        public static final int[] SvgDrawable = {
            0x010100af, 0x01010119, 0x0101011a, 0x0101011b,
            0x0101011c
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#antialias}
          attribute's value can be found in the {@link #SvgDrawable} array.

          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr description
          @attr name android:antialias
          @see android.R.styleable#BitmapDrawable_antialias
        */
        public static final int SvgDrawable_android_antialias = 2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#dither}
          attribute's value can be found in the {@link #SvgDrawable} array.

          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr description
          @attr name android:dither
          @see android.R.styleable#BitmapDrawable_dither
        */
        public static final int SvgDrawable_android_dither = 4;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#filter}
          attribute's value can be found in the {@link #SvgDrawable} array.

          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr description
          @attr name android:filter
          @see android.R.styleable#BitmapDrawable_filter
        */
        public static final int SvgDrawable_android_filter = 3;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#gravity}
          attribute's value can be found in the {@link #SvgDrawable} array.

          <p>May be one or more (separated by '|') of the following constant values.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>top</code></td><td>0x30</td><td></td></tr>
          <tr><td><code>bottom</code></td><td>0x50</td><td></td></tr>
          <tr><td><code>left</code></td><td>0x03</td><td></td></tr>
          <tr><td><code>right</code></td><td>0x05</td><td></td></tr>
          <tr><td><code>center_vertical</code></td><td>0x10</td><td></td></tr>
          <tr><td><code>fill_vertical</code></td><td>0x70</td><td></td></tr>
          <tr><td><code>center_horizontal</code></td><td>0x01</td><td></td></tr>
          <tr><td><code>fill_horizontal</code></td><td>0x07</td><td></td></tr>
          <tr><td><code>center</code></td><td>0x11</td><td></td></tr>
          <tr><td><code>fill</code></td><td>0x77</td><td></td></tr>
          <tr><td><code>clip_vertical</code></td><td>0x80</td><td></td></tr>
          <tr><td><code>clip_horizontal</code></td><td>0x08</td><td></td></tr>
          <tr><td><code>start</code></td><td>0x00800003</td><td></td></tr>
          <tr><td><code>end</code></td><td>0x00800005</td><td></td></tr>
          </table>

          @attr description
          @attr name android:gravity
          @see android.R.styleable#BitmapDrawable_gravity
        */
        public static final int SvgDrawable_android_gravity = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#src}
          attribute's value can be found in the {@link #SvgDrawable} array.

          <p>This may be a reference to a resource (in the form
          "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          theme attribute (in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          or string value.

          @attr description
          @attr name android:src
          @see android.R.styleable#BitmapDrawable_src
        */
        public static final int SvgDrawable_android_src = 1;
        /** Attributes that can be used with an <code><svg-image-view></code>.
           <p>Includes the following attributes:</p>
           <br/>
           <br/><table border="2" width="85%" align="center" cellpadding="5">
               <thead><tr><th>Attribute</th><th>Description</th></tr></thead>
               <tr><td><code>{@link #SvgImageView_android_src android:src}</code></td><td></td></tr>
           </table>
           @see #SvgImageView_android_src
         */
        public static final int[] SvgImageView = {
            0x01010119
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#src}
          attribute's value can be found in the {@link #SvgImageView} array.

          <p>This may be a reference to a resource (in the form
          "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
          theme attribute (in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
          or string value.

          @attr description
          @attr name android:src
          @see android.R.styleable#ImageView_src
        */
        public static final int SvgImageView_android_src = 0;
        public static final int[] ViewfinderView = {
        };
    };
    public static final class xml {
        public static final int preferences=0x7f060000;
    }
};
