/*
 * Reads the folder layout under the working directory to supply app, feature, component and report
 * names, and checks that the scripts a run needs are present. Every method builds a path from the
 * test type ("Karate" or "RTEE") and the other names, lists it with File.listFiles, and returns
 * the array. The folder and array are kept in shared fields that each call overwrites. Per the
 * File API, listFiles returns null when the path is not a readable directory, so callers can
 * receive null.
 */
package com.selsadex;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadTestScripts {

	static final Logger logger = LoggerFactory.getLogger(AATApplication.class);

	/**
	 * Resolved once in the constructor; every path below is built from it with Windows separators.
	 */
	String absolutePath = null;
	File folder = null;
	File[] listOfFiles = null;

	public ReadTestScripts() {
		absolutePath = new File(".").getAbsolutePath();
	}

	public File[] getAppNames(String testType) {
		String scriptFolder = absolutePath + "\\" + testType + "\\TestScripts";
		folder = new File(scriptFolder);
		listOfFiles = folder.listFiles();
		return listOfFiles;
	}

	public File[] getFeatureNames(String testType, String appName) {
		String scriptFolder = absolutePath + "\\" + testType + "\\TestScripts\\" + appName + "\\feature";
		folder = new File(scriptFolder);
		listOfFiles = folder.listFiles();
		return listOfFiles;
	}

	public File[] getComponentNames(String testType, String appName) {
		String scriptFolder = absolutePath + "\\" + testType + "\\TestScripts\\" + appName;
		folder = new File(scriptFolder);
		listOfFiles = folder.listFiles();
		return listOfFiles;
	}

	public boolean checkForKarateScripts(String testType, String appName, String featureName) {
		boolean featureFlag = false;
		boolean configFlag = false;
		boolean finalFlag = false;

		// featureLocation with Path
		String pathToFeature = "";
		String pathToConfig = "";
		// Set config and feature folders for this app
		if (!"select".equalsIgnoreCase(featureName)) {
			pathToConfig = absolutePath + "\\" + testType + "\\TestScripts\\" + appName;
			pathToFeature = absolutePath + "\\" + testType + "\\TestScripts\\" + appName + "\\feature";
		}

		//// Check Configuration file ////
		folder = new File(pathToConfig);
		listOfFiles = folder.listFiles();

		if (listOfFiles != null) {
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					// The config file name is matched case-insensitively and only regular files
					// count, so a folder with that name is ignored.
					if (listOfFiles[i].getName().equalsIgnoreCase("karate-config.js")) {
						logger.info("Config File present... ");
						configFlag = true;
						break;
					}
				}
			}
		}

		//// Check Feature File ////
		folder = new File(pathToFeature);
		listOfFiles = folder.listFiles();

		if (listOfFiles != null) {
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					// The whole file name, including its extension, must equal featureName, e.g.
					// "login.feature".
					if (listOfFiles[i].getName().equalsIgnoreCase(featureName)) {
						logger.info("Feature File present... ");
						featureFlag = true;
						break;
					}
				}
			}
		}
		// The result is true only when both the config file and the named feature file were found.
		if (configFlag && featureFlag) {
			finalFlag = true;
		}
		return finalFlag;
	}

	public boolean checkForRTEEScripts(String testType, String appName, String componentName) {
		boolean flag = false;
		String pathToScript;
		// "select" checks the app folder itself rather than a component subfolder, matching where
		// RTEEExe copies the spreadsheet from.
		if ("select".equalsIgnoreCase(componentName)) {
			pathToScript = absolutePath + "\\" + testType + "\\TestScripts\\" + appName;
		} else {
			pathToScript = absolutePath + "\\" + testType + "\\TestScripts\\" + appName + "\\" + componentName;

		}

		folder = new File(pathToScript);
		listOfFiles = folder.listFiles();

		if (listOfFiles != null) {
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isFile()) {
					if (listOfFiles[i].getName().equalsIgnoreCase(RTEEExe.RTEEFILENAME)) {
						logger.info("RTEE File present... ");
						flag = true;
						// Returns on the first matching file; remaining entries are not examined.
						return flag;
					}
				}
			}
		}
		return flag;
	}

	public File[] getReportLocation(String testType) {
		// A test type other than Karate or RTEE leaves the path at the working directory, so its
		// contents are listed instead.
		String REPORTLOCATION = absolutePath;
		if ("Karate".equalsIgnoreCase(testType)) {
			REPORTLOCATION += "\\KarateReports";
		} else if ("RTEE".equalsIgnoreCase(testType)) {
			REPORTLOCATION += "\\Reports";
		}
		folder = new File(REPORTLOCATION);
		listOfFiles = folder.listFiles();
		return listOfFiles;
	}

	public File[] getReportLocation(String testType, String appName) {
		String REPORTLOCATION = absolutePath;
		if ("Karate".equalsIgnoreCase(testType)) {
			// Lists the environment folders of one app, e.g. KarateReports\App\ for Karate.
			REPORTLOCATION += "\\KarateReports\\" + appName + "\\";
		} else if ("RTEE".equalsIgnoreCase(testType)) {
			REPORTLOCATION += "\\Reports\\" + appName + "\\";
		}
		logger.info("Directory Location = " + REPORTLOCATION);
		folder = new File(REPORTLOCATION);
		listOfFiles = folder.listFiles();
		return listOfFiles;
	}

	public File[] getReportLocation(String testType, String appName, String envType) {
		String REPORTLOCATION = absolutePath;
		if ("Karate".equalsIgnoreCase(testType)) {
			REPORTLOCATION += "\\KarateReports\\" + appName + "\\" + envType;
		} else if ("RTEE".equalsIgnoreCase(testType)) {
			REPORTLOCATION += "\\Reports\\" + appName + "\\" + envType;
		}
		logger.info("Directory Location = " + REPORTLOCATION);
		folder = new File(REPORTLOCATION);
		listOfFiles = folder.listFiles();
		return listOfFiles;
	}

	public File[] getReportLocation(String testType, String appName, String envType, String rptDate) {
		String REPORTLOCATION = absolutePath;
		if ("Karate".equalsIgnoreCase(testType)) {
			REPORTLOCATION += "\\KarateReports\\" + appName + "\\" + envType + "\\" + rptDate;
		} else if ("RTEE".equalsIgnoreCase(testType)) {
			if ("select".equalsIgnoreCase(envType)) {
				// For RTEE, "select" drops the environment level, so the date folder is looked up
				// directly under the app, e.g. Reports\App\\<rptDate>.
				envType = "\\";
			}
			REPORTLOCATION += "\\Reports\\" + appName + "\\" + envType + "\\" + rptDate;
		}
		logger.info("Directory Location = " + REPORTLOCATION);
		folder = new File(REPORTLOCATION);
		listOfFiles = folder.listFiles();
		return listOfFiles;
	}

}
