package com.mcu;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The FetchType element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class FetchTypeType
{
	public final Attribute.StringValue Name;
	public final Attribute.BooleanValue FlashActiv;
	public final Attribute.StringValue FlashMode;

	public FetchTypeType(Element node)
	{
		Name = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FetchTypeType._Name].getLocalName());
		FlashActiv = new Attribute.BooleanValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FetchTypeType._FlashActiv].getLocalName());
		FlashMode = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FetchTypeType._FlashMode].getLocalName());
	}
}
