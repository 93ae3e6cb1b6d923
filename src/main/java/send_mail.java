/*
 * Message composer with a recipient field and Send button in a toolbar at the top and a scrollable
 * body below. The Send listener refuses bodies of 500 or more characters. Otherwise it puts
 * sign_in.current_user, the recipient and the body into the query string and shows the second
 * response line. The window stays open after sending, so several messages can go out from it.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;

class send_mail extends JFrame
{
    JToolBar toolbar = new JToolBar("Toolbar",JToolBar.HORIZONTAL);
    JTextArea text_body = new JTextArea("Massage body....");
    JTextField text_rec=new JTextField(15);
    JButton button = new JButton("Send");
    JLabel Label0=new JLabel("Recipent User Name:");
    private JScrollPane SPane;

    private void prepare_Gui(JFrame myjframe)
    {
        // Exceptions while building the window are caught here, so the constructor does not throw
        // them.
        try
        {
            text_body.setLineWrap(true);
            // Each call registers one more listener on the button; this is its only call.
            button_listener();
            toolbar.add(Label0);
            toolbar.add(text_rec);
            SPane = new JScrollPane(text_body);
            myjframe.add(SPane);  //add to  the ContentPane
            toolbar.add(button);
            Dimension winSize=new Dimension(600,400);
            myjframe.add(toolbar,BorderLayout.NORTH);
            myjframe.setPreferredSize(winSize);
            myjframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            myjframe.pack();
            myjframe.setResizable(true);
            myjframe.setLocationRelativeTo(null);
            myjframe.setTitle("Send mail");
            myjframe.setVisible(true);
        }
        catch(Exception e)
        {

        }
    }
    void button_listener()
    {
    	button.addActionListener(new ActionListener()
        {
    		public void actionPerformed(ActionEvent e)
            {
                try
                {
                    String link="http://www.judge-portal.example/CI/index.php/hello/send_mail/index.php?sender=";
                    // No sign-in check is made; whatever sign_in.current_user currently holds is
                    // sent as the sender.
                    String sen=sign_in.current_user;
                    String receip=text_rec.getText();
                    String body=text_body.getText();
                    // Counted on the body before encoding: 499 characters pass, and 500 is refused
                    // with the current count shown. The length of the encoded query is not
                    // checked.
                    if(body.length()>=500)
                    {
                    	JOptionPane.showMessageDialog(null,"Body must be less than 500 character,Your current massage has "+Integer.toString(body.length())+" characters");
                    	return;
                    }
                    link+=format.encode(sen);
                    link+="&rec=";
                    link+=format.encode(receip);
                    link+="&massage=";
                    link+=format.encode(body);
                    
                    link=format.replace_blank(link);

                    URL url = new URL(link);
                    URLConnection connection = url.openConnection();
                    BufferedReader in = new BufferedReader(new InputStreamReader( connection.getInputStream()));
                    // The first reply line is discarded and the second is shown whatever it says;
                    // a failed connection or read shows the failure message instead.
                    String get = in.readLine();
                    get = in.readLine();
                    in.close();
                    JOptionPane.showMessageDialog(null,get);

                }
                catch(Exception exx)
                {
                    JOptionPane.showMessageDialog(null,"Sending mail failed!!");
                }
            }
        });
    
    }
    send_mail()
    {
        prepare_Gui(this);
    }
    public static void main(String []args) throws Exception
    {
        new send_mail();
    }
}
