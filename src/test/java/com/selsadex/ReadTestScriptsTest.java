/*
 * Checks the ReadTestScripts lookups directly against a fresh temporary folder for each test,
 * which the Before method sets as absolutePath.
 */
package com.selsadex;

import static com.selsadex.TestSupport.absolutePath;
import static com.selsadex.TestSupport.write;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The script checks of ReadTestScripts that the forms do not reach.
 */
public class ReadTestScriptsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	ReadTestScripts readTestScripts = new ReadTestScripts();
	String work;

	@Before
	public void readFromTemporaryFolder() {
		work = absolutePath(temp.getRoot());
		readTestScripts.absolutePath = work;
	}

	@Test
	public void karateScriptsNeedBothConfigAndFeature() throws Exception {
		// With no Karate folder yet, the application list is null rather than empty.
		assertNull(readTestScripts.getAppNames("Karate"));
		write(work + "\\Karate\\TestScripts\\Shop/karate-config.js");
		write(work + "\\Karate\\TestScripts\\Shop\\feature/login.feature");
		write(work + "\\Karate\\TestScripts\\Bank\\feature/login.feature");

		// Shop has both karate-config.js and the feature, so it passes, while a missing feature,
		// Bank's missing config and the name Select all fail.
		assertTrue(readTestScripts.checkForKarateScripts("Karate", "Shop", "login.feature"));
		assertFalse(readTestScripts.checkForKarateScripts("Karate", "Shop", "cart.feature"));
		assertFalse(readTestScripts.checkForKarateScripts("Karate", "Bank", "login.feature"));
		assertFalse(readTestScripts.checkForKarateScripts("Karate", "Shop", "Select"));
	}

	@Test
	public void rteeConfigIsLookedForInTheComponentOrForSelectInTheApplication() throws Exception {
		write(work + "\\RTEE\\TestScripts\\Bank\\Core/RTEE_Test_Config.xlsx");
		write(work + "\\RTEE\\TestScripts\\Shop/RTEE_Test_Config.xlsx");

		// The component name picks the folder that must hold the config, while lowercase select
		// looks in the application folder instead, where only Shop has one.
		assertTrue(readTestScripts.checkForRTEEScripts("RTEE", "Bank", "Core"));
		assertFalse(readTestScripts.checkForRTEEScripts("RTEE", "Bank", "Cards"));
		assertTrue(readTestScripts.checkForRTEEScripts("RTEE", "Shop", "select"));
		assertFalse(readTestScripts.checkForRTEEScripts("RTEE", "Bank", "select"));
	}
}
