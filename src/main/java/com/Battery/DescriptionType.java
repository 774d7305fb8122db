/*
 * Wraps a Description element of Battery.xml: its Name attribute as a string, plus five kinds of
 * child element. Each kind is held by a nested ElementMember subclass that pairs a literal element
 * name with the constructor of the matching value type. Callers start at Battery3, reach this
 * class through Battery2.Description, then descend to CapacityType, SelfDischargeType,
 * NominalVoltageType, MaxContinuousType or MaxPulseCurrentType. Each of those carries a single
 * double read from a "Value" attribute. All six fields are final and set once in the constructor
 * from the same element, so a DescriptionType stays tied to that node.
 */
package com.Battery;

import com.altova.xml.Attribute;
import com.altova.xml.ElementMember;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Description element of Battery.xml.
 */
public class DescriptionType
{
	public final Attribute.StringValue Name;
	public final MemberElement_Capacity Capacity;
	public final MemberElement_SelfDischarge SelfDischarge;
	public final MemberElement_NominalVoltage NominalVoltage;
	public final MemberElement_MaxContinuous MaxContinuous;
	public final MemberElement_MaxPulseCurrent MaxPulseCurrent;

	/**
	 * The element passed in holds the Name attribute and is also the owner node handed to every
	 * child member, typed as Node.
	 */
	public DescriptionType(Element node)
	{
		Name = new Attribute.StringValue(node, "Name");
		Capacity = new MemberElement_Capacity(node);
		SelfDischarge = new MemberElement_SelfDischarge(node);
		NominalVoltage = new MemberElement_NominalVoltage(node);
		MaxContinuous = new MemberElement_MaxContinuous(node);
		MaxPulseCurrent = new MemberElement_MaxPulseCurrent(node);
	}

	public static class MemberElement_Capacity extends ElementMember<CapacityType>
	{
		MemberElement_Capacity(Node owner)
		{
			// This literal must match the child element's name in Battery.xml exactly, because it
			// is the name this member is bound to. The other four members likewise each carry
			// their own literal.
			super(owner, "Capacity", CapacityType::new);
		}

		/**
		 * Returns a new iterator typed to CapacityType. The SelfDischarge, NominalVoltage,
		 * MaxContinuous and MaxPulseCurrent members below repeat this pattern with their own names
		 * and constructors.
		 */
		public MemberElement_Capacity_Iterator iterator()
		{
			return new MemberElement_Capacity_Iterator(this);
		}

		public static class MemberElement_Capacity_Iterator extends ElementMember.Iterator<CapacityType>
		{
			MemberElement_Capacity_Iterator(MemberElement_Capacity member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_SelfDischarge extends ElementMember<SelfDischargeType>
	{
		MemberElement_SelfDischarge(Node owner)
		{
			super(owner, "SelfDischarge", SelfDischargeType::new);
		}

		public MemberElement_SelfDischarge_Iterator iterator()
		{
			return new MemberElement_SelfDischarge_Iterator(this);
		}

		public static class MemberElement_SelfDischarge_Iterator extends ElementMember.Iterator<SelfDischargeType>
		{
			MemberElement_SelfDischarge_Iterator(MemberElement_SelfDischarge member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_NominalVoltage extends ElementMember<NominalVoltageType>
	{
		MemberElement_NominalVoltage(Node owner)
		{
			super(owner, "NominalVoltage", NominalVoltageType::new);
		}

		public MemberElement_NominalVoltage_Iterator iterator()
		{
			return new MemberElement_NominalVoltage_Iterator(this);
		}

		public static class MemberElement_NominalVoltage_Iterator extends ElementMember.Iterator<NominalVoltageType>
		{
			MemberElement_NominalVoltage_Iterator(MemberElement_NominalVoltage member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_MaxContinuous extends ElementMember<MaxContinuousType>
	{
		MemberElement_MaxContinuous(Node owner)
		{
			super(owner, "MaxContinuous", MaxContinuousType::new);
		}

		public MemberElement_MaxContinuous_Iterator iterator()
		{
			return new MemberElement_MaxContinuous_Iterator(this);
		}

		public static class MemberElement_MaxContinuous_Iterator extends ElementMember.Iterator<MaxContinuousType>
		{
			MemberElement_MaxContinuous_Iterator(MemberElement_MaxContinuous member)
			{
				super(member);
			}
		}
	}

	public static class MemberElement_MaxPulseCurrent extends ElementMember<MaxPulseCurrentType>
	{
		MemberElement_MaxPulseCurrent(Node owner)
		{
			super(owner, "MaxPulseCurrent", MaxPulseCurrentType::new);
		}

		public MemberElement_MaxPulseCurrent_Iterator iterator()
		{
			return new MemberElement_MaxPulseCurrent_Iterator(this);
		}

		public static class MemberElement_MaxPulseCurrent_Iterator extends ElementMember.Iterator<MaxPulseCurrentType>
		{
			MemberElement_MaxPulseCurrent_Iterator(MemberElement_MaxPulseCurrent member)
			{
				super(member);
			}
		}
	}
}
