/*
 * Lists problems in groups of four. The constructor calls prepare_volume, which probes ids 1, 5, 9
 * and so on through get_prob_name and adds a volume button while each probe finds a problem.
 * Clicking a volume makes prepare_buttons build a new frame with a button per existing problem in
 * that group, and each of those opens open_problem for its id. prepare_Gui sizes and shows
 * whichever frame it is given.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

class select2 extends JFrame
{
	private void prepare_Gui(JFrame myjframe)
	{
		Dimension winSize=new Dimension(300,160);
        myjframe.setLayout(new GridLayout(0,1));
        myjframe.setPreferredSize(winSize);
        myjframe.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        myjframe.pack();
        myjframe.setResizable(true);
        myjframe.setLocationRelativeTo(null);
        myjframe.setTitle("Select");
        myjframe.setVisible(true);
	}
	// returns "#" when the problem does not exist or can't be read
	String get_prob_name(int prob_id)
	{
		// A "Problem doesn't exist" reply and any exception both become "#", which callers test
		// with charAt(0) or equals. An empty second line comes back as "", and charAt(0) in
		// prepare_volume then throws.
		String inputLine = "";
		try
		{
			String link="http://www.judge-portal.example/CI/index.php/hello/select/index.php?state=0"+"&prob_id="+Integer.toString(prob_id);
			URL url = new URL(link);
			URLConnection connection = url.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader( connection.getInputStream()));
			inputLine = in.readLine();
			inputLine = in.readLine();
			in.close();
			if(inputLine.compareTo("Problem doesn't exist")==0) return "#";
			else return inputLine;
		}
		catch(Exception e)
		{
			inputLine="#";
		}
		return inputLine;
		
	}
	// one button per volume of four problems
	void prepare_volume()
	{
		int volume=0;
		// Only the first id of each group is probed. If ids 1 to 6 exist, probes 1 and 5 succeed
		// and 9 returns "#", giving two volumes.
		for(int i=1;get_prob_name(i).charAt(0)!='#';i+=4)
		{
			// A fresh final copy per iteration, so each listener keeps its own group start.
			final int firstId=i;
			JButton button=new JButton("Volume: "+Integer.toString(++volume));
			button.setBackground(Color.yellow);
			add(button);
			button.addActionListener(new ActionListener()
	        {
				public void actionPerformed(ActionEvent event)
	            {
					try
			        {
						prepare_buttons(firstId);
			        }
					catch(Exception e)
			        {

			        }

	            }
	        });
		}
		
	}
	void prepare_buttons(int firstId)
	{
		JFrame myjframe=new JFrame();
		// Covers firstId to firstId+3 inclusive, for example 5 to 8. Missing ids are skipped, so a
		// volume frame can hold fewer than four buttons.
		for(int i=firstId;i<=firstId+3;i++)
		{
			String name=get_prob_name(i);
			if(name.equals("#")) continue;
			final int id=i;
			JButton button=new JButton(name);
			button.setBackground(Color.black);
			button.setForeground(Color.white);
			myjframe.add(button);
			button.addActionListener(new ActionListener()
	        {
				public void actionPerformed(ActionEvent event)
	            {
					try
			        {
						new open_problem(id);
			        }
					catch(Exception e)
			        {
						JOptionPane.showMessageDialog(null,"Loading failed!!");
			        }

	            }
	        });
		}
		prepare_Gui(myjframe);
	}
	select2()
	{
		prepare_volume();
		// prepare_volume adds the buttons first so pack sees every row.
		prepare_Gui(this);
	}
    public static void main(String []args) throws Exception
    {
        new select2();
    }

}
