import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

// The tests' one helper: starts stubs/judge_server.py for the test JVM and clicks through the windows as a user would.
class ui
{
	static int port;

	// starts the stand-in of the site on a free port, once, and points the JVM's proxy at it
	static void start_site() throws Exception
	{
		if(port!=0) return;
		ServerSocket socket=new ServerSocket(0);
		port=socket.getLocalPort();
		socket.close();
		Process site=new ProcessBuilder("python3",System.getProperty("judge_server"),Integer.toString(port))
			.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		Runtime.getRuntime().addShutdownHook(new Thread(site::destroy));
		for(int tries=0;;tries++)
		{
			try(Socket probe=new Socket("127.0.0.1",port)) { break; }
			catch(IOException e) { assertTrue("the site did not start",tries<100); Thread.sleep(100); }
		}
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",Integer.toString(port));
	}

	// clicks the button on the event thread; an input dialog that opens meanwhile gets the next reply typed in,
	// every dialog is then answered Yes/OK; returns the messages that the dialogs showed
	static List<String> click(JButton button,String... replies) throws Exception
	{
		List<String> shown=new ArrayList<>();
		AtomicBoolean done=new AtomicBoolean();
		EventQueue.invokeLater(() -> { try { button.doClick(0); } finally { done.set(true); } });
		int next=0;
		long end=System.currentTimeMillis()+20000;
		while(!done.get())
		{
			assertTrue("the click did not end",System.currentTimeMillis()<end);
			JOptionPane pane=open_dialog();
			if(pane==null) { Thread.sleep(20); continue; }
			shown.add(String.valueOf(pane.getMessage()));
			String reply=pane.getWantsInput() ? replies[next++] : null;
			EventQueue.invokeAndWait(() -> { if(reply!=null) pane.setInputValue(reply); pane.setValue(JOptionPane.OK_OPTION); });
		}
		return shown;
	}

	static JOptionPane open_dialog()
	{
		for(Window w:Window.getWindows())
			if(w instanceof JDialog&&w.isShowing()&&((JDialog)w).getContentPane().getComponent(0) instanceof JOptionPane)
				return (JOptionPane)((JDialog)w).getContentPane().getComponent(0);
		return null;
	}

	// the newest open window of exactly that class, or null
	static <T extends Window> T newest(Class<T> type)
	{
		T found=null;
		for(Window w:Window.getWindows()) if(w.getClass()==type&&w.isShowing()) found=type.cast(w);
		return found;
	}

	static <T extends Window> T window(Class<T> type)
	{
		T found=newest(type);
		assertNotNull(type.getName()+" is not open",found);
		return found;
	}

	// every button in the container, in order
	static List<JButton> buttons(Container container)
	{
		List<JButton> found=new ArrayList<>();
		for(Component c:container.getComponents())
		{
			if(c instanceof JButton) found.add((JButton)c);
			else if(c instanceof Container) found.addAll(buttons((Container)c));
		}
		return found;
	}

	static JButton button(Container container,String text)
	{
		for(JButton b:buttons(container)) if(b.getText().equals(text)) return b;
		throw new AssertionError("no button "+text);
	}

	// the program's start: the test1 splash, clicked
	static main open_menu() throws Exception
	{
		EventQueue.invokeAndWait(() -> new test1());
		click(window(test1.class).button);
		return window(main.class);
	}

	static List<String> register(main menu,String name,String pass,String school) throws Exception
	{
		click(menu.Button_register);
		register form=window(register.class);
		form.namefield.setText(name);
		form.passfield.setText(pass);
		form.schoolfield.setText(school);
		return click(form.button);
	}

	static List<String> sign_in(main menu,String name,String pass) throws Exception
	{
		click(main.Button_signIn);
		sign_in form=window(sign_in.class);
		form.namefield.setText(name);
		form.passfield.setText(pass);
		return click(button(form,""));
	}

	// registers the user unless the site has it, then signs in
	static void signed_in(main menu,String name) throws Exception
	{
		register(menu,name,"pw","School");
		sign_in(menu,name,"pw");
	}

	static List<String> upload(main menu,String name,String out,String statement) throws Exception
	{
		click(menu.Button_upload);
		upload form=window(upload.class);
		form.text_name.setText(name);
		form.text_out.setText(out);
		form.text_state.setText(statement);
		return click(form.button);
	}

	// what a new start of the program has: no windows, nobody signed in, the site up
	static void close_all() throws Exception
	{
		if(port!=0) System.setProperty("http.proxyPort",Integer.toString(port));
		EventQueue.invokeAndWait(() -> { for(Window w:Window.getWindows()) w.dispose(); });
		sign_in.current_user="";
		sign_in.current_user_id=0;
		sign_in.current_user_pass="";
	}
}
