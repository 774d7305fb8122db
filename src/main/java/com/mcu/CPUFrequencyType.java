/*
 * Wraps a CPUFrequency element: Value2 as an integer, and two DMIPS figures as doubles, one for
 * flash and one for RAM. Each attribute name is fetched by index from mcu_TypeInfo.members.
 */
package com.mcu;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The CPUFrequency element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class CPUFrequencyType
{
	public final Attribute.IntValue Value2;
	public final Attribute.DoubleValue DMIPSFLASHValue;
	public final Attribute.DoubleValue DMIPSRAMValue;

	public CPUFrequencyType(Element node)
	{
		// Value2 is only the Java field name; the attribute it reads is whatever local name the
		// table entry holds.
		Value2 = new Attribute.IntValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_CPUFrequencyType._Value2].getLocalName());
		DMIPSFLASHValue = new Attribute.DoubleValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_CPUFrequencyType._DMIPSFLASHValue].getLocalName());
		DMIPSRAMValue = new Attribute.DoubleValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_CPUFrequencyType._DMIPSRAMValue].getLocalName());
	}
}
