// Stand-in for the XML data-binding runtime's type tables (com.altova.typeinfo), written from the
// generated *_TypeInfo tables that use it.
package com.altova.typeinfo;

public interface InfoBinderInterface
{
	NamespaceInfo[] getNamespaces();

	TypeInfo[] getTypes();

	MemberInfo[] getMembers();
}
