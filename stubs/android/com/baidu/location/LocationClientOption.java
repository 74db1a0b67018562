// Stand-in for the Baidu location SDK's options: mode, coordinate type, scan span and whether the address is wanted.
package com.baidu.location;

public class LocationClientOption {

    /**
     * Baidu's enum also has Battery_Saving and Device_Sensors; this stub offers only
     * Hight_Accuracy.
     */
    public enum LocationMode {
        /** GPS and network providers together. */
        Hight_Accuracy
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    /** Kept as asked; fixes come in the platform's coordinates, which the map stand-in uses too. */
    String coorType;
    /** Milliseconds between fixes. */
    int scanSpan;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
