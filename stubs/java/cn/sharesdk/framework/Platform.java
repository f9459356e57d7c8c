/*
 * Stands in for ShareSDK's cn.sharesdk.framework.Platform (a sharing service, not reachable here):
 * share() logs what it was asked to share and to which platform, and reports success.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Logs the share, keeps it in ShareSDK.lastShare and calls onComplete on the main thread. */
    public void share(ShareParams params) {
        // This stub never contacts a platform and always completes; ShareSDK itself sends the
        // share and reports a failed or cancelled share through onError or onCancel.
        ShareSDK.lastShare = name + ": " + params;
        Log.i("ShareSDK", "share to " + ShareSDK.lastShare);
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            });
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String titleUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        @Override
        public String toString() {
            return "title=" + title + ", text=" + text + ", imageUrl=" + imageUrl + ", titleUrl=" + titleUrl
                    + ", url=" + url + ", shareType=" + shareType;
        }
    }
}
