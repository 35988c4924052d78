/*
 * Keeps locks in memory in one shared instance. locksByToken maps each token to its Lock, and
 * lockTokensByPath lists the tokens held on each path; both maps are guarded by lockMaps. lock
 * checks for conflicts, creates a lock whose timeout comes from the request's Timeout header, and
 * schedules its removal on a daemon Timer. refresh replaces a lock with a new duration and
 * schedules it again, while unlock removes it from both maps. checkLock either finds the lock
 * named in the If header or fails when an unexpired lock already covers the path.
 */
package com.nortetix.webdav;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Content;
import org.jetbrains.annotations.Nullable;

public class LockManager implements Closeable {
  private static final Logger log = Logger.getLogger(LockManager.class.getName());

  /**
   * Created eagerly; every caller shares its maps and its timer.
   */
  private static LockManager instance = new LockManager();

  public static LockManager getInstance() {
    return instance;
  }

  @Override
  public void close() {
    // Cancels the shared timer for all users; after this Timer.schedule throws
    // IllegalStateException, so later lock and refresh calls fail.
    removeOldLock.cancel();
  }

  public static enum LockType {
    write
  }

  public static enum LockScope {
    exclusive,
    shared
  }

  /**
   * lock, refresh, unlock, checkLock and the expiry task all take this monitor before touching
   * either map, which keeps the two maps consistent.
   */
  private final Object lockMaps = new Object();
  /**
   * A path has an entry only while it holds at least one token; lists that become empty are
   * removed.
   */
  private final HashMap<String, List<String>> lockTokensByPath = new HashMap<String, List<String>>();
  private final HashMap<String, Lock> locksByToken = new HashMap<String, Lock>();
  /**
   * Milliseconds: 3 seconds is the default for a missing or unrecognised header, and 5 minutes is
   * the cap.
   */
  private static final int MIN_TIMEOUT = 3 * 1000;
  private static final int MAX_TIMEOUT = 5 * 60 * 1000;
  /**
   * A daemon timer, so pending expirations do not keep the JVM running.
   */
  private final Timer removeOldLock = new Timer("Remove old lock", true);

  public synchronized Lock lock(final String path, final LockType type, final LockScope scope, final Content owner, final String depth, final HttpServletRequest request) throws AlreadyLockedException {
    final Lock newLock;
    synchronized (lockMaps) {
      try {
        // Passing the requested scope with isModification false lets a shared lock join existing
        // shared locks, while an exclusive lock on either side conflicts.
        checkLock(path, null, scope, false);
      } catch (PreconditionFailedException e) {
        // Should be impossible, hence runtime exception
        throw new RuntimeException(e);
      }
      final String requestedTimeoutString = request.getHeader("Timeout");
      newLock = new Lock(path, translateTimeoutRequest(requestedTimeoutString), type, scope, owner, depth);
      locksByToken.put(newLock.getToken(), newLock);
      log.config("-> Lock token " + newLock.getToken() + " added for path " + path);
      List<String> lockList = lockTokensByPath.get(path);
      if (lockList == null) {
        lockList = new ArrayList<String>(1);
        lockTokensByPath.put(path, lockList);
      }
      lockList.add(newLock.getToken());
    }
    // Scheduled outside lockMaps; the task takes lockMaps itself when it runs.
    queueExpiration(newLock);
    return newLock;
  }

  private void queueExpiration(final Lock whichLock) {
    final TimerTask task = new TimerTask() {
      @Override
      public void run() {
        synchronized (lockMaps) {
          final Lock tokenLock = locksByToken.get(whichLock.getToken());
          // The task checks whichever lock the map holds now. A refreshed lock has a later
          // whenLocked, so it survives the task that was queued for its earlier duration.
          if (tokenLock != null && tokenLock.isExpired()) {
            locksByToken.remove(tokenLock.getToken());

            log.config("<- Lock token " + tokenLock.getToken() + " removed by expiration queue for path " + tokenLock.getPath());

            final List<String> lockList = lockTokensByPath.get(tokenLock.getPath());
            if (lockList != null) {
              lockList.remove(tokenLock.getToken());
              if (lockList.size() == 0) {
                lockTokensByPath.remove(tokenLock.getPath());
              }
            }
          }
        }
      }
    };
    // The extra 10 ms makes the strict comparison in isExpired true when the task runs: a 3000 ms
    // lock is checked 3010 ms after scheduling, which is past whenLocked + 3000.
    removeOldLock.schedule(task, whichLock.getDuration() + 10L);
  }

