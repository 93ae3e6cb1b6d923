import java.io.BufferedReader;

import javax.swing.JOptionPane;

class add_friend
{
	// the signed-in user adds "name" as friend; the site's answer is on the first line
	static void add(String name) throws Exception
	{
		String link="http://www.judge-portal.example/zproject2/add_friend.php?id="+Integer.toString(sign_in.current_user_id)+"&name="+format.encode(name);
		BufferedReader in=function.get_url_buffer(link);
		JOptionPane.showMessageDialog(null,in.readLine());
		in.close();
	}
}
