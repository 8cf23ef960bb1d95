/*
 * Fetches update information from a URL and maps it into an UpdateInfo. The public path runs
 * ParseUrl, then ParseUrlByJson, then ParseByJson. It reads the body into one string, parses it as
 * JSON, and copies fields one by one from its data object. ParseByPull and
 * parseUpdateInfoAttributes map the same kind of information from XML instead. They take most
 * fields from attributes of an UpdateInfo element and the rest from child elements. Status code
 * and text are kept in a separate DataResult attached to the UpdateInfo.
 */
package com.mivinex.android.client.UpAndAu.model.parser;

import android.util.Log;

import com.mivinex.android.client.UpAndAu.model.DataResult;
import com.mivinex.android.client.UpAndAu.model.UpdateInfo;
import com.mivinex.android.client.UpAndAu.upgrade.AppUpgradeAuxiliaryer;
import com.mivinex.android.client.UpAndAu.util.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Description:解析升级信息返回并返回一个实体类对象的Parser，返回的对象为UpdateInfo。
 */

public class UpdateInfoParser extends CommonParser {

    /**
     * @Description:外部调用的方法，根据url返回UpdateInfo对象
     * @param url本次请求的url
     * @return UpdateInfo对象
     */
    public UpdateInfo ParseUrl(String url){
        // The response is read as JSON; ParseByPull is not called on this path.
        return ParseUrlByJson(url);
    }
    
    /**
    * @Description:请求url并将返回的JSON内容解析为UpdateInfo对象
    * @param url本次请求的url
    * @return UpdateInfo对象，失败时为null
    */
    private UpdateInfo ParseUrlByJson(String url){
        HttpUtil httpUtil = new HttpUtil();
        InputStream inputStream = null;
        try {
            // The connect and read timeouts are static values taken from AppUpgradeAuxiliaryer.
            inputStream = httpUtil.doGet(url, null, AppUpgradeAuxiliaryer.httpConnTimeOut, AppUpgradeAuxiliaryer.httpReadTimeOut, null);
            
            // No charset is given, so the bytes are decoded with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder json = new StringBuilder();
            String line = "";
            // readLine drops line breaks, and the lines are joined with nothing between them. JSON
            // allows raw line breaks only between tokens, so the joined text parses the same.
            while((line = reader.readLine())!=null){
                json.append(line);
            }
            // The full response body is written to the log at info level.
            Log.i("lib_debuggggggggggggg",json.toString());
            
            // Returning from inside try still runs the finally block, so the stream is closed
            // before the result reaches the caller.
            return ParseByJson(json.toString());
            
        } catch (Exception e1) {
            // Any failure while fetching, reading or mapping, including a ClassCastException from
            // ParseByJson, ends in a null return after the stream is closed.
            e1.printStackTrace();
        }finally{
            httpUtil.closeInputStream(inputStream);
        }
        return null;
    }
    
