/*
 * Fetches a file with a plain HTTP GET and streams it into the public Downloads directory under
 * the last path segment of the address. It returns 0 on success and 1 on any failure. It checks
 * connectivity first and, on mobile data, routes through the system's default HTTP proxy when one
 * is configured.
 */
package com.sylerix.sdk.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the update file over HTTP.
 */
public final class FileDownloader {

    /**
     * Downloads the file at the given address into the public Downloads directory.
     *
     * @return 0 on success, 1 otherwise
     */
    public static int download(Context context, String urlPath) {
        HttpURLConnection conn = null;
        try {
            // 创建URL实例
            URL url = new URL(urlPath);
            // 网络状态
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo ni = cm.getActiveNetworkInfo();
            // When no network is active or available, it returns 1 before any connection exists,
            // so the finally block has nothing to disconnect.
            if (ni == null || !ni.isAvailable()) {
                return 1;
            }
            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                final String host = Proxy.getDefaultHost();
                final int port = Proxy.getDefaultPort();
                // The default proxy is used only when both a host and a port are configured; -1
                // means no port is set.
                if (host != null && port != -1) {
                    final InetSocketAddress addr = new InetSocketAddress(host, port);
                    final java.net.Proxy proxy = new java.net.Proxy(
                            java.net.Proxy.Type.HTTP, addr);
                    conn = (HttpURLConnection) url.openConnection(proxy);
                } else {
                    conn = (HttpURLConnection) url.openConnection();
                }
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            conn.setRequestProperty("Charset", "UTF-8");
            // The connect timeout is 2 minutes and the read timeout is 10 minutes.
            conn.setConnectTimeout(120000);// MSEC
            conn.setReadTimeout(600000);// MSEC
            conn.setRequestProperty("Accept-Encoding", "identity");// 不压缩，按原样保存
            conn.setRequestMethod("GET");
            // 连接服务器
            conn.connect();
            // Only a 200 response counts as success; any other code, such as 404, returns 1
            // without writing a file.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // A path ending in /game.apk saves to game.apk; with no '/', the whole string is
                // used as the name.
                String fileName = urlPath.substring(urlPath.lastIndexOf('/') + 1);
                File cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                final File file = new File(cacheDir, fileName);
                FileOutputStream fos = new FileOutputStream(file); // 文件输出流
                InputStream is = conn.getInputStream(); // 文件输入流
                // 获取文件大小
                conn.getContentLength();
                final byte[] buffer = new byte[1024];// 设置缓存
                int readCount = 0; // 每次读取的字节数
                // Reads 1024-byte chunks until read returns 0 or -1 at end of stream.
                while ((readCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, readCount);
                    fos.flush();
                }
                is.close();
                fos.flush();
                fos.close();
                return 0;
            } else {
                return 1;
            }
        } catch (MalformedURLException e) {
            Log.e("down fail", "update file", e);
            return 1;
        } catch (IOException e) {
            Log.e("down fail", "update file", e);
            return 1;
        } finally {
            // Runs on every return path once a connection has been opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
