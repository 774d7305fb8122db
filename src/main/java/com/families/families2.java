/*
 * Root binding for families.xml. loadFromFile parses the file with XmlTree.load and wraps the
 * document node, and the Family member reaches the top-level Family children as FamilyType.
 * Navigation then runs FamilyType, FamilyType2, SubFamilyType, McuType and RefNameType.
 */
package com.families;

import com.altova.xml.ElementMember;
import com.altova.xml.XmlTree;

import org.w3c.dom.Node;

/**
 * The families.xml document: its top-level Family element.
 */
public class families2
{
	public final MemberElement_Family Family;

	/**
	 * Parsing exceptions are not caught and propagate to the caller.
	 */
	public static families2 loadFromFile(String fileName) throws Exception
	{
		return new families2(XmlTree.load(fileName));
	}

	public families2(Node node)
	{
		Family = new MemberElement_Family(node);
	}

	public static class MemberElement_Family extends ElementMember<FamilyType>
	{
		MemberElement_Family(Node owner)
		{
			super(owner, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_families2._Family].getLocalName(), FamilyType::new);
		}

		public MemberElement_Family_Iterator iterator()
		{
			return new MemberElement_Family_Iterator(this);
		}

		public static class MemberElement_Family_Iterator extends ElementMember.Iterator<FamilyType>
		{
			MemberElement_Family_Iterator(MemberElement_Family member)
			{
				super(member);
			}
		}
	}
}
