// Stand-in for the SDK's sign-in and billing server. Settings: system properties sdk.<name>. Orders stay unpaid.
package com.evmelor.stub;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.util.*;

public class SDKServer
{
	public static boolean Paid = false;
	public static final Map<String, JSONObject> Users = new HashMap<String, JSONObject>();
	public static final List<JSONObject> Orders = new ArrayList<JSONObject>();
	static final String[] Defaults = { "IsOpen", "1", "Note", "", "Alipay_state", "1", "Unipay_state", "1" };
	static HttpServer Server;

	public static void Start() throws IOException
	{
		if (Server != null)
			return;
		Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8099), 0);
		Server.createContext("/", SDKServer::Handle);
		Server.start();
	}

	public static void Stop()
	{
		Server.stop(0);
		Server = null;
	}

	static void Handle(HttpExchange exchange) throws IOException
	{
		String action = exchange.getRequestURI().getPath().substring(1);
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
		JSONObject request = new JSONObject(), data = new JSONObject();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&"))
			if (pair.contains("="))
				request.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), UTF_8));
		System.out.println("SDK server <- /" + action + " " + request);
		String name = request.getString("UserName");
		JSONObject user = Users.values().stream().filter(u -> String.valueOf(request.get("Token")).equals(u.get("Token")))
				.findFirst().orElse(null);
		byte[] answer = null;
		int state = 0;
		if (action.equals("iplist"))
			answer = JSON.toJSONBytes(new String[] { host });
		else if (action.startsWith("upgrade/"))
			answer = action.getBytes(UTF_8);
		else if (action.equals("init"))
		{
			for (int i = 0; i < Defaults.length; i += 2)
				data.put(Defaults[i], Defaults[i + 1]);
			for (String key : System.getProperties().stringPropertyNames())
				if (key.startsWith("sdk."))
					data.put(key.substring(4), System.getProperty(key));
			data.put("UpgradeUrl", data.containsKey("Upgrade") ? host + "/upgrade/" + data.get("Upgrade") : "");
			user = data;
		}
		else if (action.equals("register") || action.equals("login"))
		{
			boolean register = action.equals("register");
			user = register ? null : Users.get(name);
			if (register && !name.isEmpty() && !request.getString("PassWord").isEmpty() && !Users.containsKey(name))
				Users.put(name, user = request.fluentPut("UserID", 1001 + Users.size()));
			if (user != null && user.getString("PassWord").equals(request.getString("PassWord")))
				data.fluentPut("UserID", user.get("UserID")).fluentPut("UserName", name)
						.fluentPut("Token", user.fluentPut("Token", UUID.randomUUID().toString()).get("Token"));
			else
				user = null;
		}
		else if (user != null && action.equals("pay"))
		{
			Orders.add(data = request.fluentPut("OrderNo", "SO" + (Orders.size() + 1)).fluentPut("PayTime", new Date()));
			state = Paid ? 0 : 1;
		}
		else if (user != null && action.matches("ingame|levelup"))
			user.putAll(request);
		else
			user = null;
		if (answer == null && user != null)
			answer = JSON.toJSONBytes(new JSONObject().fluentPut("State", state).fluentPut("Data", data.toJSONString()));
		exchange.sendResponseHeaders(answer == null ? 403 : 200, answer == null ? -1 : answer.length);
		if (answer != null)
			exchange.getResponseBody().write(answer);
		exchange.close();
	}
}
