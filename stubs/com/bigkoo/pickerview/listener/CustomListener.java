// Stand-in for Android-PickerView (com.bigkoo.pickerview): called once with the view inflated
// from the caller's own layout (TimePickerBuilder.setLayoutRes), so the caller can wire its own
// confirm and cancel buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
