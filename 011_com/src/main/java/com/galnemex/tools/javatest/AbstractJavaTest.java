/*
 * Runs a load test in which each simulated user is a thread that repeatedly calls session hooks of
 * a concrete subclass and writes its own statistics file with one JSON object per line. A main
 * program calls abstractMain first, because the constructor needs the output directory it sets. It
 * then constructs users, registers them with addSimulatedUser, and calls startUserThreads and then
 * waitUserThreadsEnd. All users share the parsed arguments, a lock-guarded user list, start and
 * end timestamps and a global abort flag. A user stops on loop count, test duration, a session
 * status, an interrupt, that flag or an abort file in the output directory; a suspend file there
 * pauses sessions.
 */
package com.galnemex.tools.javatest;

import com.galnemex.tools.json.eclipsesource.JsonObject;
import com.galnemex.tools.logging.StdoutLogAdapter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Each instance is one simulated user, but it is never started as a thread itself. It is passed as
 * the Runnable of a separate thread created in startUserThread, so Thread.currentThread() inside
 * run is that userThread, which is also the thread interrupted on abort.
 */
public abstract class AbstractJavaTest extends Thread {
    
    public static final int LOG_DEBUG = 4;
    public static final int LOG_TRACE = 6;
    public static final int LOG_INFO = 7;
    public static final int LOG_WARN = 8;
    public static final int LOG_ERROR = 9;
    public static final int LOG_FATAL = 10;
    
    public static final String STATISTIC_TYPE_SAMPLE_EVENT_TIME_CHART = "sample-event-time-chart";
    public static final String STATISTIC_TYPE_THROUGHPUT_TIME_CHART = "throughput-time-chart";
    public static final String STATISTIC_TYPE_CUMULATIVE_COUNTER_LONG = "cumulative-counter-long";
    public static final String STATISTIC_TYPE_EFFICIENCY_RATIO_PERCENT = "efficiency-ratio-percent";
    public static final String STATISTIC_TYPE_AVERAGE_AND_CURRENT_VALUE = "average-and-current-value";
    
    public static final int SESSION_STATUS_SUCCESS = 0;
    public static final int SESSION_STATUS_FAILED = 1;
    public static final int SESSION_STATUS_END_OF_USER = 2;
    public static final int SESSION_STATUS_END_OF_TEST = 3;
    /**
     * Set of the four session status codes; run throws a RuntimeException for any other value
     * returned by executeUserSession, which ends the user through the generic Throwable handler.
     */
    public static final HashSet<Integer> VALID_SESSION_STATUS_SET = new HashSet<Integer>(
        Arrays.asList(SESSION_STATUS_SUCCESS, SESSION_STATUS_FAILED, 
        SESSION_STATUS_END_OF_USER, SESSION_STATUS_END_OF_TEST));
    
    public static final String ERROR_SEVERITY_WARNING = "warning";
    public static final String ERROR_SEVERITY_ERROR = "error";
    public static final String ERROR_SEVERITY_FATAL = "fatal";
    
    public static final int ENCODE_ALGORITHM_NONE = 0;
    public static final int ENCODE_ALGORITHM_ENCODE = 1;
    public static final int ENCODE_ALGORITHM_DECODE = 2;
    public static final HashSet<Integer> VALID_ENCODE_ALGORITHM_SET = new HashSet<Integer>(
        Arrays.asList(ENCODE_ALGORITHM_NONE, ENCODE_ALGORITHM_DECODE, ENCODE_ALGORITHM_ENCODE));
    
    /**
     * Both action files are looked up in the data output directory, and only their existence
     * counts, never their content.
     */
    public static final String SUSPEND_TESTJOB_FILE_NAME = "GALNEMEX_Action_SuspendTest.txt";
    public static final String ABORT_TESTJOB_FILE_NAME = "GALNEMEX_Action_AbortTest.txt";
    
    // Argument variables
    private static int argNumberOfUsers = 1;                // Default number of simultaneous simulated users
    private static int argMaxTestDuration = 60;             // Default maximum test duration in seconds
    private static int argMaxSessionLoopsPerUser = -1;      // Default maximum session loops. No limit if ( = -1).
    /**
     * Applied only before the second and later sessions, and counted inside the measured loop time
     * of a passed session.
     */
    private static int argDelayPerSessionLoopMillis = 0;    // Default delays between the session loop. 
    /**
     * Also spreads resumes after a suspend; zero or less starts all users at once.
     */
    private static int argRampUpTime = 5;                   // Default rampup time in seconds to startup users.
    /**
     * Required: abstractMain rejects a missing or nonexistent directory, and the constructor and
     * the action file checks build paths from it.
     */
    private static File argDataOutputDirectory = null;      // Default data output directory.
    private static String argJobDescription = "";           // Default job description.
    private static boolean argDebugExecution = false;       // Default of debug execution data collection flag.
    private static boolean argDebugMeasuring = false;       // Default of debug statistic data collection flag.
    
    public static StdoutLogAdapter stdoutLog = new StdoutLogAdapter();
    
    private static Thread mainProgramThread = null;         // "main" program started by user (no JavaTest thread).
    private static long executeStartTimestamp = -1;         // Unix timestamp in ms, when JavaTest threads get started.
    private static long executeEndTimestamp = -1;           // Unix timestamp in ms, when JavaTest threads had ended.
    
