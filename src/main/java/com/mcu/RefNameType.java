/*
 * Wraps a RefName element of an MCU database file, reached through McuType.RefName: a string Name
 * plus three kinds of child element, Mode, Temperature and Vdd. Mode children lead down to
 * ModeType, then VcoreType with its peripherals, oscillators and fetch types. Temperature children
 * hold a single integer Value2. Each nested member pairs a name from mcu_TypeInfo.members with a
 * wrapper constructor and offers a typed iterator.
 */
package com.mcu;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The RefName element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class RefNameType
{
	public final Attribute.StringValue Name;
	public final MemberElement_Mode Mode;
	public final MemberElement_Temperature Temperature;
	public final MemberElement_Vdd Vdd;

	public RefNameType(Element node)
	{
		// All names here use the RefNameType index group. This class differs from
		// com.families.RefNameType, which has only a Name attribute.
		Name = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_RefNameType._Name].getLocalName());
		Mode = new MemberElement_Mode(node);
		Temperature = new MemberElement_Temperature(node);
		Vdd = new MemberElement_Vdd(node);
	}

	public static class MemberElement_Mode extends ElementMember<ModeType>
	{
		MemberElement_Mode(Node owner)
		{
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_RefNameType._Mode].getLocalName(), ModeType::new);
		}

		public MemberElement_Mode_Iterator iterator()
		{
			return new MemberElement_Mode_Iterator(this);
		}

		public static class MemberElement_Mode_Iterator extends ElementMember.Iterator<ModeType>
		{
			MemberElement_Mode_Iterator(MemberElement_Mode member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_Temperature extends ElementMember<TemperatureType>
	{
		MemberElement_Temperature(Node owner)
		{
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_RefNameType._Temperature].getLocalName(), TemperatureType::new);
		}

		public MemberElement_Temperature_Iterator iterator()
		{
			return new MemberElement_Temperature_Iterator(this);
		}

		public static class MemberElement_Temperature_Iterator extends ElementMember.Iterator<TemperatureType>
		{
			MemberElement_Temperature_Iterator(MemberElement_Temperature member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_Vdd extends ElementMember<VddType>
	{
		MemberElement_Vdd(Node owner)
		{
			// Vdd children are bound like the other two members, by a looked-up name and the
			// VddType constructor.
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_RefNameType._Vdd].getLocalName(), VddType::new);
		}

		public MemberElement_Vdd_Iterator iterator()
		{
			return new MemberElement_Vdd_Iterator(this);
		}

		public static class MemberElement_Vdd_Iterator extends ElementMember.Iterator<VddType>
		{
			MemberElement_Vdd_Iterator(MemberElement_Vdd member)
			{
				super(member);
			}
		}
	}
}
