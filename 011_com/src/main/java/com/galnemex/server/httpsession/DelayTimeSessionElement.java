/*
 * Holds a pause step for an HTTP session: a title, a base delay in milliseconds and a random
 * deviation percentage from 0 to 100. getTransientRandomizedDelayTime turns these into a concrete
 * delay on each call, drawing from a Random that belongs to the instance. An element is built
 * either from checked arguments or from JSON keys that match those written by toJsonObject.
 */
package com.galnemex.server.httpsession;

import java.util.Random;

import libs.com.eclipsesource.json.JsonObject;

public class DelayTimeSessionElement extends AbstractSessionElement {


  private String title = "";
  private long delayTimeMillis = 0;
  private int randomDeviationPercent = 0;

  /**
   * Seeded from System.nanoTime per instance; a clone is built through the constructor, so it gets
   * its own generator rather than sharing this one.
   */
  private Random random = new Random(System.nanoTime());


  public DelayTimeSessionElement(String title, long delayTimeMillis, int randomDeviationPercent) {
    super(5);

    if (title == null) {
      throw new HttpSessionInvalidDataException("title is null");
    }
    if (delayTimeMillis < 0) {
      throw new HttpSessionInvalidDataException("delayTimeMillis value out of valid range");
    }
    if (randomDeviationPercent < 0 || randomDeviationPercent > 100) {
      throw new HttpSessionInvalidDataException("randomDeviationPercent value out of valid range");
    }

    this.title = title;
    this.delayTimeMillis = delayTimeMillis;
    this.randomDeviationPercent = randomDeviationPercent;
  }

  /**
   * Missing keys fall back to a delay of 0, a deviation of 0 and an empty title.
   */
  public DelayTimeSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive) {
    super(5, elementId);
    setElementInactive(elementInactive);

    if (delayTimeMillis < 0) {
      throw new HttpSessionInvalidDataException("delayTimeMillis value out of valid range");
    }
    if (randomDeviationPercent < 0 || randomDeviationPercent > 100) {
      throw new HttpSessionInvalidDataException("randomDeviationPercent value out of valid range");
    }
    if (title == null) {
      throw new HttpSessionInvalidDataException("title is null");
    }

    delayTimeMillis = sessionElementObject.getLong("delayTimeMillis", 0);
    randomDeviationPercent = sessionElementObject.getInt("randomDeviationPercent", 0);
    title = sessionElementObject.getString("title", "");
  }


  /**
   * Passes the values through the checking constructor and copies the inactive flag; the Random is
   * not shared with the copy.
   */
  public DelayTimeSessionElement clone() {
    DelayTimeSessionElement clonedElement = new DelayTimeSessionElement(new String(title), delayTimeMillis, randomDeviationPercent);

    clonedElement.setElementInactive(isElementInactive());

    return clonedElement;
  }


  public long getDelayTimeMillis() {
    return delayTimeMillis;
  }

  public void setDelayTimeMillis(long delayTimeMillis) {
    if (delayTimeMillis < 0) {
      throw new HttpSessionInvalidDataException("delayTimeMillis value out of valid range");
    }
    this.delayTimeMillis = delayTimeMillis;
  }

  public int getRandomDeviationPercent() {
    return randomDeviationPercent;
  }

  public void setRandomDeviationPercent(int randomDeviationPercent) {
    if (randomDeviationPercent < 0 || randomDeviationPercent > 100) {
      throw new HttpSessionInvalidDataException("randomDeviationPercent value out of valid range");
    }
    this.randomDeviationPercent = randomDeviationPercent;
  }


  /**
   * A deviation of 0 returns the base delay exactly, without drawing a number. Otherwise the
   * factor lies in [-1, 1). For 1000 ms at 10%, it is scaled by 100, so the result lies between
   * 900 and 1100 after rounding.
   */
  public long getTransientRandomizedDelayTime() {
    if (randomDeviationPercent == 0) {
      return delayTimeMillis;
    }

    // uniformly distributed within +/- randomDeviationPercent of the delay time
    return Math.round(delayTimeMillis + (random.nextDouble() * 2.0 - 1.0) * delayTimeMillis * (randomDeviationPercent / 100.0));
  }


  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    if (title == null) {
      throw new HttpSessionInvalidDataException("title is null");
    }
    this.title = title;
  }

  /**
   * The random generator is not written; only the three configured values and the superclass data
   * are.
   */
  public JsonObject toJsonObject() {
    JsonObject jsonObject = new JsonObject();

    addAbstractSessionElementJsonData(jsonObject);

    jsonObject.add("title",                    title);
    jsonObject.add("delayTimeMillis",          delayTimeMillis);
    jsonObject.add("randomDeviationPercent",   randomDeviationPercent);

    return jsonObject;
  }

  public void dumpToStdout() {
    System.out.println("--- vvv --- " + getClass().getSimpleName() + "--- vvv ---");

    dumpAbstractSessionElementToStdout();

    System.out.println("title = " + title);
    System.out.println("delayTimeMillis = " + delayTimeMillis);
    System.out.println("randomDeviationPercent = " + randomDeviationPercent);

    System.out.println("--- ^^^ --- " + getClass().getSimpleName() + "--- ^^^ ---");
  }

}
