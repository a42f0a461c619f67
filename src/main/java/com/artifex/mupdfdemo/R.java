package com.artifex.mupdfdemo;

public final class R {
    public static final class animator {
        public static final int info = 2131034112;
    }
    public static final class color {
        public static final int busy_indicator = 2131230747;
        public static final int button_normal = 2131230748;
        public static final int button_pressed = 2131230749;
        public static final int canvas = 2131230744;
        public static final int page_indicator = 2131230746;
        public static final int seek_progress = 2131230756;
        public static final int seek_thumb = 2131230755;
        public static final int text_border_focused = 2131230754;
        public static final int text_border_normal = 2131230752;
        public static final int text_border_pressed = 2131230753;
        public static final int text_normal = 2131230750;
        public static final int text_pressed = 2131230751;
        public static final int toolbar = 2131230745;
    }
    public static final class drawable {
        public static final int back = 2130837516;
        public static final int btn_back1 = 2130837527;
        public static final int busy = 2130837537;
        public static final int button = 2130837538;
        public static final int cancel = 2130837545;
        public static final int darkdenim3 = 2130837551;
        public static final int done = 2130837576;
        public static final int header_plan1 = 2130837599;
        public static final int ic_arrow_left = 2130837606;
        public static final int ic_arrow_right = 2130837607;
        public static final int ic_arrow_up = 2130837608;
        public static final int ic_cancel = 2130837609;
        public static final int ic_clipboard = 2130837610;
        public static final int ic_dir = 2130837611;
        public static final int ic_doc = 2130837612;
        public static final int ic_link = 2130837614;
        public static final int ic_list = 2130837615;
        public static final int ic_magnifying_glass = 2130837616;
        public static final int ic_reflow = 2130837617;
        public static final int ic_select = 2130837618;
        public static final int ic_strike = 2130837619;
        public static final int ic_updir = 2130837620;
        public static final int left = 2130837632;
        public static final int menu_bg = 2130837655;
        public static final int notes = 2130837665;
        public static final int opt_share = 2130837666;
        public static final int page_num = 2130837667;
        public static final int right = 2130837678;
        public static final int save = 2130837679;
        public static final int search = 2130837681;
        public static final int seek_progress = 2130837683;
        public static final int seek_thumb = 2130837684;
        public static final int share_doc = 2130837690;
        public static final int shareallpages = 2130837694;
        public static final int sharethispage = 2130837695;
        public static final int tiled_background = 2130837707;
    }
    public static final class id {
        public static final int bottomHeaderId = 2131361909;
        public static final int btnbackId = 2131361888;
        public static final int cancel = 2131361899;
        public static final int cancelSelectButton = 2131361904;
        public static final int copySelectButton = 2131361906;
        public static final int docNameText = 2131361892;
        public static final int icon = 2131362121;
        public static final int info = 2131361915;
        public static final int leftButtonId = 2131361910;
        public static final int linkButton = 2131361893;
        public static final int lowerButtons = 2131361907;
        public static final int name = 2131362126;
        public static final int notes_back = 2131362127;
        public static final int notes_done = 2131362130;
        public static final int notes_edit = 2131362132;
        public static final int notes_main = 2131362131;
        public static final int notes_save = 2131362133;
        public static final int outlineButton = 2131361895;
        public static final int page = 2131362125;
        public static final int pageNumber = 2131361914;
        public static final int pageSlider = 2131361908;
        public static final int reflowButton = 2131361896;
        public static final int rightButtonId = 2131361913;
        public static final int searchBack = 2131361901;
        public static final int searchButton = 2131361897;
        public static final int searchForward = 2131361902;
        public static final int searchText = 2131361900;
        public static final int sec_header = 2131362129;
        public static final int selectButton = 2131361894;
        public static final int shareButtonId = 2131361912;
        public static final int shareDocID = 2131361889;
        public static final int shareHeader = 2131361887;
        public static final int share_all = 2131362204;
        public static final int share_cancel = 2131362205;
        public static final int share_document = 2131362128;
        public static final int share_only = 2131362203;
        public static final int strikeOutButton = 2131361905;
        public static final int switcher = 2131361890;
        public static final int takeNoteButtonId = 2131361911;
        public static final int title = 2131362124;
        public static final int topBar = 2131361891;
        public static final int topBar2 = 2131361898;
        public static final int topBar3 = 2131361903;
        public static final int top_header = 2131361818;
    }
    public static final class layout {
        public static final int buttons = 2130903051;
        public static final int main = 2130903090;
        public static final int outline_entry = 2130903112;
        public static final int picker_entry = 2130903113;
        public static final int pptnotes = 2130903114;
        public static final int share_dialog = 2130903128;
        public static final int textentry = 2130903138;
    }
    public static final class string {
        public static final int cancel = 2131427451;
        public static final int content_failure = 2131427450;
        public static final int copy = 2131427464;
        public static final int enter_password = 2131427457;
        public static final int link_control = 2131427460;
        public static final int no_further_occurences_found = 2131427461;
        public static final int no_media_hint = 2131427448;
        public static final int no_media_warning = 2131427447;
        public static final int open_failed = 2131427449;
        public static final int outline_title = 2131427456;
        public static final int picker_title = 2131427455;
        public static final int search = 2131427463;
        public static final int search_backwards = 2131427452;
        public static final int search_document = 2131427454;
        public static final int search_forwards = 2131427453;
        public static final int searching_ = 2131427459;
        public static final int select = 2131427462;
        public static final int strike_out = 2131427465;
        public static final int text_not_found = 2131427458;
        public static final int version = 2131427446;
    }
}
