package com.bravitra.sugarmummy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;

public class PhotoUtils {

    /**
     * Creates an empty jpg in the app's external pictures folder for the camera to write into.
     */
    public static File createOriImageFile(Context context) throws IOException {
        String name = "IMG_" + TimeUtil.NowString() + "_";
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(name, ".jpg", dir);
    }

    /**
     * Camera intent that saves the full picture to file. It passes a file:// uri, which is
     * refused from API 24 on for apps targeting 24 or later; the take_picture buttons that start
     * it sit in the photo dialogs, which takePhotos builds and nothing calls at present.
     */
    public static Intent openSysCamera(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * The system page with this app's details, where the user can grant permissions.
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
