// Stand-in for the Baidu location SDK's listener: receives each fix that LocationClient delivers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
