/*
 * Builds signal objects of type e along two paths. getRuntime creates one static bs instance under
 * a double-checked lock and registers method descriptors on it. Later lookups through a(String,
 * String) on that instance return Method objects, which are invoked statically with MotionEvent,
 * DisplayMetrics or StackTraceElement[] arguments. a(Context, View) fills motion-derived fields
 * directly and then queues flag-gated tasks, while b(Context) queues the task list from b(bs, e).
 * Both paths call n() before their work and o() after it, and run tasks through a(List), which
 * waits on the runtime's executor up to a configured timeout.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.internal.bc;

/**
 * Collects signals through methods registered on a shared runtime and through tasks
 * run on that runtime's executor.
 */
public abstract class bh extends al {

  private static final String TAG = bh.class.getSimpleName();

  /**
   * Epoch time in whole seconds, set once by a(Context, boolean) and handed to every cc task. It
   * stays 0 if that method never ran.
   */
  private static long initTime = 0;

  private static boolean initialized = false;
  /**
   * Volatile so the unlocked first check in getRuntime sees a fully built instance.
   * a(StackTraceElement[]) and b(MotionEvent) dereference it with no null check, so they need
   * getRuntime or a(Context, boolean) to have run first.
   */
  private static volatile bs sharedRuntime = null;
  /**
   * A lock separate from the class monitor held by the synchronized a(Context, boolean). That
   * method therefore holds both while getRuntime builds the instance.
   */
  private static Object runtimeLock = new Object();

  /**
   * Copied into signal.b only when TextUtils.isEmpty is false, so a null or empty id leaves that
   * field unset.
   */
  private String adUnitId;
  /**
   * Passed to getRuntime as its flag, but it only takes effect if this call is the one that
   * creates the shared instance.
   */
  protected boolean l = false;

  protected bh(Context context, String adUnitId) {
    super(context);
    this.adUnitId = adUnitId;
    l = false;
  }

  protected bh(Context context, String adUnitId, boolean debugMode) {
    super(context);
    this.adUnitId = adUnitId;
    this.l = debugMode;
  }

  /**
   * Compute and return signal from an event object.
   * @param signalRuntime Signal runtime to use for parsing signal.
   */
  private static bv computeSignal(bs signalRuntime, MotionEvent motionEvent,
      DisplayMetrics display) throws bn {
    // A null Method or a null event both raise bn, which addMotionSignals catches to skip the
    // fields that depend on it.
    Method method = signalRuntime.a("", "");
    if (method == null || motionEvent == null) {
      throw new bn();
    }

    try {
      // The Method is invoked with a null receiver, so it must be static. Its result must be a
      // String for bv to be built.
      return new bv((String) method.invoke(null, motionEvent, display));
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new bn(e);
    }
  }
  
  /**
   * Records the initialization time in seconds and creates the shared runtime. Only the
   * first call has an effect; later calls do nothing.
   * 
   * @param context Context used to create the runtime.
   * @param debugMode Flag passed on to the runtime.
   */
  protected static synchronized void a(Context context, boolean debugMode) {
    if (!initialized) {
      // Milliseconds are divided by 1000 with integer truncation. For example, 5,999 ms becomes 5.
      initTime = Calendar.getInstance().getTime().getTime() / 1000;
      sharedRuntime = getRuntime(context, debugMode);
      initialized = true;
    }
  }

