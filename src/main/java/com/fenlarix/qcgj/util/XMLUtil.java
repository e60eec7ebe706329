package com.fenlarix.qcgj.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLUtil {

	/**
	 * 解析 <xml><prepay_id>..</prepay_id>..</xml> 这样的应答，返回根节点下各子节点名到文本的 Map
	 */
	public static Map<String, String> doXMLParse(String strxml) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(strxml.trim().getBytes("UTF-8"))).getDocumentElement();
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node = children.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				map.put(node.getNodeName(), node.getTextContent());
			}
		}
		return map;
	}
}
