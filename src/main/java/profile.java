/*
 * Shows a user's profile in a window. get_profile reads lines from the reader that
 * function.get_url_buffer returns, and turns the institute line and a '|'-separated list of solved
 * problems into text. Both constructors check the static sign_in.current_user_id first. Only a
 * non-zero id lets prepare_Gui build the toolbar, wire the update and add-friend buttons and fill
 * the text area. The no-argument constructor asks for a user name in a dialog and goes no further
 * on cancel or empty input.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public class profile extends JFrame
{
    JTextArea text 		= new JTextArea();
    JToolBar toolbar 	= new JToolBar("Toolbar",JToolBar.HORIZONTAL);
    JButton B_update_profile = new JButton("Update Your Profile");
	JButton add_as_friend;
    
	
	/**
	 * Builds the text from three response lines: the first is discarded, the second is the
	 * institute and the third is the solved list. If the third line is missing, readLine returns
	 * null and inputLine.length() throws, and the exception reaches the caller.
	 */
	String get_profile(String name) throws Exception
	{
		String link = "http://www.judge-portal.example/CI/index.php/hello/profile/index.php?name=" + format.encode(name);
        BufferedReader in=function.get_url_buffer(link);
        String profile_text="Username: " + name+'\n';
        // the first line of the response is skipped
        String inputLine = in.readLine();
        inputLine = in.readLine();
        profile_text=profile_text+ "Institute: "+ inputLine + '\n';
        inputLine = in.readLine();
        in.close();
        // solved counts separator characters, so it matches the number of entries when each entry
        // ends with '|'. For example, "A|B|" gives 2 and the list "A\nB\n".
        int i,len=inputLine.length(), solved=0;
        String solved_list="";
        // solved problems are separated by '|'
        for(i=0; i < len; i++)
        {
        	if(inputLine.charAt(i)=='|')
        	{
        		solved_list += '\n';
        		solved++;
        	}
        	else solved_list += inputLine.charAt(i);
        }

        profile_text = profile_text + "Total Problem Solved: " + Integer.toString(solved) + "\n\nSolved Problem List:\n--------------------------------\n";
        profile_text = profile_text + solved_list;
        return profile_text;
	}
	
	private void format_textarea() throws Exception
	{
        text.setBackground(Color.black);
        text.setForeground(Color.green);
        text.setLineWrap(true);
        text.setEditable(false);
	}
    private void prepare_Gui(final String name) throws Exception
    { 
        B_update_profile.setBackground(Color.green);
		// Built here rather than as a field initializer because its label needs the profile's
		// name.
		add_as_friend= new JButton("Add "+name+" as friend");
		add_as_friend.setBackground(Color.green);
        B_update_profile.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
				    new update_profile();
				}
				catch(Exception e2)
				{
				}
			}
		});
		class add_friend_listener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// The add_friend.add call runs only after a Yes answer, and any exception from
					// it is reported as a failed add.
					int response = JOptionPane.showConfirmDialog(null, "Are you sure to add "+name+" As friend?" , "Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			        if (response == JOptionPane.YES_OPTION)
			        {	
			        	add_friend.add(name);
			        }
				}
				catch(Exception e2){JOptionPane.showMessageDialog(null,"Adding friend failed!!");}
			}
		}
		add_as_friend.addActionListener(new add_friend_listener());
		
		format_textarea();
		
        toolbar.add(B_update_profile);
		toolbar.add(add_as_friend);
		add(toolbar,BorderLayout.SOUTH);
		
		Dimension winSize=new Dimension(400,500);

        // Added without a constraint, so the text area takes the centre of the content pane's
        // BorderLayout, above the toolbar placed in the south.
        add(text);
        getRootPane().setWindowDecorationStyle(JRootPane.NONE);
		setPreferredSize(winSize);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        pack();
        setResizable(true);
        setLocationRelativeTo(null);
        setVisible(true);
        setTitle(name+"'s profile");
        // The text is fetched after setVisible, so the window appears first and a failed request
        // throws out of the constructor with the frame already shown.
        text.setText(get_profile(name));
    }
	profile(String name) throws Exception
	{
		// A zero id means nobody has signed in; the frame is disposed before anything is added to
		// it, so it is never shown.
		if(sign_in.current_user_id==0)
		{
			JOptionPane.showMessageDialog(null,"Please log in first.");
			dispose();
		}
		else prepare_Gui(name);
	}
	profile() throws Exception
	{
		if(sign_in.current_user_id==0)
		{
			JOptionPane.showMessageDialog(null,"Please log in first.");
			dispose();
		}
		else
		{
			String str=JOptionPane.showInputDialog(null,"Enter user name : ","Search profile",JOptionPane.INFORMATION_MESSAGE);
			// Cancel gives null and an empty entry gives length 0; both skip prepare_Gui and leave
			// the frame unbuilt and hidden.
			if(str!=null&&str.length()>0)prepare_Gui(str);
		}
	}
    public static void main(String []args) throws Exception
    {
		new profile("demo_user");
    }
}
