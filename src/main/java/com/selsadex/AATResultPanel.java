/*
 * Builds a Swing form for browsing stored test reports and opens the one chosen. The choices
 * cascade through five combo boxes: test type, application, environment, feature or component, and
 * date. Each selection lists the subdirectories that ReadTestScripts.getReportLocation returns for
 * the path chosen so far and puts them in the next box. Each step first calls resetValues on the
 * box just used, which empties the lower boxes to "Select" and reattaches the shared listener only
 * to the next one down. For an RTEE application whose folder directly holds environment folders,
 * the environment box is disabled and that level is skipped. The View Report button hands the five
 * selected strings to KarateExe or RTEEExe.
 */
package com.selsadex;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AATResultPanel {
	final static Logger logger = LoggerFactory.getLogger(AATResultPanel.class);
	JComboBox<String> rptEnvName = null;
	JComboBox<String> rptAppName = null;
	JComboBox<String> rptCompName = null;
	JComboBox<String> rptTestType = null;
	JComboBox<String> rptDate = null;
	JButton viewReport = null;
	JLabel testTypeLabel = null;	
	/**
	 * Label of the third row; updateReportAppNames swaps its text with testTypeLabel for RTEE.
	 */
	JLabel envTypeLabel = null;
	ViewReportListener reportListener = null;
	ReadTestScripts readTestScripts = new ReadTestScripts();
	public AATResultPanel() {
		rptEnvName = new JComboBox<>();
		rptAppName = new JComboBox<>();
		rptCompName = new JComboBox<>();
		rptTestType = new JComboBox<>();
		rptDate = new JComboBox<>();
		reportListener = new ViewReportListener();
		// Only rptTestType starts with the listener; each lower box gets it from resetValues once
		// the box above it has been chosen.
		rptTestType.addActionListener(reportListener);
		viewReport = new JButton("View Report");
		viewReport.addActionListener(reportListener);
		testTypeLabel = new JLabel("   ");
		envTypeLabel = new JLabel("Environment Type");
		// Gives each box a "Select" entry, so getSelectedItem() has a value before any folder is
		// read.
		populateData();
	}
	
	public void designAATResultPanel(JPanel aatResultPanel){
		// Six rows and twelve components give (12 + 5) / 6 = 2 columns. The blank label fills the
		// first cell of the last row, so the button sits under the input column.
		GridLayout grid = new GridLayout(6, 0);
		grid.setHgap(10);
		grid.setVgap(10);
		aatResultPanel.setLayout(grid);
		// Used only to measure a typical button size for the panel dimensions
		JButton b = new JButton("Just fake button");
		Dimension buttonSize = b.getPreferredSize();
		aatResultPanel.setPreferredSize(new Dimension((int) (buttonSize.getWidth() * 2.5) + 20,
				(int) (buttonSize.getHeight() * 3.5) + 40));

		aatResultPanel.add(new JLabel("Test Report Type"));
		aatResultPanel.add(rptTestType);
		
		aatResultPanel.add(new JLabel("Application"));
		aatResultPanel.add(rptAppName);
		
		aatResultPanel.add(envTypeLabel);
		aatResultPanel.add(rptEnvName);
		
		aatResultPanel.add(testTypeLabel);
		aatResultPanel.add(rptCompName);

		aatResultPanel.add(new JLabel("Report Date"));
		aatResultPanel.add(rptDate);
		aatResultPanel.add(new JLabel(" "));
		aatResultPanel.add(viewReport);
	}
	
	public void populateData() {		
		
		rptEnvName.addItem("Select");
		
		rptTestType.addItem("Select");
		rptTestType.addItem("Karate");
		rptTestType.addItem("RTEE");
		
		rptAppName.addItem("Select");
		
		rptCompName.addItem("Select");
		
		rptDate.addItem("Select");
	}
	
	private final class ViewReportListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			System.out.println("button clicked"+e.getSource());
			// Sources are matched by exact class and then by identity; rptDate events match no
			// branch and do nothing.
			if(e.getSource().getClass()==JComboBox.class){
				if(e.getSource()==rptTestType){
					logger.info("Selected Test Type... "+ rptTestType.getSelectedItem());
					updateReportAppNames(rptTestType.getSelectedItem().toString());
				}else if(e.getSource()==rptAppName){
					logger.info("Selected Test Type... "+ rptTestType.getSelectedItem());
					logger.info("Selected App Type... "+ rptAppName.getSelectedItem());
					
					
					// Decides whether an environment level exists under this application; see
					// checkForComponent.
					boolean componentPresent = checkForComponent(rptTestType.getSelectedItem().toString(), rptAppName.getSelectedItem().toString() );
					if(componentPresent){
						rptEnvName.setEnabled(true);
						// Lists the application's subdirectories in rptEnvName; the next choice
						// there goes to the three-argument updateFeatureNames.
						updateEnvNames(rptTestType.getSelectedItem().toString(),rptAppName.getSelectedItem().toString());
					}else{
						// With no environment level, the box is disabled and left at "Select", and
						// the application's subdirectories go straight into rptCompName.
						rptEnvName.setEnabled(false);
						resetValues(rptAppName);
						updateFeatureNames(rptTestType.getSelectedItem().toString(),rptAppName.getSelectedItem().toString());
					}
				}
				else if(e.getSource()==rptEnvName){
					updateFeatureNames(rptTestType.getSelectedItem().toString(),rptAppName.getSelectedItem().toString(),rptEnvName.getSelectedItem().toString());
				}else if(e.getSource()==rptCompName){
					// When the environment box is disabled, the env argument here is still its
					// "Select" entry.
					updateDateFolderNames(rptTestType.getSelectedItem().toString(),rptAppName.getSelectedItem().toString(),rptEnvName.getSelectedItem().toString(),rptCompName.getSelectedItem().toString());
				}
				
			}else if(e.getSource().getClass()==JButton.class){
				if(e.getSource()==viewReport){
					// A report opens only when the type, application and component boxes each have
					// a selection.
					if(rptTestType.getSelectedItem()!=null && rptAppName.getSelectedItem()!=null && rptCompName.getSelectedItem()!=null){
						if(rptTestType.getSelectedItem().toString().equalsIgnoreCase("Karate")){
							
							KarateExe karateExe = new KarateExe();
							karateExe.viewReport(rptTestType.getSelectedItem().toString(),rptAppName.getSelectedItem().toString(),rptCompName.getSelectedItem().toString(),rptEnvName.getSelectedItem().toString(),rptDate.getSelectedItem().toString());
						}else if(rptTestType.getSelectedItem().toString().equalsIgnoreCase("RTEE")){					
							RTEEExe rteeExe = new RTEEExe();
							rteeExe.viewReport(rptTestType.getSelectedItem().toString(),rptAppName.getSelectedItem().toString(),rptCompName.getSelectedItem().toString(),rptEnvName.getSelectedItem().toString(),rptDate.getSelectedItem().toString());
						}
					}
				}
			}
		}

	}

	private void updateReportAppNames(String testType) {
		logger.info("------Updating values for the Application folder");
		// Choosing "Select" again clears every lower box and returns without reading any folder.
		if(testType.equalsIgnoreCase("select")){
			resetValues(rptTestType);
			return;
		}
		// For RTEE the third and fourth row labels swap, so rptEnvName shows as Component and
		// rptCompName as Environment Type. The folder levels are still read in the same box order.
		if(testType.equalsIgnoreCase("RTEE") ){
			envTypeLabel.setText("Component");
			testTypeLabel.setText("Environment Type");
		}else if(testType.equalsIgnoreCase("Karate")){
			envTypeLabel.setText("Environment Type");
			testTypeLabel.setText("Feature");
		}
		resetValues(rptTestType);
		
		// Only subdirectories of the type's report location become application names; a null array
		// leaves just "Select".
		File[] listOfFiles = readTestScripts.getReportLocation(testType);
		if(listOfFiles!=null){
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isDirectory()) {
					logger.info("Directory " + listOfFiles[i].getName());
					rptAppName.addItem(listOfFiles[i].getName());
				}
			}
		}
		
		
	}
	
	// For RTEE reports, returns false when the application folder directly holds
	// environment folders (dev, qa, uat, prod, all); true otherwise
	private boolean checkForComponent(String testType,String appName) {
		logger.info("------Check if Components are present");
		boolean envTypeRequired=true;
		File[] listOfFiles = readTestScripts.getReportLocation(testType,appName);
		// Karate always gets true because the scan runs only for RTEE; a null listing also returns
		// true.
		if(listOfFiles!=null &&  "RTEE".equalsIgnoreCase(testType)){
			logger.info("No of folder = "+listOfFiles.length);
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isDirectory()) {
					String rptLocation = listOfFiles[i].getName();
					System.out.println(listOfFiles.toString());
					logger.info("Directory " + rptLocation);
					// One matching folder is enough. An RTEE application holding "qa" and "compA"
					// returns false, while the same folders under Karate return true. Names
					// compare without case, so "QA" also matches.
					if ("dev".equalsIgnoreCase(rptLocation) || "qa".equalsIgnoreCase(rptLocation) || 
							"uat".equalsIgnoreCase(rptLocation)|| "prod".equalsIgnoreCase(rptLocation) || "all".equalsIgnoreCase(rptLocation)) {
						envTypeRequired = false;
					}
				}
			}
		}
		return envTypeRequired;
		
	}
	
	private void updateEnvNames(String testType,String appName) {

		logger.info("------Updating values for the Environment folder");

		// Reattaches the listener to rptEnvName before it is filled. The box already holds
		// "Select", so the names added below do not change the selection or fire events.
		resetValues(rptAppName);
		
		File[] listOfFiles = readTestScripts.getReportLocation(testType,appName);
		if(listOfFiles!=null){
			logger.info("No of folder = "+listOfFiles.length);
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isDirectory()) {
					logger.info("Directory " + listOfFiles[i].getName());
					rptEnvName.addItem(listOfFiles[i].getName());
				}
			}
		}
		
		
	}
	
	private void updateFeatureNames(String testType,String appName, String envType) {
		logger.info("------Updating values for the Component folder");
		resetValues(rptEnvName);
		
		// Lists the subdirectories getReportLocation returns for type, application and the value
		// in rptEnvName, which for RTEE is labelled Component.
		File[] listOfFiles = readTestScripts.getReportLocation(testType,appName, envType);
		if(listOfFiles!=null){
			logger.info("No of folder = "+listOfFiles.length);
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isDirectory()) {
					logger.info("Directory " + listOfFiles[i].getName());
					rptCompName.addItem(listOfFiles[i].getName());
				}
			}
		}
		
		
	}
	
	private void updateFeatureNames(String testType,String appName) {

		logger.info("------Updating values for the Component folder");
		// Resets from rptEnvName, as the caller has already disabled the environment box and reset
		// it to "Select".
		resetValues(rptEnvName);
		
		// Uses the same two-argument lookup as checkForComponent, so the application's own
		// subfolders fill the feature box.
		File[] listOfFiles = readTestScripts.getReportLocation(testType,appName);
		if(listOfFiles!=null){
			logger.info("No of folder = "+listOfFiles.length);
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isDirectory()) {
					logger.info("Directory " + listOfFiles[i].getName());
					rptCompName.addItem(listOfFiles[i].getName());
				}
			}
		}
		
		
	}
	

	private void updateDateFolderNames(String testType,String appName,String envType,String compType) {

		logger.info("------Updating values for the Date folder");

		// Clears only rptDate; the listener has no branch for rptDate, so a date choice does
		// nothing until View Report is pressed.
		resetValues(rptCompName);
		
		// Each subdirectory name becomes a date entry as read, with no parsing or sorting.
		File[] listOfFiles = readTestScripts.getReportLocation(testType,appName,envType,compType);
		if(listOfFiles!=null){
			logger.info("No of folder = "+listOfFiles.length);
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isDirectory()) {
					logger.info("Directory " + listOfFiles[i].getName());
					rptDate.addItem(listOfFiles[i].getName());
				}
			}
		}		
	}
	
	private void updateComponentNames(String testType,String appName) {
		if(rptAppName!=null){
			if(rptCompName!=null){
				rptCompName.removeAllItems();
				rptCompName.addItem("Select");
				File[] listOfFiles = readTestScripts.getComponentNames(testType,appName);
				if(listOfFiles!=null){
					for (int i = 0; i < listOfFiles.length; i++) {
						if (listOfFiles[i].isDirectory()) {
							logger.info("Directory " + listOfFiles[i].getName());
							rptCompName.addItem(listOfFiles[i].getName());
						}
					}
				}
			}
		}
		
	}

	// Clears the combo boxes that depend on the given one; listeners are detached
	// while repopulating so the changes do not trigger selection events
	private void resetValues(JComboBox<String> origin) {
		// Every branch detaches the boxes below origin, empties them to "Select" and reattaches
		// only the next box down. The deeper boxes get the listener back as each level is chosen.
		if(origin==rptTestType){
			int count = rptAppName.getItemCount();
			System.out.println("Total Test TYpe = "+count);
			rptAppName.removeActionListener(reportListener);
			rptEnvName.removeActionListener(reportListener);
			rptCompName.removeActionListener(reportListener);
			rptDate.removeActionListener(reportListener);
			
			rptAppName.removeAllItems();
			rptEnvName.removeAllItems();
			rptCompName.removeAllItems();
			rptDate.removeAllItems();
			
			rptAppName.addItem("Select");
			rptEnvName.addItem("Select");
			rptCompName.addItem("Select");
			rptDate.addItem("Select");
			
			// Removing before re-adding keeps one registration per box; otherwise
			// addActionListener would register the same listener again and each event would run
			// twice.
			rptAppName.addActionListener(reportListener);
		}
		
		else if(origin==rptAppName){
			int count = rptEnvName.getItemCount();
			System.out.println("Total apps = "+count);
			rptEnvName.removeActionListener(reportListener);		
			rptCompName.removeActionListener(reportListener);	
			rptDate.removeActionListener(reportListener);
			
			rptEnvName.removeAllItems();	
			rptCompName.removeAllItems();
			rptDate.removeAllItems();
			
			rptEnvName.addItem("Select");
			rptCompName.addItem("Select");
			rptDate.addItem("Select");
			

			rptEnvName.addActionListener(reportListener);
		}
		else if(origin==rptEnvName){
			int count = rptEnvName.getItemCount();
			System.out.println("Total Env = "+count);	
			// rptEnvName keeps its own items and selection; only the levels below it are cleared.
			rptCompName.removeActionListener(reportListener);
			rptDate.removeActionListener(reportListener);
			
			rptCompName.removeAllItems();
			rptDate.removeAllItems();
			
			rptCompName.addItem("Select");
			rptDate.addItem("Select");

			rptCompName.addActionListener(reportListener);
		}
		else if(origin==rptCompName){
			int count = rptCompName.getItemCount();
			System.out.println("Total Components = "+count);
			// Only the date box lies below the component level.
			rptDate.removeActionListener(reportListener);			
			
			rptDate.removeAllItems();
			
			rptDate.addItem("Select");

			rptDate.addActionListener(reportListener);
		}
	}
}
