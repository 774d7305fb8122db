// Stand-in for the XML data-binding runtime (com.altova.xml): an attribute member of a generated
// binding class. getValue throws NullPointerException when the attribute is absent.
package com.altova.xml;

import org.w3c.dom.Element;

public abstract class Attribute
{
	protected final String text;

	protected Attribute(Element owner, String localName)
	{
		text = XmlTree.attribute(owner, localName);
	}

	public static class StringValue extends Attribute
	{
		public StringValue(Element owner, String localName)
		{
			super(owner, localName);
		}

		public String getValue()
		{
			return XmlTree.toStringValue(text);
		}
	}

	public static class IntValue extends Attribute
	{
		public IntValue(Element owner, String localName)
		{
			super(owner, localName);
		}

		public int getValue()
		{
			return XmlTree.toIntValue(text);
		}
	}

	public static class DoubleValue extends Attribute
	{
		public DoubleValue(Element owner, String localName)
		{
			super(owner, localName);
		}

		public double getValue()
		{
			return XmlTree.toDoubleValue(text);
		}
	}

	public static class BooleanValue extends Attribute
	{
		public BooleanValue(Element owner, String localName)
		{
			super(owner, localName);
		}

		public boolean getValue()
		{
			return XmlTree.toBooleanValue(text);
		}
	}
}
