package com.galnemex.tools.text;

import java.util.Arrays;
import java.util.HashSet;

/** Instances of this class contain data for word phrases used by the TextPhraseWizard. */
public class TextPhraseWizardElement implements Comparable<TextPhraseWizardElement>
{
  /**
   * Each digit or any of these symbols in a phrase multiplies its ranking by 0.95.
   */
  private static final HashSet<Character> DEDUCT_RANKING_CHARS_SET = new HashSet<Character>(Arrays.asList('0','1','2','3','4','5','6','7','8','9','-','_','!','@'));

  private final String textFragment;
  private final int firstTokenPosition;

  private int occurrenceCount = 0;
  private int totalTokens = 0;
  private float textRanking = 1.0f;



  TextPhraseWizardElement(String textFragment, int firstTokenPosition)
  {
    this.textFragment = textFragment;
    this.firstTokenPosition = firstTokenPosition;

    occurrenceCount = 1;
  } // TextPhraseWizardElement()



  void incrementOccurrence()
  {
    occurrenceCount++;
  } // incrementOccurrence()



  /**
   * Starts at 1.0 and only multiplies by factors below 1, so the result is in (0, 1]. For example,
   * a 30 character phrase with 3 spaces, seen once, with no deducted characters, keeps 1.0.
   */
  void setRanking(int totalTokens)
  {
    this.totalTokens = totalTokens;

    float ranking = 1.0f;

    int numSpaces = 0;
    for(char c : textFragment.toCharArray()) { if ( c == ' ' ) { numSpaces++; } }

    int deltaSpaces = 0;
    // Zero spaces cost two steps of 0.95, giving 0.9025; six spaces also cost two steps.
    if ( numSpaces < 2 ) { deltaSpaces = 2 - numSpaces; }
    else if ( numSpaces > 4 ) { deltaSpaces = numSpaces - 4; }
    for(int x=0;x<deltaSpaces;x++) { ranking *= 0.95f; }

    // Each repeat costs 0.95, so a phrase seen three times gets 0.9025.
    if ( occurrenceCount > 1 ) { for(int x=1;x<occurrenceCount;x++) { ranking *= 0.95f; } }

    int textLength = textFragment.length();
    int deltaLength = 0;
    // Lengths from 30 to 40 cost nothing; a 20 character phrase gets 0.99 to the power 10, about
    // 0.904.
    if ( textLength < 30 ) { deltaLength = 30 - textLength; }
    else if ( textLength > 40 ) { deltaLength = textLength - 40; }
    for(int x=0;x<deltaLength;x++) { ranking *= 0.99f; }

    for(char c : textFragment.toCharArray())
    {
      if ( DEDUCT_RANKING_CHARS_SET.contains(c) ) { ranking *= 0.95f; }
    } // for

    textRanking = ranking;
  } // setRanking()



  /**
  * Compares by highest textRanking.  If they are the same, the following algorithm is used to determine the desired element:
  *
  * 1. If totalTokens is less than 100, the element with the lowest firstTokenPosition.
  * 2. Otherwise, the element which is closest to 25% of totalTokens.
  */
  @Override
  public int compareTo(TextPhraseWizardElement otherInstance)
  {
    // The arguments are swapped so that the highest ranking sorts first.
    int firstCompare = Float.compare(otherInstance.textRanking,textRanking);
    if ( firstCompare != 0 ) { return firstCompare; }

    // All elements of one run share totalTokens, so this branch is taken for both sides alike.
    if ( totalTokens < 100 ) { return Integer.compare(this.firstTokenPosition,otherInstance.firstTokenPosition); }

    // For example, with 400 tokens the target is position 100, and positions 90 and 110 compare as
    // equal.
    int targetPosition = totalTokens / 4;

    int thisDelta = Math.abs(targetPosition - this.firstTokenPosition);
    int otherDelta = Math.abs(targetPosition - otherInstance.firstTokenPosition);

    return Integer.compare(thisDelta,otherDelta);
  } // compareTo()



  public String getTextPhrase()
  {
    return textFragment;
  } // getTextPhrase()



  public float getRanking()
  {
    return textRanking;
  } // getRanking()



  public void dumpToStdout()
  {
    System.out.println("textFragment = '" + textFragment + "', firstTokenPosition = " + firstTokenPosition + ", occurrenceCount = " + occurrenceCount + ", textRanking = " + textRanking);
  } // dumpToStdout()
} // class TextPhraseWizardElement
