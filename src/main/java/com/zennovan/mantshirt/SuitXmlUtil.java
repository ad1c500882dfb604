/*
 * Reads and edits the suits.xml catalog. parseSuitsFile streams the file through a pull parser
 * into a list of SuitItem, and filterDownloaded narrows that list to the suits marked as
 * downloaded. updateSuitAttribute loads the whole file as a DOM, changes one attribute on one suit
 * and writes the whole file back, so each call does a full read and rewrite.
 */
package com.zennovan.mantshirt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SuitXmlUtil {
	
	/**
	 * Returns null when the file cannot be opened or the parser cannot be created. Errors during
	 * parsing are handled inside parseSuits, which returns the suits read so far.
	 */
	public static ArrayList parseSuitsFile(String filePath) {
		ArrayList suits = null;
		// The file is closed however parsing ends.
		try (InputStream is = new FileInputStream(new File(filePath))) {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// With namespaces off, parseSuits looks up attributes with a null namespace.
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser detect the encoding from the document itself.
			parser.setInput(is, null);
			suits = SuitXmlUtil.parseSuits(parser);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return suits;
	}
	
	/**
	 * Builds a new list in the original order and leaves the input untouched; suits must not be
	 * null.
	 */
	public static ArrayList filterDownloaded(ArrayList suits) {
		ArrayList downloadedSuits = new ArrayList();
		for(int i = 0; i < suits.size(); i++) {
			SuitItem suit = (SuitItem)suits.get(i);
			if(suit.getDownloaded())
				downloadedSuits.add(suit);
		}
		return downloadedSuits;
	}
	
	/**
	 * Every start tag named suit becomes a SuitItem, wherever it is nested. A missing boolean
	 * attribute parses as false, and matching ignores case, so hasdownloaded="TRUE" counts as
	 * true. A missing or non-numeric id makes parseInt throw, which stops the loop, and the suits
	 * gathered so far are returned.
	 */
	public static ArrayList parseSuits(XmlPullParser parser) {
		ArrayList suits = new ArrayList();
		
		try {
			int eventType = parser.getEventType();
			String tag = "";
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text events, but the tag is only compared on START_TAG
				// events, where it is set.
				tag = parser.getName();
			    switch (eventType) {
			    	case XmlPullParser.START_TAG:
			    		if (tag.equals("suit")) {
			    			SuitItem s = new SuitItem();
							s.setSuitId(Integer.parseInt(parser.getAttributeValue(null, "id")));
							s.setLocalPath(parser.getAttributeValue(null, "suitpathlocal"));
							s.setImageUrl(parser.getAttributeValue(null, "suitpathserver"));
							s.setDefault(Boolean.parseBoolean(parser.getAttributeValue(null, "isDefault")));
							s.setDownloaded(Boolean.parseBoolean(parser.getAttributeValue(null, "hasdownloaded")));
							suits.add(s);
			    		}
			    		break;
			    	case XmlPullParser.TEXT:
			    		break;
			    	case XmlPullParser.END_TAG:
			    		break;
			    }
			    eventType = parser.next();
		    }
		} catch(Exception e) {
			e.printStackTrace();
		}
	    return suits;
	}
	
	/**
	 * Searches only the children of the first suitgroup element and changes the first suit whose
	 * id matches. Any attribute name other than suitpathlocal or hasdownloaded leaves the document
	 * unchanged, yet the file is still rewritten.
	 */
	public static void updateSuitAttribute(String xmlFilePath, int suitId, String attribute, String value) {
		try {
			File xmlFile = new File(xmlFilePath);
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			Document doc = builder.parse(xmlFile);
			NodeList nodeList = doc.getElementsByTagName("suitgroup").item(0).getChildNodes();
			
			for(int i = 0; i < nodeList.getLength(); i++){
				Node nodeSuit = nodeList.item(i);
				NamedNodeMap attributeList = nodeSuit.getAttributes();
				// Text and comment children have no attribute map, so only elements are checked.
				// Each element child must carry an id attribute.
				if(attributeList != null) {
					int nodeSuitId = Integer.parseInt(attributeList.getNamedItem("id").getNodeValue());
					if(nodeSuitId == suitId) {
						if("suitpathlocal".equals(attribute)) {
							Node nodeSuitAttrb = attributeList.getNamedItem("suitpathlocal");
							// The attribute must already exist on the element. Setting the text
							// content of an attribute node replaces its value.
							nodeSuitAttrb.setTextContent(value);
							break;
						} else if("hasdownloaded".equals(attribute)) {
							Node nodeSuitAttrb = attributeList.getNamedItem("hasdownloaded");
							nodeSuitAttrb.setTextContent(value);
							break;
						}
					}
				}
			}
			
			// The file is rewritten with indentation even when no suit matched.
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			StreamResult result = new StreamResult(xmlFile);
			DOMSource source = new DOMSource(doc);
			
			transformer.transform(source, result);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
}
