/*
 * Builds the static metadata tables for an XML schema model: a namespace table, a type table and a
 * member table, linked to each other by integer index. Each TypeInfo points at a half-open slice
 * of the member array. Each MemberInfo points back at its owning type and at the type of its
 * value. Each NamespaceInfo owns a slice of the type array. The index constants and the nested
 * begin/end holders give callers named positions into these arrays, so they must match the literal
 * indices in the creator methods. All three arrays are filled once, during class initialization,
 * and are reached through the shared binder.
 */
package com.families;

import com.altova.typeinfo.FacetInfo;
import com.altova.typeinfo.InfoBinderInterface;
import com.altova.typeinfo.MemberInfo;
import com.altova.typeinfo.NamespaceInfo;
import com.altova.typeinfo.TypeInfo;
import com.altova.xml.Xs;

/**
 * Positions 0 to 5 of the type array hold the schema's own types in the empty namespace; positions
 * 6 to 51 hold the built-in XML Schema types.
 */
public class families_TypeInfo
{
	/**
	 * First type index of the empty namespace; with _altova_til it gives the slice [0, 6), which
	 * the first NamespaceInfo also declares.
	 */
	public final static int _altova_tif						=  0;

	/**
	 * Fills the type array in one pass, writing each index from 0 to 51 exactly once.
	 */
	private static class TypeInfoCreator
	{
		/**
		 * The entries show this argument layout: the second argument is a namespace index, the
		 * fourth is an index into this same array, and the fifth and sixth are a [begin, end)
		 * slice of the member array. Where a value formatter is given, it is the last argument.
		 * For example, entry 2 passes 2 and 6, the same values as
		 * _altova_mi_altova_FamilyType2.begin and end, so its members are indices 2 to 5.
		 */
		private void initTypes0(InfoBinderInterface binder, TypeInfo[] arr)
		{
			// The fourth argument 18 names the anyType entry, as it does for entries 2 to 5; entry
			// 1 passes 0 there instead and owns member slice [1, 2).
			arr[0]	= new TypeInfo(binder, 0, "FamilyType", 18, 0, 1, null, 0);
			arr[1]	= new TypeInfo(binder, 0, "families", 0, 1, 2, null, 0);
			// Entries 2 to 5 carry an empty name string, and their only names are the _altova_ti
			// constants below. Their member slices are contiguous: 2 owns [2, 6), 3 owns [6, 10),
			// 4 owns [10, 14) and 5 owns [14, 16).
			arr[2]	= new TypeInfo(binder, 0, "", 18, 2, 6, null, 0);
			arr[3]	= new TypeInfo(binder, 0, "", 18, 6, 10, null, 0);
			arr[4]	= new TypeInfo(binder, 0, "", 18, 10, 14, null, 0);
			arr[5]	= new TypeInfo(binder, 0, "", 18, 14, 16, null, 0);
			// From here on, each entry passes _altova_ni_xs and so belongs to the second
			// namespace. In every xs entry the second-to-last argument follows the whitespace
			// facet: 1 for preserve, 2 for replace, 3 for collapse, and 0 where no whitespace
			// facet is listed.
			arr[6]	= new TypeInfo(binder, _altova_ni_xs, "ENTITIES", 17, 16, 16, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						new FacetInfo(null, "minLength", "1", 1),
						}, 3, Xs.AnySimpleTypeFormatter);
			// Every simple type gets an empty member slice: entries before anyType use [16, 16)
			// and entries after it use [17, 17). In this range, only anyType's [16, 17) is
			// non-empty.
			arr[7]	= new TypeInfo(binder, _altova_ni_xs, "ENTITY", 11, 16, 16, null, 0, Xs.AnySimpleTypeFormatter);
			arr[8]	= new TypeInfo(binder, _altova_ni_xs, "ID", 11, 16, 16, null, 0, Xs.AnySimpleTypeFormatter);
			arr[9]	= new TypeInfo(binder, _altova_ni_xs, "IDREF", 11, 16, 16, null, 0, Xs.AnySimpleTypeFormatter);
			arr[10]	= new TypeInfo(binder, _altova_ni_xs, "IDREFS", 17, 16, 16, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						new FacetInfo(null, "minLength", "1", 1),
						}, 3, Xs.AnySimpleTypeFormatter);
			// These patterns use XML Schema regex syntax (\i, \c and the [x-[y]] subtraction
			// form), which java.util.regex does not accept as written.
			arr[11]	= new TypeInfo(binder, _altova_ni_xs, "NCName", 15, 16, 16, new FacetInfo[] {
						new FacetInfo(null, "pattern", "[\\i-[:]][\\c-[:]]*", 0),
						}, 0, Xs.AnySimpleTypeFormatter);
			arr[12]	= new TypeInfo(binder, _altova_ni_xs, "NMTOKEN", 47, 16, 16, new FacetInfo[] {
						new FacetInfo(null, "pattern", "\\c+", 0),
						}, 0, Xs.AnySimpleTypeFormatter);
			arr[13]	= new TypeInfo(binder, _altova_ni_xs, "NMTOKENS", 17, 16, 16, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						new FacetInfo(null, "minLength", "1", 1),
						new FacetInfo(null, "pattern", "\\c+", 0),
						new FacetInfo(null, "pattern", "\\c+", 0),
						}, 3, Xs.AnySimpleTypeFormatter);
			arr[14]	= new TypeInfo(binder, _altova_ni_xs, "NOTATION", 17, 16, 16, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.AnySimpleTypeFormatter);
			arr[15]	= new TypeInfo(binder, _altova_ni_xs, "Name", 47, 16, 16, new FacetInfo[] {
						new FacetInfo(null, "pattern", "\\i\\c*", 0),
						}, 0, Xs.AnySimpleTypeFormatter);
			arr[16]	= new TypeInfo(binder, _altova_ni_xs, "QName", 17, 16, 16, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.AnySimpleTypeFormatter);
			arr[17]	= new TypeInfo(binder, _altova_ni_xs, "anySimpleType", 0, 16, 16, null, 0, Xs.AnySimpleTypeFormatter);
			// anyType is the only built-in entry that owns a member: its slice [16, 17) holds
			// member 16, the unnamed member whose owner index is 18.
			arr[18]	= new TypeInfo(binder, _altova_ni_xs, "anyType", 0, 16, 17, null, 0, Xs.AnySimpleTypeFormatter);
			arr[19]	= new TypeInfo(binder, _altova_ni_xs, "anyURI", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.AnySimpleTypeFormatter);
			arr[20]	= new TypeInfo(binder, _altova_ni_xs, "base64Binary", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.AnySimpleTypeFormatter);
			arr[21]	= new TypeInfo(binder, _altova_ni_xs, "boolean", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.AnySimpleTypeFormatter);
			// For the numeric types, the fourth argument follows XML Schema derivation. Tracing
			// byte: it names 44 (short), short names 35 (int), int names 38 (long), long names 36
			// (integer), integer names 25 (decimal), and decimal names 17 (anySimpleType).
			arr[22]	= new TypeInfo(binder, _altova_ni_xs, "byte", 44, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "minInclusive", "-128", 0),
						new FacetInfo(null, "maxInclusive", "127", 0),
						}, 0, Xs.IntegerFormatter);
			arr[23]	= new TypeInfo(binder, _altova_ni_xs, "date", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.DateFormatter);
			arr[24]	= new TypeInfo(binder, _altova_ni_xs, "dateTime", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.DateTimeFormatter);
			arr[25]	= new TypeInfo(binder, _altova_ni_xs, "decimal", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.DecimalFormatter);
			arr[26]	= new TypeInfo(binder, _altova_ni_xs, "double", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.DoubleFormatter);
			arr[27]	= new TypeInfo(binder, _altova_ni_xs, "duration", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.DurationFormatter);
			// float shares DoubleFormatter with double, so the formatter alone does not tell the
			// two apart.
			arr[28]	= new TypeInfo(binder, _altova_ni_xs, "float", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.DoubleFormatter);
			arr[29]	= new TypeInfo(binder, _altova_ni_xs, "gDay", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.GDayFormatter);
			arr[30]	= new TypeInfo(binder, _altova_ni_xs, "gMonth", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.GMonthFormatter);
			arr[31]	= new TypeInfo(binder, _altova_ni_xs, "gMonthDay", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.GMonthDayFormatter);
			arr[32]	= new TypeInfo(binder, _altova_ni_xs, "gYear", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.GYearFormatter);
			arr[33]	= new TypeInfo(binder, _altova_ni_xs, "gYearMonth", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.GYearMonthFormatter);
			arr[34]	= new TypeInfo(binder, _altova_ni_xs, "hexBinary", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.HexBinaryFormatter);
			arr[35]	= new TypeInfo(binder, _altova_ni_xs, "int", 38, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "minInclusive", "-2147483648", 0),
						new FacetInfo(null, "maxInclusive", "2147483647", 0),
						}, 0, Xs.IntegerFormatter);
			arr[36]	= new TypeInfo(binder, _altova_ni_xs, "integer", 25, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "fractionDigits", "0", 0),
						new FacetInfo(null, "pattern", "[\\-+]?[0-9]+", 0),
						}, 0, Xs.IntegerFormatter);
			arr[37]	= new TypeInfo(binder, _altova_ni_xs, "language", 47, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "pattern", "[a-zA-Z]{1,8}(-[a-zA-Z0-9]{1,8})*", 0),
						}, 0, Xs.AnySimpleTypeFormatter);
			arr[38]	= new TypeInfo(binder, _altova_ni_xs, "long", 36, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "minInclusive", "-9223372036854775808", 0),
						new FacetInfo(null, "maxInclusive", "9223372036854775807", 0),
						}, 0, Xs.IntegerFormatter);
			arr[39]	= new TypeInfo(binder, _altova_ni_xs, "negativeInteger", 41, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "maxInclusive", "-1", 0),
						}, 0, Xs.IntegerFormatter);
			arr[40]	= new TypeInfo(binder, _altova_ni_xs, "nonNegativeInteger", 36, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "minInclusive", "0", 0),
						}, 0, Xs.IntegerFormatter);
			arr[41]	= new TypeInfo(binder, _altova_ni_xs, "nonPositiveInteger", 36, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "maxInclusive", "0", 0),
						}, 0, Xs.IntegerFormatter);
			// normalizedString is the only entry whose whitespace value is replace, which is why
			// it passes 2.
			arr[42]	= new TypeInfo(binder, _altova_ni_xs, "normalizedString", 45, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "replace", 0),
						}, 2, Xs.AnySimpleTypeFormatter);
			arr[43]	= new TypeInfo(binder, _altova_ni_xs, "positiveInteger", 40, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "minInclusive", "1", 0),
						}, 0, Xs.IntegerFormatter);
			arr[44]	= new TypeInfo(binder, _altova_ni_xs, "short", 35, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "minInclusive", "-32768", 0),
						new FacetInfo(null, "maxInclusive", "32767", 0),
						}, 0, Xs.IntegerFormatter);
			// string is the only entry whose whitespace value is preserve, hence 1. Members named
			// Name, imageName and imagename use index 45 as their value type, while each mapped
			// member uses 21, boolean.
			arr[45]	= new TypeInfo(binder, _altova_ni_xs, "string", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "preserve", 0),
						}, 1, Xs.AnySimpleTypeFormatter);
			arr[46]	= new TypeInfo(binder, _altova_ni_xs, "time", 17, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.TimeFormatter);
			arr[47]	= new TypeInfo(binder, _altova_ni_xs, "token", 42, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "whitespace", "collapse", 0),
						}, 3, Xs.AnySimpleTypeFormatter);
			arr[48]	= new TypeInfo(binder, _altova_ni_xs, "unsignedByte", 51, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "maxInclusive", "255", 0),
						}, 0, Xs.IntegerFormatter);
			arr[49]	= new TypeInfo(binder, _altova_ni_xs, "unsignedInt", 50, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "maxInclusive", "4294967295", 0),
						}, 0, Xs.IntegerFormatter);
			// The bounds are stored as strings; this maximum is larger than Long.MAX_VALUE, so
			// code that reads these facets cannot parse every bound into a long.
			arr[50]	= new TypeInfo(binder, _altova_ni_xs, "unsignedLong", 40, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "maxInclusive", "18446744073709551615", 0),
						}, 0, Xs.IntegerFormatter);
			arr[51]	= new TypeInfo(binder, _altova_ni_xs, "unsignedShort", 49, 17, 17, new FacetInfo[] {
						new FacetInfo(null, "maxInclusive", "65535", 0),
						}, 0, Xs.IntegerFormatter);
		}

		/**
		 * Returns a new array on each call; the static field types calls it once, so all other
		 * code sees that single instance.
		 */
		public TypeInfo[] createTypes(InfoBinderInterface binder)
		{
			// The length 52 equals _altova_til_xs; adding a type means changing this length, the
			// xs constants and the namespace range together.
			TypeInfo[] arr = new TypeInfo[52];
			initTypes0(binder, arr);
			return arr;
		}
	}


	/**
	 * Exclusive end of the empty-namespace type slice, so indices 0 to 5.
	 */
	public final static int _altova_til						=  6;
	/**
	 * These six constants must equal the array positions written in initTypes0, because code that
	 * looks a type up by constant reads whatever entry sits at that position.
	 */
	public final static int _altova_ti_altova_FamilyType					=  0;
	public final static int _altova_ti_altova_families2					=  1;
	public final static int _altova_ti_altova_FamilyType2					=  2;
	public final static int _altova_ti_altova_SubFamilyType					=  3;
	public final static int _altova_ti_altova_McuType					=  4;
	public final static int _altova_ti_altova_RefNameType					=  5;

	/**
	 * Each _altova_mi holder gives one type's [begin, end) slice of the member array, plus the
	 * index of each member inside it. Its begin and end must equal the fifth and sixth arguments
	 * of that type's TypeInfo.
	 */
	public static class _altova_mi_altova_FamilyType
	{
		public final static int begin			=  0;
		public final static int _Family				=  0;
		public final static int end			=  1;
	};
	public static class _altova_mi_altova_families2
	{
		public final static int begin			=  1;
		public final static int _Family				=  1;
		public final static int end			=  2;
	};
	/**
	 * Worked example: FamilyType2 spans 2 to 5, so it has four members. The three scalar members
	 * come first, and SubFamily, whose value type is SubFamilyType (3), comes last.
	 */
	public static class _altova_mi_altova_FamilyType2
	{
		public final static int begin			=  2;
		public final static int	_Name					=  2;
		public final static int	_mapped					=  3;
		public final static int	_imageName					=  4;
		public final static int _SubFamily				=  5;
		public final static int end			=  6;
	};
	public static class _altova_mi_altova_SubFamilyType
	{
		public final static int begin			=  6;
		public final static int	_Name					=  6;
		public final static int	_mapped					=  7;
		/**
		 * This holder spells it imagename, matching the name string of member 8; the other types
		 * use imageName.
		 */
		public final static int	_imagename					=  8;
		public final static int _Mcu				=  9;
		public final static int end			=  10;
	};
	public static class _altova_mi_altova_McuType
	{
		public final static int begin			=  10;
		public final static int	_Name					=  10;
		public final static int	_mapped					=  11;
		public final static int	_imageName					=  12;
		public final static int _RefName				=  13;
		public final static int end			=  14;
	};
	/**
	 * RefNameType has no nested member and ends the slice chain at 16, where anyType's single
	 * member begins.
	 */
	public static class _altova_mi_altova_RefNameType
	{
		public final static int begin			=  14;
		public final static int	_Name					=  14;
		public final static int	_mapped					=  15;
		public final static int end			=  16;
	};

	/**
	 * Builds the 17-entry member array. The holder slices above cover 0 to 16 with no gaps or
	 * overlaps.
	 */
	private static class MemberInfoCreator
	{
		/**
		 * The entries show this argument layout: the member name, then the owning type index, then
		 * the value type index. Among members 2 to 15, those whose value is a simple xs type have
		 * 2 in the sixth position, and those whose value is one of types 3 to 5 have 0 there.
		 */
		private void initMembers0(InfoBinderInterface binder, MemberInfo[] arr)
		{
			// This Family member belongs to type 0, holds values of type 2 and ends with 1, -1.
			// The same -1 also ends SubFamily, Mcu, RefName and member 16; every other member ends
			// with 1.
			arr[0]	= new MemberInfo(binder, "", "Family", 0, 2, 0, 1, -1);
			// Tracing from the root: type 1 owns this member, whose value type 0 owns member 0.
			// Member 0's value type 2 leads through members 5, 9 and 13 to types 3, 4 and 5 in
			// turn.
			arr[1]	= new MemberInfo(binder, "", "Family", 1, 0, 0, 0, 1);
			// Name has 1 in the seventh position, while mapped and imageName have 0 there; the
			// same pattern repeats for each of types 2 to 5.
			arr[2]	= new MemberInfo(binder, "", "Name", 2, 45, 2, 1, 1);
			arr[3]	= new MemberInfo(binder, "", "mapped", 2, 21, 2, 0, 1);
			arr[4]	= new MemberInfo(binder, "", "imageName", 2, 45, 2, 0, 1);
			arr[5]	= new MemberInfo(binder, "", "SubFamily", 2, 3, 0, 1, -1);
			arr[6]	= new MemberInfo(binder, "", "Name", 3, 45, 2, 1, 1);
			arr[7]	= new MemberInfo(binder, "", "mapped", 3, 21, 2, 0, 1);
			arr[8]	= new MemberInfo(binder, "", "imagename", 3, 45, 2, 0, 1);
			arr[9]	= new MemberInfo(binder, "", "Mcu", 3, 4, 0, 1, -1);
			arr[10]	= new MemberInfo(binder, "", "Name", 4, 45, 2, 1, 1);
			arr[11]	= new MemberInfo(binder, "", "mapped", 4, 21, 2, 0, 1);
			arr[12]	= new MemberInfo(binder, "", "imageName", 4, 45, 2, 0, 1);
			arr[13]	= new MemberInfo(binder, "", "RefName", 4, 5, 0, 1, -1);
			arr[14]	= new MemberInfo(binder, "", "Name", 5, 45, 2, 1, 1);
			arr[15]	= new MemberInfo(binder, "", "mapped", 5, 21, 2, 0, 1);
			// The only member with an empty name, owned by 18 (anyType) with value type 17
			// (anySimpleType); _altova_mi_xs_altova_anyType._unnamed indexes it.
			arr[16]	= new MemberInfo(binder, "", "", 18, 17, 2, 0, -1);
		}

		public MemberInfo[] createMembers(InfoBinderInterface binder)
		{
			// The length 17 must equal anyType's slice end, the largest in the table. Adding a
			// member means changing this size, adding its holder constant and shifting every later
			// slice.
			MemberInfo[] arr = new MemberInfo[17];
			initMembers0(binder, arr);
			return arr;
		}
	}


	/**
	 * The xs type constants match initTypes0 positions 6 to 51 one for one. Several carry a 2
	 * suffix that the indexed entry's name lacks; for example, boolean2 indexes entry 21, boolean.
	 */
	public final static int _altova_ti_xs_altova_ENTITIES					=  6;
	public final static int _altova_ti_xs_altova_ENTITY					=  7;
	public final static int _altova_ti_xs_altova_ID					=  8;
	public final static int _altova_ti_xs_altova_IDREF					=  9;
	public final static int _altova_ti_xs_altova_IDREFS					=  10;
	public final static int _altova_ti_xs_altova_NCName					=  11;
	public final static int _altova_ti_xs_altova_NMTOKEN					=  12;
	public final static int _altova_ti_xs_altova_NMTOKENS					=  13;
	public final static int _altova_ti_xs_altova_NOTATION					=  14;
	public final static int _altova_ti_xs_altova_Name					=  15;
	public final static int _altova_ti_xs_altova_QName					=  16;
	public final static int _altova_ti_xs_altova_anySimpleType					=  17;
	public final static int _altova_ti_xs_altova_anyType					=  18;
	public final static int _altova_ti_xs_altova_anyURI					=  19;
	public final static int _altova_ti_xs_altova_base64Binary					=  20;
	public final static int _altova_ti_xs_altova_boolean2					=  21;
	public final static int _altova_ti_xs_altova_byte2					=  22;
	public final static int _altova_ti_xs_altova_date					=  23;
	public final static int _altova_ti_xs_altova_dateTime					=  24;
	public final static int _altova_ti_xs_altova_decimal					=  25;
	public final static int _altova_ti_xs_altova_double2					=  26;
	public final static int _altova_ti_xs_altova_duration					=  27;
	public final static int _altova_ti_xs_altova_float2					=  28;
	public final static int _altova_ti_xs_altova_gDay					=  29;
	public final static int _altova_ti_xs_altova_gMonth					=  30;
	public final static int _altova_ti_xs_altova_gMonthDay					=  31;
	public final static int _altova_ti_xs_altova_gYear					=  32;
	public final static int _altova_ti_xs_altova_gYearMonth					=  33;
	public final static int _altova_ti_xs_altova_hexBinary					=  34;
	public final static int _altova_ti_xs_altova_int2					=  35;
	public final static int _altova_ti_xs_altova_integer					=  36;
	public final static int _altova_ti_xs_altova_language					=  37;
	public final static int _altova_ti_xs_altova_long2					=  38;
	public final static int _altova_ti_xs_altova_negativeInteger					=  39;
	public final static int _altova_ti_xs_altova_nonNegativeInteger					=  40;
	public final static int _altova_ti_xs_altova_nonPositiveInteger					=  41;
	public final static int _altova_ti_xs_altova_normalizedString					=  42;
	public final static int _altova_ti_xs_altova_positiveInteger					=  43;
	public final static int _altova_ti_xs_altova_short2					=  44;
	public final static int _altova_ti_xs_altova_string2					=  45;
	public final static int _altova_ti_xs_altova_time					=  46;
	public final static int _altova_ti_xs_altova_token					=  47;
	public final static int _altova_ti_xs_altova_unsignedByte					=  48;
	public final static int _altova_ti_xs_altova_unsignedInt					=  49;
	public final static int _altova_ti_xs_altova_unsignedLong					=  50;
	public final static int _altova_ti_xs_altova_unsignedShort					=  51;
	/**
	 * In every xs holder except anyType, begin equals end, giving an empty member slice. Holders
	 * before anyType sit at 16 and those after it at 17, exactly where anyType's slice starts and
	 * ends.
	 */
	public static class _altova_mi_xs_altova_ENTITIES
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_ENTITY
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_ID
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_IDREF
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_IDREFS
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_NCName
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_NMTOKEN
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_NMTOKENS
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_NOTATION
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_Name
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_QName
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_anySimpleType
	{
		public final static int begin			=  16;
		public final static int end					=  16;
	};
	public static class _altova_mi_xs_altova_anyType
	{
		public final static int begin			=  16;
		public final static int _unnamed				=  16;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_anyURI
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_base64Binary
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_boolean2
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_byte2
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_date
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_dateTime
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_decimal
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_double2
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_duration
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_float2
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_gDay
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_gMonth
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_gMonthDay
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_gYear
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_gYearMonth
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_hexBinary
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_int2
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_integer
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_language
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_long2
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_negativeInteger
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_nonNegativeInteger
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_nonPositiveInteger
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_normalizedString
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_positiveInteger
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_short2
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_string2
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_time
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_token
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_unsignedByte
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_unsignedInt
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_unsignedLong
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};
	public static class _altova_mi_xs_altova_unsignedShort
	{
		public final static int begin			=  17;
		public final static int end					=  17;
	};

	/**
	 * Type slice [6, 52) of the xs namespace, matching the second NamespaceInfo and the length of
	 * the type array.
	 */
	public final static int _altova_tif_xs					=  6;
	public final static int _altova_til_xs					=  52;
	/**
	 * Indices into the namespaces array: TypeInfo entries 0 to 5 pass the literal 0 and the rest
	 * pass _altova_ni_xs, which is 1. initTypes0 uses _altova_ni_xs before this declaration, but
	 * as a compile-time constant it is inlined, so declaration order does not affect its value.
	 */
	public final static int _altova_ni						=  0;
	public final static int _altova_ni_xs					=  1;

	/**
	 * Provides the three static arrays to the info objects. It holds no state of its own and reads
	 * the outer fields on every call.
	 */
	public static class InfoBinder implements InfoBinderInterface
	{
		/**
		 * Returns the shared array itself, so any change made through it is seen by every user of
		 * the binder.
		 */
		public NamespaceInfo[] getNamespaces()
		{
			return namespaces;
		}

		public TypeInfo[] getTypes()
		{
			return types;
		}

		public MemberInfo[] getMembers()
		{
			return members;
		}
	}

	/**
	 * The binder is assigned before the three arrays, so every constructor receives an existing
	 * binder. However, each getter returns null until its field below is initialized, so
	 * reordering these declarations changes what the getters return during construction.
	 */
	public static InfoBinderInterface binder = new InfoBinder();
	/**
	 * There are two namespaces: the empty one with types [0, 6), and the XML Schema one, prefix
	 * xs, with types [6, 52).
	 */
	public static final/*NamespaceInfo*/ NamespaceInfo[] namespaces = new NamespaceInfo[] {
		new NamespaceInfo(binder, "", "", 0, 6),
		new NamespaceInfo(binder, "http://www.w3.org/2001/XMLSchema", "xs", 6, 52),
	};
	/**
	 * Types are created before members, so while the types are being built, binder.getMembers()
	 * still returns null.
	 */
	public static final/*TypeInfo*/ TypeInfo[] types = new TypeInfoCreator().createTypes(binder);
	/**
	 * This is the last static step; after it completes, all three getters of binder return
	 * non-null arrays.
	 */
	public static final/*MemberInfo*/ MemberInfo[] members = new MemberInfoCreator().createMembers(binder);
}
