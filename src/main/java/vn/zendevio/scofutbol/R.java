package vn.zendevio.scofutbol;

/**
 * R class.
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int bg_dialog = 0x7f060021;

    public static final int bg_window = 0x7f060022;

    public static final int black = 0x7f060023;

    public static final int line = 0x7f060077;

    public static final int match_item_bg_date = 0x7f0601c7;

    public static final int match_item_bg_hot = 0x7f0601c8;

    public static final int match_item_bg_normal = 0x7f0601c9;

    public static final int match_item_bg_score = 0x7f0601ca;

    public static final int match_item_bg_time_match = 0x7f0601cb;

    public static final int match_item_text_color = 0x7f0601cc;

    public static final int message_text_color = 0x7f06024f;

    public static final int purple_200 = 0x7f060292;

    public static final int purple_500 = 0x7f060293;

    public static final int purple_700 = 0x7f060294;

    public static final int teal_200 = 0x7f0602a1;

    public static final int teal_700 = 0x7f0602a2;

    public static final int title_feeds = 0x7f0602a3;

    public static final int title_highlight = 0x7f0602a4;

    public static final int title_top_feeds = 0x7f0602a5;

    public static final int title_top_highlight = 0x7f0602a6;

    public static final int title_top_matches_live = 0x7f0602a7;

    public static final int white = 0x7f0602aa;
  }

  public static final class id {
    private id() {}

    public static final int btnOk = 0x7f0a006b;

    public static final int btnReload = 0x7f0a006c;

    public static final int btnCancel = 0x7f0a006a;

    public static final int cv_title_match_live = 0x7f0a0097;

    public static final int exo_fullscreen_icon = 0x7f0a00d7;

    public static final int exo_fullscreen_button = 0x7f0a00d6;

    public static final int imgLogo = 0x7f0a0123;

    public static final int imgBannerFeeds = 0x7f0a0121;

    public static final int imgBannerHighlight = 0x7f0a0122;

    public static final int imgTeamAwayLogo = 0x7f0a0124;

    public static final int img_logo = 0x7f0a0126;

    public static final int imgTeamHomeLogo = 0x7f0a0125;

    public static final int layoutContent = 0x7f0a0133;

    public static final int layoutErrorNetwork = 0x7f0a0135;

    public static final int layoutErrorLoadData = 0x7f0a0134;

    public static final int layoutFeedsItem = 0x7f0a0136;

    public static final int layoutHighlightItem = 0x7f0a0137;

    public static final int layoutInfo = 0x7f0a0138;

    public static final int layoutMatch = 0x7f0a0139;

    public static final int layoutMatchToday = 0x7f0a013a;

    public static final int layoutMessage = 0x7f0a013b;

    public static final int layoutScrollView = 0x7f0a013c;

    public static final int layoutTeamHome = 0x7f0a013e;

    public static final int layoutTeamAway = 0x7f0a013d;

    public static final int layoutTitle = 0x7f0a013f;

    public static final int layoutTitleFeedsRelation = 0x7f0a0140;

    public static final int layoutTitleRelation = 0x7f0a0141;

    public static final int layoutTopFeeds = 0x7f0a0142;

    public static final int layoutTopHighlight = 0x7f0a0143;

    public static final int layoutTopMatchesLive = 0x7f0a0144;

    public static final int layout_content_report = 0x7f0a0145;

    public static final int line = 0x7f0a014a;

    public static final int playerView = 0x7f0a01b3;

    public static final int playerViewFullscreen = 0x7f0a01b4;

    public static final int prLoadLinkMatch = 0x7f0a01b7;

    public static final int prLoading = 0x7f0a01b8;

    public static final int refreshLayout = 0x7f0a01bf;

    public static final int rvFeeds = 0x7f0a01c7;

    public static final int rvFeedsRelation = 0x7f0a01c8;

    public static final int rvHighlight = 0x7f0a01c9;

    public static final int rvHighlightRelation = 0x7f0a01ca;

    public static final int rvMatch = 0x7f0a01cb;

    public static final int rvMatchLive = 0x7f0a01cc;

    public static final int rvMatchToday = 0x7f0a01cd;

    public static final int rvTopFeeds = 0x7f0a01ce;

    public static final int rvTopHighlight = 0x7f0a01cf;

    public static final int rvTopMatchesLive = 0x7f0a01d0;

    public static final int spinLinkMatch = 0x7f0a0208;

    public static final int tvDate = 0x7f0a024f;

    public static final int tvMessage = 0x7f0a0250;

    public static final int tvNameMatch = 0x7f0a0251;

    public static final int tvScore = 0x7f0a0252;

    public static final int tvServerName = 0x7f0a0253;

    public static final int tvSummary = 0x7f0a0254;

    public static final int tvTime = 0x7f0a0257;

    public static final int tvTitle = 0x7f0a0258;

    public static final int tvTitleFeeds = 0x7f0a0259;

    public static final int tvTitleHighlight = 0x7f0a025a;

    public static final int tvTitleMatchToday = 0x7f0a025b;

    public static final int tvTitleNewest = 0x7f0a025c;

    public static final int tvTitleRelation = 0x7f0a025d;

    public static final int tvTitleTopHighlight = 0x7f0a025e;

    public static final int tvTitleTopMatchesLive = 0x7f0a025f;

    public static final int tvTeamHomeName = 0x7f0a0256;

    public static final int tvTournamentName = 0x7f0a0260;

    public static final int tvTeamAwayName = 0x7f0a0255;

    public static final int tvVS = 0x7f0a0261;

    public static final int tvView = 0x7f0a0262;

    public static final int viewLine = 0x7f0a026a;

    public static final int wvContent = 0x7f0a027c;

    public static final int btnReloadErrorLoadData = 0x7f0a006d;

    public static final int btnReloadErrorNetwork = 0x7f0a006e;

    public static final int pr_loading = 0x7f0a01b9;

    public static final int exo_duration = 0x7f0a00d1;

    public static final int exo_play_pause = 0x7f0a00e5;

    public static final int exo_position = 0x7f0a00e8;

    public static final int exo_progress = 0x7f0a00e9;
  }

  public static final class drawable {
    private drawable() {}

    public static final int banner_feeds = 0x7f08007b;

    public static final int bg_dialog = 0x7f08007c;

    public static final int error_load_data = 0x7f08009f;

    public static final int error_network = 0x7f0800a0;

    public static final int ic_feeds = 0x7f0800f5;

    public static final int bg_time_match = 0x7f08007e;

    public static final int ic_feeds_placeholder = 0x7f0800f6;

    public static final int ic_launcher_foreground = 0x7f0800fd;

    public static final int ic_play = 0x7f080108;

    public static final int ic_launcher_background = 0x7f0800fc;

    public static final int ic_fullscreen_exit = 0x7f0800f8;

    public static final int ic_team_placeholder = 0x7f08010a;

    public static final int shape_bg_link_match = 0x7f080153;

    public static final int ic_judge = 0x7f0800fa;

    public static final int ic_fullscreen = 0x7f0800f7;

    public static final int ic_top_matches_live = 0x7f08010b;

    public static final int bg_score_match = 0x7f08007d;

    public static final int team_home = 0x7f080155;

    public static final int ic_more = 0x7f080101;

    public static final int team_away = 0x7f080154;

    public static final int ic_notification_news = 0x7f080107;

    public static final int ic_highlight = 0x7f0800f9;

    public static final int ic_notification_live = 0x7f080106;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_background = 0x7f0f0001;

    public static final int ic_launcher_round = 0x7f0f0002;
  }

  public static final class integer {
    private integer() {}

    public static final int span_count_feeds = 0x7f0b003e;

    public static final int span_count_highlight = 0x7f0b003f;

    public static final int span_count_match = 0x7f0b0040;
  }

  public static final class layout {
    private layout() {}

    public static final int item_highlight = 0x7f0d0047;

    public static final int activity_highlights = 0x7f0d0020;

    public static final int dialog_update = 0x7f0d0039;

    public static final int item_top_feedest = 0x7f0d004a;

    public static final int activity_matches = 0x7f0d0022;

    public static final int item_feedest = 0x7f0d0045;

    public static final int layout_endless = 0x7f0d004b;

    public static final int activity_feeds = 0x7f0d001f;

    public static final int activity_splash = 0x7f0d0024;

    public static final int dialog_reward = 0x7f0d0038;

    public static final int activity_detail_match = 0x7f0d001e;

    public static final int item_feeds = 0x7f0d0046;

    public static final int activity_main = 0x7f0d0021;

    public static final int item_link_match = 0x7f0d0048;

    public static final int item_match = 0x7f0d0049;

    public static final int activity_detail_highlight = 0x7f0d001d;

    public static final int activity_detail_feeds = 0x7f0d001c;

    public static final int activity_play_match = 0x7f0d0023;

    public static final int player_controller_match = 0x7f0d008e;

    public static final int player_controller_video = 0x7f0d008f;
  }

  public static final class style {
    private style() {}

    public static final int Theme_BunScore = 0x7f130237;
  }

  public static final class dimen {
    private dimen() {}

    public static final int radius = 0x7f0702ee;

    public static final int team_logo_size = 0x7f0702f1;

    public static final int activity_horizontal_margin = 0x7f070051;

    public static final int activity_vertical_margin = 0x7f070052;

    public static final int btn_play_size = 0x7f070056;

    public static final int highlight_item_play_size = 0x7f0700be;

    public static final int match_item_score_size = 0x7f0701ec;

    public static final int match_item_time_size = 0x7f0701ed;

    public static final int message_text_size = 0x7f070213;

    public static final int min_height_dialog = 0x7f070214;

    public static final int padding_high = 0x7f0702e7;

    public static final int padding_low = 0x7f0702e8;

    public static final int padding_medium = 0x7f0702e9;

    public static final int padding_normal = 0x7f0702ea;

    public static final int padding_xhigh = 0x7f0702eb;

    public static final int padding_xxhigh = 0x7f0702ec;

    public static final int padding_xxxhigh = 0x7f0702ed;

    public static final int radius_low = 0x7f0702ef;

    public static final int size_item_top_title = 0x7f0702f0;

    public static final int team_logo_size_low = 0x7f0702f2;

    public static final int text_size_title_top_feedest = 0x7f0702f3;
  }

  public static final class string {
    private string() {}

    public static final int error_load_data_message = 0x7f110044;

    public static final int video_interstitial_ad_unit_id = 0x7f110118;

    public static final int update = 0x7f110115;

    public static final int app_name = 0x7f11001c;

    public static final int relation = 0x7f110100;

    public static final int match_today = 0x7f110097;

    public static final int notify = 0x7f1100f2;

    public static final int update_message = 0x7f110116;

    public static final int open_app_ad_unit_id = 0x7f1100fa;

    public static final int matches_live = 0x7f110099;

    public static final int home_interstitial_ad_unit_id = 0x7f110083;

    public static final int interstitial_ad_unit_id = 0x7f110086;

    public static final int reload = 0x7f110101;

    public static final int channel_match_name = 0x7f110027;

    public static final int matches = 0x7f110098;

    public static final int match_interstitial_ad_unit_id = 0x7f110095;

    public static final int feeds_interstitial_ad_unit_id = 0x7f110081;

    public static final int video = 0x7f110117;

    public static final int hour_ago = 0x7f110084;

    public static final int channel_feeds_desc = 0x7f110024;

    public static final int top_feeds = 0x7f110113;

    public static final int str_view = 0x7f110110;

    public static final int channel_match_desc = 0x7f110026;

    public static final int channel_feeds_name = 0x7f110025;

    public static final int match_is_updating = 0x7f110096;

    public static final int current = 0x7f11003f;

    public static final int error_network_connection = 0x7f110045;

    public static final int later = 0x7f110088;

    public static final int minute_ago = 0x7f1100b0;

    public static final int live = 0x7f110089;

    public static final int tomorrow = 0x7f110112;

    public static final int top_matches = 0x7f110114;

    public static final int download = 0x7f110041;

    public static final int today = 0x7f110111;

    public static final int date_format = 0x7f110040;
  }
}
