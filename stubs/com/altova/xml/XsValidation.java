// Stand-in for the XML data-binding runtime (com.altova.xml): the facet check that the generated
// type tables name. It is only held by the tables.
package com.altova.xml;

public final class XsValidation
{
	public static final Object facetCheck_string_enumeration = "enumeration";

	private XsValidation()
	{
	}
}
