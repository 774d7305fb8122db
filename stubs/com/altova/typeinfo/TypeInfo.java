// Stand-in for the XML data-binding runtime's type tables (com.altova.typeinfo): a schema type,
// its base type and the half-open range of member indices it owns. Facets and formatter are only
// held.
package com.altova.typeinfo;

public class TypeInfo
{
	public final InfoBinderInterface binder;
	public final int namespaceIndex;
	public final String localName;
	public final int baseType;
	public final int memberBegin;
	public final int memberEnd;
	public final FacetInfo[] facets;
	public final int whitespace;
	public final Object formatter;

	public TypeInfo(InfoBinderInterface binder, int namespaceIndex, String localName, int baseType,
			int memberBegin, int memberEnd, FacetInfo[] facets, int whitespace, Object formatter)
	{
		this.binder = binder;
		this.namespaceIndex = namespaceIndex;
		this.localName = localName;
		this.baseType = baseType;
		this.memberBegin = memberBegin;
		this.memberEnd = memberEnd;
		this.facets = facets;
		this.whitespace = whitespace;
		this.formatter = formatter;
	}

	public TypeInfo(InfoBinderInterface binder, int namespaceIndex, String localName, int baseType,
			int memberBegin, int memberEnd, FacetInfo[] facets, int whitespace)
	{
		this(binder, namespaceIndex, localName, baseType, memberBegin, memberEnd, facets, whitespace, null);
	}
}
