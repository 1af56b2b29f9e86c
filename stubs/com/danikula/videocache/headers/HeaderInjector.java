package com.danikula.videocache.headers;

import java.util.Map;

// Stand-in for AndroidVideoCache's HeaderInjector (no registry serves it).
public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