    private static AtomicInteger resumeLockCount = new AtomicInteger();
    /**
     * Set by triggerAbortTest or by a test failure during executeUserStart and never reset; polled
     * by the session loop and by sleep.
     */
    private static volatile boolean globalAbortFlag = false;
    
    /**
     * Shared across users; -1 means the abort file has never been checked, which forces a check on
     * the first loop pass of whichever user gets there first.
     */
    private static Long lastAbortCheckTimestamp = Long.valueOf(-1L);
    /**
     * The write lock is taken to add or start users, the read lock to iterate the list for
     * waiting, totals and interrupts.
     */
    private static volatile ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    private static ArrayList<AbstractJavaTest> simulatedUserList = new ArrayList<AbstractJavaTest>();
    
    private final int userNumber;
    /**
     * Incremented before the loop limit check, so after a normal end by loop limit it holds the
     * limit plus one; decremented again on each suspended pass so suspension does not consume
     * session numbers.
     */
    private volatile int sessionLoopNumber = 0;
    /**
     * Null until this user is started; such users count as finished in waitUserThreadsEnd and are
     * skipped by triggerAbortTest.
     */
    private Thread userThread = null;                                       // <AbstractJavaTest> inherits from <Thread>!
    private volatile boolean isSuspended = false;
    /**
     * Makes callUserTestAbort run the abort hook once per user.
     */
    private volatile boolean onUserTestAbortCalled = false;

    private File userStatisticsOutFile = null;
    private BufferedWriter userStatisticsOutWriter = null;
    /**
     * Written only by this user's thread and summed by the static total getters; the failed count
     * also includes END_OF_USER and END_OF_TEST sessions.
     */
    private long numPassedSessions = 0;
    private long numFailedSessions = 0;
    
    /**
     * Shared across users; hands out event ids -1, -2, -3 and so on in call order.
     */
    private static final AtomicInteger testResultAnnotationEventIdExecCounter = new AtomicInteger(-1);

    
    //====================================================================================
    // Annotation for test specific resource files:
    //====================================================================================
    
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ResourceFiles {
        /**
         * Names printed by logTestSpecificResourceFileNames; the annotation is read only from the
         * class passed to it, not from its superclasses.
         */
        String[] fileNames() default { };
    }
    
    
    //====================================================================================
    // Static methods for JavaTest preparation:
    //====================================================================================

    public static void logTestSpecificResourceFileNames(Class clazz) {        
        // Prints the file names between two marker lines; nothing is printed when the class lacks
        // the annotation, and an empty list prints only the markers.
        Annotation resourceFilesAnnotation = clazz.getDeclaredAnnotation(ResourceFiles.class);
        if (resourceFilesAnnotation != null) {
            ResourceFiles resourceFiles = (ResourceFiles)resourceFilesAnnotation;
            stdoutLog.message(LOG_INFO, "--- vvv --- resource files --- vvv ---");
            for (String fileName : resourceFiles.fileNames()) {
                stdoutLog.message(LOG_INFO, fileName);
            }
            stdoutLog.message(LOG_INFO, "--- ^^^ --- resource files --- ^^^ ---");
        }
    }
    
    /**
     * Appends under the write lock; list order decides start order, and user numbers are not
     * checked for duplicates.
     */
    public static void addSimulatedUser(AbstractJavaTest abstractJavaTestInstance) {
        try {
            rwLock.writeLock().lock();
            simulatedUserList.add(abstractJavaTestInstance);
        } finally {
            rwLock.writeLock().unlock();
        }
    }
    
    /**
     * Records the execute start timestamp before any ramp-up, so test duration counts from here
     * and later-starting users get less session time; with 4 users, 5 s ramp-up and 60 s duration,
     * the last user starts about 4.7 s in and runs for about 55 s.
     */
    public static void startUserThreads() throws InterruptedException {
        
        executeStartTimestamp = System.currentTimeMillis();
        
        if (argRampUpTime > 0) {
            // With ramp-up and no users, nothing is started, but the start timestamp is already
            // set.
            if (simulatedUserList.size() == 0) {
                // No simulated users:
                return;
            }
            
            // Ramp-Up:
            ArrayDeque<Long> startThreadsTimeStack = new ArrayDeque<Long>(simulatedUserList.size());     // <Long> = Timestamps in Millis.
            // One planned start time per user, pushed from the last index down so the earliest
            // offset ends up on top and is popped first.
            long testStartTimestamp = System.currentTimeMillis();            
            for (int x = simulatedUserList.size()-1; x >= 0; x--) {
                // Offset = rampUp*1000 * x/N * (N+1)/N. Example with N = 4 and 5 s: x = 0, 1, 2, 3
                // give 0, 1563, 3125 and 4688 ms, so the last user starts before the ramp-up time
                // ends.
                long startOffsetMillis = Math.round(
                    (argRampUpTime * 1000L) * 
                    ((double)x / simulatedUserList.size()) * 
                    ((double)(simulatedUserList.size()+1) / simulatedUserList.size()) );
                startThreadsTimeStack.push(Long.valueOf(testStartTimestamp + startOffsetMillis));
            }
            
            // Each pass picks the first user without a thread under the write lock. It releases
            // the lock before sleeping so readers are not blocked, then starts that user. The loop
            // ends once every listed user has a thread.
            while (true) {
                AbstractJavaTest nextJavaTest = null;
                try {
                    rwLock.writeLock().lock();
                    for (AbstractJavaTest abstractJavaTest : simulatedUserList) {
                        if (abstractJavaTest.userThread == null) {
                            nextJavaTest = abstractJavaTest;
                            break;
                        }
                    }
                } finally {
                    rwLock.writeLock().unlock();
                }
                if (nextJavaTest == null) {
                    break;
                }
                
                long currentTime = System.currentTimeMillis();
                long startThreadAtTimestampMillis = startThreadsTimeStack.pop();
            
                // A start time already in the past, because earlier starts were slow, starts the
                // user at once.
                if (startThreadAtTimestampMillis - currentTime > 0) {
                    Thread.currentThread().sleep(startThreadAtTimestampMillis - currentTime);
                }
                nextJavaTest.startUserThread();
            }

        } else {
            // Start all threads immediately:
            try {
                // Without ramp-up, every user is started immediately while the write lock is held.
                rwLock.writeLock().lock();
                for (AbstractJavaTest abstractJavaTest : simulatedUserList) {
                    abstractJavaTest.startUserThread();
                }
            } finally {
                rwLock.writeLock().unlock();
            }
        }
    }
    
