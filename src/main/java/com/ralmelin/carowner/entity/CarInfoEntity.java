/*
 * Holds a vehicle type's number, display name and code in a nested DataBean; the outer class has
 * no state of its own and only scopes the bean.
 */
package com.ralmelin.carowner.entity;

/**
 * 车辆类型
 */
public class CarInfoEntity {

    public static class DataBean {
        private String truck_number;
        private String truck_name;
        private String code;

        /**
         * With no setters, each instance keeps the three values it was built with.
         */
        public DataBean(String truck_number, String truck_name, String code) {
            this.truck_number = truck_number;
            this.truck_name = truck_name;
            this.code = code;
        }

        public String getTruck_number() {
            return truck_number;
        }

        public String getTruck_name() {
            return truck_name;
        }

        public String getCode() {
            return code;
        }
    }
}
