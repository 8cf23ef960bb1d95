/*
 * Wraps HttpURLConnection GET and POST requests that hand back the response body stream only on
 * HTTP 200 and null in every other case. The connection opened by the latest doPost or doGet is
 * kept in an instance field, so the caller reads the stream and then passes it to
 * closeInputStream, which closes it and disconnects that same connection.
 */
package com.mivinex.android.client.UpAndAu.util;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * HttpUtil
 */
public class HttpUtil {

	private static final String TAG = "HttpUtil";
	/** GET请求类型定义 */
	public static final String REQUEST_MEEHOD_GET = "GET";
	/** POST请求类型定义 */
	public static final String REQUEST_MEEHOD_POST = "POST";
	/** 编码类型 定义 */
	public static final String Encoding_UTF8 = "utf-8";
	/** 默认的连接超超时时间 */
	public static final int defaultConnectTimeou = 30 * 1000;
	/** 默认的读取超时时间 */
	public static final int defaultReadTimeout = 30 * 1000;

	/**
	 * Overwritten by each doPost and doGet, so closeInputStream always disconnects the most
	 * recently opened connection.
	 */
	HttpURLConnection httpurlconnection = null;

	 /**
	     * 使用http post方式连接获取数据
	     * @param url 请求url
	     * @param poststr 具体的请求param
	     * @param connectTimeou
	     * @param readTimeout
	     * @param otherParams
	     * @return
	     */
	    public InputStream doPost(String url,String poststr,int connectTimeou,int readTimeout,Bundle otherParams) {
			Logger.debug(TAG, "doPost : url:" + url + "|params:" + poststr
					+ "|connectTimeou:" + connectTimeou + "|readTimeout:"
					+ readTimeout);
			// Only negative values fall back to the 30000 ms defaults; zero is passed on, and
			// HttpURLConnection treats zero as no timeout.
			if (connectTimeou < 0) {
				connectTimeou = defaultConnectTimeou;
			}

			if (readTimeout < 0) {
				readTimeout = defaultReadTimeout;
			}

	       
	    	InputStream is = null;
	    	byte[] requestStringBytes;
			try {
				// A null poststr throws NullPointerException here, which neither catch clause
				// handles, so it reaches the caller.
				requestStringBytes = poststr.getBytes(Encoding_UTF8);
				URL headUrl ;
				headUrl = new URL(url);
				httpurlconnection = (HttpURLConnection)headUrl.openConnection();
				httpurlconnection.setConnectTimeout(connectTimeou);
				httpurlconnection.setReadTimeout(readTimeout);
				httpurlconnection.setDoInput(true);
				httpurlconnection.setDoOutput(true);
				httpurlconnection.setUseCaches(false);
				httpurlconnection.setRequestMethod(REQUEST_MEEHOD_POST);
				// The length counts UTF-8 bytes, not characters: for example, "héllo" is 6 bytes
				// because é takes two.
				httpurlconnection.setRequestProperty("Content-length", Long.toString(requestStringBytes.length));
				httpurlconnection.setRequestProperty("Content-Type","application/octet-stream");
				httpurlconnection.setRequestProperty("Connection", "Keep-Alive");
	
				OutputStream outputStream = httpurlconnection.getOutputStream();
				outputStream.write(requestStringBytes);
				outputStream.flush();
				outputStream.close();
				// Any status other than 200, including other 2xx codes, leaves is null, and so
				// does any IOException caught below.
				if(httpurlconnection.getResponseCode() == HttpURLConnection.HTTP_OK){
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
	     * 将String转换成byte[]
	     * @param string
	     * @return
	     */
	    public static byte[] writeString(String string){
	    	ByteArrayOutputStream bos = null;
	    	DataOutputStream dos = null;
	    	byte[] postdata = null;
	    	try{
	    		bos = new ByteArrayOutputStream();
	    		dos = new DataOutputStream(bos);
	    		// writeUTF puts a two-byte length before the modified UTF-8 bytes, so "abc" yields
	    		// 5 bytes; over 65535 encoded bytes it throws, and the method returns null.
	    		dos.writeUTF(string);
	    		dos.flush();
	    		dos.close();
	    		postdata = bos.toByteArray();
	    		bos.close();
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
			return postdata;
	    }
	
	
	/**
	 * 以Get方式请求参数
	 * 
	 * @param url
	 *            请求url
	 * @return InputStream //http方式获取的流对象。
	 */
	public InputStream doGet(String url,String params,int connectTimeou,int readTimeout,Bundle otherParams) {
		Logger.debug(TAG, "doGet : url:" + url + "|params:" + params
				+ "|connectTimeou:" + connectTimeou + "|readTimeout:"
				+ readTimeout);
		if (connectTimeou < 0) {
			connectTimeou = defaultConnectTimeou;
		}

		if (readTimeout < 0) {
			readTimeout = defaultReadTimeout;
		}

		InputStream is = null;
		try {
			if(StringUtil.isNotNull(params)){
				url += "&" + params;
			}
			
			URL headUrl ;
			headUrl = new URL(url);
			httpurlconnection = (HttpURLConnection)headUrl.openConnection();
			httpurlconnection.setConnectTimeout(connectTimeou);
			httpurlconnection.setReadTimeout(readTimeout);
			// Reading the response code sends the request, using GET as the default method.
			if(httpurlconnection.getResponseCode() == HttpURLConnection.HTTP_OK){
				is = httpurlconnection.getInputStream();
			}

		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return is;
	}

	public void closeInputStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
		// Disconnects the connection stored by the last request, whichever stream was passed in.
		if (httpurlconnection != null) {
			httpurlconnection.disconnect();
		}

	}

}
