package com.families;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The RefName element of families.xml, bound by the names of families_TypeInfo.
 */
public class RefNameType
{
	public final Attribute.StringValue Name;

	public RefNameType(Element node)
	{
		Name = new Attribute.StringValue(node, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_RefNameType._Name].getLocalName());
	}
}
