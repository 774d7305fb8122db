/*
 * Wraps a Peripheral element under Vcore as six attributes and no child elements: string Name and
 * Type, integer MaxOccurs, boolean Activ, and integers ConsumptionByMHz and GlobalConsumption.
 * Each attribute name is read by index from mcu_TypeInfo.members.
 */
package com.mcu;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The Peripheral element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class PeripheralType
{
	public final Attribute.StringValue Name;
	public final Attribute.StringValue Type;
	public final Attribute.IntValue MaxOccurs;
	public final Attribute.BooleanValue Activ;
	public final Attribute.IntValue ConsumptionByMHz;
	public final Attribute.IntValue GlobalConsumption;

	public PeripheralType(Element node)
	{
		Name = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_PeripheralType._Name].getLocalName());
		Type = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_PeripheralType._Type].getLocalName());
		MaxOccurs = new Attribute.IntValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_PeripheralType._MaxOccurs].getLocalName());
		Activ = new Attribute.BooleanValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_PeripheralType._Activ].getLocalName());
		// Both consumption figures are bound as integer attributes, unlike the double-valued DMIPS
		// figures in CPUFrequencyType.
		ConsumptionByMHz = new Attribute.IntValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_PeripheralType._ConsumptionByMHz].getLocalName());
		GlobalConsumption = new Attribute.IntValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_PeripheralType._GlobalConsumption].getLocalName());
	}
}
