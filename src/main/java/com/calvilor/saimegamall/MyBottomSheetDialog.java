package com.calvilor.saimegamall;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Sheet for a product's images: upload opens the image picker for the activity, whose
 * onActivityResult uploads the picked image; the strip (recycle) and done are wired by the
 * activity.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    private MyBottomSheetDialog(Activity activity) {
        super(activity);
    }

    public static MyBottomSheetDialog getInstance(final Activity activity) {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(activity);
        dialog.setContentView(R.layout.bottomsheet);
        dialog.findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImage.startPickImageActivity(activity);
            }
        });
        return dialog;
    }
}
