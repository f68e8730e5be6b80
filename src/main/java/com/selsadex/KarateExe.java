/*
 * Runs Karate feature tests from the current working directory and opens the resulting Cucumber
 * HTML report. checkFeature builds a karate.jar command line and writes it to a .bat file in the
 * working directory. It runs that file through TestProcessBuilder. It then overwrites the same
 * file with commands that open the report and delete the file, and runs it again. viewReport
 * repeats only that last step, for a report folder that already exists.
 */
package com.selsadex;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KarateExe {

	static final Logger logger = LoggerFactory.getLogger(KarateExe.class);

	public boolean checkFeature(String testType, String appName, String featureName, String envType) {
		boolean status = false;

		// Get current location..
		String absolutePath = new File(".").getAbsolutePath();
		// Get timeStamp
		String timeStamp = Utility.getTimeStamp();
		// The environment name is used both as the Karate environment and as the tag filter, so
		// envType "QA" yields "-e QA -t QA".
		String tagToExecute = envType;

		// Karate config location
		String configDir = absolutePath + "\\Karate\\TestScripts\\" + appName;

		// Karate Destination Location
		String reportLocation = absolutePath + "\\KarateReports\\" + appName + "\\" + envType + "\\"
				+ featureName + "\\" + timeStamp;

		// FeatureName with Path
		String featureToCheck = absolutePath + "\\Karate\\TestScripts\\" + appName + "\\feature\\" + featureName;
		// "select" means every feature of the app: the whole feature folder is passed to Karate,
		// reports go under an "all" folder, and the batch file is named with "All", e.g.
		// App_All_QA.bat.
		if ("select".equalsIgnoreCase(featureName)) {
			reportLocation = absolutePath + "\\KarateReports\\" + appName + "\\" + envType + "\\all\\"
					+ timeStamp;
			featureToCheck = absolutePath + "\\Karate\\TestScripts\\" + appName + "\\feature\\";
			featureName = "All";
		}
		// command to execute
		StringBuffer command = new StringBuffer();
		command.append("java ");
		command.append("-Dkarate.config.dir=" + configDir + " ");
		command.append("-jar " + absolutePath + "\\lib\\karate.jar ");
		command.append("-e " + envType + " ");
		command.append("-t " + tagToExecute + " ");
		command.append("-T 5 ");
		command.append("-o " + reportLocation + " ");
		command.append(featureToCheck);

		// Write to batch file
		String batchFileName = appName + "_" + featureName + "_" + envType + ".bat";
		try {
			Files.write(Paths.get(absolutePath + "\\" + batchFileName), command.toString().getBytes());
		} catch (Exception e) {
			// A failed write is only printed; execution still goes on to run the batch file.
			e.printStackTrace();
		}

		// run command
		logger.info("Command to execute ..." + command);

		TestProcessBuilder processBuilder = new TestProcessBuilder();
		// The ".\" prefix resolves against the process working directory, which is the same "."
		// that absolutePath was built from.
		processBuilder.runCommand(".\\" + batchFileName);

		// Create new Batch file to start HTML Report
		try {
			// Rewriting the same file name replaces the test command, and its "del" line removes
			// the batch file once the report has been started.
			command = new StringBuffer("start " + reportLocation + "\\cucumber-html-reports\\overview-features.html");
			command.append("\n");
			command.append("del .\\");
			command.append(batchFileName);
			command.append("\n");
			command.append("exit");
			Files.write(Paths.get(absolutePath + "\\" + batchFileName), command.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		processBuilder.runCommand(".\\" + batchFileName);

		return status;
	}

	/**
	 * Opens an existing Karate report; featureName and rptDate must match the folder names
	 * checkFeature created, i.e. the feature name (or "all") and the timestamp folder.
	 */
	public void viewReport(String testType, String appName, String featureName, String envType, String rptDate) {
		// Get current location..
		String absolutePath = new File(".").getAbsolutePath();

		// Folder to open HTML Report
		String reportLocation = absolutePath + "\\KarateReports\\" + appName + "\\" + envType + "\\" + featureName
				+ "\\" + rptDate;

		String batchFileName = appName + "_" + featureName + "_" + envType + ".bat";
		StringBuffer command = new StringBuffer(
				"start " + reportLocation + "\\cucumber-html-reports\\overview-features.html");
		command.append("\n");
		command.append("del .\\");
		command.append(batchFileName);
		command.append("\n");
		command.append("exit");

		try {
			Files.write(Paths.get(absolutePath + "\\" + batchFileName), command.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// run command
		logger.info("Command to execute ..." + command);

		TestProcessBuilder processBuilder = new TestProcessBuilder();
		processBuilder.runCommand(".\\" + batchFileName);

	}

}
