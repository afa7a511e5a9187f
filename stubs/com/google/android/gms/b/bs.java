// Stands in for the ads SDK's class bs.
package com.google.android.gms.b;

import android.content.Context;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class bs {
  private final ExecutorService x = Executors.newCachedThreadPool();
  private final Map<String, Method> m = new ConcurrentHashMap<>();
  private long s, t;

  public static bs a(Context c, String cls, String key, boolean debug) { return new bs(); }

  public void a(String cls, String name, List<Class<?>> params) {
    try {
      m.put(cls + '#' + name, Class.forName(cls).getMethod(name, params.toArray(new Class<?>[0])));
    } catch (ReflectiveOperationException | RuntimeException | LinkageError e) { }
  }

  public Method a(String cls, String name) { return m.get(cls + '#' + name); }
  public ExecutorService c() { return x; }
  public void n() { s = System.nanoTime(); }
  public void o() { t = System.nanoTime(); }
  public int p() { return 1; }
}
