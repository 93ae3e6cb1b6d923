/*
 * Mirrors a numbered set of remote problem pages into local files. The constructor reads the page
 * count with how_many, calls save_url_in_file for each number from 1 to that count, and names each
 * file by its number. It then writes the count into a local total_problem file and shows a
 * completion dialog. Any error propagates out of the constructor, so total_problem is written only
 * after every page has been saved.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JOptionPane;

class update_data{
	
	/**
	 * readLine strips line terminators and a "\n" is appended to each line, so any CRLF becomes LF
	 * and the last line always ends with a newline.
	 */
	void save_url_in_file(String link , String Filename) throws Exception{
		
		URL url = new URL(link);
	    URLConnection connection = url.openConnection();
	    BufferedReader in = new BufferedReader(
	                            new InputStreamReader(
	                            connection.getInputStream()));
		BufferedWriter out = new BufferedWriter(new FileWriter(Filename));
	    String inputLine;

	    try{
	    while ((inputLine = in.readLine()) != null) 
	    	out.write(inputLine+"\n");
	    }finally{
	    in.close();
		
		out.close();
	    }
		
	}
	
	/**
	 * Only the first response line is read and parsed. An empty response gives 0, so nothing is
	 * downloaded, and non-numeric text throws NumberFormatException.
	 */
	int how_many() throws Exception{
		URL url = new URL("http://www.problem-archive.example/project/total_problem.html");
	    URLConnection connection = url.openConnection();
	    BufferedReader in = new BufferedReader(
	                            new InputStreamReader(
	                            connection.getInputStream()));
	    String inputLine;
	    if((inputLine = in.readLine()) != null){
	    	in.close();
	    	return Integer.parseInt(inputLine);
	    }
	    	
	    in.close();
	    return 0;
	}
	
	update_data() throws Exception{
		
		
			int x = how_many();
		
			String prefix = "http://www.problem-archive.example/project/prob";
			String link;
			// each problem page is saved to a file named by its number
			for(int i=1 ; i<=x ; i++){
				link = prefix + Integer.toString(i) + ".html";
				save_url_in_file(link, Integer.toString(i) );
			}
			BufferedWriter out = new BufferedWriter(new FileWriter("total_problem"));
			out.write(Integer.toString(x));
			out.close();
			JOptionPane.showMessageDialog(null, "Update Completed!!");
		
			
	}
			
	
	public static void main(String args[]) throws Exception
	{
		new update_data();
	}
}
