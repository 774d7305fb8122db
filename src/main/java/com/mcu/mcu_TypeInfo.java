/*
 * Holds the schema metadata tables that a generic XML binding library reads at run time: a
 * namespace table, a type table and a member table, linked to each other by integer indices. The
 * int constants name positions in those tables. Each nested _altova_mi_ class gives the half-open
 * begin..end slice of the member table that belongs to one type. A single static InfoBinder is
 * passed to every NamespaceInfo, TypeInfo and MemberInfo, and it hands back the three static
 * arrays so each entry can reach the others by index. All tables are filled once during class
 * initialisation, in declaration order, and nothing here writes to them afterwards.
 */
package com.mcu;

import com.altova.typeinfo.FacetInfo;
import com.altova.typeinfo.InfoBinderInterface;
import com.altova.typeinfo.MemberInfo;
import com.altova.typeinfo.NamespaceInfo;
import com.altova.typeinfo.TypeInfo;
import com.altova.xml.Xs;
import com.altova.xml.XsValidation;

/**
 * Every member is static, so nothing here needs an instance; the class only groups the constants,
 * the nested range classes and the three tables.
 */
public class mcu_TypeInfo
{
	/**
	 * Namespace positions: 0 is the schema's own namespace with an empty URI, 1 is the XML Schema
	 * namespace. They match the order of the namespaces array and the second argument of every
	 * TypeInfo (0 for types[0] to types[19], 1 from types[20] on).
	 */
	public static final int _altova_ni = 0;
	public static final int _altova_ni_xs = 1;

	/**
	 * Start of the first namespace's type range; with _altova_til it gives the half-open range
	 * 0..20 passed to namespaces[0].
	 */
	public static final int _altova_tif = 0;

	/**
	 * Indices into types for the schema's own types. Each value must equal the slot initTypes0
	 * writes; for example _altova_ti_altova_RefNameType is 3, and types[3] is the entry whose
	 * member range is 4..9.
	 */
	public static final int _altova_ti_altova_McuType = 0;
	public static final int _altova_ti_altova_mcu2 = 1;
	public static final int _altova_ti_altova_McuType2 = 2;
	public static final int _altova_ti_altova_RefNameType = 3;
	public static final int _altova_ti_altova_ModeType = 4;
	public static final int _altova_ti_altova_VcoreType = 5;
	public static final int _altova_ti_altova_CoreRangeType = 6;
	public static final int _altova_ti_altova_PeripheralType = 7;
	public static final int _altova_ti_altova_OscillatorType = 8;
	public static final int _altova_ti_altova_FrequencyType = 9;
	public static final int _altova_ti_altova_CPUType = 10;
	public static final int _altova_ti_altova_CPUFrequencyType = 11;
	public static final int _altova_ti_altova_FwuType = 12;
	public static final int _altova_ti_altova_FetchwuType = 13;
	public static final int _altova_ti_altova_TwuType = 14;
	public static final int _altova_ti_altova_IwuType = 15;
	public static final int _altova_ti_altova_FetchTypeType = 16;
	public static final int _altova_ti_altova_NameType = 17;
	public static final int _altova_ti_altova_TemperatureType = 18;
	public static final int _altova_ti_altova_VddType = 19;

	/**
	 * _altova_til ends the first range and _altova_tif_xs starts the second at the same value 20
	 * because the ranges are half-open, so index 20 belongs only to the xs namespace. Inserting a
	 * schema type means shifting every index from here to the end, the namespace bounds and the
	 * array size in createTypes together.
	 */
	public static final int _altova_til = 20;
	public static final int _altova_tif_xs = 20;
	/**
	 * Indices of the built-in XML Schema types, in the same order initTypes0 writes them, from
	 * ENTITIES at 20 to unsignedShort at 65.
	 */
	public static final int _altova_ti_xs_altova_ENTITIES = 20;
	public static final int _altova_ti_xs_altova_ENTITY = 21;
	public static final int _altova_ti_xs_altova_ID = 22;
	public static final int _altova_ti_xs_altova_IDREF = 23;
	public static final int _altova_ti_xs_altova_IDREFS = 24;
	public static final int _altova_ti_xs_altova_NCName = 25;
	public static final int _altova_ti_xs_altova_NMTOKEN = 26;
	public static final int _altova_ti_xs_altova_NMTOKENS = 27;
	public static final int _altova_ti_xs_altova_NOTATION = 28;
	public static final int _altova_ti_xs_altova_Name = 29;
	public static final int _altova_ti_xs_altova_QName = 30;
	public static final int _altova_ti_xs_altova_anySimpleType = 31;
	public static final int _altova_ti_xs_altova_anyType = 32;
	public static final int _altova_ti_xs_altova_anyURI = 33;
	public static final int _altova_ti_xs_altova_base64Binary = 34;
	/**
	 * The 2 suffix exists only in the constant name; the entry at 35 is registered under the plain
	 * name boolean, and the same holds for the other suffixed constants below.
	 */
	public static final int _altova_ti_xs_altova_boolean2 = 35;
	public static final int _altova_ti_xs_altova_byte2 = 36;
	public static final int _altova_ti_xs_altova_date = 37;
	public static final int _altova_ti_xs_altova_dateTime = 38;
	public static final int _altova_ti_xs_altova_decimal = 39;
	public static final int _altova_ti_xs_altova_double2 = 40;
	public static final int _altova_ti_xs_altova_duration = 41;
	public static final int _altova_ti_xs_altova_float2 = 42;
	public static final int _altova_ti_xs_altova_gDay = 43;
	public static final int _altova_ti_xs_altova_gMonth = 44;
	public static final int _altova_ti_xs_altova_gMonthDay = 45;
	public static final int _altova_ti_xs_altova_gYear = 46;
	public static final int _altova_ti_xs_altova_gYearMonth = 47;
	public static final int _altova_ti_xs_altova_hexBinary = 48;
	public static final int _altova_ti_xs_altova_int2 = 49;
	public static final int _altova_ti_xs_altova_integer = 50;
	public static final int _altova_ti_xs_altova_language = 51;
	public static final int _altova_ti_xs_altova_long2 = 52;
	public static final int _altova_ti_xs_altova_negativeInteger = 53;
	public static final int _altova_ti_xs_altova_nonNegativeInteger = 54;
	public static final int _altova_ti_xs_altova_nonPositiveInteger = 55;
	public static final int _altova_ti_xs_altova_normalizedString = 56;
	public static final int _altova_ti_xs_altova_positiveInteger = 57;
	public static final int _altova_ti_xs_altova_short2 = 58;
	public static final int _altova_ti_xs_altova_string2 = 59;
	public static final int _altova_ti_xs_altova_time = 60;
	public static final int _altova_ti_xs_altova_token = 61;
	public static final int _altova_ti_xs_altova_unsignedByte = 62;
	public static final int _altova_ti_xs_altova_unsignedInt = 63;
	public static final int _altova_ti_xs_altova_unsignedLong = 64;
	public static final int _altova_ti_xs_altova_unsignedShort = 65;

