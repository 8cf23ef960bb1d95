/*
 * Holds one Epg entry as strings: time fields, id, name, state and status values, a zbMzId, and
 * the raw backAddress text. parseBackAddressObj turns backAddress, a JSON array, into a list of
 * BackAddressObj items, each with a sourceCode and a bfUrl. Call it after the fields are filled
 * and before reading getBackAddressObjList. Until then the list is null, or whatever an earlier
 * parse or the setter left there.
 */
package com.mivinex.app.qhmott.model.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Epg {
    private String endTime;
    private String epgTime;
    private String id;
    private String startTime;
    private String lzState;
    private String epgName ;
    private String programTime;
    private String status;
    private String zbMzId;
    private String backAddress;//回看地址
    /**
     * Filled only by parseBackAddressObj or setBackAddressObjList. Changing backAddress later does
     * not refresh it.
     */
    private List<BackAddressObj> backAddressObjList;

    public String getProgramTime() {
        return programTime;
    }

    public void setProgramTime(String programTime) {
        this.programTime = programTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZbMzId() {
        return zbMzId;
    }

    public void setZbMzId(String zbMzId) {
        this.zbMzId = zbMzId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEpgTime() {
        return epgTime;
    }

    public void setEpgTime(String epgTime) {
        this.epgTime = epgTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getBackAddress() {
        return backAddress;
    }

    public void setBackAddress(String backAddress) {
        this.backAddress = backAddress;
    }

    public String getEpgName() {
        return epgName;
    }

    public void setEpgName(String epgName) {
        this.epgName = epgName;
    }

    public String getLzState() {
        return lzState;
    }

    public void setLzState(String lzState) {
        this.lzState = lzState;
    }

    public List<BackAddressObj> getBackAddressObjList() {
        return backAddressObjList;
    }

    public void setBackAddressObjList(List<BackAddressObj> backAddressObjList) {
        this.backAddressObjList = backAddressObjList;
    }

    /**
     * Rebuilds backAddressObjList from backAddress. For example,
     * [{"sourceCode":"s1","bfUrl":"u1"}] yields one item with sourceCode s1 and bfUrl u1. JSON
     * keys map to the nested class's field names.
     */
    public void parseBackAddressObj(){
        // TextUtils.isEmpty covers both null and "". In either case the method returns without
        // touching the list, so a previous result survives.
        if (TextUtils.isEmpty(backAddress)){
            return;
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it
        // Gson would not know to build BackAddressObj elements.
        Type type = new TypeToken<List<BackAddressObj>>(){}.getType();
        // Malformed JSON makes Gson throw JsonSyntaxException here, and nothing catches it.
        backAddressObjList = gson.fromJson(backAddress,type);
    }




    /**
     * Static, so an instance can be created without an enclosing Epg.
     */
    public static class BackAddressObj {
        private String sourceCode;
        private String bfUrl;

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }

        public String getBfUrl() {
            return bfUrl;
        }

        public void setBfUrl(String bfUrl) {
            this.bfUrl = bfUrl;
        }

        @Override
        public String toString() {
            return "BackAddressObj{" +
                    "sourceCode='" + sourceCode + '\'' +
                    ", bfUrl='" + bfUrl + '\'' +
                    '}';
        }
    }
}
