/*
 * Holds the client and type strings of an update request, set only by the constructor.
 */
package com.ralmelin.carowner.https.model.request;

public class UpdateParams {
    private String client;
    private String type;
    public UpdateParams(String client,String type){
        this.client=client;
        this.type=type;
    }
}
