/*
 * An OkHttp task driving a PipeSource. Mode 0 writes while writeNext returns true and reports an
 * IOException through fail. Mode 1 cancels the pipe once. Returning -1 stops rescheduling, while 0
 * runs the task again at once.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class PipeWriter extends Task
{
	public final int mode;
	public final PipeSource pipe;

	public PipeWriter(PipeSource pipe)
	{
		super(pipe.name + " writer", true);
		this.mode = 0;
		this.pipe = pipe;
	}


	public PipeWriter(String name, PipeSource pipe)
	{
		super(name, true);
		this.mode = 1;
		this.pipe = pipe;
	}


	@Override
	public long runOnce()
	{
		switch(this.mode) {
			case 0:
				try {
					if(this.pipe.writeNext()) {
						return 0L;
					}
				} catch(IOException e) {
					this.pipe.fail(e, null);
				}
				return -1L;

			default:
				this.pipe.cancel();
				break;
		}
		return -1L;
	}
}
