/*
 * Holds a flat list of dishes, each with an int type, a name, an image url and a Long menu date;
 * grouping by day or by type is left to callers.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 一周食谱的菜品
 */
public class FoodsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * type reads 0 when absent.
         */
        private int type;
        private String foodName;
        private String foodImageUrl;
        /**
         * A boxed Long, so it may be null; unboxing it to compare dates without a check throws
         * NullPointerException.
         */
        private Long menuDate;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public String getFoodImageUrl() {
            return foodImageUrl;
        }

        public void setFoodImageUrl(String foodImageUrl) {
            this.foodImageUrl = foodImageUrl;
        }

        public Long getMenuDate() {
            return menuDate;
        }

        public void setMenuDate(Long menuDate) {
            this.menuDate = menuDate;
        }
    }
}
