/*
 * Builds a Swing form for choosing an environment, test type, application and feature or
 * component, and starts a test run from those choices. One PerformTestListener instance handles
 * the combo boxes and the button. Picking a test type fills the application box with the
 * subdirectories ReadTestScripts returns. Picking an application then fills the last box with
 * feature files for Karate or component subdirectories for RTEE. Each refill first goes through
 * resetValues, which clears the lower boxes back to "Select". The constructor creates and wires
 * the widgets, and designAATTestPanel then places them on a panel the caller supplies.
 */
package com.selsadex;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AATPanel {
	final static Logger logger = LoggerFactory.getLogger(AATPanel.class);
	JComboBox<String> testEnvName = null;
	JComboBox<String> testAppName = null;
	JComboBox<String> testCompName = null;
	JComboBox<String> testTestType = null;
	JButton performTest = null;
	/**
	 * Row label for testCompName; it stays blank until updateAppNames sets it to "Component" or
	 * "Feature".
	 */
	JLabel testTypeLabel = null;	
	/**
	 * A single listener serves every input and tells sources apart by identity, so resetValues can
	 * detach and reattach this same instance.
	 */
	PerformTestListener testListener = null;
	ReadTestScripts readTestScripts = new ReadTestScripts();
	public AATPanel() {
		testEnvName = new JComboBox<>();
		testAppName = new JComboBox<>();
		testCompName = new JComboBox<>();
		testTestType = new JComboBox<>();
		testListener = new PerformTestListener();
		// testEnvName gets no listener because its value is only read when the button is pressed.
		testAppName.addActionListener(testListener);
		testCompName.addActionListener(testListener);
		testTestType.addActionListener(testListener);
		performTest = new JButton("Perform Test");
		performTest.addActionListener(testListener);
		testTypeLabel = new JLabel("   ");
		// Runs after the listeners are attached, so adding the first item to testTestType selects
		// it and fires an action event. That runs updateAppNames("Select"), which seeds the
		// application and component boxes with "Select".
		populateData();
	}
	
	public void designAATTestPanel(JPanel aatTestPanel){
		// Five rows with computed columns: the nine components added below give (9 + 4) / 5 = 2
		// columns, filled row by row, so each label sits left of its input and the button is alone
		// in the last row.
		GridLayout grid = new GridLayout(5, 0);
		grid.setHgap(10);
		grid.setVgap(10);
		aatTestPanel.setLayout(grid);
		// Used only to measure a typical button size for the panel dimensions
		JButton b = new JButton("Just fake button");
		Dimension buttonSize = b.getPreferredSize();
		// Scales the sample button; for example, a 120 x 26 button gives 120*2.5+20 = 320 wide and
		// 26*3.5+40 = 131 high.
		aatTestPanel.setPreferredSize(new Dimension((int) (buttonSize.getWidth() * 2.5) + 20,
				(int) (buttonSize.getHeight() * 3.5) + 40));

		aatTestPanel.add(new JLabel("Environment Type"));
		aatTestPanel.add(testEnvName);
		
		aatTestPanel.add(new JLabel("Test Type"));
		aatTestPanel.add(testTestType);

		aatTestPanel.add(new JLabel("Application"));
		aatTestPanel.add(testAppName);
		aatTestPanel.add(testTypeLabel);
		aatTestPanel.add(testCompName);
		
		aatTestPanel.add(performTest);
	}
	
	public void populateData() {		
		testEnvName.addItem("Select");
		testEnvName.addItem("dev");
		testEnvName.addItem("qa");
		testEnvName.addItem("uat");
		testEnvName.addItem("prod");
		
		testTestType.addItem("Select");
		testTestType.addItem("Karate");
		testTestType.addItem("RTEE");			
	}
	
	private final class PerformTestListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			System.out.println("button clicked"+e.getSource());
			// Sources are matched by exact class and then by identity; a combo box other than
			// testTestType or testAppName falls through with no action.
			if(e.getSource().getClass()==JComboBox.class){
				if(e.getSource()==testTestType){
					logger.info("Selected Test Type... "+ testTestType.getSelectedItem());
					updateAppNames(testTestType.getSelectedItem().toString());
				}else if(e.getSource()==testAppName){
					logger.info("Selected Test Type... "+ testTestType.getSelectedItem());
					logger.info("Selected App Type... "+ testAppName.getSelectedItem());
					// Karate lists feature files and RTEE lists component directories; any other
					// type, such as "Select", leaves the component box unchanged.
					if(testTestType.getSelectedItem().toString().equalsIgnoreCase("Karate")){
						updateFeatureNames(testTestType.getSelectedItem().toString(),testAppName.getSelectedItem().toString());
					}else if(testTestType.getSelectedItem().toString().equalsIgnoreCase("RTEE")){					
						updateComponentNames(testTestType.getSelectedItem().toString(),testAppName.getSelectedItem().toString());
					}
				}
				
			}else if(e.getSource().getClass()==JButton.class){
				if(e.getSource()==performTest){
					// The comparison ignores case, so the seeded "Select" entry counts as no
					// environment and the click does nothing.
					if(!testEnvName.getSelectedItem().toString().equalsIgnoreCase("select")){
						if(testCompName.getSelectedItem().toString().equalsIgnoreCase("select")){
							// The dialog is not modal, so the run below starts at once with
							// "Select" passed as the feature or component name.
							JDialog jDialog = new JDialog();
							jDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
							jDialog.setLayout(new GridLayout(2, 0));
							jDialog.add(new JLabel("No Feature selected."));
							jDialog.add(new JLabel("All features Will be tested"));
							jDialog.setSize(300, 100);							
							jDialog.setLocation(400, 400);
							jDialog.setVisible(true);
						}
						if(testTestType.getSelectedItem().toString().equalsIgnoreCase("Karate")){
							
							KarateExe karateExe = new KarateExe();
							karateExe.checkFeature(testTestType.getSelectedItem().toString(),testAppName.getSelectedItem().toString(),testCompName.getSelectedItem().toString(),testEnvName.getSelectedItem().toString());
						}else if(testTestType.getSelectedItem().toString().equalsIgnoreCase("RTEE")){					
							// The result of this check is logged, and checkRTEE runs after it
							// either way.
							boolean rteeScriptPresent = readTestScripts.checkForRTEEScripts(testTestType.getSelectedItem().toString(),testAppName.getSelectedItem().toString(),testCompName.getSelectedItem().toString());
							logger.info("RTEE Script present = "+rteeScriptPresent);
							RTEEExe rteeExe = new RTEEExe();
							rteeExe.checkRTEE(testTestType.getSelectedItem().toString(),testAppName.getSelectedItem().toString(),testCompName.getSelectedItem().toString(),testEnvName.getSelectedItem().toString());
						}
					}
				}
			}
		}
	}

	private void updateAppNames(String testType) {
		
		if(testType.equalsIgnoreCase("RTEE")){
			testTypeLabel.setText("Component");
		}else if(testType.equalsIgnoreCase("Karate")){
			testTypeLabel.setText("Feature");
		}
		// Empties testAppName and testCompName to a single "Select" before new names are appended,
		// so repeated type changes do not pile up entries.
		resetValues(testTestType);
		
		// A null array adds nothing, and only subdirectories become application names.
		File[] listOfFiles = readTestScripts.getAppNames(testType);
		if(listOfFiles!=null){
			for (int i = 0; i < listOfFiles.length; i++) {
				if (listOfFiles[i].isDirectory()) {
					logger.info("Directory " + listOfFiles[i].getName());
					testAppName.addItem(listOfFiles[i].getName());
				}
			}
		}
		
		
	}
	private void updateFeatureNames(String testType,String appName) {

		// Clears only testCompName; the chosen application stays selected.
		resetValues(testAppName);
		
		File[] listOfFiles = readTestScripts.getFeatureNames(testType,appName);
		if(listOfFiles!=null){
			for (int i = 0; i < listOfFiles.length; i++) {
				// Karate features are the plain files in the application's folder; subdirectories
				// are skipped.
				if (!listOfFiles[i].isDirectory()) {
					logger.info("Directory " + listOfFiles[i].getName());
					testCompName.addItem(listOfFiles[i].getName());
				}
			}
		}
		
		
	}
	
	private void updateComponentNames(String testType,String appName) {

		resetValues(testAppName);
		
		File[] listOfFiles = readTestScripts.getComponentNames(testType,appName);
		if(listOfFiles!=null){
			for (int i = 0; i < listOfFiles.length; i++) {
				// For RTEE the opposite holds: only subdirectories are listed as components.
				if (listOfFiles[i].isDirectory()) {
					logger.info("Directory " + listOfFiles[i].getName());
					testCompName.addItem(listOfFiles[i].getName());
				}
			}
		}
		
		
	}

	// Clears the combo boxes that depend on the given one; listeners are detached
	// while repopulating so the changes do not trigger selection events
	private void resetValues(JComboBox<String> origin) {
		if(origin==testTestType){
			int count = testAppName.getItemCount();
			System.out.println("Total Test TYpe = "+count);
			testAppName.removeActionListener(testListener);
			testCompName.removeActionListener(testListener);
			testAppName.removeAllItems();
			testCompName.removeAllItems();
			testAppName.addItem("Select");
			testCompName.addItem("Select");
			// Only testAppName gets the listener back, and the listener has no branch for
			// testCompName. Removing before re-adding keeps one registration, since
			// addActionListener would register the same instance twice.
			testAppName.addActionListener(testListener);
		}
		else if(origin==testAppName){
			int count = testCompName.getItemCount();
			System.out.println("Total apps = "+count);
			testCompName.removeActionListener(testListener);		
			testCompName.removeAllItems();			
			testCompName.addItem("Select");
			testCompName.addActionListener(testListener);
		}
	}
}
