/*
 * Starts the desktop window for running tests and viewing results. main builds a fixed-size frame
 * whose content pane holds a tab strip with two tabs. AATPanel fills the "Perform Test" tab and
 * AATResultPanel fills the "View Result" tab, each drawing into a panel the frame creates empty in
 * its constructor. Those panels are filled and attached only when createAndShowGUI calls
 * addComponentsToPane, before the frame is packed and shown.
 */
package com.selsadex;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerformAAT extends JFrame {

	private static final long serialVersionUID = 1L;

	static final Logger logger = LoggerFactory.getLogger(AATApplication.class);

	static final String TESTPANEL = "Perform Test";
	static final String RESULTPANEL = "View Result";

	JTabbedPane tabbedPane = null;
	JPanel aatTestPanel = null;
	JPanel aatTestResultPanel = null;

	public PerformAAT(String name) {
		super(name);
		setResizable(false);

		// Tabs are placed along the bottom edge of the window.
		tabbedPane = new JTabbedPane(JTabbedPane.BOTTOM);

		aatTestPanel = new JPanel();
		aatTestResultPanel = new JPanel();

	}

	private void addComponentsToPane(Container pane) {

		GridBagConstraints gbc = new GridBagConstraints();

		// Component row-1 //
		// Add design for AATPanel
		AATPanel aatTestObj = new AATPanel();
		// The empty panel from the constructor is passed in to be populated before it becomes a
		// tab.
		aatTestObj.designAATTestPanel(aatTestPanel);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		tabbedPane.addTab(TESTPANEL, aatTestPanel);

		// Component row-2 //
		// Add design for AATResultPanel
		AATResultPanel aatResultObj = new AATResultPanel();
		aatResultObj.designAATResultPanel(aatTestResultPanel);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 1;
		tabbedPane.addTab(RESULTPANEL, aatTestResultPanel);

		// add tabbedPane in center of the container
		pane.add(tabbedPane, BorderLayout.CENTER);

	}

	/**
	 * Create the GUI and show it.
	 */
	private static void createAndShowGUI() {
		// Create and set up the window.
		PerformAAT frame = new PerformAAT("AAT Execution");
		// Closing this window ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setMinimumSize(new Dimension(500, 300));

		// Components must be added before pack(), which sizes the frame from their preferred
		// sizes, bounded below by the 500x300 minimum.
		frame.addComponentsToPane(frame.getContentPane());
		// Display the window.
		frame.pack();
		frame.setLocation(400, 400);

		frame.setVisible(true);
	}

	public static void main(String[] args) throws Exception {
		createAndShowGUI();

	}
}
