package com.mcu;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The Frequency element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class FrequencyType
{
	public final Attribute.IntValue Value2;

	public FrequencyType(Element node)
	{
		Value2 = new Attribute.IntValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FrequencyType._Value2].getLocalName());
	}
}
