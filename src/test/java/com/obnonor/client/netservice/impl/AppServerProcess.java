package com.obnonor.client.netservice.impl;

import com.obnonor.client.applet.ClientPanel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** The stand-in server (stubs/AppServer.java) run as a subprocess; its request lines are kept with their times. */
class AppServerProcess implements AutoCloseable {

    final Process process;
    final String url;
    final List<String> requests = new ArrayList<>();
    final List<Long> times = new ArrayList<>();

    AppServerProcess(Path folder, String... properties) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        command.addAll(List.of(properties));
        command.addAll(List.of("stubs/AppServer.java", "0", folder.toString(), "/App"));
        process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        url = "http://127.0.0.1:" + out.readLine();
        Thread reader = new Thread(() -> out.lines().forEach(line -> {
            synchronized (requests) {
                requests.add(line);
                times.add(System.currentTimeMillis());
            }
        }));
        reader.setDaemon(true);
        reader.start();
    }

    /** The times of the requests whose line contains a match of regex. */
    List<Long> timesOf(String regex) {
        List<Long> result = new ArrayList<>();
        synchronized (requests) {
            for (int i = 0; i < requests.size(); i++) {
                if (Pattern.compile(regex).matcher(requests.get(i)).find()) result.add(times.get(i));
            }
        }
        return result;
    }

    /** Whether a request matching regex arrives within 5 s (its line reaches the test after the answer). */
    boolean seen(String regex) throws InterruptedException {
        for (int i = 0; i < 50 && timesOf(regex).isEmpty(); i++) Thread.sleep(100);
        return !timesOf(regex).isEmpty();
    }

    /** A client panel (initialised, not started) for this server with the given launch parameters. */
    ClientPanel client(Map<String, String> parameters) {
        Hashtable<String, String> params = new Hashtable<>(Map.of("server", url, "appcontext", "/App", "initialPage", "page.xal"));
        params.putAll(parameters);
        params.values().remove(""); // an empty value drops the parameter
        ClientPanel panel = ClientPanel.instance(null, params);
        panel.init();
        return panel;
    }

    public void close() {
        process.toHandle().destroy(); // leaves the output stream to end by itself
    }
}
