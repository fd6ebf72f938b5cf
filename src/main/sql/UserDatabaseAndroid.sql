-- The base database that DatabaseHelper copies from the asset UserDatabaseAndroid.sql on first run,
-- at schema version 66 (tools/android_build.py builds the SQLite file from this script).
PRAGMA user_version = 66;

CREATE TABLE users (
    user_name Varchar(100,0) NOT NULL,
    enc_user_id text,
    enc_token text,
    enc_book_filename text,
    enc_page_loaded text,
    enc_optkey blob,
    useRightHand integer DEFAULT 0,
    doublePageMode integer DEFAULT 0,
    colorMode text DEFAULT NULL,
    fontFamily text DEFAULT NULL,
    fontSize integer DEFAULT 0,
    rate_app_shown integer DEFAULT 0,
    sharp_mode integer DEFAULT 0,
    bundleType integer DEFAULT NULL,
    orientation integer DEFAULT 0,
    showFilter integer DEFAULT 0,
    show_as_list integer DEFAULT -1,
    device_token text DEFAULT NULL,
    mobile_network_ignored integer DEFAULT 0,
    time_stamp blob DEFAULT NULL,
    time_diff blob DEFAULT NULL,
    isFacebookMatched integer DEFAULT 0,
    isAllowFacebookToPost integer DEFAULT 1,
    allowFacebookShow integer DEFAULT 1,
    display_name text DEFAULT NULL,
    is_sync_reading_page integer DEFAULT 0,
    default_theme_id integer DEFAULT NULL,
    selected_theme_id integer DEFAULT NULL,
    is_sync_reading_page_enabled integer DEFAULT 1,
    language_mode integer DEFAULT 0,
    the_one_email text DEFAULT NULL,
    the_one_customer_mobile_id text DEFAULT NULL,
    allow_google_analytics integer DEFAULT 1,
    current_category text DEFAULT NULL,
    refresh_pdf_page integer DEFAULT 10,
    refresh_epub_page integer DEFAULT 20,
    epubAlignment integer DEFAULT 0,
    pdf_invert_background integer DEFAULT 0,
    show_hint_drawer_enable integer DEFAULT 1,
    is_line_match integer DEFAULT 0,
    public_ip_address text DEFAULT NULL,
    public_ip_capture_datetime text DEFAULT NULL,
    autocrop_enable integer DEFAULT 0,
    lock_y_enable integer DEFAULT 0,
    download_book_queue text DEFAULT NULL,
    meb_coin_status integer DEFAULT 0,
    current_filter_author text DEFAULT NULL,
    show_page_number_epub integer DEFAULT 0,
    collection_version text DEFAULT NULL,
    use_horizontal_scroll_reader integer DEFAULT 1,
    sort_book_series_by integer DEFAULT 0,
    use_android_download_manager integer DEFAULT 1,
    use_sync_all_shelf_status integer DEFAULT 1,
    has_meb_coin_transaction integer DEFAULT 0,
    news_letter integer DEFAULT 1,
    phone text DEFAULT NULL,
    show_horizontal_red_line_pdf integer DEFAULT 0,
    PRIMARY KEY(user_name)
);

CREATE TABLE mybooks (
    user_name Varchar(100,0) NOT NULL,
    book_id integer NOT NULL,
    book_edition integer DEFAULT 0,
    book_name Varchar(255,0),
    author Varchar(255,0),
    publisher_id integer,
    publisher_name Varchar(255,0),
    category_id integer,
    category_name Varchar,
    is_sample integer DEFAULT 0,
    book_filesize integer DEFAULT 0,
    page_count integer DEFAULT 0,
    sample_filesize integer DEFAULT 0,
    buy_date text,
    local_buy_date text,
    download_date text,
    last_open_date text DEFAULT "0",
    pack_size integer DEFAULT 0,
    file_type Varchar,
    has_struct integer DEFAULT 0,
    has_new_edition integer DEFAULT 0,
    is_new integer DEFAULT 1,
    is_active integer DEFAULT 1,
    thumbnail_id integer DEFAULT 0,
    loaded_page_count integer DEFAULT 0,
    enc_book_filename text,
    enc_page_loaded text,
    enc_optkey blob,
    current_page integer DEFAULT 0,
    current_chapter integer DEFAULT 0,
    bookmark text,
    collection_id integer DEFAULT 0,
    related_book text DEFAULT NULL,
    related_score text DEFAULT NULL,
    subs_id integer DEFAULT NULL,
    subs_name text DEFAULT NULL,
    book_id_offset integer DEFAULT 0,
    invert_read_direction integer DEFAULT 0,
    valid_through_date text DEFAULT NULL,
    valid_through_validation text DEFAULT NULL,
    book_thumbnail_path text DEFAULT NULL,
    alter_is_available integer DEFAULT 0,
    alter_file_type text DEFAULT NULL,
    alter_book_file_size integer DEFAULT -1,
    alter_sample_file_size integer DEFAULT -1,
    alter_book_edition integer DEFAULT -1,
    alter_pack_size integer DEFAULT -1,
    alter_page_count integer DEFAULT -1,
    is_use_alter integer DEFAULT -1,
    last_open_date_alter text DEFAULT "0",
    toc_ver integer DEFAULT 0,
    series_id integer DEFAULT 0,
    series_name text DEFAULT NULL,
    series_issue_id integer DEFAULT 0,
    toc text DEFAULT NULL,
    alter_enc_optkey blob DEFAULT NULL,
    allow_capture_code text DEFAULT NULL,
    current_page_position text DEFAULT NULL,
    pdf_start integer DEFAULT 0,
    pdf_end integer DEFAULT 0,
    parent_package_book_id integer DEFAULT 0,
    expire_type text DEFAULT NULL,
    audio_chapter_list text DEFAULT NULL,
    audio_chapter_count integer DEFAULT 0,
    epub_chapter_count integer DEFAULT 0,
    book_thumbnail_edition integer DEFAULT 1,
    PRIMARY KEY(user_name, book_id)
);

