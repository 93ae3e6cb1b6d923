/*
 * Shows a numbered rank list in a scrollable window. get_rank opens a URL, tokenises one response
 * line and pairs the tokens into numbered lines. prepare_Gui styles the text area, wires the
 * buttons, fills the text and only then shows the frame. The boolean constructor picks the source.
 * false loads the general list. true loads a friend list for sign_in.current_user_id and requires
 * that id to be non-zero. The toolbar buttons open a profile search or another friend-rank window.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

public class rank_list extends JFrame
{
   JToolBar toolbar 	= new JToolBar("Toolbar",JToolBar.HORIZONTAL);
   JTextArea text 		= new JTextArea();
   JButton button 		= new JButton("Search Profile");
   JButton button2 		= new JButton("Friends Rank");
   private JScrollPane SPane;
   
    String get_rank(String link) throws Exception
    {
        // Only one line is tokenised. For the general list the first line is skipped and the
        // second is used; for any other link the first line is used. A null line makes the
        // StringTokenizer constructor throw NullPointerException to the caller.
        URL url = new URL(link);
        URLConnection connection = url.openConnection();
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String inputLine,ranklist="";
        inputLine = in.readLine();
        // The comparison is exact, so only the literal link passed by the false constructor gets
        // the extra skipped line.
        if(link.compareTo("http://www.judge-portal.example/CI/index.php/hello/ranklist")==0) inputLine = in.readLine();
        StringTokenizer stringTokenizer = new StringTokenizer(inputLine);
        in.close();
        ranklist+="Ranklist::\n\n";
        int count=0;
        // tokens come in pairs: the first of each pair gets a rank number
        while (stringTokenizer.hasMoreTokens())
        {
            // Tokens "x 12 y 9" give "1. x 12\n2. y 9\n". Even counts start a line numbered
            // count/2+1, and odd counts end it. An odd token total leaves the last line without a
            // newline.
            if(count%2==0)ranklist+=Integer.toString(count/2+1)+". ";
            ranklist+=stringTokenizer.nextToken();
            if(count%2==0)ranklist+=" ";
            else ranklist+="\n";
            count++;
        }
        return ranklist;
    }
    private void format_textarea() throws Exception
    {
        text.setBackground(Color.black);
        text.setForeground(Color.green);
        text.setLineWrap(true);
        text.setEditable(false);
        // Listeners are registered in this method, so each call adds another pair; prepare_Gui
        // calls it once per frame.
        button.setBackground(Color.green);
        button2.setBackground(Color.yellow);
        button.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent e)
             {
                 try
                 {
                     new profile();
                 }
                 catch(Exception e2){JOptionPane.showMessageDialog(null,"Loading failed!!");}
               }
        });
        button2.addActionListener(new ActionListener(){
             public void actionPerformed(ActionEvent e)
             {
                 try
                 {
                     // Each click opens a new frame, and the login check happens inside that
                     // constructor.
                     new rank_list(true);
                 }
                 catch(Exception e2){JOptionPane.showMessageDialog(null,"Loading failed!!");}
               }
        });
    
    }
    void prepare_Gui(String url) throws Exception
    {
        format_textarea();
        Dimension winSize=new Dimension(400,500);
        SPane = new JScrollPane(text);
        add(SPane);
        toolbar.add(button);
        toolbar.add(button2);
        add(toolbar,BorderLayout.SOUTH);
        getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        setPreferredSize(winSize);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setResizable(true);
        setLocationRelativeTo(null);
        // Filled before setVisible, so a failed request throws before the frame appears.
        text.setText(get_rank(url));
        setVisible(true);
        setTitle("Ranklist");
    }
    rank_list(boolean f) throws Exception
    {
        if(!f)prepare_Gui("http://www.judge-portal.example/CI/index.php/hello/ranklist");
        else
        {
            // Only the friend list needs a signed-in user; the general list loads regardless.
            if(sign_in.current_user_id==0)
            {
            	JOptionPane.showMessageDialog(null,"Please log in first.");
            	dispose();
            }
            else prepare_Gui("http://www.judge-portal.example/zproject2/friend_rank.php?id="+Integer.toString(sign_in.current_user_id));
        }
    }
    public static void main(String []args) throws Exception
    {
    	new rank_list(false);
	}
}
