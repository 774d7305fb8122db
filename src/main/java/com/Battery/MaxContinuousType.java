/*
 * Wraps a MaxContinuous element, exposing its attribute named "Value" as a double through the
 * field Value2.
 */
package com.Battery;

import com.altova.xml.Attribute;

import org.w3c.dom.Element;

/**
 * The MaxContinuous element of Battery.xml.
 */
public class MaxContinuousType
{
	public final Attribute.DoubleValue Value2;

	public MaxContinuousType(Element node)
	{
		Value2 = new Attribute.DoubleValue(node, "Value");
	}
}
