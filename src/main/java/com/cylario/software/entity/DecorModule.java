/*
 * Describes one layout module as a flat set of settings: type tells which kind of module it is,
 * the grid and display fields shape it, and contents lists the items shown in it. No field is
 * checked or derived here, and every value is kept exactly as set. Settings that were never set
 * keep their defaults of 0 or null. ContentsBean, the only nested type, describes one item with
 * its own id, title, cover, link and font color. A module and each of its items can therefore
 * point to different sources.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** 首页栏目的一个装修模块（轮播、图标、机构、栏目列表、图片、小视频、资讯轮播…），见 type */
public class DecorModule implements Serializable {
    /**
     * A plain int with no range check, so an unknown value is stored as is.
     */
    private int type;
    private int status;
    /**
     * cols and rows default to 0 and nothing here keeps them positive, so code that divides by
     * them or sizes a grid from them must guard against 0.
     */
    private int cols;
    private int rows;
    private int animated;
    private int page_animated;
    private int display_mode;
    private int order_by;
    /**
     * Kept apart from contents, so it need not equal contents.size(). With 6 here and 4 items in
     * contents, both values are stored unchanged.
     */
    private int content_number;
    private int content_client_see;
    /**
     * Held as a String rather than a number, so any numeric use must parse it first, and that
     * parse can fail on text that is not numeric.
     */
    private String pic_ratio;
    private String title;
    private String logo;
    /**
     * The module's own link, separate from each item's source_url in ContentsBean.
     */
    private String source_url;
    /**
     * A String, while ContentsBean.id is an int, so the two cannot be compared directly without a
     * conversion.
     */
    private String data_source_id;
    private String data_source_type;
    private String data_display_type;
    private String background_change;
    /**
     * Holds boxed Integer values, so the elements can be null as well as the list itself.
     */
    private List<Integer> data_source_tag;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ContentsBean> contents;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCols() {
        return cols;
    }

    public void setCols(int cols) {
        this.cols = cols;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getAnimated() {
        return animated;
    }

    public void setAnimated(int animated) {
        this.animated = animated;
    }

    public int getPage_animated() {
        return page_animated;
    }

    public void setPage_animated(int page_animated) {
        this.page_animated = page_animated;
    }

    public int getDisplay_mode() {
        return display_mode;
    }

    public void setDisplay_mode(int display_mode) {
        this.display_mode = display_mode;
    }

    public int getOrder_by() {
        return order_by;
    }

    public void setOrder_by(int order_by) {
        this.order_by = order_by;
    }

    public int getContent_number() {
        return content_number;
    }

    public void setContent_number(int content_number) {
        this.content_number = content_number;
    }

    public int getContent_client_see() {
        return content_client_see;
    }

    public void setContent_client_see(int content_client_see) {
        this.content_client_see = content_client_see;
    }

    public String getPic_ratio() {
        return pic_ratio;
    }

    public void setPic_ratio(String pic_ratio) {
        this.pic_ratio = pic_ratio;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getData_source_id() {
        return data_source_id;
    }

    public void setData_source_id(String data_source_id) {
        this.data_source_id = data_source_id;
    }

    public String getData_source_type() {
        return data_source_type;
    }

    public void setData_source_type(String data_source_type) {
        this.data_source_type = data_source_type;
    }

    public String getData_display_type() {
        return data_display_type;
    }

    public void setData_display_type(String data_display_type) {
        this.data_display_type = data_display_type;
    }

    public String getBackground_change() {
        return background_change;
    }

    public void setBackground_change(String background_change) {
        this.background_change = background_change;
    }

    public List<Integer> getData_source_tag() {
        return data_source_tag;
    }

    public void setData_source_tag(List<Integer> data_source_tag) {
        this.data_source_tag = data_source_tag;
    }

    /**
     * Returns the stored list itself, so edits made through it change this module.
     */
    public List<ContentsBean> getContents() {
        return contents;
    }

    public void setContents(List<ContentsBean> contents) {
        this.contents = contents;
    }

    /**
     * One item of a module. Its source_url and source_title belong to the item and are independent
     * of the module's own source_url.
     */
    public static class ContentsBean implements Serializable {
        private int id;
        private String title;
        private String cover;
        private String source_url;
        private String source_title;
        /**
         * A color kept as a String, with no format checked here.
         */
        private String cate_col_font_color;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public String getSource_title() {
            return source_title;
        }

        public void setSource_title(String source_title) {
            this.source_title = source_title;
        }

        public String getCate_col_font_color() {
            return cate_col_font_color;
        }

        public void setCate_col_font_color(String cate_col_font_color) {
            this.cate_col_font_color = cate_col_font_color;
        }
    }
}
