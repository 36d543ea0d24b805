/*
 * Opens a Swing window titled Log whose content is one scrolling, non-wrapping text area held in a
 * static field, so it is reachable without a reference to the frame.
 */
package in;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class log extends JFrame {
	public static JTextArea textArea = new JTextArea( );

	public log() {
        textArea.setWrapStyleWord(true);
        // With line wrap off, the word-wrap style set above has no effect.
        textArea.setLineWrap(false);
        textArea.setForeground(Color.BLACK);
        textArea.setRows(50);
        textArea.setFont(new Font("MS UI Gothic", Font.BOLD, 14));
        
        JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(new Dimension(300,100));
        getContentPane().add(scrollPane,BorderLayout.CENTER);
        
        // Closing this window exits the whole JVM.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Log");
        setSize(800, 200);
        setVisible(true);
    }
}