    /**
     * Polls once per second, so it returns at least one second after it is called; users whose
     * thread was never created count as terminated. The end timestamp is set just before it
     * returns.
     */
    public static void waitUserThreadsEnd() throws InterruptedException {
        
        while (true) {
            Thread.currentThread().sleep(1000L);
            try {
                rwLock.readLock().lock();
                boolean allTreadsTerminated = true;
                for (AbstractJavaTest abstractJavaTest : simulatedUserList) {
                    if (abstractJavaTest.userThread != null) {
                        if (abstractJavaTest.userThread.isAlive()) {
                            allTreadsTerminated = false;
                            break;
                        }
                    }
                }
                if (allTreadsTerminated) {
                    executeEndTimestamp = System.currentTimeMillis();
                    return;
                }
            } finally {
                rwLock.readLock().unlock();
            }
        }
    }
    
    /**
     * Sums the per-user passed counters under the read lock.
     */
    public static long getTotalPassedSessions() {
        long totalPassedSessions = 0L;
        try {
            rwLock.readLock().lock();
            for (AbstractJavaTest abstractJavaTest : simulatedUserList) {
                totalPassedSessions += abstractJavaTest.numPassedSessions;
            }
            return totalPassedSessions;
        } finally {
            rwLock.readLock().unlock();
        }        
    }
    
    /**
     * Same as getTotalPassedSessions, but for failed counters.
     */
    public static long getTotalFailedSessions() {
        long totalFailedSessions = 0L;
        try {
            rwLock.readLock().lock();
            for (AbstractJavaTest abstractJavaTest : simulatedUserList) {
                totalFailedSessions += abstractJavaTest.numFailedSessions;
            }
            return totalFailedSessions;
        } finally {
            rwLock.readLock().unlock();
        }        
    }

    /**
     * Returns -1 until startUserThreads has run.
     */
    public static long getExecuteStartTimestamp() {
        return executeStartTimestamp;
    }

    /**
     * Returns -1 until waitUserThreadsEnd has seen all users finish.
     */
    public static long getExecuteEndTimestamp() {
        return executeEndTimestamp;
    }

    public static boolean isGlobalAbortFlag() {
        return globalAbortFlag;
    }
    
    private static boolean suspendFileExists() {
        File suspendFile = new File(argDataOutputDirectory.getPath() + File.separator + SUSPEND_TESTJOB_FILE_NAME);
        return suspendFile.exists();
    }
    
    private static boolean abortFileExists() {
        File abortFile = new File(argDataOutputDirectory.getPath() + File.separator + ABORT_TESTJOB_FILE_NAME);
        return abortFile.exists();
    }
    
    /**
     * Interrupts every started user thread, including the caller's own thread when called from
     * run, and then sets the global flag. A user blocked in a sleep leaves run through the
     * InterruptedException handler and calls its abort hook.
     */
    private static void triggerAbortTest() {
        stdoutLog.message(LOG_FATAL, "Abort test execution for all users");
        try {
            rwLock.readLock().lock();
            for (AbstractJavaTest abstractJavaTest : simulatedUserList) {
                if (abstractJavaTest.userThread != null) {
                    abstractJavaTest.userThread.interrupt();
                }
            }
        } finally {
            rwLock.readLock().unlock();
        }
        globalAbortFlag = true;
    }
    
    /**
     * Sleeps shorter than 5 s go straight to Thread.sleep. Longer ones poll in 500 ms steps and
     * stop early on the global abort flag. They end only once elapsed time exceeds millis, so a
     * 5200 ms request wakes after about 5500 ms. An abort returns normally without throwing.
     */
    public static void sleep(long millis) throws InterruptedException {
        
        // Sleeps normally, but for sleeps of 5 seconds or more checks the globalAbortFlag each 500 ms:
        
        if (millis < 5000) {
            // No global abort flag check needed:
            Thread.currentThread().sleep(millis);
            return;
        }
        
        long sleepStart = System.currentTimeMillis();
        
        while (true) {
            Thread.currentThread().sleep(500);
            if ((System.currentTimeMillis() - sleepStart) > millis) {
                // Sleep time is over:
                break;
            }
            if (globalAbortFlag) {
                // Global abort:
                break;
            }
        }
    }
    
    
    //====================================================================================
    // Constructor
    //====================================================================================

