package com.mivinex.android.client.UpAndAu.model.parser;

import com.mivinex.android.client.UpAndAu.model.DataResult;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Base of the pull parsers: helpers that read the attributes of the tag the parser is on.
 */
public class CommonParser {

	/** DataResult from the resultCode attribute; ResultText is a child tag read by the caller. */
	protected DataResult parseDataResultByPull(XmlPullParser xmlPullParser) {
		DataResult dataResult = new DataResult();
		// A null namespace matches by name alone, and the result is null when the tag has no
		// resultCode.
		dataResult.setResultCode(xmlPullParser.getAttributeValue(null, "resultCode"));
		return dataResult;
	}

	/** All attributes of the current tag, name to value. */
	protected Map<String, String> parseMapByPull(XmlPullParser xmlPullParser) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
			// Keyed by attribute name without namespace, so same-named attributes from different
			// namespaces overwrite each other and the last one wins.
			map.put(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
		}
		return map;
	}
}
