/*
 * Runs the RTEE jar for an app or one of its components and opens its HTML report. checkRTEE
 * copies RTEE_Test_Config.xlsx from RTEE\TestScripts into a TestScripts folder under the working
 * directory. It pre-creates the report file, then writes a .bat file that launches the jar with
 * app, component and environment arguments, and runs it. The same batch file is then rewritten to
 * open the report, remove the copied TestScripts tree and delete itself, and run again. viewReport
 * only opens an existing report.
 */
package com.selsadex;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTEEExe {

	static final Logger logger = LoggerFactory.getLogger(RTEEExe.class);
	/**
	 * The jar is expected under the lib folder of the working directory.
	 */
	static final String RTEEJARNAME = "rtee-2.0.0-exec.jar";
	static final String RTEEFILENAME = "RTEE_Test_Config.xlsx";

	public boolean checkRTEE(String testType, String appName, String componentName, String envType) {

		boolean status = false;

		// Get current location..
		String absolutePath = new File(".").getAbsolutePath();

		// Source Location
		if ("select".equalsIgnoreCase(componentName)) {
			// "select" targets the whole app, so the component part of each path becomes a bare
			// separator and the app folder itself is used.
			componentName = "\\";
		}
		String sourceLocation = absolutePath + "\\RTEE\\TestScripts\\" + appName + "\\" + componentName;

		// Destination Location
		String destinationLocation = absolutePath + "\\TestScripts\\" + appName + "\\" + componentName;

		// Copy Excel file from RTEE to Jar location
		try {
			// createDirectories also makes missing parent folders and does not fail when the
			// folder already exists.
			Files.createDirectories(Paths.get(destinationLocation));
			Files.copy(Paths.get(sourceLocation + "\\" + RTEEFILENAME),
					Paths.get(destinationLocation + "\\" + RTEEFILENAME), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			e.printStackTrace();
			// If the config copy fails, for example because the source spreadsheet is missing, the
			// method returns false without running anything.
			return status;
		}

		// Report Location
		if ("select".equalsIgnoreCase(componentName)) {
			componentName = "\\";
		}
		String reportLocation = absolutePath + "\\Reports\\" + appName + "\\" + componentName + "\\" + envType;

		// create a complete report structure before execution..
		if (!Files.exists(Paths.get(reportLocation + "\\ExtentReporter.html"))) {
			try {
				Files.createDirectories(Paths.get(reportLocation));
				Files.createFile(Paths.get(reportLocation + "\\ExtentReporter.html"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// command to execute
		StringBuffer command = new StringBuffer();
		// "start /wait" runs the jar in its own window and waits for it to end, so the report is
		// complete when opened and the copied config is removed only afterwards.
		command.append("start /wait ");
		command.append("java -jar ");
		command.append(absolutePath + "\\lib\\");
		command.append(RTEEJARNAME + " ");
		command.append(appName + " ");
		command.append(componentName + " ");
		command.append(envType + " ");
		// ">>" appends the jar's output to RTEE.log in the working directory rather than
		// overwriting it.
		command.append(">> " + "RTEE.log");

		// Write to batch file
		String batchFileName = appName + "_" + componentName + "_" + envType + ".bat";
		// The "select" value "\" has length 1, so whole-app runs get a name like App_QA.bat, with
		// no separator inside the file name; any component name shorter than 3 characters is also
		// left out.
		if (componentName.length() < 3) {
			batchFileName = appName + "_" + envType + ".bat";
		} else {
			batchFileName = appName + "_" + componentName + "_" + envType + ".bat";
		}
		try {
			Files.write(Paths.get(absolutePath + "\\" + batchFileName), command.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		logger.info("Command to execute ..." + command);

		// run command
		TestProcessBuilder processBuilder = new TestProcessBuilder();
		processBuilder.runCommand(".\\" + batchFileName);

		// Create new Batch file to start HTML Report
		try {
			command = new StringBuffer("start " + reportLocation + "\\ExtentReporter.html");
			command.append("\n");
			// Removes the config copy made at the start, recursively and without prompting,
			// relative to the working directory.
			command.append("RD TestScripts /S /Q");
			command.append("\n");
			command.append("del .\\");
			command.append(batchFileName);
			command.append("\n");
			Files.write(Paths.get(absolutePath + "\\" + batchFileName), command.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}

		processBuilder.runCommand(".\\" + batchFileName);

		return status;
	}

	public void viewReport(String testType, String appName, String featureName, String envType, String rptDate) {
		// Get current location..
		String absolutePath = new File(".").getAbsolutePath();
		// Folder to open HTML Report
		String reportLocation = "";
		// With envType "select" the environment folder level is left out of the report path.
		if (envType.equalsIgnoreCase("select")) {
			reportLocation = absolutePath + "\\Reports\\" + appName + "\\" + featureName + "\\" + rptDate;
		} else {
			reportLocation = absolutePath + "\\Reports\\" + appName + "\\" + envType + "\\" + featureName + "\\"
					+ rptDate;
		}

		String batchFileName = appName + "_" + featureName + "_" + envType + ".bat";
		StringBuffer command = new StringBuffer("start " + reportLocation + "\\ExtentReporter.html");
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
