/*
 * Splash window whose content pane is a single image button; a click opens main and then disposes
 * this frame.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JToolBar;

public class test1 extends JFrame
{
	JToolBar tool=new JToolBar("T",JToolBar.HORIZONTAL);
	ImageIcon icon=new ImageIcon(getClass().getResource("math2.jpg"));
	JButton button=new JButton(icon);
	test1()
	{
		button.addActionListener(new ActionListener()
        {
			public void actionPerformed(ActionEvent event)
            {
                try
                {
                	new main();
                	// Runs only if the main constructor returns; an exception skips it and leaves
                	// the splash open.
                	dispose();
            	    }
                
                catch(Exception e){}
            }
        });
		// Replacing the content pane with the button makes the image fill the window.
		setContentPane(button);
		Dimension winSize=new Dimension(580,400);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        setPreferredSize(winSize);
        pack();
        setVisible(true);
        setTitle("Welcome to Math School");
	}
	public static void main(String []args)
	{
		new test1();
	}
}
