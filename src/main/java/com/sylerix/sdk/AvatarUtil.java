/*
 * Runs the avatar flow. An instance opens the album or camera through the stored activity. The
 * Intent that comes back is handed to getDataFromAlbum or getDataFromCamera, and both pass the
 * image URI to the system crop activity, which writes a 100x100 PNG to uritempFile. uploadAvatar
 * compresses a Bitmap to PNG bytes and posts them with AvatarUploadTask, while downloadAvatar
 * fetches an image whose result AvatarDownloadHandler delivers to downloadListener. The activity,
 * dialog and listeners are static, so each new instance replaces them for every caller, and a
 * constructor call must come before popSelectDialog or any crop.
 */
package com.sylerix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.sylerix.sdk.task.AvatarUploadTask;
import com.sylerix.sdk.imp.AvatarDownloadListener;
import com.sylerix.sdk.imp.AvatarUploadListener;
import com.sylerix.sdk.utils.BitmapUtil;
import com.sylerix.sdk.utils.LogUtil;
import com.sylerix.sdk.utils.PhoneUtil;
import com.sylerix.sdk.view.AvatarSelectDialog;

import java.io.File;

public class AvatarUtil {
    /**
     * Built only in the constructor and shared statically, so it stays null until an AvatarUtil
     * has been created.
     */
    private static AvatarSelectDialog avatarDialog;
    /**
     * Every startActivityForResult in this class goes through this activity, so results come back
     * to its onActivityResult.
     */
    public static Activity mActivity = null;

    public AvatarUtil(Activity activity) {
        mActivity = activity;
        avatarDialog = new AvatarSelectDialog(mActivity, this);
    }

    /**
     * These three request codes tell the crop, album and camera activities apart: the album result
     * is meant for getDataFromAlbum, the camera result for getDataFromCamera, and the crop result
     * marks the image at uritempFile as ready.
     */
    public static final int HEAD_CROP_RESULTS = 2108;
    public static final int HEAD_FROM_ALBUM = 2106;
    public static final int HEAD_FROM_CAMERA = 2107;
    private static AvatarUploadListener uploadListener;
    /**
     * Package-visible so AvatarDownloadHandler can read it when each response arrives.
     */
    static AvatarDownloadListener downloadListener;
    public static Uri uritempFile;
    public static String mUploadPhotoPath;

    public static String mLocalPhotoPath;

    static {
        uploadListener = null;
        // Fixed file at the external storage root; each crop overwrites it.
        uritempFile = Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() + "/avatar.png");
        downloadListener = null;
    }



    /**
     * Asks for a square 1:1 crop scaled to 100x100 PNG. The image is written to uritempFile
     * instead of being returned in the Intent (return-data false), so the result must be read from
     * that file once HEAD_CROP_RESULTS comes back.
     */
    private static void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);
        intent.putExtra("output", uritempFile);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.setDataAndType(uri, "image/*");
        mActivity.startActivityForResult(intent, HEAD_CROP_RESULTS);
    }

    /**
     * Each call uses a new AsyncHttpClient, and the reply is handled by AvatarDownloadHandler.
     */
    public static void downloadAvatar(String url) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("uid", "");
        client.get(url, new AvatarDownloadHandler());
    }

    /**
     * Returns null for a null Intent, or when it carries no "data" extra.
     */
    public Bitmap getBitmap(Intent data) {
        if (data == null) {
            return null;
        }
        return (Bitmap) data.getParcelableExtra("data");
    }

    /**
     * A null Intent means the picker closed without a choice, so only a toast is shown. A non-null
     * Intent with no URI is ignored silently.
     */
    public void getDataFromAlbum(Intent data) {
        if (data == null) {
            GamesSDK.showToast("关闭图库");
            return;
        }
        Uri uri = data.getData();
        LogUtil.logError("getDataFromCamera", data.getData() + "===>剪裁相机图片路径");
        if (uri != null) {
            cropImage(uri);
        }
    }

    /**
     * The camera's Intent is not read. Whether the file written by startCamera exists decides the
     * outcome, and startCamera deletes any old copy first, so an existing file comes from this
     * capture.
     */
    public void getDataFromCamera(Intent data) {
        File file = new File(Environment.getExternalStorageDirectory(), "avatarImage.jpg");
        if (file.exists()) {
            try {
                Uri uri = Uri.fromFile(file);
                LogUtil.logError("getDataFromCamera", file + "===>剪裁相机图片路径");
                cropImage(uri);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        GamesSDK.showToast("取消拍照");
    }

    /**
     * Throws NullPointerException if no AvatarUtil has been constructed yet, since avatarDialog is
     * set only by the constructor.
     */
    public static void popSelectDialog() {
        avatarDialog.showDialog();
    }

    public static void setLocalPhotoPath(String localPhotoPath) {
        mLocalPhotoPath = localPhotoPath;
    }

    public static void setOnAvatarDownloadListener(AvatarDownloadListener listener) {
        downloadListener = listener;
    }

    public static void setOnAvatarUploadListener(AvatarUploadListener listener) {
        uploadListener = listener;
    }

    public static void setUploadPhotoPath(String uploadPhotoPath) {
        mUploadPhotoPath = uploadPhotoPath;
    }

    public void startAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        albumIntent.setDataAndType(Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(albumIntent, HEAD_FROM_ALBUM);
    }

    /**
     * The stale avatarImage.jpg is deleted before the capture so that getDataFromCamera's
     * existence check reflects only this shot. Without external storage, a toast is shown instead.
     */
    public void startCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (PhoneUtil.hasSdcard()) {
            File tempFile = new File(Environment.getExternalStorageDirectory(), "avatarImage.jpg");
            if (tempFile.exists()) {
                tempFile.delete();
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            mActivity.startActivityForResult(cameraIntent, HEAD_FROM_CAMERA);
            return;
        }
        GamesSDK.showToast("未找到存储卡，无法存储照片！");
    }

    /**
     * uploadListener is captured when the task is created, so changing it later does not affect an
     * upload already started. A compression exception is printed and never reaches the listener.
     */
    public void uploadAvatar(String url, Bitmap bitmap) {
        try {
            LogUtil.logError("uploadAvatar", "===进入头像上传===");
            byte[] bytes = BitmapUtil.bitmapToBytes(bitmap, CompressFormat.PNG);
            new AvatarUploadTask(url, bytes, uploadListener).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
