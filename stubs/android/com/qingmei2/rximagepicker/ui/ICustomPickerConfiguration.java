// Stand-in for RxImagePicker's ICustomPickerConfiguration (com.qingmei2.rximagepicker), which no registry here
// serves: how many images the picker may return.
package com.qingmei2.rximagepicker.ui;

public interface ICustomPickerConfiguration {
    int getMaxSelectable();
}
