/*
 * Wraps the top-level Family element of families.xml, whose own children named Family are exposed
 * as FamilyType2 objects. This gives two Family levels, reached in turn from families2.
 */
package com.families;

import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The top-level Family element of families.xml, bound by the names of families_TypeInfo.
 */
public class FamilyType
{
	public final MemberElement_Family Family;

	public FamilyType(Element node)
	{
		Family = new MemberElement_Family(node);
	}

	public static class MemberElement_Family extends ElementMember<FamilyType2>
	{
		MemberElement_Family(Node owner)
		{
			// Unlike the Battery classes, the child name is looked up by index in
			// families_TypeInfo.members, so the index constant and the table entry must stay in
			// step.
			super(owner, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_FamilyType._Family].getLocalName(), FamilyType2::new);
		}

		public MemberElement_Family_Iterator iterator()
		{
			return new MemberElement_Family_Iterator(this);
		}

		public static class MemberElement_Family_Iterator extends ElementMember.Iterator<FamilyType2>
		{
			MemberElement_Family_Iterator(MemberElement_Family member)
			{
				super(member);
			}
		}
	}
}
