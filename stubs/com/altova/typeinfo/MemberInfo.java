// Stand-in for the XML data-binding runtime's type tables (com.altova.typeinfo): one member of a
// type, that is an element or attribute of the XML document, found by its local name.
package com.altova.typeinfo;

public class MemberInfo
{
	public final InfoBinderInterface binder;
	public final String namespaceURI;
	public final String localName;
	public final int containingType;
	public final int dataType;
	/** 2 for an XML attribute, 0 for an element. */
	public final int flags;
	public final int minOccurs;
	public final int maxOccurs;

	public MemberInfo(InfoBinderInterface binder, String namespaceURI, String localName, int containingType,
			int dataType, int flags, int minOccurs, int maxOccurs)
	{
		this.binder = binder;
		this.namespaceURI = namespaceURI;
		this.localName = localName;
		this.containingType = containingType;
		this.dataType = dataType;
		this.flags = flags;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
	}

	public String getLocalName()
	{
		return localName;
	}
}