  private int translateTimeoutRequest(final String requestedTimeoutString) {
    if (requestedTimeoutString == null) return MIN_TIMEOUT;
    final int requestedTimeout;
    // Second-30 gives 30000 and Second-900 gives 900000, which is capped to 300000 below. A
    // non-numeric value after the prefix makes Integer.valueOf throw NumberFormatException.
    if (requestedTimeoutString.toLowerCase().startsWith("second-")) {
      requestedTimeout = Integer.valueOf(requestedTimeoutString.substring("second-".length())) * 1000;
    } else if (requestedTimeoutString.toLowerCase().equals("infinity")) {
      // Capped to MAX_TIMEOUT on return, so infinity becomes five minutes.
      requestedTimeout = Integer.MAX_VALUE;
    } else {
      requestedTimeout = MIN_TIMEOUT;
    }
    return Math.min(requestedTimeout, MAX_TIMEOUT);
  }

  /**
   * @param isModification whether the request modifies the resource
   * @param request        supplies the lock token through its "if" header
   * @throws PreconditionFailedException
   * @throws AlreadyLockedException
   */
  public Lock checkLock(final String path, final boolean isModification, final HttpServletRequest request) throws PreconditionFailedException, AlreadyLockedException {
    // The whole If header goes to cleanupLockToken. A null scope means that, without a token, any
    // unexpired lock on the path makes this throw AlreadyLockedException.
    return checkLock(path, request.getHeader("if"), null, isModification);
  }

  private Lock checkLock(final String path, String lockToken, final LockScope requestedScope, final boolean isModification) throws PreconditionFailedException, AlreadyLockedException {
    lockToken = cleanupLockToken(lockToken);
    final Lock lock;
    synchronized (lockMaps) {
      // Without a token the caller holds no lock, so only conflicts are checked and the result is
      // null.
      if (lockToken == null) {
        final List<String> locks = lockTokensByPath.get(path);
        if (locks != null) {
          for (final String eachLockToken : locks) {
            final Lock eachLock = locksByToken.get(eachLockToken);
            // Expired locks that the timer has not removed yet are ignored.
            if (!eachLock.isExpired()) {
              if (isModification) {
                // "If there is already a lock on the resource that is shared, then <src>
                // MUST have the same shared lock specified, or else the lock request
                // MUST fail."
                throw new AlreadyLockedException();
              }
              if (eachLock.getScope() == LockScope.shared && requestedScope == LockScope.shared) {
                // ok
              } else {
                throw new AlreadyLockedException();
              }
            }
          }
        }
        lock = null;
      } else {
        // With a token, the lock must exist and belong to exactly this path; a lock on a parent or
        // child path does not match.
        final Lock potentialMatch = locksByToken.get(lockToken);
        if (potentialMatch == null) {
          throw new PreconditionFailedException("The locktoken " + lockToken + " is not valid and does not match any lock on the server.");
        } else if (!potentialMatch.getPath().equals(path)) {
          throw new PreconditionFailedException("The supplied lock token " + lockToken + " is associated with a different path (" + potentialMatch.getPath() + ") than the one requested in the lock (" + path + ")");

        }
        lock = potentialMatch;
      }
    }
    return lock;
  }

  public void unlock(String lockToken) throws PreconditionFailedException {
    synchronized (lockMaps) {
      lockToken = cleanupLockToken(lockToken);
      final Lock lockByToken = locksByToken.remove(lockToken);
      if (lockByToken == null) {
        throw new PreconditionFailedException("No lock found matching token: " + lockToken);
      }

      log.config("<- Lock token " + lockByToken.getToken() + " removed by unlock for path " + lockByToken.getPath());

      final List<String> lockList = lockTokensByPath.get(lockByToken.getPath());
      // Lists that become empty are dropped, so lock can create a new one later.
      if (lockList.remove(lockToken)) {
        if (lockList.size() == 0) {
          lockTokensByPath.remove(lockByToken.getPath());
        }
      }
    }
  }