	/**
	 * One past the last type index. It equals the length of the array built by createTypes (66)
	 * and the upper bound given to namespaces[1].
	 */
	public static final int _altova_til_xs = 66;

	/**
	 * Each _altova_mi_ class marks the slice of the members array owned by one type: begin is its
	 * first member index and end is one past its last, matching the fifth and sixth arguments of
	 * that type's TypeInfo. The slices are contiguous, so every class's begin equals the previous
	 * class's end.
	 */
	public static class _altova_mi_altova_McuType
	{
		public static final int begin = 0;

		/**
		 * members[0] is RefName, owned by type 0 and typed as RefNameType (3).
		 */
		public static final int _RefName = 0;

		public static final int end = 1;
	}

	/**
	 * A single-member slice; members[1] is registered under the name Mcu, owned by type 1 and
	 * typed as type 2.
	 */
	public static class _altova_mi_altova_mcu2
	{
		public static final int begin = 1;

		public static final int _Mcu3 = 1;

		public static final int end = 2;
	}

	/**
	 * Covers members 2 and 3: Datasheet, typed as string (59), and RefName, typed as RefNameType
	 * (3).
	 */
	public static class _altova_mi_altova_McuType2
	{
		public static final int begin = 2;

		public static final int _Datasheet = 2;
		public static final int _RefName = 3;

		public static final int end = 4;
	}

	/**
	 * types[3] is built with begin 4 and end 9, so its range selects exactly members 4 to 8: Name,
	 * mapped, Mode, Temperature and Vdd. This is the same order as the constants below, and it is
	 * the only thing tying each constant to its MemberInfo.
	 */
	public static class _altova_mi_altova_RefNameType
	{
		public static final int begin = 4;

		public static final int _Name = 4;
		public static final int _mapped = 5;
		public static final int _Mode = 6;
		public static final int _Temperature = 7;
		public static final int _Vdd = 8;

		public static final int end = 9;
	}

	/**
	 * Slice 9..14 of type 4. Name is a string and ModeLowPower, mapped and WakeUpMode are booleans
	 * (35), while Vcore points at the complex type 5.
	 */
	public static class _altova_mi_altova_ModeType
	{
		public static final int begin = 9;

		public static final int _Name = 9;
		public static final int _ModeLowPower = 10;
		public static final int _mapped = 11;
		public static final int _WakeUpMode = 12;
		public static final int _Vcore = 13;

		public static final int end = 14;
	}

	/**
	 * Eight members, 14 to 21. CoreRange is typed by the enumeration at index 6, the four Mapped
	 * flags are booleans, and Peripheral, Oscillator and FetchType point at types 7, 8 and 16.
	 */
	public static class _altova_mi_altova_VcoreType
	{
		public static final int begin = 14;

		public static final int _CoreRange = 14;
		public static final int _NoRangeMapped = 15;
		public static final int _Range1Mapped = 16;
		public static final int _Range2Mapped = 17;
		public static final int _Range3Mapped = 18;
		public static final int _Peripheral = 19;
		public static final int _Oscillator = 20;
		public static final int _FetchType = 21;

		public static final int end = 22;
	}

	/**
	 * begin equals end, so the slice is empty: the matching types[6] is a restricted string that
	 * carries only enumeration facets and no members.
	 */
	public static class _altova_mi_altova_CoreRangeType
	{
		public static final int begin = 22;

		public static final int end = 22;
	}

