/*
 * Carries four String values: start date, end date, status and type. All four are set in the
 * constructor and can only be read afterwards, because no setter exists.
 */
package com.braravel.my_library.model;

public class LeaveDrawerEvent {

    private String startDate;
    private String endDate;
    private String status;
    private String type;

    /**
     * Parameters come in the order start, end, status, type; swapping two String arguments still
     * compiles, so callers must keep this order.
     */
    public LeaveDrawerEvent(String startDate, String endDate, String status, String type) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.type = type;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
