package backend.connections;

import net.selsavia.backend.AsyncTask;
import net.selsavia.backend.ThreadLauncher;

/**
 * ThreadLauncher that starts a new thread with the given name for each task.
 */
public class AndroidThreadLauncher extends ThreadLauncher {

	@Override
	public void startThread(final String threadName, final AsyncTask task) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				task.execute();
			}
		}, threadName).start();
	}
}
