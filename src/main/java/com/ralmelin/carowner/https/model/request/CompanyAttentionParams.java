/*
 * Holds an enterprise certification record of thirteen string fields that is filled through
 * setters and can travel between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The two lists must stay in step, or values land in the wrong fields. The
 * no-argument constructor leaves every field null so a caller can set values one by one.
 */
package com.ralmelin.carowner.https.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyAttentionParams implements Parcelable {

  /**
   * id : id
   * enterpriseName : 企业名称
   * authenticationType : 认证类型
   * userId : 用户ID
   * enterpriseCreditCode : 信用代码
   * registeredTel : 企业电话
   * registeredAddress : 企业地址
   * openingBank : 开户银行
   * openingBankAccount : 银行账户
   * businessLicenseImage : 营业执照
   * openingPermitImage : 开户许可证
   * certificationLetterImage : 证明
   * identificationMarkings : 身份识别码
   */

  public static final Creator<CompanyAttentionParams> CREATOR = new Creator<CompanyAttentionParams>() {
    @Override
    public CompanyAttentionParams createFromParcel(Parcel in) {
      // Android calls this when unmarshalling; it hands the parcel to the protected constructor,
      // which reads the fields in writeToParcel order.
      return new CompanyAttentionParams(in);
    }

    @Override
    public CompanyAttentionParams[] newArray(int size) {
      // Returns an array of the requested size with every slot null, as the Parcelable contract
      // requires for typed arrays.
      return new CompanyAttentionParams[size];
    }
  };
  /**
   * Each field is a plain string. The image fields hold whatever string the caller supplies, and
   * this class neither loads nor checks them.
   */
  private String id;
  private String enterpriseName;
  private String authenticationType;
  private String userId;
  private String enterpriseCreditCode;
  private String registeredTel;
  private String registeredAddress;
  private String openingBank;
  private String openingBankAccount;
  private String businessLicenseImage;
  private String openingPermitImage;
  private String certificationLetterImage;
  private String identificationMarkings;

  /**
   * Leaves all thirteen fields null; the setters fill them in afterwards.
   */
  public CompanyAttentionParams() {
  }

  /**
   * Reads thirteen strings in the exact order writeToParcel wrote them. Adding a field after id on
   * only one side, for example, makes this constructor read that value into enterpriseName and
   * shifts every later field by one.
   */
  protected CompanyAttentionParams(Parcel in) {
    // readString yields null wherever writeString was given null, so unset fields survive a round
    // trip as null.
    id = in.readString();
    enterpriseName = in.readString();
    authenticationType = in.readString();
    userId = in.readString();
    enterpriseCreditCode = in.readString();
    registeredTel = in.readString();
    registeredAddress = in.readString();
    openingBank = in.readString();
    openingBankAccount = in.readString();
    businessLicenseImage = in.readString();
    openingPermitImage = in.readString();
    certificationLetterImage = in.readString();
    identificationMarkings = in.readString();
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getEnterpriseName() {
    return enterpriseName;
  }

  public void setEnterpriseName(String enterpriseName) {
    this.enterpriseName = enterpriseName;
  }

  public String getAuthenticationType() {
    return authenticationType;
  }

  public void setAuthenticationType(String authenticationType) {
    this.authenticationType = authenticationType;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getEnterpriseCreditCode() {
    return enterpriseCreditCode;
  }

  public void setEnterpriseCreditCode(String enterpriseCreditCode) {
    this.enterpriseCreditCode = enterpriseCreditCode;
  }

  public String getRegisteredTel() {
    return registeredTel;
  }

  public void setRegisteredTel(String registeredTel) {
    this.registeredTel = registeredTel;
  }

  public String getRegisteredAddress() {
    return registeredAddress;
  }

  public void setRegisteredAddress(String registeredAddress) {
    this.registeredAddress = registeredAddress;
  }

  public String getOpeningBank() {
    return openingBank;
  }

  public void setOpeningBank(String openingBank) {
    this.openingBank = openingBank;
  }

  public String getOpeningBankAccount() {
    return openingBankAccount;
  }

  public void setOpeningBankAccount(String openingBankAccount) {
    this.openingBankAccount = openingBankAccount;
  }

  public String getBusinessLicenseImage() {
    return businessLicenseImage;
  }

  public void setBusinessLicenseImage(String businessLicenseImage) {
    this.businessLicenseImage = businessLicenseImage;
  }

  public String getOpeningPermitImage() {
    return openingPermitImage;
  }

  public void setOpeningPermitImage(String openingPermitImage) {
    this.openingPermitImage = openingPermitImage;
  }

  public String getCertificationLetterImage() {
    return certificationLetterImage;
  }

  public void setCertificationLetterImage(String certificationLetterImage) {
    this.certificationLetterImage = certificationLetterImage;
  }

  public String getIdentificationMarkings() {
    return identificationMarkings;
  }

  public void setIdentificationMarkings(String identificationMarkings) {
    this.identificationMarkings = identificationMarkings;
  }

  @Override
  public int describeContents() {
    // Zero means the parcelled contents include no file descriptors, which holds here because
    // every field is a String.
    return 0;
  }

  /**
   * The flags argument is not used; the same thirteen strings are written in every case.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This sequence is the wire order, from id first to identificationMarkings last, and must
    // match the Parcel constructor line for line.
    dest.writeString(id);
    dest.writeString(enterpriseName);
    dest.writeString(authenticationType);
    dest.writeString(userId);
    dest.writeString(enterpriseCreditCode);
    dest.writeString(registeredTel);
    dest.writeString(registeredAddress);
    dest.writeString(openingBank);
    dest.writeString(openingBankAccount);
    dest.writeString(businessLicenseImage);
    dest.writeString(openingPermitImage);
    dest.writeString(certificationLetterImage);
    dest.writeString(identificationMarkings);
  }
}
