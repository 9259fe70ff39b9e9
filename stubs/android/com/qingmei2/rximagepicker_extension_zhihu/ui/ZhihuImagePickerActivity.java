// Stand-in for RxImagePicker's ZhihuImagePickerActivity (com.qingmei2.rximagepicker_extension_zhihu), which no
// registry here serves: opens the system's image picker (several images when the extra "max" is over 1) and hands
// its answer back as this activity's result.
package com.qingmei2.rximagepicker_extension_zhihu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ZhihuImagePickerActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max", 1) > 1);
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
