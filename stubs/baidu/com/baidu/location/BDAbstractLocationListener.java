// Plain stand-in for the Baidu location SDK (com.baidu.location), which cannot be had here; written from the app's callers.
// The listener a location client would report fixes to; this stand-in never reports any.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
