/*
 * Drives the Perform Test form through its combo boxes and button, checking that each choice
 * refills the next row and that each run logs the expected commands. The lists come from a
 * temporary folder set through panelReading, while the commands name WORKING_FOLDER, which is also
 * where the batch files are checked. Report folders are matched by a timestamp pattern such as
 * 20261212_101530.
 */
package com.selsadex;

import static com.selsadex.TestSupport.WORKING_FOLDER;
import static com.selsadex.TestSupport.absolutePath;
import static com.selsadex.TestSupport.items;
import static com.selsadex.TestSupport.log;
import static com.selsadex.TestSupport.mkdirs;
import static com.selsadex.TestSupport.set;
import static com.selsadex.TestSupport.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Perform Test form. Runs write into the working folder, which surefire sets to target/test-work.
 */
public class AATPanelTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Points only the panel's script reader at the given folder, so the lists come from it while
	 * the commands the runs log still name WORKING_FOLDER.
	 */
	AATPanel panelReading(String work) {
		AATPanel panel = new AATPanel();
		panel.readTestScripts.absolutePath = work;
		return panel;
	}

	@Test
	public void testTypeAndApplicationFillTheNextRows() throws Exception {
		String work = absolutePath(temp.getRoot());
		mkdirs(work + "\\Karate\\TestScripts/Shop", work + "\\Karate\\TestScripts/Bank",
				work + "\\Karate\\TestScripts\\Shop\\feature/old", work + "\\RTEE\\TestScripts/Bank",
				work + "\\RTEE\\TestScripts\\Bank/Core");
		// A file among the application folders, a folder beside the feature file and an RTEE
		// config beside Core show that only the expected entries are listed.
		write(work + "\\Karate\\TestScripts/notes.txt");
		write(work + "\\Karate\\TestScripts\\Shop\\feature/login.feature");
		write(work + "\\RTEE\\TestScripts\\Bank/RTEE_Test_Config.xlsx");
		AATPanel panel = panelReading(work);

		panel.testTestType.setSelectedItem("Karate");
		assertEquals("Feature", panel.testTypeLabel.getText());
		assertEquals(set("Select", "Shop", "Bank"), items(panel.testAppName));
		panel.testAppName.setSelectedItem("Shop");
		assertEquals(set("Select", "login.feature"), items(panel.testCompName));

		// Switching the type refills the application list from that type's folder, so Shop is no
		// longer offered.
		panel.testTestType.setSelectedItem("RTEE");
		assertEquals("Component", panel.testTypeLabel.getText());
		assertEquals(set("Select", "Bank"), items(panel.testAppName));
		panel.testAppName.setSelectedItem("Bank");
		assertEquals(set("Select", "Core"), items(panel.testCompName));
	}

	@Test
	public void karateRunsOnlyOnceAnEnvironmentIsChosenAndTheBatchRemovesItself() throws Exception {
		String work = absolutePath(temp.getRoot());
		write(work + "\\Karate\\TestScripts\\Shop\\feature/login.feature");
		// The feature path alone is one folder name where "\" is no separator, so Shop is added as
		// a real child for the application list to find.
		mkdirs(work + "\\Karate\\TestScripts/Shop");
		AATPanel panel = panelReading(work);
		panel.testTestType.setSelectedItem("Karate");
		panel.testAppName.setSelectedItem("Shop");
		panel.testCompName.setSelectedItem("login.feature");

		// Without an environment choice the click runs nothing, so no command line is logged.
		assertFalse(log(panel.performTest::doClick).contains("Command to execute"));

		panel.testEnvName.setSelectedItem("dev");
		String log = log(panel.performTest::doClick);
		// In the expected command the config dir is the application folder, the report goes to
		// KarateReports\Shop\dev\login.feature\ plus a timestamp, and the last argument is the
		// feature file.
		assertTrue(log, Pattern.compile(Pattern.quote("TestProcessBuilder - java -Dkarate.config.dir=" + WORKING_FOLDER
				+ "\\Karate\\TestScripts\\Shop -jar " + WORKING_FOLDER + "\\lib\\karate.jar -e dev -t dev -T 5 -o " + WORKING_FOLDER
				+ "\\KarateReports\\Shop\\dev\\login.feature\\") + "\\d{8}_\\d{6} "
				+ Pattern.quote(WORKING_FOLDER + "\\Karate\\TestScripts\\Shop\\feature\\login.feature")).matcher(log).find());
		assertTrue(log, Pattern.compile(Pattern.quote("TestProcessBuilder - start " + WORKING_FOLDER
				+ "\\KarateReports\\Shop\\dev\\login.feature\\") + "\\d{8}_\\d{6}"
				+ Pattern.quote("\\cucumber-html-reports\\overview-features.html")).matcher(log).find());
		// The batch is named application_feature_environment and deletes itself after the run, so
		// it is gone from the working folder.
		assertTrue(log, log.contains("TestProcessBuilder - del .\\Shop_login.feature_dev.bat"));
		assertFalse(new File(WORKING_FOLDER + "\\Shop_login.feature_dev.bat").exists());

		// Passing Select as the component runs the whole feature folder: the report lands under an
		// all folder and the path ends at feature\ at the end of a line.
		log = log(() -> new KarateExe().checkFeature("Karate", "Shop", "Select", "dev"));
		assertTrue(log, Pattern.compile(Pattern.quote("\\KarateReports\\Shop\\dev\\all\\") + "\\d{8}_\\d{6} "
				+ Pattern.quote(WORKING_FOLDER + "\\Karate\\TestScripts\\Shop\\feature\\") + "$", Pattern.MULTILINE)
				.matcher(log).find());
		assertTrue(log, log.contains("TestProcessBuilder - del .\\Shop_All_dev.bat"));
		assertFalse(new File(WORKING_FOLDER + "\\Shop_All_dev.bat").exists());
	}

	@Test
	public void rteeRunCopiesTheConfigCreatesTheReportAndRemovesTheBatch() throws Exception {
		String copy = WORKING_FOLDER + "\\TestScripts\\Bank\\Core\\RTEE_Test_Config.xlsx";
		String report = WORKING_FOLDER + "\\Reports\\Bank\\Core\\dev\\ExtentReporter.html";
		new File(copy).delete();
		new File(report).delete();
		mkdirs(WORKING_FOLDER + "\\RTEE\\TestScripts/Bank", WORKING_FOLDER + "\\RTEE\\TestScripts\\Bank/Core");
		// Each written file holds its own path, so the byte compare below shows the copy came from
		// the all-backslash path, which is a different file from this one where "\" is no
		// separator.
		write(WORKING_FOLDER + "\\RTEE\\TestScripts\\Bank\\Core/RTEE_Test_Config.xlsx");
		write(WORKING_FOLDER + "\\RTEE\\TestScripts\\Bank\\Core\\RTEE_Test_Config.xlsx");
		AATPanel panel = new AATPanel();
		panel.testEnvName.setSelectedItem("dev");
		panel.testTestType.setSelectedItem("RTEE");
		panel.testAppName.setSelectedItem("Bank");
		panel.testCompName.setSelectedItem("Core");

		String log = log(panel.performTest::doClick);
		assertTrue(log, log.contains("RTEE Script present = true"));
		assertArrayEquals(Files.readAllBytes(new File(WORKING_FOLDER
				+ "\\RTEE\\TestScripts\\Bank\\Core\\RTEE_Test_Config.xlsx").toPath()), Files.readAllBytes(new File(copy).toPath()));
		assertTrue(new File(report).isFile());
		// The RTEE jar gets the application, component and environment, and its output is appended
		// to RTEE.log.
		assertTrue(log, log.contains("TestProcessBuilder - start /wait java -jar " + WORKING_FOLDER
				+ "\\lib\\rtee-2.0.0-exec.jar Bank Core dev >> RTEE.log"));
		assertTrue(log, log.contains("TestProcessBuilder - start " + report));
		assertTrue(log, log.contains("TestProcessBuilder - del .\\Bank_Core_dev.bat"));
		assertFalse(new File(WORKING_FOLDER + "\\Bank_Core_dev.bat").exists());
	}
}
