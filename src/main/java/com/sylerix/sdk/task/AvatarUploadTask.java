/*
 * Uploads the avatar off the main thread. doInBackground POSTs the PNG bytes with Apache
 * HttpClient and returns the body as text. onPostExecute then runs on the UI thread, undoes the
 * byte encoding, parses the JSON and reports to the listener. Success needs "ret" equal to "0" and
 * a "data" object that holds "name"; that name goes to onSuccess. An empty body, bad JSON, a
 * missing name or any other ret gives onFailure(0), while a reply without "ret" produces no
 * callback.
 */
package com.sylerix.sdk.task;

import android.os.AsyncTask;

import com.sylerix.sdk.imp.AvatarUploadListener;
import com.sylerix.sdk.utils.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs raw bytes and parses the reply.
 */
public final class AvatarUploadTask extends AsyncTask {
    private final AvatarUploadListener listener;
    private final String url;
    private final byte[] body;
    private final String tag;
    private int statusCode;

    public AvatarUploadTask(String url, byte[] data, AvatarUploadListener listener) {
        tag = "AvatarUploadTask";
        this.listener = listener;
        this.url = url;
        this.body = data;
    }

    /**
     * Returns the body as UTF-8 text. On any exception it returns "", which onPostExecute answers
     * with onFailure(0).
     */
    private String request() {
        try {
            LogUtil.logError(tag, "发送登录请求url =" + this.url);
            HttpPost request = new HttpPost(this.url);
            request.setEntity(new ByteArrayEntity(this.body));
            HttpResponse response = new DefaultHttpClient().execute(request);
            this.statusCode = response.getStatusLine().getStatusCode();
            return EntityUtils.toString(response.getEntity(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The execute arguments are ignored; the url and body come from the constructor.
     */
    protected final Object doInBackground(Object[] params) {
        return request();
    }

    protected final void onPostExecute(Object result) {
        String msg = (String) result;
        LogUtil.logError(tag, "头像上传响应数据=" + msg);
        // An empty string, including the "" from a failed request, skips decoding and falls
        // through to onFailure(0).
        if (!msg.isEmpty()) {

            byte[] data = msg.getBytes();
            byte[] rawData = new byte[data.length];
            int j = 0;

            // The response body is XOR-encoded with 0x0A byte by byte
            for (byte r : data) {
                rawData[j] = (byte) (r ^ 0x0A);
                j++;
            }

            // msg.getBytes() and new String(rawData) both use the platform default charset.
            msg = new String(rawData);
            LogUtil.logError(tag, "头像上传响应数据=" + msg);
            try {
                JSONObject json = new JSONObject(msg);
                if (json.has("ret")) {
                    // getString turns a numeric 0 into "0", so {"ret":0} and {"ret":"0"} both
                    // pass.
                    if (json.getString("ret").equals("0")) {
                        // "data" is read as a string and parsed again. If it is missing or is not
                        // an object, a JSONException is thrown and caught below, which leads to
                        // onFailure(0).
                        JSONObject dataJsonobj = new JSONObject(json.getString("data"));
                        if (dataJsonobj.has("name")) {
                            String name = dataJsonobj.getString("name");
                            LogUtil.logError(tag, "头像上传响应数据name =" + name);
                            listener.onSuccess(name);
                            return;
                        }
                        listener.onFailure(0);
                        return;
                    } else {
                        listener.onFailure(0);
                        return;
                    }
                }
                // Valid JSON without "ret" returns here without calling the listener.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        listener.onFailure(0);
    }

    /**
     * Reports onFailure(0) before the request when both url and body are null. It does not cancel
     * the task.
     */
    protected final void onPreExecute() {
        if (url == null && body == null) {
            listener.onFailure(0);
        }
    }
}
