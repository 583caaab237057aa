/* Stand-in for UCrop (as bundled with PictureSelector 3): only the builder calls PictureSelectorConfig makes.
 * Its crop engine is installed only for compressed picks, which no caller asks for, so start() opens nothing. */
package com.yalantis.ucrop;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class UCrop {

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop();
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
    }

    public static class Options {

        public void withAspectRatio(float x, float y) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }
    }
}