CREATE TABLE collections (
    collection_id integer NOT NULL PRIMARY KEY AUTOINCREMENT,
    user_name text NOT NULL,
    collection_name text NOT NULL DEFAULT "my new collection",
    server_collection_id text DEFAULT NULL,
    books text DEFAULT NULL,
    status integer DEFAULT -1,
    position integer DEFAULT 0,
    edit_date text DEFAULT NULL,
    CONSTRAINT fk_user_name FOREIGN KEY (user_name) REFERENCES users (user_name) ON DELETE CASCADE ON UPDATE CASCADE
);

CREATE TABLE wishlist (
    user_name Varchar(100,0) NOT NULL,
    book_id integer NOT NULL,
    naiin_id Varchar,
    book_name Varchar(255,0),
    author Varchar(255,0),
    publisher_id integer,
    publisher_name Varchar(255,0),
    category_id Smallint,
    category_name Varchar,
    has_struct Boolean,
    file_type Varchar,
    add_date Varchar,
    PRIMARY KEY(user_name, book_id)
);

CREATE TABLE checkupdate (
    patch Varchar(100,0) NOT NULL,
    PRIMARY KEY(patch)
);

CREATE TABLE themes (
    user_name Varchar(100,0) NOT NULL,
    theme_id integer NOT NULL,
    theme_edition integer NOT NULL,
    theme_info text,
    theme_modify text,
    themes_level integer DEFAULT 1,
    PRIMARY KEY(user_name, theme_id)
);

CREATE TABLE themes2 (
    user_name Varchar(100,0) NOT NULL,
    theme_id integer NOT NULL,
    theme_edition integer NOT NULL,
    theme_info text,
    theme_modify text DEFAULT NULL,
    theme_level integer DEFAULT 1,
    PRIMARY KEY(user_name, theme_id)
);

CREATE TABLE keychain (
    name TEXT NOT NULL,
    value BLOB
);

CREATE TABLE reading_history (
    user_name text NOT NULL,
    book_id integer NOT NULL,
    reading_date text NOT NULL,
    PRIMARY KEY(user_name, book_id, reading_date)
);

CREATE TABLE mycart (
    user_name Varchar(100,0) NOT NULL,
    book_id integer NOT NULL,
    book_name Varchar(255,0),
    author Varchar(255,0),
    publisher_name Varchar(255,0),
    category_name Varchar,
    book_file_size integer NOT NULL,
    book_edition integer NOT NULL,
    subs_id integer NOT NULL,
    rating double NOT NULL,
    price_cover double NOT NULL,
    price_baht double NOT NULL,
    price_dollar double NOT NULL,
    has_subs_package integer DEFAULT 0,
    article_code Varchar(255,0),
    _id integer NOT NULL,
    selected_subs_package integer DEFAULT NULL,
    subs_package text DEFAULT NULL,
    book_package text DEFAULT NULL,
    book_thumbnail_path text DEFAULT NULL,
    book_thumbnail_edition integer DEFAULT 1,
    book_buying_price double DEFAULT NULL,
    book_condition_discount_price double DEFAULT NULL,
    PRIMARY KEY(_id)
);

CREATE TABLE search_history (
    user_name text NOT NULL,
    keyword text NOT NULL,
    time_stamp BIGINT(100,0) DEFAULT 0,
    PRIMARY KEY(user_name, keyword)
);

CREATE TABLE mycloud_pending_queue (
    user_name text NOT NULL,
    book_id integer NOT NULL,
    PRIMARY KEY(user_name, book_id)
);

CREATE TABLE category_shortcut (
    id TEXT NOT NULL,
    target_id integer NOT NULL,
    color Varchar(255,0),
    enable integer,
    name Varchar(255,0),
    edit_date TEXT NOT NULL,
    primary_id TEXT NOT NULL,
    PRIMARY KEY(primary_id)
);
