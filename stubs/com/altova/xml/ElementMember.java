// Stand-in for the XML data-binding runtime (com.altova.xml): an element member of a generated
// binding class, the child elements of one name, each bound to its own class.
package com.altova.xml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementMember<T>
{
	private final List<T> items = new ArrayList<T>();

	public ElementMember(Node owner, String localName, Function<Element, T> bind)
	{
		for (Element element : XmlTree.children(owner, localName))
			items.add(bind.apply(element));
	}

	/** The first element, or null when there is none. */
	public T first()
	{
		return items.isEmpty() ? null : items.get(0);
	}

	public java.util.Iterator<T> iterator()
	{
		return new Iterator<T>(this);
	}

	/** Walks the elements in document order; generated classes extend it for their members. */
	public static class Iterator<T> implements java.util.Iterator<T>
	{
		private final java.util.Iterator<T> items;

		public Iterator(ElementMember<T> member)
		{
			items = member.items.iterator();
		}

		public boolean hasNext()
		{
			return items.hasNext();
		}

		public T next()
		{
			return items.next();
		}
	}
}
