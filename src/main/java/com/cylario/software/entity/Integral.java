/*
 * Holds a total and a list of CreditBean entries, each pairing an amount with a credit type's name
 * and logo. The total is a separate field and is not computed from the entries, so it can differ
 * from the sum of their amounts.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** 说明 ：用户积分，total 为总积分，credits 为各类积分 */
public class Integral implements Serializable {
    private int total;
    /**
     * Null until set, and may also be empty.
     */
    private List<CreditBean> credits;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CreditBean> getCredits() {
        return credits;
    }

    public void setCredits(List<CreditBean> credits) {
        this.credits = credits;
    }

    public static class CreditBean implements Serializable {
        /**
         * A boxed Integer, unlike total, so it is null when never set. Unboxing it into an int
         * without a check throws NullPointerException.
         */
        private Integer total_amount;
        private Credit credit;

        public Integer getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(Integer total_amount) {
            this.total_amount = total_amount;
        }

        public Credit getCredit() {
            return credit;
        }

        public void setCredit(Credit credit) {
            this.credit = credit;
        }

        public static class Credit implements Serializable {
            private String credit_name;
            private String logo;

            public String getCredit_name() {
                return credit_name;
            }

            public void setCredit_name(String credit_name) {
                this.credit_name = credit_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
