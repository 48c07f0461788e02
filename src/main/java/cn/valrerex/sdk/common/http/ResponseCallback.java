package cn.valrerex.sdk.common.http;

import cn.valrerex.sdk.common.constant.ResultCode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The answer of the SDK's server, a JSON object: onSuccess when its resultCode is SUCCESS, else
 * onFailure with its resultCode and resultDesc (with the HTTP status when the request itself fails).
 */
public abstract class ResponseCallback extends TextHttpResponseHandler {

    public abstract void onSuccess(JSONObject resultObj);

    public abstract void onFailure(String resultCode, String resultDesc);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        JSONObject resultObj;
        try {
            resultObj = JSON.parseObject(responseString);
        } catch (JSONException e) {
            onFailure(String.valueOf(statusCode), e.getMessage());
            return;
        }
        if (resultObj != null && ResultCode.SUCCESS.name().equals(resultObj.getString("resultCode"))) {
            onSuccess(resultObj);
        } else {
            onFailure(resultObj == null ? String.valueOf(statusCode) : resultObj.getString("resultCode"),
                    resultObj == null ? responseString : resultObj.getString("resultDesc"));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(String.valueOf(statusCode), throwable == null ? responseString : throwable.toString());
    }
}
