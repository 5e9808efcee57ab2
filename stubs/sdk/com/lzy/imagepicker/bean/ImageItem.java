// Stand-in for ImagePicker's ImageItem: one picked image, handed back in the result Intent.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
