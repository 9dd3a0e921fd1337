package com.dalladex.base;

public final class R {

    public static final class color {
        public static int color_black_0 = 2131099716;
        public static int color_black_2 = 2131099717;
        public static int color_black_bg = 2131099718;
        public static int color_black_opacity_15 = 2131099719;
        public static int color_black_opacity_25 = 2131099720;
        public static int color_black_opacity_30 = 2131099721;
        public static int color_black_opacity_50 = 2131099722;
        public static int color_black_opacity_80 = 2131099723;
        public static int color_black_opacity_85 = 2131099724;
        public static int color_cyan = 2131099725;
        public static int color_grey_accent = 2131099726;
        public static int color_grey_action_button = 2131099727;
        public static int color_grey_brown = 2131099728;
        public static int color_grey_dark = 2131099729;
        public static int color_grey_darker = 2131099730;
        public static int color_grey_light = 2131099731;
        public static int color_grey_medium = 2131099732;
        public static int color_grey_opacity_65 = 2131099733;
        public static int color_grey_semi_transparent_bg = 2131099734;
        public static int color_grey_translucent_1 = 2131099735;
        public static int color_grey_translucent_10 = 2131099736;
        public static int color_grey_translucent_2 = 2131099737;
        public static int color_grey_translucent_3 = 2131099738;
        public static int color_grey_translucent_4 = 2131099739;
        public static int color_grey_translucent_5 = 2131099740;
        public static int color_grey_translucent_6 = 2131099741;
        public static int color_grey_translucent_7 = 2131099742;
        public static int color_grey_translucent_8 = 2131099743;
        public static int color_grey_translucent_9 = 2131099744;
        public static int color_grey_transparent_bg = 2131099745;
        public static int color_grey_widget_date = 2131099746;
        public static int color_red = 2131099747;
        public static int color_soft_black_opacity_75 = 2131099748;
        public static int color_transparent = 2131099749;
        public static int color_white = 2131099750;
        public static int color_white_75 = 2131099751;
        public static int color_white_opacity_30 = 2131099752;
        public static int color_white_opacity_50 = 2131099753;
        public static int color_white_opacity_75 = 2131099754;
        public static int color_yellow = 2131099755;
        public static int dch_color_appbar = 2131099767;
        public static int dch_color_chalk = 2131099768;
        public static int dch_color_charcoal = 2131099769;
        public static int dch_color_charcoal_50 = 2131099770;
        public static int dch_color_charcoal_70 = 2131099771;
        public static int dch_color_golden = 2131099772;
        public static int dch_color_golden_30 = 2131099773;
        public static int dch_color_golden_dark = 2131099774;
        public static int dch_color_gray = 2131099775;
        public static int dch_color_purple = 2131099776;
        public static int dch_color_red = 2131099777;
        public static int dch_color_red_disabled = 2131099778;
        public static int dch_color_soft_black = 2131099779;
        public static int dch_color_stingray = 2131099780;
        public static int dch_color_stone = 2131099781;
        public static int dch_color_true_black = 2131099782;
        public static int dch_color_twilight = 2131099783;
        public static int dch_color_white = 2131099784;
        public static int dch_color_white_50 = 2131099785;
        public static int dch_color_white_75 = 2131099786;
        public static int dch_early_bird_highlight_background = 2131099787;
        public static int dch_primary_button_color_selector = 2131099790;
        public static int dch_text_input_layout_color_selector = 2131099791;
        public static int dch_v2_background_button_primary = 2131099792;
        public static int dch_v2_background_button_primary_disabled = 2131099793;
        public static int dch_v2_background_button_secondary = 2131099794;
        public static int dch_v2_background_content = 2131099795;
        public static int dch_v2_background_dialog = 2131099796;
        public static int dch_v2_background_gradient_end = 2131099797;
        public static int dch_v2_background_gradient_middle = 2131099798;
        public static int dch_v2_background_gradient_start = 2131099799;
        public static int dch_v2_background_image_loading = 2131099800;
        public static int dch_v2_background_image_overlay = 2131099801;
        public static int dch_v2_background_main = 2131099802;
        public static int dch_v2_background_modal_image = 2131099803;
        public static int dch_v2_background_navigation = 2131099804;
        public static int dch_v2_background_player_overlay = 2131099805;
        public static int dch_v2_background_player_scrubber_bubble = 2131099806;
        public static int dch_v2_background_translucent_label = 2131099807;
        public static int dch_v2_background_translucent_label_overlay = 2131099808;
        public static int dch_v2_form_fields_background = 2131099809;
        public static int dch_v2_form_fields_outline = 2131099810;
        public static int dch_v2_form_fields_outline_active = 2131099811;
        public static int dch_v2_highlight_red = 2131099812;
        public static int dch_v2_highlight_white = 2131099813;
        public static int dch_v2_highlight_yellow = 2131099814;
        public static int dch_v2_navigation_off = 2131099815;
        public static int dch_v2_overlay_gradient_end = 2131099816;
        public static int dch_v2_overlay_gradient_middle = 2131099817;
        public static int dch_v2_overlay_gradient_start = 2131099818;
        public static int dch_v2_overlay_gradient_transparent_end = 2131099819;
        public static int dch_v2_overlay_gradient_transparent_start = 2131099820;
        public static int dch_v2_player_items_bg = 2131099821;
        public static int dch_v2_player_overlay_gradient_end = 2131099822;
        public static int dch_v2_player_overlay_gradient_start = 2131099823;
        public static int dch_v2_text_error_red = 2131099824;
        public static int dch_v2_text_highlight_black = 2131099825;
        public static int dch_v2_text_highlight_black_2 = 2131099826;
        public static int dch_v2_text_highlight_purple = 2131099827;
        public static int dch_v2_text_highlight_red = 2131099828;
        public static int dch_v2_text_highlight_white = 2131099829;
        public static int dch_v2_text_highlight_yellow = 2131099830;
        public static int dch_v2_text_image_overlay = 2131099831;
        public static int dch_v2_text_image_overlay_secondary = 2131099832;
        public static int dch_v2_text_primary = 2131099833;
        public static int dch_v2_text_secondary = 2131099834;
        public static int dch_v2_text_shadow = 2131099835;
        public static int dch_v2_text_tertiary = 2131099836;
        public static int dch_v2_work_overlay_gradient_end = 2131099837;
        public static int dch_v2_work_overlay_gradient_start = 2131099838;
        public static int dch_xmas_promo_account_background = 2131099839;
        public static int dch_xmas_promo_background = 2131099840;
        public static int design_default_color_error = 2131099857;
        public static int error_color_material = 2131099883;
        public static int mtrl_textinput_default_box_stroke_color = 2131100735;
        public static int mtrl_textinput_focused_box_stroke_color = 2131100738;
        public static int mtrl_textinput_hovered_box_stroke_color = 2131100739;
        public static int phase_one_gradient_end = 2131100743;
        public static int phase_one_gradient_start = 2131100744;

