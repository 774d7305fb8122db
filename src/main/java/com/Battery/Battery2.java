/*
 * Wraps a Battery element and exposes its Description children through one ElementMember. That
 * member pairs the literal name "Description" with the DescriptionType constructor used to wrap
 * each child.
 */
package com.Battery;

import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Battery element of Battery.xml.
 */
public class Battery2
{
	public final MemberElement_Description Description;

	public Battery2(Element node)
	{
		Description = new MemberElement_Description(node);
	}

	public static class MemberElement_Description extends ElementMember<DescriptionType>
	{
		MemberElement_Description(Node owner)
		{
			super(owner, "Description", DescriptionType::new);
		}

		/**
		 * Each call builds a new iterator over this member. The nested iterator subclass only
		 * narrows the element type to DescriptionType.
		 */
		public MemberElement_Description_Iterator iterator()
		{
			return new MemberElement_Description_Iterator(this);
		}

		public static class MemberElement_Description_Iterator extends ElementMember.Iterator<DescriptionType>
		{
			MemberElement_Description_Iterator(MemberElement_Description member)
			{
				super(member);
			}
		}
	}
}
