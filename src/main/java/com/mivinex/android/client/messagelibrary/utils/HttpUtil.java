/*
 * Sends HTTP POST and GET requests and returns the response body stream only on status 200,
 * otherwise null. Each request stores its connection in the instance field. That is why
 * closeInputStream is called on the same instance after reading: it disconnects only the most
 * recently opened connection. writeString separately encodes a string in DataOutputStream's
 * length-prefixed form.
 */
package com.mivinex.android.client.messagelibrary.utils;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtil {
    public static final String REQUEST_MEEHOD_POST = "POST";
    public static final String REQUEST_MEEHOD_GET = "GET";

    public static final String Encoding_UTF8 = "utf-8";

    /**
     * Defaults in milliseconds, 5 s to connect and 30 s to read, used only when the caller passes
     * a negative timeout.
     */
    public static final int defaultConnectTimeou = 5000;
    public static final int defaultReadTimeout = 30000;

    private static final String TAG = "HttpUtil";
    /**
     * Overwritten by every doPost and doGet, so with two requests open on one instance,
     * closeInputStream disconnects only the later one.
     */
    HttpURLConnection httpurlconnection = null;

    public InputStream doPost(String urlStr, String params, int connectTimeou, int readTimeout, Bundle otherParams) {
        Logger.debug(TAG, "doPost : " + "url:" + urlStr + "|params:" + params + "|connectTimeou:"
                + connectTimeou + "|readTimeout:" + readTimeout);
        // Only negative values fall back to the defaults; 0 passes through, and HttpURLConnection
        // treats 0 as no timeout.
        if (connectTimeou < 0) {
            connectTimeou = defaultConnectTimeou;
        }

        if (readTimeout < 0) {
            readTimeout = defaultReadTimeout;
        }

        InputStream is = null;
        try {
            // Content-length takes the UTF-8 byte count, not the char count: "é" is one char but
            // two bytes.
            byte[] requestStringBytes = params.getBytes(Encoding_UTF8);
            URL url = new URL(urlStr);
            httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setConnectTimeout(connectTimeou);
            httpurlconnection.setReadTimeout(readTimeout);
            httpurlconnection.setDoInput(true);
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setRequestMethod(REQUEST_MEEHOD_POST);
            httpurlconnection.setRequestProperty("Content-length", "" + requestStringBytes.length);
            httpurlconnection.setRequestProperty("Content-Type", "application/octet-stream");
            httpurlconnection.setRequestProperty("Connection", "Keep-Alive");

            // getOutputStream connects, so every header must already be set; the body is complete
            // before getResponseCode reads the reply.
            OutputStream outputStream = httpurlconnection.getOutputStream();
            outputStream.write(requestStringBytes);
            outputStream.flush();
            outputStream.close();

            if (httpurlconnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpurlconnection.getInputStream();
            }
        } catch (MalformedURLException e) {
            // Failures are only printed, so the caller gets null, the same as for a non-200 reply.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return is;
    }

    /**
     * writeUTF writes a two-byte big-endian length and then modified UTF-8, so "ab" becomes 0x00
     * 0x02 0x61 0x62. An encoding over 65535 bytes throws; the exception is caught and null is
     * returned.
     */
    public static byte[] writeString(String string) {

        byte[] postdata = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeUTF(string);
            dos.flush();
            dos.close();
            postdata = bos.toByteArray();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return postdata;
    }

    public InputStream doGet(String urlStr, String params, int connectTimeou, int readTimeout, Bundle otherParams) {
        Logger.debug(TAG, "doGet : " + "url:" + urlStr + "|params:" + params + "|connectTimeou:"
                + connectTimeou + "|readTimeout:" + readTimeout);
        if (connectTimeou < 0) {
            connectTimeou = defaultConnectTimeou;
        }

        if (readTimeout < 0) {
            readTimeout = defaultReadTimeout;
        }
        InputStream is = null;
        try {
            String pathStr;
            // params is joined with "&", so urlStr must already hold a query: "...?a=1" plus "b=2"
            // gives "...?a=1&b=2", with no URL encoding.
            if (StringUtil.isNotNull(params)) {
                pathStr = urlStr + "&" + params;
            } else {
                pathStr = urlStr;
            }
            URL url = new URL(pathStr);
            // No method is set, so the default GET is used; getResponseCode performs the connect
            // and the request.
            httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setConnectTimeout(connectTimeou);
            httpurlconnection.setReadTimeout(readTimeout);

            if (httpurlconnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpurlconnection.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return is;
    }

    /**
     * A null stream still reaches the disconnect of the connection held in the field.
     */
    public void closeInputStream(InputStream is){
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(httpurlconnection!=null) {
            httpurlconnection.disconnect();
        }
    }
}
