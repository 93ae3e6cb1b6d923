import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

// makes the values typed by a user fit into a link of the site
class format
{
	// a value made safe to stand in a link: "&", "=", "#" and the like are escaped, blanks become %20
	static String encode(String value)
	{
		return replace(URLEncoder.encode(value,StandardCharsets.UTF_8),"+","%20");
	}
	// every blank becomes %20
	static String replace_blank(String s)
	{
		return replace(s," ","%20");
	}
	// every "from" becomes "to"
	static String replace(String s,String from,String to)
	{
		return s.replace(from,to);
	}
	// returns 0 if the string contains a space, 1 otherwise
	static int check_blank(String value)
	{
		return value.indexOf(' ')<0 ? 1 : 0;
	}
}
