/*
 * Wraps a Mode element under RefName: a string Name, boolean flags ModeLowPower and WakeUpMode,
 * and Vcore children built as VcoreType. VcoreType in turn holds peripherals, oscillators and
 * fetch types. Names are looked up by index in mcu_TypeInfo.members.
 */
package com.mcu;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Mode element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class ModeType
{
	public final Attribute.StringValue Name;
	public final Attribute.BooleanValue ModeLowPower;
	public final Attribute.BooleanValue WakeUpMode;
	public final MemberElement_Vcore Vcore;

	public ModeType(Element node)
	{
		Name = new Attribute.StringValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_ModeType._Name].getLocalName());
		ModeLowPower = new Attribute.BooleanValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_ModeType._ModeLowPower].getLocalName());
		WakeUpMode = new Attribute.BooleanValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_ModeType._WakeUpMode].getLocalName());
		Vcore = new MemberElement_Vcore(node);
	}

	public static class MemberElement_Vcore extends ElementMember<VcoreType>
	{
		MemberElement_Vcore(Node owner)
		{
			// The Vcore index comes from the ModeType group of constants; each owning class uses
			// its own group, even for names shared across classes.
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_ModeType._Vcore].getLocalName(), VcoreType::new);
		}

		public MemberElement_Vcore_Iterator iterator()
		{
			return new MemberElement_Vcore_Iterator(this);
		}

		public static class MemberElement_Vcore_Iterator extends ElementMember.Iterator<VcoreType>
		{
			MemberElement_Vcore_Iterator(MemberElement_Vcore member)
			{
				super(member);
			}
		}
	}
}
