package com.st.microxplorer.power.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Test helper: drives the program's windows and dialogs as a user would. */
final class Gui {

	private Gui() {
	}

	static <T> T edt(Callable<T> task) {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(task.call());
				} catch (Exception e) {
					failure.set(e);
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		if (failure.get() != null)
			throw new IllegalStateException(failure.get());
		return result.get();
	}

	static void edt(Runnable task) {
		edt(() -> {
			task.run();
			return null;
		});
	}

	/** Runs the task on the event thread without waiting, for actions that open modal dialogs. */
	static void later(Runnable task) {
		SwingUtilities.invokeLater(task);
	}

	/** Waits until every queued event has been handled. */
	static void settle() {
		for (int i = 0; i < 3; i++) {
			edt(() -> {
			});
			pause(100);
		}
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The showing window whose title contains the given text; waits for it. */
	static Window window(String title) {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && t != null && t.contains(title))
					return w;
			}
			pause(100);
		}
		throw new AssertionError("no window " + title);
	}

	static boolean showing(String title) {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof Dialog && ((Dialog) w).getTitle().contains(title))
				return true;
		return false;
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test((T) c))
				return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static AbstractButton button(Container root, String text) {
		AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
		if (b == null)
			throw new AssertionError("no button " + text);
		return b;
	}

	/** Answers the dialog with the given title by pressing the button with the given text. */
	static void answer(String title, String buttonText) {
		Window dialog = window(title);
		edt(() -> button(dialog, buttonText).doClick());
	}

	/** Closes the window with the given title from its title bar. */
	static void closeWindow(String title) {
		Window window = window(title);
		edt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		settle();
	}

	/** Picks a file in the file chooser dialog with the given title. */
	static void chooseFile(String title, File file) {
		Window dialog = window(title);
		edt(() -> {
			JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the super class
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	static void closeAll() {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
