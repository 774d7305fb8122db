// Stand-in for the host tool that loads this plug-in. It does the host's part and no more: a
// window whose main panel holds the registered view, the current MCU set from the start
// arguments, and a File menu that saves, loads and reports the host configuration through the
// view. It also finds the installation folder.
package com.st.microxplorer.gui;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.plugin.IPluginMainPanel;
import com.st.microxplorer.plugin.PluginView;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class IOConfigurator
{
	static final String TITLE = "Host (stand-in)";
	// The host's own keys in a saved configuration.
	static final String FAMILY_KEY = "Host.Family";
	static final String SUB_FAMILY_KEY = "Host.SubFamily";
	static final String MCU_KEY = "Host.Mcu";
	static final String IPS_KEY = "Host.IPs";

	private static String[] arguments = new String[0];
	private static JFrame frame;
	private static HostPanel mainPanel;
	private static PluginView view;

	/** The PCC_DIR setting (environment, then system property), else the working folder. */
	public static String getApplicationInstallationPath()
	{
		String path = System.getenv("PCC_DIR");
		if (path == null)
			path = System.getProperty("PCC_DIR");
		return path != null ? path : System.getProperty("user.dir");
	}

	/** Opens the host window. args: family, sub-family, MCU name, then the peripherals in use. */
	public static void main(String[] args)
	{
		arguments = args;
		onEventThread(new Runnable()
		{
			public void run()
			{
				frame = new JFrame(TITLE);
				mainPanel = new HostPanel();
				frame.setContentPane(mainPanel);
				JMenu file = new JMenu("File");
				file.add(item("Load Config...", new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						String path = choose(false, "Load Config...");
						if (path != null)
							loadConfig(path);
					}
				}));
				file.add(item("Save Config...", new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						String path = choose(true, "Save Config...");
						if (path != null)
							saveConfig(path);
					}
				}));
				file.add(item("Generate Report...", new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						String path = choose(true, "Generate Report...");
						if (path != null)
							generateReport(path);
					}
				}));
				file.add(item("Exit", new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						System.exit(0);
					}
				}));
				JMenuBar menuBar = new JMenuBar();
				menuBar.add(file);
				frame.setJMenuBar(menuBar);
				frame.setSize(1300, 850);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setVisible(true);
			}
		});
	}

	/**
	 * Creates the view, places its UI in the main panel, then selects the MCU given at the start
	 * and fires "changeConfig". Answers true once done.
	 */
	public static boolean registerViewForDebug(final Class<?> viewClass)
	{
		onEventThread(new Runnable()
		{
			public void run()
			{
				try
				{
					view = (PluginView) viewClass.getDeclaredConstructor().newInstance();
				}
				catch (ReflectiveOperationException e)
				{
					throw new IllegalStateException(e);
				}
				view.parentPanel = mainPanel;
				mainPanel.add(view.getUI(), BorderLayout.CENTER);
				mainPanel.addComponentListener(new ComponentAdapter()
				{
					@Override
					public void componentResized(ComponentEvent e)
					{
						view.resize();
					}
				});
				List<IP> ips = new ArrayList<IP>();
				for (int i = 3; i < arguments.length; i++)
					ips.add(new IP(arguments[i]));
				Mcu.getMcu().changeConfig(argument(0), argument(1), argument(2), ips);
				mainPanel.revalidate();
			}
		});
		return true;
	}

	static void saveConfig(String path)
	{
		view.saveConfig(path);
		Mcu mcu = Mcu.getMcu();
		Properties config = new Properties();
		config.putAll(mcu.getProperties());
		config.setProperty(FAMILY_KEY, mcu.getFamily());
		config.setProperty(SUB_FAMILY_KEY, mcu.getMcuSubFamily());
		config.setProperty(MCU_KEY, mcu.getName());
		List<String> ips = new ArrayList<String>();
		for (IP ip : mcu.getInUseIPs())
			ips.add(ip.getInstanceName());
		config.setProperty(IPS_KEY, String.join(",", ips));
		try (OutputStream out = new FileOutputStream(path))
		{
			config.store(out, "Host configuration");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		mainPanel.modified = false;
		mainPanel.updateTitle();
	}

	static void loadConfig(String path)
	{
		Properties config = new Properties();
		try (InputStream in = new FileInputStream(path))
		{
			config.load(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		// Told only once the file is read, since only the build that follows ends its loading state.
		view.loadConfig(path);
		Mcu mcu = Mcu.getMcu();
		mcu.getProperties().clear();
		mcu.getProperties().putAll(config);
		List<IP> ips = new ArrayList<IP>();
		for (String name : config.getProperty(IPS_KEY, "").split(","))
		{
			if (!name.isEmpty())
				ips.add(new IP(name));
		}
		mcu.changeConfig(config.getProperty(FAMILY_KEY, ""), config.getProperty(SUB_FAMILY_KEY, ""),
				config.getProperty(MCU_KEY, ""), ips);
		mainPanel.modified = false;
		mainPanel.updateTitle();
		mainPanel.revalidate();
	}

	static void generateReport(String path)
	{
		Document document = new Document();
		try
		{
			PdfWriter.getInstance(document, new FileOutputStream(path));
			document.open();
			// the host's own part of the report, so it has a page whatever the view writes
			document.add(new Paragraph(TITLE + " report: " + Mcu.getMcu().getName()));
			view.generatePdfReport(document, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			document.close();
		}
	}

	private static String argument(int index)
	{
		return index < arguments.length ? arguments[index] : "";
	}

	private static JMenuItem item(String text, ActionListener action)
	{
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(action);
		return item;
	}

	private static String choose(boolean save, String title)
	{
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(title);
		int answer = save ? chooser.showSaveDialog(frame) : chooser.showOpenDialog(frame);
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile().getPath() : null;
	}

	private static void onEventThread(Runnable task)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			task.run();
			return;
		}
		try
		{
			SwingUtilities.invokeAndWait(task);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The host's main panel: it holds the view and the configuration's modified flag. */
	static class HostPanel extends JPanel implements IPluginMainPanel
	{
		private static final long serialVersionUID = 1L;
		boolean modified;

		HostPanel()
		{
			super(new BorderLayout());
		}

		public Frame getFrame()
		{
			return frame;
		}

		public boolean isModified()
		{
			return modified;
		}

		public void setModified()
		{
			modified = true;
			updateTitle();
		}

		void updateTitle()
		{
			frame.setTitle(modified ? TITLE + " *" : TITLE);
		}
	}
}
