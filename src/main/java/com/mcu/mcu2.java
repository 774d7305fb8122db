/*
 * Binds the root of an MCU database XML document. loadFromFile parses a file through XmlTree, and
 * the constructor wraps the resulting node so that its Mcu child elements are reached through Mcu3
 * as McuType2 objects.
 */
package com.mcu;

import com.altova.xml.ElementMember;
import com.altova.xml.XmlTree;

import org.w3c.dom.Node;

/**
 * An MCU database file (mcu_<MCU>.xml): its Mcu element.
 */
public class mcu2
{
	public final MemberElement_Mcu3 Mcu3;

	public static mcu2 loadFromFile(String fileName) throws Exception
	{
		return new mcu2(XmlTree.load(fileName));
	}

	public mcu2(Node node)
	{
		Mcu3 = new MemberElement_Mcu3(node);
	}

	public static class MemberElement_Mcu3 extends ElementMember<McuType2>
	{
		MemberElement_Mcu3(Node owner)
		{
			// The element's local name is taken from mcu_TypeInfo's member table, and
			// McuType2::new builds the wrapper for each matching element.
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_mcu2._Mcu3].getLocalName(), McuType2::new);
		}

		public MemberElement_Mcu3_Iterator iterator()
		{
			return new MemberElement_Mcu3_Iterator(this);
		}

		public static class MemberElement_Mcu3_Iterator extends ElementMember.Iterator<McuType2>
		{
			MemberElement_Mcu3_Iterator(MemberElement_Mcu3 member)
			{
				super(member);
			}
		}
	}
}
