/*
 * Shows recent submissions in a scrollable window. formattext styles the text area, then appends
 * every response line after the first, each with a newline, under a fixed header. prepare_Gui
 * calls it before adding the text area, so the text is complete when the window appears.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class recent extends JFrame
{

    JTextArea text = new JTextArea();
    private JScrollPane SPane;

    void formattext() throws Exception
    {
        text.setLineWrap(true);
        text.setEditable(false);
        text.setBackground(Color.black);
        text.setForeground(Color.pink);
        String link="http://www.judge-portal.example/CI/index.php/hello/recent/";
        // Exceptions from opening or reading the connection propagate through prepare_Gui to the
        // constructor before the frame is made visible.
        URL url = new URL(link);
        URLConnection connection = url.openConnection();
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        // the first line of the response is skipped
        String inputLine = in.readLine();
        String set="Recent Submissions->\n------------------------------------------\n(Time Zone:GMT +6)\n\n";
        // Reading stops at end of stream; a response with nothing after its first line leaves only
        // the header.
        while ((inputLine = in.readLine()) != null)
        {
            inputLine+="\n";
            set+=inputLine;
        }
        in.close();
        text.setText(set);
    }

    void prepare_Gui() throws Exception
    {
        formattext();
        Dimension winSize=new Dimension(600,450);
        SPane = new JScrollPane(text);
        add(SPane);  //add to  the ContentPane
        getRootPane().setWindowDecorationStyle(JRootPane.NONE);
        setPreferredSize(winSize);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setResizable(true);
        setLocationRelativeTo(null);
        setVisible(true);
        setTitle("Recent Submissions");
    }

    recent() throws Exception
    {
        prepare_Gui();
    }
    public static void main(String []args) throws Exception
    {
        new recent();
    }
}
