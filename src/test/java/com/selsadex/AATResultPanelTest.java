/*
 * Drives the View Result form: each choice of type, application, environment, component and date
 * fills the next combo box from the report folders under a temporary folder. View Report then logs
 * opening the chosen report and deleting its batch from the working folder. Karate reports sit at
 * KarateReports\app\env\feature\timestamp and RTEE ones at Reports\app\folder\timestamp.
 */
package com.selsadex;

import static com.selsadex.TestSupport.WORKING_FOLDER;
import static com.selsadex.TestSupport.absolutePath;
import static com.selsadex.TestSupport.items;
import static com.selsadex.TestSupport.log;
import static com.selsadex.TestSupport.mkdirs;
import static com.selsadex.TestSupport.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * View Result form: report folders are read from a temporary folder, while View Report writes its
 * batch into the working folder, which surefire sets to target/test-work.
 */
public class AATResultPanelTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	AATResultPanel panelReading(String work) {
		AATResultPanel panel = new AATResultPanel();
		panel.readTestScripts.absolutePath = work;
		return panel;
	}

	@Test
	public void karateReportFoldersFillTheRowsInTurnAndViewReportOpensTheChosenOne() {
		String work = absolutePath(temp.getRoot());
		// Each path adds one real child after "/" to the backslash path the form lists at that
		// level, so every row finds exactly one choice.
		mkdirs(work + "\\KarateReports/Shop", work + "\\KarateReports\\Shop\\/dev",
				work + "\\KarateReports\\Shop\\dev/login.feature",
				work + "\\KarateReports\\Shop\\dev\\login.feature/20261212_101530");
		AATResultPanel panel = panelReading(work);

		panel.rptTestType.setSelectedItem("Karate");
		assertEquals("Feature", panel.testTypeLabel.getText());
		assertEquals(set("Select", "Shop"), items(panel.rptAppName));
		panel.rptAppName.setSelectedItem("Shop");
		assertTrue(panel.rptEnvName.isEnabled());
		assertEquals(set("Select", "dev"), items(panel.rptEnvName));
		panel.rptEnvName.setSelectedItem("dev");
		assertEquals(set("Select", "login.feature"), items(panel.rptCompName));
		panel.rptCompName.setSelectedItem("login.feature");
		assertEquals(set("Select", "20261212_101530"), items(panel.rptDate));
		panel.rptDate.setSelectedItem("20261212_101530");

		// The batch takes the same application_feature_environment name as a Perform Test run.
		String log = log(panel.viewReport::doClick);
		assertTrue(log, log.contains("TestProcessBuilder - start " + WORKING_FOLDER
				+ "\\KarateReports\\Shop\\dev\\login.feature\\20261212_101530\\cucumber-html-reports\\overview-features.html"));
		assertTrue(log, log.contains("TestProcessBuilder - del .\\Shop_login.feature_dev.bat"));
		assertFalse(new File(WORKING_FOLDER + "\\Shop_login.feature_dev.bat").exists());
	}

	@Test
	public void rteeApplicationHoldingEnvFoldersDisablesAndResetsEnvironmentAndOpensTheReportWithoutIt() {
		String work = absolutePath(temp.getRoot());
		// Bank holds the environment folder dev with a report date, while Loan holds the component
		// Core.
		mkdirs(work + "\\Reports/Bank", work + "\\Reports\\Bank\\/dev", work + "\\Reports\\Bank\\\\\\dev/20261212_101530",
				work + "\\Reports/Loan", work + "\\Reports\\Loan\\/Core");
		AATResultPanel panel = panelReading(work);

		panel.rptTestType.setSelectedItem("RTEE");
		assertEquals("Component", panel.envTypeLabel.getText());
		assertEquals("Environment Type", panel.testTypeLabel.getText());
		// Choosing Loan and Core first shows that switching to Bank, whose folders are
		// environments, disables the environment box and sets it back to Select.
		panel.rptAppName.setSelectedItem("Loan");
		panel.rptEnvName.setSelectedItem("Core");
		panel.rptAppName.setSelectedItem("Bank");
		assertFalse(panel.rptEnvName.isEnabled());
		assertEquals("Select", panel.rptEnvName.getSelectedItem());
		// Bank's dev folder is offered in the component row instead.
		assertEquals(set("Select", "dev"), items(panel.rptCompName));
		panel.rptCompName.setSelectedItem("dev");
		assertEquals(set("Select", "20261212_101530"), items(panel.rptDate));
		panel.rptDate.setSelectedItem("20261212_101530");

		String log = log(panel.viewReport::doClick);
		// The report path skips the component level, and the batch name keeps Select as its last
		// part because the environment box was reset.
		assertTrue(log, log.contains("TestProcessBuilder - start " + WORKING_FOLDER
				+ "\\Reports\\Bank\\dev\\20261212_101530\\ExtentReporter.html"));
		assertTrue(log, log.contains("TestProcessBuilder - del .\\Bank_dev_Select.bat"));
		assertFalse(new File(WORKING_FOLDER + "\\Bank_dev_Select.bat").exists());
	}
}
