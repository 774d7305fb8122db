package com.mcu;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The Twu element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class TwuType
{
	public final Attribute.DoubleValue Value2;

	public TwuType(Element node)
	{
		Value2 = new Attribute.DoubleValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_TwuType._Value2].getLocalName());
	}
}
