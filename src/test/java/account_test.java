/*
 * Runs the account features end to end against the site that ui starts, clicking real windows and
 * comparing the dialog messages each click produced. The tests cover registration, sign-in,
 * profile lookup, friends, profile updates and mail. Each test starts from a fresh menu, and users
 * are registered under test-specific names so the tests do not collide on the shared site.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class account_test
{
	/**
	 * The site's exact text after a successful registration.
	 */
	static final String REGISTERED="Registration successful,You can now log in and enjoy problem solving :-)";

	/**
	 * The site is started once for the whole class; ui.start_site returns at once if it is already
	 * running.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		ui.start_site();
	}

	/**
	 * Afterwards every window is closed and the signed-in user is cleared, so each test begins
	 * signed out.
	 */
	@After
	public void close() throws Exception
	{
		ui.close_all();
	}

	/**
	 * A registration that passes the local checks first shows this confirmation, which ui.click
	 * answers Yes, and then the site's message. Blank-space and empty-field errors are reported
	 * alone, before any confirmation.
	 */
	static List<String> confirmed(String message)
	{
		return Arrays.asList("You can't recover password if you forget it.\nIf you spam in mail-box you'll be banned immedietly.\nYou can change your user name anytime. Do you want to coninue?",message);
	}

	@Test
	public void register_shows_the_sites_message_and_refuses_blanks() throws Exception
	{
		main menu=ui.open_menu();
		assertEquals(confirmed(REGISTERED),ui.register(menu,"reg_ann","pw","Dhaka College"));
		// After a successful registration the form is closed; after "Username already exists" it
		// stays open.
		assertNull(ui.newest(register.class));
		assertEquals(confirmed("Username already exists"),ui.register(menu,"reg_ann","other","X"));
		assertNotNull(ui.newest(register.class));
		assertEquals(Arrays.asList("Username and password must not contain any blank spaces"),ui.register(menu,"reg bob","pw","X"));
		assertEquals(Arrays.asList("Fill all the fields"),ui.register(menu,"reg_bob","pw",""));
		// reg_bob was refused, so this sign-in fails and the menu keeps its "Sign In" label.
		ui.sign_in(menu,"reg_bob","pw");
		assertEquals("Sign In",main.Button_signIn.getText());
	}

	@Test
	public void sign_in_welcomes_the_user_or_refuses_a_wrong_password() throws Exception
	{
		main menu=ui.open_menu();
		ui.register(menu,"sign_cat","secret","School");
		assertEquals(Arrays.asList("Wrong Combination!!"),ui.sign_in(menu,"sign_cat","wrong"));
		assertEquals(Arrays.asList("Wrong Combination!!"),ui.sign_in(menu,"sign_nobody","secret"));
		// Failed sign-ins leave the user id at 0.
		assertEquals(0,sign_in.current_user_id);
		// A successful sign-in shows no dialog; it only relabels the menu button and sets the
		// static user fields.
		assertEquals(Arrays.asList(),ui.sign_in(menu,"sign_cat","secret"));
		assertEquals("Welcome sign_cat",main.Button_signIn.getText());
		assertEquals("sign_cat",sign_in.current_user);
		assertTrue(sign_in.current_user_id>0);
	}

	@Test
	public void profile_search_and_friends_rank() throws Exception
	{
		main menu=ui.open_menu();
		ui.click(menu.Button_rank);
		rank_list ranks=ui.window(rank_list.class);
		// Both rank-list buttons need a signed-in user before they do anything.
		assertEquals(Arrays.asList("Please log in first."),ui.click(ranks.button));
		assertEquals(Arrays.asList("Please log in first."),ui.click(ranks.button2));

		ui.register(menu,"pal_eve","pw","Eve & Sons Institute");
		ui.register(menu,"pal_fin","pw","School");
		ui.signed_in(menu,"pal_dan");
		ui.click(ranks.button,"nobody_here");
		// An unknown name still opens a profile, with "User doesn't exist" in the institute line.
		assertTrue(ui.window(profile.class).text.getText().startsWith("Username: nobody_here\nInstitute: User doesn't exist\nTotal Problem Solved: 0"));
		ui.click(ranks.button,"pal_eve");
		profile eve=ui.window(profile.class);
		// The "&" in the institute comes back whole in the profile text.
		assertEquals("Username: pal_eve\nInstitute: Eve & Sons Institute\nTotal Problem Solved: 0\n\nSolved Problem List:\n--------------------------------\n",eve.text.getText());

		// Adding a friend asks for confirmation first, then shows the site's reply.
		assertEquals(Arrays.asList("Are you sure to add pal_eve As friend?","pal_eve added as friend"),ui.click(eve.add_as_friend));
		ui.click(ranks.button2);
		String friends=ui.window(rank_list.class).text.getText();
		// The friends rank list holds the signed-in user and the added friend, each with 0 solved,
		// but no one else.
		assertTrue(friends,friends.contains("pal_dan 0\n")&&friends.contains("pal_eve 0\n"));
		assertFalse(friends,friends.contains("pal_fin"));
	}

	@Test
	public void update_profile_changes_password_institute_and_username() throws Exception
	{
		main menu=ui.open_menu();
		ui.register(menu,"upd_hal","pw","School");
		ui.signed_in(menu,"upd_fay");
		ui.click(menu.Button_rank);
		ui.click(ui.window(rank_list.class).button,"upd_fay");
		ui.click(ui.window(profile.class).B_update_profile);
		update_profile form=ui.window(update_profile.class);

		// Each prompt is an input dialog; the replies are typed into them in order, so a wrong old
		// password ends the flow before a new one is asked for.
		assertEquals(Arrays.asList("Enter old password: ","Password Dont Match!"),ui.click(form.B_pass,"wrong"));
		assertEquals(Arrays.asList("Enter old password: ","Enter new password: ","Password mustn't contain blank space(s)"),ui.click(form.B_pass,"pw","new pw"));
		assertEquals(Arrays.asList("Enter old password: ","Enter new password: ","Password updated"),ui.click(form.B_pass,"pw","pw2"));
		assertEquals(Arrays.asList("Enter new Institute: ","Institute updated"),ui.click(form.B_Ins,"Notre Dame & Co"));
		assertEquals(Arrays.asList("Enter new User name: ","Username mustn't contain blank space(s)"),ui.click(form.B_user,"upd gus"));
		assertEquals(Arrays.asList("Enter new User name: ","Username already exists"),ui.click(form.B_user,"upd_hal"));
		// A rejected rename leaves the current user name unchanged.
		assertEquals("upd_fay",sign_in.current_user);
		assertEquals(Arrays.asList("Enter new User name: ","Username updated"),ui.click(form.B_user,"upd_gus"));

		// A fresh menu, as after a restart, shows that the new name and password were stored on
		// the site.
		ui.close_all();
		menu=ui.open_menu();
		assertEquals(Arrays.asList("Wrong Combination!!"),ui.sign_in(menu,"upd_gus","pw"));
		ui.sign_in(menu,"upd_gus","pw2");
		assertEquals("Welcome upd_gus",main.Button_signIn.getText());
		ui.click(menu.Button_rank);
		ui.click(ui.window(rank_list.class).button,"upd_gus");
		assertTrue(ui.window(profile.class).text.getText().contains("Institute: Notre Dame & Co\n"));
	}

	@Test
	public void send_mail_shows_the_sites_message_and_refuses_long_bodies() throws Exception
	{
		main menu=ui.open_menu();
		ui.register(menu,"mail_hal","pw","School");
		ui.signed_in(menu,"mail_ida");
		ui.click(menu.Button_mail);
		send_mail form=ui.window(send_mail.class);
		form.text_rec.setText("mail_hal");
		form.text_body.setText("See you\nat the contest");
		assertEquals(Arrays.asList("Mail sent to mail_hal"),ui.click(form.button));
		form.text_rec.setText("mail_nobody");
		assertEquals(Arrays.asList("User doesn't exist"),ui.click(form.button));
		form.text_rec.setText("mail_hal");
		// Exactly 500 characters is already too many; the message reports the body's length.
		form.text_body.setText("x".repeat(500));
		assertEquals(Arrays.asList("Body must be less than 500 character,Your current massage has 500 characters"),ui.click(form.button));
	}
}
