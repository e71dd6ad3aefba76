package com.jalvira.bdsaver.mime.newportpost;

import java.io.InputStream;
import java.io.OutputStream;

import util.helper;

/** Reads the server's replies beside TunnelThread; a reply with '#' ends the session with its message. */
class ResponseReader
		extends Thread
{
	final InputStream in;
	final byte[] buffer;
	final OutputStream out;
	
	ResponseReader(InputStream in, byte[] buffer, OutputStream out)
	{
		this.in = in;
		this.buffer = buffer;
		this.out = out;
	}
	
	@Override
	public void run()
	{
		try
		{
			int read;
			while ((read = in.read(buffer)) != -1)
			{
				String reply = new String(buffer, 0, read);
				if (reply.indexOf("#") != -1)
				{
					helper.sessionEnded = true;
					helper.showMessage(reply.substring(reply.indexOf("#") + 1).trim());
					// closing the socket's stream ends TunnelThread's next send
					out.close();
					return;
				}
			}
		}
		catch (Exception e)
		{
			helper.log(e.toString());
		}
	}
}
