/*
 * Converts between JSON and Java values for method-call style payloads through a wrapped
 * ObjectMapper. Reading a JSON object fills an argument array by matching its field names against
 * reflected parameter names, while single values are read or written with a Jackson JavaType built
 * from a raw class plus its generic type. Those JavaTypes are resolved recursively for collection
 * and map type arguments and cached in a static map shared by all instances, guarded by
 * synchronizing on that map. registerThrowableModule changes the mapper so Throwable beans are
 * serialized without their cause property.
 */
package com.nortetix.mirror.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

public class JacksonUtils {

    private static final Logger log = Logger.getLogger( JacksonUtils.class.getName() );

    /**
     * Static and shared by every instance, so an entry built through one instance's type factory
     * is returned to all other instances asking for the same raw and generic type.
     */
    private static final Map<TypeCacheEntry, JavaType> jsonTypeCache = new HashMap<>();

    public final ObjectMapper objectMapper;

    public JacksonUtils( ObjectMapper objectMapper ) {
        this.objectMapper = objectMapper;
    }


    /**
     * Returns the JSON field names that matched no parameter; for input {"a":1,"x":2} and
     * parameters a and b, paramValues[0] is read from 1, paramValues[1] is left untouched, and
     * {"x"} is returned. paramValues must be at least as long as params.
     */
    public Set<String> readMultipleValues( Parameter[] params, Object[] paramValues, InputStream input ) throws IOException {

        JsonNode inputNode = objectMapper.readTree( input );

        List<String> jsonParamNames = new LinkedList<>();
        inputNode.fieldNames().forEachRemaining( jsonParamNames::add );

        // Starts with every field name; each matched parameter removes its own, so only the
        // unmatched extras remain.
        Set<String> result = new HashSet<>( jsonParamNames );

        for( int n = 0; n < params.length; n++ ) {

            String paramName = params[ n ].getName();

            if( inputNode.has( paramName ) ) {
                JsonNode paramNode = inputNode.get( paramName );
                result.remove( paramName );

                // The parameterized type carries type arguments such as List<String>, so
                // collections and maps are read with the right element classes.
                paramValues[ n ] = readSingleValue( params[ n ].getType(), params[ n ].getParameterizedType(), paramNode );
            }
            else if( n == 0 && "arg0".equals( paramName ) ) {
                //An unnamed first parameter means the names were not compiled into the bytecode
                throw new RuntimeException( "The parameter names are not available in the bytecode; delegate class must be compiled with the -parameters compiler flag." );
            }
        }

        return result;
    }

    /*
    TODO: We could get more and more complicated in here if we find the class passed in is an interface type and
     we try some sort of guessing game.
     */
    public Object readSingleValue( Class<?> rawClass, Type genericType, byte[] input ) throws IOException {
        // Null or zero-length input returns null without calling the parser.
        if( input == null || input.length == 0 ) {
            return null;
        }

        try {
            return objectMapper.readerFor( getJavaType( rawClass, genericType ) ).readValue( input );
        }
        catch( Exception e ) {
            // Only a declared type of Serializable gets a second attempt, reading the bytes into
            // whatever Jackson builds for Object (maps, lists, strings, numbers); if that also
            // fails, the first exception is rethrown.
            if( rawClass == Serializable.class ) {
                log.fine( "Failed to parse as an object of type " + genericType + "; will try as a raw Object" );
                try {
                    return objectMapper.readValue( input, Object.class );
                }
                catch( Exception e1 ) {
                    //Ignore this one; throw the cause of the initial failure as the error
                }
            }
            throw e;
        }
    }

    /**
     * Unlike the byte-array overload, there is no empty check or fallback.
     */
    public <T> T readSingleValue( Class<T> rawClass, Type genericType, JsonNode node ) throws IOException {
        return objectMapper.readerFor( getJavaType( rawClass, genericType ) ).readValue( node );
    }

    /**
     * Changes the wrapped mapper itself, so it affects all later serialization through this
     * mapper; call it before writing values.
     */
    public void registerThrowableModule() {
        SimpleModule result = new SimpleModule();

        result.setSerializerModifier( new BeanSerializerModifier() {

            @Override
            public List<BeanPropertyWriter> changeProperties( SerializationConfig config, BeanDescription beanDesc, List<BeanPropertyWriter> beanProperties ) {
                // Only the cause property is dropped, so nested exception chains stay out of the
                // output while the other properties remain.
                if( Throwable.class.isAssignableFrom( beanDesc.getBeanClass() ) ) {
                    return beanProperties.stream()
                            .filter( property -> !"cause".equals( property.getName() ) )
                            .collect( Collectors.toCollection( ArrayList::new ) );
                }
                return beanProperties;
            }
        } );

        objectMapper.registerModule( result );
    }


