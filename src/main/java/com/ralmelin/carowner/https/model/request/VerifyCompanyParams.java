/*
 * Holds the mobile number, opening bank account and enterprise credit code for a company
 * verification request, all set by the constructor.
 */
package com.ralmelin.carowner.https.model.request;

public class VerifyCompanyParams {
    private String mobile;
    private String openingBankAccount;
    private String enterpriseCreditCode;

    public VerifyCompanyParams(String mobile, String openingBankAccount,String enterpriseCreditCode) {
        this.mobile=mobile;
        this.openingBankAccount=openingBankAccount;
        this.enterpriseCreditCode=enterpriseCreditCode;
    }
}
