package com.galnemex.tools.http;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Represents the HTTP request content.
 */
public class HTTPRequestContent
{
  //--------------------------------------------------------------------------------
  // instance variables
  //--------------------------------------------------------------------------------
  // the raw content fragments (as byte arrays)
  private ArrayList<byte[]> rawRequestContentFragmentList;
  /**
   * Both values stay -1 until send() runs and are overwritten on every later send.
   */
  private long startContentSendTimestamp = -1;    // timestamp when the sending was started (-1 = no sending made)
  private long contentSendTimeMillis = -1;        // millis used to send the HTTP request content (-1 = no sending made)

  /**
   * Creates a new, empty HTTPRequestContent object.
   */
  public HTTPRequestContent()
  {
    // Content is held as a list of fragments so that adding content does not copy the bytes
    // gathered so far.
    this.rawRequestContentFragmentList = new ArrayList<byte[]>();
  }

  /**
   * Creates a new HTTPRequestContent object.
   * @param rawContent
   *          HTTP requests content to be sent (does NOT require ISO-8859-1 encoding)
   */
  public HTTPRequestContent(byte[] rawContent)
  {
    this.rawRequestContentFragmentList = new ArrayList<byte[]>();
    // The array is stored by reference; changes made to it by the caller before sending change
    // what is sent.
    this.rawRequestContentFragmentList.add(rawContent);
  }

  /**
   * Adds content to this HTTPRequestContent.
   * @param rawContent
   *          raw HTTP request content to be sent (does NOT require ISO-8859-1 encoding)
   */
  public void addContent(byte[] rawContent)
  {
    this.rawRequestContentFragmentList.add(rawContent);
  }

  /**
   * Adds content to this HTTPRequestContent.
   * UTF-8 charset is used for encoding.
   * @param content
   *          UTF-8 encoded string
   */
  public void addContent(String content)
  {
    // An empty string adds an empty fragment that adds 0 to the size.
    this.rawRequestContentFragmentList.add(content.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Adds content to this HTTPRequestContent using an user selectable charset.
   * Typically UTF-8 or ISO-8859-1 charsets are used for encoding.
   * @param content
   *          String encoded using custom charset
   * @param charset
   *          charset to be used for the encoding
   */
  public void addContent(String content, Charset charset)
  {
    this.rawRequestContentFragmentList.add(content.getBytes(charset));
  }

  /**
   * Clears the HTTPRequestContent.
   */
  public void clearContent()
  {
    this.rawRequestContentFragmentList.clear();
  }

  /**
   * Returns the size of the HTTP request content.
   * @return size of the HTTP request content
   */
  public long getContentSize()
  {
    // The sum is a long, so content larger than an int can hold is still counted correctly.
    long len = 0;

    for (byte[] requestContentFragment : this.rawRequestContentFragmentList)
    {
      len += requestContentFragment.length;
    }
    return len;
  }

  /**
   * Sends this HTTP request content.
   * @param bout
   *          the BufferedOutputStream to send the data to
   * @throws IOException
   *           in case of an I/O error
   */
  void send(BufferedOutputStream bout) throws IOException
  {
    long start = 0;

    startContentSendTimestamp = System.currentTimeMillis();          // start sending the request
    start = System.nanoTime();  // System.nanoTime has a better accuracy than System.currentTimeMillis
    // Fragments are written in the order they were added, with nothing between them.
    for (byte[] requestContentFragment : this.rawRequestContentFragmentList)
    {
      bout.write(requestContentFragment);
    }
    // Flushing here makes the content leave the buffer at once, so the measured time covers the
    // whole write.
    bout.flush();
    this.contentSendTimeMillis = (System.nanoTime() - start) / 1000000L;
  }

  /**
   * Returns the timestamp when sending of this HTTPRequestContent was started as millis since Jan 01, 1970 UT.
   * @return timestamp (-1 = no send made yet)
   */
  public long getStartContentSendTimestamp()
  {
    return this.startContentSendTimestamp;
  }

  /**
   * Returns the time used for the sending of this HTTPRequestContent in milliseconds.
   * @return time in milliseconds (-1 = no send made yet)
   */
  public long getContentSendTimeMillis()
  {
    return this.contentSendTimeMillis;
  }

  /**
   * Returns the raw HTTP request content fragments.
   * Request content strings are usually encoded using UTF-8 or ISO-8859-1, so you need to check the available header information (Content-Type).
   * @return raw HTTP request content fragments
   */
  public ArrayList<byte[]> getRawContent()
  {
    // The live list is returned, so changes to it change the content that is sent and its size.
    return this.rawRequestContentFragmentList;
  }

  /**
   * Returns the raw HTTP content merged into one single byte[] array.
   * The raw HTTP content is NOT decoded by this method.
   * @return raw HTTP content
   * @throws HTTPContentTooLargeException
   * in case of a HTTP content that is larger than Integer.MAX_VALUE (2^31-1) bytes
   */
  public byte[] getRawMergedContent() throws HTTPContentTooLargeException
  {
    byte[] rawMergedContent;
    byte[] contentFragment;
    int offset;
    long totalContentLength;

    // merge the raw request content
    totalContentLength = getContentSize();
    // check the content length
    if (totalContentLength > (long)Integer.MAX_VALUE)
    {
      throw new HTTPContentTooLargeException("Content larger than 2^31-1 bytes");
    }
    // Empty content gives an array of length 0.
    rawMergedContent = new byte[(int)totalContentLength];
    offset = 0;
    for (byte[] requestContentFragment : this.rawRequestContentFragmentList)
    {
      contentFragment = requestContentFragment;
      System.arraycopy(contentFragment, 0, rawMergedContent, offset, contentFragment.length);
      offset += contentFragment.length;
    }
    return rawMergedContent;
  }
}
