// Stand-in for RxImagePicker's ZhihuConfigurationBuilder (com.qingmei2.rximagepicker_extension_zhihu), which no
// registry here serves: the picker's settings; the system picker here shows its own grid and numbering.
package com.qingmei2.rximagepicker_extension_zhihu;

import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;

import java.util.Set;

public class ZhihuConfigurationBuilder {
    private int maxSelectable = 1;

    public ZhihuConfigurationBuilder(Set<String> mimeTypes, boolean mediaTypeExclusive) {
    }

    public ZhihuConfigurationBuilder maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public ZhihuConfigurationBuilder countable(boolean countable) {
        return this;
    }

    public ZhihuConfigurationBuilder spanCount(int spanCount) {
        return this;
    }

    public ICustomPickerConfiguration build() {
        final int max = maxSelectable;
        return () -> max;
    }
}
