package vrts.common.utilities.multitask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a set of operations again and again: while started, every interval it runs each
 * OperationDefinition through the OperationExecutor, tells the listener each result and then the
 * end of the cycle. In SYNCHRONOUS mode the operations run one after another on the recurrence
 * thread; in ASYNCHRONOUS mode they run in parallel on up to maxThreads threads (each with its own
 * copy of the executor) and each result is reported as soon as it is there.
 */
public class RecurrenceSystem {

    public static final int SYNCHRONOUS = 1;
    public static final int ASYNCHRONOUS = 2;

    private final RecurrenceListener listener;
    private final OperationExecutor executor;
    private final int threadMode;
    private final int maxThreads;
    private final List<OperationDefinition> definitions = new ArrayList<OperationDefinition>();
    private final Object lock = new Object();
    private long interval;
    private boolean running = false;
    private boolean intervalReset = false;
    private Thread thread = null;
    private ExecutorService pool = null;
    private final LinkedBlockingQueue<OperationExecutor> executors = new LinkedBlockingQueue<OperationExecutor>();

    public RecurrenceSystem(RecurrenceListener listener, long interval, OperationExecutor executor,
            int threadMode, int maxThreads) {
        if (threadMode != SYNCHRONOUS && threadMode != ASYNCHRONOUS) {
            throw new IllegalArgumentException("invalid thread mode: " + threadMode);
        }
        checkInterval(interval);
        this.listener = listener;
        this.interval = interval;
        this.executor = executor;
        this.threadMode = threadMode;
        this.maxThreads = Math.max(1, maxThreads);
    }

    private static void checkInterval(long interval) {
        if (interval <= 0) {
            throw new IllegalArgumentException("interval must be positive: " + interval);
        }
    }

    public void add(OperationDefinition definition) {
        synchronized (lock) {
            definitions.add(definition);
        }
    }

    /**
     * Removes every definition that equals the given one.
     */
    public void remove(OperationDefinition definition) {
        synchronized (lock) {
            for (int i = definitions.size() - 1; i >= 0; i--) {
                OperationDefinition d = definitions.get(i);
                if (d == definition || (d != null && d.equals(definition))) {
                    definitions.remove(i);
                }
            }
        }
    }

    /**
     * Sets the time between cycles; the current wait starts over.
     */
    public void setInterval(long milliseconds) {
        checkInterval(milliseconds);
        synchronized (lock) {
            interval = milliseconds;
        }
        resetInterval();
    }

    /**
     * Starts the current wait over, so the next cycle comes one full interval from now.
     */
    public void resetInterval() {
        synchronized (lock) {
            intervalReset = true;
            lock.notifyAll();
        }
    }

    public boolean isRunning() {
        synchronized (lock) {
            return running;
        }
    }

    /**
     * Starts the recurrence; the first cycle runs one interval from now.
     */
    public void start() {
        synchronized (lock) {
            if (running) {
                return;
            }
            running = true;
            thread = new Thread(this::recur, "RecurrenceSystem");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Stops the recurrence; a cycle that is running finishes its operations.
     */
    public void stop() {
        synchronized (lock) {
            running = false;
            thread = null;
            lock.notifyAll();
        }
    }

    private void recur() {
        Thread me = Thread.currentThread();
        while (true) {
            synchronized (lock) {
                long end = System.currentTimeMillis() + interval;
                while (running && thread == me) {
                    if (intervalReset) {
                        intervalReset = false;
                        end = System.currentTimeMillis() + interval;
                    }
                    long wait = end - System.currentTimeMillis();
                    if (wait <= 0) {
                        break;
                    }
                    try {
                        lock.wait(wait);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!running || thread != me) {
                    return;
                }
            }
            runCycle();
        }
    }

    /**
     * Runs every definition once and reports the results and the end of the cycle.
     */
    void runCycle() {
        long started = System.currentTimeMillis();
        OperationDefinition[] current;
        synchronized (lock) {
            current = definitions.toArray(new OperationDefinition[definitions.size()]);
        }
        if (threadMode == SYNCHRONOUS || current.length <= 1) {
            for (OperationDefinition definition : current) {
                runOne(executor, definition);
            }
        } else {
            ExecutorService service = getPool();
            List<Future<?>> futures = new ArrayList<Future<?>>();
            for (final OperationDefinition definition : current) {
                futures.add(service.submit(() -> {
                    OperationExecutor copy = executors.poll();
                    if (copy == null) {
                        copy = executor.cloneIt();
                    }
                    try {
                        runOne(copy, definition);
                    } finally {
                        executors.offer(copy);
                    }
                }));
            }
            for (Future<?> future : futures) {
                try {
                    future.get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (listener != null) {
            listener.recurrenceActivityFinished(System.currentTimeMillis() - started);
        }
    }

    private void runOne(OperationExecutor exec, OperationDefinition definition) {
        Object result = null;
        try {
            result = exec.execute(definition);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.recurrenceEventFinished(new RecurrenceEvent(this, definition, result));
        }
    }

    private synchronized ExecutorService getPool() {
        if (pool == null) {
            ThreadFactory factory = r -> {
                Thread t = new Thread(r, "RecurrenceSystem-worker");
                t.setDaemon(true);
                return t;
            };
            ThreadPoolExecutor tpe = new ThreadPoolExecutor(maxThreads,
                    maxThreads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
            tpe.allowCoreThreadTimeOut(true);
            pool = tpe;
        }
        return pool;
    }
}