  @Nullable
  private String cleanupLockToken(String lockToken) {
    if (lockToken == null) return null;
    // Pulls the token out of an If-header form: (<opaquelocktoken:x>) becomes opaquelocktoken:x,
    // <x> becomes x, and anything else is returned unchanged.
    final Matcher matcher = Pattern.compile("\\(\\<([^>]+)\\>\\)").matcher(lockToken);
    if (matcher.find()) {
      lockToken = matcher.group(1);
    } else if (lockToken.startsWith("<") && lockToken.endsWith(">")) {
      lockToken = lockToken.substring(1, lockToken.length() - 1);
    }
    return lockToken;
  }

  @Nullable
  public Lock refresh(final String path, final HttpServletRequest request) throws PreconditionFailedException, AlreadyLockedException {
    final Lock refreshedLock;
    synchronized (lockMaps) {
      final Lock lock = checkLock(path, false, request);
      final String requestedTimeoutString = request.getHeader("Timeout");
      // withDuration builds a new Lock with the same token and a fresh whenLocked, so a refresh
      // restarts the clock. Storing it under the same token replaces the old lock, and the path
      // list needs no change.
      refreshedLock = lock.withDuration(translateTimeoutRequest(requestedTimeoutString));
      locksByToken.put(refreshedLock.getToken(), refreshedLock);
      log.config("-> Lock token " + refreshedLock.getToken() + " refreshed for path " + path);
      // The earlier task still runs, but it finds this unexpired lock and leaves it in place.
      queueExpiration(refreshedLock);
    }
    return refreshedLock;
  }

  private void reset() {
    synchronized (lockMaps) {
      lockTokensByPath.clear();
      locksByToken.clear();
      log.warning("-- All locks removed due to reset()");
    }
  }

  /**
   * Reads both maps without taking lockMaps. Returns the Locks in the order their tokens were
   * added, or an immutable empty list.
   */
  private List<Lock> getLocksForPath(final String path) {
    final List<String> lockList = lockTokensByPath.get(path);
    final List<Lock> result;
    if (lockList == null) {
      result = Collections.emptyList();
    } else {
      result = new ArrayList<Lock>(lockList.size());
      for (String token : lockList) {
        result.add(locksByToken.get(token));
      }
    }
    return result;
  }

  /**
   * An immutable lock record; a change of duration goes through withDuration, which builds a new
   * Lock.
   */
  public static final class Lock {
    private final String path;
    private final int duration;
    private final String token;
    private final LockType type;
    private final LockScope scope;
    private final Content owner;
    private final String depth;
    /**
     * Set when the object is built, so each withDuration copy starts a new period.
     */
    private final long whenLocked = System.currentTimeMillis();

    private Lock(final String path, final int duration, final LockType type, final LockScope scope, final Content owner, final String depth) {
      // New locks get a random UUID token with the opaquelocktoken: prefix.
      this(path, duration, type, scope, owner, depth, "opaquelocktoken:" + UUID.randomUUID());
    }

    public Lock(final String path, final int duration, final LockType type, final LockScope scope, final Content owner, final String depth, final String token) {
      this.path = path;
      this.duration = duration;
      this.type = type;
      this.scope = scope;
      this.token = token;
      if (owner != null) {
        // Cloning and detaching gives the lock its own owner element, not attached to the
        // request's XML document.
        this.owner = ((Content) owner.clone()).detach();
      } else {
        this.owner = null;
      }
      this.depth = depth;
    }

    public long getDuration() {
      return duration;
    }

    public String getToken() {
      return token;
    }

    public String getDepth() {
      return depth;
    }

    public LockType getType() {
      return type;
    }

    public LockScope getScope() {
      return scope;
    }

    public Content getOwner() {
      return owner;
    }

    public boolean isExpired() {
      // For example, a lock made at time t with duration 3000 counts as expired only once the
      // current time exceeds t + 3000.
      return System.currentTimeMillis() > whenLocked + duration;
    }

    public Lock withDuration(final int duration) {
      return new Lock(path, duration, type, scope, owner, depth, token);
    }

    public String getPath() {
      return path;
    }

    @Override
    public String toString() {
      return token + " - " + path;
    }
  }

}
