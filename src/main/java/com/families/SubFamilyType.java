/*
 * Wraps a SubFamily element under FamilyType2: string attributes Name and imagename, plus Mcu
 * children built as the families package's McuType. As elsewhere in this package, names come by
 * index from families_TypeInfo.members.
 */
package com.families;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The SubFamily element of families.xml, bound by the names of families_TypeInfo.
 */
public class SubFamilyType
{
	public final Attribute.StringValue Name;
	public final Attribute.StringValue imagename;
	public final MemberElement_Mcu Mcu;

	public SubFamilyType(Element node)
	{
		Name = new Attribute.StringValue(node, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_SubFamilyType._Name].getLocalName());
		// The lowercase imagename field reads its own table entry in the SubFamilyType group, so
		// it is not interchangeable with FamilyType2's imageName.
		imagename = new Attribute.StringValue(node, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_SubFamilyType._imagename].getLocalName());
		Mcu = new MemberElement_Mcu(node);
	}

	public static class MemberElement_Mcu extends ElementMember<McuType>
	{
		MemberElement_Mcu(Node owner)
		{
			super(owner, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_SubFamilyType._Mcu].getLocalName(), McuType::new);
		}

		public MemberElement_Mcu_Iterator iterator()
		{
			return new MemberElement_Mcu_Iterator(this);
		}

		public static class MemberElement_Mcu_Iterator extends ElementMember.Iterator<McuType>
		{
			MemberElement_Mcu_Iterator(MemberElement_Mcu member)
			{
				super(member);
			}
		}
	}
}
