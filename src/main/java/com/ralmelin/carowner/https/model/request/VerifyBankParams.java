/*
 * Holds a mobile number, an identity card number and a bank card number for a bank card
 * verification request.
 */
package com.ralmelin.carowner.https.model.request;

public class VerifyBankParams {
    private String mobile;
    private String identityCardNumber;
    private String bankCardNo;

    public VerifyBankParams(String mobile,String idCard,String bankNo){
        this.mobile=mobile;
        this.identityCardNumber=idCard;
        this.bankCardNo=bankNo;
    }
}
