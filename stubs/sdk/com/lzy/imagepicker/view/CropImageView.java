// Stand-in for ImagePicker's CropImageView: only its crop frame shapes, kept as an ImagePicker setting.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
