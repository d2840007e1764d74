/*
 * Holds a payment-success response as a tree of mutable beans. At the top are a code, a msg and
 * data. The data's result describes one bill, the amounts due after payment, any refund lines and
 * the order that paid it. No method computes anything, so callers walk data, then result, then
 * afterPayment or paidBill by hand, and must check each object link for null because no
 * constructor fills them. An int field that is never set reads as 0, the same as a reported zero.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 缴费成功
 */
public class PaySucBean {

    private int code;
    /**
     * Typed as Object, so msg may hold a string, null or any other type, and callers must check
     * its type before casting.
     */
    private Object msg;
    /**
     * Null until setData is called, and every nested getter chain starts here.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper whose only content is the result, so it adds one more link that can be null before
     * any bill figure is reached.
     */
    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * One bill's state: its id and name, the money totals, the post-payment breakdown and the
         * paying order. amount, premium and meals are separate ints with no code relating them, so
         * any sum or check among them is left to the caller.
         */
        public static class ResultBean {

            private int billId;
            private String billName;
            private int status;
            private int premium;
            private int meals;
            private int amount;
            /**
             * Both nested objects are null unless set, so read them only after a null check.
             */
            private AfterPayment afterPayment;
            private PaidBillBean paidBill;
            private int payStatus;

            public int getBillId() {
                return billId;
            }

            public void setBillId(int billId) {
                this.billId = billId;
            }

            public String getBillName() {
                return billName;
            }

            public void setBillName(String billName) {
                this.billName = billName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getPremium() {
                return premium;
            }

            public void setPremium(int premium) {
                this.premium = premium;
            }

            public int getMeals() {
                return meals;
            }

            public void setMeals(int meals) {
                this.meals = meals;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public AfterPayment getAfterPayment() {
                return afterPayment;
            }

            public void setAfterPayment(AfterPayment afterPayment) {
                this.afterPayment = afterPayment;
            }

            public PaidBillBean getPaidBill() {
                return paidBill;
            }

            public void setPaidBill(PaidBillBean paidBill) {
                this.paidBill = paidBill;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(int payStatus) {
                this.payStatus = payStatus;
            }

            /**
             * Amounts due after payment, together with refund figures. The fields are declared in
             * two groups around the first accessors, and Java gives them the same instance scope
             * whatever their order.
             */
            public static class AfterPayment {

                private int shouldAmount;
                private int shouldPremium;
                /**
                 * The lowercase m carries into the accessors getShouldmeals and setShouldmeals,
                 * unlike refundMeals further down.
                 */
                private int shouldmeals;

                public int getShouldAmount() {
                    return shouldAmount;
                }

                public void setShouldAmount(int shouldAmount) {
                    this.shouldAmount = shouldAmount;
                }

                public int getShouldPremium() {
                    return shouldPremium;
                }

                public void setShouldPremium(int shouldPremium) {
                    this.shouldPremium = shouldPremium;
                }

                public int getShouldmeals() {
                    return shouldmeals;
                }

                public void setShouldmeals(int shouldmeals) {
                    this.shouldmeals = shouldmeals;
                }

                private int refundpremium;
                private int refundMeals;
                /**
                 * Held as a String while the neighbouring figures are ints, so it may be null and
                 * needs parsing before any arithmetic.
                 */
                private String noAttendance;
                private int cumulative;
                /**
                 * Null when never set, so iterate only after a null check. setRefundInfos stores
                 * the caller's list itself, so later changes to that list show through here.
                 */
                private List<RefundInfos> refundInfos;

                public String getNoAttendance() {
                    return noAttendance;
                }

                public void setNoAttendance(String noAttendance) {
                    this.noAttendance = noAttendance;
                }

                public int getCumulative() {
                    return cumulative;
                }

                public void setCumulative(int cumulative) {
                    this.cumulative = cumulative;
                }

                public int getRefundpremium() {
                    return refundpremium;
                }

                public void setRefundpremium(int refundpremium) {
                    this.refundpremium = refundpremium;
                }

                public int getRefundMeals() {
                    return refundMeals;
                }

                public void setRefundMeals(int refundMeals) {
                    this.refundMeals = refundMeals;
                }

                public List<RefundInfos> getRefundInfos() {
                    return refundInfos;
                }

                public void setRefundInfos(List<RefundInfos> refundInfos) {
                    this.refundInfos = refundInfos;
                }

                /**
                 * One refund line. The inline notes give the code tables for chargeType and
                 * reasonType, and nothing here checks that a value falls within them.
                 */
                public static class RefundInfos {

                    private int chargeType;//收费类型 1:伙食费 2:循环缴费 3:学杂费（学费）
                    private int reasonType;//退费原因：0：自然 1：人为
                    /**
                     * Whole numbers only; this class does not fix the scale of the ratio.
                     */
                    private int rule;//退费比例
                    private int days;//天数
                    private int amount;//金额

                    public int getChargeType() {
                        return chargeType;
                    }

                    public void setChargeType(int chargeType) {
                        this.chargeType = chargeType;
                    }

                    public int getReasonType() {
                        return reasonType;
                    }

                    public void setReasonType(int reasonType) {
                        this.reasonType = reasonType;
                    }

                    public int getRule() {
                        return rule;
                    }

                    public void setRule(int rule) {
                        this.rule = rule;
                    }

                    public int getDays() {
                        return days;
                    }

                    public void setDays(int days) {
                        this.days = days;
                    }

                    public int getAmount() {
                        return amount;
                    }

                    public void setAmount(int amount) {
                        this.amount = amount;
                    }
                }
            }

            /**
             * Order record of the payment that settled the bill.
             */
            public static class PaidBillBean {

                private String orderNo;
                /**
                 * Held as a long, with no unit conversion in this class.
                 */
                private long upDate;
                private int thirdPayType;
                private String merchants;
                /**
                 * The note below lists codes 1 to 6 and 20; this field accepts any int, and for
                 * code 20 it does not record which of the three listed states applies.
                 */
                private int tradingType;
                //    交易类型 1:关注公众号领取红包  2:转班转园  3:转班缴费  4:6个月以上退费  5:系统服务费  6:批量创建收费(线上收费)
                //20：商家提现（对外）分为3个 审核中、已到账、失败

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public long getUpDate() {
                    return upDate;
                }

                public void setUpDate(long upDate) {
                    this.upDate = upDate;
                }

                public int getThirdPayType() {
                    return thirdPayType;
                }

                public void setThirdPayType(int thirdPayType) {
                    this.thirdPayType = thirdPayType;
                }

                public String getMerchants() {
                    return merchants;
                }

                public void setMerchants(String merchants) {
                    this.merchants = merchants;
                }

                public int getTradingType() {
                    return tradingType;
                }

                public void setTradingType(int tradingType) {
                    this.tradingType = tradingType;
                }
            }
        }
    }
}
