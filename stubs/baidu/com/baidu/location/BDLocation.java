// Plain stand-in for the Baidu location SDK (com.baidu.location), which cannot be had here; written from the app's callers.
// A location fix. No fix is ever made here, so nothing hands one out.
package com.baidu.location;

public class BDLocation {
}
