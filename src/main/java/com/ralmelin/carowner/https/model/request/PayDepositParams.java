/*
 * Carries a margin balance, a transaction password and a use-car id as strings for a request. The
 * constructor sets these three, and the getters and setters read and replace each one
 * individually.
 */
package com.ralmelin.carowner.https.model.request;

public class PayDepositParams {

    private String marginBalance;
    private String transactionPassword;
    private String useCarId;
    private String vehicleNo;


    /**
     * marginBalance is taken as a string, so any amount formatting happens before it reaches this
     * class.
     */
    public PayDepositParams(String marginBalance, String transactionPassword, String useCarId) {
        this.marginBalance = marginBalance;
        this.transactionPassword = transactionPassword;
        this.useCarId = useCarId;
    }

    public String getMarginBalance() {
        return marginBalance;
    }

    public void setMarginBalance(String marginBalance) {
        this.marginBalance = marginBalance;
    }

    public String getTransactionPassword() {
        return transactionPassword;
    }

    public void setTransactionPassword(String transactionPassword) {
        this.transactionPassword = transactionPassword;
    }

    public String getUseCarId() {
        return useCarId;
    }

    public void setUseCarId(String useCarId) {
        this.useCarId = useCarId;
    }
}
