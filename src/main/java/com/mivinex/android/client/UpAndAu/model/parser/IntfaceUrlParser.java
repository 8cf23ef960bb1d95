/*
 * Downloads an XML document from a URL and turns it into a list of maps, one map per urllist
 * element. ParseUrlByPull opens the stream with HttpUtil and hands a UTF-8 pull parser over it to
 * ParseByPull. It closes the stream afterwards. ParseByPull walks the parser events, needs url as
 * the root element, and uses parseMapByPull from CommonParser to fill each map. A null result
 * means the root was wrong or parsing failed.
 */
package com.mivinex.android.client.UpAndAu.model.parser;

import android.util.Xml;

import com.mivinex.android.client.UpAndAu.util.HttpUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @Description:外部接口的url解析器
 */
public class IntfaceUrlParser extends CommonParser {
   
   /**
   * @Description:通过pull解析器获取url列表
   * @param url 配置文件的url
   * @return 包含Map的List，如果未解析到有效数据将返回null
   */
    public List<Map<String, String>> ParseUrlByPull(String url) {
        List<Map<String, String>> urlList = new ArrayList<Map<String, String>>();
        HttpUtil httpUtil = new HttpUtil();
        InputStream inputStream = null;
        try {
            inputStream = httpUtil.doGet(url, null, -1, -1, null);
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");
            // This replaces the empty list created above, so the caller gets null, not an empty
            // list, when the root is not url or the XML cannot be read.
            urlList = ParseByPull(xmlPullParser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            urlList = null;
        } finally{
            // This runs on both the success and the exception path, so the stream goes back to
            // HttpUtil even when parsing throws.
            httpUtil.closeInputStream(inputStream);
        }
        return urlList;
    }
    
    /**
    * @Description:实际进行pull解析的方法
    * @param xmlPullParser
    * @return 包含Map的List，如果未解析到有效数据将返回null
    */
    private List<Map<String, String>> ParseByPull(XmlPullParser xmlPullParser){
        List<Map<String, String>> urlList = null;
        Map<String, String> urlMap = null;
        try {
            int event = xmlPullParser.getEventType();
            while(event != XmlPullParser.END_DOCUMENT){
                switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String startName = xmlPullParser.getName();
                    // Only the root element has depth 1, so a document whose root is anything but
                    // url is rejected at once with null.
                    if(!"url".equals(startName) && xmlPullParser.getDepth() == 1){
                        return null;
                    }
                    if("url".equals(startName)){
                        // Each url start tag starts a new list and drops any entries gathered
                        // before it.
                        urlList = new ArrayList<Map<String,String>>();
                    }else if("urllist".equals(startName)){
                        // The element's text is stored under the key "url" after parseMapByPull
                        // has read its other values. nextText leaves the parser on the element's
                        // end tag, so the loop goes on from that tag for the END_TAG case to add
                        // the entry.
                        urlMap = parseMapByPull(xmlPullParser);
                        urlMap.put("url", xmlPullParser.nextText());
                        event = xmlPullParser.getEventType();
                        continue;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String endName = xmlPullParser.getName();
                    // Other end tags fall through to the default case and are skipped.
                    if ("urllist".equals(endName)) {
                        urlList.add(urlMap);
                        break;
                    }
                default:
                    break;
                }
                event = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // A parse or read error discards any entries already gathered and returns null rather
            // than a partial list.
            urlList = null;
        } catch (IOException e) {
            e.printStackTrace();
            urlList = null;
        }
        return urlList;
    }

}
