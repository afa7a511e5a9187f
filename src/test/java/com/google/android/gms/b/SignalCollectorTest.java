/*
 * Robolectric tests of what a bh subclass returns from b(context) and a(context, view). They cover
 * the ad unit id in field b, the counters c to f being copied only when positive, and J being left
 * null for a small set of motion events. They also check that the tasks from b(bs, e) run on the
 * executor that the runtime's c() gives. Each test builds its own Collector, so no field values
 * carry between tests.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 12, "Ad signals": what a subclass of bh gets from b(context) and a(context, view). */
@RunWith(RobolectricTestRunner.class)
public class SignalCollectorTest {
  private static final String UNIT = "ca-app-pub-0000000000000000/0000000000";

  private final Context ctx = RuntimeEnvironment.getApplication();

  /** Made as the ads SDK makes one: construct it, then set up the shared runtime. */
  static class Collector extends bh {
    Collector(Context context, String adUnitId) {
      super(context, adUnitId);
      a(context, false);
    }
  }

  @Test
  public void signalsCarryTheAdUnitId() {
    Collector collector = new Collector(ctx, UNIT);
    assertEquals(UNIT, collector.b(ctx).b);
    assertEquals(UNIT, collector.a(ctx, new View(ctx)).b);
    // An empty id comes back as null, not as an empty string.
    assertNull(new Collector(ctx, "").b(ctx).b);
  }

  @Test
  public void motionCountersGoInOnlyWhenPositive() {
    Collector collector = new Collector(ctx, UNIT);
    // Four distinct values make a swapped pairing show: c goes to y, d to x, e to w and f to z.
    collector.c = 3; collector.d = 4; collector.e = 5; collector.f = 6;
    e signal = collector.a(ctx, new View(ctx));
    assertEquals(Long.valueOf(3), signal.y);
    assertEquals(Long.valueOf(4), signal.x);
    assertEquals(Long.valueOf(5), signal.w);
    assertEquals(Long.valueOf(6), signal.z);

    for (long notPositive : new long[] {0, -1}) {
      // The same collector is reused and all four counters are overwritten on each pass; 0 and -1
      // both leave every entry null.
      collector.c = collector.d = collector.e = collector.f = notPositive;
      signal = collector.a(ctx, new View(ctx));
      assertNull(signal.y);
      assertNull(signal.x);
      assertNull(signal.w);
      assertNull(signal.z);
    }
  }

  @Test
  public void motionEntriesAreNullWhenTheRuntimeCannotComputeThem() {
    Collector collector = new Collector(ctx, UNIT);
    collector.a = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0);
    collector.b.add(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0));
    collector.b.add(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 3, 4, 0));
    assertNull(collector.a(ctx, new View(ctx)).J);
  }

  @Test
  public void signalTasksRunOnTheRuntimesExecutor() throws Exception {
    AtomicReference<bs> runtime = new AtomicReference<>();
    List<String> threads = new CopyOnWriteArrayList<>();
    Collector collector = new Collector(ctx, UNIT) {
      @Override
      @SuppressWarnings("unchecked")
      protected List b(bs signalRuntime, e signal) {
        runtime.set(signalRuntime);
        // Copies the super list, so the extra task goes into a new list and the list super
        // returned is left as it was.
        List<Callable<Void>> tasks = new ArrayList<>(super.b(signalRuntime, signal));
        tasks.add(() -> {
          threads.add(Thread.currentThread().getName());
          return null;
        });
        return tasks;
      }
    };
    collector.b(ctx);

    // One entry right after b(ctx) returns shows that the task ran once and that b(ctx) waited for
    // it.
    assertEquals(1, threads.size());
    String ran = threads.get(0);
    String pool = runtime.get().c().submit(() -> Thread.currentThread().getName()).get();
    assertNotEquals(Thread.currentThread().getName(), ran);
    // same pool: the executor's threads share a name up to their number
    assertEquals(pool.substring(0, pool.lastIndexOf('-')), ran.substring(0, ran.lastIndexOf('-')));
  }
}
