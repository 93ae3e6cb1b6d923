import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

class function
{
	// opens a page of the site to be read line by line
	static BufferedReader get_url_buffer(String link) throws Exception
	{
		URL url = new URL(link);
		URLConnection connection = url.openConnection();
		return new BufferedReader(new InputStreamReader(connection.getInputStream()));
	}
}
