// makes the values typed by a user fit into a link of the site
class format
{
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
