/*
 * Shows a window of three buttons, each sending one profile change for the signed-in user to a
 * remote endpoint. All three build the same URL and differ only in the state value: 1 for
 * password, 2 for institute, 3 for username. Each URL carries the id from sign_in.current_user_id
 * and the entered text as the pass parameter. The handler then shows the second line of the
 * response. The constructor skips building the window while the id is 0.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

class update_profile extends JFrame{
	
	JButton B_pass = new JButton("Update Password");
	JButton B_Ins = new JButton("Update Institute");
	JButton B_user = new JButton("Update username");
	
	
	void action_B_Ins(){
		
		B_Ins.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try{
						
					String str ;
					
					str = JOptionPane.showInputDialog(null,"Enter new Institute: ","Update Institute",
					JOptionPane.INFORMATION_MESSAGE);
					
					String link = "http://www.problem-archive.example/CI/index.php/hello/update_profile/index.php?state=2&id=";
					
					// The new value rides in the pass parameter for every state; only the state
					// number picks the field.
					link += Integer.toString(sign_in.current_user_id) + "&pass=" +format.encode(str);

					// Empty input sends nothing. A cancelled dialog leaves str null, and the
					// exception that follows ends in the empty catch with no request sent.
					if(str.length() != 0){
						
						link = format.replace_blank(link);
						BufferedReader in = function.get_url_buffer(link);

						// the server's message is on the second line of the response
						String Line ;
						Line = in.readLine();
						Line = in.readLine();
						in.close();
						JOptionPane.showMessageDialog(null, Line);
					}
					}
					catch(Exception q){}
						

				}

		});
		
	}
	
	void action_B_user(){
		
		B_user.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try{
						
					String str ;
					
					str = JOptionPane.showInputDialog(null,"Enter new User name: ","Update User Name",
					JOptionPane.INFORMATION_MESSAGE);
					
					String link = "http://www.problem-archive.example/CI/index.php/hello/update_profile/index.php?state=3&id=";
					
					link += Integer.toString(sign_in.current_user_id) + "&pass=" +format.encode(str);

					
					// check_blank must return exactly 1 for the request to go out; any other
					// result shows the warning instead.
					if( format.check_blank(str) != 1 )
						JOptionPane.showMessageDialog(null, "Username mustn't contain blank space(s)");
					
					else if(str.length() != 0){
						
						link = format.replace_blank(link);
						BufferedReader in = function.get_url_buffer(link);
						String Line;
						Line = in.readLine();
						Line = in.readLine();
						in.close();
						// The cached username changes only on the exact reply "Username updated",
						// so a rejected name leaves sign_in.current_user as it was.
						if(Line.compareTo("Username updated") == 0) sign_in.current_user = str;
						JOptionPane.showMessageDialog(null, Line);
					}
					
					}
					catch(Exception q){}
				}

		});
		
	}

	void action_B_pass(){
		
		B_pass.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try{
						
					String str ,str2;
					
					str2 = JOptionPane.showInputDialog(null,"Enter old password: ","Old Password",
					JOptionPane.INFORMATION_MESSAGE);
					// The old password is compared with the cached sign_in.current_user_pass
					// locally. A mismatch returns before the new password is asked for.
					if( str2.compareTo(sign_in.current_user_pass ) != 0 ) {
						JOptionPane.showMessageDialog(null, "Password Dont Match!");
						return ;
					}
					
					str = JOptionPane.showInputDialog(null,"Enter new password: ","Update Password",
					JOptionPane.INFORMATION_MESSAGE);
					
					String link = "http://www.problem-archive.example/CI/index.php/hello/update_profile/index.php?state=1&id=";
					
					link += Integer.toString(sign_in.current_user_id) + "&pass=" +format.encode(str);

					if( format.check_blank(str) != 1)
						JOptionPane.showMessageDialog(null, "Password mustn't contain blank space(s)");
					
							
					else if(str.length() != 0){
						// The cached password is replaced before the request is made, whatever the
						// server replies.
						sign_in.current_user_pass = str;
						link = format.replace_blank(link);
						BufferedReader in = function.get_url_buffer(link);
						String Line;
						Line = in.readLine();
						Line = in.readLine();
						in.close();
						JOptionPane.showMessageDialog(null, Line);
					}
					
					}
					catch(Exception q){}
				}

		});
		
	}
	
	
	private void prepare_Gui(JFrame J){
		
		add(B_user);
		
		add(B_pass);
		
		add(B_Ins);
		action_B_Ins();
		action_B_user();
		action_B_pass();

		Dimension winSize = new Dimension(200, 200);
		J.setLayout(new GridLayout(0, 1) );

		J.setPreferredSize(winSize);
		J.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		J.pack();
		J.setResizable(true);
		J.setLocationRelativeTo(null);
		J.setTitle("Select");
		J.setVisible(true);
		
	}

	update_profile(){


				
			// Returning here skips prepare_Gui, so the disposed frame is never laid out or shown.
			if( sign_in.current_user_id == 0 ){
				JOptionPane.showMessageDialog(null, "Please log in first.");
				dispose();
				return;
			}



		prepare_Gui(this);
	}
	
	public static void main(String args[]) throws Exception
	{
		new update_profile();
	}
}
