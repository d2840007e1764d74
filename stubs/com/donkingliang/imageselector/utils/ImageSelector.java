// Stand-in for ImageSelector (com.donkingliang.imageselector.utils.ImageSelector): an image picker.
// builder()...start(activity, requestCode) opens ImageSelectorActivity, which lets the user pick
// through the system picker (or take a photo) and answers the caller's onActivityResult with the
// chosen images' file paths as a String list under SELECT_RESULT ("select_result").
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {

    /** Result Intent key of the chosen images' file paths (ArrayList<String>). */
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {

        private boolean useCamera = true;
        private boolean single;
        private boolean viewImage = true;
        private int maxSelectCount;

        /** Whether taking a photo is offered beside picking. */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** Whether only one image may be chosen. */
        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /** Whether chosen images can be viewed large; the system picker decides that here. */
        public ImageSelectorBuilder setViewImage(boolean viewImage) {
            this.viewImage = viewImage;
            return this;
        }

        /** Most images to hand back; 0 or less means no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** Opens the picker; the answer comes to activity.onActivityResult with requestCode. */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.EXTRA_USE_CAMERA, useCamera);
            intent.putExtra(ImageSelectorActivity.EXTRA_SINGLE, single);
            intent.putExtra(ImageSelectorActivity.EXTRA_VIEW_IMAGE, viewImage);
            intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
