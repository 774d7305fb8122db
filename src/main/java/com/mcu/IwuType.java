package com.mcu;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The Iwu element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class IwuType
{
	public final Attribute.IntValue Value2;

	public IwuType(Element node)
	{
		Value2 = new Attribute.IntValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_IwuType._Value2].getLocalName());
	}
}
