package com.galnemex.tools.lib;

/**
 * A pair of a key and a value.
 */
public class KeyValuePair<K, V>
   {
   private K key;
   private V value;

   public KeyValuePair(K key, V value)
      {
      this.key = key;
      this.value = value;
      }

   public KeyValuePair(KeyValuePair<K, V> other)
      {
      this(other.key, other.value);
      }

   public K getKey()
      {
      return key;
      }

   public V getValue()
      {
      return value;
      }

   public void setKey(K key)
      {
      this.key = key;
      }

   public void setValue(V value)
      {
      this.value = value;
      }
   }
