/*
 * Wraps a Vcore element under Mode: a CoreRange string attribute and three kinds of child element,
 * Peripheral, Oscillator and FetchType. Peripheral children carry consumption attributes, and
 * Oscillator children hold frequency, CPU and Fwu subtrees. FetchType children carry a Name, a
 * FlashActiv flag and a FlashMode string. Each nested member takes its element name by index from
 * mcu_TypeInfo.members, and its constructor reference builds the wrapper.
 */
package com.mcu;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Vcore element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class VcoreType
{
	public final Attribute.StringValue CoreRange;
	public final MemberElement_Peripheral Peripheral;
	public final MemberElement_Oscillator Oscillator;
	public final MemberElement_FetchType FetchType;

	/**
	 * All four fields bind to the same Vcore node passed in.
	 */
	public VcoreType(Element node)
	{
		CoreRange = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_VcoreType._CoreRange].getLocalName());
		Peripheral = new MemberElement_Peripheral(node);
		Oscillator = new MemberElement_Oscillator(node);
		FetchType = new MemberElement_FetchType(node);
	}

	public static class MemberElement_Peripheral extends ElementMember<PeripheralType>
	{
		MemberElement_Peripheral(Node owner)
		{
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_VcoreType._Peripheral].getLocalName(), PeripheralType::new);
		}

		public MemberElement_Peripheral_Iterator iterator()
		{
			return new MemberElement_Peripheral_Iterator(this);
		}

		public static class MemberElement_Peripheral_Iterator extends ElementMember.Iterator<PeripheralType>
		{
			MemberElement_Peripheral_Iterator(MemberElement_Peripheral member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_Oscillator extends ElementMember<OscillatorType>
	{
		MemberElement_Oscillator(Node owner)
		{
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_VcoreType._Oscillator].getLocalName(), OscillatorType::new);
		}

		public MemberElement_Oscillator_Iterator iterator()
		{
			return new MemberElement_Oscillator_Iterator(this);
		}

		public static class MemberElement_Oscillator_Iterator extends ElementMember.Iterator<OscillatorType>
		{
			MemberElement_Oscillator_Iterator(MemberElement_Oscillator member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_FetchType extends ElementMember<FetchTypeType>
	{
		MemberElement_FetchType(Node owner)
		{
			// The member for FetchType children is named FetchType while its wrapper class is
			// FetchTypeType. The _FetchType index belongs to the VcoreType group.
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_VcoreType._FetchType].getLocalName(), FetchTypeType::new);
		}

		public MemberElement_FetchType_Iterator iterator()
		{
			return new MemberElement_FetchType_Iterator(this);
		}

		public static class MemberElement_FetchType_Iterator extends ElementMember.Iterator<FetchTypeType>
		{
			MemberElement_FetchType_Iterator(MemberElement_FetchType member)
			{
				super(member);
			}
		}
	}
}
