/*
 * Times every request through the filter chain and keeps running statistics in static fields:
 * active and completed counts, total processing time, the slowest requests and request counts per
 * client address. doFilter measures wall-clock time around the rest of the chain on the request
 * thread. It hands each counter update to a single-thread executor, so the shared counters are
 * changed one task at a time in submission order. getPerformanceData and reset also run on that
 * executor once init has created it, so a snapshot sees all updates queued before it.
 * PerformanceSnapshot copies the counters and derives rates and fractions from them.
 */
package com.nortetix.infrastructure;

import com.nortetix.data.BeanUtils;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.DebugTimer;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SortedSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.Server;
import org.apache.catalina.Service;
import org.apache.catalina.connector.Connector;
import org.apache.coyote.ProtocolHandler;

@SuppressWarnings("UtilityClassWithoutPrivateConstructor")
public class PerformanceFilter implements Filter
{
    private static final Logger log = Logger.getLogger(PerformanceFilter.class.getName());

    /**
     * Request attribute key under which each request's DebugTimer is stored before the chain runs,
     * so later code in the same request can read it.
     */
    public static final String DEBUG_TIMER = "DEBUG_TIMER";

    /**
     * Set once in init and returned by getStartTime; reset changes resetTime, not this.
     */
    private static long startTime;
    /**
     * True from init until destroy.
     */
    private static boolean enabled = false;
    /**
     * Cache for getMaxThreads: null until first computed, after which it is never recomputed.
     */
    private static Integer maxThreads = null;

    /**
     * All access to the fields must be within queueThread so we don't need to worry about races
     */
    private static ExecutorService queueThread;

    /**
     * Total requests that have been processed (and thus completed) since the last reset.
     */
    private static int totalRequests = 0;
    /**
     * Total requests currently being processed.
     */
    private static int activeRequests = 0;

    /**
     * Sum in milliseconds of the durations of completed requests since the last reset.
     */
    private static long totalProcessingTime = 0;
    /**
     * Requests faster than this aren't kept for later analysis.
     */
    private static int slowRequestThreshold = 0;
    /**
     * Requests taking longer than this many milliseconds are logged as warnings, whether or not
     * they enter slowestRequests.
     */
    private static final int SLOW_QUERY_THRESHOLD = 1000;
    /**
     * Upper bound on the size of slowestRequests once trimming has run.
     */
    private static final int SLOWEST_REQUEST_COUNT = 12;
    /**
     * Sorted by duration descending, so first() is the slowest and last() the fastest kept. The
     * comparator looks only at duration, so a request whose duration equals one already in the set
     * counts as a duplicate and is not added.
     */
    private static final SortedSet<RequestInfo> slowestRequests = new ConcurrentSkipListSet<>((o1, o2) -> Integer.compare(o2.duration, o1.duration));
    /**
     * Summed CPU nanoseconds of all live threads at the last reset; snapshots subtract it to get
     * CPU used since then.
     */
    private static long allCpuTimeAtReset;
    private static long resetTime;
    /**
     * Keys are an Integer built from the four IPv4 bytes, or the InetAddress itself for other
     * addresses. A plain HashMap is used because only the executor thread touches it.
     */
    private static final Map<Object, Integer> requestCountByAddress = new HashMap<>(1024 * 16);

    @Override
    public void init(FilterConfig filterConfig) throws ServletException
    {
        // One worker thread runs tasks in submission order, so a request's increment of
        // activeRequests always runs before its own decrement.
        queueThread = Executors.newSingleThreadExecutor(new MyThreadFactory("PerformanceFilter"));
        startTime = System.currentTimeMillis();
        enabled = true;
        // Runs on the new executor and records the starting resetTime and CPU baseline.
        reset();
    }

