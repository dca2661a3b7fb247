/*
 * Game entry activity: on creation it stores itself in a static field and initialises GamesSDK and
 * MideDorSDKCenter. It also registers a listener that writes a downloaded avatar as PNG to
 * AvatarUtil.mLocalPhotoPath. Activity results for the album, camera and crop request codes go to
 * the AvatarUtil held by GamesSDK, and a crop is decoded from AvatarUtil.uritempFile and uploaded
 * to mUploadPhotoPath. On destroy both SDKs are shut down before the base class.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.midedor.sdk.MideDorSDKCenter;
import com.sylerix.sdk.AvatarUtil;
import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.imp.AvatarDownloadListener;

import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏入口：初始化 GamesSDK 与 MideDorSDKCenter，处理头像的选择结果
 */
public class AppActivity extends Cocos2dxActivity {
	public static AppActivity app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = this;
		GamesSDK.getInstance().initGamesSDK(this);
		MideDorSDKCenter.getInstance().initSDK(this, false);
		// 下载的头像以PNG保存到Lua指定的路径
		AvatarUtil.setOnAvatarDownloadListener(new AvatarDownloadListener() {
			@Override
			public void onSuccess(Bitmap avatar) {
				try {
					FileOutputStream out = new FileOutputStream(AvatarUtil.mLocalPhotoPath);
					avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int code) {
				Log.e("AppActivity", "downloadAvatar failed: " + code);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AvatarUtil avatarUtil = GamesSDK.getInstance().getAvatarUtil();
		if (requestCode == AvatarUtil.HEAD_FROM_ALBUM) {
			avatarUtil.getDataFromAlbum(data);
		} else if (requestCode == AvatarUtil.HEAD_FROM_CAMERA) {
			avatarUtil.getDataFromCamera(data);
		} else if (requestCode == AvatarUtil.HEAD_CROP_RESULTS && resultCode == RESULT_OK) {
			Bitmap bitmap = BitmapFactory.decodeFile(AvatarUtil.uritempFile.getPath());
			avatarUtil.uploadAvatar(AvatarUtil.mUploadPhotoPath, bitmap);
		}
	}

	@Override
	protected void onDestroy() {
		GamesSDK.onDestroy();
		MideDorSDKCenter.getInstance().onDestroy();
		super.onDestroy();
	}
}
