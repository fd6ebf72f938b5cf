/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding object,
 * using a two-step lookup. The static layoutIds table first turns the resource id into a dense
 * number from 1 to 300. getDataBinder rejects unknown ids and untagged views, then sends that
 * number to one of six bind...Group methods, each a switch over fifty numbers. Each case checks
 * that the view's tag is the exact string expected for its layout, then either constructs one
 * binding class or throws IllegalArgumentException. The remaining overrides name one dependent
 * mapper and give fixed answers for tag and BR id lookups.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper; the shown methods are its overrides plus six public
 * final helpers. It holds no instance fields, so every instance reads the same static layoutIds
 * table. Calls on different instances therefore return the same kind of result for the same
 * arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids; values are the dense numbers 1 to 300 that the bind...Group
   * switches use as case labels. SparseIntArray.get returns 0 for a key it lacks, so 0 means "not
   * one of these layouts" and no real entry may use it. The initial capacity of 300 equals the
   * number of put calls in the static block, so filling the table needs no growth.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(300);

  static {
    // Numbers are given out in alphabetical order of layout name, starting at 1 because 0 means
    // missing. A layout's number alone decides which helper handles it, since (n - 1) / 50 picks
    // the group: activity_audio_book, number 1, gives 0 / 50 = 0 and goes to bindFirstGroup.
    // Inserting a layout in the middle would shift every later number. Each later case label in
    // the helpers would then have to move with this table, or a view would be checked against
    // another layout's tag and throw.
    layoutIds.put(R.layout.activity_audio_book, 1);
    layoutIds.put(R.layout.activity_contact_us, 2);
    layoutIds.put(R.layout.activity_create_user, 3);
    layoutIds.put(R.layout.activity_full_review, 4);
    // activity_main is number 5. Its binding is built only when the root view's tag is exactly
    // "layout/activity_main_0"; any other tag on a view passed with this resource id ends in
    // IllegalArgumentException.
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_notification_settings, 6);
    layoutIds.put(R.layout.activity_see_all_should_review, 7);
    layoutIds.put(R.layout.activity_see_all_should_tag_book, 8);
    layoutIds.put(R.layout.activity_simple_frame, 9);
    layoutIds.put(R.layout.activity_store_search_main_new, 10);
    layoutIds.put(R.layout.add_comment_box, 11);
    layoutIds.put(R.layout.all_review_not_found, 12);
    layoutIds.put(R.layout.audio_book_chapter_list_item, 13);
    layoutIds.put(R.layout.available_shortcut, 14);
    layoutIds.put(R.layout.badge_notification, 15);
    layoutIds.put(R.layout.banner_slider_view, 16);
    layoutIds.put(R.layout.bindable_horizontal_recyclerview_layout, 17);
    layoutIds.put(R.layout.bindable_recyclerview_layout, 18);
    layoutIds.put(R.layout.book_thumbnail_adapter_item, 19);
    layoutIds.put(R.layout.bookdetail_adapter_item, 20);
    layoutIds.put(R.layout.bookdetail_add_comment_item, 21);
    layoutIds.put(R.layout.bookdetail_author, 22);
    layoutIds.put(R.layout.bookdetail_author_item, 23);
    layoutIds.put(R.layout.bookdetail_buy_and_sample, 24);
    // bookdetail_category is number 25. Its case in bindFirstGroup is one of two that accept a
    // second tag form, the layout-sw600dp folder variant, besides the plain layout one.
    layoutIds.put(R.layout.bookdetail_category, 25);
    layoutIds.put(R.layout.bookdetail_comma_item, 26);
    layoutIds.put(R.layout.bookdetail_cover, 27);
    layoutIds.put(R.layout.bookdetail_cover_item_mobile, 28);
    layoutIds.put(R.layout.bookdetail_cover_item_tablet, 29);
    layoutIds.put(R.layout.bookdetail_description_item, 30);
    layoutIds.put(R.layout.bookdetail_detail, 31);
    layoutIds.put(R.layout.bookdetail_detail_item, 32);
    layoutIds.put(R.layout.bookdetail_divider, 33);
    layoutIds.put(R.layout.bookdetail_hall_of_fame_badge, 34);
    layoutIds.put(R.layout.bookdetail_horizontal_items, 35);
    layoutIds.put(R.layout.bookdetail_horizontal_space, 36);
    layoutIds.put(R.layout.bookdetail_loading, 37);
    layoutIds.put(R.layout.bookdetail_menu, 38);
    layoutIds.put(R.layout.bookdetail_menu_item, 39);
    layoutIds.put(R.layout.bookdetail_picked_comment_item, 40);
    layoutIds.put(R.layout.bookdetail_promotion_discount_item, 41);
    layoutIds.put(R.layout.bookdetail_promotion_discount_item_content_left, 42);
    layoutIds.put(R.layout.bookdetail_promotion_discount_item_content_right, 43);
    layoutIds.put(R.layout.bookdetail_promotion_free_item, 44);
    layoutIds.put(R.layout.bookdetail_promotion_free_item_content_left, 45);
    layoutIds.put(R.layout.bookdetail_promotion_free_item_content_right, 46);
    layoutIds.put(R.layout.bookdetail_promotion_header, 47);
    layoutIds.put(R.layout.bookdetail_promotion_item_item, 48);
    layoutIds.put(R.layout.bookdetail_promotion_item_item_content_left, 49);
    // Number 50 is the last one bindFirstGroup handles: (50 - 1) / 50 = 0, while the next entry,
    // 51, gives 50 / 50 = 1.
    layoutIds.put(R.layout.bookdetail_promotion_item_item_content_right, 50);
    // First entry of the second block. 51 maps through (51 - 1) / 50 = 1 to bindSecondGroup, which
    // holds cases 51 to 100.
    layoutIds.put(R.layout.bookdetail_promotion_limited_item, 51);
    layoutIds.put(R.layout.bookdetail_promotions_horizontal, 52);
    // bookdetail_publisher, number 53, is the other layout whose case accepts both a layout and a
    // layout-sw600dp tag.
    layoutIds.put(R.layout.bookdetail_publisher, 53);
    layoutIds.put(R.layout.bookdetail_rating, 54);
    layoutIds.put(R.layout.bookdetail_tag_item, 55);
    layoutIds.put(R.layout.bookdetail_tags_item, 56);
    layoutIds.put(R.layout.bookdetail_tap_to_retry, 57);
    layoutIds.put(R.layout.bookdetail_title, 58);
    layoutIds.put(R.layout.bookdetail_title_item, 59);
    layoutIds.put(R.layout.bookdetail_youtube, 60);
    layoutIds.put(R.layout.bottom_action_bar_edit_my_collection, 61);
    layoutIds.put(R.layout.bottom_action_bar_my_shelf, 62);
    layoutIds.put(R.layout.buffet_banner_detail_subscribe_adapter_item, 63);
    layoutIds.put(R.layout.buffet_banner_detail_unsubscribe_adapter_item, 64);
    layoutIds.put(R.layout.buttons, 65);
    layoutIds.put(R.layout.buydialoglayout, 66);
    layoutIds.put(R.layout.category_date_filter_adapter_item, 67);
    layoutIds.put(R.layout.category_list_view_group, 68);
    layoutIds.put(R.layout.comment_author, 69);
    layoutIds.put(R.layout.content_not_found, 70);
    layoutIds.put(R.layout.detail_cover_serie, 71);
    layoutIds.put(R.layout.dialog_action, 72);
    layoutIds.put(R.layout.dialog_add_and_delete_wish, 73);
    layoutIds.put(R.layout.dialog_alert_adult, 74);
    layoutIds.put(R.layout.dialog_archive_action, 75);
    layoutIds.put(R.layout.dialog_button_follow, 76);
    layoutIds.put(R.layout.dialog_buy_all_series, 77);
    layoutIds.put(R.layout.dialog_buy_all_series_item, 78);
    layoutIds.put(R.layout.dialog_buy_buffet, 79);
    layoutIds.put(R.layout.dialog_confirm_password, 80);
    layoutIds.put(R.layout.dialog_create_collection, 81);
    layoutIds.put(R.layout.dialog_fail_layout, 82);
    layoutIds.put(R.layout.dialog_fragment_personalize, 83);
    layoutIds.put(R.layout.dialog_fragment_with_title_layout, 84);
    // Number 85's case expects a tag under the layout-v11 folder prefix rather than layout. A view
    // tagged with the plain layout prefix for this name is rejected.
    layoutIds.put(R.layout.dialog_fragment_write_comment, 85);
    layoutIds.put(R.layout.dialog_get_sample_book, 86);
    layoutIds.put(R.layout.dialog_loading, 87);
    layoutIds.put(R.layout.dialog_manage_book, 88);
    layoutIds.put(R.layout.dialog_manage_book_item_action, 89);
    layoutIds.put(R.layout.dialog_manage_book_item_blank, 90);
    layoutIds.put(R.layout.dialog_manage_book_recyclerview_item_create_collection, 91);
    layoutIds.put(R.layout.dialog_manage_book_recyclerview_item_select_collection, 92);
    layoutIds.put(R.layout.dialog_multi_option_menu_item, 93);
    layoutIds.put(R.layout.dialog_pay_flexible_price, 94);
    layoutIds.put(R.layout.dialog_picked_comment, 95);
    layoutIds.put(R.layout.dialog_promotion_sale_out, 96);
    layoutIds.put(R.layout.dialog_request_password, 97);
    layoutIds.put(R.layout.dialog_request_username, 98);
    layoutIds.put(R.layout.dialog_select_buy_book, 99);
    // Number 100 closes the second block: (100 - 1) / 50 = 1.
    layoutIds.put(R.layout.dialog_select_color, 100);
    // 101 opens the third block, since 100 / 50 = 2 selects bindThirdGroup.
    layoutIds.put(R.layout.dialog_select_conflicts_collection, 101);
    layoutIds.put(R.layout.dialog_share, 102);
    layoutIds.put(R.layout.dialog_similar_book, 103);
    layoutIds.put(R.layout.dialog_similar_book_cell, 104);
    layoutIds.put(R.layout.dialog_similar_book_page, 105);
    layoutIds.put(R.layout.dialog_subscribe, 106);
    // Number 107 is another entry whose expected tag uses the layout-v11 prefix instead of layout.
    layoutIds.put(R.layout.dialog_success_layout, 107);
    layoutIds.put(R.layout.dialog_warning_data_usage, 108);
    layoutIds.put(R.layout.discount_price_layout, 109);
    layoutIds.put(R.layout.einkbuttons, 110);
    layoutIds.put(R.layout.empty_layout, 111);
    layoutIds.put(R.layout.empty_view, 112);
    layoutIds.put(R.layout.epubcontrollerlayout, 113);
    layoutIds.put(R.layout.epubcontrollerlayouttablet, 114);
    layoutIds.put(R.layout.expire_date_badge, 115);
    layoutIds.put(R.layout.flow_layout_adapter_item, 116);
    layoutIds.put(R.layout.fragment_advance_search, 117);
    layoutIds.put(R.layout.fragment_advance_search_categories, 118);
    layoutIds.put(R.layout.fragment_advance_search_category_groups, 119);
    layoutIds.put(R.layout.fragment_advance_search_select_content_type, 120);
    layoutIds.put(R.layout.fragment_audio_book, 121);
    layoutIds.put(R.layout.fragment_audio_book_chapter_list, 122);
    layoutIds.put(R.layout.fragment_base_my_book, 123);
    layoutIds.put(R.layout.fragment_book_detail_load_more, 124);
    layoutIds.put(R.layout.fragment_book_detail_pager, 125);
    layoutIds.put(R.layout.fragment_book_detail_root_layout, 126);
    layoutIds.put(R.layout.fragment_book_detail_tap_to_retry, 127);
    layoutIds.put(R.layout.fragment_change_password, 128);
    layoutIds.put(R.layout.fragment_collapsing_app_bar, 129);
    layoutIds.put(R.layout.fragment_contact_root, 130);
    layoutIds.put(R.layout.fragment_detail_series, 131);
    layoutIds.put(R.layout.fragment_edit_mylist, 132);
    layoutIds.put(R.layout.fragment_edit_profile, 133);
    layoutIds.put(R.layout.fragment_my_cloud, 134);
    layoutIds.put(R.layout.fragment_my_collection, 135);
    layoutIds.put(R.layout.fragment_my_list_main, 136);
    layoutIds.put(R.layout.fragment_non_swipable_view_pager_content, 137);
    layoutIds.put(R.layout.fragment_notification_list, 138);
    layoutIds.put(R.layout.fragment_notification_settings, 139);
    layoutIds.put(R.layout.fragment_recycler_view, 140);
    layoutIds.put(R.layout.fragment_recycler_view_card_background, 141);
    layoutIds.put(R.layout.fragment_recycler_view_with_title, 142);
    layoutIds.put(R.layout.fragment_register_account, 143);
    layoutIds.put(R.layout.fragment_see_all_shortcut, 144);
    layoutIds.put(R.layout.fragment_setting, 145);
    layoutIds.put(R.layout.fragment_setting_shortcut, 146);
    layoutIds.put(R.layout.fragment_store_search_tag, 147);
    layoutIds.put(R.layout.fragment_store_single_search, 148);
    layoutIds.put(R.layout.fragment_tag, 149);
    // Number 150 closes the third block: (150 - 1) / 50 = 2.
    layoutIds.put(R.layout.fragment_view_pager_content, 150);
    // 151 opens the fourth block: 150 / 50 = 3 selects bindFourthGroup.
    layoutIds.put(R.layout.fragment_webview, 151);
    layoutIds.put(R.layout.fragment_with_view_pager, 152);
    layoutIds.put(R.layout.item_divider, 153);
    layoutIds.put(R.layout.layout_assign_tag_item, 154);
    layoutIds.put(R.layout.layout_loadmore_progress, 155);
    layoutIds.put(R.layout.layout_my_assigned_tag_item, 156);
    layoutIds.put(R.layout.layout_mytag_recommended_tag_item, 157);
    layoutIds.put(R.layout.layout_not_found_content_cell, 158);
    layoutIds.put(R.layout.layout_store_search_assign_tag_item, 159);
    layoutIds.put(R.layout.layout_store_tag_item, 160);
    layoutIds.put(R.layout.layout_top_assigned_tag_item, 161);
    layoutIds.put(R.layout.limit_time_badge, 162);
    layoutIds.put(R.layout.list_dialog_recycler_view_layout, 163);
    layoutIds.put(R.layout.list_popup_dialog_view, 164);
    layoutIds.put(R.layout.loading_indicator, 165);
    layoutIds.put(R.layout.loading_spinner, 166);
    layoutIds.put(R.layout.loading_spinner_with_background, 167);
    // The layout named main gets 168. Its expected tag is "layout/main_0", and the class built for
    // it is LoginFragmentBinding, so a binding class cannot be read off the layout name.
    layoutIds.put(R.layout.main, 168);
    layoutIds.put(R.layout.main_login, 169);
    layoutIds.put(R.layout.mebfbreaderlayout, 170);
    layoutIds.put(R.layout.mebfbreaderlayouttablet, 171);
    layoutIds.put(R.layout.my_assigned_tag_section_header, 172);
    layoutIds.put(R.layout.my_cart_text_info_layout, 173);
    layoutIds.put(R.layout.my_cart_text_warning_layout, 174);
    // mycartlayout, number 175, is the third entry whose expected tag carries the layout-v11
    // prefix.
    layoutIds.put(R.layout.mycartlayout, 175);
    layoutIds.put(R.layout.myshelf_badge, 176);
    layoutIds.put(R.layout.new_store_banner_adapter_item, 177);
    layoutIds.put(R.layout.new_store_book_cell_adapter_item, 178);
    layoutIds.put(R.layout.new_store_group_book_cell_adapter_item, 179);
    layoutIds.put(R.layout.new_store_loading_book_cell_adapter_item, 180);
    layoutIds.put(R.layout.new_store_menu_hit_adapter_item, 181);
    layoutIds.put(R.layout.new_store_mini_banner_adapter_item, 182);
    layoutIds.put(R.layout.new_store_promotion_book_cell_adapter_item, 183);
    layoutIds.put(R.layout.newmycartlayout, 184);
    layoutIds.put(R.layout.newmycartrowlayout, 185);
    layoutIds.put(R.layout.normal_price_layout, 186);
    layoutIds.put(R.layout.picked_comment, 187);
    layoutIds.put(R.layout.picked_comment_detail, 188);
    layoutIds.put(R.layout.picked_comment_loading_adapter_item, 189);
    layoutIds.put(R.layout.picked_comment_tablet, 190);
    layoutIds.put(R.layout.picked_comment_tap_to_retry_adapter_item, 191);
    layoutIds.put(R.layout.rating_only_recyclerview, 192);
    layoutIds.put(R.layout.reader_bookmark_layout, 193);
    layoutIds.put(R.layout.reader_bookmark_recycler_item_layout, 194);
    layoutIds.put(R.layout.reader_end_of_book_back_to_shelf_layout, 195);
    layoutIds.put(R.layout.reader_end_of_book_follow_layout, 196);
    layoutIds.put(R.layout.reader_end_of_book_go_to_book_item_layout, 197);
    layoutIds.put(R.layout.reader_end_of_book_go_to_cover_layout, 198);
    layoutIds.put(R.layout.reader_end_of_book_horizontal_list_layout, 199);
    // Number 200 closes the fourth block: (200 - 1) / 50 = 3.
    layoutIds.put(R.layout.reader_end_of_book_item_layout, 200);
    // 201 opens the fifth block: 200 / 50 = 4 selects bindFifthGroup.
    layoutIds.put(R.layout.reader_end_of_book_review_layout, 201);
    layoutIds.put(R.layout.reader_theme_selector_view, 202);
    layoutIds.put(R.layout.recycler_item_comment_menu, 203);
    layoutIds.put(R.layout.recycler_item_default_list_popup_layout, 204);
    layoutIds.put(R.layout.recycler_item_picked_comment_cache, 205);
    layoutIds.put(R.layout.recycler_item_see_all_picked_comment, 206);
    layoutIds.put(R.layout.recycler_item_see_all_picked_comment_tablet, 207);
    layoutIds.put(R.layout.recycler_item_see_all_tap_to_retry_picked_comment_tablet, 208);
    layoutIds.put(R.layout.recycler_view_item_my_cloud_back_list, 209);
    layoutIds.put(R.layout.recycler_view_item_my_cloud_book_list, 210);
    layoutIds.put(R.layout.recycler_view_item_my_cloud_book_pack_list, 211);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_back_grid, 212);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_back_list, 213);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_book_grid, 214);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_book_large_cover, 215);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_book_list, 216);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_book_pack_grid, 217);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_book_pack_large_cover, 218);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_book_pack_list, 219);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_row_margin_grid, 220);
    layoutIds.put(R.layout.recycler_view_item_my_shelf_row_margin_list, 221);
    layoutIds.put(R.layout.recyclerview_epub_readerview, 222);
    layoutIds.put(R.layout.recyclerview_item_advance_search_select_content_type, 223);
    layoutIds.put(R.layout.recyclerview_item_comment, 224);
    layoutIds.put(R.layout.recyclerview_item_comment_header, 225);
    layoutIds.put(R.layout.recyclerview_item_comment_system_message, 226);
    layoutIds.put(R.layout.recyclerview_item_deleted_comment, 227);
    layoutIds.put(R.layout.recyclerview_item_dialog_action, 228);
    layoutIds.put(R.layout.recyclerview_item_gap_view, 229);
    layoutIds.put(R.layout.recyclerview_item_loading, 230);
    layoutIds.put(R.layout.recyclerview_item_loading_new, 231);
    layoutIds.put(R.layout.recyclerview_item_my_collection, 232);
    layoutIds.put(R.layout.recyclerview_item_notificaiton_reply_comment, 233);
    layoutIds.put(R.layout.recyclerview_item_notification_add_book, 234);
    layoutIds.put(R.layout.recyclerview_item_notification_comment, 235);
    layoutIds.put(R.layout.recyclerview_item_notification_setting, 236);
    layoutIds.put(R.layout.recyclerview_item_notification_type_default, 237);
    layoutIds.put(R.layout.recyclerview_item_notification_type_news, 238);
    layoutIds.put(R.layout.recyclerview_item_personalize, 239);
    layoutIds.put(R.layout.recyclerview_item_promotion_book, 240);
    layoutIds.put(R.layout.recyclerview_item_promotion_ended, 241);
    layoutIds.put(R.layout.recyclerview_item_rating_only_comment, 242);
    layoutIds.put(R.layout.recyclerview_item_reply_comment, 243);
    layoutIds.put(R.layout.recyclerview_item_search_category, 244);
    layoutIds.put(R.layout.recyclerview_item_search_category_group, 245);
    layoutIds.put(R.layout.recyclerview_item_search_history_header, 246);
    layoutIds.put(R.layout.recyclerview_item_search_input, 247);
    layoutIds.put(R.layout.recyclerview_item_search_invalid_length, 248);
    layoutIds.put(R.layout.recyclerview_item_search_not_found, 249);
    // Number 250 closes the fifth block: (250 - 1) / 50 = 4.
    layoutIds.put(R.layout.recyclerview_item_search_result, 250);
    // 251 opens the sixth and last block: 250 / 50 = 5 selects bindSixthGroup.
    layoutIds.put(R.layout.recyclerview_item_search_result_header, 251);
    layoutIds.put(R.layout.recyclerview_item_search_suggestion, 252);
    layoutIds.put(R.layout.recyclerview_item_setting_notification, 253);
    layoutIds.put(R.layout.recyclerview_item_tap_to_retry, 254);
    layoutIds.put(R.layout.recycleview_buffet_button, 255);
    layoutIds.put(R.layout.recycleview_subscribe, 256);
    layoutIds.put(R.layout.search_short_cut_adapter_item, 257);
    layoutIds.put(R.layout.serie_manage_wish_and_share_item, 258);
    layoutIds.put(R.layout.setting_end_adapter_item, 259);
    layoutIds.put(R.layout.setting_header_adapter_item, 260);
    layoutIds.put(R.layout.setting_option_adapter_item, 261);
    layoutIds.put(R.layout.setting_option_title_adapter_item, 262);
    layoutIds.put(R.layout.setting_option_with_icon_adapter_icon, 263);
    layoutIds.put(R.layout.setting_option_with_switch_adapter_item, 264);
    layoutIds.put(R.layout.setting_shortcut_color_item, 265);
    layoutIds.put(R.layout.setting_shortcut_select_category_adapter_item, 266);
    layoutIds.put(R.layout.shelf_filter_dialog_header_item, 267);
    layoutIds.put(R.layout.shelf_filter_dialog_item, 268);
    layoutIds.put(R.layout.shelf_filter_dialog_layout, 269);
    layoutIds.put(R.layout.shortcut_category_list_view_adapter_item, 270);
    layoutIds.put(R.layout.should_review_cell, 271);
    layoutIds.put(R.layout.should_tag_book_item, 272);
    layoutIds.put(R.layout.should_tag_book_loading_item, 273);
    layoutIds.put(R.layout.should_tag_book_main_layout, 274);
    layoutIds.put(R.layout.should_tag_book_tap_to_retry_item, 275);
    layoutIds.put(R.layout.store_horizontal_recyclerview_with_title, 276);
    layoutIds.put(R.layout.store_main_cache_category_fragment, 277);
    layoutIds.put(R.layout.store_main_shortcut_adapter_item, 278);
    layoutIds.put(R.layout.store_personalize_main_item, 279);
    layoutIds.put(R.layout.store_search_tag_input_item, 280);
    layoutIds.put(R.layout.store_setting_add_shortcut_adapter_item, 281);
    layoutIds.put(R.layout.store_setting_shortcut_adapter_item, 282);
    layoutIds.put(R.layout.store_setting_shortcut_save_button_adapter_item, 283);
    layoutIds.put(R.layout.store_tab_recommend_category_adapter_item, 284);
    layoutIds.put(R.layout.store_tab_suggest_category_group_adapter_item, 285);
    layoutIds.put(R.layout.store_tab_title_adapter_item, 286);
    layoutIds.put(R.layout.store_tap_to_retry_book_adapter_item, 287);
    layoutIds.put(R.layout.tag_item_layout, 288);
    layoutIds.put(R.layout.tap_serie, 289);
    layoutIds.put(R.layout.tap_to_retry, 290);
    layoutIds.put(R.layout.toolbar_large_title_with_action_button, 291);
    layoutIds.put(R.layout.toolbar_my_list_root, 292);
    layoutIds.put(R.layout.toolbar_my_shelf_root, 293);
    layoutIds.put(R.layout.toolbar_store_main, 294);
    layoutIds.put(R.layout.toolbar_tab_layout, 295);
    layoutIds.put(R.layout.toolbar_title_with_action_button, 296);
    layoutIds.put(R.layout.top_comment_header, 297);
    layoutIds.put(R.layout.webviewclientlayout, 298);
    layoutIds.put(R.layout.zbarscannerlayout, 299);
    // Number 300 is the highest value: (300 - 1) / 50 = 5 sends it to bindSixthGroup, the last
    // helper. A 301st entry would give 300 / 50 = 6, a value no case in getDataBinder handles, so
    // its view would get null until a seventh helper and case were added. This entry's tag is also
    // the fourth and last to use the layout-v11 prefix.
    layoutIds.put(R.layout.zbarscannerlayouttablet, 300);
  }

  /**
   * Handles numbers 1 to 50 from layoutIds. Each case compares the tag with the one expected
   * string (two for number 25) and either returns a newly built binding for bindingComponent and
   * view or throws IllegalArgumentException. No case falls through to the next. The method is
   * public, so a caller can reach it directly with any internalId; an id outside 1 to 50 matches
   * no case and gets null rather than an exception.
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // internalId is the dense number from layoutIds, not the R.layout id. Passing a raw resource
    // id here would miss every case and return null.
    switch(internalId) {
      // Number 1 is reached from getDataBinder because (1 - 1) / 50 = 0.
      case 1:
        // The constant string is the receiver of equals, so a null tag yields false rather than a
        // NullPointerException. A tag that is not a String also fails, as does a String with a
        // different folder prefix or name. getDataBinder has already rejected null, but a direct
        // caller of this method has not; here null simply ends in the exception below.
        if(!"layout/activity_audio_book_0".equals(tag)) {
          // The message names the layout and appends the received tag by string concatenation, so
          // a null tag prints as "null". For example, a view tagged "layout/main_0" reaching case
          // 1 reports "The tag for activity_audio_book is invalid. Received: layout/main_0".
          throw new IllegalArgumentException("The tag for activity_audio_book is invalid. Received: " + tag);
        }
        // Every successful case passes the same two arguments to a binding constructor. Because
        // each case uses new, two calls for one view give two distinct binding objects.
        return new ActivityAudioBookBinding(bindingComponent, view);
      case 2:
        if(!"layout/activity_contact_us_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        // activity_contact_us builds ContactUsBinding. The class name leaves out the activity
        // prefix that its neighbouring cases keep, so look up the exact class in the case rather
        // than deriving it.
        return new ContactUsBinding(bindingComponent, view);
      case 3:
        if(!"layout/activity_create_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_create_user is invalid. Received: " + tag);
        }
        // The returned class does not always carry the layout's name: number 3,
        // activity_create_user, builds FrameBinding. Any change to a layout must follow this
        // pairing, not the name.
        return new FrameBinding(bindingComponent, view);
      case 4:
        if(!"layout/activity_full_review_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_full_review is invalid. Received: " + tag);
        }
        return new ActivityFullReviewBinding(bindingComponent, view);
      case 5:
        if(!"layout/activity_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBinding(bindingComponent, view);
      case 6:
        if(!"layout/activity_notification_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
        }
        return new ActivityNotificationSettingsBinding(bindingComponent, view);
      case 7:
        if(!"layout/activity_see_all_should_review_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_see_all_should_review is invalid. Received: " + tag);
        }
        return new ActivitySeeAllShouldReviewBinding(bindingComponent, view);
      case 8:
        if(!"layout/activity_see_all_should_tag_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_see_all_should_tag_book is invalid. Received: " + tag);
        }
        return new ActivitySeeAllShouldTagBookBinding(bindingComponent, view);
      case 9:
        if(!"layout/activity_simple_frame_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_simple_frame is invalid. Received: " + tag);
        }
        // Some cases construct a class ending in Impl and others the plain name. Both are returned
        // as ViewDataBinding, so a caller that needs the concrete type must cast to exactly what
        // the case builds.
        return new ActivitySimpleFrameBindingImpl(bindingComponent, view);
      case 10:
        if(!"layout/activity_store_search_main_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_store_search_main_new is invalid. Received: " + tag);
        }
        return new ActivityStoreSearchMainNewBinding(bindingComponent, view);
      case 11:
        if(!"layout/add_comment_box_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for add_comment_box is invalid. Received: " + tag);
        }
        // add_comment_box builds CommentDialogBinding, while bookdetail_add_comment_item, case 21,
        // builds CommentBoxBinding. The two pairings are distinct and must not be swapped.
        return new CommentDialogBinding(bindingComponent, view);
      case 12:
        if(!"layout/all_review_not_found_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for all_review_not_found is invalid. Received: " + tag);
        }
        return new AllReviewNotFoundBinding(bindingComponent, view);
      case 13:
        if(!"layout/audio_book_chapter_list_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for audio_book_chapter_list_item is invalid. Received: " + tag);
        }
        return new AudioBookChapterListItemBinding(bindingComponent, view);
      case 14:
        if(!"layout/available_shortcut_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for available_shortcut is invalid. Received: " + tag);
        }
        return new AvailableShortcutBinding(bindingComponent, view);
      case 15:
        if(!"layout/badge_notification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for badge_notification is invalid. Received: " + tag);
        }
        return new BadgeNotificationBinding(bindingComponent, view);
      case 16:
        if(!"layout/banner_slider_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for banner_slider_view is invalid. Received: " + tag);
        }
        // banner_slider_view builds BannerItemBinding. The two bindable recyclerview layouts that
        // follow build Impl classes named after their layouts.
        return new BannerItemBinding(bindingComponent, view);
      case 17:
        if(!"layout/bindable_horizontal_recyclerview_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bindable_horizontal_recyclerview_layout is invalid. Received: " + tag);
        }
        return new BindableHorizontalRecyclerviewLayoutBindingImpl(bindingComponent, view);
      case 18:
        if(!"layout/bindable_recyclerview_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bindable_recyclerview_layout is invalid. Received: " + tag);
        }
        return new BindableRecyclerviewLayoutBindingImpl(bindingComponent, view);
      case 19:
        if(!"layout/book_thumbnail_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for book_thumbnail_adapter_item is invalid. Received: " + tag);
        }
        return new BookThumbnailAdapterItemBinding(bindingComponent, view);
      case 20:
        if(!"layout/bookdetail_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_adapter_item is invalid. Received: " + tag);
        }
        return new BookdetailAdapterItemBinding(bindingComponent, view);
      case 21:
        if(!"layout/bookdetail_add_comment_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_add_comment_item is invalid. Received: " + tag);
        }
        return new CommentBoxBinding(bindingComponent, view);
      case 22:
        if(!"layout/bookdetail_author_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_author is invalid. Received: " + tag);
        }
        return new BookdetailAuthorBinding(bindingComponent, view);
      case 23:
        if(!"layout/bookdetail_author_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_author_item is invalid. Received: " + tag);
        }
        return new BookdetailAuthorItemBinding(bindingComponent, view);
      case 24:
        if(!"layout/bookdetail_buy_and_sample_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_buy_and_sample is invalid. Received: " + tag);
        }
        return new BookdetailBuyAndSampleBinding(bindingComponent, view);
      case 25:
        // Case 25 accepts two tags instead of one. The plain layout tag is tried first, then the
        // layout-sw600dp one. Either produces BookdetailCategoryBinding, so the result does not
        // show which folder the view came from.
        if("layout/bookdetail_category_0".equals(tag)) {
          return new BookdetailCategoryBinding(bindingComponent, view);
        }
        // The second form differs only in its folder prefix; the name and the _0 ending are the
        // same as in the first.
        if("layout-sw600dp/bookdetail_category_0".equals(tag)) {
          return new BookdetailCategoryBinding(bindingComponent, view);
        }
        // Reached only when neither tag matched, for example "layout-land/bookdetail_category_0".
        // The throw ends the case, so control never runs on into case 26.
        throw new IllegalArgumentException("The tag for bookdetail_category is invalid. Received: " + tag);
      case 26:
        if(!"layout/bookdetail_comma_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_comma_item is invalid. Received: " + tag);
        }
        return new BookdetailCommaItemBinding(bindingComponent, view);
      case 27:
        if(!"layout/bookdetail_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_cover is invalid. Received: " + tag);
        }
        return new BookdetailCoverBinding(bindingComponent, view);
      case 28:
        if(!"layout/bookdetail_cover_item_mobile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_cover_item_mobile is invalid. Received: " + tag);
        }
        return new BookdetailCoverItemMobileBinding(bindingComponent, view);
      case 29:
        if(!"layout/bookdetail_cover_item_tablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_cover_item_tablet is invalid. Received: " + tag);
        }
        return new BookdetailCoverItemTabletBinding(bindingComponent, view);
      case 30:
        if(!"layout/bookdetail_description_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_description_item is invalid. Received: " + tag);
        }
        return new BookdetailDescriptionItemBinding(bindingComponent, view);
      case 31:
        if(!"layout/bookdetail_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_detail is invalid. Received: " + tag);
        }
        return new BookdetailDetailBindingImpl(bindingComponent, view);
      case 32:
        if(!"layout/bookdetail_detail_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_detail_item is invalid. Received: " + tag);
        }
        return new BookdetailDetailItemBinding(bindingComponent, view);
      case 33:
        if(!"layout/bookdetail_divider_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_divider is invalid. Received: " + tag);
        }
        return new BookdetailDividerBinding(bindingComponent, view);
      case 34:
        if(!"layout/bookdetail_hall_of_fame_badge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_hall_of_fame_badge is invalid. Received: " + tag);
        }
        return new BookdetailHallOfFameBadgeBinding(bindingComponent, view);
      case 35:
        if(!"layout/bookdetail_horizontal_items_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_horizontal_items is invalid. Received: " + tag);
        }
        return new BookdetailHorizontalItemsBinding(bindingComponent, view);
      case 36:
        if(!"layout/bookdetail_horizontal_space_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_horizontal_space is invalid. Received: " + tag);
        }
        return new BookdetailHorizontalSpaceBinding(bindingComponent, view);
      case 37:
        if(!"layout/bookdetail_loading_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_loading is invalid. Received: " + tag);
        }
        return new BookdetailLoadingBinding(bindingComponent, view);
      case 38:
        if(!"layout/bookdetail_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_menu is invalid. Received: " + tag);
        }
        return new BookdetailMenuBinding(bindingComponent, view);
      case 39:
        if(!"layout/bookdetail_menu_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_menu_item is invalid. Received: " + tag);
        }
        return new BookdetailMenuItemBinding(bindingComponent, view);
      case 40:
        if(!"layout/bookdetail_picked_comment_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_picked_comment_item is invalid. Received: " + tag);
        }
        return new BookdetailPickedCommentItemBinding(bindingComponent, view);
      case 41:
        if(!"layout/bookdetail_promotion_discount_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_discount_item is invalid. Received: " + tag);
        }
        return new BookdetailPromotionDiscountItemBinding(bindingComponent, view);
      case 42:
        if(!"layout/bookdetail_promotion_discount_item_content_left_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_discount_item_content_left is invalid. Received: " + tag);
        }
        return new BookdetailPromotionDiscountItemContentLeftBinding(bindingComponent, view);
      case 43:
        if(!"layout/bookdetail_promotion_discount_item_content_right_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_discount_item_content_right is invalid. Received: " + tag);
        }
        // Number 43, bookdetail_promotion_discount_item_content_right, builds BookPriceBinding.
        // Its left-hand sibling, number 42, builds a class named after its layout.
        return new BookPriceBinding(bindingComponent, view);
      case 44:
        if(!"layout/bookdetail_promotion_free_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_free_item is invalid. Received: " + tag);
        }
        return new BookdetailPromotionFreeItemBinding(bindingComponent, view);
      case 45:
        if(!"layout/bookdetail_promotion_free_item_content_left_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_free_item_content_left is invalid. Received: " + tag);
        }
        return new BookdetailPromotionFreeItemContentLeftBinding(bindingComponent, view);
      case 46:
        if(!"layout/bookdetail_promotion_free_item_content_right_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_free_item_content_right is invalid. Received: " + tag);
        }
        return new BookdetailPromotionFreeItemContentRightBinding(bindingComponent, view);
      case 47:
        if(!"layout/bookdetail_promotion_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_header is invalid. Received: " + tag);
        }
        return new BookdetailPromotionHeaderBinding(bindingComponent, view);
      case 48:
        if(!"layout/bookdetail_promotion_item_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_item_item is invalid. Received: " + tag);
        }
        // Number 48 builds BookDetailPromotionBinding, spelled with a capital D, unlike the
        // Bookdetail classes of its neighbours. Java identifiers are case-sensitive, so the
        // spelling must match exactly.
        return new BookDetailPromotionBinding(bindingComponent, view);
      case 49:
        if(!"layout/bookdetail_promotion_item_item_content_left_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_item_item_content_left is invalid. Received: " + tag);
        }
        return new BookdetailPromotionItemItemContentLeftBinding(bindingComponent, view);
      case 50:
        if(!"layout/bookdetail_promotion_item_item_content_right_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_item_item_content_right is invalid. Received: " + tag);
        }
        return new BookdetailPromotionItemItemContentRightBinding(bindingComponent, view);
    }
    // Reached only when internalId lies outside 1 to 50, since every listed case returns or
    // throws. getDataBinder never passes such an id here, because its division picks this method
    // only for 1 to 50.
    return null;
  }

  /**
   * Same contract as bindFirstGroup, for numbers 51 to 100: check the tag, build one binding, or
   * throw; any other number returns null. Two irregular tag forms occur here: number 53 accepts
   * two tags and number 85 expects the layout-v11 prefix.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // A caller that computes the group wrongly, for example sending 50 here, gets null and no
    // exception, because 50 matches no case in this switch.
    switch(internalId) {
      // First case of this helper. 51, bookdetail_promotion_limited_item, comes from getDataBinder
      // since (51 - 1) / 50 = 1.
      case 51:
        if(!"layout/bookdetail_promotion_limited_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotion_limited_item is invalid. Received: " + tag);
        }
        return new BookdetailPromotionLimitedItemBinding(bindingComponent, view);
      case 52:
        if(!"layout/bookdetail_promotions_horizontal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_promotions_horizontal is invalid. Received: " + tag);
        }
        return new BookdetailPromotionsHorizontalBinding(bindingComponent, view);
      case 53:
        // Number 53 mirrors case 25. The plain layout tag is tested before the layout-sw600dp one,
        // and both yield BookdetailPublisherBinding.
        if("layout/bookdetail_publisher_0".equals(tag)) {
          return new BookdetailPublisherBinding(bindingComponent, view);
        }
        if("layout-sw600dp/bookdetail_publisher_0".equals(tag)) {
          return new BookdetailPublisherBinding(bindingComponent, view);
        }
        // Only a tag matching neither string reaches this throw. A null tag from a direct caller
        // also ends here, since both equals calls return false.
        throw new IllegalArgumentException("The tag for bookdetail_publisher is invalid. Received: " + tag);
      case 54:
        if(!"layout/bookdetail_rating_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_rating is invalid. Received: " + tag);
        }
        return new BookdetailRatingBinding(bindingComponent, view);
      case 55:
        if(!"layout/bookdetail_tag_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_tag_item is invalid. Received: " + tag);
        }
        return new BookdetailTagItemBinding(bindingComponent, view);
      case 56:
        if(!"layout/bookdetail_tags_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_tags_item is invalid. Received: " + tag);
        }
        return new BookdetailTagsItemBinding(bindingComponent, view);
      case 57:
        if(!"layout/bookdetail_tap_to_retry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_tap_to_retry is invalid. Received: " + tag);
        }
        return new BookdetailTapToRetryBinding(bindingComponent, view);
      case 58:
        if(!"layout/bookdetail_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_title is invalid. Received: " + tag);
        }
        return new BookdetailTitleBinding(bindingComponent, view);
      case 59:
        if(!"layout/bookdetail_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_title_item is invalid. Received: " + tag);
        }
        return new BookdetailTitleItemBinding(bindingComponent, view);
      case 60:
        if(!"layout/bookdetail_youtube_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bookdetail_youtube is invalid. Received: " + tag);
        }
        return new BookdetailYoutubeBinding(bindingComponent, view);
      case 61:
        if(!"layout/bottom_action_bar_edit_my_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_action_bar_edit_my_collection is invalid. Received: " + tag);
        }
        return new BottomActionBarEditMyCollectionBinding(bindingComponent, view);
      case 62:
        if(!"layout/bottom_action_bar_my_shelf_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for bottom_action_bar_my_shelf is invalid. Received: " + tag);
        }
        return new BottomActionBarMyShelfBinding(bindingComponent, view);
      case 63:
        if(!"layout/buffet_banner_detail_subscribe_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for buffet_banner_detail_subscribe_adapter_item is invalid. Received: " + tag);
        }
        // buffet_banner_detail_subscribe_adapter_item builds BuffetDetailBannerBinding. Its
        // unsubscribe counterpart, case 64, builds a class named after its layout, so the pair
        // does not follow one naming pattern.
        return new BuffetDetailBannerBinding(bindingComponent, view);
      case 64:
        if(!"layout/buffet_banner_detail_unsubscribe_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for buffet_banner_detail_unsubscribe_adapter_item is invalid. Received: " + tag);
        }
        return new BuffetBannerDetailUnsubscribeAdapterItemBinding(bindingComponent, view);
      case 65:
        if(!"layout/buttons_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for buttons is invalid. Received: " + tag);
        }
        return new ButtonsBinding(bindingComponent, view);
      case 66:
        if(!"layout/buydialoglayout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for buydialoglayout is invalid. Received: " + tag);
        }
        return new BuydialoglayoutBinding(bindingComponent, view);
      case 67:
        if(!"layout/category_date_filter_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for category_date_filter_adapter_item is invalid. Received: " + tag);
        }
        // Cases 67 to 69 each build a class whose name differs from the layout's:
        // DateFilterBinding, then ContentStateBinding for category_list_view_group, and
        // DisplayInfoBinding for comment_author.
        return new DateFilterBinding(bindingComponent, view);
      case 68:
        if(!"layout/category_list_view_group_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for category_list_view_group is invalid. Received: " + tag);
        }
        return new ContentStateBinding(bindingComponent, view);
      case 69:
        if(!"layout/comment_author_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for comment_author is invalid. Received: " + tag);
        }
        return new DisplayInfoBinding(bindingComponent, view);
      case 70:
        if(!"layout/content_not_found_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for content_not_found is invalid. Received: " + tag);
        }
        return new ContentNotFoundBindingImpl(bindingComponent, view);
      case 71:
        if(!"layout/detail_cover_serie_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for detail_cover_serie is invalid. Received: " + tag);
        }
        return new DetailSeriesItemBinding(bindingComponent, view);
      case 72:
        if(!"layout/dialog_action_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_action is invalid. Received: " + tag);
        }
        return new DialogActionBindingImpl(bindingComponent, view);
      case 73:
        if(!"layout/dialog_add_and_delete_wish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_add_and_delete_wish is invalid. Received: " + tag);
        }
        return new DialogAddAndDeleteWishBinding(bindingComponent, view);
      case 74:
        if(!"layout/dialog_alert_adult_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_alert_adult is invalid. Received: " + tag);
        }
        return new DialogAlertAdultBinding(bindingComponent, view);
      case 75:
        if(!"layout/dialog_archive_action_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_archive_action is invalid. Received: " + tag);
        }
        return new DialogArchiveActionBinding(bindingComponent, view);
      case 76:
        if(!"layout/dialog_button_follow_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_button_follow is invalid. Received: " + tag);
        }
        return new FollowAuthorDialogBinding(bindingComponent, view);
      case 77:
        if(!"layout/dialog_buy_all_series_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_buy_all_series is invalid. Received: " + tag);
        }
        // dialog_buy_all_series, number 77, builds CheckableRecyclerBinding, while its item
        // layout, number 78, builds DialogBuyAllSeriesItemBinding.
        return new CheckableRecyclerBinding(bindingComponent, view);
      case 78:
        if(!"layout/dialog_buy_all_series_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_buy_all_series_item is invalid. Received: " + tag);
        }
        return new DialogBuyAllSeriesItemBinding(bindingComponent, view);
      case 79:
        if(!"layout/dialog_buy_buffet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_buy_buffet is invalid. Received: " + tag);
        }
        return new DialogBuyBuffetBinding(bindingComponent, view);
      case 80:
        if(!"layout/dialog_confirm_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_confirm_password is invalid. Received: " + tag);
        }
        return new DialogConfirmPasswordBinding(bindingComponent, view);
      case 81:
        if(!"layout/dialog_create_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_create_collection is invalid. Received: " + tag);
        }
        return new DialogCreateCollectionBinding(bindingComponent, view);
      case 82:
        if(!"layout/dialog_fail_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_fail_layout is invalid. Received: " + tag);
        }
        return new DialogFailLayoutBindingImpl(bindingComponent, view);
      case 83:
        if(!"layout/dialog_fragment_personalize_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_fragment_personalize is invalid. Received: " + tag);
        }
        return new DialogFragmentPersonalizeBinding(bindingComponent, view);
      case 84:
        if(!"layout/dialog_fragment_with_title_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_fragment_with_title_layout is invalid. Received: " + tag);
        }
        return new DialogFragmentWithTitleLayoutBinding(bindingComponent, view);
      case 85:
        // The expected string begins with layout-v11, not layout. A view whose tag carries the
        // plain layout prefix for dialog_fragment_write_comment is rejected, and unlike cases 25
        // and 53 there is no second accepted form.
        if(!"layout-v11/dialog_fragment_write_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_fragment_write_comment is invalid. Received: " + tag);
        }
        return new DialogFragmentWriteCommentBindingImpl(bindingComponent, view);
      case 86:
        if(!"layout/dialog_get_sample_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_get_sample_book is invalid. Received: " + tag);
        }
        return new DialogGetSampleBookBinding(bindingComponent, view);
      case 87:
        if(!"layout/dialog_loading_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        return new DialogLoadingBinding(bindingComponent, view);
      case 88:
        if(!"layout/dialog_manage_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_manage_book is invalid. Received: " + tag);
        }
        return new DialogManageBookBinding(bindingComponent, view);
      case 89:
        if(!"layout/dialog_manage_book_item_action_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_manage_book_item_action is invalid. Received: " + tag);
        }
        return new DialogManageBookItemActionBinding(bindingComponent, view);
      case 90:
        if(!"layout/dialog_manage_book_item_blank_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_manage_book_item_blank is invalid. Received: " + tag);
        }
        return new DialogManageBookItemBlankBinding(bindingComponent, view);
      case 91:
        if(!"layout/dialog_manage_book_recyclerview_item_create_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_manage_book_recyclerview_item_create_collection is invalid. Received: " + tag);
        }
        return new DialogManageBookRecyclerviewItemCreateCollectionBinding(bindingComponent, view);
      case 92:
        if(!"layout/dialog_manage_book_recyclerview_item_select_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_manage_book_recyclerview_item_select_collection is invalid. Received: " + tag);
        }
        return new DialogManageBookRecyclerviewItemSelectCollectionBinding(bindingComponent, view);
      case 93:
        if(!"layout/dialog_multi_option_menu_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_multi_option_menu_item is invalid. Received: " + tag);
        }
        return new DialogMultiOptionMenuItemBindingImpl(bindingComponent, view);
      case 94:
        if(!"layout/dialog_pay_flexible_price_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_pay_flexible_price is invalid. Received: " + tag);
        }
        // Numbers 94 and 97 also pair a layout with a differently named class: PriceSelectBinding
        // here, and RequestForgetBinding for dialog_request_password.
        return new PriceSelectBinding(bindingComponent, view);
      case 95:
        if(!"layout/dialog_picked_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_picked_comment is invalid. Received: " + tag);
        }
        return new DialogPickedCommentBindingImpl(bindingComponent, view);
      case 96:
        if(!"layout/dialog_promotion_sale_out_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_promotion_sale_out is invalid. Received: " + tag);
        }
        return new DialogPromotionSaleOutBinding(bindingComponent, view);
      case 97:
        if(!"layout/dialog_request_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_request_password is invalid. Received: " + tag);
        }
        return new RequestForgetBinding(bindingComponent, view);
      case 98:
        if(!"layout/dialog_request_username_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_request_username is invalid. Received: " + tag);
        }
        return new DialogRequestUsernameBindingImpl(bindingComponent, view);
      case 99:
        if(!"layout/dialog_select_buy_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_select_buy_book is invalid. Received: " + tag);
        }
        return new DialogSelectBuyBookBinding(bindingComponent, view);
      case 100:
        if(!"layout/dialog_select_color_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_select_color is invalid. Received: " + tag);
        }
        // Number 100 is this helper's last case. 101 belongs to bindThirdGroup because (101 - 1) /
        // 50 = 2.
        return new DialogSelectColorBinding(bindingComponent, view);
    }
    // Any number outside 51 to 100 ends here with null, for the same reason as in bindFirstGroup.
    return null;
  }

  /**
   * Handles numbers 101 to 150 under the same check-then-construct contract. Number 107 is the
   * only case in this range with a layout-v11 tag; the rest expect the plain layout prefix.
   */
  public final ViewDataBinding bindThirdGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Numbers arrive here from getDataBinder only when (n - 1) / 50 equals 2, that is, n from 101
    // to 150.
    switch(internalId) {
      case 101:
        if(!"layout/dialog_select_conflicts_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_select_conflicts_collection is invalid. Received: " + tag);
        }
        return new DialogSelectConflictsCollectionBinding(bindingComponent, view);
      case 102:
        if(!"layout/dialog_share_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        return new DialogShareBinding(bindingComponent, view);
      case 103:
        if(!"layout/dialog_similar_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_similar_book is invalid. Received: " + tag);
        }
        // Numbers 103 and 104, dialog_similar_book and its cell, build PagerHeaderBinding and
        // ContentCardBinding. Neither name follows its layout, while the page layout, 105, does.
        return new PagerHeaderBinding(bindingComponent, view);
      case 104:
        if(!"layout/dialog_similar_book_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_similar_book_cell is invalid. Received: " + tag);
        }
        return new ContentCardBinding(bindingComponent, view);
      case 105:
        if(!"layout/dialog_similar_book_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_similar_book_page is invalid. Received: " + tag);
        }
        return new DialogSimilarBookPageBinding(bindingComponent, view);
      case 106:
        if(!"layout/dialog_subscribe_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_subscribe is invalid. Received: " + tag);
        }
        return new DialogSubscribeBinding(bindingComponent, view);
      case 107:
        // dialog_success_layout is tagged under layout-v11, while case 82, dialog_fail_layout,
        // uses the plain prefix. The success and failure dialogs therefore need differently
        // prefixed tags.
        if(!"layout-v11/dialog_success_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_success_layout is invalid. Received: " + tag);
        }
        return new SuccessDialogBinding(bindingComponent, view);
      case 108:
        if(!"layout/dialog_warning_data_usage_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_warning_data_usage is invalid. Received: " + tag);
        }
        return new DialogWarningDataUsageBinding(bindingComponent, view);
      case 109:
        if(!"layout/discount_price_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for discount_price_layout is invalid. Received: " + tag);
        }
        return new DiscountPriceLayoutBinding(bindingComponent, view);
      case 110:
        if(!"layout/einkbuttons_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for einkbuttons is invalid. Received: " + tag);
        }
        return new EinkbuttonsBinding(bindingComponent, view);
      case 111:
        if(!"layout/empty_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
        }
        // empty_layout builds LinearLayoutBinding, and empty_view, the next case, builds
        // EmptyViewBinding. These are separate layouts with separate binding classes.
        return new LinearLayoutBinding(bindingComponent, view);
      case 112:
        if(!"layout/empty_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        return new EmptyViewBinding(bindingComponent, view);
      case 113:
        if(!"layout/epubcontrollerlayout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for epubcontrollerlayout is invalid. Received: " + tag);
        }
        return new EpubcontrollerlayoutBinding(bindingComponent, view);
      case 114:
        if(!"layout/epubcontrollerlayouttablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for epubcontrollerlayouttablet is invalid. Received: " + tag);
        }
        return new EpubcontrollerlayouttabletBinding(bindingComponent, view);
      case 115:
        if(!"layout/expire_date_badge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for expire_date_badge is invalid. Received: " + tag);
        }
        // expire_date_badge builds BuffetTimeLimitBinding, and flow_layout_adapter_item, the next
        // case, builds FlowLayoutBinding.
        return new BuffetTimeLimitBinding(bindingComponent, view);
      case 116:
        if(!"layout/flow_layout_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for flow_layout_adapter_item is invalid. Received: " + tag);
        }
        return new FlowLayoutBinding(bindingComponent, view);
      case 117:
        if(!"layout/fragment_advance_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_advance_search is invalid. Received: " + tag);
        }
        // fragment_advance_search and fragment_advance_search_select_content_type build
        // AdvanceSearchBinding and AdvanceSearchTypeBinding. The two advance-search layouts
        // between them keep names derived from their layouts.
        return new AdvanceSearchBinding(bindingComponent, view);
      case 118:
        if(!"layout/fragment_advance_search_categories_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_advance_search_categories is invalid. Received: " + tag);
        }
        return new FragmentAdvanceSearchCategoriesBinding(bindingComponent, view);
      case 119:
        if(!"layout/fragment_advance_search_category_groups_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_advance_search_category_groups is invalid. Received: " + tag);
        }
        return new FragmentAdvanceSearchCategoryGroupsBindingImpl(bindingComponent, view);
      case 120:
        if(!"layout/fragment_advance_search_select_content_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_advance_search_select_content_type is invalid. Received: " + tag);
        }
        return new AdvanceSearchTypeBinding(bindingComponent, view);
      case 121:
        if(!"layout/fragment_audio_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_audio_book is invalid. Received: " + tag);
        }
        return new FragmentAudioBookBinding(bindingComponent, view);
      case 122:
        if(!"layout/fragment_audio_book_chapter_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_audio_book_chapter_list is invalid. Received: " + tag);
        }
        return new FragmentAudioBookChapterListBinding(bindingComponent, view);
      case 123:
        if(!"layout/fragment_base_my_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_base_my_book is invalid. Received: " + tag);
        }
        return new FragmentBaseMyBookBinding(bindingComponent, view);
      case 124:
        if(!"layout/fragment_book_detail_load_more_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_book_detail_load_more is invalid. Received: " + tag);
        }
        return new BookDetailLoadMoreBinding(bindingComponent, view);
      case 125:
        if(!"layout/fragment_book_detail_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_book_detail_pager is invalid. Received: " + tag);
        }
        return new FragmentBookDetailPagerBinding(bindingComponent, view);
      case 126:
        if(!"layout/fragment_book_detail_root_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_book_detail_root_layout is invalid. Received: " + tag);
        }
        return new FragmentBookDetailRootLayoutBindingImpl(bindingComponent, view);
      case 127:
        if(!"layout/fragment_book_detail_tap_to_retry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_book_detail_tap_to_retry is invalid. Received: " + tag);
        }
        return new FragmentBookDetailTapToRetryBinding(bindingComponent, view);
      case 128:
        if(!"layout/fragment_change_password_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        return new FragmentChangePasswordBinding(bindingComponent, view);
      case 129:
        if(!"layout/fragment_collapsing_app_bar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_collapsing_app_bar is invalid. Received: " + tag);
        }
        // Case 129, fragment_collapsing_app_bar, builds HeaderBarBinding, so callers must cast its
        // result to that class.
        return new HeaderBarBinding(bindingComponent, view);
      case 130:
        if(!"layout/fragment_contact_root_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_contact_root is invalid. Received: " + tag);
        }
        return new FragmentContactRootBinding(bindingComponent, view);
      case 131:
        if(!"layout/fragment_detail_series_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_detail_series is invalid. Received: " + tag);
        }
        return new FragmentDetailSeriesBinding(bindingComponent, view);
      case 132:
        if(!"layout/fragment_edit_mylist_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_edit_mylist is invalid. Received: " + tag);
        }
        // Numbers 132 and 133 build EditMyFollowBinding and ProfileEditBinding for
        // fragment_edit_mylist and fragment_edit_profile.
        return new EditMyFollowBinding(bindingComponent, view);
      case 133:
        if(!"layout/fragment_edit_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        return new ProfileEditBinding(bindingComponent, view);
      case 134:
        if(!"layout/fragment_my_cloud_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_cloud is invalid. Received: " + tag);
        }
        return new FragmentMyCloudBindingImpl(bindingComponent, view);
      case 135:
        if(!"layout/fragment_my_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_collection is invalid. Received: " + tag);
        }
        return new FragmentMyCollectionBinding(bindingComponent, view);
      case 136:
        if(!"layout/fragment_my_list_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_list_main is invalid. Received: " + tag);
        }
        return new FragmentMyListMainBinding(bindingComponent, view);
      case 137:
        if(!"layout/fragment_non_swipable_view_pager_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_non_swipable_view_pager_content is invalid. Received: " + tag);
        }
        // fragment_non_swipable_view_pager_content builds NonSwipeableViewPagerBinding. The class
        // name and the layout name are spelled differently, so searching by one will not find the
        // other.
        return new NonSwipeableViewPagerBinding(bindingComponent, view);
      case 138:
        if(!"layout/fragment_notification_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
        }
        return new FragmentNotificationListBinding(bindingComponent, view);
      case 139:
        if(!"layout/fragment_notification_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
        }
        return new FragmentNotificationSettingsBinding(bindingComponent, view);
      case 140:
        if(!"layout/fragment_recycler_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        // fragment_recycler_view builds RecyclerViewFragmentBinding, while its two variants, 141
        // and 142, build Impl classes named after their own layouts.
        return new RecyclerViewFragmentBinding(bindingComponent, view);
      case 141:
        if(!"layout/fragment_recycler_view_card_background_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_recycler_view_card_background is invalid. Received: " + tag);
        }
        return new FragmentRecyclerViewCardBackgroundBindingImpl(bindingComponent, view);
      case 142:
        if(!"layout/fragment_recycler_view_with_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_recycler_view_with_title is invalid. Received: " + tag);
        }
        return new FragmentRecyclerViewWithTitleBindingImpl(bindingComponent, view);
      case 143:
        if(!"layout/fragment_register_account_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_account is invalid. Received: " + tag);
        }
        return new FragmentRegisterAccountBinding(bindingComponent, view);
      case 144:
        if(!"layout/fragment_see_all_shortcut_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_see_all_shortcut is invalid. Received: " + tag);
        }
        return new FragmentSeeAllShortcutBindingImpl(bindingComponent, view);
      case 145:
        if(!"layout/fragment_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        return new FragmentSettingBinding(bindingComponent, view);
      case 146:
        if(!"layout/fragment_setting_shortcut_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_setting_shortcut is invalid. Received: " + tag);
        }
        return new FragmentSettingShortcutBinding(bindingComponent, view);
      case 147:
        if(!"layout/fragment_store_search_tag_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_store_search_tag is invalid. Received: " + tag);
        }
        return new FragmentStoreSearchTagBinding(bindingComponent, view);
      case 148:
        if(!"layout/fragment_store_single_search_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_store_single_search is invalid. Received: " + tag);
        }
        return new StoreSingleSearchBinding(bindingComponent, view);
      case 149:
        if(!"layout/fragment_tag_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_tag is invalid. Received: " + tag);
        }
        return new FragmentTagBinding(bindingComponent, view);
      case 150:
        if(!"layout/fragment_view_pager_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_view_pager_content is invalid. Received: " + tag);
        }
        // Number 150, fragment_view_pager_content, builds StateViewPagerBinding and is the last
        // case here.
        return new StateViewPagerBinding(bindingComponent, view);
    }
    // Any number outside 101 to 150 falls out of the switch to this null.
    return null;
  }

  /**
   * Handles numbers 151 to 200. Number 175, mycartlayout, is the one case here whose tag uses
   * layout-v11.
   */
  public final ViewDataBinding bindFourthGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Numbers arrive here when (n - 1) / 50 == 3. The first is 151, since 150 / 50 = 3, and the
    // last is 200, since 199 / 50 = 3.
    switch(internalId) {
      case 151:
        if(!"layout/fragment_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        return new FragmentWebviewBinding(bindingComponent, view);
      case 152:
        if(!"layout/fragment_with_view_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_with_view_pager is invalid. Received: " + tag);
        }
        return new FragmentWithViewPagerBindingImpl(bindingComponent, view);
      case 153:
        if(!"layout/item_divider_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_divider is invalid. Received: " + tag);
        }
        return new ItemDividerBinding(bindingComponent, view);
      case 154:
        if(!"layout/layout_assign_tag_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_assign_tag_item is invalid. Received: " + tag);
        }
        return new LayoutAssignTagItemBinding(bindingComponent, view);
      case 155:
        if(!"layout/layout_loadmore_progress_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_loadmore_progress is invalid. Received: " + tag);
        }
        // layout_loadmore_progress builds LoadingMoreBinding, and layout_my_assigned_tag_item, the
        // next case, builds TagItemBinding. Case 288, tag_item_layout, builds
        // TagItemLayoutBinding, a different class.
        return new LoadingMoreBinding(bindingComponent, view);
      case 156:
        if(!"layout/layout_my_assigned_tag_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_my_assigned_tag_item is invalid. Received: " + tag);
        }
        return new TagItemBinding(bindingComponent, view);
      case 157:
        if(!"layout/layout_mytag_recommended_tag_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_mytag_recommended_tag_item is invalid. Received: " + tag);
        }
        return new LayoutMytagRecommendedTagItemBinding(bindingComponent, view);
      case 158:
        if(!"layout/layout_not_found_content_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_not_found_content_cell is invalid. Received: " + tag);
        }
        return new LayoutNotFoundContentCellBinding(bindingComponent, view);
      case 159:
        if(!"layout/layout_store_search_assign_tag_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_store_search_assign_tag_item is invalid. Received: " + tag);
        }
        return new LayoutStoreSearchAssignTagItemBinding(bindingComponent, view);
      case 160:
        if(!"layout/layout_store_tag_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_store_tag_item is invalid. Received: " + tag);
        }
        // layout_store_tag_item builds ItemIconBinding.
        return new ItemIconBinding(bindingComponent, view);
      case 161:
        if(!"layout/layout_top_assigned_tag_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_top_assigned_tag_item is invalid. Received: " + tag);
        }
        return new LayoutTopAssignedTagItemBinding(bindingComponent, view);
      case 162:
        if(!"layout/limit_time_badge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for limit_time_badge is invalid. Received: " + tag);
        }
        return new LimitTimeBadgeBinding(bindingComponent, view);
      case 163:
        if(!"layout/list_dialog_recycler_view_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_dialog_recycler_view_layout is invalid. Received: " + tag);
        }
        // list_dialog_recycler_view_layout builds RecyclerViewBinding, a different class from the
        // RecyclerViewFragmentBinding of case 140.
        return new RecyclerViewBinding(bindingComponent, view);
      case 164:
        if(!"layout/list_popup_dialog_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for list_popup_dialog_view is invalid. Received: " + tag);
        }
        return new ListPopupDialogViewBinding(bindingComponent, view);
      case 165:
        if(!"layout/loading_indicator_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for loading_indicator is invalid. Received: " + tag);
        }
        return new LoadingIndicatorBindingImpl(bindingComponent, view);
      case 166:
        if(!"layout/loading_spinner_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for loading_spinner is invalid. Received: " + tag);
        }
        return new LoadingSpinnerBinding(bindingComponent, view);
      case 167:
        if(!"layout/loading_spinner_with_background_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for loading_spinner_with_background is invalid. Received: " + tag);
        }
        // loading_spinner_with_background builds LoadingOverlayBinding, while plain
        // loading_spinner, case 166, builds LoadingSpinnerBinding.
        return new LoadingOverlayBinding(bindingComponent, view);
      case 168:
        // The layout named main has the shortest expected tag, "layout/main_0". A tag of
        // "layout/main_login_0" does not match, because equals compares the whole string; that tag
        // belongs to case 169.
        if(!"layout/main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
        }
        // main builds LoginFragmentBinding, while main_login, the next case, builds
        // MainLoginBinding.
        return new LoginFragmentBinding(bindingComponent, view);
      case 169:
        if(!"layout/main_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for main_login is invalid. Received: " + tag);
        }
        return new MainLoginBinding(bindingComponent, view);
      case 170:
        if(!"layout/mebfbreaderlayout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for mebfbreaderlayout is invalid. Received: " + tag);
        }
        // mebfbreaderlayout builds EpubReaderBinding, but its tablet sibling, 171, builds
        // MebfbreaderlayouttabletBinding. The phone and tablet layouts therefore return
        // differently named binding classes.
        return new EpubReaderBinding(bindingComponent, view);
      case 171:
        if(!"layout/mebfbreaderlayouttablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for mebfbreaderlayouttablet is invalid. Received: " + tag);
        }
        return new MebfbreaderlayouttabletBinding(bindingComponent, view);
      case 172:
        if(!"layout/my_assigned_tag_section_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for my_assigned_tag_section_header is invalid. Received: " + tag);
        }
        return new MyAssignedTagSectionHeaderBinding(bindingComponent, view);
      case 173:
        if(!"layout/my_cart_text_info_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for my_cart_text_info_layout is invalid. Received: " + tag);
        }
        return new MyCartTextInfoLayoutBinding(bindingComponent, view);
      case 174:
        if(!"layout/my_cart_text_warning_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for my_cart_text_warning_layout is invalid. Received: " + tag);
        }
        return new TextBinding(bindingComponent, view);
      case 175:
        // mycartlayout is expected under layout-v11, while newmycartlayout, case 184, expects the
        // plain layout prefix and builds MyCartBinding.
        if(!"layout-v11/mycartlayout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for mycartlayout is invalid. Received: " + tag);
        }
        return new MycartlayoutBinding(bindingComponent, view);
      case 176:
        if(!"layout/myshelf_badge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for myshelf_badge is invalid. Received: " + tag);
        }
        return new MyshelfBadgeBinding(bindingComponent, view);
      case 177:
        if(!"layout/new_store_banner_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for new_store_banner_adapter_item is invalid. Received: " + tag);
        }
        return new NewStoreBannerAdapterItemBinding(bindingComponent, view);
      case 178:
        if(!"layout/new_store_book_cell_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for new_store_book_cell_adapter_item is invalid. Received: " + tag);
        }
        return new NewStoreBookCellAdapterItemBinding(bindingComponent, view);
      case 179:
        if(!"layout/new_store_group_book_cell_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for new_store_group_book_cell_adapter_item is invalid. Received: " + tag);
        }
        return new NewStoreGroupBookCellAdapterItemBinding(bindingComponent, view);
      case 180:
        if(!"layout/new_store_loading_book_cell_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for new_store_loading_book_cell_adapter_item is invalid. Received: " + tag);
        }
        return new NewStoreLoadingBookCellAdapterItemBinding(bindingComponent, view);
      case 181:
        if(!"layout/new_store_menu_hit_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for new_store_menu_hit_adapter_item is invalid. Received: " + tag);
        }
        return new MenuHitBinding(bindingComponent, view);
      case 182:
        if(!"layout/new_store_mini_banner_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for new_store_mini_banner_adapter_item is invalid. Received: " + tag);
        }
        return new MiniBannerItemBinding(bindingComponent, view);
      case 183:
        if(!"layout/new_store_promotion_book_cell_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for new_store_promotion_book_cell_adapter_item is invalid. Received: " + tag);
        }
        return new NewStorePromotionBookCellAdapterItemBinding(bindingComponent, view);
      case 184:
        if(!"layout/newmycartlayout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for newmycartlayout is invalid. Received: " + tag);
        }
        return new MyCartBinding(bindingComponent, view);
      case 185:
        if(!"layout/newmycartrowlayout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for newmycartrowlayout is invalid. Received: " + tag);
        }
        return new NewmycartrowlayoutBinding(bindingComponent, view);
      case 186:
        if(!"layout/normal_price_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for normal_price_layout is invalid. Received: " + tag);
        }
        // normal_price_layout builds CartPriceBinding, whereas discount_price_layout, case 109,
        // builds DiscountPriceLayoutBinding.
        return new CartPriceBinding(bindingComponent, view);
      case 187:
        if(!"layout/picked_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for picked_comment is invalid. Received: " + tag);
        }
        return new PickedCommentBindingImpl(bindingComponent, view);
      case 188:
        if(!"layout/picked_comment_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for picked_comment_detail is invalid. Received: " + tag);
        }
        // picked_comment_detail builds RatingItemBindingImpl, while picked_comment, the previous
        // case, builds PickedCommentBindingImpl.
        return new RatingItemBindingImpl(bindingComponent, view);
      case 189:
        if(!"layout/picked_comment_loading_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for picked_comment_loading_adapter_item is invalid. Received: " + tag);
        }
        return new PickedCommentLoadingAdapterItemBinding(bindingComponent, view);
      case 190:
        if(!"layout/picked_comment_tablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for picked_comment_tablet is invalid. Received: " + tag);
        }
        return new PickedCommentTabletBinding(bindingComponent, view);
      case 191:
        if(!"layout/picked_comment_tap_to_retry_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for picked_comment_tap_to_retry_adapter_item is invalid. Received: " + tag);
        }
        return new PickedCommentTapToRetryAdapterItemBinding(bindingComponent, view);
      case 192:
        if(!"layout/rating_only_recyclerview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for rating_only_recyclerview is invalid. Received: " + tag);
        }
        return new RatingOnlyRecyclerviewBinding(bindingComponent, view);
      case 193:
        if(!"layout/reader_bookmark_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_bookmark_layout is invalid. Received: " + tag);
        }
        return new ReaderBookmarkLayoutBinding(bindingComponent, view);
      case 194:
        if(!"layout/reader_bookmark_recycler_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_bookmark_recycler_item_layout is invalid. Received: " + tag);
        }
        return new ReaderBookmarkRecyclerItemLayoutBindingImpl(bindingComponent, view);
      case 195:
        if(!"layout/reader_end_of_book_back_to_shelf_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_end_of_book_back_to_shelf_layout is invalid. Received: " + tag);
        }
        return new ReaderEndOfBookBackToShelfLayoutBinding(bindingComponent, view);
      case 196:
        if(!"layout/reader_end_of_book_follow_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_end_of_book_follow_layout is invalid. Received: " + tag);
        }
        // reader_end_of_book_follow_layout builds LinkButtonBinding; the end-of-book layouts
        // around it build classes named after their layouts.
        return new LinkButtonBinding(bindingComponent, view);
      case 197:
        if(!"layout/reader_end_of_book_go_to_book_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_end_of_book_go_to_book_item_layout is invalid. Received: " + tag);
        }
        return new ReaderEndOfBookGoToBookItemLayoutBinding(bindingComponent, view);
      case 198:
        if(!"layout/reader_end_of_book_go_to_cover_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_end_of_book_go_to_cover_layout is invalid. Received: " + tag);
        }
        return new ReaderEndOfBookGoToCoverLayoutBinding(bindingComponent, view);
      case 199:
        if(!"layout/reader_end_of_book_horizontal_list_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_end_of_book_horizontal_list_layout is invalid. Received: " + tag);
        }
        return new ReaderEndOfBookHorizontalListLayoutBinding(bindingComponent, view);
      case 200:
        if(!"layout/reader_end_of_book_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_end_of_book_item_layout is invalid. Received: " + tag);
        }
        // reader_end_of_book_item_layout builds ReaderNextIssueBinding and is the last case here.
        // 201 gives (201 - 1) / 50 = 4 and goes to bindFifthGroup.
        return new ReaderNextIssueBinding(bindingComponent, view);
    }
    // Any number outside 151 to 200 falls out of the switch to this null.
    return null;
  }

  /**
   * Handles numbers 201 to 250. Every tag in this range uses the plain layout prefix and has
   * exactly one accepted form.
   */
  public final ViewDataBinding bindFifthGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Numbers arrive here when (n - 1) / 50 == 4.
    switch(internalId) {
      case 201:
        if(!"layout/reader_end_of_book_review_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_end_of_book_review_layout is invalid. Received: " + tag);
        }
        return new ReaderEndOfBookReviewLayoutBinding(bindingComponent, view);
      case 202:
        if(!"layout/reader_theme_selector_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for reader_theme_selector_view is invalid. Received: " + tag);
        }
        return new ReaderThemeSelectorViewBinding(bindingComponent, view);
      case 203:
        if(!"layout/recycler_item_comment_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_item_comment_menu is invalid. Received: " + tag);
        }
        return new RecyclerItemCommentMenuBinding(bindingComponent, view);
      case 204:
        if(!"layout/recycler_item_default_list_popup_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_item_default_list_popup_layout is invalid. Received: " + tag);
        }
        return new RecyclerItemDefaultListPopupLayoutBinding(bindingComponent, view);
      case 205:
        if(!"layout/recycler_item_picked_comment_cache_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_item_picked_comment_cache is invalid. Received: " + tag);
        }
        return new RecyclerItemPickedCommentCacheBindingImpl(bindingComponent, view);
      case 206:
        if(!"layout/recycler_item_see_all_picked_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_item_see_all_picked_comment is invalid. Received: " + tag);
        }
        return new RecyclerItemSeeAllPickedCommentBinding(bindingComponent, view);
      case 207:
        if(!"layout/recycler_item_see_all_picked_comment_tablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_item_see_all_picked_comment_tablet is invalid. Received: " + tag);
        }
        // recycler_item_see_all_picked_comment_tablet builds CardItemBinding, while the non-tablet
        // form, 206, builds a class named after its layout.
        return new CardItemBinding(bindingComponent, view);
      case 208:
        if(!"layout/recycler_item_see_all_tap_to_retry_picked_comment_tablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_item_see_all_tap_to_retry_picked_comment_tablet is invalid. Received: " + tag);
        }
        return new RecyclerItemSeeAllTapToRetryPickedCommentTabletBindingImpl(bindingComponent, view);
      case 209:
        if(!"layout/recycler_view_item_my_cloud_back_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_cloud_back_list is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyCloudBackListBinding(bindingComponent, view);
      case 210:
        if(!"layout/recycler_view_item_my_cloud_book_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_cloud_book_list is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyCloudBookListBinding(bindingComponent, view);
      case 211:
        if(!"layout/recycler_view_item_my_cloud_book_pack_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_cloud_book_pack_list is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyCloudBookPackListBinding(bindingComponent, view);
      case 212:
        if(!"layout/recycler_view_item_my_shelf_back_grid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_back_grid is invalid. Received: " + tag);
        }
        // Shelf grid and list items do not follow one pattern: 212 builds ActionItemBinding, 214
        // BookItemBindingImpl, 215 MyShelfItemBinding and 217 MyshelfItemBinding. The last two
        // differ only in the case of one letter, and Java treats them as different classes, so a
        // cast must use the exact spelling the case builds.
        return new ActionItemBinding(bindingComponent, view);
      case 213:
        if(!"layout/recycler_view_item_my_shelf_back_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_back_list is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyShelfBackListBinding(bindingComponent, view);
      case 214:
        if(!"layout/recycler_view_item_my_shelf_book_grid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_book_grid is invalid. Received: " + tag);
        }
        return new BookItemBindingImpl(bindingComponent, view);
      case 215:
        if(!"layout/recycler_view_item_my_shelf_book_large_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_book_large_cover is invalid. Received: " + tag);
        }
        return new MyShelfItemBinding(bindingComponent, view);
      case 216:
        if(!"layout/recycler_view_item_my_shelf_book_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_book_list is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyShelfBookListBindingImpl(bindingComponent, view);
      case 217:
        if(!"layout/recycler_view_item_my_shelf_book_pack_grid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_book_pack_grid is invalid. Received: " + tag);
        }
        return new MyshelfItemBinding(bindingComponent, view);
      case 218:
        if(!"layout/recycler_view_item_my_shelf_book_pack_large_cover_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_book_pack_large_cover is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyShelfBookPackLargeCoverBinding(bindingComponent, view);
      case 219:
        if(!"layout/recycler_view_item_my_shelf_book_pack_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_book_pack_list is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyShelfBookPackListBinding(bindingComponent, view);
      case 220:
        if(!"layout/recycler_view_item_my_shelf_row_margin_grid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_row_margin_grid is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyShelfRowMarginGridBindingImpl(bindingComponent, view);
      case 221:
        if(!"layout/recycler_view_item_my_shelf_row_margin_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycler_view_item_my_shelf_row_margin_list is invalid. Received: " + tag);
        }
        return new RecyclerViewItemMyShelfRowMarginListBinding(bindingComponent, view);
      case 222:
        if(!"layout/recyclerview_epub_readerview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_epub_readerview is invalid. Received: " + tag);
        }
        return new RecyclerviewEpubReaderviewBinding(bindingComponent, view);
      case 223:
        if(!"layout/recyclerview_item_advance_search_select_content_type_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_advance_search_select_content_type is invalid. Received: " + tag);
        }
        return new RecyclerviewItemAdvanceSearchSelectContentTypeBinding(bindingComponent, view);
      case 224:
        if(!"layout/recyclerview_item_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_comment is invalid. Received: " + tag);
        }
        // recyclerview_item_comment builds CommentItemBinding. The header, deleted and reply
        // comment variants nearby use layout-derived names.
        return new CommentItemBinding(bindingComponent, view);
      case 225:
        if(!"layout/recyclerview_item_comment_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_comment_header is invalid. Received: " + tag);
        }
        return new RecyclerviewItemCommentHeaderBinding(bindingComponent, view);
      case 226:
        if(!"layout/recyclerview_item_comment_system_message_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_comment_system_message is invalid. Received: " + tag);
        }
        return new RecyclerviewItemCommentSystemMessageBindingImpl(bindingComponent, view);
      case 227:
        if(!"layout/recyclerview_item_deleted_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_deleted_comment is invalid. Received: " + tag);
        }
        return new RecyclerviewItemDeletedCommentBinding(bindingComponent, view);
      case 228:
        if(!"layout/recyclerview_item_dialog_action_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_dialog_action is invalid. Received: " + tag);
        }
        return new RecyclerviewItemDialogActionBinding(bindingComponent, view);
      case 229:
        if(!"layout/recyclerview_item_gap_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_gap_view is invalid. Received: " + tag);
        }
        return new RecyclerviewItemGapViewBinding(bindingComponent, view);
      case 230:
        if(!"layout/recyclerview_item_loading_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_loading is invalid. Received: " + tag);
        }
        return new RecyclerviewItemLoadingBinding(bindingComponent, view);
      case 231:
        if(!"layout/recyclerview_item_loading_new_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_loading_new is invalid. Received: " + tag);
        }
        return new RecyclerviewItemLoadingNewBinding(bindingComponent, view);
      case 232:
        if(!"layout/recyclerview_item_my_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_my_collection is invalid. Received: " + tag);
        }
        return new RecyclerviewItemMyCollectionBinding(bindingComponent, view);
      case 233:
        if(!"layout/recyclerview_item_notificaiton_reply_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_notificaiton_reply_comment is invalid. Received: " + tag);
        }
        return new RecyclerviewItemNotificaitonReplyCommentBinding(bindingComponent, view);
      case 234:
        if(!"layout/recyclerview_item_notification_add_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_notification_add_book is invalid. Received: " + tag);
        }
        return new RecyclerviewItemNotificationAddBookBindingImpl(bindingComponent, view);
      case 235:
        if(!"layout/recyclerview_item_notification_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_notification_comment is invalid. Received: " + tag);
        }
        return new RecyclerviewItemNotificationCommentBinding(bindingComponent, view);
      case 236:
        if(!"layout/recyclerview_item_notification_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_notification_setting is invalid. Received: " + tag);
        }
        return new RecyclerviewItemNotificationSettingBinding(bindingComponent, view);
      case 237:
        if(!"layout/recyclerview_item_notification_type_default_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_notification_type_default is invalid. Received: " + tag);
        }
        return new RecyclerviewItemNotificationTypeDefaultBinding(bindingComponent, view);
      case 238:
        if(!"layout/recyclerview_item_notification_type_news_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_notification_type_news is invalid. Received: " + tag);
        }
        // recyclerview_item_notification_type_news builds NotificationItemBinding, while the
        // type_default variant, 237, builds a class named after its layout.
        return new NotificationItemBinding(bindingComponent, view);
      case 239:
        if(!"layout/recyclerview_item_personalize_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_personalize is invalid. Received: " + tag);
        }
        return new PersonalizeCellBinding(bindingComponent, view);
      case 240:
        if(!"layout/recyclerview_item_promotion_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_promotion_book is invalid. Received: " + tag);
        }
        return new RecyclerviewItemPromotionBookBinding(bindingComponent, view);
      case 241:
        if(!"layout/recyclerview_item_promotion_ended_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_promotion_ended is invalid. Received: " + tag);
        }
        // Numbers 239, 241 and 242 build PersonalizeCellBinding, TitleTextBinding and
        // DisplayNameItemBinding; only 240 between them keeps its layout-derived name.
        return new TitleTextBinding(bindingComponent, view);
      case 242:
        if(!"layout/recyclerview_item_rating_only_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_rating_only_comment is invalid. Received: " + tag);
        }
        return new DisplayNameItemBinding(bindingComponent, view);
      case 243:
        if(!"layout/recyclerview_item_reply_comment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_reply_comment is invalid. Received: " + tag);
        }
        return new RecyclerviewItemReplyCommentBinding(bindingComponent, view);
      case 244:
        if(!"layout/recyclerview_item_search_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_category is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSearchCategoryBinding(bindingComponent, view);
      case 245:
        if(!"layout/recyclerview_item_search_category_group_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_category_group is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSearchCategoryGroupBinding(bindingComponent, view);
      case 246:
        if(!"layout/recyclerview_item_search_history_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_history_header is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSearchHistoryHeaderBindingImpl(bindingComponent, view);
      case 247:
        if(!"layout/recyclerview_item_search_input_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_input is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSearchInputBinding(bindingComponent, view);
      case 248:
        if(!"layout/recyclerview_item_search_invalid_length_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_invalid_length is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSearchInvalidLengthBinding(bindingComponent, view);
      case 249:
        if(!"layout/recyclerview_item_search_not_found_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_not_found is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSearchNotFoundBinding(bindingComponent, view);
      case 250:
        if(!"layout/recyclerview_item_search_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_result is invalid. Received: " + tag);
        }
        // Number 250 ends this helper. The search result header, 251, lands in bindSixthGroup
        // because (251 - 1) / 50 = 5.
        return new RecyclerviewItemSearchResultBinding(bindingComponent, view);
    }
    // Any number outside 201 to 250 falls out of the switch to this null.
    return null;
  }

  /**
   * Handles numbers 251 to 300, the last block. Number 300 is the one case here with a layout-v11
   * tag. getDataBinder's switch has no case for a seventh block, so this helper's upper bound is
   * also the table's.
   */
  public final ViewDataBinding bindSixthGroup(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Numbers arrive here when (n - 1) / 50 == 5, so 251 through 300.
    switch(internalId) {
      case 251:
        if(!"layout/recyclerview_item_search_result_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_result_header is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSearchResultHeaderBinding(bindingComponent, view);
      case 252:
        if(!"layout/recyclerview_item_search_suggestion_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_search_suggestion is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSearchSuggestionBinding(bindingComponent, view);
      case 253:
        if(!"layout/recyclerview_item_setting_notification_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_setting_notification is invalid. Received: " + tag);
        }
        return new RecyclerviewItemSettingNotificationBinding(bindingComponent, view);
      case 254:
        if(!"layout/recyclerview_item_tap_to_retry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recyclerview_item_tap_to_retry is invalid. Received: " + tag);
        }
        return new RecyclerviewItemTapToRetryBinding(bindingComponent, view);
      case 255:
        if(!"layout/recycleview_buffet_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycleview_buffet_button is invalid. Received: " + tag);
        }
        return new RecycleviewBuffetButtonBinding(bindingComponent, view);
      case 256:
        if(!"layout/recycleview_subscribe_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for recycleview_subscribe is invalid. Received: " + tag);
        }
        return new RecycleviewSubscribeBinding(bindingComponent, view);
      case 257:
        if(!"layout/search_short_cut_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for search_short_cut_adapter_item is invalid. Received: " + tag);
        }
        return new SearchShortCutAdapterItemBinding(bindingComponent, view);
      case 258:
        if(!"layout/serie_manage_wish_and_share_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for serie_manage_wish_and_share_item is invalid. Received: " + tag);
        }
        return new SerieManageWishAndShareItemBinding(bindingComponent, view);
      case 259:
        if(!"layout/setting_end_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for setting_end_adapter_item is invalid. Received: " + tag);
        }
        return new SettingEndAdapterItemBinding(bindingComponent, view);
      case 260:
        if(!"layout/setting_header_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for setting_header_adapter_item is invalid. Received: " + tag);
        }
        return new SettingHeaderAdapterItemBinding(bindingComponent, view);
      case 261:
        if(!"layout/setting_option_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for setting_option_adapter_item is invalid. Received: " + tag);
        }
        return new SettingOptionAdapterItemBinding(bindingComponent, view);
      case 262:
        if(!"layout/setting_option_title_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for setting_option_title_adapter_item is invalid. Received: " + tag);
        }
        return new SettingOptionTitleAdapterItemBinding(bindingComponent, view);
      case 263:
        if(!"layout/setting_option_with_icon_adapter_icon_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for setting_option_with_icon_adapter_icon is invalid. Received: " + tag);
        }
        return new SettingOptionWithIconAdapterIconBinding(bindingComponent, view);
      case 264:
        if(!"layout/setting_option_with_switch_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for setting_option_with_switch_adapter_item is invalid. Received: " + tag);
        }
        // setting_option_with_switch_adapter_item builds SwitchSettingBinding, and
        // setting_shortcut_color_item, case 265, builds ColorItemBinding.
        return new SwitchSettingBinding(bindingComponent, view);
      case 265:
        if(!"layout/setting_shortcut_color_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for setting_shortcut_color_item is invalid. Received: " + tag);
        }
        return new ColorItemBinding(bindingComponent, view);
      case 266:
        if(!"layout/setting_shortcut_select_category_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for setting_shortcut_select_category_adapter_item is invalid. Received: " + tag);
        }
        return new SettingShortcutSelectCategoryAdapterItemBinding(bindingComponent, view);
      case 267:
        if(!"layout/shelf_filter_dialog_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for shelf_filter_dialog_header_item is invalid. Received: " + tag);
        }
        // shelf_filter_dialog_header_item builds SingleContainerBinding and
        // shelf_filter_dialog_item, the next case, builds ShelfFilterItemBinding. The dialog
        // layout itself, 269, keeps a layout-derived name.
        return new SingleContainerBinding(bindingComponent, view);
      case 268:
        if(!"layout/shelf_filter_dialog_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for shelf_filter_dialog_item is invalid. Received: " + tag);
        }
        return new ShelfFilterItemBinding(bindingComponent, view);
      case 269:
        if(!"layout/shelf_filter_dialog_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for shelf_filter_dialog_layout is invalid. Received: " + tag);
        }
        return new ShelfFilterDialogLayoutBinding(bindingComponent, view);
      case 270:
        if(!"layout/shortcut_category_list_view_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for shortcut_category_list_view_adapter_item is invalid. Received: " + tag);
        }
        return new ShortcutCategoryListViewAdapterItemBinding(bindingComponent, view);
      case 271:
        if(!"layout/should_review_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for should_review_cell is invalid. Received: " + tag);
        }
        return new ShouldReviewCellBinding(bindingComponent, view);
      case 272:
        if(!"layout/should_tag_book_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for should_tag_book_item is invalid. Received: " + tag);
        }
        return new ShouldTagBookItemBindingImpl(bindingComponent, view);
      case 273:
        if(!"layout/should_tag_book_loading_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for should_tag_book_loading_item is invalid. Received: " + tag);
        }
        return new ShouldTagBookLoadingItemBinding(bindingComponent, view);
      case 274:
        if(!"layout/should_tag_book_main_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for should_tag_book_main_layout is invalid. Received: " + tag);
        }
        return new ShouldTagBookMainLayoutBinding(bindingComponent, view);
      case 275:
        if(!"layout/should_tag_book_tap_to_retry_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for should_tag_book_tap_to_retry_item is invalid. Received: " + tag);
        }
        return new ShouldTagBookTapToRetryItemBinding(bindingComponent, view);
      case 276:
        if(!"layout/store_horizontal_recyclerview_with_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_horizontal_recyclerview_with_title is invalid. Received: " + tag);
        }
        return new StoreHorizontalRecyclerviewWithTitleBinding(bindingComponent, view);
      case 277:
        if(!"layout/store_main_cache_category_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_main_cache_category_fragment is invalid. Received: " + tag);
        }
        return new StoreMainCacheCategoryFragmentBinding(bindingComponent, view);
      case 278:
        if(!"layout/store_main_shortcut_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_main_shortcut_adapter_item is invalid. Received: " + tag);
        }
        return new StoreMainShortcutAdapterItemBinding(bindingComponent, view);
      case 279:
        if(!"layout/store_personalize_main_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_personalize_main_item is invalid. Received: " + tag);
        }
        return new StorePersonalizeMainItemBinding(bindingComponent, view);
      case 280:
        if(!"layout/store_search_tag_input_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_search_tag_input_item is invalid. Received: " + tag);
        }
        return new StoreSearchTagInputItemBinding(bindingComponent, view);
      case 281:
        if(!"layout/store_setting_add_shortcut_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_setting_add_shortcut_adapter_item is invalid. Received: " + tag);
        }
        return new StoreSettingAddShortcutAdapterItemBinding(bindingComponent, view);
      case 282:
        if(!"layout/store_setting_shortcut_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_setting_shortcut_adapter_item is invalid. Received: " + tag);
        }
        return new StoreSettingShortcutAdapterItemBinding(bindingComponent, view);
      case 283:
        if(!"layout/store_setting_shortcut_save_button_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_setting_shortcut_save_button_adapter_item is invalid. Received: " + tag);
        }
        return new StoreSettingShortcutSaveButtonAdapterItemBinding(bindingComponent, view);
      case 284:
        if(!"layout/store_tab_recommend_category_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_tab_recommend_category_adapter_item is invalid. Received: " + tag);
        }
        return new StoreTabRecommendCategoryAdapterItemBinding(bindingComponent, view);
      case 285:
        if(!"layout/store_tab_suggest_category_group_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_tab_suggest_category_group_adapter_item is invalid. Received: " + tag);
        }
        return new StoreTabSuggestCategoryGroupAdapterItemBinding(bindingComponent, view);
      case 286:
        if(!"layout/store_tab_title_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_tab_title_adapter_item is invalid. Received: " + tag);
        }
        return new StoreTabTitleAdapterItemBinding(bindingComponent, view);
      case 287:
        if(!"layout/store_tap_to_retry_book_adapter_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for store_tap_to_retry_book_adapter_item is invalid. Received: " + tag);
        }
        return new StoreTapToRetryBookAdapterItemBinding(bindingComponent, view);
      case 288:
        if(!"layout/tag_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for tag_item_layout is invalid. Received: " + tag);
        }
        return new TagItemLayoutBinding(bindingComponent, view);
      case 289:
        if(!"layout/tap_serie_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for tap_serie is invalid. Received: " + tag);
        }
        return new TapSerieBinding(bindingComponent, view);
      case 290:
        if(!"layout/tap_to_retry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for tap_to_retry is invalid. Received: " + tag);
        }
        // tap_to_retry builds TapToRetryBindingImpl, which is distinct from the classes built for
        // the other retry layouts such as case 254 and case 287.
        return new TapToRetryBindingImpl(bindingComponent, view);
      case 291:
        if(!"layout/toolbar_large_title_with_action_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_large_title_with_action_button is invalid. Received: " + tag);
        }
        // The toolbar layouts split: 291, 295 and 296 build ToolbarBinding, ToolbarTabBinding and
        // ToolbarTitleBinding, while 292 to 294 build classes named after their layouts.
        return new ToolbarBinding(bindingComponent, view);
      case 292:
        if(!"layout/toolbar_my_list_root_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_my_list_root is invalid. Received: " + tag);
        }
        return new ToolbarMyListRootBinding(bindingComponent, view);
      case 293:
        if(!"layout/toolbar_my_shelf_root_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_my_shelf_root is invalid. Received: " + tag);
        }
        return new ToolbarMyShelfRootBinding(bindingComponent, view);
      case 294:
        if(!"layout/toolbar_store_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_store_main is invalid. Received: " + tag);
        }
        return new ToolbarStoreMainBinding(bindingComponent, view);
      case 295:
        if(!"layout/toolbar_tab_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_tab_layout is invalid. Received: " + tag);
        }
        return new ToolbarTabBinding(bindingComponent, view);
      case 296:
        if(!"layout/toolbar_title_with_action_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for toolbar_title_with_action_button is invalid. Received: " + tag);
        }
        return new ToolbarTitleBinding(bindingComponent, view);
      case 297:
        if(!"layout/top_comment_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for top_comment_header is invalid. Received: " + tag);
        }
        return new TopCommentHeaderBinding(bindingComponent, view);
      case 298:
        if(!"layout/webviewclientlayout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for webviewclientlayout is invalid. Received: " + tag);
        }
        // webviewclientlayout builds SettingsPageBinding.
        return new SettingsPageBinding(bindingComponent, view);
      case 299:
        if(!"layout/zbarscannerlayout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for zbarscannerlayout is invalid. Received: " + tag);
        }
        return new ZbarscannerlayoutBinding(bindingComponent, view);
      case 300:
        // zbarscannerlayouttablet is expected under layout-v11, while the phone layout, case 299,
        // uses the plain prefix. The two scanner layouts therefore need differently prefixed tags.
        if(!"layout-v11/zbarscannerlayouttablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for zbarscannerlayouttablet is invalid. Received: " + tag);
        }
        return new ZbarscannerlayouttabletBinding(bindingComponent, view);
    }
    // Reached for any number outside 251 to 300. Since this is the last helper, that includes
    // numbers above 300 when it is called directly.
    return null;
  }

  /**
   * Entry point for a single root view. It translates layoutId through layoutIds, requires the
   * view to carry a tag, and routes the dense number to the helper that covers its block of fifty.
   * It returns null when layoutId is not in the table; otherwise the chosen helper returns a
   * binding or throws on a mismatched tag. For example, R.layout.main gives 168, and with tag
   * "layout/main_0" bindFourthGroup returns a LoginFragmentBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown ids come back as 0 from SparseIntArray.get, including ids of layouts that exist as
    // resources but have no entry here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The > 0 test is the only guard against unknown ids; everything inside it relies on the value
    // lying between 1 and 300.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on, so the helper compares the same object that was tested
      // for null here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails as a plain RuntimeException before any group is chosen. This is a
        // different exception type from the IllegalArgumentException the helpers throw for a wrong
        // tag.
        throw new RuntimeException("view must have a tag");
      }
      // ids are split into groups of 50 per helper method
      switch((localizedLayoutId - 1) / 50) {
        // Integer division sends 1 to 50 to 0, 51 to 100 to 1, and so on. For example, 168 gives
        // 167 / 50 = 3, bindFourthGroup, and 250 gives 249 / 50 = 4, bindFifthGroup. Subtracting 1
        // first keeps 50, 100 and the other multiples of fifty in the lower block.
        case 0:
          return bindFirstGroup(bindingComponent, view, localizedLayoutId, tag);
        case 1:
          return bindSecondGroup(bindingComponent, view, localizedLayoutId, tag);
        case 2:
          return bindThirdGroup(bindingComponent, view, localizedLayoutId, tag);
        case 3:
          return bindFourthGroup(bindingComponent, view, localizedLayoutId, tag);
        case 4:
          return bindFifthGroup(bindingComponent, view, localizedLayoutId, tag);
        // Block 5 covers 251 to 300. There is no case for 6, so a number above 300 would skip the
        // switch and reach the null below.
        case 5:
          return bindSixthGroup(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // null here means layoutId has no entry in the table, or its block number matched no case.
    return null;
  }

  /**
   * Overload for a binding given several root views. It returns null when the array is null or
   * empty, reads only the tag of views[0], and throws when that tag is null. After that check it
   * builds no binding and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means layoutId has no entry.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is dispatched from here, so a tagged first view still yields null.
      return null;
    }
    // An unknown layoutId gives null without touching any view's tag.
    return null;
  }

  /**
   * Returns the further mappers to consult, here the data-binding adapters library's mapper. The list capacity of
   * 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new list and a new mapper object are made on each call; this class keeps no copy of
    // either.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nothing in the app binds a view by its tag alone, so no tag maps back to a layout here.
   */
  @Override
  public int getLayoutId(String tag) {
    // The tag argument is never read, so every input, null included, gets 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every localId; no BR id-to-name table is consulted.
    return null;
  }
}
