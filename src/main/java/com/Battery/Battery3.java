/*
 * Entry point for Battery.xml. loadFromFile parses the named file with XmlTree.load and wraps the
 * resulting node, and the Battery4 member reaches its Battery children as Battery2 objects.
 * Navigation continues from Battery2 to DescriptionType and then to the single-value types.
 */
package com.Battery;

import com.altova.xml.ElementMember;
import com.altova.xml.XmlTree;

import org.w3c.dom.Node;

/**
 * The Battery.xml document: its Battery element.
 */
public class Battery3
{
	public final MemberElement_Battery4 Battery4;

	/**
	 * Nothing is caught here, so any exception from XmlTree.load reaches the caller as declared.
	 */
	public static Battery3 loadFromFile(String fileName) throws Exception
	{
		return new Battery3(XmlTree.load(fileName));
	}

	public Battery3(Node node)
	{
		Battery4 = new MemberElement_Battery4(node);
	}

	public static class MemberElement_Battery4 extends ElementMember<Battery2>
	{
		MemberElement_Battery4(Node owner)
		{
			super(owner, "Battery", Battery2::new);
		}

		public MemberElement_Battery4_Iterator iterator()
		{
			return new MemberElement_Battery4_Iterator(this);
		}

		public static class MemberElement_Battery4_Iterator extends ElementMember.Iterator<Battery2>
		{
			MemberElement_Battery4_Iterator(MemberElement_Battery4 member)
			{
				super(member);
			}
		}
	}
}
