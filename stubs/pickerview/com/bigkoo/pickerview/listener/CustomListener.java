// Stand-in for Android-PickerView (not served): receives the inflated custom picker layout so the
// caller can wire its own buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
