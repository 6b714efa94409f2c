/*
 * Read-only response bean for the company name, taxpayer code, bank, account number and bank
 * number. Only getters exist, so each value stays as parsed, and an absent key reads as null.
 */
package com.ralmelin.carowner.https.model.response;

/**
 * 平台对公转账的收款账户
 */
public class BankNoResult {

    private String companyName;
    private String taxpayerIdentificationCode;
    private String bank;
    private String bankAccountNo;
    private String bankNumber;

    public String getCompanyName() {
        return companyName;
    }

    public String getTaxpayerIdentificationCode() {
        return taxpayerIdentificationCode;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankNumber() {
        return bankNumber;
    }
}
