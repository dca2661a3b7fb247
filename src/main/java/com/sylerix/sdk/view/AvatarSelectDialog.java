/*
 * Shows a dialog offering camera, album or cancel for choosing an avatar, and hands the choice to
 * the given AvatarUtil. Its style, layout and button ids are all looked up by name through
 * ResourceUtil. Every button closes the dialog first; only the camera and album buttons then call
 * startCamera or startAlbum.
 */
package com.sylerix.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.sylerix.sdk.AvatarUtil;
import com.sylerix.sdk.ResourceUtil;

/**
 * 头像来源选择：拍照、相册或取消
 */
public class AvatarSelectDialog implements View.OnClickListener {
    private final Activity activity;
    private final AvatarUtil avatarUtil;
    private final Dialog dialog;

    public AvatarSelectDialog(Activity activity, AvatarUtil avatarUtil) {
        this.activity = activity;
        this.avatarUtil = avatarUtil;
        dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "ChoiceDialog"));
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "avatar_choice_dialog"));
        dialog.findViewById(ResourceUtil.getViewId(activity, "take_pictures")).setOnClickListener(this);
        dialog.findViewById(ResourceUtil.getViewId(activity, "select_photo")).setOnClickListener(this);
        dialog.findViewById(ResourceUtil.getViewId(activity, "select_cancel")).setOnClickListener(this);
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // View ids are looked up by name again at click time, so the comparison holds only while
        // the layout keeps these names.
        if (v.getId() == ResourceUtil.getViewId(activity, "take_pictures")) {
            avatarUtil.startCamera();
        } else if (v.getId() == ResourceUtil.getViewId(activity, "select_photo")) {
            avatarUtil.startAlbum();
        }
    }
}
