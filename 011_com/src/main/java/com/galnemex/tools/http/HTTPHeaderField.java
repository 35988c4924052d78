package com.galnemex.tools.http;

/**
 * One HTTP header field: name and value.
 */
public class HTTPHeaderField
{
   private final String name;
   private String value;


   public HTTPHeaderField( String name, String value )
   {
      this.name = name;
      this.value = value;
   }


   public String getName()
   {
      return name;
   }


   public String getValue()
   {
      return value;
   }


   public void setValue( String value )
   {
      this.value = value;
   }


}
