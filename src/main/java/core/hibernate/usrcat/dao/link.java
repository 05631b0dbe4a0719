/*
 * Declares an empty annotation type named link with no members.
 */
package core.hibernate.usrcat.dao;

public @interface link {}