    public AbstractJavaTest (int userNumber) throws IOException {
        super();
        
        // Requires abstractMain to have set the data output directory, and a user number of at
        // least 1. The user's statistics go to user_<number>_statistics.out in that directory; an
        // existing file is appended to rather than overwritten.
        if (userNumber < 1) {
            throw new IllegalArgumentException("User number less than 1");
        }
        this.userNumber = userNumber;
        
        userStatisticsOutFile = new File(
            argDataOutputDirectory.getPath() + File.separator + "user_" + userNumber + "_statistics.out");
        if (userStatisticsOutFile.exists()) {
            userStatisticsOutWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(userStatisticsOutFile, true), StandardCharsets.UTF_8));
        } else {
            userStatisticsOutWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(userStatisticsOutFile, false), StandardCharsets.UTF_8));
        }
    }
    
    
    //====================================================================================
    // Methods for instance access to data from JavaTest-Main class (no setter!):
    //====================================================================================

    public int getUserNumber() {
        return userNumber;
    }

    public int getSessionLoopNumber() {
        return sessionLoopNumber;
    }
    
    /**
     * Returns the shared static logger, the same object for all users.
     */
    public StdoutLogAdapter getStdoutLogAdapter() {
        return stdoutLog;
    }
    
    
    //====================================================================================
    // Methods for main thread management:
    //====================================================================================

    private void startUserThread() {
        // Wraps this instance as the Runnable of a new non-daemon thread named after the user
        // number, so the JVM waits for it to finish; startUserThreads treats the now non-null
        // userThread as already started.
        userThread = new Thread(this);
        userThread.setName("User-" + userNumber);
        userThread.setDaemon(false);
        userThread.start();
    }

    
    //====================================================================================
    // Method for abstract method signature. Have to be implemented by the concrete class.
    //====================================================================================

    // The onUserTestAbort() call is an "abstract method" calls:
    private void callUserTestAbort() throws Exception {
        // The flag is set only after onUserTestAbort returns, so a hook that throws may be called
        // again by a later abort path.
        if (!onUserTestAbortCalled) {
            onUserTestAbort(userNumber);
            onUserTestAbortCalled = true;
        }
    }
    
    /**
     * Writes the execute start record after declareStatistics, so declarations come first in the
     * file; every exit, including early returns and exceptions, writes the execute end record in
     * the finally block.
     */
    @Override
    public void run() {
        
        stdoutLog.message(LOG_INFO, "User started");
        int sessionStatus;
        
        try {
            // Declare statistics:
            declareStatistics();
            
            registerExecuteStart();
            
            // User start:
            boolean isEndOfTest = false;           
            try {
                // A user failure during start ends only this user through executeUserEnd. A test
                // failure sets the global flag, which other users see at their next loop check or
                // sleep poll, and calls this user's abort hook instead of executeUserEnd. Any
                // other exception goes to the Throwable handler without either hook.
                executeUserStart(userNumber);
            } catch (AbstractJavaTestPluginUserFailedException userFailedException) {
                // End this thread:
                stdoutLog.message(LOG_ERROR, "User aborted by plug-in", userFailedException);
                executeUserEnd(userNumber);
                return;
            } catch (AbstractJavaTestPluginTestFailedException testFailedException) {
                // Abort all threads / complete test:
                globalAbortFlag = true;
                stdoutLog.message(LOG_ERROR, "Test execution aborted by plug-in", testFailedException);
                callUserTestAbort();
                return;
            }

            // User sessions loop:
            while (true) {
                // With maxLoops 3, sessions 1 to 3 run and the loop ends when the number reaches
                // 4; -1 disables the limit.
                sessionLoopNumber++;
                if (argMaxSessionLoopsPerUser != -1 && sessionLoopNumber > argMaxSessionLoopsPerUser) {
                    // Normal execution end:
                    break;
                }

                // Elapsed time counts from the shared start, including ramp-up and any suspension;
                // with whole seconds, a 60 s duration ends the loop only once 61 s have passed.
                long elapsedSeconds = (System.currentTimeMillis() - executeStartTimestamp) / 1000;
                if (elapsedSeconds > argMaxTestDuration) {
                    // Normal execution end:
                    break;
                }

                // Check abort via lockfile:
                synchronized (lastAbortCheckTimestamp) {
                    // The timestamp is static, so the abort file is checked when it was never
                    // checked or the last check by any user is over 5 s old. The first user to
                    // find the file runs its abort hook and interrupts all users.
                    boolean checkAbortAbortFile = (lastAbortCheckTimestamp.longValue() == -1);
                    if (!checkAbortAbortFile) {
                        checkAbortAbortFile = ((System.currentTimeMillis() - lastAbortCheckTimestamp) > (5 * 1000));
                    }

                    if (checkAbortAbortFile) {
                        // Check abort via file:
                        lastAbortCheckTimestamp = System.currentTimeMillis();
                        if (abortFileExists()) {
                            stdoutLog.message(LOG_WARN, "Test execution aborted by abort file");
                            callUserTestAbort();
                            triggerAbortTest();
                            return;
                        }
                    }
                }
                // These checks run on every pass, even while suspended, so an abort also ends
                // suspended users.
                if (globalAbortFlag) {
                    stdoutLog.message(LOG_WARN, "Test execution aborted by global abort flag");
                    callUserTestAbort();
                    return;
                }
                if (Thread.currentThread().isInterrupted()) {
                    stdoutLog.message(LOG_WARN, "User execution aborted by interrupted condition");
                    callUserTestAbort();
                    return;
                }

                // Test suspend:
                if (suspendFileExists()) {
                    // Wait for resume:
                    if (!isSuspended) {
                        // The suspend hook and record run once on entering suspension; after that,
                        // the loop repeats every 100 ms without a session until the suspend file
                        // is gone.
                        isSuspended = true;
                        stdoutLog.message(LOG_INFO, "User suspended");
                        onUserSuspend(userNumber);
                        registerExecuteSuspend();
                    }
                    // Do NOt execute "session" while suspended:
                    sessionLoopNumber--;
                    
                    // Undoes the increment at the loop top so the next real session keeps its
                    // number.
                    Thread.currentThread().sleep(100L);
                    continue;

                } else if (isSuspended) {
                    // Resume:
                    // Wait for rampup to prevent "resumer thunder storm":
                    if (argNumberOfUsers > 1) {
                        // The resume delay grows with the user number: with 4 users and 5 s
                        // ramp-up, round(5000/3) = 1667 ms times userNumber-1 gives 0, 1667, 3334
                        // and 5001 ms. The last of these uses the polling sleep, so it can end
                        // early on a global abort.
                        long sleepMillisRampup = Math.round((double)(argRampUpTime * 1000L) / (argNumberOfUsers - 1)) * (userNumber-1);
                        sleep(sleepMillisRampup);
                    }

                    stdoutLog.message(LOG_INFO, "User resumed");                    
                    onUserResume(userNumber);
                    registerExecuteResume();
                    isSuspended = false;
                    
                    // An abort file found at resume ends this user without calling the abort hook
                    // or executeUserEnd.
                    if (abortFileExists()) {
                        stdoutLog.message(LOG_WARN, "Test execution aborted by global abort flag");
                        return;
                    }
                }

                // User session:
                long loopStartTime = registerLoopStart();
                boolean isEndOfUser = false;

                // The delay comes after the loop start record, so it is part of the loop time of a
                // passed session.
                if (sessionLoopNumber > 1) {
                    // Delay between loops:
                    if (argDelayPerSessionLoopMillis > 0) {
                        sleep(argDelayPerSessionLoopMillis);
                    }
                }

                stdoutLog.message(LOG_INFO, "Start execute session no. " + sessionLoopNumber + " ...");
                sessionStatus = -1;
                // Each plug-in exception maps to a status: session failure to FAILED, user failure
                // to END_OF_USER, test failure to END_OF_TEST. Other exceptions leave the loop for
                // the generic handler.
                try {
                    // Start user session:
                    sessionStatus = executeUserSession(userNumber, sessionLoopNumber);  // The executeUserSession() call is an "abstract method" call.
                } catch (AbstractJavaTestPluginSessionFailedException sessionFailedException) {
                    sessionStatus = SESSION_STATUS_FAILED;
                    stdoutLog.message(LOG_WARN, "Session aborted by plug-in: " + sessionFailedException.getMessage(), sessionFailedException);
                } catch (AbstractJavaTestPluginUserFailedException userFailedException) {
                    sessionStatus = SESSION_STATUS_END_OF_USER;
                    stdoutLog.message(LOG_ERROR, "User aborted by plug-in: " + userFailedException.getMessage(), userFailedException);
                } catch (AbstractJavaTestPluginTestFailedException testFailedException) {
                    sessionStatus = SESSION_STATUS_END_OF_TEST;
                    stdoutLog.message(LOG_FATAL, "Test aborted by plug-in: " + testFailedException.getMessage(), testFailedException);
                }

                // Every status reports the session end through executeUserSessionEnd; only SUCCESS
                // writes a loop-passed record with its time, and all others count as failed.
                switch (sessionStatus) {

                    case SESSION_STATUS_SUCCESS:
                        // Session "successful passed":
                        numPassedSessions++;
                        // Loop time runs from the value returned by registerLoopStart to now,
                        // covering the inter-loop delay and the session itself.
                        registerLoopPassed(System.currentTimeMillis() - loopStartTime);
                        executeUserSessionEnd(sessionStatus, userNumber, sessionLoopNumber);
                        stdoutLog.message(LOG_INFO, "... End execute session no. " + sessionLoopNumber + " successful passed");
                        break;

                    case SESSION_STATUS_FAILED:
                        // Session "failed", user "successful classified for re-use":
                        numFailedSessions++;
                        // FAILED keeps the user running with the next session.
                        registerLoopFailed();
                        executeUserSessionEnd(sessionStatus, userNumber, sessionLoopNumber);
                        stdoutLog.message(LOG_WARN, "... End execute session no. " + sessionLoopNumber + " failed: Start execute next session");
                        break;

                    case SESSION_STATUS_END_OF_USER:
                        // The user "is it too far gone for re-use":
                        numFailedSessions++;
                        registerLoopFailed();
                        // END_OF_USER leaves the loop after this session; this user ends through
                        // executeUserEnd while other users continue.
                        isEndOfUser = true;
                        executeUserSessionEnd(sessionStatus, userNumber, sessionLoopNumber);
                        stdoutLog.message(LOG_ERROR, "... End execute session no. " + sessionLoopNumber + " failed: Terminate user");
                        break;

                    case SESSION_STATUS_END_OF_TEST:
                        // The user invoices the end of the test in general. No more new sessions and no more new users will be started:
                        numFailedSessions++;
                        registerLoopFailed();
                        isEndOfUser = true;
                        // END_OF_TEST also ends this user normally, then aborts all users after
                        // executeUserEnd.
                        isEndOfTest = true;
                        executeUserSessionEnd(sessionStatus, userNumber, sessionLoopNumber);
                        stdoutLog.message(LOG_FATAL, "... End execute session no. " + sessionLoopNumber + " failed: Abort test");
                        break;

                    default:
                        // An unknown status ends the user through the Throwable handler, which
                        // skips executeUserEnd.
                        throw new RuntimeException("Invalid session status: " + sessionStatus);
                    }

                    if (isEndOfUser) {
                        break;
                    }
                }
            
            // User terminated normally:
            executeUserEnd(userNumber);
            // Reached by loop limit, duration, END_OF_USER or END_OF_TEST; it is also reached with
            // isSuspended still true if the duration runs out while suspended.
            stdoutLog.message(LOG_INFO, "User normal terminated");
            
            if (isEndOfTest) {
                // Runs after this user's own end hook, so the interrupt it sends to the current
                // thread does not reach that hook.
                triggerAbortTest();
            }
            
        } catch (InterruptedException ie) {
            try {
                // An interrupt during any sleep lands here; a failure of the abort hook is printed
                // so the log message and end record still follow.
                callUserTestAbort();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            stdoutLog.message(LOG_WARN, "User execution aborted by InterruptedException");
            
        } catch (Throwable tr) {
            // Any other failure, including exceptions thrown by the hooks, is only logged; no end
            // or abort hook runs.
            stdoutLog.message(LOG_ERROR, "User unexpectedly terminated", tr);
            
        } finally {
            // Perform thread cleanup:
            registerExecuteEnd();
        }
    }

    
    //====================================================================================
    // Abstract methods. TO BE implemented in by the plug-in class:
    //====================================================================================    
    
    public abstract void declareStatistics() throws Exception;
    /**
     * run calls these hooks in this order: declareStatistics once, executeUserStart once, then
     * executeUserSession and executeUserSessionEnd per session. onUserSuspend and onUserResume
     * wrap a suspension, and executeUserEnd runs on a normal end or onUserTestAbort on most abort
     * paths. executeUserSession must return one of the four SESSION_STATUS values.
     */
    public abstract void executeUserStart(int userNumber) throws Exception;
    public abstract int executeUserSession(int userNumber, int sessionLoopNumber) 
        throws AbstractJavaTestPluginSessionFailedException, AbstractJavaTestPluginUserFailedException, 
        AbstractJavaTestPluginTestFailedException, Exception;
    public abstract void executeUserSessionEnd(int sessionStatus, int userNumber, int sessionLoopNumber) throws Exception;
    public abstract void onUserSuspend(int userNumber) throws Exception;
    public abstract void onUserResume(int userNumber) throws Exception;
    public abstract void executeUserEnd(int userNumber) throws Exception;
    public abstract void onUserTestAbort(int userNumber) throws Exception;
    
    
    
    //====================================================================================
    // Methods for statistic data output:
    //====================================================================================

    private void writeStatisticsObject(JsonObject jsonObject) {
        // One JSON object per line, flushed at once so each record reaches the file as soon as it
        // is written; an IOException is printed and ignored so a failed write does not stop the
        // user.
        try {
            String jsonString = jsonObject.toString();
            userStatisticsOutWriter.write(jsonString, 0, jsonString.length());
            userStatisticsOutWriter.newLine();
            userStatisticsOutWriter.flush();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }
    
    private void registerExecuteStart() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "register-execute-start");
        jsonObject.add("timestamp", System.currentTimeMillis());

        writeStatisticsObject(jsonObject);
    }

    private void registerExecuteSuspend() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "register-execute-suspend");
        jsonObject.add("timestamp", System.currentTimeMillis());

        writeStatisticsObject(jsonObject);
    }

    private void registerExecuteResume() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "register-execute-resume");
        jsonObject.add("timestamp", System.currentTimeMillis());

        writeStatisticsObject(jsonObject);
    }
    
    private void registerExecuteEnd() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "register-execute-end");
        jsonObject.add("timestamp", System.currentTimeMillis());

        writeStatisticsObject(jsonObject);
    }
    
    /**
     * Writes the start record, then returns a fresh clock reading as the base for the loop time;
     * it can be a few ms later than the recorded timestamp.
     */
    private long registerLoopStart() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "register-loop-start");
        jsonObject.add("timestamp", System.currentTimeMillis());
        
        writeStatisticsObject(jsonObject);
        
        // Return this timestamp as base for session loop measure endtime calculation:
        return System.currentTimeMillis();
    }
    
    /**
     * loop-time is in milliseconds, the difference of two System.currentTimeMillis readings.
     */
    private void registerLoopPassed(long loopTime) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "register-loop-passed");
        jsonObject.add("loop-time", loopTime);
        jsonObject.add("timestamp", System.currentTimeMillis());

        writeStatisticsObject(jsonObject);
    }

    private void registerLoopFailed() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "register-loop-failed");
        jsonObject.add("timestamp", System.currentTimeMillis());

        writeStatisticsObject(jsonObject);
    }

    /**
     * When called from declareStatistics, the record lands before the execute start record and
     * before any data of the same id; the id links later sample, throughput, counter, ratio and
     * average records to this declaration.
     */
    public void declareStatistic(long statisticId, String statisticType, String statisticTitle, String statisticSubtitle,
        String yAxisTitle, String unitText, int sortPosition, boolean addToSummaryStatistic, String backgroundColor) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject",                 "declare-statistic");
        jsonObject.add("statistic-id",            statisticId);
        jsonObject.add("statistic-type",          statisticType);
        jsonObject.add("statistic-title",         statisticTitle);
        jsonObject.add("statistic-subtitle",      statisticSubtitle);
        jsonObject.add("y-axis-title",            yAxisTitle);
        jsonObject.add("unit-text",               unitText);
        jsonObject.add("sort-position",           sortPosition);
        jsonObject.add("add-to-summary-statistic",addToSummaryStatistic);
        jsonObject.add("background-color",        backgroundColor);

        writeStatisticsObject(jsonObject);
    }
    
    // Start of "sample":
    public void registerSampleStart(long statisticId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject",            "register-sample-start");
        jsonObject.add("statistic-id",       statisticId);
        jsonObject.add("timestamp",          System.currentTimeMillis());
        
        writeStatisticsObject(jsonObject);
    }
    
    // End of "sample":
    public void addSampleLong(long statisticId, long value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject",            "add-sample-long");
        jsonObject.add("statistic-id",       statisticId);
        jsonObject.add("value",              value);
        jsonObject.add("timestamp",          System.currentTimeMillis());
        
        writeStatisticsObject(jsonObject);
    }
    
    // If the sample ends with an "error":
    public void addSampleError(long statisticId, String errorSubject, String errorSeverity, 
        String errorType, String errorLog, String errorContext) {

        // errorSeverity is a free string; the ERROR_SEVERITY constants supply warning, error and
        // fatal.
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject",                 "add-sample-error");
        jsonObject.add("statistic-id",            statisticId);
        jsonObject.add("error-subject",           errorSubject);
        jsonObject.add("error-severity",          errorSeverity);
        jsonObject.add("error-type",              errorType);
        jsonObject.add("error-log",               errorLog);
        jsonObject.add("error-context",           errorContext);
        jsonObject.add("timestamp",               System.currentTimeMillis());

        writeStatisticsObject(jsonObject);
    }
            
    public void addThroughputDelta(long statisticId, double deltaValue) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject",            "add-throughput-delta");
        jsonObject.add("statistic-id",       statisticId);
        jsonObject.add("delta-value",        deltaValue);
        jsonObject.add("timestamp",          System.currentTimeMillis());

        writeStatisticsObject(jsonObject);
    }
    
    /**
     * Unlike the sample and throughput records, counter, efficiency ratio and average records
     * carry no timestamp.
     */
    public void addCounterLong(long statisticId, long value) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "add-counter-long");
        jsonObject.add("statistic-id", statisticId);
        jsonObject.add("value", value);
        
        writeStatisticsObject(jsonObject);
    }
    
    public void addEfficiencyRatioDelta(long statisticId, long efficiencyDeltaValue, long inefficiencyDeltaValue) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "add-efficiency-ratio-delta");
        jsonObject.add("statistic-id", statisticId);
        jsonObject.add("efficiencyDeltaValue", efficiencyDeltaValue);
        jsonObject.add("inefficiencyDeltaValue", inefficiencyDeltaValue);
        
        writeStatisticsObject(jsonObject);        
    }
    
    public void addAverageDeltaAndCurrentValue(long statisticId, long sumValuesDelta, long numValuesDelta, long currentValue, long currentValueTimestamp) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "add-average-delta-and-current-value");
        jsonObject.add("statistic-id", statisticId);
        jsonObject.add("sumValuesDelta", sumValuesDelta);
        jsonObject.add("numValuesDelta", numValuesDelta);
        jsonObject.add("currentValue", currentValue);
        jsonObject.add("currentValueTimestamp", currentValueTimestamp);
        
        writeStatisticsObject(jsonObject);        
    }
    
    /**
     * Returns the next negative event id from the shared counter and writes the event. After
     * 999999 ids the counter passes -999999, and later calls return 0 without writing anything.
     */
    public int addTestResultAnnotationExecEvent(String eventText) {
        
        int eventId = testResultAnnotationEventIdExecCounter.getAndDecrement();
        if (eventId < -999999) {
            return 0;
        }
        
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("subject", "add-test-result-annotation-exec-event");
        jsonObject.add("event-id", eventId);
        jsonObject.add("event-text", eventText);
        jsonObject.add("timestamp", System.currentTimeMillis());

        writeStatisticsObject(jsonObject);        
        
        return eventId;
    }

    
    //====================================================================================
    // Main-args helper methods:
    //====================================================================================
    
    public static void abstractMain(String[] args) {

        // Must run before any user is constructed. The flags -debugExec and -debugData stand
        // alone. -users, -duration, -maxLoops, -delayPerLoop, -rampupTime, -dataOutputDir and
        // -description take the following argument. Unknown arguments and a trailing name without
        // a value are ignored, and a non-numeric value makes parseInt throw NumberFormatException.
        mainProgramThread = Thread.currentThread();

        // Parse main args:
        for (int x = 0; x < args.length; x++) {
            boolean isSingleNameArg = false;
            switch (args[x]) {
                case "-debugExec":
                    argDebugExecution = true;
                    isSingleNameArg = true;
                    break;
                case "-debugData":
                    argDebugMeasuring = true;
                    isSingleNameArg = true;
                    break;
            }
            // The bound check ensures a next argument exists; when a name-value pair matches, x is
            // advanced past the value so it is not parsed as a name.
            if (!isSingleNameArg && x < (args.length - 1)) {
                // The value of the next arg:
                String nextArgValue = args[x + 1];
                // Parse args, which require next arg value:
                boolean isNameValueArg = false;
                switch (args[x]) {
                    case "-users":
                        argNumberOfUsers = Integer.parseInt(nextArgValue);
                        isNameValueArg = true;
                        break;
                    case "-duration":
                        argMaxTestDuration = Integer.parseInt(nextArgValue);
                        isNameValueArg = true;
                        break;
                    case "-maxLoops":
                        argMaxSessionLoopsPerUser = Integer.parseInt(nextArgValue);
                        isNameValueArg = true;
                        break;
                    case "-delayPerLoop":
                        argDelayPerSessionLoopMillis = Integer.parseInt(nextArgValue);
                        isNameValueArg = true;
                        break;
                    case "-rampupTime":
                        argRampUpTime = Integer.parseInt(nextArgValue);
                        isNameValueArg = true;
                        break;
                    case "-dataOutputDir":
                        argDataOutputDirectory = new File(nextArgValue);
                        // The directory must already exist; it is not created.
                        if (!argDataOutputDirectory.exists()) {
                            throw new IllegalArgumentException("Data output directory does not exists: " + argDataOutputDirectory);
                        }
                        isNameValueArg = true;
                        break;
                    case "-description":
                        argJobDescription = nextArgValue.trim();
                        isNameValueArg = true;
                        break;
                }
                if (isNameValueArg) {
                    // Skip next parm:
                    x++;
                }
            }
        }
        // Only -dataOutputDir is required; every other argument keeps its default.
        if (argDataOutputDirectory == null) {
            throw new IllegalArgumentException("Argument -dataOutputDir <directory> required");
        }
        
        // -debugExec lowers the log level to debug; -debugData only sets a flag readable through
        // isArgDebugMeasuring.
        if (argDebugExecution) {
            stdoutLog.setLogLevel(LOG_DEBUG);
        } else{
            stdoutLog.setLogLevel(LOG_INFO);
        }

        stdoutLog.message(LOG_INFO, "--- vvv --- generic arguments --- vvv ---");
        stdoutLog.message(LOG_INFO, "users = " + argNumberOfUsers);
        stdoutLog.message(LOG_INFO, "duration = " + argMaxTestDuration);
        stdoutLog.message(LOG_INFO, "maxLoops = " + argMaxSessionLoopsPerUser);
        stdoutLog.message(LOG_INFO, "delayPerLoop = " + argDelayPerSessionLoopMillis);
        stdoutLog.message(LOG_INFO, "rampupTime = " + argRampUpTime);
        stdoutLog.message(LOG_INFO, "dataOutputDir = " + argDataOutputDirectory.getPath());
        stdoutLog.message(LOG_INFO, "debugExec = " + argDebugExecution);
        stdoutLog.message(LOG_INFO, "debugData = " + argDebugMeasuring);
        stdoutLog.message(LOG_INFO, "description = " + argJobDescription);
        stdoutLog.message(LOG_INFO, "--- ^^^ --- generic arguments --- ^^^ ---");
    }

    /**
     * These getters expose the parsed values; there are no setters, so the values change only
     * through abstractMain.
     */
    public static int getArgNumberOfUsers() {
        return argNumberOfUsers;
    }

    public static int getArgMaxTestDuration() {
        return argMaxTestDuration;
    }

    public static int getArgMaxSessionLoopsPerUser() {
        return argMaxSessionLoopsPerUser;
    }

    public static int getArgDelayPerSessionLoopMillis() {
        return argDelayPerSessionLoopMillis;
    }

    public static int getArgRampUpTime() {
        return argRampUpTime;
    }

    public static File getArgDataOutputDirectory() {
        return argDataOutputDirectory;
    }

    public static String getArgJobDescription() {
        return argJobDescription;
    }

    public static boolean isArgDebugExecution() {
        return argDebugExecution;
    }

    public static boolean isArgDebugMeasuring() {
        return argDebugMeasuring;
    }
}
