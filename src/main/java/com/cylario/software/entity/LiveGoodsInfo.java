/*
 * Wraps one list of goods entries. Each entry pairs an in_explanation flag with a
 * MerchantGoodsBean that holds one item's picture URL, link, name, price and source. No paging
 * fields are kept here, so callers track page numbers themselves.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** A live room's goods (one page). */
public class LiveGoodsInfo implements Serializable {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int flag with no range check; it reads 0 when never set.
         */
        private int in_explanation;
        private MerchantGoodsBean merchant_goods;

        public int getIn_explanation() {
            return in_explanation;
        }

        public void setIn_explanation(int in_explanation) {
            this.in_explanation = in_explanation;
        }

        public MerchantGoodsBean getMerchant_goods() {
            return merchant_goods;
        }

        public void setMerchant_goods(MerchantGoodsBean merchant_goods) {
            this.merchant_goods = merchant_goods;
        }

        /**
         * Holds only stored values; none of the URLs or the price is checked or derived here.
         */
        public static class MerchantGoodsBean implements Serializable {
            private String pict_url;
            private String redirect_url;
            private String goods_name;
            /**
             * The price is a String and can be shown as given. Any arithmetic on it needs parsing
             * first, and that parsing can fail on text that is not numeric.
             */
            private String after_coupon_price;
            /**
             * A plain int with no check; it defaults to 0 when never set.
             */
            private int source;

            public String getPict_url() {
                return pict_url;
            }

            public void setPict_url(String pict_url) {
                this.pict_url = pict_url;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public void setRedirect_url(String redirect_url) {
                this.redirect_url = redirect_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getAfter_coupon_price() {
                return after_coupon_price;
            }

            public void setAfter_coupon_price(String after_coupon_price) {
                this.after_coupon_price = after_coupon_price;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

        }

    }
}
