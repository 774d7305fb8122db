/*
 * Wraps a CPU element found inside an Oscillator: boolean attributes Activ and
 * FrequencySynchronisation, plus CPUFrequency children built as CPUFrequencyType. Every name is
 * looked up in mcu_TypeInfo.members by an index from the CPUType group.
 */
package com.mcu;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The CPU element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class CPUType
{
	public final Attribute.BooleanValue Activ;
	public final Attribute.BooleanValue FrequencySynchronisation;
	public final MemberElement_CPUFrequency CPUFrequency;

	public CPUType(Element node)
	{
		Activ = new Attribute.BooleanValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_CPUType._Activ].getLocalName());
		FrequencySynchronisation = new Attribute.BooleanValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_CPUType._FrequencySynchronisation].getLocalName());
		CPUFrequency = new MemberElement_CPUFrequency(node);
	}

	public static class MemberElement_CPUFrequency extends ElementMember<CPUFrequencyType>
	{
		MemberElement_CPUFrequency(Node owner)
		{
			// The _CPUFrequency constant comes from the CPUType group; using a constant from
			// another class's group would bind whatever name that entry holds.
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_CPUType._CPUFrequency].getLocalName(), CPUFrequencyType::new);
		}

		public MemberElement_CPUFrequency_Iterator iterator()
		{
			return new MemberElement_CPUFrequency_Iterator(this);
		}

		public static class MemberElement_CPUFrequency_Iterator extends ElementMember.Iterator<CPUFrequencyType>
		{
			MemberElement_CPUFrequency_Iterator(MemberElement_CPUFrequency member)
			{
				super(member);
			}
		}
	}
}
