// Stand-in for RxImagePicker's MimeType (com.qingmei2.rximagepicker_extension), which no registry here serves: the
// mime types a picker offers.
package com.qingmei2.rximagepicker_extension;

import java.util.Collections;
import java.util.Set;

public class MimeType {
    public static final MimeType INSTANCE = new MimeType();

    public Set<String> ofImage() {
        return Collections.singleton("image/*");
    }
}