	/**
	 * Nine members, 22 to 30, all owned by type 7. MaxOccurs, ConsumptionByMHz and
	 * GlobalConsumption are typed as int (49), and Name, Type, Prescaler and PeriphMode as string
	 * (59).
	 */
	public static class _altova_mi_altova_PeripheralType
	{
		public static final int begin = 22;

		public static final int _Name = 22;
		public static final int _Type = 23;
		public static final int _Prescaler = 24;
		public static final int _MaxOccurs = 25;
		public static final int _Activ = 26;
		public static final int _ConsumptionByMHz = 27;
		public static final int _GlobalConsumption = 28;
		public static final int _PeriphMode = 29;
		public static final int _mapped = 30;

		public static final int end = 31;
	}

	/**
	 * Slice 31..38. Frequency, CPU and Fwu point at the complex types 9, 10 and 12, so one
	 * oscillator entry nests three further tables.
	 */
	public static class _altova_mi_altova_OscillatorType
	{
		public static final int begin = 31;

		public static final int _Name = 31;
		public static final int _Activ = 32;
		public static final int _mapped = 33;
		public static final int _wakeUpOscillator = 34;
		public static final int _Frequency = 35;
		public static final int _CPU = 36;
		public static final int _Fwu = 37;

		public static final int end = 38;
	}

	/**
	 * _Value2 indexes member 38, which is registered under the name Value and typed as int (49).
	 */
	public static class _altova_mi_altova_FrequencyType
	{
		public static final int begin = 38;

		public static final int _Value2 = 38;
		public static final int _mapped = 39;

		public static final int end = 40;
	}

	/**
	 * Slice 40..44; CPUFrequency at 43 leads into type 11.
	 */
	public static class _altova_mi_altova_CPUType
	{
		public static final int begin = 40;

		public static final int _Activ = 40;
		public static final int _mapped = 41;
		public static final int _FrequencySynchronisation = 42;
		public static final int _CPUFrequency = 43;

		public static final int end = 44;
	}

	/**
	 * Both DMIPS values are typed as float (42), while Value at 44 is an int.
	 */
	public static class _altova_mi_altova_CPUFrequencyType
	{
		public static final int begin = 44;

		public static final int _Value2 = 44;
		public static final int _DMIPSFLASHValue = 45;
		public static final int _DMIPSRAMValue = 46;
		public static final int _mapped = 47;

		public static final int end = 48;
	}

	/**
	 * Value is an int, followed by three complex children that point at types 13, 14 and 15 in
	 * that order.
	 */
	public static class _altova_mi_altova_FwuType
	{
		public static final int begin = 48;

		public static final int _Value2 = 48;
		public static final int _Fetchwu = 49;
		public static final int _Twu = 50;
		public static final int _Iwu = 51;

		public static final int end = 52;
	}

	/**
	 * Here Value is typed as string (59) and mapped as anySimpleType (31), unlike the int Value
	 * and boolean mapped used by most other owners.
	 */
	public static class _altova_mi_altova_FetchwuType
	{
		public static final int begin = 52;

		public static final int _Value2 = 52;
		public static final int _mapped = 53;

		public static final int end = 54;
	}

	/**
	 * Value is a float (42) and mapped is anySimpleType (31).
	 */
	public static class _altova_mi_altova_TwuType
	{
		public static final int begin = 54;

		public static final int _Value2 = 54;
		public static final int _mapped = 55;

		public static final int end = 56;
	}

	/**
	 * Value is an int (49) and mapped is a boolean (35).
	 */
	public static class _altova_mi_altova_IwuType
	{
		public static final int begin = 56;

		public static final int _Value2 = 56;
		public static final int _mapped = 57;

		public static final int end = 58;
	}

	/**
	 * Name at 58 is typed by the RAM/FLASH enumeration at index 17 rather than by plain string.
	 */
	public static class _altova_mi_altova_FetchTypeType
	{
		public static final int begin = 58;

		public static final int _Name = 58;
		public static final int _FlashActiv = 59;
		public static final int _FlashMode = 60;
		public static final int _mapped = 61;

		public static final int end = 62;
	}

	/**
	 * Empty slice at 62: types[17] has enumeration facets but no members.
	 */
	public static class _altova_mi_altova_NameType
	{
		public static final int begin = 62;

		public static final int end = 62;
	}

	/**
	 * Slice 62..64, typed int for Value and boolean for mapped.
	 */
	public static class _altova_mi_altova_TemperatureType
	{
		public static final int begin = 62;

		public static final int _Value2 = 62;
		public static final int _mapped = 63;

		public static final int end = 64;
	}

	/**
	 * Last slice of the schema's own types. Its end, 67, is where the member slices of the xs
	 * types begin.
	 */
	public static class _altova_mi_altova_VddType
	{
		public static final int begin = 64;

		public static final int _Range = 64;
		public static final int _Value2 = 65;
		public static final int _mapped = 66;

		public static final int end = 67;
	}

	/**
	 * The built-in types own no members except anyType. Every slice before anyType is therefore
	 * empty at 67 and every slice after it is empty at 68.
	 */
	public static class _altova_mi_xs_altova_ENTITIES
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_ENTITY
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_ID
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_IDREF
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_IDREFS
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_NCName
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_NMTOKEN
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_NMTOKENS
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_NOTATION
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_Name
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_QName
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	public static class _altova_mi_xs_altova_anySimpleType
	{
		public static final int begin = 67;

		public static final int end = 67;
	}

