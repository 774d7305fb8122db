/*
 * Wraps an Fwu element found under an Oscillator: an integer Value2 attribute and three kinds of
 * child element, Fetchwu, Twu and Iwu. Each child is a single-attribute wrapper whose Value2 is
 * read as a string, a double and an integer respectively. Each nested member pairs a name from
 * mcu_TypeInfo.members with its wrapper's constructor, and its iterator method returns a new typed
 * iterator. Callers reach this class through OscillatorType.Fwu.
 */
package com.mcu;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Fwu element of an MCU database file (mcu_<MCU>.xml), bound by the names of mcu_TypeInfo.
 */
public class FwuType
{
	public final Attribute.IntValue Value2;
	public final MemberElement_Fetchwu Fetchwu;
	public final MemberElement_Twu Twu;
	public final MemberElement_Iwu Iwu;

	public FwuType(Element node)
	{
		// This integer Value2 belongs to the Fwu element itself and is separate from the Value2
		// fields of its three child wrappers.
		Value2 = new Attribute.IntValue(node, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FwuType._Value2].getLocalName());
		Fetchwu = new MemberElement_Fetchwu(node);
		Twu = new MemberElement_Twu(node);
		Iwu = new MemberElement_Iwu(node);
	}

	public static class MemberElement_Fetchwu extends ElementMember<FetchwuType>
	{
		MemberElement_Fetchwu(Node owner)
		{
			// All three child names use indexes from the FwuType group of constants.
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FwuType._Fetchwu].getLocalName(), FetchwuType::new);
		}

		public MemberElement_Fetchwu_Iterator iterator()
		{
			return new MemberElement_Fetchwu_Iterator(this);
		}

		public static class MemberElement_Fetchwu_Iterator extends ElementMember.Iterator<FetchwuType>
		{
			MemberElement_Fetchwu_Iterator(MemberElement_Fetchwu member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_Twu extends ElementMember<TwuType>
	{
		MemberElement_Twu(Node owner)
		{
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FwuType._Twu].getLocalName(), TwuType::new);
		}

		public MemberElement_Twu_Iterator iterator()
		{
			return new MemberElement_Twu_Iterator(this);
		}

		public static class MemberElement_Twu_Iterator extends ElementMember.Iterator<TwuType>
		{
			MemberElement_Twu_Iterator(MemberElement_Twu member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_Iwu extends ElementMember<IwuType>
	{
		MemberElement_Iwu(Node owner)
		{
			super(owner, mcu_TypeInfo.members[mcu_TypeInfo._altova_mi_altova_FwuType._Iwu].getLocalName(), IwuType::new);
		}

		public MemberElement_Iwu_Iterator iterator()
		{
			return new MemberElement_Iwu_Iterator(this);
		}

		public static class MemberElement_Iwu_Iterator extends ElementMember.Iterator<IwuType>
		{
			MemberElement_Iwu_Iterator(MemberElement_Iwu member)
			{
				super(member);
			}
		}
	}
}
