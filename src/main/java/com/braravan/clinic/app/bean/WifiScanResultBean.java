/*
 * Pairs one Wi-Fi scan result with whether it is selected in a list.
 */
package com.braravan.clinic.app.bean;

import android.net.wifi.ScanResult;

import java.io.Serializable;

/**
 * 类描述：WIFI列表bean
 *
 */
public class WifiScanResultBean implements Serializable{
    /**
     * 周边网络列表
     */
    public ScanResult mScanResult;
    /**
     * 周边网络列表是否已选择
     */
    public boolean isWifiSelected;

    /**
     * Stores both arguments as given, with no null check.
     */
    public WifiScanResultBean(ScanResult scanResult, boolean isWifiSelected){
        this.isWifiSelected = isWifiSelected;
        this.mScanResult = scanResult;
    }

}
