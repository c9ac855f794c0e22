// Stand-in for umeng share (not served): ShareAction. open() shows a board of the display list's
// platforms (a dialog built in code); the chosen one hands the link and title to Android's own
// share sheet (ACTION_SEND text/plain through a chooser) and reports onStart / onResult (or
// onError) to the UMShareListener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the share board; the platform tapped is shared to. */
    public void open(ShareBoardConfig config) {
        if (activity == null || activity.isFinishing()) return;
        final SHARE_MEDIA[] list = displayList == null || displayList.length == 0
                ? new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE} : displayList;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) names[i] = list[i].getShowWord();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (config != null && config.getTitleText() != null) builder.setTitle(config.getTitleText());
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                platform = list[which];
                share();
            }
        });
        String cancel = config == null ? "取消" : config.getCancelText();
        if (cancel != null) builder.setNegativeButton(cancel, null);
        builder.show();
    }

    /** Shares to the set platform through Android's share sheet. */
    public void share() {
        SHARE_MEDIA target = platform == null ? SHARE_MEDIA.MORE : platform;
        if (listener != null) listener.onStart(target);
        StringBuilder body = new StringBuilder();
        String subject = null;
        if (web != null) {
            subject = web.getTitle();
            append(body, web.getTitle());
            append(body, web.getDescription());
            append(body, web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(Intent.createChooser(send, "分享到" + target.getShowWord()));
            if (listener != null) listener.onResult(target);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(target, e);
        }
    }

    private static void append(StringBuilder body, String part) {
        if (TextUtils.isEmpty(part)) return;
        if (body.length() > 0) body.append('\n');
        body.append(part);
    }
}
