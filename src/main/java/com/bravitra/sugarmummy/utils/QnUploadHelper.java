package com.bravitra.sugarmummy.utils;

import android.net.Uri;

import com.bravitra.sugarmummy.retrifit.HttpUtils;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

/**
 * Qiniu form upload. The up host is the API host (HttpUtils.BaseUrl), read at each upload.
 */
public class QnUploadHelper {

    private static UploadManager uploadManager;
    private static String upHost;

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }

    public static void init() {
        // no upload statistics to the SDK's own log host
        Config.isRecord = false;
        Config.isUpload = false;
    }

    private static synchronized UploadManager getUploadManager() {
        Uri uri = Uri.parse(HttpUtils.BaseUrl);
        String host = uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
        if (uploadManager == null || !host.equals(upHost)) {
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps(false)
                    .build();
            uploadManager = new UploadManager(config);
            upHost = host;
        }
        return uploadManager;
    }

    /**
     * Uploads filePath under key; success gets the stored key. The SDK calls back on the main thread.
     */
    public static void uploadPic(String filePath, String key, String token, final UploadCallBack callBack) {
        getUploadManager().put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    callBack.success(key);
                } else {
                    callBack.fail(key, info);
                }
            }
        }, null);
    }
}
