// Stand-in for the Facebook SDK's ShareApi (a sign-in and sharing service that can't be had
// here): it keeps what was shared, in order, and reports success.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.List;

public class ShareApi {
    /** Everything shared through the stand-in, oldest first. */
    public static final List<ShareLinkContent> shared = new ArrayList<ShareLinkContent>();

    public static void share(ShareLinkContent content, FacebookCallback<Result> callback) {
        shared.add(content);
        if (callback != null) {
            callback.onSuccess(new Result());
        }
    }

    public static class Result {
    }
}
