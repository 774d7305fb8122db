/*
 * Wraps a SelfDischarge element, exposing its attribute named "Value" as a double through the
 * field Value2.
 */
package com.Battery;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The SelfDischarge element of Battery.xml.
 */
public class SelfDischargeType
{
	public final Attribute.DoubleValue Value2;

	public SelfDischargeType(Element node)
	{
		Value2 = new Attribute.DoubleValue(node, "Value");
	}
}
