// Stand-in for the XML data-binding runtime (com.altova.xml): the value formatters that the
// generated type tables name. They are only held by the tables; values are read by XmlTree.
package com.altova.xml;

public final class Xs
{
	public static final Object AnySimpleTypeFormatter = "anySimpleType";
	public static final Object IntegerFormatter = "integer";
	public static final Object DecimalFormatter = "decimal";
	public static final Object DoubleFormatter = "double";
	public static final Object DateFormatter = "date";
	public static final Object DateTimeFormatter = "dateTime";
	public static final Object DurationFormatter = "duration";
	public static final Object TimeFormatter = "time";
	public static final Object GDayFormatter = "gDay";
	public static final Object GMonthFormatter = "gMonth";
	public static final Object GMonthDayFormatter = "gMonthDay";
	public static final Object GYearFormatter = "gYear";
	public static final Object GYearMonthFormatter = "gYearMonth";
	public static final Object HexBinaryFormatter = "hexBinary";

	private Xs()
	{
	}
}