    /**
     * Cache key; parameterizedType may be null and is compared with Objects.equals, while rawType
     * must be non-null.
     */
    private static class TypeCacheEntry {
        private final Class<?> rawType;
        private final Type parameterizedType;

        public TypeCacheEntry( Class<?> rawType, Type parameterizedType ) {
            this.rawType = rawType;
            this.parameterizedType = parameterizedType;
        }

        @Override
        public boolean equals( Object o ) {
            if( this == o ) return true;
            if( o == null || getClass() != o.getClass() ) return false;
            TypeCacheEntry entry = (TypeCacheEntry) o;
            return rawType.equals( entry.rawType ) &&
                    Objects.equals( parameterizedType, entry.parameterizedType );
        }

        @Override
        public int hashCode() {
            return Objects.hash( rawType, parameterizedType );
        }
    }


    private JavaType getJavaType( Class<?> rawType, @Nullable Type parameterizedType ) {
        // The lock is held across the recursive calls for type arguments; Java monitors are
        // reentrant, so those nested lookups do not block themselves.
        synchronized( jsonTypeCache ) {

            TypeCacheEntry key = new TypeCacheEntry( rawType, parameterizedType );

            JavaType result = jsonTypeCache.get( key );
            if( result == null ) {

                // For List<Set<String>> the element type Set<String> is resolved recursively with
                // raw class Set, giving a collection type whose elements are a collection type of
                // String; a plain argument such as String is cast to Class directly.
                if( parameterizedType instanceof ParameterizedType && Collection.class.isAssignableFrom( rawType ) ) {
                    Type[] collectionType = ( (ParameterizedType) parameterizedType ).getActualTypeArguments();

                    JavaType javaType = getJavaType( ( collectionType[ 0 ] instanceof ParameterizedType ) ? (Class) ( (ParameterizedType) collectionType[ 0 ] ).getRawType() : (Class) collectionType[ 0 ], collectionType[ 0 ] );
                    try {
                        result = objectMapper.getTypeFactory().constructCollectionType( (Class<? extends Collection>) rawType, javaType );
                        jsonTypeCache.put( key, result );
                        return result;
                    }
                    catch( Exception e ) {
                        // Nothing was cached for this key, so control falls through to
                        // constructType with the raw class alone, losing the element type.
                        log.log( Level.WARNING, "Could not create collection type, will fall back to getTypeFactory().constructType( rawType )" );
                    }
                }
                else if( parameterizedType instanceof ParameterizedType && Map.class.isAssignableFrom( rawType ) ) {
                    Type[] mapTypes = ( (ParameterizedType) parameterizedType ).getActualTypeArguments();
                    // With fewer than two type arguments this branch also falls through to the
                    // raw-class type.
                    if( mapTypes.length >= 2 ) {
                        JavaType[] javaTypes = new JavaType[ 2 ];
                        javaTypes[ 0 ] = getJavaType( ( mapTypes[ 0 ] instanceof ParameterizedType ) ? (Class) ( (ParameterizedType) mapTypes[ 0 ] ).getRawType() : (Class) mapTypes[ 0 ], mapTypes[ 0 ] );
                        javaTypes[ 1 ] = getJavaType( ( mapTypes[ 1 ] instanceof ParameterizedType ) ? (Class) ( (ParameterizedType) mapTypes[ 1 ] ).getRawType() : (Class) mapTypes[ 1 ], mapTypes[ 1 ] );
                        result = objectMapper.getTypeFactory().constructMapType( (Class<? extends Map>) rawType, javaTypes[ 0 ], javaTypes[ 1 ] );
                        jsonTypeCache.put( key, result );
                        return result;
                    }
                }

                // Non-generic types and both fallbacks cache a type built from the raw class only,
                // so later lookups with the same key skip this work.
                result = objectMapper.getTypeFactory().constructType( rawType );
                jsonTypeCache.put( key, result );
            }
            return result;
        }
    }


    public void writeSingleValue( @Nullable Object data, @Nullable Type genericType, OutputStream baos ) throws IOException {
        // Void.class as the declared type stands for a void result, so nothing is written and the
        // stream is left untouched.
        if( data == null || genericType == Void.class ) {
            return; //Nothing is written for an empty result
        }

        // The runtime class of data is the raw type, with genericType supplying element types when
        // data is a collection or map.
        objectMapper.writerFor( getJavaType( data.getClass(), genericType ) ).writeValue( baos, data );
    }

    public void writeSingleValue( @Nullable Object data, @Nullable Type genericType, String fieldName, JsonGenerator gen ) throws IOException {
        if( data == null ) {
            // Unlike the stream overload, null becomes an explicit JSON null, so the field name is
            // always present in the enclosing object.
            gen.writeNullField( fieldName );
        }
        else {
            gen.writeFieldName( fieldName );
            objectMapper.writerFor( getJavaType( data.getClass(), genericType ) ).writeValue( gen, data );
        }
    }

}
