package com.jalvira.bdsaver.mime.newportpost;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The tunnel's frames: a kind byte ('P' packet, 'K' keep-alive), the tag, the byte count and the bytes.
 * A packet's bytes are encoded, so the server undoes {@link #encode} on them.
 */
class TunnelIo
{
	static final byte KEY = 0x5A;
	
	static void encode(byte[] data, int length)
	{
		for (int i = 0; i < length; i++) {
			data[i] ^= KEY;
		}
	}
	
	static void sendPacket(String tag, int length, byte[] data, OutputStream out) throws IOException
	{
		send('P', tag, length, data, out);
	}
	
	static void sendKeepAlive(String tag, int length, byte[] data, OutputStream out) throws IOException
	{
		send('K', tag, length, data, out);
	}
	
	private static void send(char kind, String tag, int length, byte[] data, OutputStream out) throws IOException
	{
		DataOutputStream frame = new DataOutputStream(out);
		frame.writeByte(kind);
		frame.writeUTF(tag);
		frame.writeInt(length);
		frame.write(data, 0, length);
		frame.flush();
	}
	
	static void closeSocket(Socket socket)
	{
		try
		{
			socket.close();
		}
		catch (Exception ignored) {}
	}
}
