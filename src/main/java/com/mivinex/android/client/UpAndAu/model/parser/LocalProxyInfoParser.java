/*
 * Requests a URL, parses the XML reply into one LocalProxyInfo holding version and speed values,
 * and returns null on any failure. ParseUrl only forwards to ParseUrlByPull. That method fetches
 * the stream with HttpUtil, runs ParseByPull over a UTF-8 pull parser, and closes the stream
 * afterwards. ParseByPull needs info as the root element and fills the object from the text of
 * known child elements.
 */
package com.mivinex.android.client.UpAndAu.model.parser;

import android.util.Xml;

import com.mivinex.android.client.UpAndAu.model.LocalProxyInfo;
import com.mivinex.android.client.UpAndAu.util.HttpUtil;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Description:解析升级或认证完成后的本地代理信息并返回一个实体类对象的Parser，返回的对象为LocalProxyInfo。
 */

public class LocalProxyInfoParser extends CommonParser {

    /**
    * @Description:外部调用的方法，根据url返回localProxyInfo对象
    * @param url本次请求的url
    * @return 本地代理信息，如果解析失败则为null
    */
    public LocalProxyInfo ParseUrl(String url){
        return ParseUrlByPull(url);
    }
    
    /**
    * @Description:使用pull解析器进行的解析方法
    * @param url本次请求的url
    * @return 本地代理信息，如果解析失败则为null
    */
    public LocalProxyInfo ParseUrlByPull(String url){
        LocalProxyInfo localProxyInfo = null;
        
        HttpUtil httpUtil = new HttpUtil();
        InputStream inputStream = null;
        try {
            // 2000 and 5000 sit in the connect and read timeout positions that UpdateInfoParser
            // fills from AppUpgradeAuxiliaryer.
            inputStream = httpUtil.doGet(url, null, 2000, 5000, null);
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            localProxyInfo = ParseByPull(xmlPullParser);
        } catch (Exception e1) {
            e1.printStackTrace();
            localProxyInfo = null;
        }finally{
            httpUtil.closeInputStream(inputStream);
        }
        return localProxyInfo;
    }
    
    /**
    * @Description:实际使用pull解析器进行解析的解析器
    * @param xmlPullParser从网页返回的参数中获得解析器
    * @return 本地代理信息，如果解析失败则为null
    */
    private LocalProxyInfo ParseByPull(XmlPullParser xmlPullParser){
        LocalProxyInfo resultLocalProxyInfo = null;
        
        try {
            int event = xmlPullParser.getEventType();
            while(event != XmlPullParser.END_DOCUMENT){
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String startName = xmlPullParser.getName();
                    // Only the root element has depth 1, so any root name other than info ends the
                    // parse with null.
                    if(!"info".equals(startName) && xmlPullParser.getDepth() == 1){
                        return null;
                    }
                    if("info".equals(startName)){
                        // The info element creates the result that every branch below writes into.
                        // The root check above makes sure it exists before any child element is
                        // read.
                        resultLocalProxyInfo = new LocalProxyInfo();
                    }else if("version".equals(startName)){
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the next call to next moves past it. A repeated child element
                        // overwrites the earlier value.
                        resultLocalProxyInfo.setVersion(xmlPullParser.nextText());
                    }else if("build_time".equals(startName)){
                        resultLocalProxyInfo.setBuildVersion(xmlPullParser.nextText());
                    }else if("vlive_version".equals(startName)){
                        resultLocalProxyInfo.setVliveVersion(xmlPullParser.nextText());
                    }else if("bufratio".equals(startName)){
                        resultLocalProxyInfo.setBufratio(xmlPullParser.nextText());
                    }else if("downspeed".equals(startName)){
                        resultLocalProxyInfo.setDownspeed(xmlPullParser.nextText());
                    }else if("vooletv_version".equals(startName)){
                        resultLocalProxyInfo.setVooletvVersion(xmlPullParser.nextText());
                    }else if("agent_version".equals(startName)){
                       resultLocalProxyInfo.setAgentVersion(xmlPullParser.nextText());
                    }else if("realtime_speed".equals(startName)){
                        resultLocalProxyInfo.setRealtimeSpeed(xmlPullParser.nextText());
                    }else if("average_speed".equals(startName)){
                        resultLocalProxyInfo.setAverageSpeed(xmlPullParser.nextText());
                    }
                    // Child names not listed above are skipped, so unknown elements leave the
                    // object unchanged.
                    break;
                case XmlPullParser.END_TAG:
                    xmlPullParser.getName();
                default:
                    break;
                }
                event = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            resultLocalProxyInfo = null;
        } catch (IOException e) {
            e.printStackTrace();
            resultLocalProxyInfo = null;
        } catch (Exception e) {
            e.printStackTrace();
            resultLocalProxyInfo = null;
        }
        
        return resultLocalProxyInfo;
    }
    
}
