/*
 * Holds one article's data as a Book subtype: a plain record of public fields with matching
 * getters and setters that store and return values unchanged, plus a few methods that derive
 * display text. The chapter label and the view count both route numbers through
 * TextFormatUtils.formatNumber, and the thumbnail file name is built from the guid and thumbnail
 * edition. Callers may fill the public fields directly or through the setters; nothing checks the
 * values, and an unfilled String field stays null.
 */
package com.belroto.meb.readawrite.model;

import unnamed.Book;
import unnamed.TextFormatUtils;

public class Article extends Book {
    public String article_name;
    public String author_name;
    /**
     * First part of the thumbnail file name built by getThumbnailFileName.
     */
    public String article_guid;
    public String article_species;
    /**
     * Read by getArticleChapterCountWithLabel, which picks the single-chapter label whenever this
     * contains "SINGLE_CHAPTER" anywhere in it, so it has to be set before that method is called.
     */
    public String article_type;
    public String author_guid;
    public String user_id_publisher;
    public String category_name;
    public int category_id;
    public String article_synopsis;
    public String article_thumbnail_path;
    /**
     * Second part of the thumbnail file name, so changing it produces a different file name for
     * the same article.
     */
    public int thumbnail_edition;
    public int unpromoted_cover_image;
    public String publisher_name;
    public int comment_count;
    public int rating_total;
    public int rating_count;
    public int view_count;
    /**
     * Shown in the chapter label only for articles whose type lacks "SINGLE_CHAPTER"; for
     * single-chapter articles it is ignored.
     */
    public int chapter_count;
    public int article_status;
    /**
     * Treated as a flag where only the value 1 appends the ended suffix to the chapter label; 0, 2
     * or any other number adds nothing.
     */
    public int is_end;
    public int adult_only;
    public int allow_copy_content;

    public Article(){
        // The Book part always gets the constant Book.ARTICLE_ID, while every field declared here
        // keeps its Java default (null or 0) until set.
        super(Book.ARTICLE_ID);
    }


    public String getArticle_name() {
        return article_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    /**
     * Builds the chapter label in Thai. A single-chapter article gets a fixed label with no count,
     * while any other article shows its formatted chapter count. Either label gets " (จบ)"
     * appended only when is_end is 1, so a multi-chapter article with chapter_count 12 and is_end
     * 1 reads "12 ตอน (จบ)" once TextFormatUtils formats 12. article_type must not be null, or
     * contains throws.
     */
    public String getArticleChapterCountWithLabel() {
        // The empty start value is replaced on both paths before it is returned.
        String label = "";

        if (article_type.contains("SINGLE_CHAPTER")) {
            label = "ตอนเดียวจบ";
            label += is_end == 1? " (จบ)" : "";

            return label;
        }

        // chapter_count 0 also takes this path and is passed to formatNumber; nothing here treats
        // zero specially.
        label = TextFormatUtils.formatNumber(chapter_count) + " ตอน";
        label += is_end == 1? " (จบ)" : "";

        return label;
    }

    public String getArticle_guid() {
        return article_guid;
    }

    public String getArticle_species() {
        return article_species;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getAuthor_guid() {
        return author_guid;
    }

    public String getUser_id_publisher() {
        return user_id_publisher;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getArticle_synopsis() {
        return article_synopsis;
    }

    public String getArticle_thumbnail_path() {
        return article_thumbnail_path;
    }

    @Override
    public String getThumbnailFileName() {
        // Example: guid "abc" with edition 3 gives "abc_3.jpgmeb"; a null guid gives a name
        // starting with "null", because string concatenation prints null as text.
        return article_guid + "_" + thumbnail_edition + ".jpgmeb";
    }

    public int getThumbnail_edition() {
        return thumbnail_edition;
    }

    public int getUnpromoted_cover_image() {
        return unpromoted_cover_image;
    }

    public String getPublisher_name() {
        return publisher_name;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getRating_total() {
        return rating_total;
    }

    public int getRating_count() {
        return rating_count;
    }

    /**
     * The count goes through the same TextFormatUtils number formatting that the chapter label uses.
     */
    public String getViewCountAsStringWithPointFormat(){
        return TextFormatUtils.formatNumber(view_count);
    }

    /**
     * Returns the raw number; getViewCountAsStringWithPointFormat gives the formatted text of the
     * same field.
     */
    public int getView_count() {
        return view_count;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public int getArticle_status() {
        return article_status;
    }

    public int getIs_end() {
        return is_end;
    }

    public int getAdult_only() {
        return adult_only;
    }

    public int getAllow_copy_content() {
        return allow_copy_content;
    }

    /**
     * Like every setter below, stores the argument as given with no null or range check.
     */
    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setArticle_guid(String article_guid) {
        this.article_guid = article_guid;
    }

    public void setArticle_species(String article_species) {
        this.article_species = article_species;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setAuthor_guid(String author_guid) {
        this.author_guid = author_guid;
    }

    public void setUser_id_publisher(String user_id_publisher) {
        this.user_id_publisher = user_id_publisher;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setArticle_synopsis(String article_synopsis) {
        this.article_synopsis = article_synopsis;
    }

    public void setArticle_thumbnail_path(String article_thumbnail_path) {
        this.article_thumbnail_path = article_thumbnail_path;
    }

    public void setThumbnail_edition(int thumbnail_edition) {
        this.thumbnail_edition = thumbnail_edition;
    }

    public void setUnpromoted_cover_image(int unpromoted_cover_image) {
        this.unpromoted_cover_image = unpromoted_cover_image;
    }

    public void setPublisher_name(String publisher_name) {
        this.publisher_name = publisher_name;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setRating_total(int rating_total) {
        this.rating_total = rating_total;
    }

    public void setRating_count(int rating_count) {
        this.rating_count = rating_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setArticle_status(int article_status) {
        this.article_status = article_status;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setAdult_only(int adult_only) {
        this.adult_only = adult_only;
    }

    public void setAllow_copy_content(int allow_copy_content) {
        this.allow_copy_content = allow_copy_content;
    }

    @Override
    public String toString() {
        // Lists only name, guid, author name and type, so two Articles that differ in other fields
        // print alike; null fields print as null.
        return "Article{" + 
                "article_name='" + article_name + '\'' + 
                ", article_guid='" + article_guid + '\'' + 
                ", author_name='" + author_name + '\'' +
                ", article_type='" + article_type + '\'' +
                '}';
    }
}
