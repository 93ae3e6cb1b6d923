/*
 * Runs the problem features end to end: uploading, Update Data saving the problem pages to files,
 * browsing volumes, submitting answers, and the recent and rank lists that follow from a
 * submission. Only uploads by site_owner are published. Tests read the saved files directly, and
 * the problem count comes from the file total_problem, which Update Data writes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class problem_test
{
	@BeforeClass
	public static void start() throws Exception
	{
		ui.start_site();
	}

	@After
	public void close() throws Exception
	{
		ui.close_all();
	}

	// Update Data, then the number of problems that it saved
	static int update_data(main menu) throws Exception
	{
		assertEquals(Arrays.asList("Update Completed!!"),ui.click(menu.Button_update));
		// total_problem holds the problem count as text; problems are saved as files named 1 to
		// that count.
		return Integer.parseInt(new String(Files.readAllBytes(Paths.get("total_problem"))));
	}

	// Problems -> the last volume, the one that holds problem "last"
	static JFrame last_volume(main menu,int last) throws Exception
	{
		ui.click(menu.Button_problems);
		select2 volumes=ui.window(select2.class);
		// Volumes hold four problems each, so (last+3)/4 rounds up. For example, last=9 gives 3
		// volumes, and the last one is "Volume: 3".
		assertEquals((last+3)/4,ui.buttons(volumes).size());
		ui.click(ui.button(volumes,"Volume: "+((last+3)/4)));
		// The volume window's class is JFrame itself, so newest finds it by that exact class.
		return ui.window(JFrame.class);
	}

	@Test
	public void upload_publishes_for_the_site_owner_and_sends_others_to_review() throws Exception
	{
		main menu=ui.open_menu();
		// Upload needs a signed-in user, and no upload form opens without one.
		assertEquals(Arrays.asList("Please log in first."),ui.click(menu.Button_upload));
		assertNull(ui.newest(upload.class));

		ui.signed_in(menu,"site_owner");
		assertEquals(Arrays.asList("Uploaded!!"),ui.upload(menu,"Owner & sum","3","Add 1 and 2."));
		assertEquals(Arrays.asList("Fill all fields"),ui.upload(menu,"No output","","Statement"));
		assertEquals(Arrays.asList("Statement must be under 2000 character"),ui.upload(menu,"Long","1","x".repeat(2000)));
		int published=update_data(menu);

		ui.signed_in(menu,"up_jan");
		assertEquals(Arrays.asList("Your problem has been submitted for review."),ui.upload(menu,"Jan sum","5","Add 2 and 3."));
		// An upload by anyone but site_owner goes to review, so the published count stays the
		// same.
		assertEquals(published,update_data(menu));
		JFrame volume=last_volume(menu,published);
		// The newest problem sits at index (published-1)%4 in its volume; with published=9 that is
		// the first button.
		assertEquals("Owner & sum",ui.buttons(volume).get((published-1)%4).getText());
		for(JButton b:ui.buttons(volume)) assertNotEquals("Jan sum",b.getText());

		// Pointing the proxy at port 1 makes every request fail; close_all restores the real port
		// afterwards.
		System.setProperty("http.proxyPort","1"); // the site is down
		assertEquals(Arrays.asList("Upload failed!!"),ui.upload(menu,"Down","1","x"));
		// With the site down, Problems shows no dialog and opens an empty volume list.
		assertEquals(Arrays.asList(),ui.click(menu.Button_problems));
		assertEquals(0,ui.buttons(ui.window(select2.class)).size());
	}

	@Test
	public void update_data_saves_every_problem_page() throws Exception
	{
		main menu=ui.open_menu();
		ui.signed_in(menu,"site_owner");
		ui.upload(menu,"Saved one","1","First");
		ui.upload(menu,"Saved two","2","Second\nline");
		int total=update_data(menu);
		assertTrue(total>=2);
		for(int id=1;id<=total;id++) assertTrue(Files.readString(Paths.get(Integer.toString(id))).startsWith("<html>"));
		// The second-to-last and last pages are the two just uploaded; a newline in a statement is
		// saved as <br>.
		assertTrue(Files.readString(Paths.get(Integer.toString(total-1))).contains("<h2>Saved one</h2><p>First</p>"));
		assertTrue(Files.readString(Paths.get(Integer.toString(total))).contains("<h2>Saved two</h2><p>Second<br>line</p>"));
	}

	@Test
	public void solving_a_problem_judges_ranks_and_lists_the_submission() throws Exception
	{
		main menu=ui.open_menu();
		ui.signed_in(menu,"site_owner");
		ui.upload(menu,"Product","42","Multiply 6\nby 7.");
		int id=update_data(menu);
		ui.close_all();

		menu=ui.open_menu();
		// A fresh, signed-out menu reaches the problem through its volume button, found by the
		// same index rule.
		JButton named=ui.buttons(last_volume(menu,id)).get((id-1)%4);
		assertEquals("Product",named.getText());
		ui.click(named);
		open_problem problem=ui.window(open_problem.class);
		String page=problem.page.getDocument().getText(0,problem.page.getDocument().getLength());
		// The HTML is read as plain text here, so the heading and the <br> show up as newlines and
		// a blank.
		assertTrue(page,page.contains("Product\nMultiply 6 by 7."));
		problem.text_ans.setText("42");
		assertEquals(Arrays.asList("Please log in first."),ui.click(problem.button));

		ui.register(menu,"solve_lee","pw","School");
		ui.signed_in(menu,"solve_kim");
		// An answer holding "&" is judged as a single value, and it is judged wrong.
		problem.text_ans.setText("42 & 43");
		assertEquals(Arrays.asList("Wrong Answer"),ui.click(problem.button));
		// The blanks around the answer do not prevent it from being accepted.
		problem.text_ans.setText(" 42 ");
		assertEquals(Arrays.asList("Accepted"),ui.click(problem.button));

		ui.click(menu.Button_recent);
		String recent=ui.window(recent.class).text.getText();
		// Recent submissions list the newest first, so the Accepted line comes before the earlier
		// Wrong Answer.
		assertTrue(recent,recent.indexOf(" solve_kim Product Accepted\n")<recent.indexOf(" solve_kim Product Wrong Answer\n"));
		assertTrue(recent,recent.indexOf(" solve_kim Product Accepted\n")>0);

		ui.click(menu.Button_rank);
		String ranks=ui.window(rank_list.class).text.getText();
		assertTrue(ranks,ranks.startsWith("Ranklist::\n\n1. "));
		// Ranks are ordered by problems solved, so solve_kim with 1 comes before solve_lee with 0.
		assertTrue(ranks,ranks.indexOf(". solve_kim 1\n")>=0&&ranks.indexOf(". solve_kim 1\n")<ranks.indexOf(". solve_lee 0\n"));
		ui.click(ui.window(rank_list.class).button,"solve_kim");
		assertTrue(ui.window(profile.class).text.getText().endsWith("Total Problem Solved: 1\n\nSolved Problem List:\n--------------------------------\nProduct\n"));
	}
}
