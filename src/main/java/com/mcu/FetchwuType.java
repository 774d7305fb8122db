package com.mcu;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The Fetchwu element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class FetchwuType
{
	public final Attribute.StringValue Value2;

	public FetchwuType(Element node)
	{
		Value2 = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FetchwuType._Value2].getLocalName());
	}
}
