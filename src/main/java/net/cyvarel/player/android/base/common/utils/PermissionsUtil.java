/*
 * Checks a fixed set of runtime permissions for an activity and asks the system for all the
 * missing ones in a single request. checkAndRequestPermissions collects each permission whose
 * check is not PERMISSION_GRANTED into a list and passes that list to
 * ActivityCompat.requestPermissions under Constants.REQUEST_ID_MULTIPLE_PERMISSIONS. The user's
 * answers come back to the activity's permission-result callback with that request code.
 * showDialogOK shows an explanatory dialog whose positive button runs the same check-and-request
 * pass again, so a caller can use it after a denial.
 */
package net.cyvarel.player.android.base.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 権限に関するユーティリティ.
 */
public class PermissionsUtil {

    /**
     * Returns true when at least one permission was missing and a request was started, and false
     * when every listed permission is already granted. On a true result the caller should wait for
     * the asynchronous result callback rather than assume the permissions are now held.
     */
    public static boolean checkAndRequestPermissions(final Activity context) {
        int WifiStatePer = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
        int GPSPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int InternetPer = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        int WritePer = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int ReadPer = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int CameraPer = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int wakelock = ContextCompat.checkSelfPermission(context, Manifest.permission.WAKE_LOCK);
        int RecordAudioPer = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        int ModifyAudioPer = ContextCompat.checkSelfPermission(context, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        int VibratePer = ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE);
        int FineLocationPer = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int CoarseLocationPer = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int BluetoothPer = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH);

        // Permissions are added in the order of the checks below, and that order becomes the order
        // of the array passed to the system dialog.
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (GPSPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);      // 位置情報
        }
        if (InternetPer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);            // インターネット
        }
        if (WifiStatePer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (WritePer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);     // 書き込み
        }
        if (ReadPer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);     // 読み込み
        }
        if (CameraPer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);      // カメラ
        }
        if(wakelock!= PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WAKE_LOCK);
        }
        if(RecordAudioPer!= PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);  // マイク使用許可
        }
        if(ModifyAudioPer!= PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);  // スピーカー設定許可
        }
        if (VibratePer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.VIBRATE);
        }
        if (FineLocationPer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (CoarseLocationPer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (BluetoothPer != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH);
        }
        // The request is made only when the list is non-empty, so with everything granted the
        // method has no visible effect and just returns false.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    Constants.REQUEST_ID_MULTIPLE_PERMISSIONS);
            return true;
        }
        return false;
    }

    /**
     * Builds a cancelable dialog with a fixed English title and the caller's message. Tapping yes
     * starts a fresh check-and-request pass; cancelling closes the dialog without asking again.
     */
    public static void showDialogOK(final Activity context, String message) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Permission necessary");
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkAndRequestPermissions( context);
            }
        });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }
}
