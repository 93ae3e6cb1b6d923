/*
 * Shows a form for submitting a problem: a name, a judge output and a statement, sent as URL query
 * parameters. The button handler checks sign-in, requires all three fields, and allows at most
 * 1999 statement characters. It then encodes each value, replaces blanks and turns encoded line
 * feeds into bars before opening the URL. One fixed username publishes straight to the upload
 * endpoint. Any other user goes to a pending endpoint that also carries the username.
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

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;

class upload extends JFrame{
	
	
	JToolBar toolbar=new JToolBar("Toolbar",JToolBar.HORIZONTAL); 
	JLabel Label0 = new JLabel("Problem Name:");
	JLabel Label1 = new JLabel("Statement:");
	JLabel Label2 = new JLabel("Judge Output:");
	
	/**
	 * The placeholder is real text in the area, so submitting it unchanged passes the non-empty
	 * check.
	 */
	JTextArea text_state = new JTextArea("Write statement here in less than 1999 characters..");
	JTextField text_out = new JTextField();
	JTextField text_name = new JTextField();
    JButton button = new JButton("Upload problem");

  

	void button_listener(){
		
        
        button.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try{


			
			// The signed-in id is read again on each click instead of relying only on the
			// constructor's check.
			if( sign_in.current_user_id == 0 ){
				JOptionPane.showMessageDialog(null, "Please log in first");
				return;
			}
					
					String name = text_name.getText();
					String out = text_out.getText();
					String state = text_state.getText();
					System.out.println("HERE");
					if( name.length() == 0 || state.length() == 0 || out.length() == 0 ){
						JOptionPane.showMessageDialog(null, "Fill all fields");
					}
					else if( state.length() > 1999 ){
						JOptionPane.showMessageDialog(null, "Statement must be under 2000 character");
												
					}else {
						// the site owner publishes directly, everyone else goes to review
						if( sign_in.current_user.compareTo("site_owner") == 0 ){
                           String prefix="http://www.problem-archive.example/CI/index.php/hello/upload/index.php?name=";
						
							String link = prefix+format.encode(name)+"&out="+format.encode(out)+"&state="+format.encode(state);

							link = format.replace_blank(link);
							// Every %0A in the built link becomes "|", so a statement line break
							// travels as a bar.
							link = format.replace(link,"%0A","|");
							System.out.println(link);
							URL url = new URL(link);
							URLConnection connection = url.openConnection();
							BufferedReader in = new BufferedReader(
									                        new InputStreamReader(
									                        connection.getInputStream()));
							// Opening the input stream issues the request. The reply is closed
							// unread, so success is reported whenever no exception is thrown.
							in.close();
			
							JOptionPane.showMessageDialog(null, "Uploaded!!");

						}
						else{
                           String prefix = "http://www.problem-archive.example/zproject2/pending.php?name=";
							String link = prefix+format.encode(name)+"&out="+format.encode(out)+"&user="+format.encode(sign_in.current_user)+"&state="+format.encode(state);

							link = format.replace_blank(link);
							link = format.replace(link,"%0A","|");
							System.out.println(link);
							URL url = new URL(link);
							URLConnection connection = url.openConnection();
							BufferedReader in = new BufferedReader(
									                        new InputStreamReader(
									                        connection.getInputStream()));
							in.close();
			
							JOptionPane.showMessageDialog(null, "Your problem has been submitted for review.");
						}
											
						

					}
					}
					catch(Exception q){JOptionPane.showMessageDialog(null, "Upload failed!!");}
					
				
				}

		});
	}
	
	private void prepare_Gui(JFrame J){
		try{
	
			button.setBackground(Color.green);
			text_state.setBackground(Color.black);
			text_state.setForeground(Color.red);
		
			button_listener();

			Dimension winSize = new Dimension(600, 400);
			
			toolbar.add(Label0);
			toolbar.add(text_name);
			toolbar.add(Label2);
			toolbar.add(text_out);

			toolbar.add(button);

			J.add(Label1);
			J.add(text_state);
			text_state.setLineWrap(true);
			// The toolbar fills NORTH. Label1 and text_state were both added to the centre of the
			// default BorderLayout, so text_state, added last, is the one displayed.
			J.add(toolbar,BorderLayout.NORTH);


			
			J.setPreferredSize(winSize);
			J.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			J.pack();
			J.setResizable(true);
			J.setLocationRelativeTo(null);
			J.setTitle("Select");
			J.setVisible(true);
		
	}catch(Exception e){}
	
	}

	upload(){
			
			if( sign_in.current_user_id == 0 ){
				JOptionPane.showMessageDialog(null, "Please log in first.");
				dispose();
				return;
			}

		prepare_Gui(this);
	}
	
	public static void main(String args[]) throws Exception
	{
		new upload();
	}
}
