/*
 * Registration form with three fields and a button in a one-column grid. On a click the listener
 * checks name and password for spaces and all fields for emptiness, asks for confirmation, then
 * sends the three values as query parameters and shows the second response line. The frame closes
 * only when that line equals the exact success message. Any other reply is shown and the form
 * stays open for another try.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

class register extends JFrame
{
    JTextField namefield = new JTextField(25);
    JPasswordField passfield = new JPasswordField(25);
    JTextField schoolfield = new JTextField(25);
    /**
     * getResource resolves the name relative to this class's package; a missing image yields null
     * and the ImageIcon constructor throws, so the frame cannot be built.
     */
    ImageIcon icon1 = new ImageIcon(getClass().getResource("Name2.png"));
    ImageIcon icon2 = new ImageIcon(getClass().getResource("pass2.png"));
    ImageIcon icon3 = new ImageIcon(getClass().getResource("school.png"));
    ImageIcon icon4 = new ImageIcon(getClass().getResource("register.png"));
    JLabel Label1 = new JLabel(icon1);
    JLabel Label2 = new JLabel(icon2);
    JLabel Label3 = new JLabel(icon3);
	JButton button = new JButton(icon4);
    
    // returns 0 if the string contains a space, 1 otherwise
    int check_blank(String value)
    {
        // Only the ' ' character is tested, so tabs pass; an empty string returns 1.
        for(int i=0;i<value.length();i++)if(value.charAt(i)==' ')return 0;
        return 1;
    }
    void prepare_Gui() throws Exception
    {
        Dimension winSize=new Dimension(280,260);
        add(Label1);
        add(namefield);
        add(Label2);
        add(passfield);
        add(Label3);
        add(schoolfield);
        add(button);
        // Setting the layout after the adds still works, since GridLayout places whatever children
        // exist at pack time: one column, one row per component.
        setLayout(new GridLayout(0,1));
        setPreferredSize(winSize);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        pack();
        setResizable(true);
        setLocationRelativeTo(null);
        setTitle("Register");
        setVisible(true);
        // The listener is registered inside prepare_Gui, so each call of it would add another.
        button.addActionListener(new ActionListener()
        {
			public void actionPerformed(ActionEvent event)
            {
                String name=namefield.getText();
                String pass=passfield.getText();
                String school=schoolfield.getText();
                // The two 0/1 flags sum to 2 only when neither value has a space. This check runs
                // before the empty-field check, so a name of " " gets the space message.
                if(check_blank(name)+check_blank(pass)!=2)
                {
                	JOptionPane.showMessageDialog(null,"Username and password must not contain any blank spaces");
                }
                else if(name.length()==0||pass.length()==0||school.length()==0)
                {
                	JOptionPane.showMessageDialog(null,"Fill all the fields");
                }
                else
                {
                	int response = JOptionPane.showConfirmDialog(null, "You can't recover password if you forget it.\nIf you spam in mail-box you'll be banned immedietly.\nYou can change your user name anytime. Do you want to coninue?" , "Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
                	if (response == JOptionPane.YES_OPTION)
                	{
                		String link="http://www.judge-portal.example/CI/index.php/hello/register/index.php?name="+format.encode(name)+"&password="+format.encode(pass)+"&school="+format.encode(school);
	                    try
	                    {
	                    	link=format.replace_blank(link);
	                    	
	                    	URL url = new URL(link);
		                    URLConnection connection = url.openConnection();
		                    BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		                    // The first line is discarded; the second is both shown and compared.
		                    // A missing second line makes compareTo throw, which is caught and
		                    // reported as a failed registration.
		                    String inputLine = in.readLine();
		                    inputLine = in.readLine();
		                    in.close();
		                    JOptionPane.showMessageDialog(null,inputLine);
		                    if(inputLine.compareTo("Registration successful,You can now log in and enjoy problem solving :-)")==0)dispose();
	                    }
	                    catch(Exception e){JOptionPane.showMessageDialog(null,"Registration failed!!");}
                	
                	}
                }
            }
        });
    }
    register() throws Exception
    {
        prepare_Gui();
    }
    public static void main(String []args) throws Exception
    {
        new register();
    }
}
