/*
 * Starts the program the way a user does, clicking the splash, and checks that the menu shows its
 * eight buttons in order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

public class menu_test
{
	@After
	public void close() throws Exception
	{
		ui.close_all();
	}

	@Test
	public void clicking_the_splash_opens_the_menu() throws Exception
	{
		main menu=ui.open_menu();
		List<String> labels=new ArrayList<>();
		for(JButton b:ui.buttons(menu)) labels.add(b.getText());
		assertEquals(Arrays.asList("Sign In","Register","Problems","Rank List","Recent Submissions","Send Mail","Upload Problem","Update Data"),labels);
		// Clicking the splash closes it, so no test1 window remains open.
		assertNull(ui.newest(test1.class));
	}
}
