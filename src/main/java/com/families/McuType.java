/*
 * Wraps an Mcu entry of families.xml: its Name string attribute and its RefName children, each
 * built as this package's RefNameType, which holds only a Name. This class is distinct from
 * com.mcu.McuType, which has no Name field and whose RefName children carry modes, temperatures
 * and supply voltages.
 */
package com.families;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Mcu element of families.xml, bound by the names of families_TypeInfo.
 */
public class McuType
{
	public final Attribute.StringValue Name;
	public final MemberElement_RefName RefName;

	public McuType(Element node)
	{
		Name = new Attribute.StringValue(node, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_McuType._Name].getLocalName());
		RefName = new MemberElement_RefName(node);
	}

	public static class MemberElement_RefName extends ElementMember<RefNameType>
	{
		MemberElement_RefName(Node owner)
		{
			super(owner, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_McuType._RefName].getLocalName(), RefNameType::new);
		}

		public MemberElement_RefName_Iterator iterator()
		{
			return new MemberElement_RefName_Iterator(this);
		}

		public static class MemberElement_RefName_Iterator extends ElementMember.Iterator<RefNameType>
		{
			MemberElement_RefName_Iterator(MemberElement_RefName member)
			{
				super(member);
			}
		}
	}
}
