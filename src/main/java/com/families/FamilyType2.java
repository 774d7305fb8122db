/*
 * Wraps the inner Family element: string attributes Name and imageName, plus repeated SubFamily
 * children built as SubFamilyType. Every attribute and element name is read by index from
 * families_TypeInfo.members through getLocalName. Renaming a Java field here therefore does not
 * change which XML name it binds.
 */
package com.families;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Family element of families.xml, bound by the names of families_TypeInfo.
 */
public class FamilyType2
{
	public final Attribute.StringValue Name;
	public final Attribute.StringValue imageName;
	public final MemberElement_SubFamily SubFamily;

	public FamilyType2(Element node)
	{
		// Each field uses the FamilyType2 group of index constants. The attribute field here is
		// imageName, while SubFamilyType uses imagename, and each follows its own table entry.
		Name = new Attribute.StringValue(node, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_FamilyType2._Name].getLocalName());
		imageName = new Attribute.StringValue(node, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_FamilyType2._imageName].getLocalName());
		SubFamily = new MemberElement_SubFamily(node);
	}

	public static class MemberElement_SubFamily extends ElementMember<SubFamilyType>
	{
		MemberElement_SubFamily(Node owner)
		{
			super(owner, families_TypeInfo.members[families_TypeInfo._altova_mi_altova_FamilyType2._SubFamily].getLocalName(), SubFamilyType::new);
		}

		public MemberElement_SubFamily_Iterator iterator()
		{
			return new MemberElement_SubFamily_Iterator(this);
		}

		public static class MemberElement_SubFamily_Iterator extends ElementMember.Iterator<SubFamilyType>
		{
			MemberElement_SubFamily_Iterator(MemberElement_SubFamily member)
			{
				super(member);
			}
		}
	}
}