        private color() {
        }
    }

    public static final class drawable {
        public static int dch_rounded_background_button_blue = 2131231052;
        public static int dch_rounded_background_button_primary = 2131231053;
        public static int dch_rounded_background_button_secondary = 2131231054;
        public static int dch_rounded_background_search = 2131231055;

        private drawable() {
        }
    }

    public static final class style {
        public static int Font_DCH_V2_Action = 2132017501;
        public static int Font_DCH_V2_Action_Error_Text = 2132017502;
        public static int Font_DCH_V2_Action_Highlight_Text = 2132017503;
        public static int Font_DCH_V2_Action_Secondary_Text = 2132017504;
        public static int Font_DCH_V2_Base = 2132017505;
        public static int Font_DCH_V2_Base_Bold = 2132017506;
        public static int Font_DCH_V2_Base_Italic = 2132017507;
        public static int Font_DCH_V2_Base_Light = 2132017508;
        public static int Font_DCH_V2_Base_Medium = 2132017509;
        public static int Font_DCH_V2_Base_Regular = 2132017510;
        public static int Font_DCH_V2_Base_Shadow_Light = 2132017511;
        public static int Font_DCH_V2_Base_Shadow_Medium = 2132017512;
        public static int Font_DCH_V2_Base_Shadow_Regular = 2132017513;
        public static int Font_DCH_V2_Base_Shadow_Regular_Transparent = 2132017514;
        public static int Font_DCH_V2_ContentItem = 2132017515;
        public static int Font_DCH_V2_Header_Main = 2132017516;
        public static int Font_DCH_V2_Header_Main_AllCaps = 2132017517;
        public static int Font_DCH_V2_Header_Medium = 2132017518;
        public static int Font_DCH_V2_Header_Sub = 2132017519;
        public static int Font_DCH_V2_Highlight = 2132017520;
        public static int Font_DCH_V2_Highlight_Yellow_Bold = 2132017521;
        public static int Font_DCH_V2_Highlight_Yellow_Regular = 2132017522;
        public static int Font_DCH_V2_Info = 2132017523;
        public static int Font_DCH_V2_ItemLabel_Highlight = 2132017530;
        public static int Font_DCH_V2_ItemLabel_Regular = 2132017531;
        public static int Font_DCH_V2_ItemLabel_Regular_Overlay = 2132017532;
        public static int Font_DCH_V2_ItemLabel_Secondary = 2132017533;
        public static int Font_DCH_V2_ItemLabel_Secondary_Overlay = 2132017534;
        public static int Font_DCH_V2_ItemLabel_Secondary_Transparent = 2132017535;
        public static int Font_DCH_V2_Item_Content = 2132017524;
        public static int Font_DCH_V2_Item_Content_Secondary = 2132017525;
        public static int Font_DCH_V2_Item_Info = 2132017526;
        public static int Font_DCH_V2_Item_Title = 2132017527;
        public static int Font_DCH_V2_Item_Title_Disabled = 2132017528;
        public static int Font_DCH_V2_Item_Title_Secondary = 2132017529;
        public static int Font_DCH_V2_Primary = 2132017536;
        public static int Font_DCH_V2_Primary_Bold = 2132017537;
        public static int Font_DCH_V2_Primary_Light = 2132017538;
        public static int Font_DCH_V2_Primary_Medium = 2132017539;
        public static int Font_DCH_V2_Secondary = 2132017540;
        public static int Font_DCH_V2_Secondary_Light = 2132017541;
        public static int Font_DCH_V2_Subtitle = 2132017542;
        public static int Font_DCH_V2_Subtitle_Info = 2132017543;
        public static int Font_DCH_V2_Subtitle_Medium = 2132017544;
        public static int Font_DCH_V2_Tertiary = 2132017545;
        public static int Font_DCH_V2_Ticker_Highlight = 2132017546;
        public static int Font_DCH_V2_Ticker_Label = 2132017547;
        public static int ShapeAppearance_App_SmallComponent = 2132017612;
        public static int Theme_DCH_V2_Button_Base_Primary = 2132017899;
        public static int Theme_DCH_V2_Button_Base_Secondary = 2132017900;
        public static int Theme_DCH_V2_Button_Base_White = 2132017901;

        private style() {
        }
    }

    private R() {
    }
}
