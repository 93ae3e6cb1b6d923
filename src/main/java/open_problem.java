/*
 * Shows a problem statement read as HTML from a local file named by the problem id, with an answer
 * field and a Submit button below it. Submit needs a signed-in user, sends the problem id, user id
 * and encoded answer to the site, and shows the second line of the reply as the verdict. Any
 * failure on submit shows "Submit failed!!".
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

// a problem's page as update_data saved it, with a field to submit the answer
class open_problem extends JFrame
{
	JEditorPane page = new JEditorPane();
	JToolBar toolbar = new JToolBar("Toolbar",JToolBar.HORIZONTAL);
	JTextField text_ans = new JTextField(20);
	JButton button = new JButton("Submit");

	open_problem(final int id) throws Exception
	{
		page.setContentType("text/html");
		// The file name is just the decimal id, such as "7", resolved against the working
		// directory where update_data saves the pages; a missing file makes the constructor throw.
		FileReader file=new FileReader(Integer.toString(id));
		page.read(file,null);
		file.close();
		page.setEditable(false);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				try
				{
					// Zero is the user id when nobody is signed in, so no request is sent.
					if(sign_in.current_user_id==0)
					{
						JOptionPane.showMessageDialog(null,"Please log in first.");
						return;
					}
					String link="http://www.judge-portal.example/CI/index.php/hello/select/index.php?state=1&prob_id="+Integer.toString(id);
					// Only the answer is encoded, so an answer such as "42 & 43" travels as one
					// value instead of splitting the query.
					link+="&id="+Integer.toString(sign_in.current_user_id)+"&ans="+format.encode(text_ans.getText());
					BufferedReader in=function.get_url_buffer(format.replace_blank(link));
					// the verdict is on the second line
					String verdict=in.readLine();
					// The first line is read only to skip it; only the second line is shown.
					verdict=in.readLine();
					JOptionPane.showMessageDialog(null,verdict);
				}
				catch(Exception e){JOptionPane.showMessageDialog(null,"Submit failed!!");}
			}
		});
		toolbar.add(new JLabel("Answer:"));
		toolbar.add(text_ans);
		toolbar.add(button);
		add(new JScrollPane(page));
		add(toolbar,BorderLayout.SOUTH);
		setPreferredSize(new Dimension(600,400));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setTitle("Problem "+Integer.toString(id));
		setVisible(true);
	}
}
