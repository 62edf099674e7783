/*
 * Stand-in for zxinglibrary's CaptureActivity (com.yzq.zxinglibrary, not served here): the camera
 * scanner screen. There is no camera here, so it returns no scan: it finishes at once with
 * RESULT_CANCELED.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