	/**
	 * _unnamed is member 67, registered with an empty local name, owned by type 32 and typed as
	 * anySimpleType (31); it is the only member in anyType's range 67..68.
	 */
	public static class _altova_mi_xs_altova_anyType
	{
		public static final int begin = 67;

		public static final int _unnamed = 67;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_anyURI
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_base64Binary
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_boolean2
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_byte2
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_date
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_dateTime
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_decimal
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_double2
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_duration
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_float2
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_gDay
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_gMonth
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_gMonthDay
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_gYear
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_gYearMonth
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_hexBinary
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_int2
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_integer
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_language
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_long2
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_negativeInteger
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_nonNegativeInteger
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_nonPositiveInteger
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_normalizedString
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_positiveInteger
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_short2
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_string2
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_time
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_token
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_unsignedByte
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_unsignedInt
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_unsignedLong
	{
		public static final int begin = 68;

		public static final int end = 68;
	}

	public static class _altova_mi_xs_altova_unsignedShort
	{
		public static final int begin = 68;

		public static final int end = 68;
	}



	/**
	 * Shared by every info object created below. Static fields initialise in textual order, so
	 * binder exists before the arrays, but its getters return null for namespaces, types or
	 * members until those fields are assigned on the following lines. Any call made during their
	 * construction sees null.
	 */
	public static InfoBinderInterface binder = new InfoBinder();

	/**
	 * Each entry gives a URI, a prefix and the half-open type range it owns: 0..20 for the
	 * schema's own types with empty URI and prefix, and 20..66 for the XML Schema types under
	 * prefix xs. The order must match _altova_ni and _altova_ni_xs, because every TypeInfo's
	 * second argument is 0 or 1 in line with these positions.
	 */
	public static final NamespaceInfo[] namespaces = new NamespaceInfo[]
		{
			new NamespaceInfo(binder, "", "", 0, 20),
			new NamespaceInfo(binder, "http://www.w3.org/2001/XMLSchema", "xs", 20, 66)
		};

	/**
	 * Filled after binder and namespaces; createTypes returns a new array of 66 entries.
	 */
	public static final TypeInfo[] types = new TypeInfoCreator().createTypes(binder);
	/**
	 * Assigned last, so getMembers returns null until this line has run; createMembers returns 68
	 * entries.
	 */
	public static final MemberInfo[] members = new MemberInfoCreator().createMembers(binder);


	/**
	 * Gives library code the three tables through the interface. Each getter returns the static
	 * array itself, so a caller that writes into the returned array changes the shared table.
	 */
	public static class InfoBinder implements InfoBinderInterface
	{

		@Override
		public NamespaceInfo[] getNamespaces()
		{
			return namespaces;
		}

		@Override
		public TypeInfo[] getTypes()
		{
			// Returns null if called before the types field is assigned during class
			// initialisation.
			return types;
		}

		@Override
		public MemberInfo[] getMembers()
		{
			return members;
		}

	}

