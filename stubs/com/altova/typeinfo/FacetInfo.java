// Stand-in for the XML data-binding runtime's type tables (com.altova.typeinfo): a schema facet,
// only held.
package com.altova.typeinfo;

public class FacetInfo
{
	public final Object check;
	public final String facetName;
	public final String stringValue;
	public final int intValue;

	public FacetInfo(Object check, String facetName, String stringValue, int intValue)
	{
		this.check = check;
		this.facetName = facetName;
		this.stringValue = stringValue;
		this.intValue = intValue;
	}
}
