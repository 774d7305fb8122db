// Stand-in for the XML data-binding runtime (com.altova.xml): the XML reading that the generated
// binding classes share. Loads a file into a DOM, finds child elements and attributes by local
// name and turns attribute text into values.
package com.altova.xml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XmlTree
{
	private XmlTree()
	{
	}

	public static Document load(String fileName) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setExpandEntityReferences(false);
		return factory.newDocumentBuilder().parse(new File(fileName));
	}

	/** The child elements of parent named localName, in document order. */
	public static List<Element> children(Node parent, String localName)
	{
		List<Element> result = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && localName.equals(child.getLocalName()))
				result.add((Element) child);
		}
		return result;
	}

	/** The attribute's text, or null when the element has no such attribute. */
	public static String attribute(Element owner, String localName)
	{
		Node attribute = owner.getAttributeNode(localName);
		return attribute == null ? null : attribute.getNodeValue();
	}

	// Each conversion throws NullPointerException for an absent value.
	public static String toStringValue(String text)
	{
		if (text == null)
			throw new NullPointerException("absent value");
		return text;
	}

	public static int toIntValue(String text)
	{
		return Integer.parseInt(toStringValue(text).trim());
	}

	public static double toDoubleValue(String text)
	{
		return Double.parseDouble(toStringValue(text).trim());
	}

	public static boolean toBooleanValue(String text)
	{
		String value = toStringValue(text).trim();
		return value.equals("true") || value.equals("1");
	}
}