    /**
     * Maps the JSON text onto a new UpdateInfo and always returns that object, never null. Text
     * that is not JSON, or has no data object, or has a data object missing a key, throws
     * JSONException. That exception is caught here, so the object keeps only the fields set before
     * the failure. For example, a data object without fid keeps downloadUrl, updateAvailabe,
     * currentVersion and updateStyle but leaves every later field unset. A value that is not a
     * string makes a cast throw ClassCastException, which passes up to ParseUrlByJson.
     */
    private UpdateInfo ParseByJson(String jsonContent){
        UpdateInfo updateinfo = new UpdateInfo();
        DataResult dataResult = new DataResult();
        try {
            JSONObject json = new JSONObject(jsonContent);
            JSONObject data;
            data = json.getJSONObject("data");
            // An empty data object skips all reads and gives an UpdateInfo with no fields set.
            if(data.length()>0){
                String DownloadUrl = (String) data.get("downloadUrl");
                updateinfo.setDownloadUrl(DownloadUrl);
                String updateAvailabe = (String) data.get("updateAvailabe");
                updateinfo.setUpdateAvailabe(updateAvailabe);
                String currentVersion = (String) data.get("currentVersion");
                updateinfo.setCurrentVersion(currentVersion);
                String updateStyle = (String) data.get("updateStyle");
                updateinfo.setUpdateStyle(updateStyle);
                String fid = (String) data.get("fid");
                updateinfo.setFid(fid);
                String appSize = (String) data.get("appSize");
                updateinfo.setAppSize(appSize);
                String packagename = (String) data.get("packagename");
                updateinfo.setPackageName(packagename);
                String updateTime = (String) data.get("updateTime");
                updateinfo.setUpdateTime(updateTime);
                String Introduction = (String) data.get("Introduction");
                updateinfo.setIntroduction(Introduction);
                // resultCode and resultText are read from inside data but are kept on the
                // DataResult, not on the UpdateInfo.
                String resultCode = (String)data.get("resultCode");
                dataResult.setResultCode(resultCode);
                String resultText = (String)data.get("resultText");
                dataResult.setResultText(resultText);
                String appname = (String)data.get("appname");
                updateinfo.setAppname(appname);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This also runs after the catch, so even a failed mapping returns an UpdateInfo with a
        // DataResult attached.
        updateinfo.setDataResult(dataResult);
        return updateinfo;
    }
    
    /**
    * @Description:实际使用pull解析器进行解析的解析器
    * @param xmlPullParser从网页返回的参数中获得解析器
    * @return UpdateInfo对象
    */
    private UpdateInfo ParseByPull(XmlPullParser xmlPullParser){
        UpdateInfo resultUpdateInfo = null;
        UpdateInfo currentUpdateInfo = null;
        DataResult dataResult = null;
        
        try {
            int event = xmlPullParser.getEventType();
            while(event != XmlPullParser.END_DOCUMENT){
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String startName = xmlPullParser.getName();
                    // Only the root has depth 1. A root other than UpdateInfo returns
                    // resultUpdateInfo, which is still null at this point.
                    if(!"UpdateInfo".equals(startName) && xmlPullParser.getDepth() == 1){
                        return resultUpdateInfo;
                    }
                    if("UpdateInfo".equals(startName)){
                        // The attributes of the UpdateInfo element create currentUpdateInfo, which
                        // the DownloadUrl, DetailUrl, Introduction and DataResult branches then
                        // write into.
                        currentUpdateInfo = parseUpdateInfoAttributes(xmlPullParser);
                    }else if("DataResult".equals(startName)){
                        dataResult = parseDataResultByPull(xmlPullParser);
                    }else if("ResultText".equals(startName)){
                        // ResultText writes straight into the DataResult field, so it must come
                        // after a DataResult start tag.
                        dataResult.resultText = xmlPullParser.nextText();
                    }else if("DownloadUrl".equals(startName)){
                        currentUpdateInfo.setDownloadUrl(xmlPullParser.nextText());
                    }else if("DetailUrl".equals(startName)){
                        currentUpdateInfo.setDetailUrl(xmlPullParser.nextText());
                    }else if("Introduction".equals(startName)){
                        currentUpdateInfo.setIntroduction(xmlPullParser.nextText());
                        break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String endName = xmlPullParser.getName();
                    // The DataResult is attached only when its end tag arrives, after ResultText
                    // has filled it.
                    if("DataResult".equals(endName)){
                        currentUpdateInfo.setDataResult(dataResult);
                        break;
                    }
                default:
                    break;
                }
                event = xmlPullParser.next();
            }
            // The result is set only once the whole document has been read, so an exception
            // anywhere leaves null instead of a partly built object.
            resultUpdateInfo = currentUpdateInfo;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return resultUpdateInfo;
    }
    
    /**
     * 从UpdateInfo标签的属性中读取升级信息
     * @param xmlPullParser 当前位于UpdateInfo标签的解析器
     * @return UpdateInfo对象
     */
    private UpdateInfo parseUpdateInfoAttributes(XmlPullParser xmlPullParser){
        // Walks every attribute by index and copies those whose names match exactly, case
        // included. Unknown names are ignored, and missing ones leave the field as a new
        // UpdateInfo holds it.
        UpdateInfo updateInfo = new UpdateInfo();
        int size = xmlPullParser.getAttributeCount();
        for(int i=0;i<size;i++){
            String name = xmlPullParser.getAttributeName(i);
            if(name.equals("updateAvailabe")){
                updateInfo.setUpdateAvailabe(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("currentVersion")){
                updateInfo.setCurrentVersion(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("updateStyle")){
                updateInfo.setUpdateStyle(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("fid")){   
                updateInfo.setFid(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("updateTime")){
                updateInfo.setUpdateTime(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("appSize")){
                updateInfo.setAppSize(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("requiredSdk")){
                updateInfo.setRequiredSdk(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("sendtime")){
                updateInfo.setSendtime(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("appid")){
                updateInfo.setAppid(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("appname")){
                updateInfo.setAppname(xmlPullParser.getAttributeValue(i));
            }else if(name.equals("packagename")){
                updateInfo.setPackageName(xmlPullParser.getAttributeValue(i));
            }
        }        
        return updateInfo;
    }
}