  protected static void a(List tasks) {
    if (sharedRuntime != null) {
      ExecutorService executorService = sharedRuntime.c();
      if (executorService != null && !tasks.isEmpty()) {
        try {
          // invokeAll blocks until every task finishes or the timeout passes, and it cancels tasks
          // still running at that point. The timeout is the Long from fd.as, read as milliseconds.
          // An interrupt is logged and the partly filled results are kept.
          executorService.invokeAll(tasks,
              ((Long) bc.q().a(fd.as)).longValue(), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
          Log.d(TAG, String.format("class methods got exception: %s",
              bw.a(e)));
        }
      }
    }
  }

  /**
   * Create a signal runtime that has access to signal parsing classes and methods.
   */
  private static bs getRuntime(Context context, boolean debugMode) {
    // Double-checked locking: the outer test skips the lock once the instance exists, and the
    // inner test stops a second thread from building another.
    if (sharedRuntime == null) {
      synchronized (runtimeLock) {
        if (sharedRuntime == null) {
          // Each later registration supplies a parameter-type list. The MotionEvent/DisplayMetrics
          // and StackTraceElement[] lists match the argument shapes used by computeSignal,
          // b(MotionEvent) and a(StackTraceElement[]).
          bs signalRuntime = bs.a(context,
              "", "", debugMode);

          signalRuntime.a("",
              "", Collections.singletonList(Context.class));
          signalRuntime.a("",
              "", Collections.singletonList(Context.class));
          signalRuntime.a("",
              "", Collections.singletonList(Context.class));
          signalRuntime.a("",
              "", Collections.singletonList(Context.class));
          signalRuntime.a("",
              "", Collections.singletonList(Context.class));
          signalRuntime.a("",
              "", Collections.singletonList(Context.class));
          signalRuntime.a("",
              "", Collections.singletonList(Context.class));

          signalRuntime.a("",
              "", Arrays.<Class<?>>asList(
              MotionEvent.class,
              DisplayMetrics.class));
          signalRuntime.a("",
              "", Arrays.<Class<?>>asList(
              MotionEvent.class,
              DisplayMetrics.class));

          signalRuntime.a("",
              "", Collections.<Class<?>>emptyList());
          signalRuntime.a("",
              "", Collections.<Class<?>>emptyList());
          signalRuntime.a("",
              "", Collections.<Class<?>>emptyList());
          signalRuntime.a("",
              "", Collections.<Class<?>>emptyList());
          signalRuntime.a("",
              "", Collections.<Class<?>>emptyList());
          signalRuntime.a("",
              "", Collections.<Class<?>>emptyList());

          signalRuntime.a("",
              "", Arrays.<Class<?>>asList(
              Context.class,
              boolean.class));
          signalRuntime.a("",
              "", Arrays.<Class<?>>asList(
              StackTraceElement[].class));

          // Assigned only after all registrations finish, so no thread can get a partly configured
          // instance.
          sharedRuntime = signalRuntime;
        }
      }
    }
    return sharedRuntime;
  }

  private void addMotionSignals(bs signalRuntime,
      e signal) {
    try {
      bv signalEvent = computeSignal(signalRuntime, this.a,
          this.k);

      signal.g = signalEvent.a;
      signal.h = signalEvent.b;
      signal.i = signalEvent.c;

      if (this.j) {
        signal.u = signalEvent.d;
        signal.v = signalEvent.e;
      }

      // fd.av enables this block on its own, as it does for every flag-gated block in this class.
      if (((Boolean) bc.q().a(fd.ay)).booleanValue() 
          || ((Boolean) bc.q().a(fd.av)).booleanValue()) {
        f signalEntry = new f();
        // b(MotionEvent) reads sharedRuntime rather than signalRuntime. These are the same object
        // once getRuntime has returned.
        bv staticSignal = b(this.a);

        signalEntry.a = staticSignal.a;
        signalEntry.b = staticSignal.b;
        signalEntry.h = staticSignal.c;

        if (j) {
          signalEntry.c = staticSignal.e;
          signalEntry.e = staticSignal.d;
          // Collapses the value to 1 when it is non-zero and 0 otherwise.
          signalEntry.g = staticSignal.f.longValue() != 0L ? 1 : 0;

          // Guards the divisions below. With i = 250 and d = 2, d gets 125; with h = 5 and d = 2,
          // f gets Math.round(2.5) = 3.
          if (d > 0) {
            if (this.k != null) {
              signalEntry.d = Long.valueOf(
                  Math.round((double) this.i / d));
            } else {
              signalEntry.d = null;
            }
            signalEntry.f = Math.round((double) h / d);
          }

          signalEntry.j = staticSignal.i;
          signalEntry.i = staticSignal.j;
          signalEntry.k = staticSignal.k.longValue() != 0L ? 1 : 0;
          if (g > 0) {
            signalEntry.l = g;
          }
        }

        signal.I = signalEntry;
      }
    } catch (bn e) { }

    // Each counter is copied only when it is positive; otherwise the signal keeps its default.
    if (c > 0) {
      signal.y = c;
    }
    if (d > 0) {
      signal.x = d;
    }
    if (e > 0) {
      signal.w = e;
    }
    if (f > 0) {
      signal.z = f;
    }

    try {
      // The last element of b is left out. Three stored events give two entries, and one or none
      // leaves J unset.
      int size = b.size() - 1;

      if (size > 0) {
        signal.J = new f[size];

        for (int i = 0; i < size; i++) {
          bv motionSignal = computeSignal(signalRuntime,
              (MotionEvent) b.get(i), this.k);
          f motionSignalEntry = new f();
          motionSignalEntry.a = motionSignal.a;
          motionSignalEntry.b = motionSignal.b;
          signal.J[i] = motionSignalEntry;
        }
      }
    } catch (bn e) {
      // A failure on any event discards the whole array, including entries already filled.
      signal.J = null;
    }
  }

  @Override
  protected final long a(StackTraceElement[] stackTrace) throws bn {
    Method method = sharedRuntime.a("",
        "");
    if (method == null || stackTrace == null) {
      throw new bn();
    }

    try {
      // The array is wrapped in Object[] so invoke passes it as one argument instead of spreading
      // it as varargs.
      return new bo((String) method.invoke(null, new Object[]{stackTrace})).a;
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new bn(e);
    }
  }

  @Override
  protected  e a(Context context, View view) {
    e signal = new e();
    if (!TextUtils.isEmpty(this.adUnitId)) {
      signal.b = this.adUnitId;
    }
    // The field l only matters if this call creates the shared instance.
    bs signalRuntime = getRuntime(context, this.l);
    signalRuntime.n();
    addMotionSignals(signalRuntime, signal);

    List tasks = new ArrayList();

    // Without an executor no tasks are queued, and a(List) returns at once on the empty list.
    if (signalRuntime.c() != null) {
      // The same value from p() is passed to every task built below.
      int swigVersion = signalRuntime.p();

      tasks.add(new ce(signalRuntime, signal));

      tasks.add(new ch(signalRuntime,
          "", "", signal,
          swigVersion, 1));

      tasks.add(new cc(signalRuntime,
          "", "", signal,
          initTime, swigVersion, 25));

      tasks.add(new cb(signalRuntime,
          "", "", signal,
          swigVersion, 44));

      tasks.add(new bx(signalRuntime,
          "", "", signal,
          swigVersion, 3));

      tasks.add(new cf(signalRuntime,
          "", "", signal,
          swigVersion, 22));

      if (((Boolean) bc.q().a(fd.aB)).booleanValue()
          || ((Boolean) bc.q().a(fd.av)).booleanValue()) {
        tasks.add(new ca(signalRuntime,
            "", "", signal,
            swigVersion, 5));
      }

      if (((Boolean) bc.q().a(fd.ax)).booleanValue()
          || ((Boolean) bc.q().a(fd.av)).booleanValue()) {
        tasks.add(new cm(signalRuntime,
            "", "", signal,
            swigVersion, 48));
      }

      if (((Boolean) bc.q().a(fd.aA)).booleanValue()
          || ((Boolean) bc.q().a(fd.av)).booleanValue()) {
        tasks.add(new ck(signalRuntime, "",
            "", signal, swigVersion, 51));
      }

      if (((Boolean) bc.q().a(fd.aC)).booleanValue()
          || ((Boolean) bc.q().a(fd.av)).booleanValue()) {
        // The stack trace is captured here, so its top frames come from this method.
        tasks.add(new cj(signalRuntime, "",
            "", signal, swigVersion, 45, new Throwable().getStackTrace()));
      }
    }

    a(tasks);
    signalRuntime.o();
    return signal;
  }

  // runs the tasks built by b(bs, e) when the runtime has an executor
  protected void a(bs signalRuntime, e signal) {
    // A(List) also checks the executor, but this earlier test avoids building a list that could
    // not run.
    if (signalRuntime.c() != null) {
      List tasks = b(signalRuntime, signal);
      a(tasks);
    }
  }

  @Override
  protected final bv b(MotionEvent motionEvent) throws bn {
    Method method = sharedRuntime.a("",
        "");
    if (method == null || motionEvent == null) {
      throw new bn();
    }

    try {
      // Matches computeSignal except that it uses sharedRuntime and the field k.
      return new bv((String) method.invoke(null, motionEvent, k));
    } catch (IllegalAccessException | InvocationTargetException e) {
      throw new bn(e);
    }
  }

  @Override
  protected final e b(Context context) {
    e signal = new e();
    if (!TextUtils.isEmpty(this.adUnitId)) {
      signal.b = this.adUnitId;
    }
    bs signalRuntime = getRuntime(context, this.l);
    signalRuntime.n();
    // This path adds no motion-derived fields, unlike a(Context, View).
    a(signalRuntime, signal);
    signalRuntime.o();
    return signal;
  }

  protected List b(bs signalRuntime, e signal) {
    int swigVersion = signalRuntime.p();

    List tasks = new ArrayList();

    // Bz always runs. The fd.au or fd.av result is passed to it as an argument rather than used to
    // skip it.
    tasks.add(new bz(signalRuntime,
        "", "", signal,
        swigVersion, 27, (((Boolean) bc.q().a(fd.au)).booleanValue() 
            || ((Boolean) bc.q().a(fd.av)).booleanValue())));

    tasks.add(new cc(signalRuntime,
        "", "", signal,
        initTime, swigVersion, 25));

    tasks.add(new ch(signalRuntime,
        "", "", signal,
        swigVersion, 1));

    tasks.add(new ci(signalRuntime,
        "", "", signal,
        swigVersion, 31));

    tasks.add(new cl(signalRuntime,
        "", "", signal,
        swigVersion, 33));

    tasks.add(new by(signalRuntime,
        "", "", signal,
        swigVersion, 29));

    tasks.add(new ca(signalRuntime,
        "", "", signal,
        swigVersion, 5));

    tasks.add(new cg(signalRuntime,
        "", "", signal,
        swigVersion, 12));

    tasks.add(new bx(signalRuntime,
        "", "", signal,
        swigVersion, 3));

    tasks.add(new cb(signalRuntime,
        "", "", signal,
        swigVersion, 44));

    tasks.add(new cf(signalRuntime,
        "", "", signal,
        swigVersion, 22));

    // The gating flags differ from a(Context, View): fd.aw and fd.az here, fd.ax and fd.aA there.
    // Ca is queued here with no gate at all.
    if (((Boolean) bc.q().a(fd.aw)).booleanValue()
        || ((Boolean) bc.q().a(fd.av)).booleanValue()) {
      tasks.add(new cm(signalRuntime,
          "", "", signal,
          swigVersion, 48));
    }

    if (((Boolean) bc.q().a(fd.az)).booleanValue()
        || ((Boolean) bc.q().a(fd.av)).booleanValue()) {
      tasks.add(new ck(signalRuntime, "",
          "", signal, swigVersion, 51));
    }

    return tasks;
  }
}