	/**
	 * Builds the type table. initTypes0 writes slots by literal index, so each slot from 0 to 65
	 * must be written exactly once; a skipped slot stays null.
	 */
	private static class TypeInfoCreator
	{
		/**
		 * Each call passes binder, the namespace position, the local name, an index into this same
		 * array, the member begin and end, a facet array and an integer, and xs entries add a
		 * formatter from Xs. The fourth argument is itself a type index: byte has 58, the short
		 * entry, whose own is 49 (int), then 52 (long), 50 (integer), 39 (decimal) and 31
		 * (anySimpleType).
		 */
		private void initTypes0(InfoBinderInterface binder, TypeInfo[] types)
		{
			// Only types[0] and types[1] carry non-empty names among the schema's own types.
			// McuType's member range 0..1 holds RefName.
			types[0] = new TypeInfo(binder, 0, "McuType", 32, 0, 1, null, 0);
			types[1] = new TypeInfo(binder, 0, "mcu", 0, 1, 2, null, 0);
			// Entries 2 to 19 have empty names, so they are identified only by the _altova_ti_
			// constants and by the type arguments in the member table.
			types[2] = new TypeInfo(binder, 0, "", 0, 2, 4, null, 0);
			types[3] = new TypeInfo(binder, 0, "", 32, 4, 9, null, 0);
			types[4] = new TypeInfo(binder, 0, "", 32, 9, 14, null, 0);
			types[5] = new TypeInfo(binder, 0, "", 32, 14, 22, null, 0);
			// Enumeration used by CoreRange (member 14). A value must be one of NoRange, Range1,
			// Range2 or Range3, each facet checked with
			// XsValidation.facetCheck_string_enumeration. Its fourth argument 59 is the string
			// entry, and its member range 22..22 is empty.
			types[6] = new TypeInfo(binder, 0, "", 59, 22, 22, new FacetInfo[]{new FacetInfo(XsValidation.facetCheck_string_enumeration, "enumeration", "NoRange", 0),
				new FacetInfo(XsValidation.facetCheck_string_enumeration, "enumeration", "Range1", 0),
				new FacetInfo(XsValidation.facetCheck_string_enumeration, "enumeration", "Range2", 0),
				new FacetInfo(XsValidation.facetCheck_string_enumeration, "enumeration", "Range3", 0)}, 0, Xs.AnySimpleTypeFormatter);
			types[7] = new TypeInfo(binder, 0, "", 32, 22, 31, null, 0);
			types[8] = new TypeInfo(binder, 0, "", 32, 31, 38, null, 0);
			types[9] = new TypeInfo(binder, 0, "", 32, 38, 40, null, 0);
			types[10] = new TypeInfo(binder, 0, "", 32, 40, 44, null, 0);
			types[11] = new TypeInfo(binder, 0, "", 32, 44, 48, null, 0);
			types[12] = new TypeInfo(binder, 0, "", 32, 48, 52, null, 0);
			types[13] = new TypeInfo(binder, 0, "", 32, 52, 54, null, 0);
			types[14] = new TypeInfo(binder, 0, "", 32, 54, 56, null, 0);
			types[15] = new TypeInfo(binder, 0, "", 32, 56, 58, null, 0);
			types[16] = new TypeInfo(binder, 0, "", 32, 58, 62, null, 0);
			// Enumeration used by FetchTypeType's Name (member 58), restricted to RAM or FLASH
			// over string (59).
			types[17] = new TypeInfo(binder, 0, "", 59, 62, 62, new FacetInfo[]{new FacetInfo(XsValidation.facetCheck_string_enumeration, "enumeration", "RAM", 0),
				new FacetInfo(XsValidation.facetCheck_string_enumeration, "enumeration", "FLASH", 0)}, 0, Xs.AnySimpleTypeFormatter);
			types[18] = new TypeInfo(binder, 0, "", 32, 62, 64, null, 0);
			types[19] = new TypeInfo(binder, 0, "", 32, 64, 67, null, 0);
			// From here on the second argument is 1, the xs namespace. The integer after the facet
			// array follows the whitespace facet: 3 where it is collapse, 2 for replace at
			// normalizedString, 1 for preserve at string, and 0 where no whitespace facet is
			// given. All shown entries keep this pairing.
			types[20] = new TypeInfo(binder, 1, "ENTITIES", 31, 67, 67, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0),
				new FacetInfo(null, "minLength", "1", 1)}, 3, Xs.AnySimpleTypeFormatter);
			types[21] = new TypeInfo(binder, 1, "ENTITY", 25, 67, 67, null, 0, Xs.AnySimpleTypeFormatter);
			types[22] = new TypeInfo(binder, 1, "ID", 25, 67, 67, null, 0, Xs.AnySimpleTypeFormatter);
			types[23] = new TypeInfo(binder, 1, "IDREF", 25, 67, 67, null, 0, Xs.AnySimpleTypeFormatter);
			types[24] = new TypeInfo(binder, 1, "IDREFS", 31, 67, 67, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0),
				new FacetInfo(null, "minLength", "1", 1)}, 3, Xs.AnySimpleTypeFormatter);
			// The doubled backslashes are Java string escapes, so the stored pattern is
			// [\i-[:]][\c-[:]]* in XML Schema regex syntax. There \i and \c are the name-start and
			// name character classes, and -[:] subtracts the colon, so "a:b" does not match while
			// "a_b" does.
			types[25] = new TypeInfo(binder, 1, "NCName", 29, 67, 67, new FacetInfo[]{new FacetInfo(null, "pattern", "[\\i-[:]][\\c-[:]]*", 0)}, 0, Xs.AnySimpleTypeFormatter);
			// The stored pattern is \c+, one or more XML name characters.
			types[26] = new TypeInfo(binder, 1, "NMTOKEN", 61, 67, 67, new FacetInfo[]{new FacetInfo(null, "pattern", "\\c+", 0)}, 0, Xs.AnySimpleTypeFormatter);
			types[27] = new TypeInfo(binder, 1, "NMTOKENS", 31, 67, 67, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0),
				new FacetInfo(null, "minLength", "1", 1),
				new FacetInfo(null, "pattern", "\\c+", 0),
				new FacetInfo(null, "pattern", "\\c+", 0)}, 3, Xs.AnySimpleTypeFormatter);
			types[28] = new TypeInfo(binder, 1, "NOTATION", 31, 67, 67, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.AnySimpleTypeFormatter);
			types[29] = new TypeInfo(binder, 1, "Name", 61, 67, 67, new FacetInfo[]{new FacetInfo(null, "pattern", "\\i\\c*", 0)}, 0, Xs.AnySimpleTypeFormatter);
			types[30] = new TypeInfo(binder, 1, "QName", 31, 67, 67, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.AnySimpleTypeFormatter);
			types[31] = new TypeInfo(binder, 1, "anySimpleType", 0, 67, 67, null, 0, Xs.AnySimpleTypeFormatter);
			// The only xs entry that owns a member, with range 67..68.
			types[32] = new TypeInfo(binder, 1, "anyType", 0, 67, 68, null, 0, Xs.AnySimpleTypeFormatter);
			types[33] = new TypeInfo(binder, 1, "anyURI", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.AnySimpleTypeFormatter);
			types[34] = new TypeInfo(binder, 1, "base64Binary", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.AnySimpleTypeFormatter);
			types[35] = new TypeInfo(binder, 1, "boolean", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.AnySimpleTypeFormatter);
			// Bounds are kept as strings, like every facet value. A value of 200 lies above
			// maxInclusive 127; -128 and 127 both lie inside because the bounds are inclusive.
			types[36] = new TypeInfo(binder, 1, "byte", 58, 68, 68, new FacetInfo[]{new FacetInfo(null, "minInclusive", "-128", 0),
				new FacetInfo(null, "maxInclusive", "127", 0)}, 0, Xs.IntegerFormatter);
			types[37] = new TypeInfo(binder, 1, "date", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.DateFormatter);
			types[38] = new TypeInfo(binder, 1, "dateTime", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.DateTimeFormatter);
			types[39] = new TypeInfo(binder, 1, "decimal", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.DecimalFormatter);
			types[40] = new TypeInfo(binder, 1, "double", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.DoubleFormatter);
			types[41] = new TypeInfo(binder, 1, "duration", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.DurationFormatter);
			types[42] = new TypeInfo(binder, 1, "float", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.DoubleFormatter);
			types[43] = new TypeInfo(binder, 1, "gDay", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.GDayFormatter);
			types[44] = new TypeInfo(binder, 1, "gMonth", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.GMonthFormatter);
			types[45] = new TypeInfo(binder, 1, "gMonthDay", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.GMonthDayFormatter);
			types[46] = new TypeInfo(binder, 1, "gYear", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.GYearFormatter);
			types[47] = new TypeInfo(binder, 1, "gYearMonth", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.GYearMonthFormatter);
			types[48] = new TypeInfo(binder, 1, "hexBinary", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.HexBinaryFormatter);
			// The bounds are -2^31 and 2^31-1, the same range as a Java int.
			types[49] = new TypeInfo(binder, 1, "int", 52, 68, 68, new FacetInfo[]{new FacetInfo(null, "minInclusive", "-2147483648", 0),
				new FacetInfo(null, "maxInclusive", "2147483647", 0)}, 0, Xs.IntegerFormatter);
			// fractionDigits 0 together with the pattern (optional sign, then one or more digits)
			// accepts "+42" and "-7". "4.2" does not match.
			types[50] = new TypeInfo(binder, 1, "integer", 39, 68, 68, new FacetInfo[]{new FacetInfo(null, "fractionDigits", "0", 0),
				new FacetInfo(null, "pattern", "[\\-+]?[0-9]+", 0)}, 0, Xs.IntegerFormatter);
			// One to eight letters, then any number of hyphen-separated groups of one to eight
			// letters or digits; "en-US" matches, while "english-language" fails because
			// "language" is a group of eight and "english" is seven, so it does match, but
			// "englishmen" with ten letters does not.
			types[51] = new TypeInfo(binder, 1, "language", 61, 68, 68, new FacetInfo[]{new FacetInfo(null, "pattern", "[a-zA-Z]{1,8}(-[a-zA-Z0-9]{1,8})*", 0)}, 0, Xs.AnySimpleTypeFormatter);
			// The bounds are -2^63 and 2^63-1, the same range as a Java long.
			types[52] = new TypeInfo(binder, 1, "long", 50, 68, 68, new FacetInfo[]{new FacetInfo(null, "minInclusive", "-9223372036854775808", 0),
				new FacetInfo(null, "maxInclusive", "9223372036854775807", 0)}, 0, Xs.IntegerFormatter);
			types[53] = new TypeInfo(binder, 1, "negativeInteger", 55, 68, 68, new FacetInfo[]{new FacetInfo(null, "maxInclusive", "-1", 0)}, 0, Xs.IntegerFormatter);
			types[54] = new TypeInfo(binder, 1, "nonNegativeInteger", 50, 68, 68, new FacetInfo[]{new FacetInfo(null, "minInclusive", "0", 0)}, 0, Xs.IntegerFormatter);
			types[55] = new TypeInfo(binder, 1, "nonPositiveInteger", 50, 68, 68, new FacetInfo[]{new FacetInfo(null, "maxInclusive", "0", 0)}, 0, Xs.IntegerFormatter);
			// Derived from string (59), with whitespace replace paired with 2.
			types[56] = new TypeInfo(binder, 1, "normalizedString", 59, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "replace", 0)}, 2, Xs.AnySimpleTypeFormatter);
			types[57] = new TypeInfo(binder, 1, "positiveInteger", 54, 68, 68, new FacetInfo[]{new FacetInfo(null, "minInclusive", "1", 0)}, 0, Xs.IntegerFormatter);
			types[58] = new TypeInfo(binder, 1, "short", 49, 68, 68, new FacetInfo[]{new FacetInfo(null, "minInclusive", "-32768", 0),
				new FacetInfo(null, "maxInclusive", "32767", 0)}, 0, Xs.IntegerFormatter);
			types[59] = new TypeInfo(binder, 1, "string", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "preserve", 0)}, 1, Xs.AnySimpleTypeFormatter);
			types[60] = new TypeInfo(binder, 1, "time", 31, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.TimeFormatter);
			types[61] = new TypeInfo(binder, 1, "token", 56, 68, 68, new FacetInfo[]{new FacetInfo(null, "whitespace", "collapse", 0)}, 3, Xs.AnySimpleTypeFormatter);
			// No minInclusive is given here. Following the fourth arguments 65, 63, 64 and then 54
			// leads to nonNegativeInteger, which carries minInclusive 0.
			types[62] = new TypeInfo(binder, 1, "unsignedByte", 65, 68, 68, new FacetInfo[]{new FacetInfo(null, "maxInclusive", "255", 0)}, 0, Xs.IntegerFormatter);
			types[63] = new TypeInfo(binder, 1, "unsignedInt", 64, 68, 68, new FacetInfo[]{new FacetInfo(null, "maxInclusive", "4294967295", 0)}, 0, Xs.IntegerFormatter);
			// 18446744073709551615 is 2^64-1, above Long.MAX_VALUE, so this bound cannot be held
			// in a Java long.
			types[64] = new TypeInfo(binder, 1, "unsignedLong", 54, 68, 68, new FacetInfo[]{new FacetInfo(null, "maxInclusive", "18446744073709551615", 0)}, 0, Xs.IntegerFormatter);
			types[65] = new TypeInfo(binder, 1, "unsignedShort", 63, 68, 68, new FacetInfo[]{new FacetInfo(null, "maxInclusive", "65535", 0)}, 0, Xs.IntegerFormatter);
		}
		/**
		 * The size 66 must equal _altova_til_xs. A write at index 66 or above would throw
		 * ArrayIndexOutOfBoundsException during class initialisation, which reaches callers as
		 * ExceptionInInitializerError on first use of mcu_TypeInfo.
		 */
		public TypeInfo[] createTypes(InfoBinderInterface binder)
		{
			TypeInfo[] types = new TypeInfo[66];
			initTypes0(binder, types);
			return types;
		}

	}

	/**
	 * Builds the member table by literal index, in the same slice order as the _altova_mi_
	 * classes.
	 */
	private static class MemberInfoCreator
	{
		/**
		 * Each entry passes binder, an empty namespace URI, the local name, the owning type index,
		 * the index of the member's value type, and three further integers. The owner must agree
		 * with the slices; for example members 22 to 30 all name 7, and types[7] has range 22..31.
		 */
		private void initMembers0(InfoBinderInterface binder, MemberInfo[] members)
		{
			// RefName appears twice, here under type 0 and at index 3 under type 2, each pointing
			// at RefNameType (3). Entries are per owner, so a name shared by two types needs two
			// slots.
			members[0] = new MemberInfo(binder, "", "RefName", 0, 3, 0, 1, -1);
			members[1] = new MemberInfo(binder, "", "Mcu", 1, 2, 0, 0, 1);
			members[2] = new MemberInfo(binder, "", "Datasheet", 2, 59, 2, 0, 1);
			members[3] = new MemberInfo(binder, "", "RefName", 2, 3, 0, 1, -1);
			members[4] = new MemberInfo(binder, "", "Name", 3, 59, 2, 1, 1);
			// Most mapped members are typed 35 (boolean); members 53 and 55 use 31
			// (anySimpleType).
			members[5] = new MemberInfo(binder, "", "mapped", 3, 35, 2, 0, 1);
			members[6] = new MemberInfo(binder, "", "Mode", 3, 4, 0, 1, -1);
			members[7] = new MemberInfo(binder, "", "Temperature", 3, 18, 0, 1, -1);
			members[8] = new MemberInfo(binder, "", "Vdd", 3, 19, 0, 1, -1);
			members[9] = new MemberInfo(binder, "", "Name", 4, 59, 2, 1, 1);
			members[10] = new MemberInfo(binder, "", "ModeLowPower", 4, 35, 2, 1, 1);
			members[11] = new MemberInfo(binder, "", "mapped", 4, 35, 2, 0, 1);
			members[12] = new MemberInfo(binder, "", "WakeUpMode", 4, 35, 2, 0, 1);
			members[13] = new MemberInfo(binder, "", "Vcore", 4, 5, 0, 1, -1);
			// Typed by the enumeration at 6, the only member of VcoreType whose value type is a
			// restricted string.
			members[14] = new MemberInfo(binder, "", "CoreRange", 5, 6, 2, 1, 1);
			members[15] = new MemberInfo(binder, "", "NoRangeMapped", 5, 35, 2, 0, 1);
			members[16] = new MemberInfo(binder, "", "Range1Mapped", 5, 35, 2, 0, 1);
			members[17] = new MemberInfo(binder, "", "Range2Mapped", 5, 35, 2, 0, 1);
			members[18] = new MemberInfo(binder, "", "Range3Mapped", 5, 35, 2, 0, 1);
			members[19] = new MemberInfo(binder, "", "Peripheral", 5, 7, 0, 1, -1);
			members[20] = new MemberInfo(binder, "", "Oscillator", 5, 8, 0, 1, -1);
			members[21] = new MemberInfo(binder, "", "FetchType", 5, 16, 0, 1, -1);
			// Start of the PeripheralType slice, owner 7, running through member 30.
			members[22] = new MemberInfo(binder, "", "Name", 7, 59, 2, 1, 1);
			members[23] = new MemberInfo(binder, "", "Type", 7, 59, 2, 1, 1);
			members[24] = new MemberInfo(binder, "", "Prescaler", 7, 59, 2, 0, 1);
			members[25] = new MemberInfo(binder, "", "MaxOccurs", 7, 49, 2, 1, 1);
			members[26] = new MemberInfo(binder, "", "Activ", 7, 35, 2, 1, 1);
			members[27] = new MemberInfo(binder, "", "ConsumptionByMHz", 7, 49, 2, 0, 1);
			members[28] = new MemberInfo(binder, "", "GlobalConsumption", 7, 49, 2, 0, 1);
			members[29] = new MemberInfo(binder, "", "PeriphMode", 7, 59, 2, 0, 1);
			members[30] = new MemberInfo(binder, "", "mapped", 7, 35, 2, 0, 1);
			members[31] = new MemberInfo(binder, "", "Name", 8, 59, 2, 1, 1);
			members[32] = new MemberInfo(binder, "", "Activ", 8, 35, 2, 1, 1);
			members[33] = new MemberInfo(binder, "", "mapped", 8, 35, 2, 0, 1);
			members[34] = new MemberInfo(binder, "", "wakeUpOscillator", 8, 35, 2, 0, 1);
			members[35] = new MemberInfo(binder, "", "Frequency", 8, 9, 0, 1, -1);
			members[36] = new MemberInfo(binder, "", "CPU", 8, 10, 0, 1, -1);
			members[37] = new MemberInfo(binder, "", "Fwu", 8, 12, 0, 0, -1);
			// Value members are typed per owner: int (49) here, string (59) at 52, float (42) at
			// 54.
			members[38] = new MemberInfo(binder, "", "Value", 9, 49, 2, 1, 1);
			members[39] = new MemberInfo(binder, "", "mapped", 9, 35, 2, 0, 1);
			members[40] = new MemberInfo(binder, "", "Activ", 10, 35, 2, 1, 1);
			members[41] = new MemberInfo(binder, "", "mapped", 10, 35, 2, 0, 1);
			members[42] = new MemberInfo(binder, "", "FrequencySynchronisation", 10, 35, 2, 1, 1);
			members[43] = new MemberInfo(binder, "", "CPUFrequency", 10, 11, 0, 1, -1);
			members[44] = new MemberInfo(binder, "", "Value", 11, 49, 2, 1, 1);
			// Both DMIPS values are float (42).
			members[45] = new MemberInfo(binder, "", "DMIPSFLASHValue", 11, 42, 2, 1, 1);
			members[46] = new MemberInfo(binder, "", "DMIPSRAMValue", 11, 42, 2, 1, 1);
			members[47] = new MemberInfo(binder, "", "mapped", 11, 35, 2, 0, 1);
			members[48] = new MemberInfo(binder, "", "Value", 12, 49, 2, 1, 1);
			members[49] = new MemberInfo(binder, "", "Fetchwu", 12, 13, 0, 0, -1);
			members[50] = new MemberInfo(binder, "", "Twu", 12, 14, 0, 0, -1);
			members[51] = new MemberInfo(binder, "", "Iwu", 12, 15, 0, 0, -1);
			members[52] = new MemberInfo(binder, "", "Value", 13, 59, 2, 1, 1);
			members[53] = new MemberInfo(binder, "", "mapped", 13, 31, 2, 0, 1);
			members[54] = new MemberInfo(binder, "", "Value", 14, 42, 2, 1, 1);
			members[55] = new MemberInfo(binder, "", "mapped", 14, 31, 2, 0, 1);
			members[56] = new MemberInfo(binder, "", "Value", 15, 49, 2, 1, 1);
			members[57] = new MemberInfo(binder, "", "mapped", 15, 35, 2, 0, 1);
			// Typed 17, the RAM/FLASH enumeration, instead of string.
			members[58] = new MemberInfo(binder, "", "Name", 16, 17, 2, 1, 1);
			members[59] = new MemberInfo(binder, "", "FlashActiv", 16, 35, 2, 1, 1);
			members[60] = new MemberInfo(binder, "", "FlashMode", 16, 59, 2, 0, 1);
			members[61] = new MemberInfo(binder, "", "mapped", 16, 35, 2, 0, 1);
			members[62] = new MemberInfo(binder, "", "Value", 18, 49, 2, 1, 1);
			members[63] = new MemberInfo(binder, "", "mapped", 18, 35, 2, 0, 1);
			// Range is a boolean and Value at 65 is a float; mapped at 66 closes the schema's own
			// members.
			members[64] = new MemberInfo(binder, "", "Range", 19, 35, 2, 1, 1);
			members[65] = new MemberInfo(binder, "", "Value", 19, 42, 2, 1, 1);
			members[66] = new MemberInfo(binder, "", "mapped", 19, 35, 2, 0, 1);
			// The last member belongs to anyType (32), has an empty local name and an
			// anySimpleType (31) value; it is the only entry in the 67..68 slice.
			members[67] = new MemberInfo(binder, "", "", 32, 31, 2, 0, -1);
		}
		/**
		 * The size 68 must equal the final end value used by the _altova_mi_ classes; a skipped
		 * slot stays null.
		 */
		public MemberInfo[] createMembers(InfoBinderInterface binder)
		{
			MemberInfo[] members = new MemberInfo[68];
			initMembers0(binder, members);
			return members;
		}

	}

}
