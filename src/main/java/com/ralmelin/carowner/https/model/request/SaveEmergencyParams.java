/*
 * Three fields are fixed in the one constructor, with no setters or getters, so changing a contact
 * means building a new instance.
 */
package com.ralmelin.carowner.https.model.request;

/**
 * 保存紧急联系人的请求参数 (id 为空时新增)
 */
public class SaveEmergencyParams {

    private String id;
    private String mobile;
    private String name;

    public SaveEmergencyParams(String id, String mobile, String name) {
        this.id = id;
        this.mobile = mobile;
        this.name = name;
    }
}
