/*
 * Wraps an Oscillator element under Vcore: a string Name, boolean flags Activ and
 * wakeUpOscillator, and three kinds of child element. Frequency children carry an integer Value2,
 * CPU children carry their own CPUFrequency list, and Fwu children carry Fetchwu, Twu and Iwu
 * entries. Every name is fetched by index from mcu_TypeInfo.members through getLocalName, and each
 * nested member pairs that name with its wrapper's constructor. The constructor binds all six
 * fields to the same element, so each one reads from or iterates under this one Oscillator.
 */
package com.mcu;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Oscillator element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class OscillatorType
{
	public final Attribute.StringValue Name;
	public final Attribute.BooleanValue Activ;
	public final Attribute.BooleanValue wakeUpOscillator;
	public final MemberElement_Frequency Frequency;
	public final MemberElement_CPU CPU;
	public final MemberElement_Fwu Fwu;

	public OscillatorType(Element node)
	{
		Name = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_OscillatorType._Name].getLocalName());
		Activ = new Attribute.BooleanValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_OscillatorType._Activ].getLocalName());
		wakeUpOscillator = new Attribute.BooleanValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_OscillatorType._wakeUpOscillator].getLocalName());
		Frequency = new MemberElement_Frequency(node);
		CPU = new MemberElement_CPU(node);
		Fwu = new MemberElement_Fwu(node);
	}

	public static class MemberElement_Frequency extends ElementMember<FrequencyType>
	{
		MemberElement_Frequency(Node owner)
		{
			// Frequency, CPU and Fwu each take an index from the OscillatorType group. The CPU and
			// Fwu subtrees continue in CPUType and FwuType.
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_OscillatorType._Frequency].getLocalName(), FrequencyType::new);
		}

		public MemberElement_Frequency_Iterator iterator()
		{
			return new MemberElement_Frequency_Iterator(this);
		}

		public static class MemberElement_Frequency_Iterator extends ElementMember.Iterator<FrequencyType>
		{
			MemberElement_Frequency_Iterator(MemberElement_Frequency member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_CPU extends ElementMember<CPUType>
	{
		MemberElement_CPU(Node owner)
		{
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_OscillatorType._CPU].getLocalName(), CPUType::new);
		}

		public MemberElement_CPU_Iterator iterator()
		{
			return new MemberElement_CPU_Iterator(this);
		}

		public static class MemberElement_CPU_Iterator extends ElementMember.Iterator<CPUType>
		{
			MemberElement_CPU_Iterator(MemberElement_CPU member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_Fwu extends ElementMember<FwuType>
	{
		MemberElement_Fwu(Node owner)
		{
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_OscillatorType._Fwu].getLocalName(), FwuType::new);
		}

		public MemberElement_Fwu_Iterator iterator()
		{
			return new MemberElement_Fwu_Iterator(this);
		}

		public static class MemberElement_Fwu_Iterator extends ElementMember.Iterator<FwuType>
		{
			MemberElement_Fwu_Iterator(MemberElement_Fwu member)
			{
				super(member);
			}
		}
	}
}
