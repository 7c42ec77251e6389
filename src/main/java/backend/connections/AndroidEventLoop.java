package backend.connections;

import android.os.Handler;
import android.os.Looper;

import net.selsavia.backend.AsyncTask;
import net.selsavia.backend.EventLoop;

/**
 * EventLoop on the main looper: each posted task runs later on the main thread, in posting order.
 */
public class AndroidEventLoop extends EventLoop {

	private final Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public void post(final AsyncTask contextTask) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				contextTask.execute();
			}
		});
	}
}
