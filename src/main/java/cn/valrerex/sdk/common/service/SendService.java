/*
 * Implements the SendLogService upload hook. It posts the given file as the multipart field "file"
 * to the log upload URL through a shared RequestSender. When the result is SUCCESS, it deletes
 * each local path in paths and records "logUploadTime", which ValreRexApplication reads at
 * start-up to schedule uploads. Both callbacks stop the service once the response arrives.
 */
package cn.valrerex.sdk.common.service;

import cn.valrerex.sdk.common.constant.ResultCode;
import cn.valrerex.sdk.common.http.ApiUrls;
import cn.valrerex.sdk.common.http.RequestSender;
import cn.valrerex.sdk.common.http.ResponseCallback;
import cn.valrerex.sdk.common.log.AppLog;
import cn.valrerex.sdk.common.log.SendLogService;
import cn.valrerex.sdk.common.util.PrefUtil;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

public class SendService extends SendLogService {
    /**
     * This one static sender is shared by every instance of the service.
     */
    private static RequestSender requestSender = new RequestSender();

    @Override
    public void upload(final String[] paths, File file) {
        final File uploadFile = file;
        final String[] paths2 = paths;
        RequestParams param = new RequestParams();

        try {
            // If the file cannot be found, the exception is only printed and the request is still
            // sent without a "file" part.
            param.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            requestSender.post(getApplicationContext(), ApiUrls.getLogUploadUrl(), param, new ResponseCallback() {

                @Override
                public void onSuccess(JSONObject resultObj) {
                    final String resultCode = resultObj.getString("resultCode");
                    // Any resultCode other than the SUCCESS name leaves the files on disk and
                    // records no time.
                    if (ResultCode.SUCCESS.name().equals(resultCode)) {
                        // The paths are the files deleted after upload, while uploadFile's name
                        // only decides whether the time is recorded.
                        for (String path : paths2) {
                            File file = new File(path);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                            AppLog.debug(uploadFile.getName());
                            // Only file names containing "log" record the upload time that
                            // ValreRexApplication reads to schedule the next upload.
                            if (uploadFile.getName().contains("log")) {
                                PrefUtil.putString(SendService.this.getApplicationContext(),
                                        "logUploadTime", String.valueOf(System.currentTimeMillis()));
                            }
                        }
                    }
                    stopSelf();
                }

                @Override
                public void onFailure(String resultCode, String resultDesc) {
                    AppLog.debug(String.format("resultCode=%s, resultDesc=%s", resultCode, resultDesc));
                    stopSelf();
                }
            });
        } catch (UnsupportedEncodingException e) {
            // When this exception is thrown, no callback runs, so this method never calls
            // stopSelf.
            e.printStackTrace();
        }
    }
}
