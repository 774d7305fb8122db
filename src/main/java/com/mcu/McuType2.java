package com.mcu;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The Mcu element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class McuType2 extends McuType
{
	public final Attribute.StringValue Datasheet;

	public McuType2(Element node)
	{
		super(node);
		Datasheet = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_McuType2._Datasheet].getLocalName());
	}
}
