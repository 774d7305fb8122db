/*
 * Queries PowerInfo and the power api classes against the database files for one L1 family,
 * subfamily and MCU. The single PowerInfo built in load, with part STM32L151C8Tx selected, is
 * shared by every test, and none of them changes it. The expected names, numbers and orders are
 * those held in the files. Two tests cover the failure paths: a missing file gives a DbException,
 * or an exception naming the file, and an absent attribute reads as 0.
 */
package com.st.microxplorer.power.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.st.microxplorer.power.api.APIBattery;
import com.st.microxplorer.power.api.APIMcu;
import com.st.microxplorer.power.api.DbException;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The database lookups over the shipped files in db/Power/. */
public class PowerInfoTest {

	/**
	 * The MCU name differs from the part numbers. getPartNumberList returns its three parts, C6Tx,
	 * C8Tx and CBTx.
	 */
	static final String MCU = "STM32L151C(6-8-B)Tx";
	static PowerInfo info;

	@BeforeClass
	public static void load() throws Exception {
		info = new PowerInfo("STM32L1", "STM32L151x6/8/B", MCU);
		info.setPartNumber("STM32L151C8Tx");
	}

	@Test
	public void familiesDatabase() throws Exception {
		assertEquals(Arrays.asList("STM32L1"), info.getFamilyList());
		assertEquals(Arrays.asList("STM32L151x6/8/B"), info.getSubFamilyList());
		assertEquals(Arrays.asList(MCU), info.getMcuNameList());
		assertEquals(Arrays.asList("STM32L151C6Tx", "STM32L151C8Tx", "STM32L151CBTx"), info.getPartNumberList());
		// names match ignoring case
		PowerInfo other = new PowerInfo("stm32l1", "stm32l151x6/8/b", null);
		assertEquals(Arrays.asList(MCU), other.getMcuNameList());
		assertTrue(new com.st.microxplorer.power.api.APIFamilies().getFamiliesPictureName("STM32L1").endsWith(".jpg"));
		// An unknown subfamily gives an empty string rather than null.
		assertEquals("", new com.st.microxplorer.power.api.APIFamilies().getSubFamiliesPictureName("STM32L1", "nope"));
	}

	@Test
	public void mcuDatabase() throws Exception {
		assertEquals("DS0000 (sample data)", info.getDatasheet());
		// For this part the first temperature is 25 and the first Vdd is 3.0.
		assertEquals(Integer.valueOf(25), info.getTemperatureList("STM32L151C8Tx").get(0));
		assertEquals(Double.valueOf(3.0), info.getVddList("STM32L151C8Tx").get(0));
		assertEquals(Arrays.asList("RUN", "SLEEP", "STOP"), info.getModeList());
		// Each list narrows the one before it: ranges per mode, memories and oscillators per mode
		// and range, and frequencies per oscillator.
		assertEquals(Arrays.asList("Range1", "Range2"), info.getVcoreRangeList("RUN"));
		assertEquals(Arrays.asList("FLASH", "RAM"), info.getMemoryList("RUN", "Range1"));
		assertEquals(Arrays.asList("HSI", "MSI"), info.getOscillatorList("RUN", "Range1"));
		assertEquals(Arrays.asList(16000000), info.getOscillatorFreqList("RUN", "Range1", "HSI"));
		// Frequencies are in hertz, 16 MHz first and then 8 MHz.
		assertEquals(Arrays.asList(16000000, 8000000), info.getCpuFreqList("RUN", "Range1", "HSI"));
		assertTrue(info.isCPUActiv("STM32L151C8Tx", "RUN", "Range1", "HSI"));
		// In SLEEP the CPU is not active.
		assertFalse(info.isCPUActiv("STM32L151C8Tx", "SLEEP", "Range1", "HSI"));
		// At 16 MHz, execution from FLASH rates 0.9 DMIPS and from RAM 1.0.
		assertEquals(0.9f, info.getCPUFLASHDMIPS("STM32L151C8Tx", "RUN", "Range1", "HSI", 16000000), 1e-6);
		assertEquals(1.0f, info.getCPURAMDMIPS("STM32L151C8Tx", "RUN", "Range1", "HSI", 16000000), 1e-6);
		assertTrue(info.getWakeUpMode("STM32L151C8Tx", "STOP"));
		// the part asked for, not the one selected
		assertTrue(new PowerInfo("STM32L1", "STM32L151x6/8/B", MCU).getWakeUpMode("STM32L151C8Tx", "STOP"));
		// digital per MHz, analog global, and both
		assertEquals(8000 * 16, info.getPeripheralTotalConsumption("STM32L151C8Tx", "RUN", "Range1", "USART1", 16f));
		// DAC has only a global figure, 350000, which is returned unchanged, with no per-MHz part.
		assertEquals(350000, info.getPeripheralTotalConsumption("STM32L151C8Tx", "RUN", "Range1", "DAC", 16f));
		// ADC1 has both parts: 450000 global plus 2000 per MHz times 16 MHz gives 482000.
		assertEquals(450000 + 2000 * 16, info.getPeripheralTotalConsumption("STM32L151C8Tx", "RUN", "Range1", "ADC1", 16f));
		assertEquals("Analog", info.getPeripheralType("STM32L151C8Tx", "RUN", "Range1", "DAC"));
		assertEquals(Arrays.asList("DAC", "COMP2_Fast", "COMP2_Slow"), info.getPeripherList("STM32L151C8Tx", "STOP"));
	}

