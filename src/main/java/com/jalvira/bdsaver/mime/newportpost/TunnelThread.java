/*
 * Pumps packets from the VPN interface's file descriptor to the service's tunnel socket on a
 * background thread, then tears the connection down and updates the shared status counters in
 * helper. Each packet read is encoded in place by TunnelIo.encode and framed by
 * TunnelIo.sendPacket with the tunnel tag, and long idle stretches trigger a keep-alive instead.
 * When useSecondaryRelay is false the loop reads a reply after every send and stops on end of
 * stream or on a reply containing "#"; otherwise a ResponseReader thread reads the socket's input.
 */
package com.jalvira.bdsaver.mime.newportpost;

import android.os.ParcelFileDescriptor;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import common.strings.builder.util.Logger;
import util.helper;

class TunnelThread
		extends Thread
{
	final TunnelIo listener;
	final boolean useSecondaryRelay;
	final MyVpnService_POST service;
	
	@Override
	public void run()
	{
		// Nothing runs unless the tunnel flag is set; otherwise only the final log line is
		// written.
		if (helper.tunnelActive)
		{
			ParcelFileDescriptor descriptor = this.service.vpnInterface;
			Socket tunnelSocket = this.service.tunnelSocket;
			// parseInt throws on a non-numeric maxPacketSize, and this call sits outside the try
			// below, so the counters are never reset in that case.
			int maxRead = Integer.parseInt(this.service.maxPacketSize);
			Socket relaySocket = this.service.relaySocket;
			String tag = helper.tunnelTag;
			boolean secondaryRelay = this.useSecondaryRelay;
			helper.statusTotal = 0;
			helper.sessionCount = 0;
			helper.statusPending = 0;
			helper.setStatus(Logger.format(" ").append(helper.sessionCount).append(" ").append(helper.statusPending).append(helper.protect("012057057"))
					.append(helper.statusTotal).toString());
			DataOutputStream dataOutputStream = null;
			FileInputStream fileInputStream = null;
			try
			{
				fileInputStream = new FileInputStream(descriptor.getFileDescriptor());
				// One 64 KiB buffer is reused for every packet and, in single-thread mode, for
				// replies too, so a reply overwrites the packet bytes already sent.
				byte[] buffer = new byte[65536];
				OutputStream outputStream = tunnelSocket.getOutputStream();
				InputStream inputStream = tunnelSocket.getInputStream();
				dataOutputStream = new DataOutputStream(outputStream);
				if (secondaryRelay)
				{
					// replies are read by a separate thread
					byte[] readerBuffer = new byte[12288];
					new ResponseReader(inputStream, readerBuffer, outputStream).start();
				}
				boolean stopped = false;
				int idleCount = 0;
				while (true)
				{
					int read = fileInputStream.read(buffer);
					// A negative count is end of stream; a count above maxRead also ends the loop,
					// e.g. with maxRead 1500 a 1600-byte read stops the tunnel.
					if (read < 0 || read > maxRead) {
						break;
					}
					if (read == 0)
					{
						// Each empty read sleeps 200 ms, so 26 consecutive empty reads (about 5.2
						// s) pass the idle limit below.
						idleCount++;
						Thread.sleep(200L);
					}
					else
					{
						idleCount = 0;
					}
					int sent = 0;
					// The keep-alive carries a one-byte payload and resets the idle counter; sent
					// marks that a reply is expected.
					if (idleCount > 25)
					{
						TunnelIo.sendKeepAlive(tag, 1, "x".getBytes(), outputStream);
						sent = 1;
						idleCount = 0;
					}
					if (read > 0)
					{
						// encode rewrites the buffer in place before sendPacket, so afterwards the
						// buffer no longer holds the raw packet.
						TunnelIo.encode(buffer, read);
						TunnelIo.sendPacket(tag, read, buffer, outputStream);
						sent = 1;
					}
					if ((!secondaryRelay) && (sent == 1))
					{
						// Reads at most 204 bytes of reply; -1 means the server closed the socket,
						// which marks the session stopped and skips closing the descriptor below.
						int replyLength = inputStream.read(buffer, 0, 204);
						if (replyLength == -1) {
							stopped = true;
							break;
						}
						String reply = new String(buffer, 0, replyLength);
						// A "#" anywhere in the reply acts as a stop signal: a notice is shown and
						// the loop exits.
						if (reply.indexOf("#") != -1)
						{
							String notice = helper.protect("051210208202210204203135214220219135201224135200213214219207204217135212214201208211204");
							helper.showMessage(notice);
							stopped = true;
							break;
						}
					}
				}
				// The descriptor is closed here only when the loop ended on the read checks; a
				// stopped session or an exception leaves it open at this point.
				if (!stopped)
				{
					helper.log(helper.protect("020138154141137147147147"));
					try
					{
						descriptor.close();
					}
					catch (Exception ignored) {}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				// Both closes share one catch, so a failure closing the first stream, including a
				// null stream after an early exception, skips closing the second.
				fileInputStream.close();
				dataOutputStream.close();
			}
			catch (Exception ignored) {}
			// Sockets are closed whatever path the loop took; the relay socket only when the
			// service had one.
			TunnelIo.closeSocket(tunnelSocket);
			if (relaySocket != null) {
				TunnelIo.closeSocket(relaySocket);
			}
			helper.statusTotal = 0;
			// sessionCount grows by one per finished tunnel run and is published together with the
			// reset counters.
			helper.sessionCount++;
			helper.statusPending = 0;
			helper.setStatus(Logger.format(" ").append(helper.sessionCount).append(" ").append(helper.statusPending).append(helper.protect("012057057"))
					.append(helper.statusTotal).toString());
		}
		String message = helper.protect("017141084095095095") + 0;
		helper.log(message);
	}
	
	TunnelThread(MyVpnService_POST service, TunnelIo listener, boolean useSecondaryRelay)
	{
		this.service = service;
		this.listener = listener;
		this.useSecondaryRelay = useSecondaryRelay;
	}
}
