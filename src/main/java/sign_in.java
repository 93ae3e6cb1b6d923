/*
 * Sign-in window. On each click the listener reloads the name-to-password and name-to-id maps with
 * prepare_hash and checks the typed password against them. On a match it stores the user in static
 * fields that other windows read, such as current_user_id for their login checks. It then disposes
 * this frame and relabels main.Button_signIn to greet the user.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

class sign_in extends JFrame
{
    ImageIcon icon1 = new ImageIcon(getClass().getResource("Name.png"));
    ImageIcon icon2 = new ImageIcon(getClass().getResource("pass.png"));
    JLabel Label0 = new JLabel(icon1);
    JLabel Label1 = new JLabel(icon2);
    static String current_user="";
    static String current_user_pass="";
    static int current_user_id=0;
    /**
     * Raw maps keyed by user name, holding password strings in map and Integers in mapid. Nothing
     * removes entries, so a later load only overwrites them.
     */
    Map map=new HashMap();
    Map mapid=new HashMap();

    JTextField namefield = new JTextField(10);
    JPasswordField passfield = new JPasswordField(10);
    // each line holds triples of name, password and id
    void prepare_hash(String codelink) throws Exception
    {
        BufferedReader in=function.get_url_buffer(codelink);
        String inputLine,text;
        StringTokenizer stringTokenizer;
        int index;
        while ((inputLine = in.readLine()) != null)
        {
            stringTokenizer = new StringTokenizer(inputLine);
            String temp="";
            index=0;
            while (stringTokenizer.hasMoreTokens())
            {
                text=stringTokenizer.nextToken();
                // index counts tokens taken by the outer loop. At an odd index text is the
                // password, temp the name before it, and one more token is pulled as the id. "u1
                // p1 7 u2 p2 8" stores u1 with p1 and 7, then u2 with p2 and 8. A line whose
                // tokens don't come in threes, or a non-numeric id, throws, and the listener
                // reports a failed sign-in.
                if(index%2==1)
                {
                 	String text2=stringTokenizer.nextToken();
                    mapid.put(temp,Integer.parseInt(text2));
		            map.put(temp,text);
                }
                temp=text;
                index++;
            }
        }
        in.close();
    }
    void prepare_Gui() throws Exception
    {
        Dimension winSize=new Dimension(305,210);
        ImageIcon icon3=new ImageIcon(getClass().getResource("Enter.png"));
		JButton button=new JButton(icon3);
        add(Label0);
        add(namefield);
        add(Label1);
        add(passfield);
        add(button);
        setLayout(new GridLayout(0,1));
        setPreferredSize(winSize);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        pack();
        setResizable(true);
        setLocationRelativeTo(null);
        setTitle("Sign In");
        setVisible(true);
        button.addActionListener(new ActionListener()
        {
			public void actionPerformed(ActionEvent event)
            {
                try
                {
                	prepare_hash("http://www.judge-portal.example/zproject2/userlist.php");
                    String text1=namefield.getText();
                    String text2=passfield.getText();
                    // An unknown name gives null from map.get, which no String equals, so it
                    // counts as a wrong combination.
                    if(!text2.equals(map.get(text1)))
                    {
                    	JOptionPane.showMessageDialog(null,"Wrong Combination!!");
                    }
                    else 
                    {
                    	// dispose does not stop the listener, so the assignments below still run.
                    	dispose();
                    	
                    	current_user=text1;
                    	// mapid holds Integers as raw Objects; toString and parseInt turn the
                    	// value back into an int.
                    	current_user_id=Integer.parseInt( mapid.get(text1).toString() );
                    	current_user_pass=text2;
                    	
            	        main.Button_signIn.setText("Welcome "+current_user);
            	        main.Button_signIn.setBackground(Color.black);
            	        main.Button_signIn.setForeground(Color.white);

            	        
                    }
                }
                catch(Exception e){JOptionPane.showMessageDialog(null,"Sign in failed!!");}
            }
        });
    }
    sign_in() throws Exception
    {
        prepare_Gui();
    }
    public static void main(String []args) throws Exception
    {
        new sign_in();
    }
}