	@Test
	public void batteryDatabase() {
		Vector<String> batteries = info.getBatteryList(3.0);
		assertEquals(Arrays.asList("Li-SOCL2(A3400)", "Li-MnO2(CR2032)", "Li-MnO2(CR123A)"), batteries);
		// The battery lookup ignores case, so the lower-case name finds CR2032's five figures.
		assertEquals(Arrays.asList(225f, 0.08f, 3.0f, 3f, 15f), info.getBatteryInfo("li-mno2(cr2032)"));
		// An unknown battery gives a capacity of 0 rather than an error.
		assertEquals(0f, info.getBatteryCapacity("unknown"), 0);
	}

	@Test
	public void consumptionDatabase() throws Exception {
		// At 3.0 V and 25, FLASH draws 3500000 and RAM 3200000. An unknown range, Range3, gives 0
		// instead of throwing.
		assertEquals(3500000f, info.getApiConsumption().getConfigConsumption(MCU, 3.0, 25f, "FLASH", "Range1", "RUN", "HSI",
				16000000, 16000000), 0);
		assertEquals(3200000f, info.getApiConsumption().getConfigConsumption(MCU, 3.0, 25f, "RAM", "Range1", "RUN", "HSI",
				16000000, 16000000), 0);
		assertEquals(0f, info.getApiConsumption().getConfigConsumption(MCU, 3.0, 25f, "FLASH", "Range3", "RUN", "HSI",
				16000000, 16000000), 0);
	}

	@Test
	public void missingDatabaseFileEndsInDbException() {
		try {
			new APIMcu().loadMcu("NoSuchMcu");
			fail();
		} catch (DbException e) {
			assertTrue(e.getMessage().startsWith("Cannot open file : "));
		}
		try {
			// The constructor's error names the consumption file it could not open.
			new PowerInfo("STM32L1", "STM32L151x6/8/B", "NoSuchMcu");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("consumption_NoSuchMcu.xml"));
		}
	}

	@Test
	public void missingAttributeGivesTheDefault() throws Exception {
		// ConsumptionByMHz is absent for DAC and GlobalConsumption for USART1
		APIMcu api = new APIMcu();
		assertEquals(0, api.getPeripheralConsumptionByMHz("STM32L151C8Tx", "RUN", "Range1", "DAC"));
		assertEquals(0, api.getPeripheralGlobalConsumption("STM32L151C8Tx", "RUN", "Range1", "USART1"));
		// Three batteries are available at 3.0 V, as in getBatteryList.
		assertTrue(new APIBattery().getBatteryAvailableList(3.0).size() == 3);
	}
}
