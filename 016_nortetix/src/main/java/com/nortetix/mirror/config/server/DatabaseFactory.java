/*
 * Builds database and server-info objects by reflection from the class names that the properties'
 * DatabaseType2 supplies, using the first public constructor whose single parameter accepts the
 * properties. createConnectedDatabase joins the two steps: it makes the database, then connects it
 * with a new server-info object, and closes the database if connecting fails. Classes are loaded
 * through the class loader of the type object.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.DatabaseType2;
import com.nortetix.mirror.model.IDatabaseType;
import com.nortetix.sync.DatabaseException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Logger;

/**
 * Makes the database and server objects for a configuration's database properties: the properties' type names
 * the classes ({@link DatabaseType2#getDatabaseClassName()}, {@link DatabaseType2#getServerInfoClassName()}),
 * each made through its constructor that takes the properties.
 */
public final class DatabaseFactory {
	private static final Logger log = Logger.getLogger(DatabaseFactory.class.getName());

	private DatabaseFactory() {
	}

	/**
	 * A database object, not yet connected.
	 * @param setup true while a configuration is being set up rather than synced
	 */
	public static MirrorSyncDatabase createDatabase(DatabaseProperties properties, boolean setup) {
		// databaseType throws IllegalArgumentException for a type that is not a DatabaseType2, so
		// nothing is loaded for an unknown type.
		String className = databaseType(properties).getDatabaseClassName();
		log.fine("Creating " + className + " for " + properties.getDescription() + (setup ? " (setup)" : ""));
		return newInstance(className, properties, MirrorSyncDatabase.class);
	}

	/** The server object for the properties. */
	public static ServerInfo createServerInfo(DatabaseProperties properties, boolean setup) {
		String className = databaseType(properties).getServerInfoClassName();
		// With no server class name the database cannot be connected; in createConnectedDatabase
		// this IllegalArgumentException reaches the catch below, which closes the database.
		if (className == null) {
			throw new IllegalArgumentException("There is no server type for " + properties.getType());
		}
		return newInstance(className, properties, ServerInfo.class);
	}

	/** A database object connected to its server. */
	public static MirrorSyncDatabase createConnectedDatabase(DatabaseProperties properties, boolean setup) throws DatabaseException {
		MirrorSyncDatabase result = createDatabase(properties, setup);
		try {
			result.establishConnection(createServerInfo(properties, setup));
		} catch (DatabaseException | RuntimeException e) {
			// Closes the half-made database so a failed connect leaves nothing open, then rethrows
			// the same exception unchanged.
			result.close();
			throw e;
		}
		return result;
	}

	private static DatabaseType2 databaseType(DatabaseProperties properties) {
		IDatabaseType type = properties.getType();
		if (!(type instanceof DatabaseType2)) {
			throw new IllegalArgumentException("Unknown database type " + type + " for " + properties.getClass().getName());
		}
		return (DatabaseType2) type;
	}

	private static <T> T newInstance(String className, DatabaseProperties properties, Class<T> resultClass) {
		try {
			// The type's own class loader is used, so a class the type names is resolved where the
			// type itself was loaded.
			Class<?> c = Class.forName(className, true, properties.getType().getClass().getClassLoader());
			for (Constructor<?> constructor : c.getConstructors()) {
				Class<?>[] params = constructor.getParameterTypes();
				// isInstance also accepts a parameter that is a superclass or interface of the
				// properties; if several constructors fit, the first one getConstructors returns
				// wins.
				if (params.length == 1 && params[0].isInstance(properties)) {
					return resultClass.cast(constructor.newInstance(properties));
				}
			}
			throw new IllegalArgumentException(className + " has no public constructor taking " + properties.getClass().getName());
		} catch (InvocationTargetException e) {
			// A runtime exception from inside the constructor is rethrown as it is; a checked one
			// is wrapped in IllegalStateException, like the loading failures below.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new IllegalStateException("Could not create " + className + ": " + cause, cause);
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException("Could not create " + className + ": " + e, e);
		}
	}
}
