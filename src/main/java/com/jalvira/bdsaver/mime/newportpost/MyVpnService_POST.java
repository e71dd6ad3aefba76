/*
 * onStartCommand claims the single running slot under helper.stateLock and starts a thread on
 * run(). That thread connects the socket, builds the interface, marks the app connected and waits
 * on TunnelThread. When the tunnel ends or fails, run clears the state and broadcasts its final
 * status only if it still owns the slot. stopTunnel empties the slot and closes the sockets and
 * interface; the static running field is the state both paths share.
 */
package com.jalvira.bdsaver.mime.newportpost;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.in.webtunnel.R;
import com.jalvira.bdsaver.StatusReceiver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import util.helper;

/**
 * The VPN: connects the tunnel socket to the chosen server, opens the interface and runs TunnelThread
 * until the session ends or {@link helper#stopAll()} stops it.
 */
public class MyVpnService_POST
		extends VpnService
		implements Runnable
{
	/**
	 * The one session allowed at a time, null when there is none; it is read and written only
	 * under helper.stateLock.
	 */
	private static MyVpnService_POST running;
	
	public ParcelFileDescriptor vpnInterface;
	public Socket tunnelSocket;
	public Socket relaySocket;
	/**
	 * Parsed with Integer.parseInt as the interface MTU, so it must stay decimal text.
	 */
	public String maxPacketSize = "1500";
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// From Android 8 a started service must call startForeground promptly, so the channel and
		// notification come before anything else.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationManager manager = getSystemService(NotificationManager.class);
			manager.createNotificationChannel(new NotificationChannel("vpn", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			startForeground(1, new Notification.Builder(this, "vpn").setContentTitle(getString(R.string.app_name))
					.setSmallIcon(android.R.drawable.ic_lock_lock).build());
		}
		synchronized (helper.stateLock)
		{
			// A second start while a session owns the slot is ignored.
			if (running != null) {
				return START_NOT_STICKY;
			}
			running = this;
			helper.connecting = true;
		}
		new Thread(this, "vpn").start();
		return START_NOT_STICKY;
	}
	
	@Override
	public void run()
	{
		String status = "Disconnected";
		try
		{
			// An empty customHost falls back to the host prepareSession split off; an empty
			// sessionPort makes parseInt throw and ends in the failure path.
			String host = helper.customHost.isEmpty() ? helper.sessionHost : helper.customHost;
			tunnelSocket = new Socket();
			tunnelSocket.connect(new InetSocketAddress(host, Integer.parseInt(helper.sessionPort)), 10000);
			protect(tunnelSocket);
			ParcelFileDescriptor established = new Builder().setSession(helper.serverName)
					.setMtu(Integer.parseInt(maxPacketSize)).addAddress(InetAddress.getByName("10.8.0.2"), 32).addRoute(InetAddress.getByName("0.0.0.0"), 0).establish();
			if (established != null) {
				vpnInterface = established;
			}
			if (vpnInterface == null) {
				throw new IOException("the VPN interface was not given");
			}
			synchronized (helper.stateLock)
			{
				// If stopTunnel ran during the connect, the slot no longer points here, and the
				// session is dropped before it is ever marked connected.
				if (running != this) {
					throw new IOException("stopped");
				}
				helper.tunnelTag = helper.username;
				helper.connected = true;
				helper.connecting = false;
				helper.tunnelActive = true;
			}
			broadcast("Connected: " + helper.serverName, true);
			TunnelThread tunnel = new TunnelThread(this, new TunnelIo(), helper.useProxy);
			tunnel.start();
			// The service thread stays here for the whole session; the cleanup below runs only
			// after the tunnel thread returns.
			tunnel.join();
		}
		catch (Exception e)
		{
			helper.sessionFailed = true;
			helper.log(e.toString());
			status = "Connection failed: " + e.getMessage();
		}
		boolean current;
		synchronized (helper.stateLock)
		{
			// false once stopTunnel has ended this session
			current = running == this;
			if (current)
			{
				running = null;
				helper.connected = false;
				helper.connecting = false;
				helper.tunnelActive = false;
			}
		}
		close();
		if (current) {
			broadcast(status, false);
		}
	}
	
	/** Ends the running session, if there is one: its sockets and interface close. */
	public static void stopTunnel()
	{
		MyVpnService_POST service;
		synchronized (helper.stateLock)
		{
			service = running;
			running = null;
		}
		if (service != null) {
			service.close();
		}
	}
	
	private void close()
	{
		if (tunnelSocket != null) {
			TunnelIo.closeSocket(tunnelSocket);
		}
		if (relaySocket != null) {
			TunnelIo.closeSocket(relaySocket);
		}
		try
		{
			if (vpnInterface != null) {
				vpnInterface.close();
			}
		}
		catch (IOException ignored) {}
		stopForeground(true);
		stopSelf();
	}
	
	private void broadcast(String status, boolean connected)
	{
		sendBroadcast(new Intent(StatusReceiver.ACTION).setPackage(getPackageName())
				.putExtra(StatusReceiver.EXTRA_STATUS, status).putExtra(StatusReceiver.EXTRA_CONNECTED, connected));
	}
}
