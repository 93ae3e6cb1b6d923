/*
 * Builds the main menu window: one column of eight buttons that all share a single listener, which
 * opens the window matching the clicked button. Any exception thrown while that window is built is
 * caught and shown as "Loading failed!!". Button_signIn is static and is set again by every new
 * menu, so sign_in can relabel it.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

// the menu, opened from the test1 splash
public class main extends JFrame
{
	// sign_in relabels it "Welcome NAME" after a sign-in
	static JButton Button_signIn;
	JButton Button_register = new JButton("Register");
	JButton Button_problems = new JButton("Problems");
	JButton Button_rank = new JButton("Rank List");
	JButton Button_recent = new JButton("Recent Submissions");
	JButton Button_mail = new JButton("Send Mail");
	JButton Button_upload = new JButton("Upload Problem");
	JButton Button_update = new JButton("Update Data");

	main()
	{
		// Set in the constructor, not at declaration, so each new menu replaces the static button;
		// the listener compares against the field at click time, so only the newest menu's Sign In
		// button opens sign_in.
		Button_signIn = new JButton("Sign In");
		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				try
				{
					Object source = event.getSource();
					if(source==Button_signIn) new sign_in();
					else if(source==Button_register) new register();
					else if(source==Button_problems) new select2();
					else if(source==Button_rank) new rank_list(false);
					else if(source==Button_recent) new recent();
					else if(source==Button_mail) new send_mail();
					else if(source==Button_upload) new upload();
					else if(source==Button_update) new update_data();
				}
				catch(Exception e){JOptionPane.showMessageDialog(null,"Loading failed!!");}
			}
		};
		// This array order is the on-screen order, top to bottom, that menu_test checks.
		JButton buttons[] = {Button_signIn, Button_register, Button_problems, Button_rank, Button_recent, Button_mail, Button_upload, Button_update};
		for(JButton button : buttons)
		{
			button.addActionListener(listener);
			add(button);
		}
		// Zero rows with one column lets GridLayout add as many rows as there are buttons.
		setLayout(new GridLayout(0,1));
		setPreferredSize(new Dimension(300,400));
		// Closing the menu ends the whole program, unlike the other windows.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setTitle("Math School");
		setVisible(true);
	}
}
