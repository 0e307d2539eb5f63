/*
 * Enum with two constants, Session and None.
 */
package unnamed;

public enum SessionMode { Session, None }