    /**
     * Adds getThreadCpuTime for each thread returned by dumpAllThreads. Threads that have ended
     * drop out of the sum. getThreadCpuTime returns -1 for a thread that is no longer alive or
     * when CPU time measurement is disabled.
     */
    private static long getAllCpuTime()
    {
        ThreadMXBean threadMX = ManagementFactory.getThreadMXBean();
        ThreadInfo[] threadInfos = threadMX.dumpAllThreads(false, false);
        long _allCpuTime = 0;
        for(ThreadInfo threadInfo : threadInfos)
        {
            _allCpuTime += threadMX.getThreadCpuTime(threadInfo.getThreadId());
        }
        return _allCpuTime;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
    {
        // This local is the per-request start time and hides the static startTime field.
        long startTime = System.currentTimeMillis();
        HttpServletRequest httpServletRequest = (HttpServletRequest) request;

        String remoteAddress = ServletUtil.getRequestIpAddress(httpServletRequest);
        String queryString = httpServletRequest.getQueryString();
        // Caps the query string at 255 characters plus "..." to bound what is stored and logged; a
        // 300-character query keeps its first 255 characters.
        String requestURL = httpServletRequest.getRequestURL().toString() + ((queryString == null || queryString.isEmpty()) ?
                "" : "?" + ((queryString.length() > 255) ? queryString.substring(0, 255) + "..." : queryString));
        String method = httpServletRequest.getMethod();
        String message = "Starting request from address " + remoteAddress;
        DebugTimer dt = new DebugTimer(message);
        request.setAttribute(DEBUG_TIMER, dt);
        // The counter change is queued instead of applied here, keeping all counter writes on the
        // executor thread.
        queueThread.execute(() -> ++activeRequests);
        try
        {
            chain.doFilter(request, response);
        }
        catch(IOException e)
        {
            // Each catch records the failure on the timer and rethrows it unchanged; the finally
            // block still records the request's statistics.
            dt.markTime("IOException: " + e);
            throw e;
        }
        catch(ServletException e)
        {
            dt.markTime("ServletException: " + e);
            throw e;
        }
        catch(RuntimeException e)
        {
            dt.markTime("RuntimeException: " + e);
            throw e;
        }
        catch(Error e)
        {
            dt.markTime("Error: " + e);
            throw e;
        }
        finally
        {
            // Elapsed milliseconds, narrowed to int to match RequestInfo.duration.
            int duration = (int) (System.currentTimeMillis() - startTime);
            // Runs later on the executor and captures only final locals, so the activeRequests
            // value in the warning below is the count at execution time.
            queueThread.execute(() -> {
                --activeRequests;
                ++totalRequests;
                totalProcessingTime += duration;
                // The threshold starts at 0, so any request with a positive duration is kept until
                // the set exceeds 12. For example, if the set holds 12 entries and the fastest is
                // 40 ms, a 55 ms request is added, the 40 ms entry is trimmed and the threshold
                // becomes the new fastest duration.
                if(duration > slowRequestThreshold)
                {
                    slowestRequests.add(new RequestInfo(duration, method, requestURL, remoteAddress, new Date(startTime)));
                    while(slowestRequests.size() > SLOWEST_REQUEST_COUNT)
                    {
                        slowestRequests.remove(slowestRequests.last());
                        // The threshold rises only while trimming, so it tracks the fastest of the
                        // retained entries.
                        slowRequestThreshold = slowestRequests.last().duration;
                    }
                }
                try
                {
                    // For an IP literal, getByName parses the text without a DNS lookup.
                    InetAddress inetAddress = InetAddress.getByName(remoteAddress);
                    Object key;
                    if(inetAddress instanceof Inet4Address)
                    {
                        key = new BigInteger(inetAddress.getAddress()).intValue();
                    }
                    else
                    {
                        key = inetAddress;
                    }
                    Integer count = requestCountByAddress.get(key);
                    count = count == null ? 1 : count + 1;
                    requestCountByAddress.put(key, count);
                }
                catch(Exception e)
                {
                    // On failure the request still counts in the totals but not in
                    // requestCountByAddress.
                    log.log(Level.SEVERE, "Could not translate " + remoteAddress + " into a numeric value. Request:\n" + ServletUtil.dumpRequest(httpServletRequest), e);
                }
                if(duration > SLOW_QUERY_THRESHOLD)
                {
                    log.warning("Slow processing (" + duration + " ms) for request from " + remoteAddress + ": " + requestURL
                            + "; request count at the point of logging (which may not match when the request occurred) is " + activeRequests);
                }
            });
            dt.stop(500);
        }
    }

    @Override
    public void destroy()
    {
        enabled = false;
        // shutdown still runs tasks that are already queued but refuses new ones.
        queueThread.shutdown();
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Runs the snapshot on the executor after every update queued before it, and blocks the caller
     * until the snapshot exists.
     */
    public static PerformanceSnapshot getPerformanceData() throws InterruptedException
    {
        Supplier<PerformanceSnapshot> task = () -> new PerformanceSnapshot(resetTime, activeRequests, totalRequests, totalProcessingTime, slowestRequests,
                allCpuTimeAtReset, requestCountByAddress);
        // queueThread is null until init runs, so the snapshot is built directly on the calling
        // thread.
        if(queueThread == null)
        {
            // Filter is disabled, we might not have started the thread...
            return task.get();
        }
        else
        {
            return ThreadUtil.getInterruptible(CompletableFuture.supplyAsync(task, queueThread));
        }
    }

    /**
     * activeRequests is left alone because requests still in flight will decrement it when they
     * finish.
     */
    public static void reset()
    {
        Runnable task = () -> {
            totalRequests = 0;
            totalProcessingTime = 0;
            slowRequestThreshold = 0;
            slowestRequests.clear();
            resetTime = System.currentTimeMillis();
            allCpuTimeAtReset = getAllCpuTime();
            requestCountByAddress.clear();
        };
        if(queueThread == null)
        {
            task.run();
        }
        else
        {
            try
            {
                ThreadUtil.getInterruptible(queueThread.submit(task));
            }
            catch(InterruptedException e)
            {
                Thread.interrupted();
            }
        }
    }

    public static long getStartTime()
    {
        return startTime;
    }

    /**
     * A copy of the counters taken at creationstamp. Most derived values use creationstamp as the
     * end of the period, but getRequestsPerSecond uses the current time.
     */
    public static class PerformanceSnapshot
    {
        private final long resetTime;
        private final long creationstamp;
        private final long activeRequests;
        private final long totalRequests;
        private final long totalProcessingTime;
        private final long allCpuTimeSnapshot;
        private final ArrayList<RequestInfo> slowestRequests;
        private final long allCpuTimeAtReset;
        private final HashMap<Object, Integer> requestCountByAddress;

        public PerformanceSnapshot(long resetTime, int activeRequests, int totalRequests, long totalProcessingTime, SortedSet<RequestInfo> slowestRequests,
                                   long allCpuTimeAtReset, Map<Object, Integer> requestCountByAddress)
        {
            this.resetTime = resetTime;
            creationstamp = System.currentTimeMillis();
            this.activeRequests = activeRequests;
            this.totalRequests = totalRequests;
            this.totalProcessingTime = totalProcessingTime;
            // Read when the snapshot is built, in the same executor task that reads the counters
            // when one exists.
            allCpuTimeSnapshot = getAllCpuTime();
            // Copies the set so later updates don't show in this snapshot; the list keeps the
            // slowest-first order.
            this.slowestRequests = new ArrayList<>(slowestRequests);
            this.allCpuTimeAtReset = allCpuTimeAtReset;
            this.requestCountByAddress = new HashMap<>(requestCountByAddress);
        }

        public long getActiveRequests()
        {
            return activeRequests;
        }

        public HashMap<Object, Integer> getRequestCountByAddress()
        {
            return requestCountByAddress;
        }

        public long getTotalRequests()
        {
            return totalRequests;
        }

        public float getAverageRequestTime()
        {
            // Avoids dividing by zero right after a reset.
            if(totalRequests == 0)
            {
                return 0.0f;
            }
            return ((float) totalProcessingTime) / totalRequests;
        }

        public float getRequestsPerSecond()
        {
            // 600 requests over 60000 ms give 600 * 1000 / 60000 = 10.0.
            int timespan = (int) (System.currentTimeMillis() - resetTime);
            return totalRequests * 1000.0f / timespan;
        }

        public long getMillisecondsSinceReset()
        {
            return creationstamp - resetTime;
        }

        public long getTotalProcessingTimeMs()
        {
            return totalProcessingTime;
        }

        public float getThreadProcessingTimeMs()
        {
            // Spreads total processing time across the connector thread pool size.
            return ((float) totalProcessingTime) / getMaxThreads();
        }

        public float getProcessingTotalTimeFraction()
        {
            // Can exceed 1 when requests overlap: 120000 ms of processing in 60000 ms of wall time
            // gives 2.0.
            return ((float) getTotalProcessingTimeMs()) / getMillisecondsSinceReset();
        }

        public float getProcessingThreadTimeFraction()
        {
            // Divides by the pool size to give the average busy fraction per worker thread.
            return getProcessingTotalTimeFraction() / getMaxThreads();
        }

        public long getCpuTimeNanosSinceReset()
        {
            return allCpuTimeSnapshot - allCpuTimeAtReset;
        }

        public List<RequestInfo> getSlowestRequests()
        {
            return slowestRequests;
        }

        public float getCpuTimeFractionSinceReset()
        {
            long cpuTimeSinceReset = getCpuTimeNanosSinceReset();
            // Converts to nanoseconds to match the units of getThreadCpuTime.
            long nanosecondsSinceReset = getMillisecondsSinceReset() * 1000000;

            // Can exceed 1 on several cores, because the CPU time of all threads is summed.
            return ((float) cpuTimeSinceReset) / nanosecondsSinceReset;
        }

        public long getResetTime()
        {
            return resetTime;
        }

        public Object[][] getBusiestRequestors(int howMany)
        {
            List<Map.Entry<Object, Integer>> requestCounts = new ArrayList<>(getRequestCountByAddress().entrySet());
            // Orders entries by request count, highest first.
            requestCounts.sort((o1, o2) -> {
                int result = o1.getValue() - o2.getValue();
                result *= -1;
                return result;
            });
            requestCounts = requestCounts.subList(0, Math.min(howMany, requestCounts.size()));
            Object[][] result = new Object[requestCounts.size()][2];
            int n = 0;
            for(Map.Entry<Object, Integer> entry : requestCounts)
            {
                try
                {
                    InetAddress inetAddress;
                    if(entry.getKey() instanceof InetAddress)
                    {
                        inetAddress = (InetAddress) entry.getKey();
                    }
                    else
                    {
                        // Turns the int key back into bytes. toByteArray returns the minimal
                        // two's-complement form, so a key from an address starting with 0 gives
                        // fewer than 4 bytes; getByAddress then throws, and the catch below
                        // handles it.
                        inetAddress = InetAddress.getByAddress(((BigInteger.valueOf((int) entry.getKey())).toByteArray()));
                    }
                    result[n][0] = inetAddress;
                }
                catch(UnknownHostException e)
                {
                    String byteDescription = String.valueOf(entry.getKey());
                    log.log(Level.WARNING, "Could not convert " + byteDescription + " into an InetAddress", e);
                    // Falls back to the key's string form so the row is still filled.
                    result[n][0] = byteDescription;
                }
                result[n][1] = entry.getValue();
                ++n;
            }
            return result;
        }

        /**
         * Reads maxThreads from each connector of the first Catalina service over JMX and keeps
         * the largest. A connector that can't be read is skipped, and any other failure gives 1.
         * The result is cached in the static field.
         */
        public int getMaxThreads()
        {
            if(maxThreads == null)
            {
                // Uses the first MBean server found in this JVM.
                MBeanServer mBeanServer = MBeanServerFactory.findMBeanServer(null).get(0);
                int _maxThreads;
                try
                {
                    ObjectName name = new ObjectName("Catalina", "type", "Server");
                    // The Server MBean's managedResource attribute gives the Catalina Server
                    // object itself.
                    Server server = (Server) mBeanServer.getAttribute(name, "managedResource");
                    Service firstService = server.findServices()[0];
                    _maxThreads = 0;
                    for(Connector connector : firstService.findConnectors())
                    {
                        ProtocolHandler protocol = connector.getProtocolHandler();
                        try
                        {
                            // A null property value counts as 0 threads.
                            int threadCount = (int) Optional.ofNullable(BeanUtils.readValue(protocol, "maxThreads")).orElse(0);
                            _maxThreads = Math.max(_maxThreads, threadCount);
                        }
                        catch(Throwable t)
                        {
                            log.log(Level.WARNING, "Could not get maxThreads for protocol " + protocol, t);
                        }
                    }
                }
                catch(Exception e)
                {
                    log.log(Level.WARNING, "Couldn't calculate maxThreads; using 1", e);
                    _maxThreads = 1;
                }
                maxThreads = _maxThreads;
            }
            return maxThreads;
        }
    }

    /**
     * Immutable record of one retained slow request; the package-visible fields are read by the
     * slowest-request ordering and threshold code.
     */
    public static final class RequestInfo
    {
        final int duration;
        private final String method;
        final String url;
        final String ipAddress;
        final Date date;

        public RequestInfo(int duration, String method, String url, String ipAddress, Date date)
        {
            this.duration = duration;
            this.method = method;
            this.url = url;
            this.ipAddress = ipAddress;
            this.date = date;
        }

        @Override
        public String toString()
        {
            return "RequestInfo{" +
                    "duration=" + duration +
                    ", date='" + date + "'" +
                    ", method='" + method + "'" +
                    ", url='" + url + "'" +
                    ", ipAddress='" + ipAddress + "'" +
                    '}';
        }
    }
}
